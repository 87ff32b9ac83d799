/*
 * SAT score search reply: return code, message and status as strings, plus the matching score
 * records.
 */
package com.valdeza.seat.model.scoresearch.dto;

import com.valdeza.seat.model.scoresearch.SatUserScore;

import java.util.List;

/**
 * <li>SAT考试成绩信息返回
 */
public class SatScoreSearchRes {

    /** 返回码 */
    public String rtnCode;

    /** 返回消息 */
    public String rtnMsg;

    /** 返回状态 */
    public String rtnOrgStatus;

    public List<SatUserScore> scoreList;
}
