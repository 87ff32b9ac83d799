/*
 * Score screen fragment that decides on each load whether to show the login/bind prompt, the
 * registration-failed layout or the score list. loadScores sends the score request only when the
 * user is bound, meaning user info is present with a non-empty first name, and the application
 * reports enabled. ScoreSearchCallback then fills the list and calls startScrollAnimation. Loads
 * run when the views are built, on every resume, on pull-to-refresh, and after the prompt button's
 * checks pass.
 */
package com.valdeza.seat.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import com.valdeza.seat.model.scoresearch.dto.SatScoreSearchRes;
import com.valdeza.seat.model.scoresearch.dto.ScoreSearchReq;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.account.CheckBindTask;
import com.valdeza.seat.ui.adapter.score.ScoreAdapter;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.widget.listview.ScoreListView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.Date;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 成绩查询的主界面
 */
public class ScoreSearchFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = ScoreSearchFragment.class.getSimpleName();

    /**
     * Set by ScoreSearchCallback for non-empty results and read by startScrollAnimation; it is
     * null until the first such result arrives.
     */
    ScoreAdapter adapter;

    @ViewInject(R.id.title)
    CustomTitleView titleView;
    @ViewInject(R.id.rl_noLoginAndBind)
    RelativeLayout noLoginLayout;
    @ViewInject(R.id.rl_registration_failed)
    RelativeLayout registrationFailedLayout;
    @ViewInject(R.id.btn_noLoginAndBind)
    Button noLoginButton;    //登录绑定按钮
    @ViewInject(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.score_listview)
    ScoreListView scoreListView;
    @ViewInject(R.id.score_search_bg)
    ImageView searchBgImage;

    /**
     * 滚动动画
     */
    private Animation scrollAnimation;

    /**
     * 总共的滚动距离
     */
    private int totalScrollHeight = 0;

    /**
     * 每一个项dp
     */
    private int itemHeightDp = 70;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_score_search, container, false);
        // Fills the @ViewInject fields from the inflated view, so it must run before initViews,
        // which uses them.
        x.view().inject(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        //设置TitleView
        titleView.setTitleText(R.string.score_search_txt);
        //隐藏左侧的button按钮
        titleView.hideLeftButtons();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        //为SwipeRefreshLayout添加下拉刷新监听事件
        swipeRefreshLayout.setOnRefreshListener(new ScoreRefreshListener(this));
        // Loads once while the views are built; onResume loads again right after.
        loadScores();
        noLoginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_noLoginAndBind:
                //绑定电话号码
                if (AccountManager.getInstance().checkPhoneBound(getActivity(), false)) {
                    // Reloads only when showProgress returns true, and only after
                    // checkPhoneBound(getActivity(), false) has returned true.
                    boolean shouldLoad = AccountManager.getInstance().showProgress(getActivity(), CheckBindTask.BindStage.Main);
                    if (shouldLoad) {
                        loadScores();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadScores();
    }

    /**
     * 加载成绩信息
     */
    final void loadScores() {
        boolean isEnabled = ISATApplication.getInstance().isEnabled();

        // A user counts as bound only when user info exists and its first name is non-empty; null
        // user info leaves this false.
        boolean bound = false;
        if (ISATApplication.getInstance().getCbUserInfo() != null) {
            if (!TextUtils.isEmpty(ISATApplication.getInstance().getCbUserInfo().nameFirst))
                bound = true;
            else
                bound = false;
        }
        // Together the two branches catch every unbound user, whatever isEnabled is: they show
        // only the prompt layout and skip the request.
        if (!bound && !isEnabled) {
            //显示没有登陆或者没有绑定电话号码等信息
            noLoginLayout.setVisibility(View.VISIBLE);
            searchBgImage.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            registrationFailedLayout.setVisibility(View.GONE);
            return;

        } else if (isEnabled && !bound) {
            //显示没有登陆或者没有绑定电话号码等信息
            noLoginLayout.setVisibility(View.VISIBLE);
            searchBgImage.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.GONE);
            registrationFailedLayout.setVisibility(View.GONE);
            return;
        }
        // A bound user with isEnabled false reaches this point and returns without changing any
        // layout or sending a request.
        if (!isEnabled)
            return;

        // Reached only when bound, so user info was non-null when it was checked above.
        long userid = ISATApplication.getInstance().getCbUserInfo().userid;
        //时间转型
        DateUtils.getDateTimeFormat().format(new Date());

        ScoreSearchReq scoreSearchReq = new ScoreSearchReq();
        scoreSearchReq.userid = userid;
        // timeUpdate is a fixed constant, so every request for a given user is the same.
        scoreSearchReq.timeUpdate = "1900-01-01";
        // The response arrives in ScoreSearchCallback, which stops the spinner and updates the
        // layouts.
        ApiClient.getInstance().requestSat("userScoreList", scoreSearchReq, new ScoreSearchCallback(this), SatScoreSearchRes.class);
    }

    /**
     * 开启滚动动画
     */
    final void startScrollAnimation() {
        // Reset first because the field still holds the height from the previous run.
        totalScrollHeight = 0;
        // The height is estimated from a fixed 70 dp per row rather than measured. For example, 3
        // rows of 210 px plus two dividers of 2 px give 630 + 4 = 634 px.
        totalScrollHeight += adapter.getCount() * ActivityUtils.dip2px(getActivity(), itemHeightDp);
        //加上分界线的总高度
        totalScrollHeight += scoreListView.getDividerHeight() * (adapter.getCount() - 1);

        // Moves the list from totalScrollHeight pixels above its place down to its laid-out
        // position, so the rows slide in from the top.
        scrollAnimation = new TranslateAnimation(0.0f, 0.0f, -totalScrollHeight, 0.0f);
        scrollAnimation.setDuration(2000);
        // setFillAfter keeps the list at its final position once the 2000 ms animation ends.
        scrollAnimation.setFillAfter(true);
        scrollAnimation.setAnimationListener(new ScrollAnimationListener(this));
        scoreListView.startAnimation(scrollAnimation);
    }
}
