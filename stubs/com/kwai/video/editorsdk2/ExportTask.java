/*
 * Stand-in for the clip editor SDK's exporter (com.kwai.video.editorsdk2.ExportTask), a native
 * encoder that is not in src/main/java and no registry serves; it is not rebuilt. It writes no
 * file: run reports, on the main thread, that the export failed (getError gives NO_ENGINE, "no
 * export engine"); cancel before that reports onCancelled instead, and release silences it.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ExportTask {
    public static final int NO_ENGINE = -1;

    private final EditorSdk2.VideoEditorProject project;
    private final String outputPath;
    private final EditorSdk2.ExportOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExportEventListener listener;
    private AudioExternalProcessor audioExternalProcessor;
    private ExternalFilterRequestListenerV2 filterListener;
    private EditorSdk2.EditorSdkError error;
    private boolean cancelled;
    private boolean released;

    public ExportTask(Context context, EditorSdk2.VideoEditorProject project, String outputPath,
            EditorSdk2.ExportOptions options) {
        this.project = project;
        this.outputPath = outputPath;
        this.options = options;
    }

    public EditorSdk2.VideoEditorProject getProject() {
        return project;
    }

    public String getFilePath() {
        return outputPath;
    }

    public void setExportEventListener(ExportEventListener listener) {
        this.listener = listener;
    }

    public void setExternalFilterRequestListenerV2(ExternalFilterRequestListenerV2 listener) {
        this.filterListener = listener;
    }

    public void setAudioExternalProcessor(AudioExternalProcessor processor) {
        this.audioExternalProcessor = processor;
    }

    public void run() {
        handler.post(() -> {
            if (released || cancelled) {
                return;
            }
            error = new EditorSdk2.EditorSdkError(NO_ENGINE, "no export engine");
            if (listener != null) {
                listener.onError(this);
            }
        });
    }

    public void cancel() {
        if (released || cancelled || error != null) {
            return;
        }
        cancelled = true;
        handler.post(() -> {
            if (!released && listener != null) {
                listener.onCancelled(this);
            }
        });
    }

    public EditorSdk2.EditorSdkError getError() {
        return error;
    }

    /** Nothing is transcoded, so nothing is skipped either. */
    public boolean isTranscodeSkipped() {
        return false;
    }

    public void release() {
        released = true;
        listener = null;
        audioExternalProcessor = null;
    }
}
