/*
 * Shows a TOEFL score page whose content depends on whether the app is enabled for the user and
 * whether bind info exists in the application singleton. The views are injected and
 * pull-to-refresh is wired in onCreateView, and updateView runs there and again on every resume.
 * When bind info is missing, only the login/bind prompt is visible; when both checks pass, the
 * score list is requested asynchronously with a callback holding this fragment. startListAnimation
 * slides the list in from above and needs scoreAdapter to be set before it is called.
 */
package com.valdeza.seat.ui.fragment.toefl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.scoresearch.dto.ScoreSearchReq;
import com.valdeza.seat.model.scoresearch.dto.ToeflSearchRes;
import com.valdeza.seat.ui.activity.toefl.DoCheckBindActivity;
import com.valdeza.seat.ui.adapter.score.ToeflScoreAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.widget.listview.ScoreListView;
import com.valdeza.seat.widget.title.CustomTitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Date;

public class ToeflScoreSearchFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.rl_noLoginAndBind)
    RelativeLayout noLoginLayout;
    @ViewInject(R.id.rl_registration_failed)
    RelativeLayout registrationFailedLayout;
    @ViewInject(R.id.btn_noLoginAndBind)
    Button loginButton;
    @ViewInject(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @ViewInject(R.id.score_listview)
    ScoreListView scoreListView;
    @ViewInject(R.id.score_search_bg)
    ImageView searchBg;

    ToeflScoreAdapter scoreAdapter;

    private Animation animation;
    private int scrollOffset = 0;
    /**
     * Row height in dp used to compute the slide distance; it must match the real item height or
     * the list will not start fully above its place.
     */
    private int itemHeightDp = 70;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_score_search, container, false);
        // Injection must run before initView, since every @ViewInject field is still null until
        // this call fills it from the inflated view.
        ViewUtils.inject(this, v);
        initView();
        return v;
    }

    private void initView() {
        titleView.setTitleText("成绩查询");
        titleView.hideLeftButtons();

        //设置下拉刷新
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        // The listener gets this fragment, so a pull-to-refresh can act on its views and state.
        swipeRefresh.setOnRefreshListener(new ToeflRefreshListener(this));
        loginButton.setOnClickListener(this);
        updateView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_noLoginAndBind: {
                // Passing false to checkPhoneBound and getting false back ends the click with no
                // further action.
                if (!AccountManager.getInstance().checkPhoneBound(getActivity(), false))
                    break;
                // The bind screen opens only when no bind info exists; if it already exists, the
                // click does nothing more.
                if (ISATApplication.getInstance().getNeeaInfo() == null) {
                    DoCheckBindActivity.start(this, false, 2);
                }
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reading state on every resume lets the page change after the user returns from the
        // bind screen.
        updateView();
    }

    final void updateView() {
        boolean islogin = ISATApplication.getInstance().isEnabled();
        boolean isBinde = true;
        if (ISATApplication.getInstance().getNeeaInfo() == null) {
            isBinde = false;
        }

        // The two branches that show the prompt set the same visibility: prompt shown, background,
        // failure panel and list hidden.
        if (!isBinde && !islogin) {
            noLoginLayout.setVisibility(View.VISIBLE);
            searchBg.setVisibility(View.GONE);
            registrationFailedLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
        } else if (islogin && !isBinde) {
            //绑定
            noLoginLayout.setVisibility(View.VISIBLE);
            searchBg.setVisibility(View.GONE);
            registrationFailedLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
        } else if (isBinde && islogin) {
            // getNeeaInfo is known to be non-null here because isBinde is true only in that case.
            long userid = ISATApplication.getInstance().getNeeaInfo().userId;
            String timeUpdate = DateUtils.getDateTimeFormat().format(new Date());
            ScoreSearchReq scoreSearchReq = new ScoreSearchReq();
            scoreSearchReq.userid = userid;
            scoreSearchReq.timeUpdate = "1900-01-01";
            // The request returns at once and the result arrives in ToeflResultCallback, which
            // holds this fragment.
            ApiClient.getInstance().requestToefl("userScoreList", scoreSearchReq, new ToeflResultCallback(this), ToeflSearchRes.class);
        }
    }

    final void startListAnimation() {
        // The slide distance is the number of rows times the row height in px plus one divider
        // between each pair of rows. For example, with 3 rows, 140 px returned for 70 dp and 2 px
        // dividers: 3*140 + 2*2 = 424.
        scrollOffset += (scoreAdapter.getCount()) * ActivityUtils.dip2px(getActivity(), itemHeightDp);
        scrollOffset += scoreListView.getDividerHeight() * (scoreAdapter.getCount() - 1);
        animation = new TranslateAnimation(0, 0, -scrollOffset, 0);
        animation.setDuration(2000);
        // setFillAfter keeps the list at the end position once the 2-second slide ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ListAnimationListener(swipeRefresh));
        scoreListView.startAnimation(animation);
    }
}
