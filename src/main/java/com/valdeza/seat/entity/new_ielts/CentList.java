/*
 * Holds a list of IeltsCent entries plus three status strings. toString prints each field, the
 * list through its own toString, and a null field prints as null.
 */
package com.valdeza.seat.entity.new_ielts;

import com.valdeza.seat.entity.ielts.bas.IeltsCent;

import java.util.List;

public class CentList {
    public List<IeltsCent> centList;
    public String rtnCode;
    public String rtnOrgStatus;
    public String rtnMsg;

    @Override
    public String toString() {
        return "CentList{" +
                "centList=" + centList +
                ", rtnCode='" + rtnCode + '\'' +
                ", rtnOrgStatus='" + rtnOrgStatus + '\'' +
                ", rtnMsg='" + rtnMsg + '\'' +
                '}';
    }
}
