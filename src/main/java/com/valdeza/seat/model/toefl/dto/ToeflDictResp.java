/*
 * Returns a list of ToeflDict entity rows as the dictionary response.
 */
package com.valdeza.seat.model.toefl.dto;

import com.valdeza.seat.entity.toefl.bas.ToeflDict;

import java.util.List;

/**
 * Toefl字典返回
 */
public class ToeflDictResp {

    public List<ToeflDict> dictList;
}
