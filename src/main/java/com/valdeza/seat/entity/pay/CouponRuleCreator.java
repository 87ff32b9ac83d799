/*
 * Rebuilds CouponRule objects from a Parcel and makes empty arrays for the framework. Code outside
 * the package reaches it through CouponRule.CREATOR.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

final class CouponRuleCreator implements Parcelable.Creator<CouponRule> {
    @Override
    public CouponRule createFromParcel(Parcel source) {
        return new CouponRule(source);
    }

    @Override
    public CouponRule[] newArray(int size) {
        return new CouponRule[size];
    }
}
