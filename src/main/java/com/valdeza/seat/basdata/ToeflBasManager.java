/*
 * Synchronizes TOEFL base data and per-user registration data into the local database. It uses
 * ApiClient.syncRequest, which returns the response directly, so each sync method waits for its
 * server call. The feeds for centers, test times, dictionaries and regions send a stored timestamp
 * as timeUpdate and refresh it after saving. Most methods also skip a call made within 60 seconds
 * of the last success, tracked under a "_last_time" preference. Registration centers, monthly
 * totals and the booking list replace their whole table with the server's list, and queryToeflRegs
 * reads the saved bookings back for the logged-in user.
 */
package com.valdeza.seat.basdata;

import android.text.TextUtils;
import android.util.Log;

import com.valdeza.lib.error.ExecWithErrorCode;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.entity.toefl.bas.ToeflCentListEntity;
import com.valdeza.seat.entity.toefl.bas.ToeflRegCentMonthDB;
import com.valdeza.seat.entity.toefl.bas.ToeflRegInfo;
import com.valdeza.seat.localdb.ToeflDao;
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
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * toefl 基础数据相关操作
 */
public class ToeflBasManager {

    private static final String TAG = ToeflBasManager.class.getSimpleName();

    private static ToeflBasManager instance;

    /**
     * Used only by queryToeflRegs. The sync methods call ToeflDao.getInstance() directly.
     */
    private ToeflDao dao;

    /**
     * The constructor is public, so instances besides the singleton can exist. On a new object dao
     * is still null, so the DAO singleton is always taken here.
     */
    public ToeflBasManager() {
        if (dao == null) {
            dao = ToeflDao.getInstance();
        }
    }

    public static ToeflBasManager getInstance() {
        if (instance == null) {
            instance = new ToeflBasManager();
        }
        return instance;
    }

    /**
     * 同步Toefl考试中心信息
     */

