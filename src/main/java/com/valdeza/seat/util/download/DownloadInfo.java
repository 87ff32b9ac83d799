/*
 * One download task persisted in the "download" table. DownloadManager looks tasks up by URL and
 * records where each file is saved.
 */
package com.valdeza.seat.util.download;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 一个下载任务，保存在下载数据库中
 */
@Table(name = "download")
public class DownloadInfo {

    /**
     * Primary key column of the table. No accessor exposes it.
     */
    @Column(name = "id", isId = true)
    private long id;

    @Column(name = "url")
    private String url;

    @Column(name = "fileSavePath")
    private String fileSavePath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }
}
