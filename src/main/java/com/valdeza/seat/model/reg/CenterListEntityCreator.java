/*
 * Parcelable creator for CenterListEntity that rebuilds one through its protected Parcel
 * constructor and allocates arrays of the requested size.
 */
package com.valdeza.seat.model.reg;

import android.os.Parcel;
import android.os.Parcelable;

final class CenterListEntityCreator implements Parcelable.Creator<CenterListEntity> {
    @Override
    public CenterListEntity createFromParcel(Parcel source) {
        return new CenterListEntity(source);
    }

    @Override
    public CenterListEntity[] newArray(int size) {
        return new CenterListEntity[size];
    }
}
