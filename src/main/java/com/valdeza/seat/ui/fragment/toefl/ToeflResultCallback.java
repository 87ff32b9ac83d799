/*
 * Shows a TOEFL score query result in ToeflScoreSearchFragment's views. The refresh spinner stops
 * on success and on error. Views change only when rtnCode is "1": an empty score list shows the
 * no-score layout, and otherwise the list is rebuilt and slid in. Errors are shown as a toast.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.scoresearch.dto.ToeflSearchRes;
import com.valdeza.seat.ui.adapter.score.ToeflScoreAdapter;
import com.valdeza.seat.util.ResultHandler;

/**
 * 成绩列表：无成绩时显示无成绩界面，有成绩时列出并滑入
 */
class ToeflResultCallback extends ResultHandler<ToeflSearchRes> {

    final ToeflScoreSearchFragment fragment;

    ToeflResultCallback(ToeflScoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(ToeflSearchRes res) {
        fragment.swipeRefresh.setRefreshing(false);
        // Only rtnCode "1" changes the views; any other code leaves the screen as it was, apart
        // from the stopped spinner.
        if ("1".equals(res.rtnCode)) {
            boolean empty = res.scoreList.size() == 0;
            fragment.noLoginLayout.setVisibility(View.GONE);
            // The list and its background are hidden together when there are no scores, and the
            // registration-failed layout takes their place.
            fragment.swipeRefresh.setVisibility(empty ? View.GONE : View.VISIBLE);
            fragment.searchBg.setVisibility(empty ? View.GONE : View.VISIBLE);
            fragment.registrationFailedLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
            if (!empty) {
                // A new adapter is built on every successful load instead of updating the old one.
                fragment.scoreAdapter = new ToeflScoreAdapter(res.scoreList);
                fragment.scoreListView.setAdapter(fragment.scoreAdapter);
                fragment.startListAnimation();
            }
        }
    }

    @Override
    protected void onError(String msg) {
        fragment.swipeRefresh.setRefreshing(false);
        ErrorUtil.makeToast(fragment.getContext(), msg);
    }
}
