/*
 * Response pairing the list of test centers with the list of dates offered for registration.
 */
package com.valdeza.seat.model.reg.dto;

import com.valdeza.seat.model.reg.CenterListEntity;
import com.valdeza.seat.model.reg.DateListEntity;

import java.util.List;

public class RegCentResp {
    public List<CenterListEntity> centerList;// 中心信息
    public List<DateListEntity> dateList;// 时间信息
}
