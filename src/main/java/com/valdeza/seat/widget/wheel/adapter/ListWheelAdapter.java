/*
 * Wheel adapter over a list of IeltsRegion objects. Rows show regName, and getItem(int) maps a row
 * index to that region's regId.
 */
package com.valdeza.seat.widget.wheel.adapter;

import android.content.Context;

import com.valdeza.seat.entity.ielts.bas.IeltsRegion;

import java.util.List;

/**
 * 显示地区列表的滚轮适配器：行文字为地区名，行的值为地区 id。
 */
public class ListWheelAdapter<T extends IeltsRegion> extends AbstractWheelTextAdapter {

    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    /** 第 index 行的地区 id，没有该行时为 0 */
    public long getItem(int index) {
        // This one-argument getItem overloads, rather than overrides, the three-argument getItem
        // that returns a row view. An index outside the list gives 0.
        if (index >= 0 && index < items.size()) {
            return items.get(index).regId;
        }
        return 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index).regName;
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }
}
