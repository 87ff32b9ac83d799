/*
 * Balance list reply whose rtnResult holds the total page count and the BalanceRecord items of the
 * current page.
 */
package com.valdeza.seat.model.pay.dto;

import com.valdeza.seat.model.BaseSeatResponse;

import java.util.List;

public class BalanceListResp extends BaseSeatResponse {

    public Data rtnResult;
    public class Data{
        public int totalPages;
        public List<BalanceRecord> content;
    }
}
