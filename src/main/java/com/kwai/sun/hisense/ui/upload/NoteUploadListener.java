/*
 * Callback from an uploader for status changes and progress of one request.
 */
package com.kwai.sun.hisense.ui.upload;

public interface NoteUploadListener {
    void onStatusChanged(NoteUploader.Status status, UploadInfo request);

    void onProgress(float progress, UploadInfo request, boolean isVideoUpload);
}
