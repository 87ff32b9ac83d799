/*
 * Describes one registration region as a row of the sat_region table through xUtils column
 * annotations, and as an Android Parcelable. writeToParcel and the Parcel constructor exchange the
 * same six fields, regCode through status, in the same order, and id is not among them.
 */
package com.valdeza.seat.entity.sat.bas;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 注册考试区域
 */
@Table(name = "sat_region")
public class SatRegion implements Parcelable {

    /**
     * 该表的主键
     */
    @Column(name = "ID", isId = true)
    public int id;

    /**
     * 区域代码
     */
    @Column(name = "REG_CODE")
    public String regCode;

    /**
     * 国家/区域名称
     */
    @Column(name = "REG_NAME")
    public String regName;

    /**
     * 国家/区域名称简写
     */
    @Column(name = "REG_SHORT")
    public String regShort;

    /**
     * 更新时间，同步用到
     */
    @Column(name = "TIME_UPDATE")
    public String timeUpdate;

    /**
     * 图片的URL地址
     */
    @Column(name = "IMG_URL")
    public String imgUrl;

    /**
     * 区域状态
     */
    @Column(name = "REGION_STATUS")
    public int status;


    /**
     * Reads the five strings and then the int in writeToParcel's order; changing one method
     * without the other shifts every later value.
     */
    protected SatRegion(Parcel in) {
        this.regCode = in.readString();
        this.regName = in.readString();
        this.regShort = in.readString();
        this.timeUpdate = in.readString();
        this.imgUrl = in.readString();
        this.status = in.readInt();
    }

    public static final Creator<SatRegion> CREATOR = new Creator<SatRegion>() {
        @Override
        public SatRegion createFromParcel(Parcel source) {
            return new SatRegion(source);
        }

        @Override
        public SatRegion[] newArray(int size) {
            return new SatRegion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.regCode);
        dest.writeString(this.regName);
        dest.writeString(this.regShort);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.status);
    }

    /**
     * Kept because declaring the Parcel constructor removes the implicit no-arg one, which code
     * creating an empty region needs.
     */
    public SatRegion() {
    }
}
