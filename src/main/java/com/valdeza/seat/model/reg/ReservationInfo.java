/*
 * Groups a count with a test code, a counter name and a center country code.
 */
package com.valdeza.seat.model.reg;

public class ReservationInfo {

    public int count;
    public String testCode;
    public String counterName;
    public String centCountryCode;

}
