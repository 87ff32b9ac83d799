package com.valdeza.seat.model.user;

/**平台用户信息*/
public class OsInfoReq {
    public String    ost;//操作系统类型(android,ios,ms)'
    public String    osv;//操作系统版本'
    public String    mt;//手机品牌及型号'
}
