package com.valdeza.seat.model.set.dto;

import com.valdeza.seat.model.user.StuInfo;
import com.valdeza.seat.model.user.dto.ActionReq;

import java.util.List;

public class TargetReq {
    public StuInfo stu;

    public List<ActionReq> actions;
}
