/*
 * Maps one row of the table ielts_filterInfo_regioninfo through xUtils annotations, with one
 * column per field.
 */
package com.valdeza.seat.entity.new_ielts.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 雅思筛选的实体类
 */
@Table(name = "ielts_filterInfo_regioninfo")
public class Regioninfo {
    /**
     * isId marks id as the key column. Because id is an int, a new object holds 0 until it is set.
     */
    @Column(isId = true , name = "id")
    public int id;

    @Column(name = "REG_ID")
    public String regId;

    @Column(name = "CENT_NAME")
    public String centName;

    @Column(name = "NUM_ALL")
    public String numAll;

    @Column(name = "MONTH")
    public String month;

    @Column(name = "AREA")
    public String area;
}
