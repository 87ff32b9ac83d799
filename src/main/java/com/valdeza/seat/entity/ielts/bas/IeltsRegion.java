/*
 * Maps one row of the xUtils table ietls_region to public fields through @Table and @Column, and
 * also makes it Parcelable. The Parcel constructor reads the same fields in the order
 * writeToParcel writes them, so the two must be changed together.
 */
package com.valdeza.seat.entity.ielts.bas;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 国内地区信息
 */
@Table(name = "ietls_region")
public class IeltsRegion implements Parcelable {

    /**
     * isId marks this as the table's primary key column, separate from REG_ID below.
     */
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "REG_ID")
    public long regId;

    @Column(name = "REG_NAME")
    public String regName;

    @Column(name = "REG_NAME_EN")
    public String regNameEn;

    @Column(name = "UP_ID")
    public long upId;

    /**
     * The Java name lev maps to the LEVEL column; the annotation's name, not the field's, decides
     * the column.
     */
    @Column(name = "LEVEL")
    public int lev;

    @Column(name = "SORT")
    public int sort;

    @Column(name = "TREECODE")
    public String treeCode;

    @Column(name = "REMARK")
    public String remark;

    @Column(name = "AREA")
    public String area;

    @Column(name = "TIMEUPDATE")
    public String timeUpdate;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor: int, long, two strings, long, two ints, then four
        // strings.
        dest.writeInt(this.id);
        dest.writeLong(this.regId);
        dest.writeString(this.regName);
        dest.writeString(this.regNameEn);
        dest.writeLong(this.upId);
        dest.writeInt(this.lev);
        dest.writeInt(this.sort);
        dest.writeString(this.treeCode);
        dest.writeString(this.remark);
        dest.writeString(this.area);
        dest.writeString(this.timeUpdate);
    }

    /**
     * No-arg constructor, leaving every field 0 or null until it is set.
     */
    public IeltsRegion() {
    }

    protected IeltsRegion(Parcel in) {
        this.id = in.readInt();
        this.regId = in.readLong();
        this.regName = in.readString();
        this.regNameEn = in.readString();
        this.upId = in.readLong();
        this.lev = in.readInt();
        this.sort = in.readInt();
        this.treeCode = in.readString();
        this.remark = in.readString();
        this.area = in.readString();
        this.timeUpdate = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<IeltsRegion> CREATOR = new Creator<IeltsRegion>() {
        @Override
        public IeltsRegion createFromParcel(Parcel source) {
            return new IeltsRegion(source);
        }

        @Override
        public IeltsRegion[] newArray(int size) {
            return new IeltsRegion[size];
        }
    };

    /**
     * Debug text of every column value.
     */
    @Override
    public String toString() {
        return "IeltsRegion{" +
                "id=" + id +
                ", regId=" + regId +
                ", regName='" + regName + '\'' +
                ", regNameEn='" + regNameEn + '\'' +
                ", upId=" + upId +
                ", lev=" + lev +
                ", sort=" + sort +
                ", treeCode='" + treeCode + '\'' +
                ", remark='" + remark + '\'' +
                ", area='" + area + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                '}';
    }
}
