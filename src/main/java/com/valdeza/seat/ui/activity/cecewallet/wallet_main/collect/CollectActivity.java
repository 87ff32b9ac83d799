/*
 * Hosts CollectFragment in the shared frame layout, adding it only on first creation because the
 * fragment manager restores it after recreation.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.collect;

import android.os.Bundle;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;

/**
 * 我的收藏（抢考团）
 */
public class CollectActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_bas);
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), new CollectFragment(), R.id.contentFrame);
        }
    }
}
