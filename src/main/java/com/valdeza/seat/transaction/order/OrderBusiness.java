/*
 * Sends SAT registration operations through ApiClient's synchronous "sat" calls and handles Alipay
 * payment for a registration. Submission and centre changes fill their request DTOs with the
 * current user's id from ISATApplication, while cancellation sends the caller's request unchanged.
 * Each synchronous call goes through one helper that either returns a typed response or throws, so
 * callers on a worker thread never see null. Payment is asynchronous: it asks the server for an
 * Alipay order string, runs PayTask on a new thread, and posts the result, or an error string of
 * the same shape, through MessageCenter to a receiver chosen by the calling activity.
 */
package com.valdeza.seat.transaction.order;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.common.MessageCenter;
import com.valdeza.seat.model.pay.dto.GetAlipayReq;
import com.valdeza.seat.model.pay.dto.GetAlipayResp;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.ChangeCentReq;
import com.valdeza.seat.model.reg.dto.RegCancelReq;
import com.valdeza.seat.model.reg.dto.RegInfoReq;
import com.valdeza.seat.model.reg.dto.RegOperateReq;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.ui.activity.order.OrderDetailActivity;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.ResultHandler;

import java.math.BigDecimal;

/**
 * SAT报名订单：提交、改考点、查询、取消（在工作线程中同步调用）和支付宝支付
 */
public class OrderBusiness {
    /**
     * Created lazily on the first getInstance call and then reused; it holds no per-call state.
     */
    private static OrderBusiness instance;

    public static OrderBusiness getInstance() {
        if (instance == null) {
            instance = new OrderBusiness();
        }
        return instance;
    }

    /**
     * A null response from syncRequest becomes ExecWithErrorCode with code "network" and the
     * method in the message; for example, a failed regInfo call throws "regInfo failed".
     */
    private static <T> T sat(String method, Object req, Class<T> clazz) throws ExecWithErrorCode {
        T resp = ApiClient.getInstance().syncRequest("sat", method, req, clazz);
        if (resp == null) {
            throw new ExecWithErrorCode("network", method + " failed");
        }
        return resp;
    }

    public RegResp registoOrder(RegistInfo info) throws ExecWithErrorCode {
        RegOperateReq req = new RegOperateReq();
        // The user id comes from the application's current user info, so a user must be loaded
        // before this call.
        req.userid = ISATApplication.getInstance().getCbUserInfo().userid;
        req.registInfo = info;
        return sat("regSubmit", req, RegResp.class);
    }

    /**
     * Only the registration id and the centre fields are copied from info; the rest of the
     * registration is not sent.
     */
    public RegResp regChangeCenter(RegistInfo info) throws ExecWithErrorCode {
        ChangeCentReq req = new ChangeCentReq();
        req.userid = ISATApplication.getInstance().getCbUserInfo().userid;
        req.regid = info.regID;
        req.centCountryCode = info.centCountryCode;
        req.autoCent = info.autoCent;
        req.centA = info.centA;
        req.centB = info.centB;
        req.centC = info.centC;
        return sat("regChangeCenter", req, RegResp.class);
    }

    public RegistInfo regInfo(long regId) throws ExecWithErrorCode {
        RegInfoReq req = new RegInfoReq();
        req.regid = regId;
        return sat("regInfo", req, RegistInfo.class);
    }

    public RegResp registoCancel(RegCancelReq req) throws ExecWithErrorCode {
        return sat("regCancel", req, RegResp.class);
    }

    /**
     * 取支付宝订单串并支付，结果（支付宝结果串）以SDK_PAY_FLAG(1)发给订单详情页(52)或下单页(53)
     */
    public void pay(String regId, final Activity activity, String money, String desc) {
        // Payment results go to what-code 52 when paying from the order detail page and to 53 from
        // any other activity.
        final int receiver = activity instanceof OrderDetailActivity ? 52 : 53;
        GetAlipayReq req = new GetAlipayReq();
        req.userId = Long.valueOf(ISATApplication.getUserIdString());
        req.busiType = 404010L;
        req.busiId = Long.valueOf(regId);
        req.money = new BigDecimal(money);
        // The whole amount is charged to Alipay, with no coupon money and an empty coupon list.
        req.alipayMoney = req.money;
        req.moneyCoup = BigDecimal.ZERO;
        req.desp = desc;
        req.coupIds = "";
        ApiClient.getInstance().requestCece("pay/user/payOrder/alipay", req, new ResultHandler<GetAlipayResp>() {
            @Override
            protected void onSuccess(final GetAlipayResp resp) {
                // Only rtnCode 1 counts as success; a null response reports a null message, and
                // any other code reports the server's rtnMsg through the same error path.
                if (resp == null || resp.rtnCode != 1) {
                    onError(resp == null ? null : resp.rtnMsg);
                    return;
                }
                // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and
                // the result string is posted from there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        MessageCenter.sendMessageWithData(receiver, 1, new PayTask(activity).pay(resp.rtnResult, true));
                    }
                }).start();
            }

            @Override
            protected void onError(String error) {
                // Builds a string in the resultStatus/memo/result shape that the SDK returns, with
                // the error as memo, so the receiver reads failures the same way as SDK results.
                MessageCenter.sendMessageWithData(receiver, 1, "resultStatus={4000};memo={" + error + "};result={}");
            }
        }, GetAlipayResp.class);
    }
}
