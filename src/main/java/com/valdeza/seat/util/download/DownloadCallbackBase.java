/*
 * Base for xUtils download callbacks. It holds the progress view and the download task, and turns
 * xUtils' three-argument progress call into a two-argument abstract onLoading.
 */
package com.valdeza.seat.util.download;

import android.view.View;

import org.xutils.common.Callback;

import java.io.File;

/**
 * 下载回调的基类，持有显示进度的View和下载任务
 */
public abstract class DownloadCallbackBase implements Callback.ProgressCallback<File> {

    protected View progressView;
    /**
     * DownloadManager.startDownload overwrites this with the stored task before the request
     * starts, so a null passed to the constructor is replaced.
     */
    protected DownloadInfo downloadInfo;

    public DownloadCallbackBase(View progressView, DownloadInfo downloadInfo) {
        this.progressView = progressView;
        this.downloadInfo = downloadInfo;
    }

    public abstract void onLoading(long total, long current);

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // The isDownloading flag is dropped, so subclasses receive only the total and current byte
        // counts.
        onLoading(total, current);
    }

    @Override
    public void onFinished() {
    }
}
