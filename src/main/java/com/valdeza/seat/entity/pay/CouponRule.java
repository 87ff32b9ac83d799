/*
 * Holds one coupon rule and makes it Parcelable so that CouponData can carry it inside a Parcel.
 * Its fields cover ids, description, type, ceiling count, validity times, rule text, single
 * amount, status, creator and timestamps. The write and read methods list all thirteen fields in
 * the same order. CREATOR delegates to CouponRuleCreator, which calls the protected Parcel
 * constructor.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class CouponRule implements Parcelable{

    public long ruleId;
    public String desp;
    public int coupType;
    public int numCeiling;
    public String timeStart;
    public String timeEnd;
    public String rule;
    public BigDecimal moneySingle;
    public String timeCreate;
    public int status;
    public long userCreate;
    public String timePublish;
    public String timeUpdate;

    @Override
    public String toString() {
        // Numeric fields such as ruleId, status and userCreate are printed inside quotes as if
        // they were text; only moneySingle is unquoted.
        return "CouponRule{" +
                "ruleId='" + ruleId + '\'' +
                ", desp='" + desp + '\'' +
                ", coupType='" + coupType + '\'' +
                ", numCeiling='" + numCeiling + '\'' +
                ", timeStart='" + timeStart + '\'' +
                ", timeEnd='" + timeEnd + '\'' +
                ", rule='" + rule + '\'' +
                ", moneySingle=" + moneySingle +
                ", timeCreate='" + timeCreate + '\'' +
                ", status='" + status + '\'' +
                ", userCreate='" + userCreate + '\'' +
                ", timePublish='" + timePublish + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                '}';
    }

    public CouponRule() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format and must match the constructor, read by read.
        dest.writeLong(this.ruleId);
        dest.writeString(this.desp);
        dest.writeInt(this.coupType);
        dest.writeInt(this.numCeiling);
        dest.writeString(this.timeStart);
        dest.writeString(this.timeEnd);
        dest.writeString(this.rule);
        // moneySingle goes through Java serialization because BigDecimal is not Parcelable.
        dest.writeSerializable(this.moneySingle);
        dest.writeString(this.timeCreate);
        dest.writeInt(this.status);
        dest.writeLong(this.userCreate);
        dest.writeString(this.timePublish);
        dest.writeString(this.timeUpdate);
    }

    /**
     * Protected, so outside this class only same-package code such as CouponRuleCreator, and
     * subclasses, can build a rule from a Parcel.
     */
    protected CouponRule(Parcel in) {
        this.ruleId = in.readLong();
        this.desp = in.readString();
        this.coupType = in.readInt();
        this.numCeiling = in.readInt();
        this.timeStart = in.readString();
        this.timeEnd = in.readString();
        this.rule = in.readString();
        this.moneySingle = (BigDecimal) in.readSerializable();
        this.timeCreate = in.readString();
        this.status = in.readInt();
        this.userCreate = in.readLong();
        this.timePublish = in.readString();
        this.timeUpdate = in.readString();
    }

    /**
     * Must be public, static and named CREATOR for the Parcelable lookup. A single instance is
     * built when the class loads.
     */
    public static final Creator<CouponRule> CREATOR = new CouponRuleCreator();
}
