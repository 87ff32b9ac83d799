/*
 * Holds one exam listing entry as plain public fields and lets it move between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed sequence, and the Parcel constructor
 * reads them back in that same sequence. CREATOR is the entry point the framework calls to rebuild
 * instances, and IstOrder.toIstKt also builds these objects from an order.
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 报名的考试信息，列表项
 */
public class IstKt implements Parcelable {

    public long ktId;//考试id
    public String ktCode;//编号

    public String ktName;//考试名称
    public String dateStart;//报名开始时间
    public String dateEnd;//报名结束时间
    public String addrFrom;
    public String addrTo;

    public int numMax;//最大人数
    public int numReg;//报名人数
    public String imgUrl;//考试封面
    /**
     * Written with writeSerializable rather than a primitive writer, so the exact decimal value
     * and scale survive the round trip; the no-argument constructor leaves it null.
     */
    public BigDecimal price;//价格
    public String duration;//考试时长

    public String testDate;//考试日期
    public String testType;//考试类型
    public String contractUrl;//合同地址


    public IstKt() {
    }


    @Override
    public int describeContents() {
        // Zero means no field holds a file descriptor that would need special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: the constructor must read each field back at the
        // same position with the matching type, or every later field is shifted and misread.
        dest.writeLong(this.ktId);
        dest.writeString(this.ktCode);
        dest.writeString(this.ktName);
        dest.writeString(this.dateStart);
        dest.writeString(this.dateEnd);
        dest.writeString(this.addrFrom);
        dest.writeString(this.addrTo);
        dest.writeInt(this.numMax);
        dest.writeInt(this.numReg);
        dest.writeString(this.imgUrl);
        dest.writeSerializable(this.price);
        dest.writeString(this.duration);
        dest.writeString(this.testDate);
        dest.writeString(this.testType);
        dest.writeString(this.contractUrl);
    }

    /**
     * Called from CREATOR; it mirrors writeToParcel field for field, and the cast on price relies
     * on a BigDecimal having been written at that position.
     */
    protected IstKt(Parcel in) {
        this.ktId = in.readLong();
        this.ktCode = in.readString();
        this.ktName = in.readString();
        this.dateStart = in.readString();
        this.dateEnd = in.readString();
        this.addrFrom = in.readString();
        this.addrTo = in.readString();
        this.numMax = in.readInt();
        this.numReg = in.readInt();
        this.imgUrl = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.duration = in.readString();
        this.testDate = in.readString();
        this.testType = in.readString();
        this.contractUrl = in.readString();
    }

    /**
     * Required by the Parcelable contract; newArray lets the framework allocate typed arrays when
     * it unparcels arrays of these objects.
     */
    public static final Creator<IstKt> CREATOR = new Creator<IstKt>() {
        @Override
        public IstKt createFromParcel(Parcel source) {
            return new IstKt(source);
        }

        @Override
        public IstKt[] newArray(int size) {
            return new IstKt[size];
        }
    };

    @Override
    public String toString() {
        return "IstKt{" +
                "ktId=" + ktId +
                ", ktCode='" + ktCode + '\'' +
                ", ktName='" + ktName + '\'' +
                ", dateStart='" + dateStart + '\'' +
                ", dateEnd='" + dateEnd + '\'' +
                ", addrFrom='" + addrFrom + '\'' +
                ", addrTo='" + addrTo + '\'' +
                ", numMax=" + numMax +
                ", numReg=" + numReg +
                ", imgUrl='" + imgUrl + '\'' +
                ", price=" + price +
                ", duration='" + duration + '\'' +
                ", testDate='" + testDate + '\'' +
                ", testType='" + testType + '\'' +
                ", contractUrl='" + contractUrl + '\'' +
                '}';
    }
}
