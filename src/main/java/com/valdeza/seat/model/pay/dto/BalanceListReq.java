/*
 * Page request for a user's balance records; page starts at 1 and size at 10 unless the caller
 * sets them.
 */
package com.valdeza.seat.model.pay.dto;

public class BalanceListReq {
    public int page = 1;
    public int size = 10;
    public String userId;
}
