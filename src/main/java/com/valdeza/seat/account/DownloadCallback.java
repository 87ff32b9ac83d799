/*
 * Reports an update download through one system notification and then starts installing the file.
 * As bytes arrive, each progress callback rewrites the notification's progress bar and percentage
 * text. On success, it clears the notification, opens the saved file as an APK, and removes the
 * entry from the download manager. On error, it swaps the progress bar for a failure message. The
 * notification manager it uses is the one that UpdateManager.startDownload stores before it
 * creates this callback.
 */
package com.valdeza.seat.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;

import com.valdeza.seat.R;
import com.valdeza.seat.util.download.DownloadCallbackBase;
import com.valdeza.seat.util.download.DownloadInfo;
import com.valdeza.seat.util.download.DownloadManager;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

class DownloadCallback extends DownloadCallbackBase {
       final UpdateManager updateManager;
       final NotificationCompat.Builder notificationBuilder;
       final Context context;

       DownloadCallback(
               UpdateManager updateManager,
               View progressView,
               DownloadInfo downloadInfo, NotificationCompat.Builder builder,
               Context context) {
           super(progressView, downloadInfo);
           this.updateManager = updateManager;
           this.notificationBuilder = builder;
           this.context = context;
       }

       @Override
       public void onStarted() {

       }

       @Override
       public void onWaiting() {
       }

       @Override
       public void onLoading(long total, long current) {
           LogUtil.i("onLoading total:" + total + " current:" + current);
           // Converts the counts to floats so the division is not truncated to zero; for example,
           // current 512 of total 2048 gives 0.25 * 100 = 25.
           int progress = (int) (((float) current) / ((float) total) * 100);
           notificationBuilder
                   .setProgress(100, progress, false)
                   .setContentText(
                           context.getString(
                                   R.string.downloading, progress));
           // Id 1001 matches the notification posted in startDownload, so each call updates that
           // same entry instead of adding a new one.
           updateManager.notificationManager.notify(1001,
                   notificationBuilder.build());
       }

       @Override
       public void onSuccess(File file) {
           LogUtil.i("success  " + file.getAbsolutePath());
           // Removes the progress notification before the installer opens.
           updateManager.notificationManager.cancel(1001);
           try {
               // The install path comes from the download manager's entry at index 0, not from the
               // file argument.
               DownloadInfo downloadInfo =
                       DownloadManager.getInstance().getDownloadInfo(0);
               Intent install = new Intent(
                       Intent.ACTION_VIEW);
               // The APK MIME type lets the system hand the file to the package installer.
               install.setDataAndType(Uri.fromFile(new File(
                               downloadInfo.getFileSavePath())),
                       "application/vnd.android.package-archive");
               context.startActivity(install);

               // The entry is dropped only after the installer intent has been started; a
               // DbException here or in the lookup above is only printed.
               DownloadManager.getInstance().removeDownload(
                       DownloadManager.getInstance().getDownloadInfo(0));

           } catch (DbException e) {
               e.printStackTrace();
           }
       }

       @Override
       public void onError(Throwable ex, boolean isOnCallback) {
           LogUtil.i("onError  " + Log.getStackTraceString(ex));
           // Progress values of 0, 0 remove the progress bar, so the notification shows only the
           // failure text.
           notificationBuilder.setContentText(
                   context.getString(
                           R.string.downloading_failed))
                   .setProgress(0, 0, false);
           updateManager.notificationManager.notify(1001,
                   notificationBuilder.build());
       }

       @Override
       public void onCancelled(Callback.CancelledException cex) {

       }
   }
