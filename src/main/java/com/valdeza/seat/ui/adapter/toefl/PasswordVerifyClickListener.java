/*
 * Opens NeeaPasswordVerifyActivity from the adapter's context. ToeflOrderListAdapter uses it as
 * the action on failed orders whose rtnMsg is the password error code.
 */
package com.valdeza.seat.ui.adapter.toefl;

import android.content.Intent;
import android.view.View;

import com.valdeza.seat.ui.activity.toefl.NeeaPasswordVerifyActivity;

/**
* 验证密码
*/

class PasswordVerifyClickListener implements View.OnClickListener {
    final ToeflOrderListAdapter adapter;

    PasswordVerifyClickListener(ToeflOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        //发送到密码输入
        this.adapter.context.startActivity(new Intent(this.adapter.context, NeeaPasswordVerifyActivity.class));
    }
}
