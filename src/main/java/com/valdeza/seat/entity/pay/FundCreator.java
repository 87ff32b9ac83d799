/*
 * Builds Fund objects from a Parcel through the protected constructor and makes empty Fund arrays.
 * Code outside the package reaches it through Fund.CREATOR.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

final class FundCreator implements Parcelable.Creator<Fund> {
    @Override
    public Fund createFromParcel(Parcel source) {
        return new Fund(source);
    }

    @Override
    public Fund[] newArray(int size) {
        return new Fund[size];
    }
}
