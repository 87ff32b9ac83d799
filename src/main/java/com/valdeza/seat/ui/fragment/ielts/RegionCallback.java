/*
 * Stores region data fetched from the server. It records the update time in preferences, then
 * saves the returned region list through RegionDao, or shows the server's message when no list
 * comes back. A request failure shows the error text and updates the fragment's test-type label.
 */
package com.valdeza.seat.ui.fragment.ielts;

import android.text.TextUtils;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.localdb.RegionDao;
import com.valdeza.seat.model.ielts.dto.IeltsRegionDataResp;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.ResultHandler;

import java.text.ParseException;
import java.util.Calendar;

import org.xutils.ex.DbException;

class RegionCallback extends ResultHandler<IeltsRegionDataResp> {
    final IeltsLocationFragment fragment;

    RegionCallback(IeltsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(IeltsRegionDataResp region) {

        // The timestamp is written before the body is checked, so it is updated even when the
        // response is null or has no region list.
        try {
            PreferenceHelper.getInstance().putString("IELTS_REGION_UPDATE",
                    DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (null != region && null != region.regionList) {
            try {
                RegionDao.getInstance().saveAll(region.regionList);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else if (null != region && !TextUtils.isEmpty(region.rtnMsg)){
            ErrorUtil.makeToast(fragment.getActivity(), region.rtnMsg);
        }
    }

    @Override
    protected void onError(String s) {
        ErrorUtil.makeToast(fragment.getActivity(), s);
        fragment.updateTestTypeLabel();
    }
}
