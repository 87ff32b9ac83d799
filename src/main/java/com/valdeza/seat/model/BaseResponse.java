/*
 * Carries a response's code, message and time as public strings, and toString prints all three.
 */
package com.valdeza.seat.model;

public class BaseResponse {
	public String code;
	public String msg;
	public String time;
	
	
	@Override
	public String toString() {
		return "BaseResponse{code='" + code + "', msg='" + msg + "', time='" + time + "'}";
	}
	
	
}
