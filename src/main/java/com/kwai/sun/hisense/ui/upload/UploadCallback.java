package com.kwai.sun.hisense.ui.upload;

/**
 * Receives progress and status from an uploader for one UploadRequest.
 */
public interface UploadCallback {
    void onProgressChanged(float f, UploadRequest uploadRequest, boolean z);

    void onStatusChanged(NoteUploader.Status status, UploadRequest uploadRequest);
}
