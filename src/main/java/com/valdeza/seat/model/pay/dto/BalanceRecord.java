/*
 * Holds one balance record and moves it through Android Parcels: writeToParcel flattens the fields
 * into a fixed sequence, and the Parcel constructor reads them back in that same sequence, since a
 * Parcel keeps positions, not names.
 */
package com.valdeza.seat.model.pay.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class BalanceRecord implements Parcelable {

    public long cashId;
    public long payId;
    public double money;
    public long cardId;
    public int cardType;
    public String cardCode;
    public int direct;
    public int status;
    public String remark;
    public String timeUpdate;
    public String cashIdPrint;
    public long inId;
    public String moneyPrint;
    public String tradeTypePrint;
    public double moneyBefore;
    public double moneyCoup;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order, with direct after tradeTypePrint;
        // any change here must be mirrored in the Parcel constructor, or every later value lands
        // in the wrong field.
        dest.writeLong(this.cashId);
        dest.writeLong(this.payId);
        dest.writeDouble(this.money);
        dest.writeLong(this.cardId);
        dest.writeInt(this.cardType);
        dest.writeString(this.cardCode);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.cashIdPrint);
        dest.writeLong(this.inId);
        dest.writeString(this.moneyPrint);
        dest.writeString(this.tradeTypePrint);
        dest.writeInt(this.direct);
        dest.writeDouble(this.moneyBefore);
        dest.writeDouble(this.moneyCoup);
    }

    public BalanceRecord() {
    }

    /**
     * Reads in exactly the sequence writeToParcel wrote; for example, the third read is a double
     * into money, matching the third write.
     */
    protected BalanceRecord(Parcel in) {
        this.cashId = in.readLong();
        this.payId = in.readLong();
        this.money = in.readDouble();
        this.cardId = in.readLong();
        this.cardType = in.readInt();
        this.cardCode = in.readString();
        this.status = in.readInt();
        this.remark = in.readString();
        this.timeUpdate = in.readString();
        this.cashIdPrint = in.readString();
        this.inId = in.readLong();
        this.moneyPrint = in.readString();
        this.tradeTypePrint = in.readString();
        this.direct = in.readInt();
        this.moneyBefore = in.readDouble();
        this.moneyCoup = in.readDouble();
    }

    /**
     * Android looks up this public static field by name to rebuild a BalanceRecord from a Parcel.
     */
    public static final Creator<BalanceRecord> CREATOR = new BalanceRecordCreator();
}
