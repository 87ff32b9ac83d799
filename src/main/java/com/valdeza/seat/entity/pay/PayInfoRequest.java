/*
 * Holds a long userId and a payType that defaults to 1.
 */
package com.valdeza.seat.entity.pay;

//账户信息请求交互实体
public class PayInfoRequest {
    public int payType = 1;
    public long userId;
}
