/*
 * Response that adds a list of TestTime entries to BaseResponse.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.entity.pay.BaseResponse;
import com.valdeza.seat.model.grab.TestTime;

import java.util.List;

public class TestTimeResponse extends BaseResponse {

    public List<TestTime> testList;
}
