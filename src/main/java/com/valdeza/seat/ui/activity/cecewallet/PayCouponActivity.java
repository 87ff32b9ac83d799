/*
 * Lets the user pick payment coupons. On creation it reads the calling page's type extra, builds
 * the title bar, list and pull-to-refresh views, and requests the user's coupons.
 * CouponListCallback filters that reply and fills the list, and pulling down repeats the same
 * request. setResultCoupons sums the chosen coupons' money, joins their ids into the result
 * extras, returns them with result code 102 and closes the screen.
 */
package com.valdeza.seat.ui.activity.cecewallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.entity.pay.CouponData;
import com.valdeza.seat.entity.pay.CouponResponse;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.adapter.grab.CouponListAdapter;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.MoneyUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

public class PayCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    CustomTitleView titleView;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    /**
     * CouponListCallback compares this with fragment simple names to decide which coupon types to
     * show; null or an unmatched value shows only type 110.
     */
    String type;//优惠卷使用页面

    CouponListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coupon);
        // Read before loadCoupons runs, so the callback's filter sees the value.
        type = getIntent().getStringExtra("type");

        // initViews must come first because loadCoupons uses refreshLayout.
        initViews();
        loadCoupons();

    }



    private void initViews() {

         recyclerView = (RecyclerView) findViewById(R.id.recycler);
         titleView = (CustomTitleView) findViewById(R.id.title);


        refreshLayout= (SwipeRefreshLayout) findViewById(R.id.swipe);

        titleView.setTitleText("使用优惠券");

        titleView.setLeftImgButtonClickListener(new LeftButtonClickListener(this));
        titleView.setRightTextButton(R.string.confirm);

        titleView.setRightTextButtonClickListener(new ConfirmClickListener(this));

        setupRecyclerView(recyclerView);//配制RecyclerView
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(this);
    }





    private void loadCoupons() {
        // The callback turns the spinner off again, except when no coupons remain and the activity
        // finishes.
        refreshLayout.setRefreshing(true);
        // The stored user id string is parsed to a long and placed in the query string.
        long userId = Long.valueOf(ISATApplication.getUserIdString());

        String url = "pay/user/payCoupon?userId=" + userId;
        ApiClient.getInstance().requestCeceGet(url, null, new CouponListCallback(this), CouponResponse.class);
    }

    //setLayoutManager
    private void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onRefresh() {
        loadCoupons();
    }

    /**
     * Builds the result from a map of selected coupons; a null map still returns code 102, but
     * with an empty bundle.
     */
    public void setResultCoupons(Map<Long, CouponData> selectedCoupons) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (selectedCoupons != null) {
            Iterator<Map.Entry<Long, CouponData>> iterator = selectedCoupons.entrySet().iterator();
            BigDecimal couponMoney = new BigDecimal(0);
            StringBuilder couponIds = new StringBuilder();
            while (iterator.hasNext()) {
                CouponData couponData = iterator.next().getValue();
                // Null entries are skipped, so they add neither money nor an id.
                if (couponData != null) {
                    couponMoney = couponMoney.add(couponData.money);
                    couponIds.append(couponData.coupId);
                    couponIds.append(",");
                }
            }

            // Drops the trailing comma: for coupon ids 7 and 9 the builder holds "7,9," and
            // becomes "7,9". When nothing was appended, it stays empty.
            if (couponIds.length() > 0) {
                couponIds = new StringBuilder(couponIds.substring(0, couponIds.length() - 1));
            }

            // The sum is formatted by MoneyUtil before storing; for example, coupons worth 5 and
            // 3.5 are first added to 8.5.
            bundle.putSerializable("couponMoney", MoneyUtil.formatMoney(couponMoney));
            bundle.putString("couponIds", couponIds.toString());
        }
        intent.putExtras(bundle);
        // Callers must look for result code 102 rather than RESULT_OK.
        setResult(102, intent);
        finish();
    }


}
