/*
 * Response wrapper whose only content is a list of ToeflRegion records.
 */
package com.valdeza.seat.model.bas.dto;

import com.valdeza.seat.entity.toefl.bas.ToeflRegion;

import java.util.List;

public class ToeflRegionResp {
	public List<ToeflRegion> regionList;
}
