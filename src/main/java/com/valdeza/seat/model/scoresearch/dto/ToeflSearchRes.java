/*
 * TOEFL score search reply: return code, message and status as strings, plus the user's score
 * records.
 */
package com.valdeza.seat.model.scoresearch.dto;

import com.valdeza.seat.model.scoresearch.ToeflUserScore;

import java.util.List;

/**
 * <li>TOEFL考试成绩信息返回
 */
public class ToeflSearchRes  {

    /** 返回码 */
    public String rtnCode;

    /** 返回消息 */
    public String rtnMsg;

    /** 返回状态 */
    public String rtnOrgStatus;

    public List<ToeflUserScore> scoreList;
}
