/*
 * Stores SAT base data from server responses (test times with their nested categories, test
 * centers, regions, and registration centers with date lists) in the local database through
 * SatDao. After a successful save it writes the current time to a preference such as
 * "cent_time_stamp". syncCenters sends that stored value as the request's timeUpdate, and
 * CentCallback passes the response back to saveCenters. The class also has small UI helpers: one
 * opens the companion test app or its download page, and the others apply an absolute text size to
 * part of a TextView.
 */
package com.valdeza.seat.basdata;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.entity.sat.bas.SatTestTime;
import com.valdeza.seat.entity.sat.bas.SatTestTimeCategory;
import com.valdeza.seat.localdb.SatDao;
import com.valdeza.seat.model.bas.dto.BasInfoReq;
import com.valdeza.seat.model.bas.dto.CentResp;
import com.valdeza.seat.model.bas.dto.RegionResp;
import com.valdeza.seat.model.bas.dto.TestTimeResp;
import com.valdeza.seat.model.reg.dto.RegCentResp;
import com.valdeza.seat.ui.fragment.BaseFragment;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

public class BasDataManager {

    private static BasDataManager instance;
    private static final String TAG = BasDataManager.class.getSimpleName();

    /**
     * Creates the shared instance lazily on the first call and returns that same object
     * afterwards.
     */
    public static BasDataManager getInstance() {
        if (instance == null) {
            instance = new BasDataManager();
        }
        return instance;
    }

    /**
     * 保存考试时间
     */
    public void saveTestTimes(TestTimeResp resp) {
        try {
            // A null response, a null list or an empty list writes nothing and leaves
            // "test_time_stamp" unchanged, so the next sync still sends the older value.
            if (resp != null && resp.testList != null && !resp.testList.isEmpty()) {
                for (SatTestTime testTime : resp.testList) {
                    LogUtil.i(testTime.toString());
                }
                // Each saveAll is followed by its matching deleteDuplicate call, so that cleanup
                // runs over the rows just written. The test times go in before the categories
                // flattened from them.
                SatDao.getInstance().saveAll(resp.testList);
                SatDao.getInstance().deleteDuplicateTestTimes();
                // flattenCategories changes the nested category objects in place, so the category
                // rows carry their parent testCode when they are saved.
                List<SatTestTimeCategory> categories = flattenCategories(resp.testList);
                SatDao.getInstance().saveAll(categories);
                SatDao.getInstance().deleteDuplicateCategories();
                // The timestamp is written only after all four database steps succeed. A
                // DbException from any of those steps jumps past it.
                PreferenceHelper.getInstance().putString("test_time_stamp",
                        DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));
            }
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (ParseException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Collects the categories of every test time into one list. Each category is stamped with its
     * parent's testCode and gets its subjects joined into subjectsArrays. A test time with a null
     * or empty testTpBList adds nothing to the list.
     */
    private List<SatTestTimeCategory> flattenCategories(List<SatTestTime> list) {
        List<SatTestTimeCategory> categories = new ArrayList<>();
        for (SatTestTime testTime : list) {
            if (testTime.testTpBList != null && testTime.testTpBList.size() > 0) {
                for (SatTestTimeCategory category : testTime.testTpBList) {
                    category.testCode = testTime.testCode;
                    // If subjects is null or empty, subjectsArrays keeps whatever value it already
                    // had.
                    if (category.subjects != null && category.subjects.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (String subject : category.subjects) {
                            sb.append(subject).append(",");
                        }
                        // Removes the trailing comma. For example, subjects ["M","R"] build "M,R,"
                        // and become "M,R". At least one subject is present here, so the builder
                        // is never empty at this point.
                        sb = sb.delete(sb.length() - 1, sb.length());
                        category.subjectsArrays = sb.toString();
                    }
                    categories.add(category);
                }
            }
        }
        return categories;
    }

    /**
     * 保存考试中心信息
     */
    public void saveCenters(CentResp resp) {
        try {
            // Follows the same rules as saveTestTimes: an empty or missing list writes nothing,
            // and "cent_time_stamp" advances only after both the save and the duplicate cleanup
            // succeed.
            if (resp != null && resp.centList != null && !resp.centList.isEmpty()) {
                SatDao.getInstance().saveAll(resp.centList);
                SatDao.getInstance().deleteDuplicateCents();
                PreferenceHelper.getInstance().putString("cent_time_stamp",
                        DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));
            }
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
        } catch (ParseException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * 保存国家地区信息
     */
    public void saveRegions(RegionResp resp) {
        // Unlike the test time and center saves, this runs no duplicate cleanup, and it prints
        // failures to stderr instead of logging them through LogUtil.
        if (resp != null && resp.regionList != null && !resp.regionList.isEmpty()) {
            try {
                SatDao.getInstance().saveAll(resp.regionList);
                PreferenceHelper.getInstance().putString("region_time_stamp",
                        DateUtils.formatDateTimeOrThrow(Calendar.getInstance().getTime()));

            } catch (DbException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存带日期列表的报名考试中心信息
     */

    public void saveRegCenters(RegCentResp resp) {
        // resp is not null-checked here, and no timestamp is recorded. If saving centerList
        // throws, dateList is not saved.
        try {
            SatDao.getInstance().saveAll(resp.centerList);
            SatDao.getInstance().saveAll(resp.dateList);
            SatDao.getInstance().deleteDuplicateDateLists();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the package is installed, starts its WelcomeActivity through an explicit component.
     * Otherwise it opens the download address with ACTION_VIEW.
     */
    public void openTestApp(Context context) {
        if (ActivityUtils.isAvilible(context, "com.valdeza.test")) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.valdeza.test", "com.valdeza.test.ui.activity.WelcomeActivity");
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            Uri uri = Uri.parse("http://downloads.example/appfiles/testapp.apk");
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }

    /**
     * Sizes everything from index 7 to the end of the text. Text shorter than 7 characters gives a
     * start past the end, and setSpan rejects that with an IndexOutOfBoundsException.
     */
    public void setSmallText(TextView textView, String text) {
        setSizedText(textView, text, 7);
    }

    public static void setSizedText(TextView textView, String text, int startIndex) {
        applySizeSpan(textView, text, startIndex, text.length());
    }

    /**
     * The span sets a fixed 12 dp size, converted to pixels for the current screen.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps characters inserted at either boundary from taking that size.
     * The indices must satisfy 0 <= startIndex <= endIndex <= text.length().
     */
    public static void applySizeSpan(TextView textView, String text, int startIndex, int endIndex) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(ActivityUtils.dip2px(ISATApplication.getInstance().getAppContext(), 12.0F)),
                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * The request is asynchronous, and the result is handled by CentCallback. Before the first
     * successful save, the default "1900-01-01" is sent as timeUpdate. fragment may be null.
     */
    public void syncCenters(BaseFragment fragment) {
        BasInfoReq request = new BasInfoReq();
        request.timeUpdate = PreferenceHelper.getInstance().getStringWithDefault("cent_time_stamp", "1900-01-01");

        ApiClient.getInstance().requestSat("basCent", request, new CentCallback(this, fragment),
                CentResp.class);
    }
}
