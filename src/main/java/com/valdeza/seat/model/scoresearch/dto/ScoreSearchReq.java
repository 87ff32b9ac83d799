/*
 * Score search request carrying the user's ID and a last-update time string.
 */
package com.valdeza.seat.model.scoresearch.dto;

public class ScoreSearchReq {
    /** 用户信息 */
    public long userid;

    /** 最后更新时间 */
    public String timeUpdate;
}
