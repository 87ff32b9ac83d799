/*
 * Makes blocking calls to the user report endpoints through an IUser proxy from HttpProxy, using
 * one lazily created shared instance. Each method returns the response payload only when the
 * server code is "1", and returns null otherwise. Failures are logged instead of thrown.
 */
package com.valdeza.seat.transaction.user;

import android.util.Log;

import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.model.user.dto.PersonSubjectCountData;
import com.valdeza.seat.model.user.dto.PersonSubjectCountRes;
import com.valdeza.seat.model.user.dto.UserReportReq;
import com.valdeza.seat.model.user.dto.UserReportResp;
import com.valdeza.seat.model.user.dto.UserReportRespData;
import com.valdeza.seat.network.HttpProxy;
import com.valdeza.seat.network.inteface.IUser;
import com.valdeza.seat.util.LogUtil;

import java.util.List;

/**
 * The Class UserReportBusiness 个人学习报告相关请求 【同步】
 */
public class UserReportBusiness {

    /**
     * 实例化对象 @return single instance of UserReportBusiness
     */
    public static UserReportBusiness getInstance() {
        // Not synchronized, so the instance is only created once if the first calls never overlap.
        if (UserReportBusiness.instance == null) {
            UserReportBusiness.instance = new UserReportBusiness();
        }
        return UserReportBusiness.instance;
    }

    /** 单例对象 */
    private static UserReportBusiness instance;
    public static final String TAG = UserReportBusiness.class.getSimpleName();

    /**
     * 个人相关 学习数据chart 同步请求接口
     *
     * @param caption 请求的caption参数
     * @return UserReportRespData
     */
    public UserReportRespData sychPersonReport(String caption) {
        UserReportRespData data = null;
        try {
            UserReportReq req = new UserReportReq();
            req.caption = caption;
            UserReportResp result = HttpProxy.getProxy(IUser.class).personRep(req);
            // Any code other than "1", or a null response, gives null, so callers cannot tell a
            // server rejection from a network failure.
            if (result != null && "1".equals(result.code)) {
                data = result.data;
            }
        } catch (ExecWithErrorCode e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return data;
    }

    /**
     * 个人科目统计 同步请求接口.
     *
     * @return list
     */
    public List<PersonSubjectCountData> sychPersonSubjectCount() {
        List<PersonSubjectCountData> list = null;
        try {
            // Takes no request object, unlike personRep.
            PersonSubjectCountRes result = HttpProxy.getProxy(IUser.class).subjectCount();

            if (result != null && "1".equals(result.code)) {
                list = result.data;
            }

        } catch (ExecWithErrorCode e) {
            LogUtil.e(TAG, "sychPersonSubjectCount ExecWithErrorCode>>>>>>>>>>>>>>" + Log.getStackTraceString(e));
            e.printStackTrace();
        } catch (Exception e) {
            LogUtil.e(TAG, "sychPersonSubjectCount Exception>>>>>>>>>>>>>>" + Log.getStackTraceString(e));
            e.printStackTrace();
        }
        return list;
    }

}
