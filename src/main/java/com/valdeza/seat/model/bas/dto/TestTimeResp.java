/*
 * Response wrapper whose only content is a list of SatTestTime entries.
 */
package com.valdeza.seat.model.bas.dto;

import com.valdeza.seat.entity.sat.bas.SatTestTime;

import java.util.List;

public class TestTimeResp {
	public List<SatTestTime> testList;
}
