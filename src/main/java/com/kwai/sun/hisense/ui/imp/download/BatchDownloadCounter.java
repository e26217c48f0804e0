/*
 * Counts the end of each download in a batch, whether it completed, failed or paused. Once the
 * count reaches totalCount, it posts onAllFinished through ThreadUtils2.post with the task that
 * ended last. Failure details and the paused flag are kept in public fields for the subclass to
 * read at that point.
 */
package com.kwai.sun.hisense.ui.imp.download;

import com.kwai.robust.PatchProxy;
import com.liulishuo.filedownloader.BaseDownloadTask;

import app.util8.ThreadUtils2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 所有任务下载完成后回调
 */
public abstract class BatchDownloadCounter {

    public AtomicInteger finishedCount = new AtomicInteger(0);
    public int totalCount;
    public String errorMessage;
    public String errorUrl;
    public boolean hasFailed;
    public boolean paused;

    public BatchDownloadCounter(int totalCount) {
        this.totalCount = totalCount;
    }

    public void onPaused(BaseDownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BatchDownloadCounter.class, "2")) {
            return;
        }
        paused = true;
        countFinished(task);

    }

    private void dispatchFinished(BaseDownloadTask task) {
        onAllFinished(task);
    }

    public final void countFinished(BaseDownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BatchDownloadCounter.class, "4")) {
            return;
        }
        // The check is for equality, so onAllFinished runs once even if more calls come: with
        // totalCount 3, the third call posts it. A totalCount of 0 never fires.
        if (finishedCount.incrementAndGet() == totalCount) {
            ThreadUtils2.post(() -> dispatchFinished(task));
        }
    }

    public void onFailed(BaseDownloadTask task, String e) {
        if (PatchProxy.applyVoidTwoRefs(task, e, this, BatchDownloadCounter.class, "3")) {
            return;
        }
        // Each failure overwrites errorMessage and errorUrl, so the last failure wins.
        hasFailed = true;
        errorMessage = e;
        errorUrl = task.getUrl();
        countFinished(task);
    }

    public void onCompleted(BaseDownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BatchDownloadCounter.class, "1")) {
            return;
        }
        countFinished(task);
    }

    public abstract void onAllFinished(BaseDownloadTask task);
}
