/*
 * Carries a login request in public fields: a string bd, device platform details in QQos, and
 * account, password and social ids in QQuser.
 */
package com.valdeza.seat.model.user.dto;

public class QQLoginReq {
    public String bd;
    public QQos os;
    public QQuser user;


    /**平台用户信息*/
    public static class QQos {
        public String    ost;//操作系统类型(android,ios,ms)'
        public String    osv;//操作系统版本'
        public String    mt;//手机品牌及型号'
    }

    /**用户登录信息*/
    public static class QQuser {
        public String acQq;//QQ
        public String account;//登录账号,微信号
        public String pwd;//登陆密码
        public String wxid;//用户微信唯一ID
    }

}
