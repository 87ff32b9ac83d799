/*
 * Parcelable creator for DateListEntity that rebuilds one through its protected Parcel constructor
 * and allocates arrays of the requested size.
 */
package com.valdeza.seat.model.reg;

import android.os.Parcel;
import android.os.Parcelable;

final class DateListEntityCreator implements Parcelable.Creator<DateListEntity> {
    @Override
    public DateListEntity createFromParcel(Parcel source) {
        return new DateListEntity(source);
    }

    @Override
    public DateListEntity[] newArray(int size) {
        return new DateListEntity[size];
    }
}
