/*
 * Hosts one of three order fragments in contentFrame, chosen from the launching Intent. Each
 * static start method builds that Intent: a "type" extra holding a fragment class's simple name,
 * plus the order data that fragment needs. onCreate adds the first fragment only when contentFrame
 * is empty. replaceFragment swaps in later pages, such as payment after an order is submitted,
 * with slide animations and a back stack entry.
 */
package com.valdeza.seat.ui.activity.grab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.grab.IstOrder;
import com.valdeza.seat.model.grab.KtInfoDet;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;
import com.valdeza.seat.ui.activity.grab.grabdetail.GrabDetailActivity;

/**
 * 抢考团订单：填写订单、确认支付、订单详情
 */
public class GrabActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_bas);
        // After a configuration change the fragment manager restores the existing fragment, and
        // this check stops a second copy from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            Intent intent = getIntent();
            String type = intent.getStringExtra("type");
            IstKt ktMainInfo = intent.getParcelableExtra("ktMainInfo");
            Fragment fragment;
            // Write-order and confirm-order are matched by class simple name; every other type
            // opens order detail.
            if (GrabWriteOrderFragment.class.getSimpleName().equals(type)) {
                KtInfoDet ktInfoDetail = intent.getParcelableExtra("ktInfoDetail");
                fragment = GrabWriteOrderFragment.newInstance(ktMainInfo, ktInfoDetail);
            } else if (GrabConfirmOrderFragment.class.getSimpleName().equals(type)) {
                // orderId defaults to 0 when the extra is missing.
                fragment = GrabConfirmOrderFragment.newInstance(ktMainInfo, intent.getLongExtra("orderId", 0));
            } else if (intent.hasExtra("istOrder")) {
                IstOrder istOrder = intent.getParcelableExtra("istOrder");
                fragment = GrabOrderDetailFragment.newInstance(istOrder);
            } else {
                // For example, startOrderById(context, 42) has no istOrder extra and reaches
                // newInstanceById(42).
                fragment = GrabOrderDetailFragment.newInstanceById(intent.getLongExtra("orderId", 0));
            }
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
    }

    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The four animations are enter and exit for this transaction, then pop-enter and pop-exit
        // for when back reverses it.
        fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
        // The back stack entry is named after the fragment class, so back returns to the previous
        // fragment instead of closing the activity.
        fragmentTransaction.replace(R.id.contentFrame, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }

    /**
     * 订单提交成功后进入支付页面
     */
    public void showKtOrder(IstKt ktMainInfo, long orderId) {
        // Because replaceFragment adds to the back stack, back from the payment page returns to
        // the write-order page.
        replaceFragment(GrabConfirmOrderFragment.newInstance(ktMainInfo, orderId));
    }

    /**
     * 填写订单
     */
    public static void startKtDetail(GrabDetailActivity activity, IstKt ktMainInfo, KtInfoDet ktInfoDetail) {
        // Write-order needs both the main info and the chosen detail, so both are put as extras.
        Intent intent = new Intent(activity, GrabActivity.class);
        intent.putExtra("type", GrabWriteOrderFragment.class.getSimpleName());
        intent.putExtra("ktMainInfo", ktMainInfo);
        intent.putExtra("ktInfoDetail", ktInfoDetail);
        activity.startActivity(intent);
    }

    /**
     * 支付订单
     */
    public static void startKtOrder(Context context, long orderId, IstKt ktMainInfo) {
        Intent intent = new Intent(context, GrabActivity.class);
        intent.putExtra("type", GrabConfirmOrderFragment.class.getSimpleName());
        intent.putExtra("ktMainInfo", ktMainInfo);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 订单详情
     */
    public static void startOrder(Context context, IstOrder istOrder) {
        Intent intent = new Intent(context, GrabActivity.class);
        intent.putExtra("type", GrabOrderDetailFragment.class.getSimpleName());
        intent.putExtra("istOrder", istOrder);
        context.startActivity(intent);
    }

    /**
     * 按订单号打开订单详情
     */
    public static void startOrderById(Context context, long orderId) {
        Intent intent = new Intent(context, GrabActivity.class);
        intent.putExtra("type", GrabOrderDetailFragment.class.getSimpleName());
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
