/*
 * Checks the server for a newer app version, offers it in a dialog, then downloads the package and
 * opens the installer. autoCheckVersion runs the version query on a new thread and posts the
 * result to mVersionHandler, which passes it with the saved mContext to showDialog. The dialog's
 * update button calls download, which tracks progress in one status-bar notification. The
 * singleton keeps the context, dialog and download state that these steps share.
 */
package com.valdeza.seat.transaction.user;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.valdeza.seat.ISATApplication;
import com.valdeza.seat.R;
import com.valdeza.seat.model.user.CheckVerResp;
import com.valdeza.seat.model.util.DownloadInfo;
import com.valdeza.seat.util.LogUtil;
import com.valdeza.seat.util.download.DownloadManager;
import com.valdeza.seat.util.download.DownloadService;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class CheckUpdateBussiness {

	protected static final String TAG = CheckUpdateBussiness.class.getSimpleName();
	private static CheckUpdateBussiness instance;
	private static final int EVENT__UPDATE_SUCCESS = 5;
	private Context mContext;
	private DownloadManager downloadManager;
	Customized2ButtonsWindowDialog updateDialog;

	private NotificationManager manager;// 通知栏管理类

	public static CheckUpdateBussiness getInstance() {
		if (instance == null) {
			instance = new CheckUpdateBussiness();
		}
		return instance;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the singleton, so
	 * showDialog runs there; a null result or a null ver shows nothing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mVersionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case EVENT__UPDATE_SUCCESS:
				CheckVerResp.CheckVerRespData checkVerRespData = (CheckVerResp.CheckVerRespData) msg.obj;
				if ((null != checkVerRespData) && (null != checkVerRespData.ver)) {
					showDialog(checkVerRespData, mContext);
				}
				break;
			default:

				break;
			}

		}
	};

	public void download(String url, final Context mContext) {
		// 使用通知管理类，发送通知。
		final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext).setSmallIcon(R.drawable.logo)
				.setContentTitle(mContext.getString(R.string.app_name))
				.setContentText(mContext.getString(R.string.downloading, 0)).setProgress(100, 0, false);

		// 获取系统级通知管理员的引用。
		manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		downloadManager = DownloadService.getDownloadManager(mContext);

		// Every notify and cancel uses id 1001, so progress updates replace one notification and
		// success removes it.
		manager.notify(1001, mBuilder.build());

		// 获取升级的APK文件，判断sdCard是否可用。
		String target = null;
		// If external storage is not mounted, the path falls back under the system root directory;
		// the current time in milliseconds names the file, so each call gets a new target.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if (sdCardExist) {
			target = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ceceSAT/download/"
					+ System.currentTimeMillis() + ".apk";
		} else {
			target = Environment.getRootDirectory().getAbsoluteFile() + "/ceceSAT/download/"
					+ System.currentTimeMillis() + ".apk";
		}

		try {
			downloadManager.addNewDownload(url, "ceceSAT", target, true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持Range时将从新下载。
					false, new RequestCallBack<File>() {

						@Override
						public void onSuccess(ResponseInfo<File> responseInfo) {
							manager.cancel(1001);
							// 启动安装Activity。
							try {
								// Installs entry 0 of the download list from its saved path with
								// the package MIME type, then removes that entry; a DbException is
								// printed and ends this step.
								DownloadInfo downloadInfo = downloadManager.getDownloadInfo(0);
								Intent installIntent = new Intent(Intent.ACTION_VIEW);
								installIntent.setDataAndType(Uri.fromFile(new File(downloadInfo.getFileSavePath())),
										"application/vnd.android.package-archive");
								mContext.startActivity(installIntent);
								downloadManager.removeDownload(downloadManager.getDownloadInfo(0));
							} catch (DbException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onFailure(HttpException error, String msg) {
							LogUtil.d(TAG, msg);
							mBuilder.setContentText(mContext.getString(R.string.downloading_failed)).setProgress(0, 0, false);
							manager.notify(1001, mBuilder.build());
						}

						@Override
						public void onLoading(long total, long current, boolean isUploading) {
							// The percentage is computed in float before truncating: 512 of 2048
							// gives 0.25, times 100, so 25.
							int progress = (int) (((float) current / total) * 100);
							mBuilder.setProgress(100, progress, false).setContentText(mContext.getString(R.string.downloading, progress));
							manager.notify(1001, mBuilder.build());
						}
					});
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Nothing is shown when data is null. When hasMust equals 1, the dialog cannot be cancelled
	 * and a click hides it rather than dismissing it; otherwise it can be cancelled and a click
	 * dismisses it. The remark appears only when it is non-empty.
	 */
	public void showDialog(final CheckVerResp.CheckVerRespData data, final Context mContext) {
		updateDialog = new Customized2ButtonsWindowDialog(mContext);

		if (null != data) {
			if (data.hasMust == 1) {
				updateDialog.setCancelable(false);
				updateDialog.hideBlueButton();
			} else {
				updateDialog.setCancelable(true);
			}
			updateDialog.setPrefixText(R.string.check_for_updates);
			if ((null != data.ver) && (null != data.ver.remark) && !TextUtils.isEmpty(data.ver.remark)) {
				updateDialog.setMessageText(data.ver.remark);
			}
			updateDialog.setBlueButton(R.string.update, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A click with no url does nothing and the dialog stays open.
					if ((null != data) && (null != data.ver) && (null != data.ver.url)) {
						if (data.hasMust == 1) {
							updateDialog.setMessageText(R.string.updates);
							updateDialog.hide();
						} else {
							updateDialog.dismiss();
						}
						CheckUpdateBussiness.getInstance().download(data.ver.url, mContext);
					}
				}
			});
			// An exception from show is printed and swallowed, leaving updateDialog set but not
			// showing.
			try {
				updateDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void dismissDialog() {
		// The reference is cleared only when the dialog is showing; a hidden dialog stays
		// referenced.
		if ((null != updateDialog) && updateDialog.isShowing()) {
			updateDialog.dismiss();
			updateDialog = null;
		}
	}

	public void autoCheckVersion(Context context) {
		// The application-wide display-update flag is set once the thread starts, so later calls
		// do nothing while it stays true; the mContext saved here is the one the handler later
		// hands to showDialog.
		if (!ISATApplication.isDisplayUpdate()) {
			mContext = context;
			Thread thread = new Thread(new CheckVersionThread());
			thread.start();
			ISATApplication.setDisplayUpdate(true);
		}
	}

	class CheckVersionThread implements Runnable {

		@Override
		public void run() {
			CheckVerResp.CheckVerRespData checkVerRespData = UserBusiness.getInstance().checkVersionUpdateImpl();
			mVersionHandler.sendMessage(mVersionHandler.obtainMessage(EVENT__UPDATE_SUCCESS, checkVerRespData));
		}

	}

}
