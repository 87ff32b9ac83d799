/*
 * Swaps the coupon screen's content whenever a radio button is checked, using the fragment the
 * activity returns for that button id.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main.coupon;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.valdeza.seat.R;

class CouponCheckedListener implements RadioGroup.OnCheckedChangeListener {

   final CouponActivity activity;

    CouponCheckedListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = activity.getFragment(checkedId);
        // The fragment is tagged with the checked id as a string, and replace drops whatever
        // fragment held the container before.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, checkedId+"").commit();
    }
}
