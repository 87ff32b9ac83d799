/*
 * Fields a client sends to have its app version checked.
 */
package com.valdeza.seat.model.user;

public class CheckVerReq {
    public String  appCode;//应用代码（如应用代码不存在将返回错误代码）'
    public int  verNum;//版本号'
    public String   verCode;//版本代码'
    public String   sysVer;//系统版本（如有系统版本，将先校验版本，不通过的返回错误代码）'
}
