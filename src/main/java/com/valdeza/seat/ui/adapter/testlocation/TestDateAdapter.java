/*
 * Lists SatTestTime entries as date rows and highlights the row at selectedIndex in red on a
 * different border. Callers set the list with setTestTimes and the highlight with
 * setSelectedIndex, and must trigger a redraw themselves, because neither setter calls
 * notifyDataSetChanged. Each row parses dateTest with DateUtils.getDateTimeFormat and shows it
 * through DateUtils.formatDottedDate.
 */
package com.valdeza.seat.ui.adapter.testlocation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.util.DateUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 考试时间列表适配器
 */
public class TestDateAdapter extends BaseAdapter {
    private static final String logTag = TestDateAdapter.class.getSimpleName();

    /**
     * Delegates to getTestTime, so it can return null when the list is empty.
     */
    public Object getItem(int i) {
        return getTestTime(i);
    }

    private List<SatTestTime> testTimes = new ArrayList<>();
    private Context context;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex;

    DisplayImageOptions displayOptions;

    public TestDateAdapter(Activity activity) {
        this.context = activity;
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.defualt_image)
                .showImageForEmptyUri(R.drawable.defualt_image)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setTestTimes(List<SatTestTime> testTimes) {
        // A null argument is ignored and the previous list is kept, so testTimes never becomes
        // null through this setter.
        if (testTimes != null) {
            this.testTimes = testTimes;
        }
    }

    @Override
    public int getCount() {
        return this.testTimes != null ? testTimes.size() : 0;
    }

    public SatTestTime getTestTime(int i) {
        // Returns null for an empty list; otherwise i must be a valid index.
        return (this.testTimes != null && this.testTimes.size() > 0) ? testTimes.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TestDateViewHolder holder = null;
        // Uses the plain view tag for the holder, set only when a row is first inflated.
        if (convertView == null) {
            holder = new TestDateViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_test_date, parent, false);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.layout_test_date);
            convertView.setTag(holder);
        } else {
            holder = (TestDateViewHolder) convertView.getTag();
        }

        SatTestTime testTime = testTimes.get(i);
        try {

            // If parsing throws ParseException, the stack trace is printed and the date text is
            // not updated for this bind.
            Date dateValue = DateUtils.getDateTimeFormat().parse(testTime.dateTest);
            holder.dateView.setText(DateUtils.formatDottedDate(dateValue));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both branches set the background and the text colour, since a recycled row may carry the
        // other state.
        if (this.selectedIndex == i) {
            //背景发生改变
            holder.layout.setBackgroundResource(R.drawable.bg_border_dialog_while_default);
            holder.dateView.setTextColor(context.getResources().getColor(R.color.global_color_red));
        } else {
            //背景变回原来的
            holder.layout.setBackgroundResource(R.drawable.bg_border_dialog_gray_default);
            holder.dateView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        return convertView;
    }

    /**
     * Caches the date text and its container for reuse by getView.
     */
    class TestDateViewHolder {

        TextView dateView;
        RelativeLayout layout;
    }
}
