/*
 * Response with a return code, a message, an int rtnOrgStatus and a list of IeltsRegInfoDetail.
 */
package com.valdeza.seat.model.ielts;

import java.util.List;

public class IeltsRegListResp {
    public int rtnCode;
    public String rtnMsg;

    public int rtnOrgStatus;

    public List<IeltsRegInfoDetail> registList;
}
