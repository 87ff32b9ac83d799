/*
 * Lazily created singleton over the xUtils database: save tags each message with the logged-in
 * user ID from preferences before storing, and getMessages reads back only that user's rows for
 * one MSG_INDEX.
 */
package com.valdeza.seat.data.message;

import android.text.TextUtils;

import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.db.RegisterDbManager;
import com.valdeza.seat.entity.toefl.bas.ToeflMessage;

import org.xutils.db.Selector;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的登录用户的推送消息（TOEFL_MESSAGE表）
 */
public class MessageStore {
    private static MessageStore instance;

    public static MessageStore getInstance() {
        if (instance == null) {
            instance = new MessageStore();
        }
        return instance;
    }

    private static String userId() {
        // Read on every call, so a change of login takes effect without rebuilding the store.
        return PreferenceHelper.getInstance().getString("login_userid");
    }

    /** 保存为登录用户的消息 */
    public void save(List<ToeflMessage> messages) {
        try {
            for (ToeflMessage message : messages) {
                message.userId = userId();
            }
            RegisterDbManager.getInstance().getDb().save(messages);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 某一栏目的消息，新的在前
     *
     * @param isRead "true"/"false"，为空时不限
     */
    public List<ToeflMessage> getMessages(String index, String isRead) {
        try {
            Selector<ToeflMessage> selector = RegisterDbManager.getInstance().getDb().selector(ToeflMessage.class)
                    .where("USER_ID", "=", userId()).and("MSG_INDEX", "=", index);
            if (!TextUtils.isEmpty(isRead)) {
                // Boolean.valueOf gives true only for "true" in any letter case; any other
                // non-empty text filters for unread messages.
                selector.and("MSG_IS_READ", "=", Boolean.valueOf(isRead));
            }
            // true means descending, so the newest MSG_DATE comes first.
            return selector.orderBy("MSG_DATE", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            // On DbException the caller gets an empty list.
            return new ArrayList<>();
        }
    }
}
