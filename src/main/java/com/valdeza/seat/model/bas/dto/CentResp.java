/*
 * Response wrapper whose only content is a list of SatCent centres.
 */
package com.valdeza.seat.model.bas.dto;

import com.valdeza.seat.entity.sat.bas.SatCent;

import java.util.List;

public class CentResp {
	public List<SatCent> centList;
}
