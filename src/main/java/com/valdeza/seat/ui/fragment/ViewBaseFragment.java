/*
 * Base for view-holding fragments that inflates its layout once per instance and reuses it across
 * onCreateView calls. Fields are bound by xUtils injection, and initView runs afterward in
 * onActivityCreated. setUserVisibleHint tracks visibility and routes to onVisible or onInvisible,
 * and onVisible triggers lazyLoad so subclasses can defer loading until shown. It also reports
 * analytics page start and end on resume and pause, and offers progress-dialog and keyboard
 * helpers.
 */
package com.valdeza.seat.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.valdeza.seat.widget.dialog.CustomizedProgressDialog;
import com.umeng.analytics.MobclickAgent;

import org.xutils.common.util.LogUtil;
import org.xutils.x;

public abstract class ViewBaseFragment extends Fragment {

    private static final String TAG = ViewBaseFragment.class.getSimpleName();
    /**
     * Kept across view destruction, so a returning fragment gets the same view tree back.
     */
    protected View rootView;
    /**
     * 标志view的可见性
     */
    protected boolean visibleToUser;
    protected ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and injection happen only the first time. Later calls return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            // xUtils fills the subclass's annotated view fields from rootView.
            x.view().inject(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs on every onActivityCreated, even when rootView was reused, so subclass
        // setup may repeat.
        initView(savedInstanceState);
    }

    /**
     * 初始化视图
     */
    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads back the hint just set. true sets the flag and calls onVisible, and false clears
        // it and calls onInvisible.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            onVisible();
        } else {
            visibleToUser = false;
            onInvisible();
        }

    }

    /**
     * 显示给用户时调用，但此时视图未必初始化，所以要调用lazyLoad()
     */
    protected void onVisible() {
        // Visibility can be reported before onCreateView, so rootView may still be null when
        // lazyLoad runs.
        lazyLoad();
    }

    /**
     * 当该view对用户不可见时调用
     */
    protected void onInvisible() {
    }

    /**
     * 懒加载方法。这是一个空实现，子类覆写实现该方法即可
     */
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume " );
        // Paired with onPageEnd in onPause, and both use the subclass's simple name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("onResume" );
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }


    // 布局id
    protected abstract int getLayoutId();

    //显示进度提示框
    public void showProgress() {

        showProgress(true);

    }

    //显示进度提示框
    public void showProgress(boolean isShowCancel) {
        try {

            // Lazy creation, so only the first call's isShowCancel takes effect.
            if (progressDialog == null) {
                progressDialog = new CustomizedProgressDialog(getActivity());
                progressDialog.setCancelable(isShowCancel);

            }
            progressDialog.show();
        } catch (Exception e) {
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

    //关闭软键盘
    public void hideKeyboard() {

        Activity activity = getActivity();
        if (activity != null) {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // With nothing focused, a fresh View gives getWindowToken an object to call on.
            if (view == null) view = new View(activity);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }


}
