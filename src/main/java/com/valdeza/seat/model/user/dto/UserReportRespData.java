/*
 * Pairs x-axis labels with named value series, and itself extends BaseResponse as well.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

import java.util.List;

public class UserReportRespData extends BaseResponse {
    public List<String> xlabel;
    public List<UserReportXDataSet> xDataSet;
}
