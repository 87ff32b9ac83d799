/*
 * Maps one stored message in the TOEFL_MESSAGE table, tied to a user through USER_ID and flagged
 * as read or unread. A nested enum turns a message type code into display text. That lookup reads
 * strings from the application instance's resources, so the instance must already exist when it is
 * called.
 */
package com.valdeza.seat.entity.toefl.bas;

import android.content.Context;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "TOEFL_MESSAGE")//本地数据库表名
public class ToeflMessage{

    /**
     * _ID is the local primary key and is separate from MSG_ID.
     */
    @Column(name = "_ID",isId = true)//数据库信息_id
    public long _id;
    @Column(name = "MSG_ID")
    public long id;
    @Column(name = "MSG_TYPE")
    public int y;
    @Column(name = "MSG_INDEX")
    public String i;
    @Column(name = "MSG_TITLE")
    public String ti;
    @Column(name = "MSG_CONTENT")
    public String t;
    @Column(name = "MSG_URL")
    public String u;
    @Column(name = "MSG_SENDER")
    public long s;
    @Column(name = "MSG_SENDER_NAME")
    public String sn;
    @Column(name = "MSG_SENDER_ICON")
    public String n;
    @Column(name = "MSG_PAGE")
    public int p;
    @Column(name = "MSG_DATE")
    public String d;
    @Column(name = "MSG_IS_READ")
    public boolean isRead;
    @Column(name = "MSG_CID")
    public String c;
    /**
     * 所对应的用户ID
     */
    @Column(name = "USER_ID")
    public String userId;
    public enum MessageType{
    	  NOTIFICATION("921"),SEAT_TRACK("922");
        /**
         * code is private, so outside the enclosing class the code-to-text mapping is reached
         * through printMsg.
         */
        private String code;
        MessageType(String code) {
            this.code = code;
        }
        
        /**
         * 将消息type换成string
         * @param code 消息type
         * @return 对应的显示文字
         */
     	public static String printMsg(String code){
     		// code must not be null, because equals is called on it. "921" returns the
     		// notification string and "922" the test_location_track string. Any other value
     		// returns an empty string.
     		Context cxt=ISATApplication.getInstance();
     		if(code.equals(NOTIFICATION.code))
     			return cxt.getString(R.string.notification);
     		 else if(code.equals(SEAT_TRACK.code))
     			return cxt.getString(R.string.test_location_track);
     		else
     			return "";
     		
     	}
        
    }
}
