/*
 * Carries a list of IeltsDict rows together with rtnCode, rtnMsg and rtnOrgStatus, and flattens
 * them into a Parcel in the order list, code, message, status.
 */
package com.valdeza.seat.entity.ielts.bas.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.ielts.bas.IeltsDict;

import java.util.ArrayList;
import java.util.List;

public class DictRes implements Parcelable {

    public List<IeltsDict> dictList;
    public int rtnCode;
    public String rtnMsg;
    public int rtnOrgStatus;

    public static final Creator<DictRes> CREATOR = new Creator<DictRes>() {
        @Override
        public DictRes createFromParcel(Parcel source) {
            return new DictRes(source);
        }

        @Override
        public DictRes[] newArray(int size) {
            return new DictRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.dictList);
        dest.writeInt(this.rtnCode);
        dest.writeString(this.rtnMsg);
        dest.writeInt(this.rtnOrgStatus);
    }

    public DictRes() {
    }

    /**
     * The list is read first because writeToParcel wrote it first; IeltsDict's class loader lets
     * readList rebuild each element through IeltsDict.CREATOR, into an ArrayList created here so
     * readList has a target.
     */
    protected DictRes(Parcel in) {
        this.dictList = new ArrayList<IeltsDict>();
        in.readList(this.dictList, IeltsDict.class.getClassLoader());
        this.rtnCode = in.readInt();
        this.rtnMsg = in.readString();
        this.rtnOrgStatus = in.readInt();
    }
}
