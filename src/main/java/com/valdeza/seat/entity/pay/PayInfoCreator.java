/*
 * Builds PayInfo from a Parcel through its protected constructor and makes empty PayInfo arrays.
 * Code outside the package reaches it through PayInfo.CREATOR.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

final class PayInfoCreator implements Parcelable.Creator<PayInfo> {
    @Override
    public PayInfo createFromParcel(Parcel source) {
        return new PayInfo(source);
    }

    @Override
    public PayInfo[] newArray(int size) {
        return new PayInfo[size];
    }
}
