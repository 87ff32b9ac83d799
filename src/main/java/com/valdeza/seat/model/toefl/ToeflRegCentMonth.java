package com.valdeza.seat.model.toefl;

/**
 *
 * <li>注册年月考点信息
 */
public class ToeflRegCentMonth {

    /** 考试年月 */
    public String testMonth;

    /** 所属省份 */
    public long regProvin;

    /** 国别:102是国内 103是国际 */
    public String category;

    /** 考试名称 */
    public String regName;

    /** 可报名数 */
    public int numCan;

    /** 总容量 */
    public int numAll;

}
