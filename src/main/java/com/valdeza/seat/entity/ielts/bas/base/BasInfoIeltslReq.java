/*
 * Holds one public string field, timeUpdate, with no methods or checks.
 */
package com.valdeza.seat.entity.ielts.bas.base;

public class BasInfoIeltslReq {
    public String timeUpdate;
}
