package com.valdeza.seat.model.message;

import com.valdeza.seat.model.newuserinfo.user.BaseEvent;

import java.util.List;

/**
 * 通知项目与班务提醒项
 */

public class ToDoEvent extends BaseEvent {

    public List<ToDo> data;

    public ToDoEvent(int evenType){
        this.eventType = evenType;
    }
}
