/*
 * Adapts an uploader's NoteUploadListener callbacks to one UploadTask, copying status and progress
 * onto it and relaying them through the UploadManager.
 */
package com.kwai.sun.hisense.ui.upload;

import android.util.Log;

class UploadTaskBridge implements NoteUploadListener {
    final UploadTask task;
    final UploadManager manager;

    UploadTaskBridge(UploadManager manager, UploadTask task) {

        this.manager = manager;
        this.task = task;

    }

    @Override
    public void onStatusChanged(NoteUploader.Status status, UploadRequest request) {
        this.task.status = status;
        this.manager.notifyStatus(this.task);
    }

    @Override
    public void onProgress(float progress, UploadRequest request, boolean isVideoUpload) {

        Log.e("devtag99999", " onProgressChanged=" + progress);
        if (isVideoUpload) {
            this.task.progress = progress;
        } else {
            // Non-video progress is scaled by 0.3 on the task, so 0.5 stores 0.15, while listeners
            // still receive the unscaled value.
            this.task.progress = 0.3F * progress;
        }
        this.manager.notifyProgress(progress, this.task);
    }
}
