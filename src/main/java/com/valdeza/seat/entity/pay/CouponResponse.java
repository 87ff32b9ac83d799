/*
 * Holds a return code, a message and a list of CouponData results.
 */
package com.valdeza.seat.entity.pay;

import java.util.List;

public class CouponResponse {
    public int rtnCode;
    public String rtnMsg;
    public List<CouponData> rtnResult;
}
