/*
 * Holds two counts, one of SAT users and one of TOEFL users.
 */
package com.valdeza.seat.model.toefl.dto;

/**
 * 用户数量统计
 */
public class UserTotalResp {

    public int satUserNum;
    public int toeflUserNum;
}
