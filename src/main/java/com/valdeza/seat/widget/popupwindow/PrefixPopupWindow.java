/*
 * Offers a single-wheel choice among the R.array.prefix strings, reusing the sex picker's layout
 * and view ids. The constructor sets up the popup and preselects the entry equal to the given
 * string. Later, the confirm listener maps the wheel's index back into that same array, so the
 * adapter and the lookup must keep using one array.
 */
package com.valdeza.seat.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valdeza.seat.R;
import com.valdeza.seat.widget.wheel.OnWheelChangedListener;
import com.valdeza.seat.widget.wheel.OnWheelSelectedListener;
import com.valdeza.seat.widget.wheel.WheelView;
import com.valdeza.seat.widget.wheel.adapter.ArrayWheelAdapter;

/**
 * Package-visible fields let the confirm and dismiss listeners reach the wheel, context, listener
 * and selection.
 */
public class PrefixPopupWindow extends PopupWindow implements
                                                   OnWheelChangedListener,
                                                   OnWheelSelectedListener {
    PrefixSelectListener   listener;
    WheelView              wheelView;
    Button                 confirmButton;
    String                 selected;
    Context                context;
    View                   contentView;

    public interface PrefixSelectListener {
        public void onPrefixSelected(String sex);
    }

    @SuppressLint("InflateParams")
    public PrefixPopupWindow(Context context, PrefixSelectListener listener,
                             String selected) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.selected = selected;

        contentView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_sex, null);
        contentView.setOnClickListener(new PrefixDismissListener(this));
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0));
        initView(contentView);

    }

    private void initView(View contentView) {

        wheelView = (WheelView) contentView.findViewById(R.id.wheelview_sex);
        wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context,
                context.getResources().getStringArray(R.array.prefix)));
        wheelView.addChangedListener(this);
        wheelView.addSelectedListener(this);
        // Preselects the first entry equal to selected; with no match the wheel keeps its default
        // item. A null selected throws NullPointerException on the first comparison when the array
        // is non-empty.
        for (int i = 0; i < context.getResources().getStringArray(R.array.prefix).length; i++) {
            if (selected.equals(context.getResources().getStringArray(
                    R.array.prefix)[i])) {
                wheelView.setCurrentItem(i);
                break;
            }
        }
        confirmButton = (Button) contentView
                .findViewById(R.id.userinfo_sex_confirm);
        confirmButton.setOnClickListener(new PrefixConfirmListener(this));
    }

    /**
     * Nothing happens on change; the value is read only at confirm time.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    public void show() {

        this.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }

    /**
     * A tap on a row scrolls the wheel to that row with animation.
     */
    @Override
    public void onSelected(WheelView wheel, int position) {
        wheelView.setCurrentItem(position, true);

    }
}
