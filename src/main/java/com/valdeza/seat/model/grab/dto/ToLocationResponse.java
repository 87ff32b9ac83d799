/*
 * Response that adds a list of ToGrabRegion entries to BaseResponse.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.grab.ToGrabRegion;

import java.util.List;

public class ToLocationResponse extends BaseResponse {

    public List<ToGrabRegion> regionList;
}
