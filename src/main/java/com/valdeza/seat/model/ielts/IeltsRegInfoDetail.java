/*
 * Describes one registration record, including a nested list of IeltsCent entries, and passes it
 * between Android components as a Parcelable. writeToParcel writes the scalar fields in
 * declaration order and ends with centList. The protected Parcel constructor reads them back in
 * that same order and rebuilds the list through IeltsCent.CREATOR, so IeltsCent must itself be
 * Parcelable. toString lists every field and prints centList through the list's own toString.
 */
package com.valdeza.seat.model.ielts;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.ielts.bas.IeltsCent;

import java.util.List;

public class IeltsRegInfoDetail implements Parcelable{
    public long regId;
    public long userId;
    public long testId;
    public int testTp;
    public String testDate;
    public String testSubject;

    public int regTp;
    public String idCardTp;
    public String idCardOrg;
    public String mobile;
    public String mobile2;
    public int mobileSms;
    public String email;
    public long addrProvin;
    public long addrCity;
    public long addrCoutry;
    public String addrStreet;
    public String address;

    public long regProvin;

    public long centId;
    public int statusExe;
    public int revokeStatus;
    public String revokeTime;
    public String timePublish;
    public String timeUpdate;
    public int status;
    public String zip;
    public String rtnMsg;

    /**
     * centList is written last with writeTypedList; a null list is written as a negative count and
     * comes back as null, not as an empty list.
     */
    public List<IeltsCent> centList;

    /**
     * Returns 0 because no file descriptors are flagged for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order and ignores flags; strings may be null and are
     * restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.regId);
        dest.writeLong(this.userId);
        dest.writeLong(this.testId);
        dest.writeInt(this.testTp);
        dest.writeString(this.testDate);
        dest.writeString(this.testSubject);
        dest.writeInt(this.regTp);
        dest.writeString(this.idCardTp);
        dest.writeString(this.idCardOrg);
        dest.writeString(this.mobile);
        dest.writeString(this.mobile2);
        dest.writeInt(this.mobileSms);
        dest.writeString(this.email);
        dest.writeLong(this.addrProvin);
        dest.writeLong(this.addrCity);
        dest.writeLong(this.addrCoutry);
        dest.writeString(this.addrStreet);
        dest.writeString(this.address);
        dest.writeLong(this.regProvin);
        dest.writeLong(this.centId);
        dest.writeInt(this.statusExe);
        dest.writeInt(this.revokeStatus);
        dest.writeString(this.revokeTime);
        dest.writeString(this.timePublish);
        dest.writeString(this.timeUpdate);
        dest.writeInt(this.status);
        dest.writeString(this.zip);
        dest.writeString(this.rtnMsg);
        // writeTypedList writes the element count and then passes each IeltsCent to its own
        // writeToParcel; this final slot matches the final read in the Parcel constructor.
        dest.writeTypedList(this.centList);
    }

    /**
     * Leaves every field at its default, with centList null, for callers that assign the fields
     * directly.
     */
    public IeltsRegInfoDetail() {
    }

    /**
     * Reads each value back in the sequence writeToParcel used, so any change to one order must be
     * mirrored in the other.
     */
    protected IeltsRegInfoDetail(Parcel in) {
        this.regId = in.readLong();
        this.userId = in.readLong();
        this.testId = in.readLong();
        this.testTp = in.readInt();
        this.testDate = in.readString();
        this.testSubject = in.readString();
        this.regTp = in.readInt();
        this.idCardTp = in.readString();
        this.idCardOrg = in.readString();
        this.mobile = in.readString();
        this.mobile2 = in.readString();
        this.mobileSms = in.readInt();
        this.email = in.readString();
        this.addrProvin = in.readLong();
        this.addrCity = in.readLong();
        this.addrCoutry = in.readLong();
        this.addrStreet = in.readString();
        this.address = in.readString();
        this.regProvin = in.readLong();
        this.centId = in.readLong();
        this.statusExe = in.readInt();
        this.revokeStatus = in.readInt();
        this.revokeTime = in.readString();
        this.timePublish = in.readString();
        this.timeUpdate = in.readString();
        this.status = in.readInt();
        this.zip = in.readString();
        this.rtnMsg = in.readString();
        // createTypedArrayList reads the count that writeTypedList wrote and builds each element
        // with IeltsCent.CREATOR; a negative count yields null, so callers must handle a null
        // centList.
        this.centList = in.createTypedArrayList(IeltsCent.CREATOR);
    }

    /**
     * CREATOR is the public static field that Parcel looks up to rebuild instances; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<IeltsRegInfoDetail> CREATOR = new Creator<IeltsRegInfoDetail>() {
        @Override
        public IeltsRegInfoDetail createFromParcel(Parcel source) {
            return new IeltsRegInfoDetail(source);
        }

        @Override
        public IeltsRegInfoDetail[] newArray(int size) {
            return new IeltsRegInfoDetail[size];
        }
    };

    /**
     * Prints every field in declaration order; centList appears through List.toString, so each
     * IeltsCent adds its own toString output, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "IeltsRegInfoDetail{" +
                "regId=" + regId +
                ", userId=" + userId +
                ", testId=" + testId +
                ", testTp=" + testTp +
                ", testDate='" + testDate + '\'' +
                ", testSubject='" + testSubject + '\'' +
                ", regTp=" + regTp +
                ", idCardTp='" + idCardTp + '\'' +
                ", idCardOrg='" + idCardOrg + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobile2='" + mobile2 + '\'' +
                ", mobileSms=" + mobileSms +
                ", email='" + email + '\'' +
                ", addrProvin=" + addrProvin +
                ", addrCity=" + addrCity +
                ", addrCoutry=" + addrCoutry +
                ", addrStreet='" + addrStreet + '\'' +
                ", address='" + address + '\'' +
                ", regProvin=" + regProvin +
                ", centId=" + centId +
                ", statusExe=" + statusExe +
                ", revokeStatus=" + revokeStatus +
                ", revokeTime='" + revokeTime + '\'' +
                ", timePublish='" + timePublish + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", status=" + status +
                ", zip='" + zip + '\'' +
                ", rtnMsg='" + rtnMsg + '\'' +
                ", centList=" + centList +
                '}';
    }
}
