/*
 * Bundles a User, a BasStu record and the list of ActionReq action records to submit.
 */
package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.newuserinfo.user.BasStu;
import com.valdeza.seat.model.user.User;

import java.util.List;

/**
 * 手机端接口API数据实体模型：<br>
 * 用户更新接口请求DTO
 */
public class UserUpdateReq {
    public User user;
    public BasStu basStu;
    public List<ActionReq> actions;    //行为记录

}
