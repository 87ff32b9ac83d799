/*
 * Keeps a single list of download tasks backed by a download.db database, and starts xUtils HTTP
 * downloads for them. Tasks are keyed by URL: starting a known URL reuses its record and only
 * updates the save path. addNewDownload wraps an xUtils 2 style callback so older calling code can
 * use the xUtils 3 request path.
 */
package com.valdeza.seat.util.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理：任务存入下载数据库，用xUtils下载到指定路径
 */
public class DownloadManager {

    /**
     * Created lazily by getInstance.
     */
    private static DownloadManager instance;

    private final DbManager db;
    /**
     * An in-memory copy of the saved tasks. startDownload and removeDownload keep it in step with
     * the database.
     */
    private final List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();

    private DownloadManager() {
        db = x.getDb(new DbManager.DaoConfig().setDbName("download.db").setDbVersion(1));
        try {
            // Loads every saved task at construction. On a database error the stack trace is
            // printed and the manager starts with whatever was added, possibly nothing.
            List<DownloadInfo> saved = db.findAll(DownloadInfo.class);
            if (saved != null) {
                downloadInfoList.addAll(saved);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadInfo getDownloadInfo(int index) {
        return downloadInfoList.get(index);
    }

    /**
     * 开始（或继续）下载url到savePath，同一url只保留一个任务
     */
    public synchronized void startDownload(String url, String label, String savePath,
                                           boolean autoResume, boolean autoRename,
                                           DownloadCallbackBase callback) throws DbException {
        DownloadInfo info = null;
        // A linear scan by exact URL match, so a repeated URL reuses its existing record instead
        // of adding a duplicate.
        for (DownloadInfo item : downloadInfoList) {
            if (url.equals(item.getUrl())) {
                info = item;
                break;
            }
        }
        if (info == null) {
            info = new DownloadInfo();
            info.setUrl(url);
            downloadInfoList.add(info);
        }
        info.setFileSavePath(savePath);
        // The record is saved or updated before the request starts. The stored save path therefore
        // matches this download even if the request later fails.
        db.saveOrUpdate(info);
        // The callback is given the stored task, replacing whatever it was built with.
        callback.downloadInfo = info;

        RequestParams params = new RequestParams(url);
        // The auto-resume and auto-rename flags and the save path are passed straight to xUtils,
        // which writes the file to savePath.
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setSaveFilePath(savePath);
        x.http().get(params, callback);
    }

    /**
     * 开始下载，进度和结果交给xUtils 2形式的回调
     */
    public void addNewDownload(String url, String label, String savePath, boolean autoResume, boolean autoRename,
                               final RequestCallBack<File> callback) throws DbException {
        // An anonymous callback forwards xUtils 3 events to the given RequestCallBack. onWaiting
        // and onCancelled are left empty, so the old-style callback hears nothing for those
        // events.
        startDownload(url, label, savePath, autoResume, autoRename, new DownloadCallbackBase(null, null) {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                callback.onStart();
            }

            @Override
            public void onLoading(long total, long current) {
                // The old-style isUploading argument is always false for these downloads.
                callback.onLoading(total, current, false);
            }

            @Override
            public void onSuccess(File file) {
                callback.onSuccess(new ResponseInfo<File>(file));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The throwable is wrapped in an HttpException, and its message is passed as the
                // failure text.
                callback.onFailure(new HttpException(ex), ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
        });
    }

    public synchronized void removeDownload(DownloadInfo info) throws DbException {
        // The task is removed from both the in-memory list and the database.
        downloadInfoList.remove(info);
        db.delete(info);
    }
}
