/*
 * Wheel adapter whose rows are the consecutive integers from minValue to maxValue inclusive.
 */
package com.valdeza.seat.widget.wheel.adapter;

import android.content.Context;

/**
 * 显示 minValue 到 maxValue 各整数的滚轮适配器。
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Row index maps to minValue + index, so minValue 5 with index 2 shows "7".
            return String.valueOf(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: minValue 5 and maxValue 9 give 5 rows.
        return maxValue - minValue + 1;
    }
}
