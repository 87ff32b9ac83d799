/*
 * Wraps the chart data of a user report in BaseResponse.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

public class UserReportResp extends BaseResponse {
    public UserReportRespData data;

}
