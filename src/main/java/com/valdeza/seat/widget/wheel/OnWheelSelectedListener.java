/*
 * Callback for a tap on a WheelView row, given that row's adapter index.
 */
package com.valdeza.seat.widget.wheel;

public interface OnWheelSelectedListener {
    void onSelected(WheelView wheel, int position);
}
