/*
 * Holds one registration order on top of the base response type and carries it between Android
 * components as a Parcelable. Parceling is layered: the superclass writes and reads its own part
 * first, then this class appends its fields in one fixed sequence that the Parcel constructor
 * replays. Money amounts are BigDecimal values sent through Java serialization, while status and
 * refundRate are plain ints. toIstKt projects the exam-related fields into a new IstKt, so code
 * that takes an IstKt can be fed from an order.
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.model.BaseSeatResponse;

import java.math.BigDecimal;

/**
 * 报名订单
 */
public class IstOrder extends BaseSeatResponse implements Parcelable {


    public long orderId;//订单id
    public long ktId;//报名的考试id
    public String ktName;//考试名称
    public String timeCreate;//创建时间
    public String timeUpdate;//修改时间
    public String imgUrl;//考试封面
    public int status;//状态
    public String ktOrgName;//主办方

    public String dateStart;//报名开始时间
    public String testDate;//考试时间
    public String dateEnd;//报名结束时间

    public String name;//考生姓名
    public String mobileA;
    public String mobileB;
    /**
     * The BigDecimal amounts from here on are parcelled with writeSerializable, so their exact
     * scale is kept; each stays null until it is set.
     */
    public BigDecimal orderMoney;

    public BigDecimal couponMoney;
    public BigDecimal ceceMoney;
    public BigDecimal actMoney;
    public BigDecimal refundMoney;

    public BigDecimal alipayMoney;

    public String regEndTime;//报名截止时间
    public String email;
    public String addrFrom;
    public String addrTo;
    public String duration;
    public String ktCode;
    public int refundRate;
    public String fullRefundTime;//允许全额退款开始时间
    public String contractUrl;//合同地址


    public IstOrder() {
    }

    /**
     * Copies a subset of fields into a fresh IstKt, with orderMoney becoming its price. numMax,
     * numReg, testDate and testType are not copied, so they stay at 0 or null. The String and
     * BigDecimal references are shared rather than cloned; both types are immutable.
     */
    public IstKt toIstKt() {
        IstKt istKt=new IstKt();
        istKt.ktId=this.ktId;
        istKt.ktName=this.ktName;
        istKt.price=this.orderMoney;
        istKt.addrFrom=this.addrFrom;
        istKt.addrTo=this.addrTo;
        istKt.ktCode=this.ktCode;
        istKt.duration=this.duration;
        istKt.dateStart=this.dateStart;
        istKt.dateEnd = this.dateEnd;
        istKt.contractUrl=this.contractUrl;
        istKt.imgUrl=this.imgUrl;

        return istKt;
    }

    @Override
    public int describeContents() {
        // Zero means no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the Parcel constructor calls super(in) before reading anything
        // else, so the base class data has to sit at the front of the parcel.
        super.writeToParcel(dest, flags);
        // From here on the sequence is the format. Adding or moving a field means editing the
        // constructor at the same position, since any mismatch shifts every later read.
        dest.writeLong(this.orderId);
        dest.writeLong(this.ktId);
        dest.writeString(this.ktName);
        dest.writeString(this.timeCreate);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.status);
        dest.writeString(this.ktOrgName);
        dest.writeString(this.dateStart);
        dest.writeString(this.testDate);
        dest.writeString(this.dateEnd);
        dest.writeString(this.name);
        dest.writeString(this.mobileA);
        dest.writeString(this.mobileB);
        // Six BigDecimal amounts follow in a fixed order; readSerializable returns them as
        // Serializable, so the constructor casts each one back.
        dest.writeSerializable(this.orderMoney);
        dest.writeSerializable(this.couponMoney);
        dest.writeSerializable(this.ceceMoney);
        dest.writeSerializable(this.actMoney);
        dest.writeSerializable(this.refundMoney);
        dest.writeSerializable(this.alipayMoney);
        dest.writeString(this.regEndTime);
        dest.writeString(this.email);
        dest.writeString(this.addrFrom);
        dest.writeString(this.addrTo);
        dest.writeString(this.duration);
        dest.writeString(this.ktCode);
        dest.writeInt(this.refundRate);
        dest.writeString(this.fullRefundTime);
        dest.writeString(this.contractUrl);
    }

    protected IstOrder(Parcel in) {
        // Consumes the base class data first, matching super.writeToParcel, before this class's
        // own fields.
        super(in);
        this.orderId = in.readLong();
        this.ktId = in.readLong();
        this.ktName = in.readString();
        this.timeCreate = in.readString();
        this.timeUpdate = in.readString();
        this.imgUrl = in.readString();
        this.status = in.readInt();
        this.ktOrgName = in.readString();
        this.dateStart = in.readString();
        this.testDate = in.readString();
        this.dateEnd = in.readString();
        this.name = in.readString();
        this.mobileA = in.readString();
        this.mobileB = in.readString();
        this.orderMoney = (BigDecimal) in.readSerializable();
        this.couponMoney = (BigDecimal) in.readSerializable();
        this.ceceMoney = (BigDecimal) in.readSerializable();
        this.actMoney = (BigDecimal) in.readSerializable();
        this.refundMoney = (BigDecimal) in.readSerializable();
        this.alipayMoney = (BigDecimal) in.readSerializable();
        this.regEndTime = in.readString();
        this.email = in.readString();
        this.addrFrom = in.readString();
        this.addrTo = in.readString();
        this.duration = in.readString();
        this.ktCode = in.readString();
        this.refundRate = in.readInt();
        this.fullRefundTime = in.readString();
        this.contractUrl = in.readString();
    }

    /**
     * Required by the Parcelable contract; createFromParcel goes through the protected
     * constructor, so the superclass part is restored as well.
     */
    public static final Creator<IstOrder> CREATOR = new Creator<IstOrder>() {
        @Override
        public IstOrder createFromParcel(Parcel source) {
            return new IstOrder(source);
        }

        @Override
        public IstOrder[] newArray(int size) {
            return new IstOrder[size];
        }
    };

    @Override
    public String toString() {
        return "IstOrder{" +
                "orderId=" + orderId +
                ", ktId=" + ktId +
                ", ktName='" + ktName + '\'' +
                ", timeCreate='" + timeCreate + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", status=" + status +
                ", ktOrgName='" + ktOrgName + '\'' +
                ", dateStart='" + dateStart + '\'' +
                ", testDate='" + testDate + '\'' +
                ", dateEnd='" + dateEnd + '\'' +
                ", name='" + name + '\'' +
                ", mobileA='" + mobileA + '\'' +
                ", mobileB='" + mobileB + '\'' +
                ", orderMoney=" + orderMoney +
                ", couponMoney=" + couponMoney +
                ", ceceMoney=" + ceceMoney +
                ", actMoney=" + actMoney +
                ", refundMoney=" + refundMoney +
                ", alipayMoney=" + alipayMoney +
                ", regEndTime='" + regEndTime + '\'' +
                ", email='" + email + '\'' +
                ", addrFrom='" + addrFrom + '\'' +
                ", addrTo='" + addrTo + '\'' +
                ", duration='" + duration + '\'' +
                ", ktCode='" + ktCode + '\'' +
                ", refundRate=" + refundRate +
                ", fullRefundTime='" + fullRefundTime + '\'' +
                ", contractUrl='" + contractUrl + '\'' +
                '}';
    }
}
