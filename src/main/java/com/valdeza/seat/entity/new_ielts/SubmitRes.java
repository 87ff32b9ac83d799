/*
 * Holds the fields of one enrolment submission and makes them Parcelable so they can travel in an
 * Android Parcel: candidate id, center and test ids, contact numbers, email, postal address, id
 * card data and guardian data. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order and with the same types. The static
 * CREATOR rebuilds instances through that constructor, and toString prints every field.
 */
package com.valdeza.seat.entity.new_ielts;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交报名时，需要对应的实体类
 */

public class SubmitRes implements Parcelable {
    /**
     * centId : 报名考试城市id
     * mobile : 手机号
     * mobile2 : 固话
     * mobileSms : 短信
     * email : 邮箱
     */

    public String userId;
    public String centId;
    public String testId;
    public String testSubject;
    public String mobile;
    public String mobile2;
    public String mobileSms;
    public String email;
//  地址信息
    public String addrProvin;
    public String addrCity;
    public String addrCounty;
    public String addrStreet;
    public String zip;

    public String idCardOrg;

    public String gdName;
    public String gdPhone;
    public String gdRelation;
    /**
     * gdTp is the only int field. It is written with writeInt and read with readInt, between
     * gdRelation and gdFile in both lists.
     */
    public int gdTp;
    public String gdFile;
    public String idCardValidTime;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a special object such as a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. A new field needs its write and read inserted at the same
        // position in both lists, otherwise every later value lands in the wrong field.
        dest.writeString(this.userId);
        dest.writeString(this.centId);
        dest.writeString(this.testId);
        dest.writeString(this.testSubject);
        dest.writeString(this.mobile);
        dest.writeString(this.mobile2);
        dest.writeString(this.mobileSms);
        dest.writeString(this.email);
        dest.writeString(this.addrProvin);
        dest.writeString(this.addrCity);
        dest.writeString(this.addrCounty);
        dest.writeString(this.addrStreet);
        dest.writeString(this.zip);
        dest.writeString(this.idCardOrg);
        dest.writeString(this.gdName);
        dest.writeString(this.gdPhone);
        dest.writeString(this.gdRelation);
        dest.writeInt(this.gdTp);
        dest.writeString(this.gdFile);
        dest.writeString(this.idCardValidTime);
    }

    /**
     * The empty constructor lets callers fill the public fields directly; until then every string
     * is null and gdTp is 0.
     */
    public SubmitRes() {
    }

    /**
     * Reads in the same order and with the same types as writeToParcel, so a string written as
     * null reads back as null.
     */
    protected SubmitRes(Parcel in) {
        this.userId = in.readString();
        this.centId = in.readString();
        this.testId = in.readString();
        this.testSubject = in.readString();
        this.mobile = in.readString();
        this.mobile2 = in.readString();
        this.mobileSms = in.readString();
        this.email = in.readString();
        this.addrProvin = in.readString();
        this.addrCity = in.readString();
        this.addrCounty = in.readString();
        this.addrStreet = in.readString();
        this.zip = in.readString();
        this.idCardOrg = in.readString();
        this.gdName = in.readString();
        this.gdPhone = in.readString();
        this.gdRelation = in.readString();
        this.gdTp = in.readInt();
        this.gdFile = in.readString();
        this.idCardValidTime = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR, which the framework uses to rebuild
     * objects from a Parcel.
     */
    public static final Parcelable.Creator<SubmitRes> CREATOR = new Parcelable.Creator<SubmitRes>() {
        @Override
        public SubmitRes createFromParcel(Parcel source) {
            return new SubmitRes(source);
        }

        @Override
        public SubmitRes[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the framework
            // to fill.
            return new SubmitRes[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, including phone numbers, email, address and id card data, so any log
        // of this string contains them.
        return "SubmitRes{" +
                "userId='" + userId + '\'' +
                ", centId='" + centId + '\'' +
                ", testId='" + testId + '\'' +
                ", testSubject='" + testSubject + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobile2='" + mobile2 + '\'' +
                ", mobileSms='" + mobileSms + '\'' +
                ", email='" + email + '\'' +
                ", addrProvin='" + addrProvin + '\'' +
                ", addrCity='" + addrCity + '\'' +
                ", addrCounty='" + addrCounty + '\'' +
                ", addrStreet='" + addrStreet + '\'' +
                ", zip='" + zip + '\'' +
                ", idCardOrg='" + idCardOrg + '\'' +
                ", gdName='" + gdName + '\'' +
                ", gdPhone='" + gdPhone + '\'' +
                ", gdRelation='" + gdRelation + '\'' +
                ", gdTp=" + gdTp +
                ", gdFile='" + gdFile + '\'' +
                ", idCardValidTime='" + idCardValidTime + '\'' +
                '}';
    }
}
