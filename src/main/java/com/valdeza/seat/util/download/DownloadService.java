/*
 * Downloads a file in the background as an Android service and opens it when done. Callers use
 * start, which packs the URL and save path into an Intent. onStartCommand passes them to the
 * DownloadManager singleton together with a FileCallback bound to that request's startId. The
 * callback logs progress, removes the download record and opens the file on success, and shows a
 * toast on error. onFinished then stops the service for that startId; if the manager throws
 * DbException before the download begins, the service stops at once.
 */
package com.valdeza.seat.util.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.lib.util.FileUtil;
import com.valdeza.seat.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 后台下载文件（如准考证），下载完成后打开
 */
public class DownloadService extends Service {

    /**
     * The extra keys "url" and "savePath" must match the ones read back in onStartCommand.
     */
    public static void start(Context context, String url, String savePath) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", url);
        intent.putExtra("savePath", savePath);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; clients can only start it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Each start request gets its own callback carrying its own startId, so several
            // downloads can run and each one ends only its own request.
            DownloadManager.getInstance().startDownload(intent.getStringExtra("url"), "ticket",
                    intent.getStringExtra("savePath"), true, false, new FileCallback(this, startId));
        } catch (DbException e) {
            LogUtil.e(Log.getStackTraceString(e));
            // stopSelf(startId) stops the service only if this is the most recent start request,
            // so a later download still in progress keeps it alive.
            stopSelf(startId);
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // retry the download.
        return START_NOT_STICKY;
    }

    /**
     * Receives the events of one download; keeps the service to open the file and show toasts, and
     * keeps the startId to stop that request.
     */
    static class FileCallback extends DownloadCallbackBase {
        final DownloadService service;
        final int startId;

        FileCallback(DownloadService service, int startId) {
            super(null, null);
            this.service = service;
            this.startId = startId;
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onLoading(long total, long current) {
            LogUtil.i("onLoading total:" + total + " current:" + current);
        }

        @Override
        public void onSuccess(File file) {
            try {
                // downloadInfo is inherited from DownloadCallbackBase. A DbException while
                // removing the record is only logged, so the file is still opened.
                DownloadManager.getInstance().removeDownload(downloadInfo);
            } catch (DbException e) {
                LogUtil.e(Log.getStackTraceString(e));
            }
            FileUtil.openLocalFile(file, service);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtil.e(Log.getStackTraceString(ex));
            // Only reports the failure; stopping is left to onFinished.
            ErrorUtil.makeToast(service, R.string.downloading_failed);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
            // Stopping here rather than in onSuccess or onError gives one exit point for the
            // request whatever the outcome, provided onFinished is delivered.
            service.stopSelf(startId);
        }
    }
}
