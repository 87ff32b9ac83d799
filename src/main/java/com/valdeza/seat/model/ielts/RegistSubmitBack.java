/*
 * Result of a registration submit: a return code and message, plus rtnOrgStatus and regId, both
 * held as strings.
 */
package com.valdeza.seat.model.ielts;

public class RegistSubmitBack {
    public int rtnCode;

    public String rtnMsg;

    public String rtnOrgStatus;

    public String regId;

    /**
     * Prints all four fields, quoting the string values; a null string prints as null.
     */
    @Override
    public String toString() {
        return "RegistSubmitBack{" +
                "rtnCode=" + rtnCode +
                ", rtnMsg='" + rtnMsg + '\'' +
                ", rtnOrgStatus='" + rtnOrgStatus + '\'' +
                ", regId='" + regId + '\'' +
                '}';
    }
}
