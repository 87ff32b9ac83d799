/*
 * Target request pairing a student record with a list of action requests to apply.
 */
package com.valdeza.seat.model.set.dto;

import com.valdeza.seat.model.newuserinfo.user.BasStu;
import com.valdeza.seat.model.user.dto.ActionReq;

import java.util.List;

public class TargetReq {
    public BasStu stu;

    public List<ActionReq> actions;
}
