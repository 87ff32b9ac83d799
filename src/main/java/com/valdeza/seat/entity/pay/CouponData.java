/*
 * Holds one coupon record and implements Parcelable: ids, BigDecimal amounts, status, business
 * type and id, timestamps and the attached CouponRule. writeToParcel and the Parcel constructor
 * must use the same field order and types. The BigDecimal amounts go through Java serialization,
 * and the rule goes through its own Parcelable CREATOR.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class CouponData implements Parcelable {

    public long coupId; // 优惠券编号
    public long ruleId; // 规则编号
    public BigDecimal money; // 优惠金额
    public int status; // 状态
    public int busiType; // 业务类型
    public long busiId; // 业务编号
    public BigDecimal moneyActual; // 实际使用优惠券
    public String timeCreate;
    public String timeUpdate;
    public String timeUse;
    public CouponRule payCouponRule;

    public CouponData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.coupId);
        dest.writeLong(this.ruleId);
        // BigDecimal is not Parcelable, so it is written with writeSerializable; a null amount is
        // written as null and reads back as null.
        dest.writeSerializable(this.money);
        dest.writeInt(this.status);
        dest.writeInt(this.busiType);
        dest.writeLong(this.busiId);
        dest.writeSerializable(this.moneyActual);
        dest.writeString(this.timeCreate);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.timeUse);
        // writeParcelable stores the rule's class name before its data. A null rule therefore
        // comes back as null, and the reader needs a class loader that can find CouponRule.
        dest.writeParcelable(this.payCouponRule,0);
    }

    protected CouponData(Parcel in) {
        this.coupId = in.readLong();
        this.ruleId = in.readLong();
        // The cast is needed because readSerializable returns Serializable. It must match the
        // writeSerializable at the same position in writeToParcel.
        this.money = (BigDecimal) in.readSerializable();
        this.status = in.readInt();
        this.busiType = in.readInt();
        this.busiId = in.readLong();
        this.moneyActual = (BigDecimal) in.readSerializable();
        this.timeCreate = in.readString();
        this.timeUpdate = in.readString();
        this.timeUse = in.readString();
        // CouponRule's class loader is passed so the framework can load the rule class named in
        // the parcel and find its CREATOR.
        this.payCouponRule = in.readParcelable(CouponRule.class.getClassLoader());
    }

    public static final Parcelable.Creator<CouponData> CREATOR = new Parcelable.Creator<CouponData>() {
        @Override
        public CouponData createFromParcel(Parcel source) {
            return new CouponData(source);
        }

        @Override
        public CouponData[] newArray(int size) {
            return new CouponData[size];
        }
    };

    @Override
    public String toString() {
        // The nested rule prints through CouponRule.toString, or as null when no rule is attached.
        return "CouponData{" +
                "coupId=" + coupId +
                ", ruleId=" + ruleId +
                ", money=" + money +
                ", status=" + status +
                ", busiType=" + busiType +
                ", busiId=" + busiId +
                ", moneyActual=" + moneyActual +
                ", timeCreate='" + timeCreate + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", timeUse='" + timeUse + '\'' +
                ", payCouponRule=" + payCouponRule +
                '}';
    }
}
