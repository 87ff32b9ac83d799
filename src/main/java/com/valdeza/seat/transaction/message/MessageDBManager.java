package com.valdeza.seat.transaction.message;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.R;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.db.ISATColumns;
import com.valdeza.seat.db.provider.UserProvider;
import com.valdeza.seat.model.message.MessageCategory;
import com.valdeza.seat.model.message.MessageCenter;
import com.valdeza.seat.model.message.PushMessageResp;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageDBManager implements ISATColumns {

    private static final String TAG = MessageDBManager.class.getSimpleName();

    private static MessageDBManager instance = null;

    private ContentResolver resolver = null;

    private MessageDBManager() {
        this.resolver = ISATApplication.getInstance().getAppContext().getContentResolver();
        instance = this;
    }

    public static MessageDBManager getInstance() {
        if (instance == null) {
            instance = new MessageDBManager();
        }
        return instance;
    }

    /**
     * 获得未读消息数量
     * 
     * @return
     */
    public int getUnReadCount(String type) {

        int count = 0;
        Cursor cursor = null;
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        if (TextUtils.isEmpty(userId)) {
            return count;
        }
        String where = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(type)) {
            where = "USER_ID = ? and MSG_IS_READ = ? and MSG_TYPE = ?";
            selectionArgs = new String[] { userId, String.valueOf(1), type };
        } else {
            where = "USER_ID = ? and MSG_IS_READ = ?";
            selectionArgs = new String[] { userId, String.valueOf(0) };
        }

        try {
            cursor = resolver.query(UserProvider.MESSAGE_CONTENT_URI, null, where,
                    selectionArgs, null);
            count = cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return count;
    }

    /**
     * 获取某种类型的消息列表
     * 
     * @param type
     * @return
     */
    public List<MessageCenter> getMessageListByType(int type, String isRead) throws ExecWithErrorCode {
        Cursor cursor = null;
        List<MessageCenter> messageCenterList = null;
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String where = null;
        String[] selectionArgs = null;

        if (!TextUtils.isEmpty(isRead)) {
            where = "USER_ID = ? and MSG_TYPE = " + String.valueOf(type) + " and MSG_IS_READ = " + isRead;
            selectionArgs = new String[] { userId };
        } else {
            where = "USER_ID = ? and MSG_TYPE = " + String.valueOf(type);
            selectionArgs = new String[] { userId };
        }

        try {
            cursor = resolver.query(UserProvider.MESSAGE_CONTENT_URI, null, where,
                    selectionArgs, " MSG_DATE desc");
            messageCenterList = new ArrayList<MessageCenter>();
            while (cursor != null && cursor.moveToNext()) {
                MessageCenter messageCenter = cursor2Model(cursor);
                messageCenterList.add(messageCenter);
            }
        } catch (Exception e) {
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageCenterList;
    }
    
    /**
     * 获取某个索引的消息列表
     * 
     * @param index
     * @return
     */
    public List<MessageCenter> getMessageListByIndex(int index, String isRead) throws ExecWithErrorCode {
        Cursor cursor = null;
        List<MessageCenter> messageCenterList = null;
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String where = null;
        String[] selectionArgs = null;

        if (!TextUtils.isEmpty(isRead)) {
            where = "USER_ID = ? and MSG_INDEX = " + index + " and MSG_IS_READ = " + isRead;
            selectionArgs = new String[] { userId };
        } else {
            where = "USER_ID = ? and MSG_INDEX = " + index;
            selectionArgs = new String[] { userId };
        }

        try {
            cursor = resolver.query(UserProvider.MESSAGE_CONTENT_URI, null, where,
                    selectionArgs, " MSG_DATE desc");
            messageCenterList = new ArrayList<MessageCenter>();
            while (cursor != null && cursor.moveToNext()) {
                MessageCenter messageCenter = cursor2Model(cursor);
                messageCenterList.add(messageCenter);
            }
        } catch (Exception e) {
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageCenterList;
    }

    /**
     * 获取某种类型、某个CID的消息列表
     * 
     * @param type
     * @param cId
     * @return
     */
    public List<MessageCenter> getMessageListByType(int type, String cId, String isRead) throws ExecWithErrorCode {
        Cursor cursor = null;
        List<MessageCenter> messageCenterList = null;
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String where = null;
        String[] selectionArgs = null;

        if (!TextUtils.isEmpty(isRead)) {
            where = "USER_ID = ? and MSG_TYPE = " + type + " and MSG_CID= ?  and MSG_IS_READ = " + isRead;
            selectionArgs = new String[] { userId, cId };
        } else {
            where = "USER_ID = ?  and MSG_CID= ?  and MSG_TYPE = " + type;
            selectionArgs = new String[] { userId, cId };
        }

        try {
            cursor = resolver.query(UserProvider.MESSAGE_CONTENT_URI, null, where,
                    selectionArgs, " MSG_DATE desc");
            messageCenterList = new ArrayList<MessageCenter>();
            while (cursor != null && cursor.moveToNext()) {
                MessageCenter messageCenter = cursor2Model(cursor);
                messageCenterList.add(messageCenter);
            }
        } catch (Exception e) {
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageCenterList;
    }

    /**
     * Cursor to Model
     * 
     * @param cursor
     * @return
     */
    public MessageCenter cursor2Model(Cursor cursor) {
        MessageCenter messageCenter = new MessageCenter();
        messageCenter.isRead = cursor.getInt(cursor.getColumnIndex("MSG_IS_READ"));
        messageCenter.messageTitle = cursor.getString(cursor.getColumnIndex("MSG_TITLE"));
        messageCenter.messageDate = cursor.getString(cursor.getColumnIndex("MSG_DATE"));
        messageCenter.messageType = cursor.getInt(cursor.getColumnIndex("MSG_TYPE"));
        messageCenter.messageContent = cursor.getString(cursor.getColumnIndex("MSG_CONTENT"));
        messageCenter.messageId = cursor.getLong(cursor.getColumnIndex("MSG_ID"));
        messageCenter.userid = cursor.getString(cursor.getColumnIndex("USER_ID"));
        messageCenter.cid = cursor.getString(cursor.getColumnIndex("MSG_CID"));
        return messageCenter;
    }

    /**
     * 添加一条消息并更新消息分类，如果没有消息，就添加，有就更新未读消息 (处理个推消息)
     * 
     * @param pushMessage
     *            :个推推送消息体
     */
    public void addMessageAndUpdateCategory(PushMessageResp pushMessage) throws RemoteException,
            ExecWithErrorCode, OperationApplicationException {
        ArrayList<PushMessageResp> pushMessageList = new ArrayList<PushMessageResp>();
        pushMessageList.add(pushMessage);
        addBetchMessageAndUpdateCategory(pushMessageList);
    }

    /**
     * 添加N条消息并，更新消息分类
     * @param pushMessageList
     * @throws ExecWithErrorCode
     * @throws RemoteException
     * @throws OperationApplicationException
     */
    public void addBetchMessageAndUpdateCategory(List<PushMessageResp> pushMessageList) throws ExecWithErrorCode,
            RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        for (int i = pushMessageList.size() - 1; i >= 0; i--) {
            PushMessageResp pushMessageResp = pushMessageList.get(i);
            ops.clear();

            // 先删除消息
            String messageType = String.valueOf(pushMessageResp.y);
            MessageCategory category = MessageCategoryDBManager.getInstance()
                    .getUnReadMessageCategoryByType(messageType);
            ContentProviderOperation op = ContentProviderOperation
                    .newDelete(UserProvider.MESSAGE_CONTENT_URI)
                    .withSelection("MSG_ID= ? ",
                            new String[] { String.valueOf(pushMessageResp.id) }).build();
            ops.add(op);

            // 再添加个推消息
            op = ContentProviderOperation.newInsert(UserProvider.MESSAGE_CONTENT_URI)
                    .withValues(pushMessage2CntMessage(pushMessageResp)).build();
            ops.add(op);

            String where = null;
            String[] selectionArgs = null;
            where = "USER_ID = ? and MSG_CATEGORY_TYPE = ? ";
            selectionArgs = new String[] { userId, messageType };
            int unReadCount = 0;
            // 索引为1的消息：先删除对应的旧分类，再重新添加
            if(1 == Integer.valueOf(pushMessageResp.i)){
                // 删除上一条消息
                op = ContentProviderOperation
                        .newDelete(UserProvider.MESSAGE_CATEGORY_CONTENT_URI)
                        .withSelection("MSG_CATEGORY_INDEX = ? and MSG_LAST_MSGID = ? ",
                                new String[] { pushMessageResp.i, pushMessageResp.c }).build();
                ops.add(op);
                // 添加消息类型
                unReadCount = 1;
                op = ContentProviderOperation.newInsert(UserProvider.MESSAGE_CATEGORY_CONTENT_URI)
                        .withValues(MessageCategoryDBManager.getInstance().buildMessageCategoryCnt(pushMessageResp, unReadCount))
                        .build();
            }else if (category == null) {
                // 添加消息类型
                unReadCount = 1;
                op = ContentProviderOperation.newInsert(UserProvider.MESSAGE_CATEGORY_CONTENT_URI)
                        .withValues(MessageCategoryDBManager.getInstance().buildMessageCategoryCnt(pushMessageResp, unReadCount))
                        .build();
            } else {
                unReadCount = category.unReadCount + 1;
                // 更新消息类型
                op = ContentProviderOperation.newUpdate(UserProvider.MESSAGE_CATEGORY_CONTENT_URI)
                        .withSelection(where, selectionArgs)
                        .withValues(MessageCategoryDBManager.getInstance().buildMessageCategoryCnt(pushMessageResp, unReadCount))
                        .build();
            }
            ops.add(op);

            // 修改完成后，提交数据库操作
            resolver.applyBatch("com.valdeza.seat.user", ops);
        }
        ops.clear();
    }

    /**
     * 将个推接受的消息，转成本地数据库结构的ContentValues
     * 
     * @param pushMessageResp
     * @return
     */
    private ContentValues pushMessage2CntMessage(PushMessageResp pushMessageResp) {
        ContentValues cnt = new ContentValues();
        cnt.put("USER_ID",
                ISATPreferences.getInstance().getValueByKey("login_userid"));
        String messageTitle = "";
        if ("901".equals(pushMessageResp.i)) {
            messageTitle = ISATApplication.getInstance().getString(R.string.message_index_order);
        } else if ("902".equals(pushMessageResp.i)) {
            messageTitle = ISATApplication.getInstance().getString(R.string.message_index_cent);
        } else if ("903".equals(pushMessageResp.i)) {
            messageTitle = ISATApplication.getInstance().getString(R.string.message_index_refound);
        } else if ("904".equals(pushMessageResp.i)) {
            messageTitle = ISATApplication.getInstance().getString(
                    R.string.message_index_notifcation);
        }
        cnt.put("MSG_TITLE", messageTitle);
        cnt.put("MSG_CONTENT", pushMessageResp.t);
        if (!TextUtils.isEmpty(pushMessageResp.d)) {
            cnt.put("MSG_DATE", pushMessageResp.d);
        } else {
            cnt.put("MSG_DATE", TimeUtil.getTimeStrInSec(new Date()));
        }
        cnt.put("MSG_TYPE", pushMessageResp.y);
        cnt.put("MSG_IS_READ", String.valueOf(1));
        cnt.put("MSG_ID", pushMessageResp.id);
        cnt.put("MSG_URL", pushMessageResp.u);
        cnt.put("MSG_INDEX", pushMessageResp.i);
        // sender
        cnt.put("MSG_SENDER", pushMessageResp.s);
        cnt.put("MSG_SENDER_NAME", pushMessageResp.sn);
        cnt.put("MSG_SENDER_ICON", pushMessageResp.n);
        // cid
        cnt.put("MSG_CID", pushMessageResp.c);
        
        return cnt;
    }

    /**
     * 删除未读消息
     */
    public void deleteUnReadMessage() {
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        int count = resolver.delete(UserProvider.MESSAGE_CONTENT_URI,
                "USER_ID = ? and MSG_IS_READ =  1",
                new String[] { userId });
        LogUtil.i(TAG, "删除消息" + count);

    }

    /**
     * 修改一条消息的已读状态
     * 
     * @param messageId
     * @param isReadState
     *            没有读的 false ，读了true
     */
    public void updateReadByMsgId(long messageId, boolean isReadState) throws ExecWithErrorCode,
            RemoteException, OperationApplicationException {
        String where = null;
        String[] selectionArgs = null;
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        if (TextUtils.isEmpty(userId)) {
            where = "USER_ID is NULL";
        } else {
            where = "USER_ID = ? and MSG_ID= ? ";
            selectionArgs = new String[] { userId, String.valueOf(messageId) };
        }
        MessageCenter messageCenter = getMessageById(messageId);
        // 批量修改数据写库
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.clear();

        // 1、取得消息对应的消息类型
        MessageCategory category = MessageCategoryDBManager.getInstance()
                .getUnReadMessageCategoryByType(String.valueOf(messageCenter.messageType));

        // 2、 修改消息的读取状态
        ContentValues cValues = new ContentValues();
        cValues.put("MSG_IS_READ", isReadState ? 0 : 1);
        ContentProviderOperation op = ContentProviderOperation
                .newUpdate(UserProvider.MESSAGE_CONTENT_URI).withSelection(where, selectionArgs)
                .withValues(cValues).build();
        ops.add(op);

        if (category != null) {
            int unReadCount = 0;
            LogUtil.i(TAG, "当前消息类型category.unReadCount:" + category.unReadCount
                    + " isReadState：" + isReadState);
            if (isReadState) {
                unReadCount = category.unReadCount - 1;
                if (unReadCount < 0) {
                    unReadCount = 0;
                }
            } else {
                unReadCount = category.unReadCount + 1;
            }
            LogUtil.i(TAG, "修改后的未读条数:" + unReadCount);
            ContentValues cateogryValues = new ContentValues();
            cateogryValues.put("MSG_CATEGORY_UN_READ_NUM",
                    unReadCount);
            op = ContentProviderOperation
                    .newUpdate(UserProvider.MESSAGE_CATEGORY_CONTENT_URI)
                    .withSelection(
                            "USER_ID = ? and MSG_CATEGORY_TYPE = ? ",
                            new String[] { userId, String.valueOf(messageCenter.messageType) })
                            .withValues(cateogryValues).build();
            ops.add(op);
        }
        resolver.applyBatch("com.valdeza.seat.user", ops);
    }

    /**
     * 根据消息ID 获取消息的相关数据
     * @param messageId
     * @return
     * @throws ExecWithErrorCode
     */
    public MessageCenter getMessageById(long messageId) throws ExecWithErrorCode {
        Cursor cursor = null;
        MessageCenter messageCenter = null;
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String where = null;
        String[] selectionArgs = null;

        where = "USER_ID = ? and MSG_ID = " + messageId;
        selectionArgs = new String[] { userId };

        try {
            cursor = resolver.query(UserProvider.MESSAGE_CONTENT_URI, null, where,
                    selectionArgs, " MSG_DATE desc");
            if (cursor != null && cursor.moveToFirst()) {
                messageCenter = cursor2Model(cursor);
            }
        } catch (Exception e) {
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageCenter;
    }

    /**
     * 将该类型的消息设为已读，并更新分类中的未读条数
     * @param messageTpye
     * @param unReadCount :更新分类中的未读条数
     * @throws ExecWithErrorCode
     */
    public void clearUnReadNumber(int messageTpye, int unReadCount) throws ExecWithErrorCode {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        // 1、修改该类型的消息为已读
        ContentValues messageValues = new ContentValues();
        messageValues.put("MSG_IS_READ", 0);

        String messageUserAndMsgid = "USER_ID = ? and MSG_TYPE= ? ";
        String[] messageSelectionArgs = new String[] { userId, String.valueOf(messageTpye) };

        String categoryUserAndTypeAndMsgid = "USER_ID = ? and MSG_CATEGORY_TYPE = ? ";
        String[] categorySelectionArgs = new String[] { userId, String.valueOf(messageTpye) };

        ContentProviderOperation op = ContentProviderOperation.
                newUpdate(UserProvider.MESSAGE_CONTENT_URI)
                .withSelection(messageUserAndMsgid, messageSelectionArgs)
                .withValues(messageValues)
                .build();
        ops.add(op);

        // 2、修改分类中的未读消息条数
        ContentValues categoryValues = new ContentValues();
        categoryValues.put("MSG_CATEGORY_UN_READ_NUM", unReadCount);

        op = ContentProviderOperation
                .newUpdate(UserProvider.MESSAGE_CATEGORY_CONTENT_URI)
                .withSelection(
                        categoryUserAndTypeAndMsgid,
                        categorySelectionArgs)
                .withValues(categoryValues).build();
        ops.add(op);

        try {
            resolver.applyBatch("com.valdeza.seat.user", ops);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        }

    }
    /**
     * 将某条消息设为已读，并更新分类中的未读条数
     * @param messageTpye
     * @param msgId
     * @param unReadCount :更新分类中的未读条数
     * @throws ExecWithErrorCode
     */
    public void clearUnReadNumber(int messageTpye,String msgId, int unReadCount) throws ExecWithErrorCode {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        String userId = ISATPreferences.getInstance().getValueByKey("login_userid");
        // 1、修改该消息为已读
        ContentValues messageValues = new ContentValues();
        messageValues.put("MSG_IS_READ", 0);

        String messageUserAndMsgid = "USER_ID = ? and MSG_ID= ? ";
        String[] messageSelectionArgs = new String[] { userId, msgId};

        String categoryUserAndTypeAndMsgid = "USER_ID = ? and MSG_CATEGORY_TYPE = ? and MSG_LAST_MSGID = ?";
        String[] categorySelectionArgs = new String[] { userId, String.valueOf(messageTpye),msgId };

        ContentProviderOperation op = ContentProviderOperation.
                newUpdate(UserProvider.MESSAGE_CONTENT_URI)
                .withSelection(messageUserAndMsgid, messageSelectionArgs)
                .withValues(messageValues)
                .build();
        ops.add(op);

        // 2、修改分类中的未读消息条数
        ContentValues categoryValues = new ContentValues();
        categoryValues.put("MSG_CATEGORY_UN_READ_NUM", unReadCount);

        op = ContentProviderOperation
                .newUpdate(UserProvider.MESSAGE_CATEGORY_CONTENT_URI)
                .withSelection(
                        categoryUserAndTypeAndMsgid,
                        categorySelectionArgs)
                .withValues(categoryValues).build();
        ops.add(op);

        try {
            resolver.applyBatch("com.valdeza.seat.user", ops);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExecWithErrorCode("1", e.getMessage(), e);
        }

    }
}
