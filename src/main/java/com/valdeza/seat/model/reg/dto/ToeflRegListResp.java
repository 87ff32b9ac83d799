/*
 * TOEFL registration list reply with its own return code and message beside the records.
 */
package com.valdeza.seat.model.reg.dto;

import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;

import java.util.List;

public class ToeflRegListResp {
    public int rtnCode;
    public String rtnMsg;

    public List<ToeflRegInfo> registList;

}
