/*
 * Request for a user's TOEFL registration records, identified by user ID alone.
 */
package com.valdeza.seat.model.reg.dto;

public class ToeflRegListReq {
    public long userId;
}
