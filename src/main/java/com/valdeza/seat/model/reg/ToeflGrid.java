/*
 * Pairs an int type with a test time string.
 */
package com.valdeza.seat.model.reg;

public class ToeflGrid {

    public int type;
    public String testTime;
}
