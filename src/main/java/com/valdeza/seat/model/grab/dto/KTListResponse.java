/*
 * Response that adds a list of IstKt entries, named lstKt, to BaseResponse.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.grab.IstKt;

import java.util.List;

public class KTListResponse extends BaseResponse {

    public List<IstKt> lstKt;
}
