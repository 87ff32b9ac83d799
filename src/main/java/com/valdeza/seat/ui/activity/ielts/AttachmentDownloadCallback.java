/*
 * Tracks one attachment download for YoungStudentActivity. On success it records the url and local
 * path in the activity's downloadedFiles and refreshes the upload list. On failure it logs the url
 * with the error and shows a toast. Cancel, progress and lifecycle callbacks do nothing.
 */
package com.valdeza.seat.ui.activity.ielts;

import com.valdeza.lib.error.ErrorUtil;
import com.valdeza.seat.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

class AttachmentDownloadCallback implements Callback.ProgressCallback<File> {
    final YoungStudentActivity activity;
    final String url;
    final String localPath;

    AttachmentDownloadCallback(YoungStudentActivity activity, String url, String localPath) {
        this.activity = activity;
        this.url = url;
        this.localPath = localPath;
    }

    @Override
    public void onSuccess(File result) {
        LogUtil.i("附件下载成功 url:" + url);
        // The path stored is the one given at construction, not one read from result.
        activity.downloadedFiles.put(url, localPath);
        activity.refreshUploadList();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        LogUtil.e("附件下载失败 url:" + url, ex);
        ErrorUtil.makeToast(activity, R.string.downloading_failed);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }
}
