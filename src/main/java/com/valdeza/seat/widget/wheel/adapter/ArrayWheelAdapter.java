/*
 * Wheel adapter over an array: each row shows toString of the element at that index, and the row
 * count is the array length.
 */
package com.valdeza.seat.widget.wheel.adapter;

import android.content.Context;

/**
 * 显示数组各项的滚轮适配器。
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the array gives null text.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
