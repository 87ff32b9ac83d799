/*
 * Defines the SQLite schema of the local database as constants: column-name strings and a CREATE
 * TABLE statement for each of three tables, user, message and message category. Each nested
 * interface builds its SQL from its own column constants, so renaming a constant changes both the
 * schema and every query that uses it. The shared user-id column is declared once at the top and
 * reused by all three tables, tying their rows to a user. The statements only create tables that
 * are missing.
 */
package com.valdeza.seat.db;

import android.provider.BaseColumns;

/**
 * ISAT数据库列名定义接口类
 * 
 */
public interface ISATColumns extends BaseColumns{
	/**
	 * Shared by every table below; in USER it is UNIQUE, while MESSAGE and MESSAGE_CATEGORY leave
	 * it plain so one user can own many rows.
	 */
	public static final String COL_USER_ID = "USER_ID";

	/**
	 * Columns of the USER table; the names here and CREATE_TABLE_SQL below must stay in step,
	 * since the statement is built from these constants.
	 */
	public interface UserTable {
		public static final String TABLE_NAME = "USER";
		/**
		 * Written as _ID rather than the _id of BaseColumns; SQLite column names are
		 * case-insensitive, so both refer to the same column.
		 */
		public static final String CL_ID = "_ID";
		public static final String CL_EMAIL = "EMAIL"; // 邮箱
		public static final String CL_MOBILE = "MOBILE"; // 手机号码
		public static final String CL_NAME = "NAME"; // 姓名
		/**
		 * Stored in a VARCHAR(2) column, which has TEXT affinity, so an integer 1 written here
		 * comes back as the text "1".
		 */
		public static final String CL_SEX = "SEX"; // 性别0：为女 1：为男
		public static final String CL_CITY = "CITY"; // 城市
		public static final String CL_BIRTHDAY = "BIRTHDAY"; // 生日
		public static final String CL_DESP = "DESP"; // 描述
		public static final String CL_ADDRESS = "ADDRESS"; // 地址
		public static final String CL_CREATETIME = "CREATETIME"; 
		public static final String CL_TIME_UPDATE = "TIME_UPDATE"; 
		public static final String CL_QQID = "QQID"; // QQID
		public static final String CL_QQ = "QQ"; // QQ
		public static final String CL_PHOTO_URL = "PHOTO_URL"; // 上传的头像保存删除的相对路径
		public static final String CL_STATE = "STATE"; // 状态
		public static final String CL_IS_ADMIN = "IS_ADMIN"; // 是否系统管理员
		public static final String CL_IS_STU = "IS_STU"; // 是否是学生 0：为老师，
															// 1：为学生
		public static final String CL_IS_TECH = "IS_TECH"; // 认证类型
		public static final String CL_REG_PRO = "REG_PRO"; // 注册的省编号
		public static final String CL_REG_CITY = "REG_CITY"; // 注册的市编号
		public static final String CL_REG_COUNTRY = "REG_COUNTRY"; // 注册县编号
		public static final String CL_REG_CODE = "REG_CODE"; // 区域全码
		public static final String CL_SESSION = "SESSIONID"; // 登录的唯一认证码
		public static final String CL_NAME_NICK = "NAME_NICK"; // 昵称
		public  static final String CL_REG_PATH = "REG_PATH"; // 注册路径
		public static final String CL_SCHOOL = "SCHOOL"; // 学校信息
		public static final String CL_TOKEN = "TOKEN";
		public static final String CL_TARGET = "TARGET"; // 学习目标
		public static final String CL_LATEST_SCORE = "LATEST_SCORE"; // 最新成绩
		public static final String CL_NOW_TRAINING_AGENCY = "TRAINING_AGENCY"; // 当前所在培训机构
		/**
		 * Declared LONG in the SQL, which SQLite gives NUMERIC affinity, so a numeric timestamp is
		 * stored as an integer rather than text.
		 */
		public static final String CL_NEXT_EXAM_TIME = "NEXT_EXAM_TIME"; //下次考试时间戳
		public static final String CL_SIGNATURE="CL_SIGNATURE";
		
		
		/**
		 * Brackets quote each identifier, which SQLite accepts. IF NOT EXISTS makes a rerun on an
		 * existing database do nothing, so a column added to this string never reaches a table
		 * already created. VARCHAR(n) only sets TEXT affinity and SQLite does not enforce the
		 * length, so a 40-character nickname fits in VARCHAR(17). UNIQUE on USER_ID still allows
		 * several rows whose USER_ID is NULL.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS ["
				+ TABLE_NAME
				+ "] ("
				+ "["
				+ CL_ID
				+ "] INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "["
				+ COL_USER_ID
				+ "] VARCHAR(20)  UNIQUE NULL," // 用户ID
				+ "["
				+ CL_EMAIL
				+ "] VARCHAR(128)  NULL,"
				+ "["
				+ CL_MOBILE
				+ "] VARCHAR(32)  NULL,"
				+ "["
				+ CL_NAME
				+ "] TEXT  NULL,"
				+ "["
				+ CL_BIRTHDAY
				+ "] VARCHAR(32)  NULL,"
				+ "["
				+ CL_SEX
				+ "] VARCHAR(2)  NULL,"
				+ "["
				+ CL_CITY
				+ "] TEXT  NULL,"
				+ "["
				+ CL_DESP
				+ "] TEXT  NULL,"
				+ "["
				+ CL_ADDRESS
				+ "] TEXT  NULL,"
				+ "["
				+ CL_CREATETIME
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_TIME_UPDATE
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_QQID
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_QQ
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_PHOTO_URL
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_STATE
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_IS_ADMIN
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_IS_STU
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_IS_TECH
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_REG_PRO
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_REG_CITY
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_REG_COUNTRY
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_REG_CODE
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_SESSION
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_NAME_NICK
				+ "] VARCHAR(17)  NULL,"
				+ "["
				+ CL_REG_PATH
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_SCHOOL
				+ "] VARCHAR(17)  NULL,"+"["
				+ CL_TOKEN
				+ "] TEXT  NULL"
				+ " ,"
				+ "["
				+ CL_TARGET
				+ "] INTEGER ,"
				+ "["
				+ CL_LATEST_SCORE
				+ "] INTEGER,"
				+ "["
				+ CL_NOW_TRAINING_AGENCY
				+ "] VARCHAR(17) NULL,"
				+ "["
				+ CL_NEXT_EXAM_TIME
				+ "] LONG ,"
				+ "["
				+ CL_SIGNATURE
				+ "] VARCHAR(100) NUll )";
	}

	/**
	 * Holds individual messages; MSG_ID is the only unique column, so inserting a second row with
	 * the same MSG_ID fails unless the insert uses a conflict rule such as replace or ignore,
	 * while MSG_CID may repeat.
	 */
	public interface MessageTable {
		public static final String TABLE_NAME = "MESSAGE";
		public static final String CL_ID = "_ID";
		public static final String CL_TYPE = "MSG_TYPE";
		public static final String CL_CID = "MSG_CID"; // 消息ID
		public static final String CL_TITLE = "MSG_TITLE"; // 消息标题
		public static final String CL_CONTENT = "MSG_CONTENT"; // 消息内容
		public static final String CL_DATE = "MSG_DATE"; // 发布时间
		public static final String CL_INDEX = "MSG_INDEX"; // 图片标记其他不确定因素
		public static final String CL_URL = "MSG_URL"; // 链接地址
		public static final String CL_SENDER = "MSG_SENDER"; // 消息发送者
		public static final String CL_SENDER_NAME = "MSG_SENDER_NAME"; // 消息发送者昵称
		public static final String CL_SENDER_ICON = "MSG_SENDER_ICON"; // 消息发送者图标
		public static final String CL_ISREAD = "MSG_IS_READ"; // 是否已读，如果是删除消息，默认已读，消息列表不显示
		public static final String CL_MESSAGE_ID = "MSG_ID"; // 消息ID
		/**
		 * Columns appear in a different order here than the constants above, so queries should
		 * name columns rather than rely on their position.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS ["
				+ TABLE_NAME
				+ "] ("
				+ "["
				+ CL_ID
				+ "] INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "["
				+ COL_USER_ID
				+ "] VARCHAR(20)  NULL,"
				+ "["
				+ CL_TITLE
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_CONTENT
				+ "] VARCHAR(300)  NULL,"
				+ "["
				+ CL_DATE
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_INDEX
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_URL
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_MESSAGE_ID
				+ "] VARCHAR(100) UNIQUE NULL,"
				+ "["
				+ CL_SENDER
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_CID
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_SENDER_NAME
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_SENDER_ICON
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_ISREAD
				+ "] INTEGER  NULL ,"
				+ "["
				+ CL_TYPE
				+ "] VARCHAR(50)  NULL )";
	}

	/**
	 * One summary row per message category, carrying the latest message id and an unread count; no
	 * column is UNIQUE, so the schema itself allows duplicate category rows for a user.
	 */
	public interface MessageCategoryTable {
		public static final String TABLE_NAME = "MESSAGE_CATEGORY";
		public static final String CL_ID = "_ID";
		public static final String CL_CONTENT = "MSG_CATEGORY_CONTENT";
		public static final String CL_DATE = "MSG_CATEGORY_DATE";
		public static final String CL_INDEX = "MSG_CATEGORY_INDEX";// 图表名
		public static final String CL_TITLE = "MSG_CATEGORY_TITLE";
		public static final String CL_TYPE = "MSG_CATEGORY_TYPE";
		/**
		 * INTEGER with no default, so a row inserted without this value holds NULL rather than 0.
		 */
		public static final String CL_UN_READ_NUMBER = "MSG_CATEGORY_UN_READ_NUM";
		public static final String CL_URL = "MSG_CATEGORY_URL";
		public static final String CL_SENDER = "MSG_CATEGORY_SENDER"; // 消息发送者
		public static final String CL_SENDER_NAME = "MSG_CATEGORY_SENDER_NAME"; // 消息发送者昵称
		public static final String CL_SENDER_ICON = "MSG_CATEGORY_SENDER_ICON"; // 消息发送者图标
		public static final String CL_LAST_MSGID = "MSG_LAST_MSGID"; // 消息ID
		/**
		 * Built the same way as the other two statements, with the same create-only and
		 * unenforced-length behaviour.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS ["
				+ TABLE_NAME
				+ "] ("
				+ "["
				+ CL_ID
				+ "] INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "["
				+ COL_USER_ID
				+ "] VARCHAR(20)  NULL,"
				+ "["
				+ CL_TITLE
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_CONTENT
				+ "] VARCHAR(300)  NULL,"
				+ "["
				+ CL_URL
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_DATE
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_SENDER
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_SENDER_NAME
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_SENDER_ICON
				+ "] VARCHAR(100)  NULL,"
				+ "["
				+ CL_INDEX
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_LAST_MSGID
				+ "] VARCHAR(50)  NULL,"
				+ "["
				+ CL_UN_READ_NUMBER
				+ "] INTEGER ,"
				+ "["
				+ CL_TYPE
				+ "] VARCHAR(50)  NULL )";
	}

}
