/*
 * Parcelable tab of rule information holding a list of LstContentLev1 blocks, which in turn hold
 * their own header and LstContentLev2 items, so parcelling a tab walks the whole nested tree.
 */
package com.valdeza.seat.model.grab;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 规则信息的一个标签页（须知、行程、费用、师资）
 */
public class OrderTabs implements Parcelable {

    public List<LstContentLev1> lstContentLev1;//一级内容

    public OrderTabs() {
    }

    @Override
    public String toString() {
        return "OrderTabs{" +
                "lstContentLev1=" + lstContentLev1 +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each block is written by its own writeToParcel; a null list is written as such and read
        // back as null.
        dest.writeTypedList(this.lstContentLev1);
    }

    protected OrderTabs(Parcel in) {
        this.lstContentLev1 = in.createTypedArrayList(LstContentLev1.CREATOR);
    }

    public static final Creator<OrderTabs> CREATOR = new Creator<OrderTabs>() {
        @Override
        public OrderTabs createFromParcel(Parcel source) {
            return new OrderTabs(source);
        }

        @Override
        public OrderTabs[] newArray(int size) {
            return new OrderTabs[size];
        }
    };
}
