/*
 * Response wrapper whose only content is a list of Dict entries.
 */
package com.valdeza.seat.model.bas.dto;

import com.valdeza.seat.model.bas.Dict;

import java.util.List;

public class DictResp {
	public List<Dict> dictList;
}
