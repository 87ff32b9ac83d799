/*
 * Request body that wraps one GrabOrderSubmitRequest in a single submitInfo field.
 */
package com.valdeza.seat.model.grab.dto;

public class GrabOrderSubmitInfoRequest {

    public GrabOrderSubmitRequest submitInfo;
}
