/*
 * Callback fired when a wheel's value changes, receiving both the old and new values.
 */
package com.valdeza.seat.widget.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
