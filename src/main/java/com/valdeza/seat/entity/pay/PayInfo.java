/*
 * Holds one account as a Parcelable: user and pay ids, type, status, remark, update time, lists of
 * Fund and Card, and an int password flag. writeToParcel and the Parcel constructor use the same
 * order. Both lists go through writeList and readList, so each element must be a type the Parcel
 * can write. On reading, the lists are refilled into new ArrayLists.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付账户信息实体
 */

public class PayInfo implements Parcelable {
    /**
     * Holds the value 1. isSetPwd is a plain int, so nothing here limits it to this value.
     */
    public static final int PWD_SET = 1;

    public String userId;
    public String payId;
    public int payType;
    public int status;
    public String remark;
    public String timeUpdate;
    public List<Fund> funds;
    public List<Card> cards;
    public int isSetPwd;

    @Override
    public String toString() {
        // isSetPwd is not included in the printed text.
        return "PayInfo{" +
                "userId='" + userId + '\'' +
                ", payId='" + payId + '\'' +
                ", payType=" + payType +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", funds=" + funds +
                ", cards=" + cards +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.payId);
        dest.writeInt(this.payType);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.timeUpdate);
        // Each list is written as a whole, and each element is stored with its type so that
        // readList can rebuild it.
        dest.writeList(this.funds);
        dest.writeList(this.cards);
        dest.writeInt(this.isSetPwd);
    }

    public PayInfo() {
    }

    protected PayInfo(Parcel in) {
        this.userId = in.readString();
        this.payId = in.readString();
        this.payType = in.readInt();
        this.status = in.readInt();
        this.remark = in.readString();
        this.timeUpdate = in.readString();
        // A new ArrayList is assigned before readList fills it, so funds and cards are never null
        // after unparceling.
        this.funds = new ArrayList<Fund>();
        // Fund's class loader lets the framework find Fund's CREATOR for each element; the cards
        // list uses Card's loader the same way.
        in.readList(this.funds, Fund.class.getClassLoader());
        this.cards = new ArrayList<Card>();
        in.readList(this.cards, Card.class.getClassLoader());
        // isSetPwd was written last, so it must be read last.
        this.isSetPwd = in.readInt();
    }

    public static final Parcelable.Creator<PayInfo> CREATOR = new PayInfoCreator();
}
