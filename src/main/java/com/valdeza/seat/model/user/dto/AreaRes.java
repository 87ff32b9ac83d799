/*
 * Returns the full province list in data, each province holding its cities and their areas.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.BaseResponse;
import com.valdeza.seat.model.user.ProvinceInfo;

import java.util.List;

/**
 * 手机端接口API数据实体模型：<br>
 * 省市区信息响应DTO
 */
public class AreaRes extends BaseResponse {

    public List<ProvinceInfo> data;
}
