/*
 * Base for wheel adapters whose rows are single-line centred text views. Subclasses supply only
 * the text for an index and the row count. getItem and getEmptyItem both go through getTextView,
 * which reuses or creates a TextView and restyles it on every call. Registered observers are kept
 * in a DataSetObservable.
 */
package com.valdeza.seat.widget.wheel.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 每行显示一段文字的滚轮适配器。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /** 默认字号（sp） */
    private static final int DEFAULT_TEXT_SIZE = 16;
    /**
     * Opaque ARGB colour given to the text of every row.
     */
    private static final int TEXT_COLOR = 0xFF333333;
    /** 行的上下内边距（dp） */
    private static final int ITEM_PADDING = 8;

    protected final Context context;
    /**
     * Size in sp, read each time a row is styled, so setTextSize only affects rows built or reused
     * after the call.
     */
    private int textSize = DEFAULT_TEXT_SIZE;
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /** 第 index 行的文字 */
    public abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText(getItemText(index));
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        // The row is restyled like a text row, so an empty row keeps the same padding and text
        // size.
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView) {
        // A convertView that is null or not a TextView is dropped, and a new TextView is made.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts dp to px, and the cast truncates: density 2.0 gives 16 px, and density 1.33
        // gives 10.64, so 10 px.
        int padding = (int) (ITEM_PADDING * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
