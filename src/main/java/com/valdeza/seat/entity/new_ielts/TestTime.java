/*
 * Holds a string array testList and three status strings.
 */
package com.valdeza.seat.entity.new_ielts;

import java.util.Arrays;

public class TestTime {
    public String[] testList;
    public String rtnCode;
    public String rtnOrgStatus;
    public String rtnMsg;

    @Override
    public String toString() {
        // testList is printed under the label centDate, so log text differs from the field name.
        // Arrays.toString shows the array contents.
        return "TestTime{" +
                "centDate=" + Arrays.toString(testList) +
                ", rtnCode='" + rtnCode + '\'' +
                ", rtnOrgStatus='" + rtnOrgStatus + '\'' +
                ", rtnMsg='" + rtnMsg + '\'' +
                '}';
    }
}
