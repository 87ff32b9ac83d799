/*
 * Shows the about screen: a version line, HTML-rendered about text and three tappable rows.
 * onCreate sets the layout and lets xUtils fill the @ViewInject fields. initView then looks up the
 * other views by id and makes this activity the click listener of every row. onClick routes by
 * view id: one row opens GuideActivity, one asks UpdateManager to check the version, and one
 * launches an external app when isAppInstalled finds its package, or shows a toast when it does
 * not.
 */
package com.valdeza.seat.ui.activity.set;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.ActivityUtils;
import com.valdeza.seat.R;
import com.valdeza.seat.account.UpdateManager;
import com.valdeza.seat.ui.activity.BaseActivity;
import com.valdeza.seat.ui.activity.GuideActivity;
import com.valdeza.seat.model.newuserinfo.user.basecode.DeviceUtil;
import com.valdeza.seat.widget.title.CustomTitleView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 关于界面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    CustomTitleView titleView;
    RelativeLayout newbieGuideLayout;
    @ViewInject(R.id.layout_we_chat_cece)
    RelativeLayout weChatLayout;
    LinearLayout checkUpdatesLayout;
    TextView versionText;


    @ViewInject(R.id.about_content)
    TextView aboutContentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run after setContentView, because injection finds the annotated ids in the inflated
        // layout. It must also run before initView, which uses weChatLayout and aboutContentText
        // and would otherwise find them still null.
        x.view().inject(this);
        initView();
    }



    private void initView(){
        titleView = (CustomTitleView) findViewById(R.id.about_title);
        versionText = (TextView) findViewById(R.id.version);
        titleView = (CustomTitleView) findViewById(R.id.about_title);
        versionText = (TextView) findViewById(R.id.version);
        // The label is the localized prefix string followed directly by DeviceUtil's version name,
        // with no separator added here.
        versionText.setText(getString(R.string.version_code) + DeviceUtil.getVersionName(this));
        newbieGuideLayout = (RelativeLayout) findViewById(R.id.newbie_guide);
        newbieGuideLayout.setOnClickListener(this);
        checkUpdatesLayout = (LinearLayout) findViewById(R.id.check_for_updates);
        checkUpdatesLayout.setOnClickListener(this);
        titleView.setTitleText(R.string.about);
        titleView.setLeftImgButtonClickListener(new BackListener(this));
        weChatLayout.setOnClickListener(this);
        // The resource string is parsed as HTML, so markup inside it renders as styled text rather
        // than literal tags.
        aboutContentText.setText(Html.fromHtml(getString(R.string.about_ceceseat)));

    }

    @Override
    public void onClick(View v) {
        Intent scanIntent;
        ComponentName componentName = null;
        switch (v.getId()) {
            case R.id.newbie_guide:
                scanIntent = new Intent(this, GuideActivity.class);
                scanIntent.putExtra("type","about");
                startActivity(scanIntent);
                break;
            case R.id.check_for_updates:
                UpdateManager.getInstance().checkVersion(this, true);
                break;
            case R.id.layout_we_chat_cece:
                // The package is checked first, so startActivity is only handed the component when
                // its package is installed; otherwise only the toast is shown.
                if (isAppInstalled(this, "com.tencent.mm")) {
                    // A fixed string is passed to ActivityUtils.copy, and a toast follows before
                    // the other app is opened.
                    ActivityUtils.copy("example_official", this);
                    ErrorUtil.makeToast(this, R.string.cecesat_copy_board);
                    componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    Intent intent=new Intent();
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // NEW_TASK together with the MAIN action and LAUNCHER category starts the
                    // named launcher activity the way the home screen would, in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    startActivity(intent);

                } else {
                    ErrorUtil.makeToast(this, getString(R.string.no_wechat));
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 检查应用是否安装
     */
    private boolean isAppInstalled(Context context, String packageN) {
        // Scans every installed package linearly and compares names case-insensitively, stopping
        // at the first match; flag 0 asks for no extra package details. An empty list leaves the
        // result false.
        boolean isInstall = false;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageN)) {
                isInstall = true;
                break;
            }
        }
        return isInstall;
    }
}
