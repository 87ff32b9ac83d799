/*
 * Plain holder of paging request values as public int fields.
 */
package com.valdeza.seat.model;

public class PageReq {

    public int hasEnable;

    public int pageNum;

    public int pageSize;


}
