/*
 * Coordinates the in-app update flow through one shared instance. checkVersion sends the current
 * version name and code to the "checkVer" API, unless a check is already flagged. CheckVerCallback
 * passes any returned version data to showUpdateDialog, and the dialog's button then calls
 * startDownload. startDownload posts the progress notification and hands the file transfer to the
 * download manager. The package-private fields carry state shared with the callbacks: the dialog
 * that UpdateClickListener hides or dismisses, the notification manager that DownloadCallback
 * updates, and the checking flag.
 */
package com.valdeza.seat.account;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.valdeza.seat.AppConstants;
import com.valdeza.seat.R;
import com.valdeza.seat.model.newuserinfo.user.basecode.DeviceUtil;
import com.valdeza.seat.model.user.CheckVerReq;
import com.valdeza.seat.model.user.CheckVerResp;
import com.valdeza.seat.util.ApiClient;
import com.valdeza.seat.util.download.DownloadInfo;
import com.valdeza.seat.util.download.DownloadManager;
import com.valdeza.seat.widget.dialog.Customized2ButtonsWindowDialog;

import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

public class UpdateManager {
    protected static final String TAG = UpdateManager.class.getSimpleName();
    private static UpdateManager instance = null;
    Customized2ButtonsWindowDialog updateDialog;
    NotificationManager notificationManager;
    /**
     * Set to true by CheckVerCallback when an update is offered; while true, checkVersion sends no
     * request.
     */
    boolean checking = false;

    /**
     * Lazily creates the single instance, locking only when none exists yet and checking again
     * inside the lock.
     */
    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }


    /**
     * 开始下载
     */
    public void startDownload(String url, Context context) {
        // Starts at 0 of 100 with a determinate bar; DownloadCallback later reuses this builder to
        // post progress.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(
                        R.drawable.logo)
                .setContentTitle(
                        context.getString(
                                R.string.app_name))
                .setContentText(
                        context.getString(
                                R.string.downloading,
                                0))
                .setProgress(100, 0,
                        false);
        // Stored on the instance so DownloadCallback can update or cancel notification 1001.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1001, builder
                .build());

        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  //判断sd卡是否存在
        // Keeps the text after the last '/', so a URL ending in "/files/seat" gives "seat", saved
        // as downloadDir + "seat.apk"; a URL with no '/' is used whole, since lastIndexOf returns
        // -1.
        String saveFileName = url.substring(url.lastIndexOf('/') + 1);
        String temp;
        if (sdCardExist) {
            temp = AppConstants.downloadDir + saveFileName + ".apk";
        } else {
            temp = AppConstants.downloadDir + saveFileName + ".apk";
        }
        LogUtil.i("startDownload url:" + url + "  target:" + temp);
        try {
            // The callback gets no progress view and a fresh DownloadInfo, so progress appears
            // only in the notification; a DbException is printed and no download starts.
            DownloadManager.getInstance().startDownload(url, "cecesat",
                    temp, true, false, new DownloadCallback(this,
                            null, new DownloadInfo(), builder, context));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(
            final CheckVerResp.CheckVerRespData data, Context context) {
        // Closes any dialog from an earlier call before it is replaced.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        updateDialog = new Customized2ButtonsWindowDialog(
                context);

        if (data != null) {
            // A mandatory update cannot be cancelled by the user.
            if (data.hasMust == 1) {
                updateDialog.setCancelable(false);
                updateDialog.hideBlueButton();
            } else {
                updateDialog.setCancelable(true);
            }
            updateDialog.setPrefixText(R.string.check_for_updates);
            // Keeps the dialog's default message when the version has no remark or an empty one.
            if (data.ver != null && data.ver.remark != null && (!TextUtils.isEmpty(data.ver.remark))) {
                updateDialog.setMessageText(data.ver.remark);
            }
            updateDialog.setBlueButton(
                    R.string.update, new UpdateClickListener(this, data, context));
            try {
                // Any exception from showing the dialog is printed and not rethrown.
                updateDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查版本
     *
     * @param context
     * @param showErrorOnFail 没有可用更新时是否提示
     */
    public void checkVersion(
            final Context context, boolean showErrorOnFail) {
        // Skips the request entirely once an update dialog has been offered.
        if (checking) {
            return;
        }
        int versionCode = DeviceUtil.getVersionCode(context);
        String versionName = DeviceUtil
                .getVersionName(context);
        CheckVerReq req = new CheckVerReq();
        req.appCode = "1004-anz";
        req.verCode = versionName;
        req.verNum = versionCode;
        req.sysVer = "android";
        // The result is delivered asynchronously to CheckVerCallback, which decides between
        // showing the dialog and an optional toast.
        ApiClient.getInstance().requestMo(
                "checkVer", req, new CheckVerCallback(this, context, showErrorOnFail), CheckVerResp.class);
    }
}
