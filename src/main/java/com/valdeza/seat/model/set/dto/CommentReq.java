package com.valdeza.seat.model.set.dto;

public class CommentReq {

//    pageCount 每页取多少条(Integer)
    public int pageCount;
//    startIndex 第几页(Integer)
    public int startIndex;
}
