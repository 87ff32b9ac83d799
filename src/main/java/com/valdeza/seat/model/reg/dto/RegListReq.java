/*
 * Request listing a user's registration records for one test code.
 */
package com.valdeza.seat.model.reg.dto;

public class RegListReq {
    public long userID;// 用户ID
    public String testCode;// 考试代码

}
