/*
 * Screen that checks whether the current user has a bound NEEA account. It calls the TOEFL or
 * IELTS "userinfo" endpoint depending on the stored test_type preference. It shows progress on
 * creation and ignores Back, so the user stays here until the callbacks, which are given this
 * activity, act on the result. BindResultHandler is built with the activity and held in handler.
 * Callers start it for result through one of the two start helpers, passing whether a success
 * message should be shown.
 */
package com.valdeza.seat.ui.activity.toefl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.model.ielts.dto.IeltsNeeaInfoResp;
import com.valdeza.seat.model.toefl.dto.NeeaInfoReq;
import com.valdeza.seat.model.toefl.dto.NeeaInfoResp;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.util.ApiClient;

public class DoCheckBindActivity extends BaseActivity {
    boolean showSuccess;
    Handler handler = new BindResultHandler(this);

    /**
     * The activity variant always uses request code 0; the fragment variant lets the caller choose
     * the code, so the result reaches that fragment.
     */
    public static void start(Activity activity, boolean isShowSuccess) {
        Intent intent = new Intent(activity, DoCheckBindActivity.class);
        intent.putExtra("isShowSuccess", isShowSuccess);
        activity.startActivityForResult(intent, 0);
    }

    public static void start(Fragment fragment, boolean isShowSuccess, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), DoCheckBindActivity.class);
        intent.putExtra("isShowSuccess", isShowSuccess);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_check_bind);

        // If the extra is missing, it defaults to true, so showing success is the default.
        showSuccess = getIntent().getBooleanExtra("isShowSuccess", true);

        showProgress(false);
        // "1" selects the TOEFL account check, anything else the IELTS one
        if (PreferenceHelper.getInstance().getString("test_type").equals("1"))
            requestToeflNeeaInfo();
        else
            requestIeltsNeeaInfo();
    }

    private void requestIeltsNeeaInfo() {
        NeeaInfoReq req = new NeeaInfoReq();
        // The user id string must be numeric, since Long.parseLong throws NumberFormatException
        // before any request is sent.
        req.ceceId = Long.parseLong(ISATApplication.getUserIdString());
        ApiClient.getInstance().requestIelts("userinfo", req,
                new IeltsNeeaInfoCallback(this), IeltsNeeaInfoResp.class);
    }

    private void requestToeflNeeaInfo() {
        NeeaInfoReq req = new NeeaInfoReq();
        req.ceceId = Long.parseLong(ISATApplication.getUserIdString());
        ApiClient.getInstance().requestToefl("userinfo", req,
                new NeeaInfoCallback(this), NeeaInfoResp.class);
    }

    public void showToast(String msg) {
        ErrorUtil.makeToast(this, msg);
    }

    // Back is ignored while the check is running
    @Override
    public void onBackPressed() {
    }
}
