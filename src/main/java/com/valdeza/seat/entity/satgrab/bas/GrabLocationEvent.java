/*
 * Carries an event type code, optionally with a message, as a plain mutable object; Choice_Refresh
 * is its one predefined type.
 */
package com.valdeza.seat.entity.satgrab.bas;

/**
 *  Grab seat event bus msg
 *
 */

public class GrabLocationEvent {
    public static final int Choice_Refresh= 101;



    public String message;
    public int eventType;


    public GrabLocationEvent(String message, int eventType) {
        this.message = message;
        this.eventType = eventType;
    }

    /**
     * Leaves message null, so receivers must allow for that.
     */
    public GrabLocationEvent(int eventType) {
        this.eventType = eventType;
    }
}
