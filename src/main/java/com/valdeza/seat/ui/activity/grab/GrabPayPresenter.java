/*
 * Holds the payment state for one grab order and drives its payment. The view supplies the order
 * id and the item, and onActivityResult supplies the wallet password and the coupon. onAction
 * loads the wallet info, and submitPayment checks the password before anything is paid. After a
 * successful check, CecePwdCallback calls payOrder. payOrder pays through Alipay when money
 * remains after the coupon, the wallet balance and any registration payment, and through the
 * wallet alone otherwise. The callbacks write payInfo and read view directly, so they share this
 * object's package-private fields.
 */
package com.valdeza.seat.ui.activity.grab;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.entity.pay.Fund;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.PayInfoRequest;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.grab.IstKt;
import com.valdeza.seat.model.pay.dto.CheckCecePwdReq;
import com.valdeza.seat.model.pay.dto.GetAlipayReq;
import com.valdeza.seat.model.pay.dto.GetAlipayResp;
import com.valdeza.seat.model.pay.dto.OrderPayReq;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.util.MoneyUtil;

import java.math.BigDecimal;

import org.xutils.common.util.LogUtil;

public class GrabPayPresenter implements GrabConfirmContract.Presenter {

    /**
     * Item being paid for; getTotalPrice reads its price, so setKtInfo must be called before any
     * amount is computed.
     */
    IstKt grab;
    GrabConfirmContract.View2 view;
    PayInfo payInfo;
    /**
     * pwd is the plain wallet password from the password screen and is hashed only in checkPwd.
     * couponIds is passed through to the payment requests as given, with null or empty sent as an
     * empty string.
     */
    String pwd, couponIds;
    long busiId;
    BigDecimal couponMoney;
    String remark;


    /**
     * Registers itself with the view through onResult so the view holds this presenter.
     */
    public GrabPayPresenter(GrabConfirmContract.View2 view) {
        this.view = view;
        view.onResult(this);
    }

    @Override
    public void loadOrder(long orderId) {
       busiId  = orderId;
    }

    @Override
    public long getOrderId() {
        return busiId;
    }

    @Override
    public void setKtInfo(IstKt istKt) {
        grab = istKt;
    }

    @Override
    public IstKt getKtInfo() {
        return grab;
    }

    public void loadPayInfo(){
        // Skips the request when the view is no longer active or no user id is stored, so
        // Long.valueOf below is not handed an empty id.
        if (view.isActive() && !TextUtils.isEmpty(ISATApplication.getUserIdString())){
            PayInfoRequest payInfoReq = new PayInfoRequest();
            payInfoReq.userId = Long.valueOf(ISATApplication.getUserIdString());
            payInfoReq.payType = 1;
            ApiClient.getInstance().requestCece("pay/account/payInfo", payInfoReq, new PayInfoCallback(this), PayInfoResp.class);
        }
    }

    /**
     * Amount left to pay outside the wallet: total minus coupon minus balance, minus userPayMTotal
     * when registration info exists, floored at zero. For example, a price of 100 with a coupon of
     * 20 and a balance of 50 leaves 30. With a balance of 120 the raw -40 becomes 0.
     */
    @Override
    public BigDecimal getPayMoney() {
        BigDecimal result;
        if(ISATApplication.getInstance().getRegistInfo() != null){
            result = getTotalPrice()
                    .subtract(getCouponMoney())
                    .subtract(getBalance())
                    .subtract(ISATApplication.getInstance().getRegistInfo().userPayMTotal);
        }else{
            result = getTotalPrice()
                    .subtract(getCouponMoney())
                    .subtract(getBalance());
        }
        // BigDecimal.compareTo returns -1, 0 or 1, so -1 here means the result is negative.
        if (result.compareTo(BigDecimal.ZERO) == -1) {
            return BigDecimal.ZERO;
        }
        return result;
    }

    @Override
    public BigDecimal getTotalPrice() {
        // MoneyUtil.format normalises the price; grab must already be set or this dereference
        // fails.
        return MoneyUtil.format(grab.price);
    }

    @Override
    public BigDecimal getCouponMoney() {
        // couponMoney stays null until onActivityResult receives a coupon, and it is handed to
        // format as it is.
        return MoneyUtil.format(couponMoney);
    }

    @Override
    public BigDecimal getBalance() {
        // Balance is the money of the first fund whose fundType equals 402001. With no payInfo, no
        // funds or no matching fund, it falls back to formatting null.
        if (payInfo != null && payInfo.funds != null && payInfo.funds.size() > 0) {
            for (Fund money : payInfo.funds) {
                if (money.fundType == 402001L) {
                    return MoneyUtil.format(money.money);
                }
            }
        }
        // The cast selects the BigDecimal overload of format for the null value.
        return MoneyUtil.format((BigDecimal) null);
    }

