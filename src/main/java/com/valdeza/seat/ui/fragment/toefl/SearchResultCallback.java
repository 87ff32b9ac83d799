/*
 * Handles the outcome of a TOEFL score search for ScoreSearchFragment. Both outcomes first stop
 * the pull-to-refresh spinner. On success, the fragment's layouts are toggled by whether any
 * scores came back, and a non-empty list gets a fresh adapter before the list animation starts. On
 * error, the message is shown as a toast.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.scoresearch.dto.ToeflSearchRes;
import com.valdeza.seat.ui.adapter.score.ToeflScoreAdapter;
import com.valdeza.seat.util.ResultHandler;

class SearchResultCallback extends ResultHandler<ToeflSearchRes> {

    final ScoreSearchFragment fragment;

    SearchResultCallback(ScoreSearchFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(final ToeflSearchRes res) {
        fragment.swipeRefresh.setRefreshing(false);
        // Only a return code of "1" changes the layouts; any other code leaves the screen
        // unchanged apart from the stopped spinner.
        if ("1".equals(res.rtnCode)) {
            if (res.scoreList.size() == 0) {
                fragment.noLoginLayout.setVisibility(View.GONE);
                fragment.swipeRefresh.setVisibility(View.GONE);
                fragment.searchBg.setVisibility(View.GONE);
                fragment.registrationFailedLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.noLoginLayout.setVisibility(View.GONE);
                fragment.swipeRefresh.setVisibility(View.VISIBLE);
                fragment.searchBg.setVisibility(View.VISIBLE);
                fragment.registrationFailedLayout.setVisibility(View.GONE);
                fragment.adapter = new ToeflScoreAdapter(res.scoreList);
                fragment.scoreList.setAdapter(fragment.adapter);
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
