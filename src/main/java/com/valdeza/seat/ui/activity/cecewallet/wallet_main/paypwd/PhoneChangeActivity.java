/*
 * Hosts a series of fragments in one container, starting with PhoneVerifyFragment. It finishes
 * with RESULT_OK when a PhoneChangeEvent is posted on the default EventBus. Registering in
 * onCreate and unregistering in onDestroy limit event delivery to the activity's lifetime.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.model.pay.dto.PhoneChangeEvent;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改支付密码的手机号码
 */
public class PhoneChangeActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_framelayout_bas);
        // On recreation the fragment manager restores the current fragment itself, so adding one
        // here again would stack a duplicate.
        if (savedInstanceState == null) {
            PhoneVerifyFragment fragment = new PhoneVerifyFragment();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.contentFrame);
        }
    }

    public void replaceFragment(Fragment fragment){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_left_in,R.anim.slide_left_out,R.anim.slide_right_in,R.anim.slide_right_out);
        // Each step is pushed onto the back stack under its class name, so pressing back returns
        // to the previous fragment with the reverse slide animations.
        fragmentTransaction.replace(R.id.contentFrame,fragment).addToBackStack(fragment.getClass().getName()).commit();
    }
    @Subscribe
    public void onEvent(PhoneChangeEvent event){
        // The result is set before finish so that the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
