/*
 * Parcelable creator that rebuilds a BalanceRecord through its Parcel constructor and allocates
 * typed arrays of the requested size.
 */
package com.valdeza.seat.model.pay.dto;

import android.os.Parcel;
import android.os.Parcelable;

final class BalanceRecordCreator implements Parcelable.Creator<BalanceRecord> {
    @Override
    public BalanceRecord createFromParcel(Parcel source) {
        return new BalanceRecord(source);
    }

    @Override
    public BalanceRecord[] newArray(int size) {
        return new BalanceRecord[size];
    }
}
