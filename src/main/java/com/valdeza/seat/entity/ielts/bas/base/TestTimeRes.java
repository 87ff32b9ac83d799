/*
 * Packs a list of IeltsTestTime with rtnCode, rtnMsg and rtnOrgStatus into one Parcelable for
 * passing between Android components.
 */
package com.valdeza.seat.entity.ielts.bas.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.valdeza.seat.entity.ielts.bas.IeltsTestTime;

import java.util.List;

public class TestTimeRes implements Parcelable {

    public List<IeltsTestTime> testTimeList;
    public int rtnCode;
    public String rtnMsg;
    public int rtnOrgStatus;

    public static final Creator<TestTimeRes> CREATOR = new Creator<TestTimeRes>() {
        @Override
        public TestTimeRes createFromParcel(Parcel source) {
            return new TestTimeRes(source);
        }

        @Override
        public TestTimeRes[] newArray(int size) {
            return new TestTimeRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike the other list holders here, the list goes out with writeTypedList, which writes
        // elements without their class names, so the reader must name the element type through
        // IeltsTestTime.CREATOR.
        dest.writeTypedList(this.testTimeList);
        dest.writeInt(this.rtnCode);
        dest.writeString(this.rtnMsg);
        dest.writeInt(this.rtnOrgStatus);
    }

    public TestTimeRes() {
    }

    protected TestTimeRes(Parcel in) {
        // createTypedArrayList builds the ArrayList itself, so no list is allocated beforehand.
        this.testTimeList = in.createTypedArrayList(IeltsTestTime.CREATOR);
        this.rtnCode = in.readInt();
        this.rtnMsg = in.readString();
        this.rtnOrgStatus = in.readInt();
    }
}
