package com.kwai.sun.hisense.ui.imp.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import app.util8.ThreadUtils2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counter of tasks complete. Successfully, failed, or been cancelled and any parts of tasks
 * of all completion related case counter.
 */

public abstract class TaskCompletionCounter {
    protected boolean isTaskCompleted;

    protected boolean failed;

    private AtomicInteger finishedCount = new AtomicInteger(0);
    private int isTaskPaused;

    /**
     * nSameTasks is the number of finishes after which the group is reported.
     */
    public TaskCompletionCounter(int nSameTasks) {
        this.isTaskPaused = nSameTasks;
    }

    public void onTaskCompleted(BaseDownloadTask task) {
        countTask(task);
    }

    public void onTaskFailed(BaseDownloadTask task) {
        failed = true;
        countTask(task);
    }

    /**
     * A pause sets isTaskCompleted, which the subclass checks before failed.
     */
    public void onTaskPaused(BaseDownloadTask task) {
        isTaskCompleted = true;
        countTask(task);
    }

    // notifies once the last task of the group has finished
    private void countTask(BaseDownloadTask task) {
        if (finishedCount.incrementAndGet() == isTaskPaused) {
            ThreadUtils2.post(() -> {
                notifyCounted(task);
            });
        }
    }

    private void notifyCounted(BaseDownloadTask task) {
        onAllTasksDone(task);
    }

    public abstract void onAllTasksDone(BaseDownloadTask task);
}
