/*
 * Maps one TOEFL score row to the xUtils database table toefl_score. Each public field is stored
 * in the column named by its @Column annotation, and id is the key column. The total and the four
 * section scores are ints, so a score never set reads as 0, not null. The getters and setters only
 * read and write the same public fields.
 */
package com.valdeza.seat.model.toefl;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *
 * <li>toefl成绩实体类
 */
@Table(name = "toefl_score")
public class ToeflScore  {

    /**
     * isId = true makes this the row key for xUtils, so two records with the same id refer to the
     * same row.
     */
    @Column(name = "ID", isId = true)
    public  int id;

    /**
     * USER_ID
     */
    @Column(name = "USER_ID")
    public  long userId;

    /**
     * TEST_ID
     */
    @Column(name = "TEST_ID")
    public  long testId;

    /**
     * SOURE 成绩数据来源
     */
    @Column(name = "SOURE")
    public  int source;

    /**
     * cent_code 考点代码
     */
    @Column(name = "CENT_CODE")
    public  String centCode;

    /**
     * cent_name 考点名称
     */
    @Column(name = "CENT_NAME")
    public  String centName;

    /**
     * ETSID 准考证号
     */
    @Column(name = "ETSID")
    public  String etsid;

    /**
     * ADDRESS 考点地址
     */
    @Column(name = "ADDRESS")
    public  String address;

    /**
     * SCORE 总分
     */
    @Column(name = "SCORE")
    public  int score;

    /**
     * SCORE_R 阅读成绩
     */
    @Column(name = "SCORE_R")
    public  int scoreR;

    /**
     * SCORE_L 听力
     */
    @Column(name = "SCORE_L")
    public  int scoreL;

    /**
     * SCORE_S 口语
     */
    @Column(name = "SCORE_S")
    public  int scoreS;

    /**
     * SCORE_W 写作
     */
    @Column(name = "SCORE_W")
    public  int scoreW;

    /**
     * REMARK 备注
     */
    @Column(name = "REMARK")
    public  String remark;

    /**
     * TIME_UPDATE 接口更新时间
     */
    @Column(name = "TIME_UPDATE")
    public  String timeUpdate;


    /**
     * Every accessor here reads or writes its public field directly with no checks, so a value set
     * through a field and one set through a setter end up the same.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    /**
     * source is stored in the column named SOURE, so database queries on this value must use that
     * column name.
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCentCode() {
        return centCode;
    }

    public void setCentCode(String centCode) {
        this.centCode = centCode;
    }

    public String getCentName() {
        return centName;
    }

    public void setCentName(String centName) {
        this.centName = centName;
    }

    public String getEtsid() {
        return etsid;
    }

    public void setEtsid(String etsid) {
        this.etsid = etsid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored total as is; nothing here derives it from scoreR, scoreL, scoreS and
     * scoreW.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScoreR() {
        return scoreR;
    }

    public void setScoreR(int scoreR) {
        this.scoreR = scoreR;
    }

    public int getScoreL() {
        return scoreL;
    }

    public void setScoreL(int scoreL) {
        this.scoreL = scoreL;
    }

    public int getScoreS() {
        return scoreS;
    }

    public void setScoreS(int scoreS) {
        this.scoreS = scoreS;
    }

    public int getScoreW() {
        return scoreW;
    }

    public void setScoreW(int scoreW) {
        this.scoreW = scoreW;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * timeUpdate is kept as a plain string; no date format is parsed or checked here.
     */
    public String getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(String timeUpdate) {
        this.timeUpdate = timeUpdate;
    }
}
