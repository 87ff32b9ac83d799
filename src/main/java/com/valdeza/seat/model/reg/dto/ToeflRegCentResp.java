/*
 * Response wrapping the list of TOEFL test centers found by a center query.
 */
package com.valdeza.seat.model.reg.dto;

import com.valdeza.seat.entity.toefl.bas.ToeflCentListEntity;

import java.util.List;

public class ToeflRegCentResp  {

    public List<ToeflCentListEntity> centList;// TOEFL考试中心信息
}
