/*
 * TOEFL center query: user ID, province and month lists as strings, and a same-province flag.
 */
package com.valdeza.seat.model.reg.dto;

public class ToeflRegCentReq {

    /** 用户ID */
    public Long userId;

    /** 考点省ID */
    public String provList;

    /** 是否本省考生 */
    public int status;

    /** 月份信息列表 */
    public String monthList;

}
