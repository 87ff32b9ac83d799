/*
 * Returns the list of ToeflScore records for a score query.
 */
package com.valdeza.seat.model.toefl.dto;

import com.valdeza.seat.model.toefl.ToeflScore;

import java.util.List;

/**
 * TOEFL查询成绩返回
 */
public class ToeflScoreResp {

    public List<ToeflScore> scoreList;
}
