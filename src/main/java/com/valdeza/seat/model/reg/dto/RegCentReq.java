/*
 * Request for center listings, filtered by test code and an integer test type.
 */
package com.valdeza.seat.model.reg.dto;

public class RegCentReq {
    public String testCode;// 考试代码
    public int testType;// 获取测试类型
}
