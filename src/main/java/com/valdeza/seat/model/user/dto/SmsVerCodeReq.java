/*
 * Holds a client code, code content and action module for an SMS code request.
 */
package com.valdeza.seat.model.user.dto;

public class SmsVerCodeReq {
    public String clientCode;
    public String content;
    public String actionModel;//行为模块，老师端传"com.valdeza.teacher"

    /**
     * Includes all three fields, and a null one prints as the text null, e.g. clientCode='null'.
     */
    @Override
    public String toString() {
        return "SmsVerCodeReq{" +
                "clientCode='" + clientCode + '\'' +
                ", content='" + content + '\'' +
                ", actionModel='" + actionModel + '\'' +
                '}';
    }
}
