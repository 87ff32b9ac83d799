package com.valdeza.seat.model.scoresearch;

/**
 *
 * <li>TOEFL个人成绩信息
 */
public class ToeflUserScore   {

    /** 考试日期 */
    public String dateTest;
    /** 是否有分数(1-有, 0-没有) */
    public String hasScore;
    /** 成绩最后更新时间 */
    public String timeUpdate;

    /** 考点名称 */
    public String centName;
    /** 综合分数 */
    public String score;
    /** 听力分数 */
    public String scoreL;
    /** 阅读分数 */
    public String scoreR;
    /** 口语分数 */
    public String scoreS;
    /** 写作分数 */
    public String scoreW;
}
