/*
 * Extends BaseEvent with a single int isRepeat value.
 */
package com.valdeza.seat.model.grab.dto;

import com.valdeza.seat.model.newuserinfo.user.BaseEvent;

public class OrderRepeatResponse extends BaseEvent {
    public int isRepeat;
}
