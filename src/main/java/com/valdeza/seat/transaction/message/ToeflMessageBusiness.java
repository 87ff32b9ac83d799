/*
 * Stores and reads TOEFL messages in the local database for the logged-in user, whose id comes
 * from the "login_userid" preference, and reports read status to the server. A single lazily
 * created instance holds the database helper that every method uses. Lookups add optional filters
 * to one query, and database errors are logged or printed rather than thrown.
 */
package com.valdeza.seat.transaction.message;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.entity.toefl.bas.ToeflMessage;
import com.valdeza.seat.model.message.MessageFeedbackReq;
import com.valdeza.seat.network.NewHttpProxy;
import com.valdeza.seat.network.inteface.IMessage;
import com.valdeza.seat.transaction.base.BasToeflBusiness;
import com.valdeza.seat.util.LogUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ToeflMessageBusiness {

	private static final String TAG = ToeflMessageBusiness.class
			.getSimpleName();
	public static final int EVENT_SYNC_DATA = 0;

	private static ToeflMessageBusiness instance;

	private BasToeflBusiness mDBBusiness = BasToeflBusiness.getInstance();

	public static ToeflMessageBusiness getInstance() {
		if (instance == null) {
			instance = new ToeflMessageBusiness();
		}
		return instance;
	}

	/**
	 * Database errors are only logged, so callers cannot tell whether the rows were stored.
	 */
	public void addAll(List<ToeflMessage> messageList) {
		try {
			mDBBusiness.addAll(messageList);
		} catch (DbException e) {
			LogUtil.e(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * Matches the user id and MSG_INDEX, sorts by MSG_DATE, and returns an empty list rather than
	 * null if the query fails.
	 */
	public List<ToeflMessage> findMessageByIndex(String index, String isRead) {
		String userId = ISATPreferences.getInstance().getValueByKey(
				"login_userid");
		List<ToeflMessage> messageList = null;
		try {
			Selector selector = Selector.from(ToeflMessage.class).where("USER_ID", "=", userId)
					.and("MSG_INDEX", "=", index)
					.orderBy("MSG_DATE", true);
			// A null or empty isRead skips the read filter. Boolean.valueOf gives true only for
			// "true" in any case, so "1" selects unread messages.
			if(!TextUtils.isEmpty(isRead)){
				selector.and("MSG_IS_READ", "=", Boolean.valueOf(isRead));
			}
			messageList = mDBBusiness.queryAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
			messageList = new ArrayList<ToeflMessage>();
		}
		return messageList;
	}

	/**
	 * Several rows can share one MSG_ID, so this returns a list that may hold more than one row.
	 */
	public List<ToeflMessage> findMessageById(long messageId) {
		String userId = ISATPreferences.getInstance().getValueByKey(
				"login_userid");
		List<ToeflMessage> messageList = null;
		try {
			messageList = mDBBusiness
					.queryAll(Selector.from(ToeflMessage.class)
							.where("USER_ID", "=", userId).and("MSG_ID", "=", messageId));
		} catch (DbException e) {
			e.printStackTrace();
			messageList = new ArrayList<ToeflMessage>();
		}
		return messageList;
	}

    /**
     * 上传消息状态给服务器，并将本地消息标为已读
     */
    public void uploadMessageState(long msgId) {
        MessageFeedbackReq req = new MessageFeedbackReq();
        req.msgId = msgId;
        // 1 tells the server the message has been read.
        req.bRead = 1;
        try {
            // The server call comes first, so if it throws, the catch skips the local update.
            NewHttpProxy.getProxy(IMessage.class).messageBack(req);

            String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
            List<ToeflMessage> messages = mDBBusiness.queryAll(Selector.from(ToeflMessage.class).
                    where("USER_ID", "=", userId).
                    and("MSG_ID", "=", msgId));
            for (ToeflMessage message : messages) {
                message.isRead = true;
                mDBBusiness.update(message);
            }
            LogUtil.i(TAG, " 修改消息状态为已读  uploadMessageState" + msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAllSave() {
		try {
			// This query only feeds the log, which shows the number of distinct MSG_IDs.
			Cursor cursor = mDBBusiness.execQuery("select max(ID) from TOEFL_MESSAGE group by MSG_ID");
			if (cursor != null) {
				LogUtil.i(TAG, "count:" + cursor.getCount());
			}
			// Keeps the highest-ID row for each MSG_ID. For example, rows with ID 3 and ID 7 that
			// share MSG_ID 5 lose row 3.
			String countCor = "DELETE FROM TOEFL_MESSAGE WHERE ID not in (select max(ID) from TOEFL_MESSAGE group by MSG_ID)";
			mDBBusiness.execNonQuery(countCor);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}



}
