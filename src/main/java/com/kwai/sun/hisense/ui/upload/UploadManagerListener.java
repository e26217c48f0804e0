/*
 * Receives an upload's progress value and status changes, each tied to its UploadTask.
 */
package com.kwai.sun.hisense.ui.upload;

public interface UploadManagerListener {
    void onProgress(float progress, UploadTask task);

    void onStatus(NoteUploader.Status status, UploadTask task);
}
