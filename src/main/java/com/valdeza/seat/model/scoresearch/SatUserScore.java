/*
 * Holds one SAT score record for a user with every field kept as a string as received, including
 * dates, subject names and scores. A toString renders all twelve fields on one line in declaration
 * order.
 */
package com.valdeza.seat.model.scoresearch;

/**
 * <li>SAT个人成绩信息
 */
public class SatUserScore   {
    // 考试代码
    public String testType;
    // 考试日期
    public String dateTest;
    // 是否有分数(1-有,0-没有)
    public String hasScore;
    // 成绩最后更新时间
    public String timeUpdate;

    /** A科成绩 */
    public String subA;
    /** B科成绩 */
    public String subB;
    /** C科成绩 */
    public String subC;

    /** A科分数 */
    public String scoreA;
    /** B科分数 */
    public String scoreB;
    /** C科分数 */
    public String scoreC;

    /**
     * Total and essay scores are strings like the per-subject scores, so an absent value stays
     * null rather than becoming zero.
     */
    public String scoreTotal;
    public String scoreEssay;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null field prints as the text null, so an
        // unset testType gives testType='null' while "A" gives testType='A'.
        return "SatUserScore{" +
                "testType='" + testType + '\'' +
                ", dateTest='" + dateTest + '\'' +
                ", hasScore='" + hasScore + '\'' +
                ", timeUpdate='" + timeUpdate + '\'' +
                ", subA='" + subA + '\'' +
                ", subB='" + subB + '\'' +
                ", subC='" + subC + '\'' +
                ", scoreA='" + scoreA + '\'' +
                ", scoreB='" + scoreB + '\'' +
                ", scoreC='" + scoreC + '\'' +
                ", scoreTotal='" + scoreTotal + '\'' +
                ", scoreEssay='" + scoreEssay + '\'' +
                '}';
    }
}
