/*
 * Returns one PersonCensus statistics object in data.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.user.PersonCensus;

/**登记录统计响应DTO*/
public class PersonCensusRes extends BaseResponse {
    public PersonCensus data;
}
