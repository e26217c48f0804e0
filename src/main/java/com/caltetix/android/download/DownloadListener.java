/*
 * Base callback for download task events. Every method is an empty hook, so subclasses override
 * only the events they need. The task and the error passed in may be null.
 */
package com.caltetix.android.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

import org.jetbrains.annotations.Nullable;

/**
 * 任务下载状态监听器
 */
public class DownloadListener {

    public void onPending(@Nullable BaseDownloadTask task, int soFarBytes, int totalBytes) {}

    public void onProgress(@Nullable BaseDownloadTask task, int soFarBytes, int totalBytes) {}

    public void onBlockComplete(@Nullable BaseDownloadTask task) {}

    public void onCompleted(@Nullable BaseDownloadTask task) {}

    public void onPaused(@Nullable BaseDownloadTask task, int soFarBytes, int totalBytes) {}

    public void onFailed(@Nullable BaseDownloadTask task, @Nullable Throwable e) {}

}
