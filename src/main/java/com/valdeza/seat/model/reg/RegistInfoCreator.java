/*
 * Parcelable creator for RegistInfo that rebuilds one through its protected Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.valdeza.seat.model.reg;

import android.os.Parcel;
import android.os.Parcelable;

final class RegistInfoCreator implements Parcelable.Creator<RegistInfo> {
    @Override
    public RegistInfo createFromParcel(Parcel source) {
        return new RegistInfo(source);
    }

    @Override
    public RegistInfo[] newArray(int size) {
        return new RegistInfo[size];
    }
}
