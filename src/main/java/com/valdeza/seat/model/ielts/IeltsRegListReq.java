/*
 * Request holding userId, testId and regId as longs for a registration list.
 */
package com.valdeza.seat.model.ielts;

public class IeltsRegListReq {
    public long userId;
    public long testId;
    public long regId;
}
