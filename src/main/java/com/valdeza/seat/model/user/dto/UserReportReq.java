/*
 * Holds only the caption naming the score table.
 */
package com.valdeza.seat.model.user.dto;

public class UserReportReq {

    public String caption;    //成绩表名称：mark中的混搭
}
