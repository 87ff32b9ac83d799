/*
 * Holds one user's account, identity, contact, address, balance and guardian record as public
 * fields, and moves it between Android components as a Parcelable. writeToParcel flattens every
 * field, and the protected Parcel constructor, reached through CREATOR, reads them back in the
 * same order and with the same primitive types. Nothing checks the values: strings may be null,
 * and numeric fields left unset stay at 0. Any field that is added, removed or retyped must be
 * changed in writeToParcel, in the Parcel constructor and in toString together, or unmarshalling
 * will misread every field after the change.
 */
package com.valdeza.seat.model.ielts;

import android.os.Parcel;
import android.os.Parcelable;

public class IeltsNeeaInfo implements Parcelable {
    /**
     * userId and ceceId are written first as longs, so the Parcel constructor must read these two
     * slots before any string.
     */
    public long userId;

    public long ceceId;

    public String neeaId;

    public String neeaAccount;

    public String pwd;

    public String country;

    public String nameCnLast;

    public String nameCnFirst;

    public String nameEnLast;

    public String nameEnFirst;

    public String prefix;

    public String candidateType;

    public String idCardTp;

    public String idCardValidTime;

    public String idCardOrg;

    public String idCard;

    public String pptid;

    public String mobile;

    public String mobile2;

    /**
     * mobileSms is an int placed between string fields, so its writeInt and readInt must keep the
     * same position in both sequences.
     */
    public int mobileSms;

    public String telProv;

    public String tel;

    public String nativeCountry;

    public String nativeLang;

    /**
     * The three address region codes are longs while zip, street and address stay strings; all
     * three longs are written one after another.
     */
    public long addrProvin;
    public long addrCity;
    public long addrCountry;
    public String zip;
    public String addrStreet;
    public String address;
    public String sex;
    public String birthday;
    public String email;
    /**
     * balance is a float and is marshalled with writeFloat and readFloat; changing its type
     * without changing both calls would misalign every field that follows it.
     */
    public float balance;
    public int balanceStatus;
    public String balanceTime;

    /**
     * The int statuses and string times in this block are written in exactly this declared order:
     * int, string, string, int, int, string.
     */
    public int pwdStatus;
    public String pwdTime;
    public String timeCreate;
    public int infoStatus;
    public int infoStatusExe;
    public String infoTimeSucc;
    /**
     * The guardian fields are marshalled last; guardianFile is a String and guardianFileSize an
     * int, and each is carried as-is with no link checked between them.
     */
    public String guardianName;
    public String guardianPhone;
    public int guardianTp;
    public String guardianRelation;
    public String guardianFileName;
    public String guardianFile;

    public int guardianFileSize;
    public String guardianFileStatus;

    /**
     * Builds one line that lists every field by name in declaration order and quotes string
     * values; a null string prints as null.
     */
    @Override
    public String toString() {
        return "IeltsNeeaInfo{" +
                "userId=" + userId +
                ", ceceId=" + ceceId +
                ", neeaId='" + neeaId + '\'' +
                ", neeaAccount='" + neeaAccount + '\'' +
                ", pwd='" + pwd + '\'' +
                ", country='" + country + '\'' +
                ", nameCnLast='" + nameCnLast + '\'' +
                ", nameCnFirst='" + nameCnFirst + '\'' +
                ", nameEnLast='" + nameEnLast + '\'' +
                ", nameEnFirst='" + nameEnFirst + '\'' +
                ", prefix='" + prefix + '\'' +
                ", candidateType='" + candidateType + '\'' +
                ", idCardTp='" + idCardTp + '\'' +
                ", idCardValidTime='" + idCardValidTime + '\'' +
                ", idCardOrg='" + idCardOrg + '\'' +
                ", idCard='" + idCard + '\'' +
                ", pptid='" + pptid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobile2='" + mobile2 + '\'' +
                ", mobileSms=" + mobileSms +
                ", telProv='" + telProv + '\'' +
                ", tel='" + tel + '\'' +
                ", nativeCountry='" + nativeCountry + '\'' +
                ", nativeLang='" + nativeLang + '\'' +
                ", addrProvin=" + addrProvin +
                ", addrCity=" + addrCity +
                ", addrCountry=" + addrCountry +
                ", zip='" + zip + '\'' +
                ", addrStreet='" + addrStreet + '\'' +
                ", address='" + address + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", email='" + email + '\'' +
                ", balance=" + balance +
                ", balanceStatus=" + balanceStatus +
                ", balanceTime='" + balanceTime + '\'' +
                ", pwdStatus=" + pwdStatus +
                ", pwdTime='" + pwdTime + '\'' +
                ", timeCreate='" + timeCreate + '\'' +
                ", infoStatus=" + infoStatus +
                ", infoStatusExe=" + infoStatusExe +
                ", infoTimeSucc='" + infoTimeSucc + '\'' +
                ", guardianName='" + guardianName + '\'' +
                ", guardianPhone='" + guardianPhone + '\'' +
                ", guardianTp=" + guardianTp +
                ", guardianRelation='" + guardianRelation + '\'' +
                ", guardianFileName='" + guardianFileName + '\'' +
                ", guardianFile='" + guardianFile + '\'' +
                ", guardianFileSize=" + guardianFileSize +
                ", guardianFileStatus='" + guardianFileStatus + '\'' +
                '}';
    }

