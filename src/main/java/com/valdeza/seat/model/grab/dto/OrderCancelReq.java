/*
 * Request body for an order cancel that holds only the orderId.
 */
package com.valdeza.seat.model.grab.dto;

public class OrderCancelReq {

    public long orderId;
}
