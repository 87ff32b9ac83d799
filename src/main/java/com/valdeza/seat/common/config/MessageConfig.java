/*
 * Holds the numeric and string codes for message categories, exercise kinds and a boolean pair;
 * the values 4 and 5 each name two constants, so one number alone can't tell those apart.
 */
package com.valdeza.seat.common.config;

/**
 * 消息参数配置
 */
public interface MessageConfig {

	public static final int MESSAGE_SYSTEM_NOTIFICATION = 4;

	public static final int MESSAGE_HOMEWORK = 5;

	public static final int MESSAGE_HOT_ACTIVITY = 5;

	public static final int MESSAGE_EXAM_NEWS = 6;

	public static final int MESSAGE_STUDENT = 7;

	public static final int MESSAGE_PARENT = 8;

	public static final int MESSAGE_SCHOOL_MANAGE = 9;

	public static final int MESSAGE_TEACHER = 10;

	public static final String HOMEWORD_2400 = "701";

	public static final String HOMEWORD_1600 = "702";

	public static final int MESSAGE_EVERYDAY_EXERCIES = 1;

	public static final int MESSAGE_REAL_QUESTION = 2;

	public static final int MESSAGE_KNOWLEDGE_EXERCIES = 3;

	/**
	 * 
	 * 科目练习
	 */
	public static final int MESSAGE_SUBJECT_EXERCIES = 4;

	/**
	 * True is encoded as 0 and false as 1, so compare with these constants, not with zero.
	 */
	public static final int BOOLEAN_TRUE = 0;

	public static final int BOOLEAN_FALSE = 1;

}
