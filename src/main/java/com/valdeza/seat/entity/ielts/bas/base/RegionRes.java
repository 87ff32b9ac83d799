/*
 * Wraps a list of IeltsRegion with three result fields, rtnCode, rtnMsg and rtnOrgStatus, as a
 * single Parcelable so the group can cross between Android components.
 */
package com.valdeza.seat.entity.ielts.bas.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.ielts.bas.IeltsRegion;

import java.util.ArrayList;
import java.util.List;

public class RegionRes implements Parcelable {

    public List<IeltsRegion> regionList;
    public int rtnCode;
    public String rtnMsg;
    public int rtnOrgStatus;

    public static final Creator<RegionRes> CREATOR = new Creator<RegionRes>() {
        @Override
        public RegionRes createFromParcel(Parcel source) {
            return new RegionRes(source);
        }

        @Override
        public RegionRes[] newArray(int size) {
            return new RegionRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList stores each element tagged with its type, which is why the reading constructor
     * needs IeltsRegion's class loader; the int, string and int that follow must stay in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.regionList);
        dest.writeInt(this.rtnCode);
        dest.writeString(this.rtnMsg);
        dest.writeInt(this.rtnOrgStatus);
    }

    public RegionRes() {
    }

    protected RegionRes(Parcel in) {
        this.regionList = new ArrayList<IeltsRegion>();
        in.readList(this.regionList, IeltsRegion.class.getClassLoader());
        this.rtnCode = in.readInt();
        this.rtnMsg = in.readString();
        this.rtnOrgStatus = in.readInt();
    }
}
