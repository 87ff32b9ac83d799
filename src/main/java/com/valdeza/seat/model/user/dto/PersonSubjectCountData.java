package com.valdeza.seat.model.user.dto;

public class PersonSubjectCountData {

    public long lasttime;    //做题时间ms
    public int numall;    //题数
    public int numsuc;    //正确数
    public String subject;    //科目

}
