/*
 * Holds a single raw HashMap and passes it between Android components, either as a Parcelable or,
 * through Serializable, as a whole object.
 */
package com.valdeza.seat.model.bas;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class OrderInfoSubjects implements Parcelable, Serializable {

    public HashMap checkedSubjectMap;

    public static final Creator<OrderInfoSubjects> CREATOR = new Creator<OrderInfoSubjects>() {
        @Override
        public OrderInfoSubjects createFromParcel(Parcel source) {
            return new OrderInfoSubjects(source);
        }

        @Override
        public OrderInfoSubjects[] newArray(int size) {
            return new OrderInfoSubjects[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map goes into the parcel by Java serialization, so all its keys and values must be
        // Serializable for this call to succeed; the constructor casts the result back to HashMap.
        dest.writeSerializable(this.checkedSubjectMap);
    }

    public OrderInfoSubjects() {
    }

    protected OrderInfoSubjects(Parcel in) {
        this.checkedSubjectMap = (HashMap) in.readSerializable();
    }
}
