/*
 * Response wrapper whose only content is a list of SatRegion records.
 */
package com.valdeza.seat.model.bas.dto;

import com.valdeza.seat.entity.sat.bas.SatRegion;

import java.util.List;

public class RegionResp {
	public List<SatRegion> regionList;
}
