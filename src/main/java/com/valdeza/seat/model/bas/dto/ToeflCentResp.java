/*
 * Response wrapper whose only content is a list of ToeflCent centres.
 */
package com.valdeza.seat.model.bas.dto;

import com.valdeza.seat.entity.toefl.bas.ToeflCent;

import java.util.List;

public class ToeflCentResp {
	public List<ToeflCent> centList;
}
