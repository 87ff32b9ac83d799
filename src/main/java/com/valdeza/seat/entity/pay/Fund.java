/*
 * Holds one fund entry as a Parcelable: an id, a type, a BigDecimal money amount, a currency and a
 * remark. CREATOR delegates to FundCreator.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class Fund implements Parcelable {
    public String fundId;
    public long fundType;
    public BigDecimal money;
    public long currency;
    public String remark;

    @Override
    public String toString() {
        return "Fund{" +
                "fundId='" + fundId + '\'' +
                ", fundType=" + fundType +
                ", money=" + money +
                ", currency=" + currency +
                ", remark='" + remark + '\'' +
                '}';
    }

    public Fund() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fundId);
        dest.writeLong(this.fundType);
        // money uses writeSerializable because BigDecimal is not Parcelable, and a null amount
        // round-trips as null.
        dest.writeSerializable(this.money);
        dest.writeLong(this.currency);
        dest.writeString(this.remark);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: string, long, serializable, long,
     * string.
     */
    protected Fund(Parcel in) {
        this.fundId = in.readString();
        this.fundType = in.readLong();
        this.money = (BigDecimal) in.readSerializable();
        this.currency = in.readLong();
        this.remark = in.readString();
    }

    /**
     * The framework finds this field when PayInfo reads its funds list with Fund's class loader.
     */
    public static final Parcelable.Creator<Fund> CREATOR = new FundCreator();
}
