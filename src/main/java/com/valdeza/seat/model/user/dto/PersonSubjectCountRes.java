/*
 * Returns a list of per-subject question counts in data.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;

import java.util.List;

/**科目做题统计返回*/
public class PersonSubjectCountRes extends BaseResponse {

    public List<PersonSubjectCountData> data;

}
