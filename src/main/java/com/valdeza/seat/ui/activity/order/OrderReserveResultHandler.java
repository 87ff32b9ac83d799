/*
 * Handles messages posted to OrderReveserActivity's handler by showing toasts on that activity. A
 * what of 1 carries a raw payment result string. PayResult parses it, and its status picks a
 * success, pending or failure toast. A what of 2 carries any object, which is shown as a check
 * result, and every other code is ignored.
 */
package com.valdeza.seat.ui.activity.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valdeza.seat.ui.activity.order.pay.PayResult;

class OrderReserveResultHandler extends Handler {
    final OrderReveserActivity activity;

    OrderReserveResultHandler(OrderReveserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: { // 支付结果
                // msg.obj must be a String or null. For null or empty input, PayResult leaves
                // every field null, and that case falls through to the failure toast.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // resultStatus 为“9000”表示支付成功
                Log.i("pay", "getResult:" + resultInfo + " resultStatus:" + resultStatus + " getMemo:" + payResult.getMemo());
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    // “8000”表示支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他值视为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 2: { // 检查结果
                // String concatenation shows a null obj as the text "null".
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
