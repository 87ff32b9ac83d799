/*
 * Carries one sign-up form as public fields and passes it between Android components as a
 * Parcelable. Here ceceId is a String, and status, statusExe and opType are the only ints; every
 * other field is a string. writeToParcel and the protected Parcel constructor handle the fields in
 * the same order, and that order must stay identical on both sides for unmarshalling to work.
 */
package com.valdeza.seat.model.ielts;

import android.os.Parcel;
import android.os.Parcelable;

public class IeltsNeeaSignupInfo implements Parcelable {
    public String ceceId;
    public String neeaAccount;
    public String pwd;
    public String nameCnFirst;
    public String nameCnLast;
    public String nameEnFirst;
    public String nameEnLast;
    public String prefix;
    public String sex;
    public String birthday;
    public String candidateType;
    public String idCardTp;
    public String phone1;
    public String phone2Prov;
    public String phone2;
    public String email;
    public String idCard;
    public String pptid;
    public String nativeCountry;
    public String nativeLang;
    public String timeSubmit;
    /**
     * status, statusExe and opType are each written with writeInt between strings, so their slots
     * fix the alignment of the fields that follow them.
     */
    public int status;
    public int statusExe;
    public String rtnMsg;
    public String timeCreate;
    public int opType;

    /**
     * Leaves every string null and every int 0 until the caller assigns the fields.
     */
    public IeltsNeeaSignupInfo(){

    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order and ignores flags; null strings round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ceceId);
        dest.writeString(this.neeaAccount);
        dest.writeString(this.pwd);
        dest.writeString(this.nameCnFirst);
        dest.writeString(this.nameCnLast);
        dest.writeString(this.nameEnFirst);
        dest.writeString(this.nameEnLast);
        dest.writeString(this.prefix);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.candidateType);
        dest.writeString(this.idCardTp);
        dest.writeString(this.phone1);
        dest.writeString(this.phone2Prov);
        dest.writeString(this.phone2);
        dest.writeString(this.email);
        dest.writeString(this.idCard);
        dest.writeString(this.pptid);
        dest.writeString(this.nativeCountry);
        dest.writeString(this.nativeLang);
        dest.writeString(this.timeSubmit);
        dest.writeInt(this.status);
        dest.writeInt(this.statusExe);
        dest.writeString(this.rtnMsg);
        dest.writeString(this.timeCreate);
        dest.writeInt(this.opType);
    }

    /**
     * Reads the values back in the sequence writeToParcel used; reordering either side without the
     * other would assign values to the wrong fields.
     */
    protected IeltsNeeaSignupInfo(Parcel in) {
        this.ceceId = in.readString();
        this.neeaAccount = in.readString();
        this.pwd = in.readString();
        this.nameCnFirst = in.readString();
        this.nameCnLast = in.readString();
        this.nameEnFirst = in.readString();
        this.nameEnLast = in.readString();
        this.prefix = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.candidateType = in.readString();
        this.idCardTp = in.readString();
        this.phone1 = in.readString();
        this.phone2Prov = in.readString();
        this.phone2 = in.readString();
        this.email = in.readString();
        this.idCard = in.readString();
        this.pptid = in.readString();
        this.nativeCountry = in.readString();
        this.nativeLang = in.readString();
        this.timeSubmit = in.readString();
        this.status = in.readInt();
        this.statusExe = in.readInt();
        this.rtnMsg = in.readString();
        this.timeCreate = in.readString();
        this.opType = in.readInt();
    }

    /**
     * CREATOR must keep this name and stay public, static and final so that Parcel can find it
     * when rebuilding instances.
     */
    public static final Parcelable.Creator<IeltsNeeaSignupInfo> CREATOR = new Parcelable.Creator<IeltsNeeaSignupInfo>() {
        @Override
        public IeltsNeeaSignupInfo createFromParcel(Parcel source) {
            return new IeltsNeeaSignupInfo(source);
        }

        @Override
        public IeltsNeeaSignupInfo[] newArray(int size) {
            return new IeltsNeeaSignupInfo[size];
        }
    };
}
