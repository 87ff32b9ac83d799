/*
 * Response that adds a list of FromGrabRegion entries to BaseResponse.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.grab.FromGrabRegion;

import java.util.List;

public class FromLocationResponse extends BaseResponse {

    public List<FromGrabRegion> regionList;
}
