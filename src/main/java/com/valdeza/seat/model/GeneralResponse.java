/*
 * Holds a single public integer status value, with no behavior.
 */
package com.valdeza.seat.model;

/**
 * 基础返回
 *
 */
public class GeneralResponse {

    public int status;

}
