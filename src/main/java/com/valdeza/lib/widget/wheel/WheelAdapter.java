/*
 * Text-based wheel data source: item count, item string by index, and maximum item length.
 */
package com.valdeza.lib.widget.wheel;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaximumLength();
}
