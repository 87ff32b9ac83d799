/*
 * Holds monthList and provList as single strings, not arrays, plus an int testTp and a
 * testSubject. toString prints all four.
 */
package com.valdeza.seat.entity.new_ielts;

public class TestTimeRes {
    public String monthList;
    public String provList;
    public int testTp;
    public String testSubject;

    @Override
    public String toString() {
        return "TestTimeRes{" +
                "monthList='" + monthList + '\'' +
                ", provList='" + provList + '\'' +
                ", testTp=" + testTp +
                ", testSubject='" + testSubject + '\'' +
                '}';
    }
}
