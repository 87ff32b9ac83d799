/*
 * Holds a long userId, a card id, a card number and a money amount as a string.
 */
package com.valdeza.seat.entity.pay;

public class WithDrawRequest {
    public long userId;
    public String cardId; // 提现卡号编号
    public String cardCode; // 提现卡号
    public String money;//取现金额
}
