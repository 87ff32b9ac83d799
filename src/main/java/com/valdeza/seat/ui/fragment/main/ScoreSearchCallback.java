/*
 * Handles the result of the score-list request sent by ScoreSearchFragment.loadScores and chooses
 * which of the fragment's layouts is visible. Both outcomes first stop the refresh spinner. A
 * success with return code "1" either shows the registration-failed layout for an empty list, or
 * fills the list with a new ScoreAdapter and starts the slide-in animation. An error shows its
 * message as a toast.
 */
package com.valdeza.seat.ui.fragment.main;

import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.model.scoresearch.dto.SatScoreSearchRes;
import com.valdeza.seat.ui.adapter.score.ScoreAdapter;
import com.valdeza.seat.util.ResultHandler;

final class ScoreSearchCallback extends ResultHandler<SatScoreSearchRes> {
    final ScoreSearchFragment fragment;

    ScoreSearchCallback(ScoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(SatScoreSearchRes result) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Any other return code, including null, leaves every layout as it was; only the spinner
        // is stopped.
        if ("1".equals(result.rtnCode)) {
            if (result.scoreList.size() == 0) {
                //显示Registration Failed的布局
                fragment.noLoginLayout.setVisibility(View.GONE);
                fragment.swipeRefreshLayout.setVisibility(View.GONE);
                fragment.searchBgImage.setVisibility(View.GONE);
                fragment.registrationFailedLayout.setVisibility(View.VISIBLE);
            } else {
                //隐藏没有登录或者没有绑定电话之类的布局
                fragment.noLoginLayout.setVisibility(View.GONE);
                //显示成绩信息
                fragment.swipeRefreshLayout.setVisibility(View.VISIBLE);
                fragment.searchBgImage.setVisibility(View.VISIBLE);
                fragment.registrationFailedLayout.setVisibility(View.GONE);

                //初始化成加adapter
                fragment.adapter = new ScoreAdapter(result.scoreList);
                // The adapter is stored on the fragment before startScrollAnimation runs, because
                // that method sizes the animation from adapter.getCount().
                fragment.scoreListView.setAdapter(fragment.adapter);
                //请求数据后开始显示滚动动画
                fragment.startScrollAnimation();
            }
        }
    }

    @Override
    protected void onError(String msg) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        ErrorUtil.makeToast(fragment.getContext(), msg);
    }
}
