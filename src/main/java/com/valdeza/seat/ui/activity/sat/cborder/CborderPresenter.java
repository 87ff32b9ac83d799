/*
 * Drives the SAT order confirmation screen. It reads the order from the launching intent, builds a
 * RegistInfo from the cached user profile and the chosen test time, centers and subjects, and
 * prices the order from the fee, the selected coupon and the wallet balance. Submission starts in
 * submitRegistration, which posts the registration when regID is not yet positive;
 * RegSubmitCallback then continues to payOrder. payOrder chooses Alipay when an amount is still
 * owed after coupon and balance, and the wallet otherwise. Each network call has a callback class
 * in this package that writes results back into these package-private fields and notifies the
 * view.
 */
package com.valdeza.seat.ui.activity.sat.cborder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.entity.pay.Fund;
import com.valdeza.seat.entity.pay.PayInfo;
import com.valdeza.seat.entity.pay.PayInfoRequest;
import com.valdeza.seat.entity.pay.PayInfoResp;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.BaseSeatResponse;
import com.valdeza.seat.model.bas.OrderInfo;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.model.bas.School;
import com.valdeza.seat.model.pay.dto.CheckCecePwdReq;
import com.valdeza.seat.model.pay.dto.GetAlipayReq;
import com.valdeza.seat.model.pay.dto.GetAlipayResp;
import com.valdeza.seat.model.pay.dto.OrderPayReq;
import com.valdeza.seat.model.reg.RegistInfo;
import com.valdeza.seat.model.reg.dto.ChangeCentReq;
import com.valdeza.seat.model.reg.dto.RegOperateReq;
import com.valdeza.seat.model.reg.dto.RegResp;
import com.valdeza.seat.model.userinfo.CBUserInfo;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;
import com.valdeza.seat.util.Md5Hasher;
import com.valdeza.seat.util.MoneyUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class CborderPresenter implements CbOrderRegisterContract.OrderConfirmPresenter {

    CbOrderRegisterContract.OrderConfirmView view;
    /**
     * Filled by PayInfoCallback and read by getBalance and hasWalletPassword; null until the
     * wallet info request succeeds.
     */
    PayInfo payInfo;
    OrderInfo orderInfo;
    /**
     * Set from the coupon picker result (request 102); stays null until a coupon is chosen.
     */
    BigDecimal couponMoney;
    String alipayParam;
    /**
     * Wallet password delivered by request 101 in handleActivityResult; null until that result
     * arrives.
     */
    String payPassword;
    /**
     * Either taken from the REGIST_DATA extra in handleIntent or built lazily by getRegistInfo. A
     * regID above zero means the registration already exists on the server.
     */
    RegistInfo registInfo;
    HashMap<String, String> subjectMap;
    String couponIds;

    public CborderPresenter(CbOrderRegisterContract.OrderConfirmView view) {
        this.view = view;
        view.onResult(this);
    }

    @Override
    public boolean isAutoCentEnabled() {
        // Auto-center stays enabled only while no registration has been built, or while the built
        // one has no server id (regID 0).
        return registInfo == null || registInfo.regID == 0;
    }

    @Override
    public void onAction() {

        // getRegistInfo dereferences orderInfo, so handleIntent must have run before this.
        requestPayInfo();
        getRegistInfo();
    }

    public void requestPayInfo() {

        // Returns early when the view is inactive or no user id is stored, because the id is
        // parsed to a Long just below.
        if (!view.isActive() || TextUtils.isEmpty(ISATApplication.getUserIdString())) {
            return;
        }

        PayInfoRequest requestParams = new PayInfoRequest();
        requestParams.userId = Long.valueOf(ISATApplication.getUserIdString());
        ApiClient.getInstance().requestCece("pay/account/payInfo", requestParams, new PayInfoCallback(this), PayInfoResp.class);
    }

    @Override
    public void payByCent() {

        // Copies regID from the application-wide RegistInfo into this presenter's registInfo. Both
        // objects are dereferenced here, so both must already exist.
        RegistInfo info = ISATApplication.getInstance().getRegistInfo();
        registInfo.regID = info.regID;
        ChangeCentReq requestParams = new ChangeCentReq();
        requestParams.autoCent = registInfo.autoCent;
        requestParams.centA = registInfo.centA;
        requestParams.centB = registInfo.centB;
        requestParams.centC = registInfo.centC;
        requestParams.centCountryCode = registInfo.centCountryCode;
        requestParams.regid = registInfo.regID;
        requestParams.userid = ISATApplication.getInstance().getCbUserInfo().userid;

        ApiClient.getInstance().requestSat("regChangeCenter", requestParams, new RegChangeCallback(this), RegResp.class);
    }

    public void payByAlipay(long orderId) {

        GetAlipayReq requestParams = new GetAlipayReq();
        requestParams.userId = Long.valueOf(ISATApplication.getUserIdString());
        // alipayMoney is the amount still owed, from getTotalPrice; money and moneyCoup carry the
        // full order fee and the coupon amount separately.
        requestParams.alipayMoney = getTotalPrice();
        requestParams.money = getOrderMoney();
        requestParams.moneyCoup = getCouponAmount();
        // Sends the same busiType as payByWallet.
        requestParams.busiType = 404010L;
        requestParams.busiId = orderId;
        requestParams.desp = "cece\u62a2\u8003\u4f4d-SAT\u62a2\u8003\u4f4d\u8ba2\u5355\u652f\u4ed8\u5b9d\u652f\u4ed8a";

        // When no coupon is selected, coupIds is sent as an empty string rather than null.
        if (!TextUtils.isEmpty(couponIds)) {
            requestParams.coupIds = couponIds;
        }else {
            requestParams.coupIds = "";
        }

        ApiClient.getInstance().requestCece("pay/user/payOrder/alipay", requestParams, new AlipayCallback(this), GetAlipayResp.class);
    }

    void payOrder(long orderId) {
        // Example, ignoring any amount already paid: fee 300, coupon 50 and balance 300 give a
        // total of -50, which is clamped to 0, so the wallet is used. With a balance of 100 the
        // total is 150, so Alipay is used.
        if (needsAlipay()) {
            payByAlipay(orderId);
        } else {
            payByWallet(orderId);
        }
    }

    final void submitRegistration() {

        // A positive regID means the registration already exists, so only payment runs. Otherwise
        // regSubmit is posted, and RegSubmitCallback calls payOrder with the new id.
        if (registInfo.regID > 0) {
            payOrder(registInfo.regID);
        } else {
            // to submit registration
            RegOperateReq requestParams = new RegOperateReq();
            // userid keeps its default value when no user profile is cached.
            if (ISATApplication.getInstance().getCbUserInfo() != null) {
                requestParams.userid = ISATApplication.getInstance().getCbUserInfo().userid;
            }

            RegistInfo info = registInfo;

            requestParams.registInfo = info;

            ApiClient.getInstance().requestSat("regSubmit", requestParams, new RegSubmitCallback(this), RegResp.class);
        }
    }

    public void payByWallet(long orderId) {

        OrderPayReq requestParams = new OrderPayReq();
        requestParams.userId = Long.valueOf(ISATApplication.getUserIdString());
        requestParams.money = getOrderMoney();
        requestParams.moneyCoup = getCouponAmount();
        requestParams.busiType = 404010L;
        requestParams.busiId = orderId;

        if(!TextUtils.isEmpty(couponIds)){
            requestParams.coupIds = couponIds;
        }else {
            requestParams.coupIds = "";
        }
        requestParams.desp = "cece\u62a2\u8003\u4f4d-SAT\u62a2\u8003\u4f4d\u8ba2\u5355\u94b1\u5305\u652f\u4ed8a";
        ApiClient.getInstance().requestCece("pay/user/payOrder/notAlipay", requestParams, new WalletPayCallback(this), BaseSeatResponse.class);
    }

    private boolean needsAlipay() {
        LogUtil.i("isNeedAlipay getAlipayMoney().compareTo(BigDecimal.ZERO):" + getTotalPrice().compareTo(BigDecimal.ZERO));
        // getTotalPrice never returns a negative value, so this is false only when the total is
        // exactly zero.
        return getTotalPrice().compareTo(BigDecimal.ZERO) == 1;
    }

    @Override
    public void payByWallet() {

        // The wallet path starts with a password check, and PwdCheckCallback handles the reply.
        // The password is null if request 101 never returned.
        checkPayPassword(getWalletPassword());
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 101 returns the wallet password on RESULT_OK. Request 102, the coupon result,
        // signals success with result code 102 rather than RESULT_OK.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            payPassword = data.getStringExtra("pwd");
            view.showPasswordMask(payPassword);
        }

        if (requestCode == 102 && resultCode == 102) {
            couponMoney = (BigDecimal) data.getSerializableExtra("couponMoney");
            couponIds = data.getStringExtra("couponIds");
            view.showCouponDiscount(couponMoney);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // There are two entry paths. ORDER_DATA carries a new order, with its subjects either
        // inside it or in a separate subjects extra. Otherwise REGIST_DATA carries an existing
        // registration, from which an OrderInfo is rebuilt.
        orderInfo = intent.getParcelableExtra("ORDER_DATA");
        if (orderInfo != null) {
            orderInfo.isEassyTest = intent.getBooleanExtra("isEassyTest", false);
        }

        if(orderInfo != null){
            if ((orderInfo).checkedSubjectMap != null) {
                subjectMap = (orderInfo).checkedSubjectMap;
            } else {
                subjectMap = (HashMap<String, String>) intent.getSerializableExtra("subjects");
            }
            if (orderInfo == null) {
                view.showError(null);
            }
        }else{
            registInfo = intent.getParcelableExtra("REGIST_DATA");
            orderInfo = buildOrderInfo(registInfo);
        }

    }

    /**
     * 模拟OrdterINfo对象
     */
    public OrderInfo buildOrderInfo(RegistInfo id) {

        // Rebuilds a display order from local lookups of the test code, country code and first
        // center. Only centA is restored, so centB and centC do not appear in the rebuilt order.
        OrderInfo orderInfo = new OrderInfo();
        SatTestTime testTime = SatDao.getInstance().findTestTimeByCode(id.testCode);
        SatRegion nation = SatDao.getInstance().findRegionByCode(id.centCountryCode);

        orderInfo.selectSatTestTime = testTime;
        RegionCent regionCent = new RegionCent();
        regionCent.regName = nation.regName;
        regionCent.imgUrl = nation.imgUrl;
        regionCent.regCode = nation.regCode;

        orderInfo.selectRegion = regionCent;

        SatCent cent = SatDao.getInstance().findCentById(id.centA);
        List<SatCent> cents = new ArrayList<SatCent>();
        cents.add(cent);
        orderInfo.intentionTestSatCents = cents;
        orderInfo.testType = id.testType;
        // Essay is flagged only for testType 1 when the test time charges a positive essay fee and
        // the registration chose essayTp 1.
        if (orderInfo.testType == 1 && testTime.moneyEssay > 0 && id.essayTp == 1) {
            orderInfo.isEassyTest = true;
        }

        return orderInfo;
    }

    @Override
    public RegistInfo getRegistInfo() {
        // Built once and then cached. Later calls return the same object, so changes callers make
        // to it carry through to submission.
        if (registInfo == null) {

            registInfo = new RegistInfo();
            // Contact and school fields come from the cached user profile, which is dereferenced
            // and so must be present.
            CBUserInfo user = ISATApplication.getInstance().getCbUserInfo();
            registInfo.email = user.email;
            registInfo.dateGrad = user.dateGrad;
            registInfo.adrA = user.adrA;
            registInfo.adrB = user.adrB;
            registInfo.adrC = user.adrC;
            registInfo.adrCity = user.adrCity;
            registInfo.adrCountryCode = user.adrCountryCode;
            registInfo.adrProvince = user.adrProvince;
            registInfo.phone = user.phone;
            registInfo.schCode = user.schCode;
            registInfo.gpa = user.gpa;

            // The auto-center checkbox is read only once, when the object is built.
            registInfo.autoCent = view.isAutoCentChecked() ? 1 : 0;

            registInfo.testCode = orderInfo.selectSatTestTime.testCode;
            registInfo.centCountryCode = orderInfo.selectRegion.regCode;
            // Up to three preferred centers map in order to centA, centB and centC; any further
            // entries are ignored.
            if (orderInfo.intentionTestSatCents.size() > 0) {
                SatCent cent = orderInfo.intentionTestSatCents.get(0);
                registInfo.centA = cent.id;
                if (orderInfo.intentionTestSatCents.size() > 1) {
                    cent = orderInfo.intentionTestSatCents.get(1);
                    registInfo.centB = cent.id;
                    if (orderInfo.intentionTestSatCents.size() > 2) {
                        cent = orderInfo.intentionTestSatCents.get(2);
                        registInfo.centC = cent.id;
                    }
                }
            }

            registInfo.userPayMTotal = MoneyUtil.formatMoney(orderInfo.selectSatTestTime.moneyCCReg);
            Date date = Calendar.getInstance().getTime();
            // If the timestamp cannot be formatted, the ParseException is only logged and
            // userPayTime stays unset.
            try {
                registInfo.userPayTime = DateUtils.formatDateTimeOrThrow(date);
            } catch (ParseException e) {
                LogUtil.e(Log.getStackTraceString(e));
            }
            // registMoneyCN is derived from both the registration fee and the service fee through
            // the two-argument formatMoney.
            registInfo.registMoneyCN = MoneyUtil.formatMoney(orderInfo.selectSatTestTime.moneyCCReg, orderInfo.selectSatTestTime.moneyCCServer);

            registInfo.userPayMTotalSer = MoneyUtil.formatMoney(orderInfo.selectSatTestTime.moneyCCServer);

            // testType 3 becomes testType 1 with essayTp 1 or 2, depending on the essay flag.
            // testType 1 keeps essayTp 1. Every other type becomes testType 2 with essayTp 0, and
            // its subjects are filled in.
            if (orderInfo.testType == 3) {
                // 订单类型
                registInfo.essayTp = orderInfo.isEassyTest ? 1 : 2;
                registInfo.testType = 1;
            } else {
                if (orderInfo.testType == 1) {
                    // 订单类型
                    registInfo.essayTp = 1;
                    registInfo.testType = 1;
                } else {
                    registInfo.testType = 2;
                    registInfo.essayTp = 0;
                    if (subjectMap == null) {
                        return registInfo;
                    }
                    // Subjects fill subjectA, then subjectB, then subjectC, in HashMap iteration
                    // order, which is undefined. A fourth or later subject overwrites subjectC.
                    for (String t : subjectMap.values()) {
                        if (TextUtils.isEmpty(registInfo.subjectA)) {
                            registInfo.subjectA = t;
                        } else if (TextUtils.isEmpty(registInfo.subjectB)) {
                            registInfo.subjectB = t;
                        } else {
                            registInfo.subjectC = t;
                        }
                    }
                }
            }

        }

        return registInfo;
    }

    @Override
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    @Override
    public CBUserInfo getUserInfo() {
        return ISATApplication.getInstance().getCbUserInfo();
    }

    @Override
    public HashMap<String, String> getSubjectMap() {
        return subjectMap;
    }

    @Override
    public List<School> loadSchools(String filename) {

        // Reads the whole asset into one string, dropping line breaks, and parses it only for
        // highschool.json. Any other name, or any exception, returns null.
        try {
            AssetManager am = ISATApplication.getInstance().getAppContext().getAssets();
            InputStream is = am.open(filename);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            isr.close();
            br.close();
            if (filename.equals("highschool.json")) {
                Gson gson = new Gson();

                // SchoolListTypeToken supplies the generic List<School> type that Gson needs to
                // build a typed list.
                return gson.fromJson(builder.toString(), new SchoolListTypeToken(this).getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getCountryName(String nationCode) {

        String nationName = "";
        SatRegion region = SatDao.getInstance().findRegionByCode(nationCode);
        // Returns an empty string when the region is unknown or has no code.
        if (region != null && region.regCode != null) {
            nationName = region.regName;
        }
        return nationName;
    }

    @Override
    public String findSchoolName(String code, List<School> list) {

        String name = "";
        // Scans the list in order; the first matching schCode wins, and no match returns an empty
        // string.
        for (School value : list) {
            if (value.schCode != null && value.schCode.equals(code)) {
                name = value.schName;
                break;
            }
        }

        return name;
    }

    @Override
    public BigDecimal getTotalPrice() {

        BigDecimal total;
        // When the application holds a RegistInfo, its userPayMTotal is subtracted as well.
        // Example: fee 300, coupon 50 and balance 100 give 150; any negative result is clamped to
        // 0.
        if (ISATApplication.getInstance().getRegistInfo() != null) {
            total = getOrderMoney().subtract(getCouponAmount()).subtract(getBalance()).subtract(ISATApplication.getInstance().getRegistInfo().userPayMTotal);
        } else {
            total = getOrderMoney().subtract(getCouponAmount()).subtract(getBalance());
        }

        if (total.compareTo(new BigDecimal(0)) == -1) {
            total = new BigDecimal(0);
        }

        return total;
    }

    public BigDecimal getOrderMoney() {
        // A missing order, a missing test time or a negative fee falls back to formatMoney of
        // null.
        if (orderInfo == null || orderInfo.selectSatTestTime == null || orderInfo.selectSatTestTime.moneyCCReg < 0) {
            return MoneyUtil.formatMoney((BigDecimal) null);
        }
        return MoneyUtil.formatMoney(orderInfo.selectSatTestTime.moneyCCReg);
    }

    @Override
    public BigDecimal getCouponAmount() {
        BigDecimal couponMoney = this.couponMoney;
        return MoneyUtil.formatMoney(couponMoney);
    }

    @Override
    public BigDecimal getBalance() {

        // Only a fund with fundType 402001 counts as the balance, and the first one found is used.
        // If none is found, the result falls back to formatMoney of null.
        if (payInfo != null && payInfo.funds != null && payInfo.funds.size() > 0) {

            for (Fund fund : payInfo.funds) {
                if (fund.fundType == 402001L) {
                    return MoneyUtil.formatMoney(fund.money);
                }
            }
        }

        return MoneyUtil.formatMoney((BigDecimal) null);
    }

    @Override
    public BigDecimal getPayAmount() {

        // Returns how much of the balance is spent. When the balance is below fee minus coupon,
        // the whole balance is returned; otherwise fee minus coupon is returned, floored at zero.
        // Example: fee 300 and coupon 50 leave 250, so a balance of 100 returns 100 and a balance
        // of 400 returns 250.
        BigDecimal couponAndBanlance = getBalance();
        BigDecimal orderAndCoupon = getOrderMoney().subtract(getCouponAmount());
        int result = couponAndBanlance.compareTo(getOrderMoney().subtract(getCouponAmount()));
        LogUtil.i("result\uff1a" + result + "  \u4f59\u989d:" + couponAndBanlance + "  \u8ba2\u5355\u91d1\u989d\uff1a " + getOrderMoney() + " \u4f18\u60e0\u5377" + getCouponAmount());
        if (result >= 0) {
            if (orderAndCoupon.compareTo(BigDecimal.ZERO) >= 0) {
                couponAndBanlance = getOrderMoney().subtract(getCouponAmount());
            } else {
                couponAndBanlance = BigDecimal.ZERO;
            }
        }
                return couponAndBanlance;
    }

    public void checkPayPassword(String password) {
        CheckCecePwdReq requestParams = new CheckCecePwdReq();
        requestParams.userId = Long.valueOf(ISATApplication.getUserIdString());
        // The password has a fixed suffix appended and is MD5-hex hashed before it is sent.
        requestParams.pwd = Md5Hasher.md5Hex(password + "http://paysalt.example");
        ApiClient.getInstance().requestCece("pay/account/pwdCheck", requestParams, new PwdCheckCallback(this), BaseSeatResponse.class);
    }

    @Override
    public boolean hasWalletPassword() {
        // Any nonzero isSetPwd counts as a password being set; with no wallet info loaded, the
        // result is false.
        return payInfo != null && payInfo.isSetPwd != 0;
    }

    @Override
    public String getWalletPassword() {
        return payPassword;
    }
}
