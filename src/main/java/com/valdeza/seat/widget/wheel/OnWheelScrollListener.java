/*
 * Callback pair notified when a wheel starts and stops scrolling.
 */
package com.valdeza.seat.widget.wheel;

public interface OnWheelScrollListener {
	void onScrollStarted(WheelView wheel);

	void onScrollEnded(WheelView wheel);
}
