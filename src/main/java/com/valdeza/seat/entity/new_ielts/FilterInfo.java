/*
 * Groups a string array of months, a list of CategoryInfo entries and three status strings.
 */
package com.valdeza.seat.entity.new_ielts;

import com.valdeza.seat.entity.new_ielts.bean.CategoryInfo;

import java.util.Arrays;
import java.util.List;

public class FilterInfo {
    public String[] monthList;
    public List<CategoryInfo> categoryinfo;
    public String rtnCode;
    public String rtnOrgStatus;
    public String rtnMsg;

    @Override
    public String toString() {
        // Arrays.toString is used because an array's own toString prints only its type and hash.
        // It also prints a null array as null.
        return "FilterInfo{" +
                "monthList=" + Arrays.toString(monthList) +
                ", categoryinfo=" + categoryinfo +
                ", rtnCode='" + rtnCode + '\'' +
                ", rtnOrgStatus='" + rtnOrgStatus + '\'' +
                ", rtnMsg='" + rtnMsg + '\'' +
                '}';
    }
}
