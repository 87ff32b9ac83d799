/*
 * Shows a TOEFL score screen that either prompts the user to sign in and bind NEEA details or asks
 * the API for the user's score list. The @ViewInject fields are filled in onCreateView, and
 * initViews then wires the refresh and click listeners. refreshScores runs when the view is
 * created and again on every resume, and it chooses which layout is visible. The request callback
 * and the refresh listener both receive this fragment, and startListAnimation slides the score
 * list in from above.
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
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.widget.listview.ScoreListView;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.Date;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ScoreSearchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The annotated view fields are null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.title)
    CustomTitleView titleBar;

    @ViewInject(R.id.rl_noLoginAndBind)
    RelativeLayout noLoginLayout;

    @ViewInject(R.id.rl_registration_failed)
    RelativeLayout registrationFailedLayout;

    @ViewInject(R.id.btn_noLoginAndBind)
    Button loginButton;

    @ViewInject(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @ViewInject(R.id.score_listview)
    ScoreListView scoreList;

    @ViewInject(R.id.score_search_bg)
    ImageView searchBg;

    /**
     * startListAnimation reads this adapter's count, so it must be set before that method is
     * called.
     */
    ToeflScoreAdapter adapter;

    private Animation slideAnimation;
    /**
     * Only ever added to, never reset, so each call to startListAnimation starts the list further
     * above its place than the last call.
     */
    private int scrollOffset = 0;
    private int itemHeightDp = 70;//dp

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_score_search, container, false);
        // Injection must come before initViews, which dereferences the injected views.
        x.view().inject(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        titleBar.setTitleText("成绩查询");
        titleBar.hideLeftButtons();

        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        loginButton.setOnClickListener(this);
        refreshScores();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_noLoginAndBind:// 未登录跳转登录界面，未绑定NEEA 跳转到 NEEA绑定成绩界面
                // The check runs with false as its flag, and the bind screen opens only when the
                // phone check passes and no NEEA info is stored yet.
                boolean phoneRet = AccountManager.getInstance().checkPhoneBound(getActivity(), false);
                if(phoneRet) {
                    //先登录，绑定手机号码，然后检查是否绑定
                    if (ISATApplication.getInstance().getNeeaInfo() == null) {
                        DoCheckBindActivity.start(this, false, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新成绩列表
        refreshScores();
    }

    final void refreshScores() {
        boolean loggedIn = ISATApplication.getInstance().isEnabled();
        boolean isBinded = (ISATApplication.getInstance().getNeeaInfo() != null);
        // Whenever NEEA info is missing, the prompt layout is shown whether or not the user is
        // logged in. The first two branches differ only in their condition.
        if (!isBinded && !loggedIn) {
            // 设置显示未登录和未绑定
            noLoginLayout.setVisibility(View.VISIBLE);
            searchBg.setVisibility(View.GONE);
            registrationFailedLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
        } else if (loggedIn && !isBinded) {
            // 已登录但未绑定NEEA，同样显示未绑定界面
            noLoginLayout.setVisibility(View.VISIBLE);
            searchBg.setVisibility(View.GONE);
            registrationFailedLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
        } else if (loggedIn) {
            long mIdentityId = ISATApplication.getInstance().getNeeaInfo().userId;
            String date = DateUtils.getDateTimeFormat().format(new Date());
            ScoreSearchReq req = new ScoreSearchReq();
            req.userid = mIdentityId;
            req.timeUpdate = "1900-01-01";
            // The callback holds this fragment so it can update the views when the response
            // arrives.
            ApiClient.getInstance().requestToefl("userScoreList", req, new SearchResultCallback(this), ToeflSearchRes.class);
        }

    }


    final void startListAnimation() {
        // 开启列表动画
        scrollOffset = scrollOffset + (adapter.getCount()) * ActivityUtils.dip2px(getActivity(), itemHeightDp);
        scrollOffset = scrollOffset + scoreList.getDividerHeight() * (adapter.getCount() - 1);
        // The list starts shifted up by the whole offset and slides down to its place over two
        // seconds.
        slideAnimation = new TranslateAnimation(0, 0, -scrollOffset, 0);
        slideAnimation.setDuration(2000);
        // With fillAfter set, the list stays at its end position after the animation finishes.
        slideAnimation.setFillAfter(true);
        slideAnimation.setAnimationListener(new ListAnimationListener(swipeRefresh));
        scoreList.startAnimation(slideAnimation);
    }
}
