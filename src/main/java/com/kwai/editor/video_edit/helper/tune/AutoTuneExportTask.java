/*
 * Runs an export of the given project to the session's merge file while handing every audio PCM
 * buffer to the AutoTuneSession, then runs the session's tune step on a pool thread and reports
 * the outcome through ExportCallback. The constructor installs the audio processor and the event
 * listener, and run() removes any old merge file before the export starts. The volatile cancelled
 * flag is set by cancel() and read on the export and pool threads. Once it is set, PCM appends
 * stop and callbacks are withheld. Call setCallback before run, because the finish path invokes
 * the callback directly.
 */
package com.kwai.editor.video_edit.helper.tune;

import android.content.Context;

import com.kwai.async.Async;
import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.ExportedPipelineTempFilesState;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.editor.callbacks.ExportListenerHelper;
import app.editor.callbacks.ExportListenerV2Helper;

import java.io.File;
import java.io.IOException;

public class AutoTuneExportTask extends ExportTask {
    public interface ExportCallback {
        void onProgress(double progress);

        void onSuccess(AutoTuneSession session);

        void onError(String message);
    }

    /**
     * Session that supplies the export's output path, collects the PCM buffers and runs the tune
     * step after export.
     */
    public AutoTuneSession params;
    public ExportCallback callback;
    /**
     * Volatile because cancel() writes it on the caller's thread while the audio processor and the
     * finish handler read it on other threads.
     */
    public volatile boolean cancelled;

    public AutoTuneExportTask(Context context,
                              AutoTuneSession session,
                              EditorSdk2.VideoEditorProject project,
                              EditorSdk2.ExportOptions hardConfig) throws IOException {
        super(context, project, session.editData.mergeFile, hardConfig);

        this.params = session;

        // setupListeners is final, so calling it from the constructor cannot reach a subclass
        // override before the subclass's fields are set.
        setupListeners();
    }

    public final void setupListeners() {
        setAudioExternalProcessor((pcmData, positionMs, positionBytes) -> processAudio(pcmData, positionMs, positionBytes));

        setExportEventListener(new ExportEventListenerV2() {
            @Override
            public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] renderRanges) {
                // 导出结束支线
                Async.getCacheThreadPoolExecutor().execute(() -> handleFinished());
            }

            private void handleFinished() {
                if (!cancelled) {
                    try {
                        params.runTune();

                        // Checked a second time because cancel() may arrive while runTune is
                        // working, and a cancelled task must not report success.
                        if (!cancelled) {
                            callback.onSuccess(params);
                        }

                    } catch (Throwable e) {
                        if (!cancelled) {
                            callback.onError(e.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onCancelled(ExportTask exportTask) {

            }

            @Override
            public void onError(ExportTask exportTask) {
                if (callback != null) {
                    // Reports the SDK error code as text, for example "12" for code 12, or "-1"
                    // when the task holds no error object.
                    callback.onError(exportTask.getError() != null ? String.valueOf(exportTask.getError().code()) : "-1");
                }
            }

            @Override
            public void onProgress(ExportTask exportTask, double progressValue) {
                if (callback != null) {
                    callback.onProgress(progressValue);
                }
            }

            @Override
            public void onNewFrame(ExportTask task, double progressValue) {
                ExportListenerHelper.onExportEvent(this, task, progressValue);
            }

            @Override
            public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo encodedSegmentInfo) {

            }

            @Override
            public void onPipelineTemporaryFileParsed(ExportTask exportTask,
                                                      ExportedPipelineTempFilesState tempFilesState) {
                ExportListenerV2Helper.onExportEventV2(this, exportTask, tempFilesState);
            }
        });
    }

    /**
     * Position arguments are ignored: buffers are appended in arrival order until cancellation,
     * and false is returned for each of them.
     */
    private boolean processAudio(byte[] pcmData, double v, double v1) {
        if (!cancelled) {
            params.appendPcm(pcmData);
        }
        return false;
    }

    @Override
    public void cancel() {
        // The flag is set before the SDK cancel, so audio or finish callbacks that fire during
        // cancellation already see it.
        this.cancelled = true;
        super.cancel();
    }

    @Override
    public void run() {
        // Clears the output path given to the super constructor, so nothing from an earlier run is
        // left there when the export begins.
        deleteFile(params.editData.mergeFile);

        super.run();
    }

    public final void deleteFile(String filePath) {
        File mergeFile = new File(filePath);
        if (mergeFile.exists()) {
            // The boolean result of delete is ignored, and a missing file makes this method do
            // nothing.
            mergeFile.delete();
        }
    }

    public void setCallback(ExportCallback callback) {
        this.callback = callback;
    }

}
