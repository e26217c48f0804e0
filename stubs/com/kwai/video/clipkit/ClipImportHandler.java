/*
 * Stand-in for the clip kit's clip importer (com.kwai.video.clipkit.ClipImportHandler), part of the
 * native editor SDK that is not in src/main/java and no registry serves; its transcoder is not
 * rebuilt. An input needs a rebuild while its output file is missing; run copies each such input,
 * as it is, to its output on a background thread and reports success per clip and then the finish
 * (an input that can't be read reports an error and ends the run: the finish still comes, as the caller
 * waits for it); cancel stops before the next clip.
 */
package com.kwai.video.clipkit;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ClipImportHandler {
    public static final int READ_FAILED = -1;

    public interface ClipImportHandlerListener {
        void onClipImportCanceled();

        void onClipImportError(int index, ClipImportException exception);

        void onClipImportFinish(ClipImportResult result);

        void onClipImportProgress(int index, double progress, double duration);

        void onClipImportSuccess(int index, String outPath);
    }

    /** The outputs of a finished run, in input order. */
    public static class ClipImportResult {
        public final String[] outputPaths;

        ClipImportResult(String[] outputPaths) {
            this.outputPaths = outputPaths;
        }
    }

    private final String sessionId;
    private final String[] inputPaths;
    private final String[] outputPaths;
    private volatile boolean cancelled;
    private ClipImportHandlerListener listener;

    public ClipImportHandler(String sessionId, String[] inputPaths, String[] outputPaths, String extra) {
        this.sessionId = sessionId;
        this.inputPaths = inputPaths;
        this.outputPaths = outputPaths;
    }

    public void setImportHandlerListener(ClipImportHandlerListener listener) {
        this.listener = listener;
    }

    /** 1 for each input whose output is missing, else 0. */
    public int[] isNeedRebuild(Context context) {
        int[] result = new int[inputPaths.length];
        for (int i = 0; i < inputPaths.length; i++) {
            result[i] = new File(outputPaths[i]).exists() ? 0 : 1;
        }
        return result;
    }

    public void run(Context context) {
        Thread worker = new Thread(this::copyAll, "ClipImportHandler");
        worker.start();
    }

    private void copyAll() {
        ClipImportHandlerListener target = listener;
        for (int i = 0; i < inputPaths.length; i++) {
            if (cancelled) {
                if (target != null) {
                    target.onClipImportCanceled();
                }
                return;
            }
            File out = new File(outputPaths[i]);
            if (!out.exists()) {
                try {
                    Files.copy(new File(inputPaths[i]).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    if (target != null) {
                        target.onClipImportError(i, new ClipImportException(READ_FAILED, e.toString()));
                    }
                    break;
                }
            }
            if (target != null) {
                target.onClipImportProgress(i, 1.0, 1.0);
                target.onClipImportSuccess(i, outputPaths[i]);
            }
        }
        if (target != null) {
            target.onClipImportFinish(new ClipImportResult(outputPaths.clone()));
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
