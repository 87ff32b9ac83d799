/*
 * Holds an int testTp and a string testSubject, with no methods.
 */
package com.valdeza.seat.entity.new_ielts;

/**
 * 根据时间，地点，过滤某些条件请求时的提交的json格式对应的bean
 */

public class FilterInfoRes {

    public int testTp;
    public String testSubject;

}
