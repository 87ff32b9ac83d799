/*
 * Collects the string keys for cached seat data and stored timestamps, the exam-type codes and the
 * numeric order states; nothing here runs, and callers compare stored values against these
 * constants.
 */
package com.valdeza.seat.common.config;

/**
 * 考点配置模型定义常量类
 */
public interface SeatConfig {

    /**
     * 全国考点
     */
    public static final String KEY_REGION_CENT_DATA = "REGION_CENT";

    /**
     * 订单数据
     */
    public static final String KEY_ORDER_DATA = "ORDER_DATA";

    /**
     * 报名信息数据
     */
    public static final String KEY_REGIST_DATA = "REGIST_DATA";

    /**
     * 使用SharedPreferences存储，各种数据时间戳
     */
    public static final String PREFERENCES_KEY_REGION = "region_time_stamp";

    public static final String PREFERENCES_KEY_CENT = "cent_time_stamp";

    public static final String PREFERENCES_KEY_DICT = "dict_time_stamp";

    public static final String PREFERENCES_KEY_TEST_TIME = "test_time_stamp";

    public static final int TYPE_SAT_WITH_ESSAY = 1;//带作文的核心试

    public static final int TYPE_SAT_SUBJECT_TEST = 2;//科目测试

    public static final int TYPE_SAT = 3;//类型为核心试和科目测试（购买单个核心试）

    /**
     * Default value for the timestamp keys above; in yyyy-MM-dd form a date this early sorts
     * before any real date when compared as a string.
     */
    public static final String DEFAULT_TIME_STAMP = "1900-01-01";//时间戳，默认的时间字符串

    /**
     * Order state codes cover 0 to 8 but are declared out of numeric order; state 1 (grabbing) is
     * declared last.
     */
    public static final int ORDER_STATE_UNPAID = 0;//未支付

    public static final int ORDER_STATE_CHANGE_CENT = 3;//补退考点

    public static final int ORDER_STATE_RESERVATION = 2;//预约中

    public static final int ORDER_STATE_SUCCESS = 4;//报名成功

    public static final int ORDER_STATE_REFUNDED = 5;//退款完成

    public static final int ORDER_STATE_CANCELING = 6;//取消中

    public static final int ORDER_STATE_DEADLINE_REFUND = 7;//已截止，退款中

    public static final int ORDER_STATE_FAIL = 8;//报名失败

    /**
     * Same value as ORDER_STATE_UNPAID.
     */
    public static final int orderState = 0;

    public static final int ORDER_STATE_GRAB_ING = 1;//抢单中
}
