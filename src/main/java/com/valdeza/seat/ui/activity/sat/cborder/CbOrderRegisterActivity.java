/*
 * Hosts the order-confirm screen. onCreate reuses the fragment already in the content frame, for
 * example after the activity is recreated, or adds a new one. It then wraps that fragment in a new
 * presenter and lets the presenter read the launching intent. Two static launchers build that
 * intent: one carries an order and asks for a result, the other carries a registration and asks
 * for none.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;

public class CbOrderRegisterActivity extends BaseFragmentActivity {

    CbOrderRegisterContract.OrderConfirmPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_bas);
        OrderConfirmFragment orderConfirmFragment =
                (OrderConfirmFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // A fragment survives activity recreation, so it is only created when the frame is still
        // empty; adding another would stack duplicates.
        if (orderConfirmFragment == null) {
            // Create the fragment
            orderConfirmFragment = OrderConfirmFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderConfirmFragment, R.id.contentFrame);
        }
        // Create the presenter
        presenter = new CborderPresenter(orderConfirmFragment);
        // The presenter is rebuilt on every onCreate, so the intent is handled again after each
        // recreation.
        presenter.handleIntent(getIntent());
    }

    public static void startForOrder(Context context,OrderInfo orderInfo) {
        Intent intent = new Intent();
        intent.putExtra("ORDER_DATA", orderInfo);
        intent.putExtra("isEassyTest", orderInfo.isEassyTest);
        // The subjects extra is left out when the map is null, so any reader must cope with it
        // being absent.
        if(orderInfo.checkedSubjectMap!=null){
            intent.putExtra("subjects", orderInfo.checkedSubjectMap);
        }
        intent.setClass(context, CbOrderRegisterActivity.class);
        // The cast means context must be an Activity, since only an activity can start another for
        // a result; any other context throws ClassCastException.
        Activity activity=(Activity) context;
        activity.startActivityForResult(intent, 0);
    }

    public static void startForRegist(Context context,RegistInfo registInfo) {
        Intent intent = new Intent();
        intent.putExtra("REGIST_DATA", registInfo);
        intent.setClass(context, CbOrderRegisterActivity.class);
        context.startActivity(intent);
    }
}
