// Stand-in for the ClipKit SDK's post-production manager (outside code, not served). It keeps the
// application context and the queued tasks. It has no export engine: a task that is added or
// retried fails its encode stage at once (export error -1, "no export engine"), and its listener
// is told so; cancel removes the task and tells the listener.
package com.kwai.video.clipkit.post;

import android.content.Context;

import com.kwai.video.clipkit.ClipExportException;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ClipPostManager {
    private static final ClipPostManager INSTANCE = new ClipPostManager();
    private Context mContext;

    /** The queued tasks, oldest first. Callers may remove a finished task themselves. */
    public final List<ClipPostTask> mClipPostTasks = new CopyOnWriteArrayList<>();

    private ClipPostManager() {
    }

    public static ClipPostManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public void add(ClipPostInfo info, ClipPostListener listener) {
        ClipPostTask task = new ClipPostTask(info, listener);
        mClipPostTasks.add(task);
        run(task);
    }

    /** The info of the queued task with this id, or null. */
    public ClipPostInfo getTaskInfo(String id) {
        ClipPostTask task = find(id);
        return task == null ? null : task.getClipPostInfo();
    }

    public void setExtraInfo(String id, ClipEditExtraInfo extraInfo) {
        ClipPostTask task = find(id);
        if (task != null) {
            task.extraInfo = extraInfo;
        }
    }

    /** The user now waits on this task (it was queued in the background before). */
    public void userWaitStart(String id) {
        ClipPostTask task = find(id);
        if (task != null) {
            task.userWaiting = true;
        }
    }

    public void updateUploadInfo(String id, ClipPostInfo.ClipUploadInfo uploadInfo) {
        ClipPostTask task = find(id);
        if (task != null) {
            task.getClipPostInfo().uploadInfo = uploadInfo;
        }
    }

    public void cancel(String id) {
        ClipPostTask task = find(id);
        if (task != null) {
            mClipPostTasks.remove(task);
            if (task.listener != null) {
                task.listener.onCancel(id);
            }
        }
    }

    /** Runs the queued task with this id again under the given listener; false when there is none. */
    public boolean retry(String id, ClipPostListener listener) {
        ClipPostTask task = find(id);
        if (task == null) {
            return false;
        }
        task.listener = listener;
        run(task);
        return true;
    }

    private ClipPostTask find(String id) {
        for (ClipPostTask task : mClipPostTasks) {
            if (task.getClipPostInfo().getId().equals(id)) {
                return task;
            }
        }
        return null;
    }

    private void run(ClipPostTask task) {
        task.status.encodeStatus = ClipPostStatus.STATUS_FAILED;
        task.status.uploadStatus = ClipPostStatus.STATUS_NONE;
        if (task.listener != null) {
            task.listener.onStatusChange(task.getClipPostInfo().getId(), task.status, null,
                    new ClipPostException(new ClipExportException(-1, "no export engine"), null));
        }
    }
}
