/*
 * Package-private Parcelable.Creator behind Card.CREATOR, rebuilding a Card from a Parcel or
 * allocating an empty Card array.
 */
package com.valdeza.seat.entity.pay;

import android.os.Parcel;
import android.os.Parcelable;

final class CardCreator implements Parcelable.Creator<Card> {
    @Override
    public Card createFromParcel(Parcel source) {
        return new Card(source);
    }

    @Override
    public Card[] newArray(int size) {
        return new Card[size];
    }
}
