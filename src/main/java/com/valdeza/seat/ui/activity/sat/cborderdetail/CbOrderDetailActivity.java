/*
 * Shows one order's detail screen: start() puts a registration id into the "regId" intent extra,
 * and onCreate reads it back and hosts an OrderDetailFragment for that id in the content frame.
 */
package com.valdeza.seat.ui.activity.sat.cborderdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;

public class CbOrderDetailActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_bas);
        // The id is 0 when the intent carries no "regId" extra, such as a launch that bypasses
        // start().
        long regId = getIntent().getLongExtra("regId", 0L);

        OrderDetailFragment orderDetailFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentById(
                R.id.contentFrame);

        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation to avoid stacking duplicates.
        if (orderDetailFragment == null) {
            // Create the fragment
            orderDetailFragment = OrderDetailFragment.newInstance(regId);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    orderDetailFragment, R.id.contentFrame);
        }

    }

    public static void start(Context context, long regId) {
        Intent intent = new Intent();
        intent.putExtra("regId", regId);
        intent.setClass(context, CbOrderDetailActivity.class);
        context.startActivity(intent);
    }
}
