/*
 * Generic download status event holding the subject, an int status, and an optional failure reason
 * and url.
 */
package com.zalmevik.component.ui.imp.event;

/**
 * 下载的状态发现改变的事件
 *
 */

public abstract class DownloadStatusChangedEvent<T> {
    /**
     * 通常是modelId或者modelInfo本身。
     */
    public T data;
    /**
     * 下载状态
     */
    public int downloadStatus;

    public String reason;
    public String url;

    /**
     * Neither constructor sets these, so they stay 0 and false unless assigned.
     */
    public long duration;
    public boolean notReallyStart;


    /**
     * Reason and url default to empty strings, not null.
     */
    public DownloadStatusChangedEvent(T data, int status) {
        this(data, status, "", "");
    }

    public DownloadStatusChangedEvent(T data, int downloadStatus, String reason, String url) {
        this.data = data;
        this.downloadStatus = downloadStatus;
        this.reason = reason;
        this.url = url;
    }
}
