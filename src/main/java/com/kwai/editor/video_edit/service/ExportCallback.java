package com.kwai.editor.video_edit.service;

import com.kwai.video.clipkit.ClipExportException;
import com.kwai.video.clipkit.ClipExportHandler;

/**
 * Hands the exporter's events on to the caller of EditService.exportVideo. Each end of the export
 * (done, cancelled, failed) clears the service's exporting flag first, so a new export may start.
 * The listener may be null.
 */
class ExportCallback implements ClipExportHandler.ClipExportListener {
    private final EditService service;
    private final ExportVideoListener listener;

    ExportCallback(EditService service, ExportVideoListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onProgress(double progress) {
        if (listener != null) {
            listener.onProgress((float) progress);
        }
    }

    @Override
    public void onFinish(String outputPath) {
        service.exporting = false;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onCancelled() {
        service.exporting = false;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onError(ClipExportException exception) {
        service.exporting = false;
        if (listener != null) {
            listener.onError(exception.getMessage());
        }
    }
}
