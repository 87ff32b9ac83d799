/*
 * Runs data-sync requests off the caller's thread by posting coded messages to a private Handler
 * bound to the core service's download thread, where handleMessage sends each code to the matching
 * business singleton. The public sync methods only enqueue work. Any payload they are given
 * travels in msg.obj and is cast back to its type when handled. initCoreServiceHandler must run
 * before any sync call. Until it does, mHandler is null and each request is dropped without a log
 * entry.
 */
package com.valdeza.seat.transaction.sych;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.common.HandlerManager;
import com.valdeza.seat.model.set.dto.SuggestionReq;
import com.valdeza.seat.model.set.dto.SuggestionRes;
import com.valdeza.seat.model.set.dto.TargetReq;
import com.valdeza.seat.model.user.dto.UserUpdateReq;
import com.valdeza.seat.service.CoreService;
import com.valdeza.seat.transaction.AbstractBusiness;
import com.valdeza.seat.transaction.user.SuggestionBusiness;
import com.valdeza.seat.transaction.user.TargetSettingBusiness;
import com.valdeza.seat.transaction.user.UserBusiness;
import com.valdeza.seat.util.LogUtil;

public class SyncUpdateDataBusiness extends AbstractBusiness {

    /**
     * Log tag used by every log line in this class, including those in the inner handler.
     */
    private static final String TAG = "SyncUpdateDataBusiness";

    private static SyncUpdateDataBusiness instance = null;

    /**
     * Null until initCoreServiceHandler runs, so every public sync method checks it before
     * posting.
     */
    private SyncBusinessHandler mHandler;

    /**
     * Values of msg.what that handleMessage switches on; they must stay distinct, since equal
     * values would route to the same case.
     */
    private static final int EVENT_SYNC_USER_INFO = 7;
    private static final int EVENT_SYNC_TARGET_SUBMIT = 8;
    private static final int EVENT_SYNC_PERSON_EDIT = 10;
    private static final int EVENT_SYNC_MESSAGE_CENTER = 20;

    private static final int EVENT_SYNC_SEND_SUGGESTION = 12;

    private SyncUpdateDataBusiness() {

    }

    /**
     * The first call creates the single instance and later calls return that same object, so
     * handler state set by initCoreServiceHandler is shared by all callers.
     */
    public static SyncUpdateDataBusiness getInstance() {
        if (instance == null) {
            instance = new SyncUpdateDataBusiness();
        }
        return instance;
    }

    @Override
    public void initCoreServiceHandler(CoreService coreService) {
        // Binding to that thread's looper makes handleMessage run there, one message at a time in
        // posting order, rather than on whichever thread called a sync method.
        mHandler = new SyncBusinessHandler(coreService.getDownloadHandlerThread()
                .getLooper());
    }

    /**
     * A null or empty user id only logs and posts nothing; otherwise only the message-center event
     * is posted.
     */
    public void syncAllDataAsync() {

        final String userId = ISATApplication.getUserId_2();
        if (TextUtils.isEmpty(userId)) {
            LogUtil.i(TAG, "user id is empty, will not syncAllDataAsync");
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(EVENT_SYNC_MESSAGE_CENTER);
            }
        }
    }

    /**
     * Posts the same event as syncAllDataAsync but skips the user id check.
     */
    public void syncMessageInfoAsync() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(EVENT_SYNC_MESSAGE_CENTER);
        }
    }

    public void syncUserInfo() {
        if (mHandler != null) {
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_SYNC_USER_INFO));
        }
    }

    public void syncTargetSubmit(TargetReq targetReq) {
        if (mHandler != null) {
            // The request rides in msg.obj and handleMessage casts it back to TargetReq.
            mHandler.sendMessage(mHandler.obtainMessage(EVENT_SYNC_TARGET_SUBMIT, targetReq));
        }
    }

    public void syncPersonEdit(UserUpdateReq userUpdateReq) {
        if (mHandler != null) {
            mHandler.sendMessage(mHandler
                    .obtainMessage(EVENT_SYNC_PERSON_EDIT, userUpdateReq));
        }
    }


    public void syncSendSuggestion(SuggestionReq suggestionReq) {
        if (mHandler != null) {
            mHandler.sendMessage(mHandler
                    .obtainMessage(EVENT_SYNC_SEND_SUGGESTION, suggestionReq));
        }
    }

    private class SyncBusinessHandler extends Handler {

        public SyncBusinessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes with no case fall through the switch, doing nothing before the call to super.
            switch (msg.what) {
                case EVENT_SYNC_MESSAGE_CENTER:
                    if (LogUtil.isDebugable()) {
                        LogUtil.i(TAG, "handleMessage EVENT_SYNC_MESSAGE_CENTER");
                    }

                    break;
                case EVENT_SYNC_USER_INFO:
                    if (LogUtil.isDebugable()) {
                        LogUtil.i(TAG, "handleMessage EVENT_SYNC_USER_INFO");
                    }
                    UserBusiness.getInstance().getUserInfo();
                    break;
                case EVENT_SYNC_TARGET_SUBMIT:
                    if (LogUtil.isDebugable()) {
                        LogUtil.i(TAG, "handleMessage EVENT_SYNC_TARGET_SUBMIT");
                    }
                    TargetSettingBusiness.getInstance().syncTargetSubmit((TargetReq) msg.obj);
                    break;
                case EVENT_SYNC_PERSON_EDIT:
                    if (LogUtil.isDebugable()) {
                        LogUtil.i(TAG, "handleMessage EVENT_SYNC_PERSON_EDIT");
                    }

                    break;

                case EVENT_SYNC_SEND_SUGGESTION:
                    if (LogUtil.isDebugable()) {
                        LogUtil.i(TAG, "handleMessage EVENT_SYNC_SEND_SUGGESTION");
                    }
                    // sendSuggestion runs synchronously on the handler thread, and its result is
                    // passed on with the fixed values 42 and 3 through
                    // HandlerManager.notifyMessage.
                    SuggestionRes suggestRes = SuggestionBusiness.getInstance().sendSuggestion((SuggestionReq) msg.obj);
                    HandlerManager.notifyMessage(42, 3, suggestRes);
                    break;
            }
            super.handleMessage(msg);
        }
    }

}
