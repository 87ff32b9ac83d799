/*
 * Maps one row of toefl_reg_cent_month. For a test month and a province code, a row records a
 * total count and a cancelled count. Fields are public and are also mirrored by plain getters and
 * setters.
 */
package com.valdeza.seat.entity.toefl.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 各中心报名和取消统计
 *
 */

@Table(name = "toefl_reg_cent_month")
public class ToeflRegCentMonthDB {

    @Column(name="ID",isId = true)
    public int id;

    @Column(name = "TEST_MONTH")
    public String testMonth;//报名月份

    /**
     * The province code is a long here, while ToeflCent keeps REG_PROVIN as a String.
     */
    @Column(name="REG_PROVIN")
    public long regProvin;//Province code

    @Column(name = "NUM_ALL")
    public int numAll;//统计的总的数量

    /**
     * Nothing here keeps numCan at or below numAll. The remaining count is derived by subtraction:
     * for example, 40 total and 5 cancelled leaves 35.
     */
    @Column(name = "NUM_CAN")
    public int numCan;//取消的数量


    //getters and setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTestMonth() {
        return testMonth;
    }

    public void setTestMonth(String testMonth) {
        this.testMonth = testMonth;
    }

    public long getRegProvin() {
        return regProvin;
    }

    public void setRegProvin(long regProvin) {
        this.regProvin = regProvin;
    }

    public int getNumAll() {
        return numAll;
    }

    public void setNumAll(int numAll) {
        this.numAll = numAll;
    }

    public int getNumCan() {
        return numCan;
    }

    public void setNumCan(int numCan) {
        this.numCan = numCan;
    }
}
