package com.valdeza.seat.model.newuserinfo.user;

/**
 * 用户所属机构（登录结果中返回）
 */
public class Organization {
}
