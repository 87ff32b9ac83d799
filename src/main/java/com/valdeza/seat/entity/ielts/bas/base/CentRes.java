/*
 * Bundles a list of IeltsCent with the fields rtnCode, rtnMsg and rtnOrgStatus so the whole set
 * can be passed between Android components as one Parcelable.
 */
package com.valdeza.seat.entity.ielts.bas.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.ielts.bas.IeltsCent;

import java.util.ArrayList;
import java.util.List;

public class CentRes implements Parcelable {

    public List<IeltsCent> centList;
    public int rtnCode;
    public String rtnMsg;
    public int rtnOrgStatus;

    public static final Creator<CentRes> CREATOR = new Creator<CentRes>() {
        @Override
        public CentRes createFromParcel(Parcel source) {
            return new CentRes(source);
        }

        @Override
        public CentRes[] newArray(int size) {
            return new CentRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.centList);
        dest.writeInt(this.rtnCode);
        dest.writeString(this.rtnMsg);
        dest.writeInt(this.rtnOrgStatus);
    }

    public CentRes() {
    }

    /**
     * readList fills the fresh ArrayList and needs IeltsCent's class loader to resolve the element
     * class that writeList recorded with each item; the three scalars follow in the order
     * writeToParcel wrote them.
     */
    protected CentRes(Parcel in) {
        this.centList = new ArrayList<>();
        in.readList(this.centList, IeltsCent.class.getClassLoader());
        this.rtnCode = in.readInt();
        this.rtnMsg = in.readString();
        this.rtnOrgStatus = in.readInt();
    }
}
