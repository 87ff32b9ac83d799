/*
 * Fetches reference data for test times, regions, centres, the dictionary and reservations through
 * SeatHttpProxy. Test times, regions and centres are fetched incrementally. Each is asked for
 * changes since a date stored in ISATPreferences, the returned rows are written one by one through
 * BasSatBusiness, the whole local table is read back, and then the stored date moves to now. Other
 * methods parse bundled JSON assets with Gson, search the shared cache in
 * TestLocationFragment.mBaseDataInfo, or join regions with per-date centre counts for display.
 * Network failures surface as ExecWithErrorCode before any local read happens.
 */
package com.valdeza.seat.transaction.testlocation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdeza.seat.ISATPreferences;
import com.valdeza.seat.common.ExecWithErrorCode;
import com.valdeza.seat.entity.sat.bas.SatCent;
import com.valdeza.seat.entity.sat.bas.SatRegion;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.model.bas.Dict;
import com.valdeza.seat.model.bas.RegionCent;
import com.valdeza.seat.model.bas.School;
import com.valdeza.seat.model.bas.dto.BasInfoReq;
import com.valdeza.seat.model.bas.dto.CentResp;
import com.valdeza.seat.model.bas.dto.DictResp;
import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.model.bas.dto.TestTimeResp;
import com.valdeza.seat.model.reg.DateListEntity;
import com.valdeza.seat.model.reg.ReservationInfo;
import com.valdeza.seat.model.reg.dto.RegCentResp;
import com.valdeza.seat.model.reg.dto.RegReservationListReq;
import com.valdeza.seat.model.reg.dto.RegReservationListResp;
import com.valdeza.seat.network.SeatHttpProxy;
import com.valdeza.seat.network.inteface.IBas;
import com.valdeza.seat.network.inteface.IReg;
import com.valdeza.seat.transaction.base.BasSatBusiness;
import com.valdeza.seat.transaction.base.BasToeflBusiness;
import com.valdeza.seat.ui.fragment.main.TestLocationFragment;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.TimeUtil;
import com.lidroid.xutils.exception.DbException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TestLocationBusiness {
    private static final String TAG = TestLocationBusiness.class.getSimpleName();

    private static TestLocationBusiness instance;

    /**
     * The first call creates the single instance and later calls return it.
     */
    public static TestLocationBusiness getInstance() {
        if (instance == null) {
            instance = new TestLocationBusiness();
        }
        return instance;
    }

    /**
     * Example: with no stored stamp, "1900-01-01" is sent and every test time the server returns
     * is added. On a later call only rows changed since the saved stamp come back. Either way the
     * result comes from the full local table, not from the response.
     */
    public List<SatTestTime> getAllTestTime() throws ExecWithErrorCode {
        List<SatTestTime> satTestTimeList = new ArrayList<>();
        BasInfoReq basInfoReq = new BasInfoReq();
        basInfoReq.timeUpdate = ISATPreferences.getInstance().getValueByKey("test_time_stamp", "1900-01-01");
        TestTimeResp testTimeResp = SeatHttpProxy.getProxy(IBas.class).basTestTime(basInfoReq);
        // A null or empty response skips the inserts but still falls through to the local read, so
        // previously stored rows are still returned.
        if (testTimeResp == null || testTimeResp.testList == null ||
                testTimeResp.testList.isEmpty()) {

        } else {
            if (testTimeResp != null) {
                LogUtil.i(TAG, " network testTime List size" + testTimeResp.testList.size());
            }
            for (SatTestTime mSatTestTime : testTimeResp.testList) {
                // A failed insert is printed and skipped, so one bad row doesn't stop the rest.
                try {
                    LogUtil.i(TAG, " " + mSatTestTime.toString());
                    BasSatBusiness.getInstance().add(mSatTestTime);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The stamp is advanced only after this read succeeds. If it throws DbException, the
            // empty list from above is returned and the stamp stays put, so the next call asks for
            // the same range again.
            satTestTimeList = BasSatBusiness.getInstance().queryAllTestTime();
            if (satTestTimeList != null) {
                LogUtil.i(TAG, " db testTime List size" + satTestTimeList.size());
            }
            ISATPreferences.getInstance().
                    setValueByKey("test_time_stamp",
                            TimeUtil.getDateToTime(Calendar.getInstance().getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return satTestTimeList;
    }

    /**
     * Same incremental sequence as getAllTestTime, keyed by region_time_stamp. Insert failures are
     * logged through LogUtil instead of printed.
     */
    public List<SatRegion> getAllRegion() throws ExecWithErrorCode {
        List<SatRegion> satRegions = new ArrayList<>();
        BasInfoReq basInfoReq = new BasInfoReq();
        basInfoReq.timeUpdate = ISATPreferences.getInstance().getValueByKey("region_time_stamp", "1900-01-01");
        RegionResp testTimeResp = SeatHttpProxy.getProxy(IBas.class).basRegion(basInfoReq);
        if (testTimeResp == null || testTimeResp.regionList == null || testTimeResp.regionList.isEmpty()) {
        } else {
            for (SatRegion mSatRegion : testTimeResp.regionList) {
                try {
                    BasSatBusiness.getInstance().add(mSatRegion);
                } catch (DbException e) {
                    LogUtil.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
        try {
            satRegions = BasSatBusiness.getInstance().queryAllRegion();
            ISATPreferences.getInstance().
                    setValueByKey("region_time_stamp", TimeUtil.getDateToTime(Calendar.getInstance().getTime()));
        } catch (ParseException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return satRegions;
    }

    /**
     * Same incremental sequence, keyed by cent_time_stamp, with each row logged before it is
     * added.
     */
    public List<SatCent> getAllCent() throws ExecWithErrorCode {
        List<SatCent> cents = new ArrayList<>();
        BasInfoReq basInfoReq = new BasInfoReq();
        basInfoReq.timeUpdate = ISATPreferences.getInstance().getValueByKey("cent_time_stamp", "1900-01-01");
        CentResp testTimeResp = SeatHttpProxy.getProxy(IBas.class).basCent(basInfoReq);
        if (testTimeResp == null || testTimeResp.centList == null || testTimeResp.centList.isEmpty()) {
        } else {
            for (SatCent cent : testTimeResp.centList) {
                try {
                    LogUtil.i(TAG, "add db:" +cent.toString());
                    BasSatBusiness.getInstance().add(cent);
                } catch (DbException e) {
                    LogUtil.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
        try {
            cents = BasSatBusiness.getInstance().queryAllCent();
            ISATPreferences.getInstance().
                    setValueByKey("cent_time_stamp", TimeUtil.getDateToTime(Calendar.getInstance().getTime()));
        } catch (ParseException e) {
            LogUtil.e(TAG, Log.getStackTraceString(e));
        }
        return cents;
    }

    /**
     *  Builds the sorted list of active regions, each with its cent number for the given test date
     */
    public List<RegionCent> getRegionCentNumber(String testDate, List<SatRegion> satRegions, List<DateListEntity> numList) {
        // Example: regions US (status 1) and CA (status 0), and an entry {country "US", testCode
        // "T1", num 5, id 9}. With testDate "T1", the result holds only US, with centNumber 5 and
        // dateId 9. An active region with no matching entry is still added, with those fields left
        // at their defaults.
        List<RegionCent> regionCents = new ArrayList<RegionCent>();
        // A null region or count list yields an empty list, not null.
        if ((satRegions == null) || (numList == null)) {
            return regionCents;
        }
        for (int i = 0; i < satRegions.size(); ++i) {
            SatRegion satRegion = satRegions.get(i);
            // Only regions whose status is 1 are included.
            if (satRegion.status == 1) {
                RegionCent regionCent = new RegionCent();
                regionCent.regName = satRegion.regName;
                regionCent.regCode = satRegion.regCode;
                regionCent.imgUrl = satRegion.imgUrl;
                for (int j = 0; j < numList.size(); ++j) {
                    DateListEntity dateListEntity = numList.get(j);
                    // Null entries, entries with no country and entries for other dates are
                    // skipped. testDate must be non-null whenever numList has entries, because
                    // equals is called on it.
                    if (dateListEntity == null || dateListEntity.country == null || !testDate.equals(dateListEntity.testCode)) {
                        continue;
                    }

                    if (dateListEntity.country.equals(satRegion.regCode)) {
                        regionCent.centNumber = dateListEntity.num;
                        regionCent.dateId = dateListEntity.id;
                        regionCent.testDate = dateListEntity.testCode;
                        // The break keeps the first matching entry and ignores any later
                        // duplicates for the same region and date.
                        break;
                    }
                }
                regionCents.add(regionCent);
            }
        }
        // The order comes from RegionCent's natural ordering.
        Collections.sort(regionCents);
        return regionCents;
    }

    /**
     * Returns the server response directly, with no caching or null handling.
     */
    public RegCentResp getCentNumber() throws ExecWithErrorCode {
        RegCentResp centResp = SeatHttpProxy.getProxy(IReg.class).regCent();
        return centResp;
    }

    /**
     * Always asks from "1900-01-01", so the full dictionary is fetched on every call and nothing
     * is stored. A null or empty response gives an empty list.
     */
    public List<Dict> getAllDict() throws ExecWithErrorCode {
        List<Dict> regions = new ArrayList<>();
        BasInfoReq basInfoReq = new BasInfoReq();
        basInfoReq.timeUpdate = "1900-01-01";
        DictResp testTimeResp = SeatHttpProxy.getProxy(IBas.class).basDict(basInfoReq);
        if (testTimeResp == null || testTimeResp.dictList == null ||
                testTimeResp.dictList.isEmpty()) {

        } else {
            regions = testTimeResp.dictList;
        }
        return regions;
    }

    /**
     * Lines are joined without separators, which keeps the JSON valid. Any exception, such as a
     * missing asset or malformed JSON, is printed and null is returned.
     */
    public List<SatRegion> getRegion(Context context) {
        List<SatRegion> mList = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("region.json"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder sb = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                sb.append(line);
            }
            inputReader.close();
            bufReader.close();
            Type type = new TypeToken<List<SatRegion>>() {
            }.getType();
            Gson mGson = new Gson();
            mList = mGson.fromJson(sb.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Re-reads and re-parses region.json on every call, then returns the first region whose code
     * equals regionCode, or null if none does.
     */
    public SatRegion getRegion(Context context, String regionCode) {
        List<SatRegion> mList = getRegion(context);
        SatRegion region = null;
        for (int i = 0; i < mList.size(); i++) {
            region = mList.get(i);
            if (regionCode.equals(region.regCode)) {
                return region;
            }
        }
        return null;
    }

    /**
     * Searches the centres cached in TestLocationFragment.mBaseDataInfo by their numeric id
     * rendered as text, so id 12 matches "12". A null cache gives null.
     */
    public SatCent getCent(Context context, String centId) {
        List<SatCent> mList = TestLocationFragment.mBaseDataInfo.satCents;
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                SatCent cent = mList.get(i);
                if (centId.equals(String.valueOf(cent.id))) {
                    return cent;
                }
            }
        }
        return null;
    }

    /**
     * Same asset-loading steps as getRegion, applied to highschool.json.
     */
    public List<School> getSchool(Context context) {
        List<School> mList = null;
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("highschool.json"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder sb = new StringBuilder();
            while ((line = bufReader.readLine()) != null)
                sb.append(line);
            inputReader.close();
            bufReader.close();
            Type type = new TypeToken<List<School>>() {
            }.getType();
            Gson mGson = new Gson();
            mList = mGson.fromJson(sb.toString(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }


    /**
     * Parses the asset on every call. Null schools and schools with empty codes are skipped, and
     * the first exact code match is returned.
     */
    public School getSchoolById(Context context, String schId) {
        List<School> list = getSchool(context);

        for (School school : list) {
            if (school != null) {
                if (!TextUtils.isEmpty(school.schCode)) {
                    if(school.schCode.equals(schId))
                    {
                        return school;
                    }
                }
            }
        }

        return null;
    }


    public static final int EVENT_SYNC_DATA = 0;
    private BasToeflBusiness mDBBusiness;

    /**
     * Sends an empty request. Unlike the getAll methods, a null or empty response returns null
     * rather than an empty list.
     */
    public List<ReservationInfo> getReservationList() throws ExecWithErrorCode {
        RegReservationListReq regResListReq = new RegReservationListReq();
        RegReservationListResp testTimeResp = SeatHttpProxy.getProxy(IReg.class).regResList(regResListReq);
        if (testTimeResp == null || testTimeResp.reservationList == null ||
                testTimeResp.reservationList.isEmpty()) {
            return null;
        } else {

            return testTimeResp.reservationList;
        }
    }

    /**
     * Linear search of the cached test times. Each entry's testCode is the receiver of equals, so
     * a null argument simply never matches and the method returns null.
     */
    public SatTestTime getTestTime(String testCode) {
        for (int i = 0; i < TestLocationFragment.mBaseDataInfo.satTestTimes.size(); i++) {
            SatTestTime satTestTime = TestLocationFragment.mBaseDataInfo.satTestTimes.get(i);
            if (satTestTime.testCode.equals(testCode)) {
                return satTestTime;
            }
        }
        return null;
    }
}
