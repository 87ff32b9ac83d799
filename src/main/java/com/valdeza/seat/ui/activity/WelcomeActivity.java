/*
 * Splash screen that decides where the app starts. onCreate shows the version, records the start
 * time and runs checkLogin. An upgraded install goes to the guide. Missing saved credentials route
 * at once. Saved credentials send a login request, and LoginCallback finishes through goToMain or,
 * after a background sync, through enterMain. It also creates and registers the IWXAPI client.
 */
package com.valdeza.seat.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.PreferenceHelper;
import com.valdeza.seat.R;
import com.valdeza.seat.account.AccountManager;
import com.valdeza.seat.model.newuserinfo.user.basecode.DeviceUtil;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginEvent;
import com.valdeza.seat.model.newuserinfo.user.dto.LoginRequest;
import com.valdeza.seat.util.ApiClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.xutils.common.util.LogUtil;

public class WelcomeActivity extends BaseActivity {

    /**
     * Set before checkLogin, then read by enterMain to measure how long the splash has been shown.
     */
    long startTime;

    /**
     * True when the stored versionCode is below the installed one, including a first run where 0
     * is read.
     */
    boolean upgraded;

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);

        TextView textview_versionname = (TextView) findViewById(R.id.welcome_txt_versionname);

        textview_versionname.setText("V" + getVersionName());

        startTime = System.currentTimeMillis();
        checkLogin();

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Shows a non-empty error as a toast, then routes like enterMain but without the minimum wait.
     */
    void goToMain(String error) {
        if(!TextUtils.isEmpty(error))
            ErrorUtil.makeToast(this, error);

        Intent intent = new Intent();
        if(TextUtils.isEmpty(PreferenceHelper.getInstance().getString("test_type"))) {
            intent.setClass(this, MainChooseActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void checkLogin() {
        PreferenceHelper pref = PreferenceHelper.getInstance();
        // Reads 0 when nothing is stored, so a fresh install counts as both below 20 and upgraded.
        long versionCodeOld = pref.getLong("versionCode", 0);
        if(versionCodeOld < 20) {
            Intent intentClear = new Intent();
            intentClear.setAction("com.valdeza.register.clear");
            ISATApplication.getInstance().getAppContext().sendBroadcast(intentClear);
        }
        // Example: stored 25 and installed 27 counts as an upgrade, so 27 is stored and the guide
        // opens. On the next launch 27 is not below 27, and the login path runs.
        upgraded = versionCodeOld < DeviceUtil.getVersionCode(WelcomeActivity.this);
        if(upgraded) {
            pref.putLong("versionCode", DeviceUtil.getVersionCode(WelcomeActivity.this));
            startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
            finish();
        } else {
            if(TextUtils.isEmpty(AccountManager.getInstance().getSavedAccount())) {
                LogUtil.i("最后一次没有账号登陆过");
                goToMain(null);
            } else {
                final String username = PreferenceHelper.getInstance().getString("login_account");
                final String password = PreferenceHelper.getInstance().getString("login_password");

                // If any of user id, account or password is empty, no request is sent and routing
                // happens at once.
                if(TextUtils.isEmpty(PreferenceHelper.getInstance().getString("login_userid")) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    goToMain(null);
                    return;
                }

                LoginRequest request = LoginRequest.createLoginRequest(username, password, DeviceUtil.getVersionName(getBaseContext()), DeviceUtil.getAndroidId(getBaseContext()));

                // The callback keeps the username and password so it can store them again on
                // success.
                ApiClient.getInstance().requestUserMo("user/userLogin", request, new LoginCallback(this, username, password), LoginEvent.class);
            }
        }
    }

    public void enterMain() {
        // Example: if the login chain ends 1200 ms after startTime, the thread sleeps 1800 ms. At
        // 3000 ms or later there is no wait.
        long waitTime = System.currentTimeMillis() - startTime;
        if(waitTime < 3000) {
            try {
                Thread.sleep(3000-waitTime);
            } catch (InterruptedException e) {
                // An interrupted sleep is printed, and routing goes on early.
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        if (TextUtils.isEmpty(PreferenceHelper.getInstance().getString("test_type"))) {
            intent.setClass(this, MainChooseActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private String getVersionName() {
        // Asks for this app's own package so the V-prefixed label in onCreate shows its
        // versionName.
        PackageManager packageManager = getPackageManager();   //获取packagemanager
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

}
