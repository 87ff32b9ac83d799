/*
 * Parcelable content block with an HTML header and a list of LstContentLev2 items; OrderTabs holds
 * lists of these, and the string is written before the list, the order in which the Parcel
 * constructor reads them.
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LstContentLev1 implements Parcelable {

    public String head;//页头（html）

    public List<LstContentLev2> lstContentLev2;//二级内容

    public LstContentLev1() {
    }

    @Override
    public String toString() {
        // Embeds the nested list's own toString output.
        return "LstContentLev1{" +
                "head='" + head + '\'' +
                ", lstContentLev2=" + lstContentLev2 +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.head);
        // Elements are written through their own writeToParcel, and a null list stays null after
        // the round trip.
        dest.writeTypedList(this.lstContentLev2);
    }

    protected LstContentLev1(Parcel in) {
        this.head = in.readString();
        this.lstContentLev2 = in.createTypedArrayList(LstContentLev2.CREATOR);
    }

    public static final Creator<LstContentLev1> CREATOR = new Creator<LstContentLev1>() {
        @Override
        public LstContentLev1 createFromParcel(Parcel source) {
            return new LstContentLev1(source);
        }

        @Override
        public LstContentLev1[] newArray(int size) {
            return new LstContentLev1[size];
        }
    };
}
