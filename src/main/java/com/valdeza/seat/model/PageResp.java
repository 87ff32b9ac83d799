/*
 * Paging values plus lastRowNum, kept as public ints without behavior.
 */
package com.valdeza.seat.model;

public class PageResp {

    public int hasEnable;

    public int pageNum;

    public int pageSize;

    public int lastRowNum;

}
