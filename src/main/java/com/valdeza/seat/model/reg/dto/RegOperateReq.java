/*
 * Request pairing a user ID with the registration record to operate on.
 */
package com.valdeza.seat.model.reg.dto;

import com.valdeza.seat.model.reg.RegistInfo;

public class RegOperateReq {
    public long userid;
    public RegistInfo registInfo;// 报名记录信息
}
