/*
 * Holds a time, a single provionList string, an int testTp and a testSubject. toString prints all
 * four, with the strings quoted.
 */
package com.valdeza.seat.entity.new_ielts;

public class ProvListRes {
    public String time;
    public String provionList;
    public int testTp;
    public String testSubject;

    @Override
    public String toString() {
        return "ProvListRes{" +
                "time='" + time + '\'' +
                ", provionList='" + provionList + '\'' +
                ", testTp=" + testTp +
                ", testSubject='" + testSubject + '\'' +
                '}';
    }
}
