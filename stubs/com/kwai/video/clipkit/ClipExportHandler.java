/*
 * Stand-in for the clip kit's export driver (com.kwai.video.clipkit.ClipExportHandler), part of the
 * native editor SDK that is not in src/main/java and no registry serves; the encoder is not rebuilt.
 * It keeps what the caller configures and writes no file: start reports, on the main thread, that the
 * export failed (ClipExportException NO_ENGINE, "no export engine"); cancel before that reports
 * onCancelled instead.
 */
package com.kwai.video.clipkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.video.clipkit.session.EditSessionInfo;
import com.kwai.video.editorsdk2.ExternalFilterRequestListenerV2;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class ClipExportHandler {
    public static final int NO_ENGINE = -1;

    public interface ClipExportListener {
        void onProgress(double progress);

        void onFinish(String outputPath);

        void onCancelled();

        void onError(ClipExportException exception);
    }

    private final EditorSdk2.VideoEditorProject project;
    private final String outputPath;
    private final EditorSdk2.ExportOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ClipExportListener listener;
    private ExternalFilterRequestListenerV2 filterListener;
    private WatermarkFilter watermarkFilter;
    private String sessionId;
    private EditSessionInfo sessionInfo;
    private boolean cancelled;
    private boolean failed;

    public ClipExportHandler(Context context, EditorSdk2.VideoEditorProject project, String outputPath,
            EditorSdk2.ExportOptions options, int exportFlag) {
        this.project = project;
        this.outputPath = outputPath;
        this.options = options;
    }

    public void setSessionInfo(String sessionId, EditSessionInfo info) {
        this.sessionId = sessionId;
        this.sessionInfo = info;
    }

    public void setExternalFilterRequestListener(ExternalFilterRequestListenerV2 listener) {
        filterListener = listener;
    }

    public void setWatermarkFilter(WatermarkFilter filter) {
        watermarkFilter = filter;
    }

    public void setClipExportListener(ClipExportListener listener) {
        this.listener = listener;
    }

    public EditorSdk2.VideoEditorProject getProject() {
        return project;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void start() {
        handler.post(() -> {
            if (cancelled) {
                return;
            }
            failed = true;
            if (listener != null) {
                listener.onError(new ClipExportException(NO_ENGINE, "no export engine"));
            }
        });
    }

    public void cancel() {
        if (cancelled || failed) {
            return;
        }
        cancelled = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onCancelled();
            }
        });
    }
}
