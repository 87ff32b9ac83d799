/*
 * Response wrapper whose only content is a list of ToeflTestTime entries.
 */
package com.valdeza.seat.model.bas.dto;

import com.valdeza.seat.entity.toefl.bas.ToeflTestTime;

import java.util.List;

public class ToeflTestTimeResp {
	public List<ToeflTestTime> testList;
}
