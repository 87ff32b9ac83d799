/*
 * Maps one row of the ielts_dict table through xUtils column annotations and lets that row move
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor pass the
 * nine fields in one fixed order, and CREATOR is the entry point Android uses to rebuild an
 * instance from a parcel.
 */
package com.valdeza.seat.entity.ielts.bas;

import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

//字典表
@Table(name = "ielts_dict")
public class IeltsDict implements Parcelable {
    public int id;

    @Column(column = "DICT_ID")
    @NoAutoIncrement
    public long dictID;//字典ID

    @Column(column = "DICT_CODE")
    public String dictCode;//字典代码

    @Column(column = "DICT_NAME")
    public String dictName;//字典名称

    @Column(column = "UP_ID")
    public String upId;//父级ID

    @Column(column = "BASE_CODE")
    public String baseCode;//基础代码

    @Column(column = "BASE_SORT")
    @NoAutoIncrement
    public int sort;//显示顺序

    @Column(column = "LEVEL")
    public String lev;//显示层级

    @Column(column = "TIME_UPDATE")
    public String timeUpdate;//更新时间

    /**
     * Required by the Parcelable contract; newArray only allocates an array of nulls for the
     * framework to fill.
     */
    public static final Creator<IeltsDict> CREATOR = new Creator<IeltsDict>() {
        @Override
        public IeltsDict createFromParcel(Parcel source) {
            return new IeltsDict(source);
        }

        @Override
        public IeltsDict[] newArray(int size) {
            return new IeltsDict[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the read order in IeltsDict(Parcel) exactly, because a
     * parcel carries no field names; a new field has to be added at the same position in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.dictID);
        dest.writeString(this.dictCode);
        dest.writeString(this.dictName);
        dest.writeString(this.upId);
        dest.writeString(this.baseCode);
        dest.writeInt(this.sort);
        dest.writeString(this.lev);
        dest.writeString(this.timeUpdate);
    }

    public IeltsDict() {
    }

    protected IeltsDict(Parcel in) {
        this.id = in.readInt();
        this.dictID = in.readLong();
        this.dictCode = in.readString();
        this.dictName = in.readString();
        this.upId = in.readString();
        this.baseCode = in.readString();
        this.sort = in.readInt();
        this.lev = in.readString();
        this.timeUpdate = in.readString();
    }
}
