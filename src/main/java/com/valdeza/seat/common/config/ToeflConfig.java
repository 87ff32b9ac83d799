/*
 * Defines preference key strings for TOEFL data: timestamp keys for region, centre, score,
 * dictionary and test-time data, a first-use flag, province and month keys, a second set recording
 * when each data set was last updated, a registration id key and an interval of 60 * 1000.
 */
package com.valdeza.seat.common.config;

public interface ToeflConfig {
    public static final String PREFERENCES_KEY_TOEFL_REGION = "toefl_region_time_stamp";

    public static final String PREFERENCES_KEY_TOEFL_CENT = "toefl_cent_time_stamp";

    public static final String PREFERENCES_KEY_TOEFL_SCORE = "toefl_score_time_stamp";

    public static final String PREFERENCES_KEY_TOEFL_DICT = "toefl_dict_time_stamp";

    public static final String PREFERENCES_KEY_TOEFL_TEST_TIME = "toefl_test_time_stamp";

    public static final String PREFERENCES_KEY_TOEFL_FIRST = "toefl_first";

    public static final String PREFERENCES_KEY_TOEFL_NUM_SUCCESS = "toefl_test_num_success";

    public static final String PREFERENCES_KEY_TOEFL_PROVINCES = "toefl_provinces";

    public static final String PREFERENCES_KEY_TOEFL_MONTHS = "toefl_months";


    // 上次更新时间
    public static final String PREFERENCES_KEY_TOEFL_REGION_LAST_TIME = "toefl_region_last_time";

    /**
     * Each last-update key is a separate entry from the matching time_stamp key above, so the two
     * values are stored and read independently.
     */
    public static final String PREFERENCES_KEY_TOEFL_CENT_LAST_TIME = "toefl_cent_last_time";

    public static final String PREFERENCES_KEY_TOEFL_DICT_LAST_TIME = "toefl_dict_last_time";

    public static final String PREFERENCES_KEY_TOEFL_TEST_TIME_LAST_TIME = "toefl_test_time_last_time";

    public static final String PREFERENCES_KEY_TOEFL_REG_LIST_LAST_TIME = "toefl_reg_list_last_time";

    public static final String PREFERENCES_KEY_TOEFL_REG_CENT_LAST_TIME = "toefl_reg_cent_last_time";
    public static final String PREFERENCES_KEY_TOEFL_REG_CENT_TOTAL_LAST_TIME = "toefl_reg_cent_total_last_time";

    public static final String REG_ID = "reg_id";

    /**
     * Evaluated at compile time to 60000; it is an int, so adding it to a long value widens it
     * without overflow.
     */
    public static final int TIME_INTERVAL = 60 * 1000;
}
