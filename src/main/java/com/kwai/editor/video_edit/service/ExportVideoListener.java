/*
 * Callbacks reporting an export's progress and its success, cancellation or error message.
 */
package com.kwai.editor.video_edit.service;

public interface ExportVideoListener {
    void onSuccess();

    void onProgress(float progress);

    void onCancel();

    void onError(String errorMsg);
}
