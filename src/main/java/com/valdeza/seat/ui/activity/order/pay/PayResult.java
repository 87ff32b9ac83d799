/*
 * Parses a payment result string of the form shown below into status, result, memo and
 * out-trade-number fields, which are read back through getters. The constructor splits the input
 * on ";" and passes each piece whose name prefix matches to extractValue.
 * OrderReserveResultHandler builds one of these for each payment message and branches on
 * getResultStatus.
 */
package com.valdeza.seat.ui.activity.order.pay;

import android.text.TextUtils;

public class PayResult {
    // resultStatus={9000};memo={};result={}
    private String resultStatus;
    private String result;
    private String memo;
    private String outTradeNo;

    /**
     * Null or empty input leaves every field null.
     */
    public PayResult(String rawResult) {
        if (!TextUtils.isEmpty(rawResult)) {
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = extractValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = extractValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = extractValue(resultParam, "memo");
                }
                if (resultParam.startsWith("out_trade_no")) {
                    outTradeNo = extractValue(resultParam, "out_trade_no");
                }
            }
        }
    }

    @Override
    public String toString() {
        // outTradeNo is parsed but not included in this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    private String extractValue(String content, String key) {
        // Returns the text between the first "key={" and the last "}"; for example, "memo={ok}"
        // with key "memo" gives "ok".
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
