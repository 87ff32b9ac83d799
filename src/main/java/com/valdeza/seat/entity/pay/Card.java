/*
 * Parcelable bank card with ID, number and bank name; writeToParcel and the protected Parcel
 * constructor must keep the same field order, and CREATOR hands construction to CardCreator.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包账户的提现银行卡
 */
public class Card implements Parcelable {
    public String cardId;// 银行卡编号
    public String cardCode;// 银行卡号
    public String bankName;// 开户银行

    public Card() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.cardCode);
        dest.writeString(this.bankName);
    }

    /**
     * Protected, yet CardCreator reaches it because both classes sit in the same package.
     */
    protected Card(Parcel in) {
        this.cardId = in.readString();
        this.cardCode = in.readString();
        this.bankName = in.readString();
    }

    public static final Parcelable.Creator<Card> CREATOR = new CardCreator();
}
