/*
 * Holds a message string, an int return code and a result string.
 */
package com.valdeza.seat.entity.pay;

public class BaseResponse {
    public String rtnMsg;// Msg
    public int rtnCode;
    public String rtnResult;// body
}
