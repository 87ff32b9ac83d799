/*
 * Wraps a single string so it can be parcelled as one element of a typed list; writeToParcel and
 * the Parcel constructor handle only that one field.
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 规则信息(三级数据列表)
 */

public class TabNodes implements Parcelable {

    public String node;

    @Override
    public String toString() {
        return "TabNodes{" +
                "node='" + node + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString returns null for it, so an unset node survives
        // the round trip.
        dest.writeString(this.node);
    }

    public TabNodes() {
    }

    protected TabNodes(Parcel in) {
        this.node = in.readString();
    }

    public static final Parcelable.Creator<TabNodes> CREATOR = new Parcelable.Creator<TabNodes>() {
        @Override
        public TabNodes createFromParcel(Parcel source) {
            return new TabNodes(source);
        }

        @Override
        public TabNodes[] newArray(int size) {
            return new TabNodes[size];
        }
    };
}
