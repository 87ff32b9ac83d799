/*
 * Maps one row of the ielts_testtime table through xUtils column annotations, holding a test's
 * date, type, month and time span, and makes that row passable between Android components.
 * writeToParcel writes the nine fields in sequence, IeltsTestTime(Parcel) reads them back in the
 * same sequence, and CREATOR links the reading side to the framework.
 */
package com.valdeza.seat.entity.ielts.bas;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

//雅思考试时间信息表
@Table(name = "ielts_testtime")
public class IeltsTestTime implements Parcelable {
    public int id;

    @Column(column = "TEST_ID")
    @NoAutoIncrement
    public long testId;//考试ID

    @Column(column = "TEST_DATE")
    public String testDate;//考试日期

    @Column(column = "TEST_TP")
    public int testTp;//考试类型

    @Column(column = "TEST_MONTH")
    public long testMonth;//考试年月

    @Column(column = "TIME_START")
    public String timeStart;//开始时间

    @Column(column = "TIME_END")
    public String timeEnd;//结束时间

    @Column(column = "TIME_UPDATE")
    public String timeUpdate;//更新时间

    @Column(column = "REMARK")
    public String remark;//备注

    public static final Creator<IeltsTestTime> CREATOR = new Creator<IeltsTestTime>() {
        @Override
        public IeltsTestTime createFromParcel(Parcel source) {
            return new IeltsTestTime(source);
        }

        @Override
        public IeltsTestTime[] newArray(int size) {
            return new IeltsTestTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Types matter as much as order: testTp goes out as an int and testMonth as a long, so the
     * constructor must read them with the matching readInt and readLong, or every later field
     * shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.testId);
        dest.writeString(this.testDate);
        dest.writeInt(this.testTp);
        dest.writeLong(this.testMonth);
        dest.writeString(this.timeStart);
        dest.writeString(this.timeEnd);
        dest.writeString(this.timeUpdate);
        dest.writeString(this.remark);
    }

    public IeltsTestTime() {
    }

    /**
     * Called by CREATOR; it sets every field, so a parcel from writeToParcel restores a
     * field-for-field copy.
     */
    protected IeltsTestTime(Parcel in) {
        this.id = in.readInt();
        this.testId = in.readLong();
        this.testDate = in.readString();
        this.testTp = in.readInt();
        this.testMonth = in.readLong();
        this.timeStart = in.readString();
        this.timeEnd = in.readString();
        this.timeUpdate = in.readString();
        this.remark = in.readString();
    }
}
