/*
 * Describes one SAT test centre as a row of the sat_cent table through xUtils column annotations,
 * and as an Android Parcelable so it can be passed between components. The same eleven fields
 * appear in the columns, in toString, in writeToParcel and in the Parcel constructor.
 * writeToParcel and the Parcel constructor must handle them in the same order, since a parcel
 * stores values by position, not by name.
 */
package com.valdeza.seat.entity.sat.bas;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * SAT考点表
 */
@Table(name = "sat_cent")
public class SatCent implements Parcelable {
    /**
     * SAT_CENT 表的主键
     */
    @Column(name = "SID", isId = true)
    public long sid;
    /**
     * 考点id
     */
    @Column(name = "CENT_ID")
    public long id;

    /**
     * 考点代码
     */
    @Column(name = "CENT_CODE")
    public String centCode;

    /**
     * 考点名称-中文
     */
    @Column(name = "CENT_NAME_CN")
    public String nameCN;

    /**
     * 考点名称-英文
     */
    @Column(name = "CENT_NAME_EN")
    public String nameEN;

    /**
     * 地址-中文
     */
    @Column(name = "ADR_CN")
    public String adrCN;

    /**
     * 地址-英文
     */
    @Column(name = "ADR_EN")
    public String adrEN;

    /**
     * 是否可用
     */
    @Column(name = "AVAIL")
    public String avail;

    @Column(name = "CENT_INFO")
    public String info;

    /**
     * 更新时间，同步用到
     */
    @Column(name = "TIME_UPDATE")
    public String timeUpdate;

    /**
     * 国家代码
     */
    @Column(name = "COUNTRY")
    public String country;


    @Override
    public String toString() {
        return "SatCent{" +
                "sid=" + sid +
                ", id=" + id +
                ", centCode='" + centCode + '\'' +
                ", nameCN='" + nameCN + '\'' +
                ", nameEN='" + nameEN + '\'' +
                ", adrCN='" + adrCN + '\'' +
                ", adrEN='" + adrEN + '\'' +
                ", avail='" + avail + '\'' +
                ", info='" + info + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", country='" + country + '\'' +
                '}';
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
     * constructor, and code that creates an empty instance and then fills its public fields needs
     * it.
     */
    public SatCent() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag is
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs come first, then nine strings; writeString accepts null, so unset String
        // columns survive the round trip as null.
        dest.writeLong(this.sid);
        dest.writeLong(this.id);
        dest.writeString(this.centCode);
        dest.writeString(this.nameCN);
        dest.writeString(this.nameEN);
        dest.writeString(this.adrCN);
        dest.writeString(this.adrEN);
        dest.writeString(this.avail);
        dest.writeString(this.info);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.country);
    }

    protected SatCent(Parcel in) {
        // Must read in exactly the order writeToParcel wrote; reading a string where a long was
        // written would misalign every later field.
        this.sid = in.readLong();
        this.id = in.readLong();
        this.centCode = in.readString();
        this.nameCN = in.readString();
        this.nameEN = in.readString();
        this.adrCN = in.readString();
        this.adrEN = in.readString();
        this.avail = in.readString();
        this.info = in.readString();
        this.timeUpdate = in.readString();
        this.country = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, and
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<SatCent> CREATOR = new Creator<SatCent>() {
        @Override
        public SatCent createFromParcel(Parcel source) {
            return new SatCent(source);
        }

        @Override
        public SatCent[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new SatCent[size];
        }
    };
}
