/*
 * Tracks one upload run: its id, progress, status, listener, the uploader doing the work, and the
 * user who owned it when created.
 */
package com.kwai.sun.hisense.ui.upload;

import com.kwai.sun.hisense.util.preference.UserInfoStore;

public class UploadTask implements Cloneable  {
    public String taskId;
    public float progress;
    public boolean uploadNow;
    public NoteUploader.Status status;
    public NoteUploader.UploadListener listener;
    public NoteUploader uploader;
    String ownerId;

    UploadTask(String taskId, NoteUploader uploader, boolean now) {
        this.taskId = taskId;
        this.uploader = uploader;
        this.uploadNow = now;
        // The owner is captured once here, and no shown code updates it afterwards.
        this.ownerId = UserInfoStore.getInstance().getUserId();
    }

    public void setListener(NoteUploader.UploadListener listener) {
        // A null listener is ignored, so any listener already set is kept.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public boolean isRetryable() {
        return true;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Copies only the id, progress and status; the other fields keep their values.
     */
    public void copyFrom(UploadTask src) {
        this.taskId = src.taskId;
        this.progress = src.progress;
        this.status = src.status;
    }
}
