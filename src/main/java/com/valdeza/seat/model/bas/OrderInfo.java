/*
 * Parcelable state of an in-progress SAT registration order: chosen test time, region, intended
 * centers, checked subjects, test type and three flags. writeToParcel and OrderInfo(Parcel) handle
 * the fields in one fixed sequence, so adding a field means changing both at the same position.
 */
package com.valdeza.seat.model.bas;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatTestTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报名中的订单信息
 */
public class OrderInfo implements Parcelable {
    public SatTestTime selectSatTestTime;   //所选考试时间
    public RegionCent selectRegion;         //所选国家/地区
    /**
     * Created here because OrderInfo(Parcel) fills this list with readList, which appends to an
     * existing list.
     */
    public List<SatCent> intentionTestSatCents = new ArrayList<SatCent>();  //意向考点
    public HashMap<String, String> checkedSubjectMap;  //所选科目
    public int testType;                    //1 SAT 2 Subject Test 3 SAT1600
    public boolean isEassyTest;
    public boolean isReserver;
    public boolean autoCent;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.selectSatTestTime, flags);
        dest.writeParcelable(this.selectRegion, flags);
        dest.writeList(this.intentionTestSatCents);
        // The HashMap goes through Serializable; the cast on read assumes it stays a
        // String-to-String map.
        dest.writeSerializable(this.checkedSubjectMap);
        dest.writeInt(this.testType);
        // Each boolean is one byte, 1 or 0; reads treat any non-zero byte as true.
        dest.writeByte(this.isEassyTest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReserver ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoCent ? (byte) 1 : (byte) 0);
    }

    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        // Each nested Parcelable is read with its own class's loader.
        this.selectSatTestTime = in.readParcelable(SatTestTime.class.getClassLoader());
        this.selectRegion = in.readParcelable(RegionCent.class.getClassLoader());
        in.readList(this.intentionTestSatCents, SatCent.class.getClassLoader());
        this.checkedSubjectMap = (HashMap<String, String>) in.readSerializable();
        this.testType = in.readInt();
        this.isEassyTest = in.readByte() != 0;
        this.isReserver = in.readByte() != 0;
        this.autoCent = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
