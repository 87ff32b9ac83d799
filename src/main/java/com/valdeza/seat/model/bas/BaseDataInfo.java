package com.valdeza.seat.model.bas;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.model.reg.DateListEntity;
import com.valdeza.seat.model.reg.ReservationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础数据信息
 */
public class BaseDataInfo  implements Parcelable{
    public List<SatCent> satCents;
    public List<SatRegion> satRegions;
    public List<SatTestTime> satTestTimes;
    public List<DateListEntity> dateListEntities;
    public List<RegionCent> regionCents;
    public List<RegionSatCentDetail> hasSeatCenterList;
    public List<ReservationInfo> reservationInfoList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.satCents);
        dest.writeTypedList(this.satRegions);
        dest.writeTypedList(this.satTestTimes);
        dest.writeTypedList(this.dateListEntities);
        dest.writeTypedList(this.regionCents);
        dest.writeTypedList(this.hasSeatCenterList);
        dest.writeList(this.reservationInfoList);
    }

    public BaseDataInfo() {
    }

    protected BaseDataInfo(Parcel in) {
        this.satCents = in.createTypedArrayList(SatCent.CREATOR);
        this.satRegions = in.createTypedArrayList(SatRegion.CREATOR);
        this.satTestTimes = in.createTypedArrayList(SatTestTime.CREATOR);
        this.dateListEntities = in.createTypedArrayList(DateListEntity.CREATOR);
        this.regionCents = in.createTypedArrayList(RegionCent.CREATOR);
        this.hasSeatCenterList = in.createTypedArrayList(RegionSatCentDetail.CREATOR);
        this.reservationInfoList = new ArrayList<ReservationInfo>();
        in.readList(this.reservationInfoList, ReservationInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BaseDataInfo> CREATOR = new Parcelable.Creator<BaseDataInfo>() {
        @Override
        public BaseDataInfo createFromParcel(Parcel source) {
            return new BaseDataInfo(source);
        }

        @Override
        public BaseDataInfo[] newArray(int size) {
            return new BaseDataInfo[size];
        }
    };
}
