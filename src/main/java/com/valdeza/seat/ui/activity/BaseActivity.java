/*
 * Base for plain activities that reports each resume and pause to Umeng analytics and dismisses
 * UiHelper's current dialog on pause. It keeps one lazily built progress dialog, which finish()
 * closes first. Subclasses also get helpers to start a background thread, check connectivity
 * through the application context, show a one-button confirm dialog and hide the soft keyboard.
 */
package com.valdeza.seat.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.util.CommonUtil;
import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.widget.dialog.CustomizedButtonsWindowDialog;
import com.valdeza.seat.widget.dialog.CustomizedProgressDialog;

import org.xutils.common.util.LogUtil;

public class BaseActivity extends Activity {
	
	/**
	 * Null until the first showProgress call, then reused for the life of the activity.
	 */
	protected ProgressDialog progressDialog;
	protected CustomizedButtonsWindowDialog confirmDialog;

	@Override
	protected void onResume() {
		super.onResume();
		//umeng 统计
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs on every pause, so a dialog tracked by UiHelper does not stay up once the activity
		// leaves the foreground.
		UiHelper.dismissCurrentDialog();
		//umeng统计
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void finish() {
		// Dismisses the progress dialog before finishing, so it is not left attached to a closing
		// window.
		dismissProgress();
		super.finish();
	}
	
	public void showProgress() {
		showProgress(true);
	}
	
	public void showProgress(boolean cancelable) {
		// The cancelable flag is applied only when the dialog is first built; later calls reuse
		// that dialog and ignore the argument. A failure while building or showing it is logged
		// instead of thrown.
		try {
			if (progressDialog == null) {
				progressDialog = new CustomizedProgressDialog(this);
				progressDialog.setCancelable(cancelable);
			}
			progressDialog.show();
		} catch (Exception e) {
			LogUtil.e(Log.getStackTraceString(e));
		}
	}

	public void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			LogUtil.e(Log.getStackTraceString(e));
		}
	}

	public void runInThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		// Giving the thread this activity's class loader lets code that loads classes through the
		// context loader find the app's classes.
		thread.setContextClassLoader(this.getClassLoader());
		thread.start();
	}

	public boolean isNetworkAvailable() {
		return CommonUtil.isNetworkAvailable(ISATApplication.getInstance().getAppContext());
	}

	public void showConfirmDialog(String title, String message) {
		// Each call builds a new dialog and overwrites the field, so dismissConfirmDialog reaches
		// only the latest one.
		confirmDialog = new CustomizedButtonsWindowDialog(this);
		confirmDialog.setTitle(title);
		confirmDialog.setMessageText(message);
		confirmDialog.setOrangeButton(R.string.confirm, new DismissDialogListener(this));
		confirmDialog.show();
	}

	public void dismissConfirmDialog() {
		if (confirmDialog != null) {
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		// When no view has focus, a new unattached View still supplies a window token for the hide
		// call.
		if (view == null) {
			view = new View(this);
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
