/*
 * Request that sends only timeUpdate, the time the base data was last updated.
 */
package com.valdeza.seat.model.bas.dto;

public class BasInfoToeflReq {

	public String timeUpdate; //基础数据更新时间
}
