/*
 * Manager-level listener told of each task's status and progress changes.
 */
package com.kwai.sun.hisense.ui.upload;

public interface UploadTaskListener {
    void onStatusChanged(NoteUploader.Status status, UploadTask task);

    void onProgress(float progress, UploadTask task);
}
