/*
 * Fragment for the filter panel, with a month list and a province list whose entries depend on the
 * selected months. Its parent fragment must implement FilterActionListener, which is looked up in
 * onAttach and cleared in onDetach; the title bar's Cancel and Confirm buttons call it through
 * their click listeners. The views are injected before the title and adapters are set up, and the
 * province adapter starts from the month adapter's current selection. refreshProvinces rebuilds
 * the province list after the month choices change.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdeza.seat.R;
import com.valdeza.seat.ui.adapter.ielts.MonthFilterAdapter;
import com.valdeza.seat.ui.adapter.ielts.ProvinceFilterAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.widget.listview.NoScrollListView;
import com.valdeza.seat.widget.title.CustomTitleView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MonthFilterListener extends BaseFragment {

    public interface FilterActionListener {

        void onCancel();

        void onConfirm();

    }

    @ViewInject(R.id.filter_time)
    NoScrollListView timeList;

    @ViewInject(R.id.filter_region)
    NoScrollListView regionList;

    @ViewInject(R.id.title)
    CustomTitleView titleView;

    MonthFilterAdapter monthAdapter;
    ProvinceFilterAdapter provinceAdapter;

    FilterActionListener callback;

    public MonthFilterListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toefl_cent_filter, container, false);
        // Injection must run before setupTitle and setupAdapters, because both use the injected
        // views.
        x.view().inject(this, view);

        setupTitle();
        setupAdapters();

        return view;
    }

    private void setupTitle() {
        titleView.setLeftTextButtonRes(R.string.cancel);
        titleView.setLeftTextButtonClickListener(new FilterCancelClickListener(this));

        titleView.setRightTextButton(R.string.confirm);
        titleView.setRightTextButtonClickListener(new FilterConfirmClickListener(this));

        titleView.setTitleText(R.string.filter);
    }

    private void setupAdapters() {
        monthAdapter = new MonthFilterAdapter(this);
        timeList.setAdapter(monthAdapter);
        // Built after the month adapter so that its first list follows the months already
        // selected.
        provinceAdapter = new ProvinceFilterAdapter(monthAdapter.getSelectedMonths());
        regionList.setAdapter(provinceAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The callback comes from the parent fragment, not the activity; a parent that does
            // not implement FilterActionListener fails here with a ClassCastException.
            callback = (FilterActionListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity or Fragment must implement DrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the button listeners stop reaching a parent this fragment is no longer
        // attached to.
        callback = null;
    }

    /**
     * 考试时间变化之后，刷新列表
     */
    public void refreshProvinces() {
        provinceAdapter.refresh(monthAdapter.getSelectedMonths());
    }

}
