/*
 * Returns the money of the first fund with type 402001 as a BigDecimal, or zero.
 */
package com.valdeza.seat.util;

import com.valdeza.seat.entity.pay.Fund;
import com.valdeza.seat.entity.pay.PayInfo;

import java.math.BigDecimal;

public class PayFundUtil {

    public static BigDecimal getPayFundMoney(PayInfo payInfo) {
        if (payInfo == null || payInfo.funds == null)
            return MoneyUtil.toBigDecimal(0.0);

        for (Fund fund : payInfo.funds) {
            // Only the first match counts; a null payInfo, a null fund list or no match all give
            // zero.
            if (fund.fundType == 402001L)
                return MoneyUtil.toBigDecimal(fund.money);
        }
        return MoneyUtil.toBigDecimal(0.0);
    }
}
