/*
 * Holds a return code, a message and a list of coupons as public fields.
 */
package com.valdeza.seat.entity.pay;

import java.util.List;

public class CouponListResp {
    public int rtnCode;
    public String rtnMsg;
    public List<Coupon> rtnResult;
}
