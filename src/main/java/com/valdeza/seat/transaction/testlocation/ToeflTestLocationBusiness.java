/*
 * Keeps local copies of TOEFL centres, test dates, dictionary entries, regions, scores,
 * registration centres and orders in step with the server, and reads stored orders back. Each
 * fetch method builds a request and calls an IBas or IToefl proxy from ToeflHttpProxy. It then
 * writes the returned list through BasToeflBusiness and records progress in ISATPreferences. Date
 * stamps ask the server only for changes since the last sync, and millisecond "last_time" keys
 * limit some calls to once a minute. Failures are printed and swallowed, except in regList, which
 * lets ExecWithErrorCode escape.
 */
package com.valdeza.seat.transaction.testlocation;

import android.text.TextUtils;
import android.util.Log;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.entity.toefl.bas.ToeflCentListEntity;
import com.valdeza.seat.entity.toefl.bas.ToeflRegCentMonthDB;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.model.bas.dto.BasInfoToeflReq;
import com.valdeza.seat.model.bas.dto.ToeflCentResp;
import com.valdeza.seat.model.bas.dto.ToeflRegionResp;
import com.valdeza.seat.model.bas.dto.ToeflTestTimeResp;
import com.valdeza.seat.model.reg.dto.ToeflRegCentReq;
import com.valdeza.seat.model.reg.dto.ToeflRegCentResp;
import com.valdeza.seat.model.reg.dto.ToeflRegListReq;
import com.valdeza.seat.model.reg.dto.ToeflRegListResp;
import com.valdeza.seat.model.toefl.dto.RegCentTotalReq;
import com.valdeza.seat.model.toefl.dto.RegCentTotalResp;
import com.valdeza.seat.model.toefl.dto.ToeflDictResp;
import com.valdeza.seat.model.toefl.dto.ToeflScoreReq;
import com.valdeza.seat.model.toefl.dto.ToeflScoreResp;
import com.valdeza.seat.network.ToeflHttpProxy;
import com.valdeza.seat.network.inteface.IBas;
import com.valdeza.seat.network.inteface.IToefl;
import com.valdeza.seat.transaction.base.BasToeflBusiness;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.TimeUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shared through getInstance, which creates the single instance on first use; the constructor is
 * public too, so other instances are possible.
 */
public class ToeflTestLocationBusiness {

    private static ToeflTestLocationBusiness instance;
    /**
     * Only findRegList reads this field; every other method calls BasToeflBusiness.getInstance()
     * directly.
     */
    private BasToeflBusiness mDBBusiness;
    private static final String TAG = ToeflTestLocationBusiness.class.getSimpleName();

    /**
     * 初始化托福考试地点
     */
    public ToeflTestLocationBusiness() {
        if (mDBBusiness == null) {
            mDBBusiness = BasToeflBusiness.getInstance();
        }
    }

    /**
     * 获得ToeflTestLocationBusiness实例
     */
    public static ToeflTestLocationBusiness getInstance() {
        if (null == instance) {
            instance = new ToeflTestLocationBusiness();
        }
        return instance;
    }