    /**
     * Leaves every string null and every number 0, for callers that assign the public fields
     * directly.
     */
    public IeltsNeeaInfo(){

    }
    /**
     * Returns 0 because the parcel carries only primitives and strings and flags no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Appends the fields in declaration order and ignores flags; a null string is written as a
     * null marker and read back as null, so missing values survive a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeLong(this.ceceId);
        dest.writeString(this.neeaId);
        dest.writeString(this.neeaAccount);
        dest.writeString(this.pwd);
        dest.writeString(this.country);
        dest.writeString(this.nameCnLast);
        dest.writeString(this.nameCnFirst);
        dest.writeString(this.nameEnLast);
        dest.writeString(this.nameEnFirst);
        dest.writeString(this.prefix);
        dest.writeString(this.candidateType);
        dest.writeString(this.idCardTp);
        dest.writeString(this.idCardValidTime);
        dest.writeString(this.idCardOrg);
        dest.writeString(this.idCard);
        dest.writeString(this.pptid);
        dest.writeString(this.mobile);
        dest.writeString(this.mobile2);
        dest.writeInt(this.mobileSms);
        dest.writeString(this.telProv);
        dest.writeString(this.tel);
        dest.writeString(this.nativeCountry);
        dest.writeString(this.nativeLang);
        dest.writeLong(this.addrProvin);
        dest.writeLong(this.addrCity);
        dest.writeLong(this.addrCountry);
        dest.writeString(this.zip);
        dest.writeString(this.addrStreet);
        dest.writeString(this.address);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.email);
        dest.writeFloat(this.balance);
        dest.writeInt(this.balanceStatus);
        dest.writeString(this.balanceTime);
        dest.writeInt(this.pwdStatus);
        dest.writeString(this.pwdTime);
        dest.writeString(this.timeCreate);
        dest.writeInt(this.infoStatus);
        dest.writeInt(this.infoStatusExe);
        dest.writeString(this.infoTimeSucc);
        dest.writeString(this.guardianName);
        dest.writeString(this.guardianPhone);
        dest.writeInt(this.guardianTp);
        dest.writeString(this.guardianRelation);
        dest.writeString(this.guardianFileName);
        dest.writeString(this.guardianFile);
        dest.writeInt(this.guardianFileSize);
        dest.writeString(this.guardianFileStatus);
    }

    /**
     * Reads the parcel in exactly the sequence writeToParcel wrote it; the Parcel holds no field
     * names, so the order of these reads is the only thing that ties each value to its field.
     * Because it is protected, it is normally reached through CREATOR.
     */
    protected IeltsNeeaInfo(Parcel in) {
        this.userId = in.readLong();
        this.ceceId = in.readLong();
        this.neeaId = in.readString();
        this.neeaAccount = in.readString();
        this.pwd = in.readString();
        this.country = in.readString();
        this.nameCnLast = in.readString();
        this.nameCnFirst = in.readString();
        this.nameEnLast = in.readString();
        this.nameEnFirst = in.readString();
        this.prefix = in.readString();
        this.candidateType = in.readString();
        this.idCardTp = in.readString();
        this.idCardValidTime = in.readString();
        this.idCardOrg = in.readString();
        this.idCard = in.readString();
        this.pptid = in.readString();
        this.mobile = in.readString();
        this.mobile2 = in.readString();
        // This readInt pairs with writeInt(mobileSms); reading a string in this slot would misread
        // everything after it.
        this.mobileSms = in.readInt();
        this.telProv = in.readString();
        this.tel = in.readString();
        this.nativeCountry = in.readString();
        this.nativeLang = in.readString();
        this.addrProvin = in.readLong();
        this.addrCity = in.readLong();
        this.addrCountry = in.readLong();
        this.zip = in.readString();
        this.addrStreet = in.readString();
        this.address = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.email = in.readString();
        // This readFloat pairs with writeFloat(balance), and both must change together.
        this.balance = in.readFloat();
        this.balanceStatus = in.readInt();
        this.balanceTime = in.readString();
        this.pwdStatus = in.readInt();
        this.pwdTime = in.readString();
        this.timeCreate = in.readString();
        this.infoStatus = in.readInt();
        this.infoStatusExe = in.readInt();
        this.infoTimeSucc = in.readString();
        this.guardianName = in.readString();
        this.guardianPhone = in.readString();
        this.guardianTp = in.readInt();
        this.guardianRelation = in.readString();
        this.guardianFileName = in.readString();
        this.guardianFile = in.readString();
        this.guardianFileSize = in.readInt();
        this.guardianFileStatus = in.readString();
    }

    /**
     * CREATOR is the static field that the Parcelable contract looks up by name to rebuild
     * instances, so it must stay public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<IeltsNeeaInfo> CREATOR = new Parcelable.Creator<IeltsNeeaInfo>() {
        @Override
        public IeltsNeeaInfo createFromParcel(Parcel source) {
            return new IeltsNeeaInfo(source);
        }

        @Override
        public IeltsNeeaInfo[] newArray(int size) {
            return new IeltsNeeaInfo[size];
        }
    };
}
