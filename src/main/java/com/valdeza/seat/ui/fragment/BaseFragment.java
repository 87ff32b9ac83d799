/*
 * Base for fragments that adds optional EventBus registration, analytics page tracking by class
 * simple name, and shared progress and confirm dialogs. needsEventBus is read once in onCreate.
 * Registration happens there and again in onResume. It is removed in both onDestroyView and
 * onDetach. The progress dialog is created lazily and reused for the fragment's lifetime.
 */
package com.valdeza.seat.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedProgressDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public abstract class BaseFragment extends Fragment {
    protected ProgressDialog progressDialog;
    protected CustomizedButtonsWindowDialog confirmDialog;
    /**
     * Cached result of needsEventBus, set in onCreate. onResume depends on it to decide whether to
     * re-register.
     */
    boolean useEventBus=false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses opt in by overriding needsEventBus. The value is read only here, so later
        // changes are not seen.
        useEventBus = needsEventBus();
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this) && useEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both onDetach and onDestroyView unregister, and the check keeps the second call from
        // unregistering an unregistered subscriber.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered when the view goes away. onResume registers again if the fragment returns,
        // as long as useEventBus is true.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    public boolean needsEventBus() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        UiHelper.dismissCurrentDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        if(!EventBus.getDefault().isRegistered(this) && useEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    //显示进度提示框
    public void showProgress() {

        showProgress(true);

    }

    //显示进度提示框
    public void showProgress(boolean isShowCancel) {
        try {

            // The dialog is built once, so the cancelable flag comes from the first call only. For
            // example, showProgress(false) followed by showProgress(true) stays non-cancelable.
            if (progressDialog == null) {
                progressDialog = new CustomizedProgressDialog(getActivity());
                progressDialog.setCancelable(isShowCancel);

            }
            progressDialog.show();
        } catch (Exception e) {
            // Failures such as a missing activity are logged rather than thrown.
            LogUtil.e(Log.getStackTraceString(e));
        }
    }


    //撤除进度提示框
    public void dismissProgress() {

        try {


            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();


        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    //子线程中执行
    public void runInBackground(Runnable taskRunner) {
        Thread worker = new Thread(taskRunner);
        // getActivity must be non-null here. The worker thread uses the activity's class loader as
        // its context class loader.
        worker.setContextClassLoader(getActivity().getClassLoader());
        worker.start();
    }

    public boolean isNetworkConnected() {
        // Uses the application context, so the check does not depend on the fragment being
        // attached.
        return CommonUtil.isNetworkAvailable(ISATApplication.getInstance().getAppContext());
    }


    public void showConfirmDialog(String title, String msg) {

        // A new dialog is built on each call and replaces the previous reference. Its confirm
        // button gets a listener holding this fragment.
        confirmDialog = new CustomizedButtonsWindowDialog(getActivity());
        confirmDialog.setTitle(title);
        confirmDialog.setMessageText(msg);
        confirmDialog.setOrangeButton(R.string.confirm, new DismissClickListener (this));
        confirmDialog.show();
    }


}