    @Override
    public BigDecimal getBalanceAmount() {
        // Wallet share of the payment. When the balance covers the post-coupon amount, it returns
        // that whole amount, or zero if the coupon exceeds the price; otherwise it returns the
        // full balance. With a price of 100 and a coupon of 20, a balance of 50 returns 50 and a
        // balance of 90 returns 80.
        BigDecimal balance = getBalance();
        BigDecimal orderPayMoney = getTotalPrice().subtract(getCouponMoney());
        int result = balance.compareTo(getTotalPrice().subtract(getCouponMoney()));
        LogUtil.i("result："+result +"  余额:" + balance + "  订单金额： " + getTotalPrice() + " 优惠卷" + getCouponMoney());
        if (result >= 0) {
            if (orderPayMoney.compareTo(BigDecimal.ZERO) >= 0) {
                return getTotalPrice().subtract(getCouponMoney());
            } else {
                return BigDecimal.ZERO;
            }

        }
        return balance;
    }

    /**
     * Sends the salted hash of the password to the wallet service. The reply goes to
     * CecePwdCallback, which calls payOrder only when the return code is 1.
     */
    public void checkPwd(String pwd){
        CheckCecePwdReq req = new CheckCecePwdReq();
        req.userId = Long.valueOf(ISATApplication.getUserIdString());
        // the password is hashed together with a fixed salt before it is sent
        req.pwd = Md5Hasher.md5Hex(pwd+ "http://paysalt.example");
        ApiClient.getInstance().requestCece("pay/account/pwdCheck", req, new CecePwdCallback(this), BaseSeatResponse.class);
    }
    @Override
    public boolean hasWalletPassword() {
        // Any non-zero isSetPwd counts as a password being set; this is false until the reply to
        // loadPayInfo has been stored.
        return payInfo != null && payInfo.isSetPwd != 0;
    }

    @Override
    public String getWalletPassword() {
        return pwd;
    }

    @Override
    public void submitPayment() {
       // Payment always starts with the password check; the order is paid only from
       // CecePwdCallback after the server accepts the password.
       checkPwd(getWalletPassword());
    }

    private boolean needAlipay() {
        LogUtil.i("isNeedAlipay getAlipayMoney().compareTo(BigDecimal.ZERO):"+getPayMoney().compareTo(BigDecimal.ZERO) );
        // True only when getPayMoney is strictly positive, so an amount of exactly zero is paid
        // from the wallet.
        return getPayMoney().compareTo(BigDecimal.ZERO) == 1;
    }

    public void payOrder(){
        if (needAlipay()) {
            payByAlipay(busiId);
        } else {
            payByWallet(busiId);

        }
    }

    /**
     * Pays the order without Alipay: money carries the full price and moneyCoup the coupon, and
     * the reply goes to SubmitCallback.
     */
    public void payByWallet(long orderId){
        OrderPayReq payreq = new OrderPayReq();
        payreq.userId = Long.valueOf(ISATApplication.getUserIdString());
        payreq.money = getTotalPrice();
        payreq.moneyCoup = getCouponMoney();
        payreq.busiType = 404020L;
        payreq.busiId = orderId;
        // Null or empty coupon ids are sent as an empty string rather than null.
        if (!TextUtils.isEmpty(couponIds)) {
            payreq.coupIds = couponIds;
        } else {
            payreq.coupIds = "";
        }
        payreq.desp = "acme抢考位-SAT抢考团订单钱包支付a";
        ApiClient.getInstance().requestCece("pay/user/payOrder/notAlipay", payreq, new SubmitCallback(this), BaseSeatResponse.class);
    }



    @Override
    public void onAction() {
        loadPayInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request 101 with RESULT_OK returns the wallet password, which is kept for submitPayment
        // and shown through the view.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            pwd = intent.getStringExtra("pwd");
            view.showWalletPasswordStatus(pwd);
        }

        // The coupon result uses 102 as both request and result code. It carries the coupon amount
        // and the ids later sent with either payment request.
        if (requestCode == 102 && resultCode == 102) {
            couponMoney = (BigDecimal) intent.getSerializableExtra("couponMoney");
            couponIds = intent.getStringExtra("couponIds");
            view.showCouponAmount(couponMoney);
        }
    }

    /**
     * Asks the server for an Alipay payment of the remainder. alipayMoney is getPayMoney
     * recomputed from the current state, while money and moneyCoup carry the full price and coupon
     * as in payByWallet. The reply goes to AlipayCallback.
     */
    public void payByAlipay(long orderId){
        GetAlipayReq payReq = new GetAlipayReq();
        payReq.userId = Long.valueOf(ISATApplication.getUserIdString());
        payReq.alipayMoney = getPayMoney();
        payReq.money = getTotalPrice();
        payReq.moneyCoup = getCouponMoney();
        payReq.busiType = 404020L;
        payReq.busiId = orderId;
        payReq.desp = "acme抢考位-SAT抢考团订单支付宝支付a";
        if (!TextUtils.isEmpty(couponIds)) {
            payReq.coupIds = couponIds;
        } else {
            payReq.coupIds = "";
        }
        ApiClient.getInstance().requestCece("pay/user/payOrder/alipay",payReq, new AlipayCallback(this), GetAlipayResp.class);

    }
}
