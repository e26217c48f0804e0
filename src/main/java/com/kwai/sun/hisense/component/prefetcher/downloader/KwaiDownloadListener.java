/*
 * Download listener whose only action is a toast with the notification alert string when a task
 * reports low storage. Every other callback, from pending and progress through completion, error,
 * pause, cancel and resume, is an empty override. So those events pass through with no side
 * effect.
 */
package com.kwai.sun.hisense.component.prefetcher.downloader;

import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.velbeno.download.DownloadListener;
import com.velbeno.download.DownloadTask;

public class KwaiDownloadListener extends DownloadListener {
    @Override
    public void lowStorage(DownloadTask task) {
        // When PatchProxy.applyVoidOneRefs returns true, the call counts as handled and the toast
        // is skipped.
        if (PatchProxy.applyVoidOneRefs(task, this, KwaiDownloadListener.class, "1")) {
            return;
        }
        ToastUtil.showToast(R.string.notification_alert_msg);
    }

    /**
     * Warnings and the later lifecycle callbacks below are empty, so a task that fails or
     * completes triggers nothing here.
     */
    @Override
    public void warn(DownloadTask task) {
    }

    @Override
    public void pending(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void started(DownloadTask task) {
    }

    @Override
    public void connected(DownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
    }

    @Override
    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void blockComplete(DownloadTask task) throws Throwable {
    }

    @Override
    public void completed(DownloadTask task) {
    }

    @Override
    public void paused(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    @Override
    public void error(DownloadTask task, Throwable e) {
    }

    @Override
    public void canceled(DownloadTask task) {
    }

    @Override
    public void resumed(DownloadTask task, long soFarBytes, long totalBytes) {
    }
}
