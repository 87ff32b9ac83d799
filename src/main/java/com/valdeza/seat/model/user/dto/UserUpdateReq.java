package com.valdeza.seat.model.user.dto;

import com.valdeza.seat.model.user.StuInfo;
import com.valdeza.seat.model.user.User;

import java.util.List;

/**
 * 手机端接口API数据实体模型：<br>
 * 用户更新接口请求DTO
 */
public class UserUpdateReq {
    public User user;
    public StuInfo basStu;
    public List<ActionReq> actions;    //行为记录

}
