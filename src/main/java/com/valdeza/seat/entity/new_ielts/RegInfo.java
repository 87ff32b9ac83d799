/*
 * Holds four string fields for one entry (regId, centName, numAll, month) and prints them all
 * quoted. numAll is kept as text, not as a number.
 */
package com.valdeza.seat.entity.new_ielts;

public class RegInfo {
    public String regId;
    public String centName;
    public String numAll;
    public String month;

    @Override
    public String toString() {
        return "RegInfo{" +
                "regId='" + regId + '\'' +
                ", centName='" + centName + '\'' +
                ", numAll='" + numAll + '\'' +
                ", month='" + month + '\'' +
                '}';
    }
}
