/*
 * Asks for coupons using a numeric user id.
 */
package com.valdeza.seat.model.pay.dto;

public class GetCouponReq {
    public long userId;
}
