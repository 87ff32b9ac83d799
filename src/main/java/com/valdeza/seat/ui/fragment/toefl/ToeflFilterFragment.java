/*
 * Shows month and province choices for filtering TOEFL test centers, inside a parent fragment that
 * implements FilterCallback. On creation it sets up the title buttons and builds both lists from
 * the local database right away. It also starts a background sync, whose completion posts
 * FilterLoadRunnable to rebuild the lists. The province adapter is seeded from the month adapter's
 * selected months, and refreshRegionList keeps it in step when months change. Cancel and confirm
 * reach the callback through the listener classes.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.toefl.bas.ToeflTestTime;
import com.valdeza.seat.localdb.ToeflDao;
import com.valdeza.seat.basdata.ToeflBasManager;
import com.valdeza.seat.ui.adapter.toefl.ProvinceFilterAdapter;
import com.valdeza.seat.ui.adapter.toefl.ToeflMonthAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.widget.listview.NoScrollListView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ToeflFilterFragment extends BaseFragment {


    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.filter_time)
    NoScrollListView timeList;
    @ViewInject(R.id.filter_region)
    NoScrollListView regionList;
    FilterCallback callback;
    List<ToeflTestTime> testTimes = new ArrayList<>();
    ToeflMonthAdapter timeAdapter;
    ProvinceFilterAdapter regionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_toefl_cent_filter, container, false);
        x.view().inject(this, view);
        setupTitle();
        // The sync is started before the first local load, so the lists show local data at once
        // and are rebuilt when the sync finishes.
        startLoading();
        loadFilterData();
        return view;
    }

    private void startLoading() {
        runInBackground(new FilterDataLoader());
    }

    private void setupTitle() {
        titleView.setLeftTextButtonRes(R.string.cancel);
        titleView.setLeftTextButtonClickListener(new FilterCancelListener(this));
        titleView.setRightTextButton(R.string.confirm);
        titleView.setRightTextButtonClickListener(new FilterConfirmListener(this));
        titleView.setTitleText(R.string.filter);
    }

    class FilterDataLoader implements Runnable {
        @Override
        public void run() {
            ToeflBasManager.getInstance().syncToeflRegCentTotal();
            // Posting through titleView moves the rebuild back onto the view's thread, where the
            // adapters are set on the list views.
            titleView.post(new FilterLoadRunnable(ToeflFilterFragment.this));
        }
    }

    /**
     * Creates new adapters on every call, with the province adapter seeded from the new month
     * adapter's selected months. A database failure is only printed and leaves the previous
     * adapters in place.
     */
    final void loadFilterData() {
        try {
            testTimes = ToeflDao.getInstance().getTestMonths();
            timeAdapter = new ToeflMonthAdapter(testTimes, this);
            timeList.setAdapter(timeAdapter);
            regionAdapter = new ProvinceFilterAdapter(timeAdapter.getSelectedMonths());
            regionList.setAdapter(regionAdapter);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The callback comes from the parent fragment, not the activity; a parent that does
            // not implement FilterCallback fails here with a ClassCastException.
            callback = (FilterCallback) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity or Fragment must implement DrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so the cancel and confirm listeners must not fire after the fragment
        // leaves its parent.
        callback = null;
    }

    public interface FilterCallback {
        public void onFilterCancel();

        public void onFilterConfirm();
    }

    /**
     * Rebuilds the province list from the currently selected months.
     */
    public void refreshRegionList() {
        regionAdapter.refresh(timeAdapter.getSelectedMonths());
    }
}
