/*
 * Handles taps in the payment-options dialog opened by GrabConfirmOrderFragment.showPayOptions.
 * Each recognised row opens an agreement page in WebActivity and then dismisses the dialog; taps
 * on any other view leave the dialog open.
 */
package com.valdeza.seat.ui.activity.grab;

import android.text.TextUtils;
import android.view.View;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;
import com.valdeza.seat.ui.activity.WebActivity;

import org.xutils.common.util.LogUtil;

class PayOptionClickListener implements View.OnClickListener {
    final GrabConfirmOrderFragment fragment;

    PayOptionClickListener(GrabConfirmOrderFragment grabConfirmOrderFragment) {

        fragment = grabConfirmOrderFragment;
    }

    @Override
    public void onClick(View v) {
        // tv1 uses the order's own contract URL read from fragment.ktInfo, which must be non-null.
        // An empty URL shows a toast instead of a page, though the dialog still closes. tv2 always
        // opens the same fixed agreement page.
        switch (v.getId()) {
            case R.id.tv1: {
                LogUtil.i("ktMainInfo.contractUrl:" + fragment.ktInfo.contractUrl);
                if (!TextUtils.isEmpty(fragment.ktInfo.contractUrl)) {
                    WebActivity.launch(fragment.getContext(), "SAT考试团学生协议", fragment.ktInfo.contractUrl);
                } else {
                    ErrorUtil.makeToast(fragment.getContext(), "没有找到该考团付款合同！");
                }
                fragment.payOptionDialog.dismiss();
                break;
            }
            case R.id.tv2: {
                WebActivity.launch(fragment.getContext(), "zhuowei抢考团付款协议", "http://www.zhuowei.example/kaowei/qktfkxy.html");
                fragment.payOptionDialog.dismiss();
                break;
            }
            default:
                break;
        }

    }
}
