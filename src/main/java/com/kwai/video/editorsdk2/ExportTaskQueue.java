/*
 * Runs queued export tasks one at a time from a single static FIFO of PendingExportTask entries,
 * each keyed by its native task handle. The head entry is the one that started; add tries to start
 * a task only when it becomes the sole entry. drainFinished walks from the head, discarding
 * entries whose tryStart returns false, until one starts or the queue empties. removeTask,
 * finishTask, pauseHead and resumeHead act on entries found by handle or at the head, and removal
 * or a successful stop hands control on through drainFinished.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.LinkedList;

public class ExportTaskQueue {
    /**
     * Shared by every method; the synchronized methods lock on the ExportTaskQueue class while
     * they read or change it.
     */
    public static final LinkedList<PendingExportTask> pendingTasks = new LinkedList<PendingExportTask>();

    public static synchronized void add(final ExportTask task, long nativeExportTask) {
        if (PatchProxy.isSupport(ExportTaskQueue.class) && PatchProxy.applyVoidTwoRefs(task, nativeExportTask, null, ExportTaskQueue.class, "3")) {
            return;
        }
        pendingTasks.addLast(new PendingExportTask(task, nativeExportTask));
        // A size of one means nothing was running, so the new task starts now; otherwise it waits
        // behind the head.
        if (pendingTasks.size() == 1) {
            drainFinished();
        }
    }

    public static synchronized void removeTask(long nativeExportTask) {
        if (PatchProxy.isSupport(ExportTaskQueue.class) && PatchProxy.applyVoidOneRefs(nativeExportTask, null, ExportTaskQueue.class, "5")) {
            return;
        }
        PendingExportTask pendingTask = findTask(nativeExportTask);
        if (pendingTask == null) {
            return;
        }
        pendingTasks.remove(pendingTask);
        // Draining runs even when the removed entry was not the head, so the current head is asked
        // to tryStart again.
        drainFinished();
    }

    // Drops head tasks until one of them starts or the queue is empty.
    public static void drainFinished() {
        if (PatchProxy.applyVoid(null, null, ExportTaskQueue.class, "2")) {
            return;
        }
        while (true) {
            PendingExportTask next = pendingTasks.peekFirst();
            // Example: with queue [A, B], if A.tryStart returns false then A is removed; if
            // B.tryStart returns true the loop stops with [B].
            if (next == null || next.tryStart()) {
                return;
            }
            pendingTasks.removeFirst();
        }
    }

    public static PendingExportTask findTask(long taskId) {
        if (PatchProxy.isSupport(ExportTaskQueue.class)) {
            Object task = PatchProxy.applyOneRefs(taskId, null, ExportTaskQueue.class, "1");
            if (task != PatchProxyResult.class) {
                return (PendingExportTask) task;
            }
        }
        // Linear scan; if two entries share a handle, the first one in queue order is returned.
        for (PendingExportTask pendingTask : pendingTasks) {
            if (pendingTask.nativeExportTask == taskId) {
                return pendingTask;
            }
        }
        return null;
    }

    public static synchronized boolean isTaskActive(long taskId) {
        if (PatchProxy.isSupport(ExportTaskQueue.class)) {
            Object result = PatchProxy.applyOneRefs(taskId, null, ExportTaskQueue.class, "8");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        PendingExportTask pendingTask = findTask(taskId);
        // A handle that is not queued counts as inactive.
        return pendingTask != null && pendingTask.isActive();
    }

    public static synchronized void finishTask(long taskId) {
        if (PatchProxy.isSupport(ExportTaskQueue.class) && PatchProxy.applyVoidOneRefs(taskId, null, ExportTaskQueue.class, "4")) {
            return;
        }
        PendingExportTask pendingTask = findTask(taskId);
        if (pendingTask == null) {
            return;
        }
        pendingTasks.remove(pendingTask);
        // The next task is started only when stop reports true; otherwise the queue is left as is.
        if (pendingTask.stop()) {
            drainFinished();
        }
    }

    public static synchronized void resumeHead() {
        if (PatchProxy.applyVoid(null, null, ExportTaskQueue.class, "7")) {
            return;
        }
        PendingExportTask pendingTask = pendingTasks.peek();
        if (pendingTask != null) {
            pendingTask.resume();
        }
    }

    public static synchronized void pauseHead() {
        if (PatchProxy.applyVoid(null, null, ExportTaskQueue.class, "6")) {
            return;
        }
        PendingExportTask pendingTask = pendingTasks.peek();
        if (pendingTask != null) {
            pendingTask.pause();
        }
    }
}
