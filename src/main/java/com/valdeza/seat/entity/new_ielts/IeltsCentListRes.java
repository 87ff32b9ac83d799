/*
 * Holds five public fields: time, regId, testTp, testSubject and userId. toString quotes every
 * string field and leaves the int testTp unquoted.
 */
package com.valdeza.seat.entity.new_ielts;

public class IeltsCentListRes {
    public String time;
    public String regId;
    public int testTp;
    public String testSubject;
    public String userId;

    @Override
    public String toString() {
        return "IeltsCentListRes{" +
                "time='" + time + '\'' +
                ", regId='" + regId + '\'' +
                ", testTp=" + testTp +
                ", testSubject='" + testSubject + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
