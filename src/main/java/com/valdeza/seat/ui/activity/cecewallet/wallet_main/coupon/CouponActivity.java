/*
 * Shows the user's coupons in three list fragments, with a radio group choosing which one is
 * visible. On create it builds the presenter, reuses any fragments the fragment manager already
 * holds under fixed tags or adds new ones, then sets all three lists to loading and asks the
 * presenter for coupons. The presenter answers through showCoupons or showError, and each of those
 * sends the result to all three lists. showCoupons also puts a count into each tab label.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.Coupon;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;
import com.valdeza.seat.ui.activity.WebActivity;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CouponActivity extends BaseFragmentActivity implements View.OnClickListener, CouponContract.CouponView {

    RadioGroup couponRadioGroup;
    CustomTitleView titleBar;
    CouponContract.CouponPresenter presenter;

    CouponListFragment notUseFragment, expireFragment, usedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        presenter = new CouponPresenterImpl(this);
        initViews();
        loadCoupons();
    }

    private void initViews() {
        titleBar = (CustomTitleView) findViewById(R.id.titleBar);
        titleBar.setTitleText(R.string.mine_coupon);
        titleBar.setLeftImgButtonClickListener(this);
        // 使用说明，启动web
        titleBar.setRightTextButton(R.string.structions);
        titleBar.setRightTextButtonClickListener(this);

        // Looking fragments up by tag first means that, after the activity is recreated, the
        // fragments the manager restored are reused instead of a second copy being added on top of
        // them.
        notUseFragment = (CouponListFragment) getSupportFragmentManager().findFragmentByTag("2131493068");
        expireFragment = (CouponListFragment) getSupportFragmentManager().findFragmentByTag("2131493069");
        usedFragment = (CouponListFragment) getSupportFragmentManager().findFragmentByTag("2131493070");

        if (notUseFragment == null) {
            notUseFragment = CouponListFragment.newInstance();
            addFragment(notUseFragment, "2131493068");
        }
        if (expireFragment == null) {
            expireFragment = CouponListFragment.newInstance();
            addFragment(expireFragment, "2131493069");
        }
        if (usedFragment == null) {
            usedFragment = CouponListFragment.newInstance();
            addFragment(usedFragment, "2131493070");
        }

        couponRadioGroup = (RadioGroup) findViewById(R.id.rg_coupon);
        couponRadioGroup.setOnCheckedChangeListener(new CouponCheckedListener(this));
        // The listener is set before this call, so it also sees this first selection.
        couponRadioGroup.check(R.id.coupon_not_use);
    }

    public void loadCoupons() {
        // One presenter call fills every tab, so all three lists go into loading before it starts.
        notUseFragment.showLoading();
        expireFragment.showLoading();
        usedFragment.showLoading();

        presenter.loadCoupons();
    }

    /**
     * Maps a tab button id to its list fragment, and returns null for any other id.
     */
    public Fragment getFragment(int viewId) {
        CouponListFragment fragment = null;
        switch (viewId) {
            case R.id.coupon_not_use:
                fragment = notUseFragment;
                break;
            case R.id.coupon_expire:
                fragment = expireFragment;
                break;
            case R.id.coupon_used:
                fragment = usedFragment;
                break;
        }

        return fragment;
    }

    public void addFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment, tag).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 右按钮打开优惠券使用说明
            case R.id.btn_right:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "http://www.coupon-guide.example/kaowei/youhuiquanshuoming.html");
                startActivity(intent);
                break;

            // Any other clicked view, including the title bar's left image button, closes the
            // activity.
            default:
                finish();
                break;
        }
    }

    @Override
    public void onResult(CouponContract.CouponPresenter presenter) {

    }

    @Override
    public void showError(String error) {
        // The error goes to all three lists so that no tab stays in its loading state.
        notUseFragment.showError(error);
        expireFragment.showError(error);
        usedFragment.showError(error);
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        // 未使用
        List<Coupon> unusedCoupons = filterCoupons(1, coupons);
        notUseFragment.showCoupons(unusedCoupons);
        // The same coupon list is filtered three times, once per status value, and each tab label
        // gets its own count.
        setTabText(R.id.coupon_not_use, unusedCoupons.size(), getString(R.string.coupon_not_use));

        // 已过期
        List<Coupon> expiredCoupons = filterCoupons(0, coupons);
        expireFragment.showCoupons(expiredCoupons);
        setTabText(R.id.coupon_expire, expiredCoupons.size(), getString(R.string.coupon_expire));

        // 已使用
        List<Coupon> usedCoupons = filterCoupons(2, coupons);
        usedFragment.showCoupons(usedCoupons);
        setTabText(R.id.coupon_used, usedCoupons.size(), getString(R.string.coupon_use));

    }

    private void setTabText(int viewId, int size, String text) {
        RadioButton button = (RadioButton) couponRadioGroup.findViewById(viewId);

        // For example, label text "Unused" with size 3 becomes "Unused(3)".
        button.setText(text + "(" + size +")");
    }

    /**
     * Returns a new list that is never null and is empty for null or empty input. A coupon is kept
     * only when its payCouponRule is not null, its coupType is not 110001 and its status equals
     * the argument. A coupon that fails either of the first two checks therefore appears in no tab
     * at all.
     */
    public List<Coupon> filterCoupons(int status, List<Coupon> coupons) {
        List<Coupon> list = new ArrayList<>();
        if (coupons != null && coupons.size() > 0) {
            for (Coupon c : coupons) {
                if (c.payCouponRule != null && c.payCouponRule.coupType != 110001 && c.status == status) {
                    list.add(c);
                }
            }
        }
        return list;
    }
}
