/*
 * Maps each row of table sat_school onto public fields through xUtils column annotations, holding
 * a school's code, name, country, address and update time.
 */
package com.valdeza.seat.model.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 学校信息
 */
@Table(name = "sat_school")
public class School {

    /**
     * isId makes ID the row's primary key.
     */
    @Column(name = "ID", isId = true)
    public int id;
    @Column(name = "SCH_CODE")
    public String schCode; //代码
    @Column(name = "SCH_NAME")
    public String schName; //名称
    @Column(name = "COUNTRY")
    public String country; //国家
    @Column(name = "ADR")
    public String adr; //地址
    @Column(name = "TIME_UPDATE")
    public String timeUpdate;
}
