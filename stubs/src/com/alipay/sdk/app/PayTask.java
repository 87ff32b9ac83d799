// Stand-in for the Alipay SDK's PayTask (billing): pay answers unpaid; only a test's own setPaid(true) makes it answer paid.
// A paid trade is reported to the merchant's notify_url, as Alipay's servers do.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
            notifyMerchant(orderInfo);
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={未支付};result={}";
    }

    /** Posts the paid trade's parameters to the notify_url they name */
    private static void notifyMerchant(String orderInfo) {
        Matcher notifyUrl = Pattern.compile("notify_url=\"([^\"]*)\"").matcher(orderInfo);
        if (!notifyUrl.find()) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl.group(1)).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write((orderInfo + "&trade_status=\"TRADE_SUCCESS\"").getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
