package com.valdeza.seat.model.bas;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * SAT辅助表，名称翻译
 * 用于SAT辅助属性的显示
 */
@Table(name = "sat_dict")
public class Dict {

    /**
     * 该表的主键
     */
    @Column(name = "ID", isId = true)
    public int id;

    /**
     * 辅助名称的id，无自增长
     */
    @Column(name = "DICT_ID", autoGen = false)
    public long dictID;

    /**
     * 所属考试的代码
     */
    @Column(name = "BASE_CODE")
    public String baseCode;

    /**
     * 名称的代码
     */
    @Column(name = "DICT_CODE")
    public String dictCode;

    /**
     * 名称,翻译
     */
    @Column(name = "DICT_NAME")
    public String dictName;

    /**
     * 名称所属的层级，用于分离树型结构的名称
     */
    @Column(name = "BASE_LEVEL")
    public String baseLevel;

    /**
     * 名称排序，用于UI界面显示
     */
    @Column(name = "BASE_SORT",autoGen = false)
    public int sort;


    /**
     * 上级ID
     */
    @Column(name = "UP_ID")
    public String upId;

    /**
     * 更新时间，同步用到
     */
    @Column(name = "TIME_UPDATE")
    public String timeUpdate;
}
