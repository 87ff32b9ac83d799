// Stand-in for the Alipay SDK's PayTask (billing): pay answers unpaid; only a test's own setPaid(true) makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments answer paid. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /** Answers in the form resultStatus={..};memo={..};result={..}: 9000 paid, 6001 not paid. */
    public String pay(String orderInfo, boolean showLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={未支付};result={}";
    }
}