    /**
     * 获得托福考点列表
     */
    public void getToeflCent() {
        BasInfoToeflReq req = new BasInfoToeflReq();
        // The date of the last successful sync, or "1900-01-01" when the key has never been
        // written.
        req.timeUpdate = ISATPreferences.getInstance().getValueByKey(
                "toefl_cent_time_stamp",
                "1900-01-01");
        try {
            ToeflCentResp res = ToeflHttpProxy.getProxy(IBas.class).basCent(
                    req);
            if (res != null && res.centList != null) {
                // The stamp below is written only after addAll returns; if addAll throws
                // DbException the outer catch skips it, so the next call asks for the same range
                // again.
                BasToeflBusiness.getInstance().addAll(res.centList);
                try {
                    // The new stamp comes from the device clock at completion. A ParseException
                    // leaves the old stamp in place but keeps the rows already stored.
                    ISATPreferences.getInstance()
                            .setValueByKey(
                                    "toefl_cent_time_stamp",
                                    TimeUtil.getDateToTime(Calendar.getInstance()
                                            .getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (ExecWithErrorCode | DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得toefl考试时间列表
     */
    public void getToeflTestTime() {
        // One-minute throttle: returns early when fewer than 60,000 ms have passed since the last
        // success. For example, a success at 10:00:00 and a call at 10:00:45 gives 45,000 <
        // 60,000, so it returns. The default 0L lets the first call through.
        if ((System.currentTimeMillis() - ISATPreferences.getInstance()
                .getValueByKey(
                        "toefl_test_time_last_time", 0L)) < 1 * 60 * 1000) {
            return;
        }
        BasInfoToeflReq req = new BasInfoToeflReq();
        req.timeUpdate = ISATPreferences.getInstance().getValueByKey(
                "toefl_test_time_stamp",
                "1900-01-01");
        try {
            ToeflTestTimeResp res = ToeflHttpProxy.getProxy(IBas.class)
                    .basTestTime(req);
            if (res != null && res.testList != null) {
                BasToeflBusiness.getInstance().addAll(res.testList);
                // The throttle time is saved before the date stamp, so the throttle still applies
                // if formatting the date fails.
                ISATPreferences.getInstance()
                        .setValueByKey(
                                "toefl_test_time_last_time",
                                System.currentTimeMillis());
                try {
                    ISATPreferences.getInstance()
                            .setValueByKey(
                                    "toefl_test_time_stamp",
                                    TimeUtil.getDateToTime(Calendar.getInstance()
                                            .getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (ExecWithErrorCode | DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得服务器字典表
     */
    public void getToeflDict() {
        // Same one-minute throttle as getToeflTestTime, under its own key.
        if ((System.currentTimeMillis() - ISATPreferences.getInstance()
                .getValueByKey(
                        "toefl_dict_last_time", 0L)) < 1 * 60 * 1000) {
            return;
        }
        BasInfoToeflReq req = new BasInfoToeflReq();
        req.timeUpdate = ISATPreferences.getInstance().getValueByKey(
                "toefl_dict_time_stamp",
                "1900-01-01");
        try {
            ToeflDictResp res = ToeflHttpProxy.getProxy(IBas.class)
                    .basDict(req);
            if (res != null && res.dictList != null) {
                BasToeflBusiness.getInstance().addAll(res.dictList);
                ISATPreferences.getInstance()
                        .setValueByKey(
                                "toefl_dict_last_time",
                                System.currentTimeMillis());
                try {
                    ISATPreferences.getInstance()
                            .setValueByKey(
                                    "toefl_dict_time_stamp",
                                    TimeUtil.getDateToTime(Calendar.getInstance()
                                            .getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (ExecWithErrorCode | DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得托福成绩
     */
    public void getScore() {
        //没登陆时，不获取分数
        if (ISATApplication.getInstance().getNeeaInfo() == null
                || ISATApplication.getInstance().getNeeaInfo().userId == 0) {
            // A missing NeeaInfo or a userId of 0 both count as not logged in, and no request is
            // sent.
            return;
        }
        ToeflScoreReq req = new ToeflScoreReq();
        req.timeUpdate = ISATPreferences.getInstance().getValueByKey(
                "toefl_score_time_stamp",
                "1900-01-01");
        // Scores are requested per user, while the time stamp key is shared and not per user.
        req.userId =ISATApplication.getInstance().getNeeaInfo().userId;
        try {
            ToeflScoreResp res = ToeflHttpProxy.getProxy(IToefl.class)
                    .userScore(req);
            if (res != null && res.scoreList != null) {
                BasToeflBusiness.getInstance().addAll(res.scoreList);
                try {
                    ISATPreferences.getInstance()
                            .setValueByKey(
                                    "toefl_score_time_stamp",
                                    TimeUtil.getDateToTime(Calendar.getInstance()
                                            .getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (ExecWithErrorCode | DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得托福地区
     */
    public void getToeflRegion() {
        if ((System.currentTimeMillis() - ISATPreferences.getInstance()
                .getValueByKey(
                        "toefl_region_last_time", 0L)) < 1 * 60 * 1000) {
            return;
        }
        BasInfoToeflReq req = new BasInfoToeflReq();
        req.timeUpdate = ISATPreferences.getInstance().getValueByKey(
                "toefl_region_time_stamp",
                "1900-01-01");
        try {
            ToeflRegionResp res = ToeflHttpProxy.getProxy(IBas.class)
                    .basRegion(req);
            if (res != null && res.regionList != null) {
                try {
                    // addAll sits inside the inner try here, so a DbException is handled locally
                    // and the outer catch only sees ExecWithErrorCode.
                    BasToeflBusiness.getInstance().addAll(res.regionList);
                    ISATPreferences.getInstance()
                            .setValueByKey(
                                    "toefl_region_last_time",
                                    System.currentTimeMillis());
                    ISATPreferences.getInstance()
                            .setValueByKey(
                                    "toefl_region_time_stamp",
                                    TimeUtil.getDateToTime(Calendar.getInstance()
                                            .getTime()));
                } catch (DbException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } catch (ExecWithErrorCode e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得托福报名的考点列表
     */
    public synchronized void getToeflRegCent(ToeflRegCentReq req) {
        try {
            if (ISATApplication.getInstance().getNeeaInfo() != null
                    && ISATApplication.getInstance().getNeeaInfo().userId != 0) {
                req.userId = ISATApplication.getInstance().getNeeaInfo().userId;
            } else {
                // Cleared when no one is logged in, so a reused request does not carry an earlier
                // user's id.
                req.userId = null;
            }
            ToeflRegCentResp res = ToeflHttpProxy.getProxy(IBas.class)
                    .regCent(req);
            if (res != null && res.centList != null) {
                // The table is replaced, not merged. The delete runs only when a list came back,
                // so a null response keeps the old rows. If addAll then throws, the table is left
                // empty.
                BasToeflBusiness.getInstance().deleteAll(ToeflCentListEntity.class);
                BasToeflBusiness.getInstance().addAll(res.centList);

            }
        } catch (ExecWithErrorCode | DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得托福报名的考点库存
     */
    public void getRegCentTotal() {
        // One-minute throttle. There is no date stamp, so each call that gets past the throttle
        // fetches the whole list.
        if ((System.currentTimeMillis() - ISATPreferences.getInstance()
                .getValueByKey(
                        "toefl_reg_cent_total_last_time",
                        0L)) < 1 * 60 * 1000) {
            return;
        }
        try {
            RegCentTotalReq req = new RegCentTotalReq();
            // Unlike getToeflRegCent, userId is simply left unset when no one is logged in.
            if (ISATApplication.getInstance().getNeeaInfo() != null
                    && ISATApplication.getInstance().getNeeaInfo().userId != 0) {
                req.userId = ISATApplication.getInstance().getNeeaInfo().userId;
            }
            RegCentTotalResp res = ToeflHttpProxy.getProxy(IToefl.class)
                    .regCentTotal(req);
            if (res != null && res.centList != null) {
                // Rows are replaced only when the server returned a list.
                BasToeflBusiness.getInstance().deleteAll(
                        ToeflRegCentMonthDB.class);
                BasToeflBusiness.getInstance().addAll(res.centList);
                // Written only on success, so a failed attempt can be retried at once.
                ISATPreferences.getInstance()
                        .setValueByKey(
                                "toefl_reg_cent_total_last_time",
                                System.currentTimeMillis());
            }
        } catch (ExecWithErrorCode | DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取托福报名订单列表并存入本地数据库
     */
    public boolean regList() throws ExecWithErrorCode {
        // Returns false when there is no NeeaInfo or on DbException. It returns true once the
        // server answered, even with no list. A userId of 0 is not filtered out here, unlike
        // getScore.
        if (ISATApplication.getInstance().getNeeaInfo() == null) {
            return false;
        }
        ToeflRegListReq req = new ToeflRegListReq();
        req.userId = ISATApplication.getInstance().getNeeaInfo().userId;

        try {
            ToeflRegListResp resp = ToeflHttpProxy.getProxy(IToefl.class)
                    .regList(req);
            // An empty answer leaves the stored orders untouched and still counts as success.
            if (null == resp || null == resp.registList) {
                return true;
            }
            // All stored orders, for every user, are deleted before the new list is added.
            BasToeflBusiness.getInstance().deleteAll(ToeflRegInfo.class);
            BasToeflBusiness.getInstance().addAll(resp.registList);
            return true;

        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Returns the stored orders of the logged-in user, optionally limited to one status, sorted by
     * TIME_PUBLISH. When no one is logged in it returns an empty list.
     */
    public List<ToeflRegInfo> findRegList(String orderStatus) {

        if (ISATApplication.getInstance().getNeeaInfo() == null) {
            return new ArrayList<ToeflRegInfo>();

        } else {
            // Filtering by USER_ID keeps other users' rows out, since regList's deleteAll and
            // addAll do not separate them.
            Selector sql = Selector.from(ToeflRegInfo.class).where("USER_ID",
                    "=", ISATApplication.getInstance().getNeeaInfo().userId);

            List<ToeflRegInfo> configEntity;
            try {
                // A null or empty status applies no status filter and returns all of the user's
                // orders.
                if (!TextUtils.isEmpty(orderStatus)) {
                    sql.and("STATUS", "=", orderStatus);
                }
                // The true argument is the descending flag of the xUtils Selector.orderBy, so the
                // newest TIME_PUBLISH comes first.
                sql.orderBy("TIME_PUBLISH", true);
                configEntity = mDBBusiness.queryAll(sql);
            } catch (DbException e) {
                LogUtil.e(TAG, Log.getStackTraceString(e));
                // On a database error the stack trace is logged and an empty list is returned
                // instead of throwing.
                return new ArrayList<ToeflRegInfo>();
            }
            return configEntity;

        }

    }

}
