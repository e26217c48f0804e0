package com.kwai.sun.hisense.ui.upload;

/**
 * Receives progress and status from an uploader for one UploadInfo.
 */
public interface UploadCallback {
    void onProgressChanged(float f, UploadInfo uploadRequest, boolean z);

    void onStatusChanged(NoteUploader.Status status, UploadInfo uploadRequest);
}
