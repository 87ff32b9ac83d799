/*
 * Wraps a list of RegInfo entries with three status strings.
 */
package com.valdeza.seat.entity.new_ielts;

import java.util.List;

public class ProvList {
    public List<RegInfo> regoinInfo;
    public String rtnCode;
    public String rtnOrgStatus;
    public String rtnMsg;

    @Override
    public String toString() {
        // The label printed is regInfoList, not the field name regoinInfo, so log text will not
        // match the field.
        return "ProvList{" +
                "regInfoList=" + regoinInfo +
                ", rtnCode='" + rtnCode + '\'' +
                ", rtnOrgStatus='" + rtnOrgStatus + '\'' +
                ", rtnMsg='" + rtnMsg + '\'' +
                '}';
    }
}
