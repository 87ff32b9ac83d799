/*
 * Request that identifies one registration record by its ID alone.
 */
package com.valdeza.seat.model.reg.dto;

public class RegInfoReq {
    public long regid;//报名记录ID
}
