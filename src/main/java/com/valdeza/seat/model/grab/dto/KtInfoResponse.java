/*
 * Response that adds a single KtInfoDet to BaseResponse.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.grab.KtInfoDet;

public class KtInfoResponse extends BaseResponse {

    public KtInfoDet ktInfoDet;
}
