/*
 * Response carrying a return code, a message, a separate rtnOrgStatus code and the list of
 * IeltsRegion cities.
 */
package com.valdeza.seat.model.ielts.dto;

import com.valdeza.seat.entity.ielts.bas.IeltsRegion;

import java.util.List;

/**
 * 雅思城市列表数据返回
 */
public class IeltsRegionDataResp {
    public int rtnCode;
    public String rtnMsg;
    public int rtnOrgStatus;
    public List<IeltsRegion> regionList;// 城市列表
}