    public void syncToeflCenters() {
        BasInfoToeflReq req = new BasInfoToeflReq();
        req.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("toefl_cent_time_stamp", "1900-01-01");

        // Unlike the other sync methods, the request is not wrapped in its own Throwable catch, so
        // only DbException is caught here. This method has no 60-second throttle.
        try {
            ToeflCentResp toeflCentResp = ApiClient.getInstance().syncRequest("toefl",
                    "basCent", req, ToeflCentResp.class);

            // Only null is checked, so an empty list is still saved and the timestamp still
            // advances.
            if (toeflCentResp != null && toeflCentResp.centList != null) {
                ToeflDao.getInstance().save(toeflCentResp.centList);

                try {
                    PreferenceHelper.getInstance().putString("toefl_cent_time_stamp",
                            DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步Toefl考试时间
     */
    public void syncToeflTestTimes() {
        // Throttles repeated calls. For example, a last success at 100000 ms and a call at 130000
        // ms give a diff of 30000, which is under 60000, so the method returns. With the default
        // of 0, the first call always proceeds. The time is recorded only on success, so failed
        // attempts do not delay a retry.
        long diff = (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("toefl_test_time_last_time",
                0L));
        if (diff < 60 * 1000) {
            return;
        }

        BasInfoToeflReq req = new BasInfoToeflReq();
        req.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("toefl_test_time_stamp", "1900-01-01");
        ToeflTestTimeResp toeflTestTimeResp = null;
        try {
            try {
                toeflTestTimeResp = ApiClient.getInstance().syncRequest("toefl",
                        "basTestTime", req, ToeflTestTimeResp.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (toeflTestTimeResp != null) {
                if (toeflTestTimeResp.testList != null) {
                    ToeflDao.getInstance().save(toeflTestTimeResp.testList);
                    // The throttle time is stored before the timestamp is formatted. A
                    // ParseException therefore still throttles the next call, while timeUpdate
                    // keeps its older value.
                    PreferenceHelper.getInstance().putLong("toefl_test_time_last_time", System.currentTimeMillis());
                    try {
                        PreferenceHelper.getInstance().putString("toefl_test_time_stamp",
                                DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步Toefl数据字典信息
     */
    public void syncToeflDicts() {
        long diff = (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("toefl_dict_last_time", 0L));
        if (diff < 60 * 1000) {
            return;
        }
        BasInfoToeflReq req = new BasInfoToeflReq();
        req.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("toefl_dict_time_stamp", "1900-01-01");
        ToeflDictResp toeflDictResp = null;
        try {
            try {
                toeflDictResp = ApiClient.getInstance().syncRequest("toefl",
                        "basDict", req, ToeflDictResp.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (toeflDictResp != null && toeflDictResp.dictList != null) {
                ToeflDao.getInstance().save(toeflDictResp.dictList);

                // As with test times, the throttle time is set before the formatting step that can
                // fail.
                PreferenceHelper.getInstance().putLong("toefl_dict_last_time", System.currentTimeMillis());
                try {
                    PreferenceHelper.getInstance().putString("toefl_dict_time_stamp",
                            DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 同步Toefl国家地区信息
     */
    public void syncToeflRegions() {
        long diff = (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("toefl_region_last_time", 0L));
        if (diff < 60 * 1000) {
            return;
        }

        BasInfoToeflReq req = new BasInfoToeflReq();
        req.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("toefl_region_time_stamp", "1900-01-01");
        ToeflRegionResp toeflRegionResp = null;
        try {
            toeflRegionResp = ApiClient.getInstance().syncRequest("toefl", "basRegion",
                    req, ToeflRegionResp.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Here the save and both preference writes share one try block, so a DbException after the
        // save skips the throttle and timestamp updates together.
        if (toeflRegionResp != null && toeflRegionResp.regionList != null) {
            try {
                ToeflDao.getInstance().save(toeflRegionResp.regionList);
                PreferenceHelper.getInstance().putLong("toefl_region_last_time", System.currentTimeMillis());
                PreferenceHelper.getInstance().putString("toefl_region_time_stamp",
                        DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));

            } catch (DbException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is the only synchronized method, so concurrent calls on this instance cannot interleave
     * their delete and save. It modifies the caller's req: userId becomes null when no user info
     * exists or its userId is 0.
     */
    public synchronized void syncToeflRegCenters(ToeflRegCentReq req) {
        try {

            if (ISATApplication.getInstance().getNeeaInfo() == null
                    || ISATApplication.getInstance().getNeeaInfo().userId == 0) {
                req.userId = null;
            } else {
                req.userId = ISATApplication.getInstance().getNeeaInfo().userId;
            }

            ToeflRegCentResp resp = null;
            try {
                resp = ApiClient.getInstance().syncRequest("toefl", "regCent", req,
                        ToeflRegCentResp.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            if (resp != null && resp.centList != null) {
                // Replaces the whole table with the server's list. This happens only when a list
                // arrives, so a failed request keeps the previous rows.
                ToeflDao.getInstance().deleteAll(ToeflCentListEntity.class);
                ToeflDao.getInstance().save(resp.centList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 同步托福各月拥有的考位总数
     */
    public void syncToeflRegCentTotal() {
        // Throttled in the same way as the other syncs, but no timeUpdate is sent. When no user is
        // known, or the userId is 0, userId is left unset.
        long diff = (System.currentTimeMillis() - PreferenceHelper.getInstance().getLong("toefl_reg_cent_total_last_time", 0L));
        if (diff < 60 * 1000) {
            return;
        }
        try {
            RegCentTotalReq req = new RegCentTotalReq();
            if (ISATApplication.getInstance().getNeeaInfo() != null
                    && ISATApplication.getInstance().getNeeaInfo().userId != 0) {
                req.userId = ISATApplication.getInstance().getNeeaInfo().userId;
            }

            RegCentTotalResp resp = null;
            try {
                resp = ApiClient.getInstance().syncRequest("toefl", "regCentTotal",
                        req, RegCentTotalResp.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (resp != null && resp.centList != null) {
                // Clears all stored monthly totals before saving the new ones. The throttle time
                // advances only after both steps succeed.
                ToeflDao.getInstance().deleteAll(ToeflRegCentMonthDB.class);
                ToeflDao.getInstance().save(resp.centList);

                PreferenceHelper.getInstance().putLong("toefl_reg_cent_total_last_time", System.currentTimeMillis());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前用户的booking单列表
     */

    public boolean syncToeflRegList() throws ExecWithErrorCode {

        if (ISATApplication.getInstance().getNeeaInfo() == null) {
            return false;
        }

        ToeflRegListReq req = new ToeflRegListReq();
        req.userId = ISATApplication.getInstance().getNeeaInfo().userId;

        try {
            ToeflRegListResp resp = ApiClient.getInstance().syncRequest("toefl",
                    "regList", req, ToeflRegListResp.class);
            if (resp != null && resp.registList != null) {
                ToeflDao.getInstance().deleteAll(ToeflRegInfo.class);
                ToeflDao.getInstance().save(resp.registList);
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取报名单
     *
     * @param orderType 报名单交易状态
     */
    public List<ToeflRegInfo> queryToeflRegs(String orderType) {
        List<ToeflRegInfo> toeflRegList;
        if (ISATApplication.getInstance().getNeeaInfo() == null) {
            toeflRegList = new ArrayList<>();
        } else {
            try {
                Selector select = dao.getDbManager().selector(ToeflRegInfo.class).where("USER_ID",
                        "=", ISATApplication.getInstance().getNeeaInfo().userId);
                // A null or empty orderType skips the STATUS filter and returns bookings of every
                // status.
                if (!TextUtils.isEmpty(orderType)) {
                    select.and("STATUS", "=", orderType);
                }
                select.orderBy("TIME_PUBLISH", true);
                toeflRegList = select.findAll();
            } catch (DbException e) {
                LogUtil.e(Log.getStackTraceString(e));
                toeflRegList = new ArrayList<>();
            }
        }
        return toeflRegList;
    }
}
