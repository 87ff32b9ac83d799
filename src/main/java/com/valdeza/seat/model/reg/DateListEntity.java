/*
 * Row of the date_list table, mapped by xUtils annotations, that can also be passed in a Parcel.
 * writeToParcel writes all eight fields, and the protected Parcel constructor reads them back in
 * the same order. DateListEntityCreator, held in CREATOR, calls that constructor.
 */
package com.valdeza.seat.model.reg;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "date_list")
public class DateListEntity implements Parcelable{


    /**
     * isId = true makes did the table's key column, while id is stored as an ordinary column.
     */
    @Column(name = "DID" ,isId = true)
    public int did;
    @Column(name = "id")
    public long id;
    @Column(name = "testCode")
    public String testCode;
    @Column(name = "country")
    public String country;
    @Column(name = "testType")
    public String testType;
    @Column(name = "num")
    public int num;
    @Column(name = "timeUpdate")
    public String timeUpdate;
    @Column(name = "numOk")
    public int numOk;

    public DateListEntity() {
        super();
    }

    @Override
    public String toString() {
        return "DateListEntity{" +
                "did=" + did +
                ", id=" + id +
                ", testCode='" + testCode + '\'' +
                ", country='" + country + '\'' +
                ", testType='" + testType + '\'' +
                ", num=" + num +
                ", timeUpdate='" + timeUpdate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: did, id, three strings, num, timeUpdate, numOk; changing it
     * without changing the constructor the same way shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.did);
        dest.writeLong(this.id);
        dest.writeString(this.testCode);
        dest.writeString(this.country);
        dest.writeString(this.testType);
        dest.writeInt(this.num);
        dest.writeString(this.timeUpdate);
        dest.writeInt(this.numOk);
    }

    /**
     * Reads values back in exactly the write order; for example, the first readInt fills did and
     * the following readLong fills id.
     */
    protected DateListEntity(Parcel in) {
        this.did = in.readInt();
        this.id = in.readLong();
        this.testCode = in.readString();
        this.country = in.readString();
        this.testType = in.readString();
        this.num = in.readInt();
        this.timeUpdate = in.readString();
        this.numOk = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild the class from a parcel.
     */
    public static final Parcelable.Creator<DateListEntity> CREATOR = new DateListEntityCreator();
}
