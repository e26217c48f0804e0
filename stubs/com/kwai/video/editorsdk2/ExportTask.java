/*
 * Stand-in for the clip editor SDK's exporter (com.kwai.video.editorsdk2.ExportTask), a native
 * encoder that is not in src/main/java and no registry serves; it is not rebuilt. It encodes
 * nothing: run writes the project's own media as it is (its first track's file, or its first
 * audio's when it has no track) to the output path off the main thread, then reports on the main
 * thread onProgress 1 and onFinished; a project with no media or a file that can't be written is
 * reported as onError (getError gives WRITE_FAILED and the reason). cancel before that reports
 * onCancelled instead, and release silences it.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;

import kotlin.io.FilesKt;

public class ExportTask {
    public static final int WRITE_FAILED = -1;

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
    private boolean finished;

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
        new Thread(() -> {
            EditorSdk2.EditorSdkError failure = writeMedia();
            handler.post(() -> {
                if (released || cancelled) {
                    return;
                }
                error = failure;
                finished = true;
                if (listener != null && failure != null) {
                    listener.onError(this);
                } else if (listener != null) {
                    listener.onProgress(this, 1);
                    listener.onFinished(this, new EditorSdk2.RenderRange[0]);
                }
            });
        }, "ExportTask").start();
    }

    private EditorSdk2.EditorSdkError writeMedia() {
        try {
            String media = project.trackAssets.length > 0 ? project.trackAssets[0].assetPath
                    : project.audioAssets.length > 0 ? project.audioAssets[0].assetPath : null;
            if (media == null) {
                throw new IOException("no media in the project");
            }
            FilesKt.copyTo(new File(media), new File(outputPath), true, 64 * 1024);
            return null;
        } catch (Exception e) {
            return new EditorSdk2.EditorSdkError(WRITE_FAILED, String.valueOf(e.getMessage()));
        }
    }

    public void cancel() {
        if (released || cancelled || finished) {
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
