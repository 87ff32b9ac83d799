/*
 * Row of the cent_list table, mapped by xUtils annotations, that can also move between Android
 * components as a Parcelable. Its CREATOR hands parcels to CenterListEntityCreator, which calls
 * the protected Parcel constructor, and that constructor must read values in the same order
 * writeToParcel writes them.
 */
package com.valdeza.seat.model.reg;

import android.os.Parcel;
import android.os.Parcelable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "cent_list")
public class CenterListEntity implements Parcelable{
    @Column(name = "cid",isId = true )
    public int cid;
    @Column(name = "date_id")
    public long id;
    @Column(name = "centId")
    public long centId;
    @Column(name = "sta")
    public int sta;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only id and centId are written, so a copy rebuilt from a parcel has cid and sta at 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.centId);
    }

    public CenterListEntity() {
    }

    protected CenterListEntity(Parcel in) {
        this.id = in.readLong();
        this.centId = in.readLong();
    }

    public static final Parcelable.Creator<CenterListEntity> CREATOR = new CenterListEntityCreator();

    @Override
    public String toString() {
        return "CenterListEntity{" +
                "cid=" + cid +
                ", id=" + id +
                ", centId=" + centId +
                ", sta=" + sta +
                '}';
    }

}
