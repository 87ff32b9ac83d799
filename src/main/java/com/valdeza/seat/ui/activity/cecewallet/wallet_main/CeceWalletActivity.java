/*
 * Wallet host that shows one first page and then stacks others on top of it. The first page comes
 * from the intent's "type" extra: PhoneValidationFragment's simple name opens the pay-password
 * phone check, and anything else opens the wallet home. Later pages come through showFragment,
 * which replaces the frame with slide animations and records a back-stack entry so the back button
 * returns to the previous page.
 */
package com.valdeza.seat.ui.activity.cecewallet.wallet_main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.BaseFragmentActivity;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.account.WalletFragment;
import com.valdeza.seat.ui.activity.cecewallet.wallet_main.paypwd.PhoneValidationFragment;

/**
 * 钱包：先显示 type 指定的页面（默认我的钱包），其余页面用 showFragment 压入返回栈
 */
public class CeceWalletActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelayout_bas);
        // After recreation the fragment manager restores the shown fragment itself; adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), createFirstFragment(), R.id.contentFrame);
        }
    }

    private Fragment createFirstFragment() {
        String type = getIntent().getStringExtra("type");
        // The type extra must equal the fragment class's simple name exactly; a null or other
        // value falls through to the wallet home.
        if (PhoneValidationFragment.class.getSimpleName().equals(type)) {
            // 设置或找回支付密码，完成后带 RESULT_OK 关闭页面
            return PhoneValidationFragment.createFragment(getIntent().getStringExtra("phone"),
                    getIntent().getBooleanExtra("findPwd", false), true);
        }
        return WalletFragment.newInstance();
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out);
        // Each page's back-stack entry is named after its class; the four animations are enter,
        // exit, pop-enter and pop-exit, so going back slides the other way.
        fragmentTransaction.replace(R.id.contentFrame, fragment).addToBackStack(fragment.getClass().getName()).commit();
    }
}
