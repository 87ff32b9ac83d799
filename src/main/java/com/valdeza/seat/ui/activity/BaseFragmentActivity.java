/*
 * Base for fragment-hosting activities with the same lifecycle hooks and progress handling as
 * BaseActivity: Umeng tracking on resume and pause, UiHelper's current dialog dismissed on pause,
 * and one lazily built progress dialog closed by finish(). It also offers runInThread but not the
 * confirm-dialog, network or keyboard helpers.
 */
package com.valdeza.seat.ui.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.valdeza.seat.util.UiHelper;
import com.valdeza.seat.widget.dialog.CustomizedProgressDialog;

import org.xutils.common.util.LogUtil;

public class BaseFragmentActivity extends FragmentActivity {
	protected ProgressDialog progressDialog;

	@Override
	protected void onResume() {
		super.onResume();
        //umeng 统计
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

	@Override
	protected void onPause() {
		super.onPause();
		UiHelper.dismissCurrentDialog();
        //umeng统计
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

	@Override
	public void finish() {
		// Closes any showing progress dialog before the activity finishes.
		dismissProgress();
		super.finish();
	}
	
	public void showProgress() {
		showProgress(true);
	}
	
	public void showProgress(boolean cancelable) {
		try {
			if (progressDialog == null) {
				progressDialog = new CustomizedProgressDialog(this);
				// Cancelable is fixed when the dialog is first built; a later showProgress(false)
				// on an existing dialog does not change it.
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
        thread.setContextClassLoader(this.getClassLoader());
        thread.start();
    }
}
