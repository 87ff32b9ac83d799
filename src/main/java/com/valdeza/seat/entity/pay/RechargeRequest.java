/*
 * Holds a userId, a money amount as a string, and rtnUrl.
 */
package com.valdeza.seat.entity.pay;

public class RechargeRequest {
    public String userId;
    public String money;// 充值金额
    public String rtnUrl;
}
