/*
 * Connects download callbacks to a shared BatchDownloadCounter, so completed, paused and failed
 * tasks each count once. The exception is a failing task with fallback URLs left, which is
 * replaced by a new task and not counted. setCounter must run before any callback, since every
 * path but warn uses mCounter. Subclasses hook in through onBuildAlternativeUrlTask and
 * onTaskError, because error itself is final.
 */
package com.kwai.sun.hisense.ui.imp.download;

import android.text.TextUtils;

import com.zalmevik.framework.dataclick.utils.KwaiNetErrorException;
import com.kwai.robust.PatchProxy;
import com.liulishuo.filedownloader.BaseDownloadTask;

public abstract class BatchFileDownloadListener extends AlternativeUrlTaskUtils.AlternativeUrlDownloadListener {

    public BatchDownloadCounter mCounter;

    public void setCounter(BatchDownloadCounter counter) {
        this.mCounter = counter;
    }

    @Override
    public void warn(BaseDownloadTask task) {
        // 不处理warn流
    }

    /**
     * Runs before the new task gets this listener and starts, so a subclass can still adjust it.
     */
    public void onBuildAlternativeUrlTask(BaseDownloadTask originTask, BaseDownloadTask changeUrlTask) {

    }

    /**
     * 处理每个任务的错误分支
     */
    public void onTaskError(BaseDownloadTask task, Throwable e) {}


    @Override
    public final void error(BaseDownloadTask task, Throwable e) {
        if (PatchProxy.applyVoidTwoRefs(task, e, this, BatchFileDownloadListener.class, "2")) {
            return;
        }
        // The retry reuses this listener, so only its own end reaches the counter.
        if (isAlternativeUrlTask(task)) {
            BaseDownloadTask newTask = AlternativeUrlTaskUtils.createAlternativeTask(task);
            onBuildAlternativeUrlTask(task, newTask);
            newTask.setListener(this);
            newTask.start();
            return;
        }
        // The message falls back to the wrapped exception's text and then to toString, so the
        // counter gets text even when the exception has no message.
        String msg = e.getMessage();
        if (TextUtils.isEmpty(msg) && e instanceof KwaiNetErrorException) {
            Throwable innerException = ((KwaiNetErrorException) e).mInnerException;
            msg = innerException.getMessage();
        }
        if (TextUtils.isEmpty(msg)) {
            msg = e.toString();
        }

        mCounter.onFailed(task, msg);
        onTaskError(task,e);
    }

    public boolean hasError() {
        return mCounter.hasFailed;
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (PatchProxy.isSupport(BatchFileDownloadListener.class) && PatchProxy.applyVoidThreeRefs(task, soFarBytes, totalBytes, this, BatchFileDownloadListener.class, "1")) {
            return;
        }
        mCounter.onPaused(task);

    }

    @Override
    public void completed(BaseDownloadTask task) {
        if (PatchProxy.applyVoidOneRefs(task, this, BatchFileDownloadListener.class, "3")) {
            return;
        }
        mCounter.onCompleted(task);
    }
}
