/*
 * Exports the tuned vocal as an m4a by extending the SDK ExportTask. The constructor calls
 * prepareExport, which reads the finished tuner's result, reports melody info and installs an
 * audio processor that mixes the tuned buffer into each exported PCM block, plus an export
 * listener. run then clears old outputs, writes the rhythm-only PCM file, reports lyric segments
 * and starts the export. Progress runs 0 to 0.5 during the rhythm write and 0.5 to 1 during
 * export; errors reach the listener as negative codes, and the export listener moves the temp file
 * to its final path or deletes it after a cancel.
 */
package com.kwai.editor.video_edit.helper.tune;

import app.audio.effect.LyricSegmenter;

import android.content.Context;

import com.kwai.common.io.FileUtils;
import com.kwai.editor.video_edit.model.tune.TuneSegments;
import com.kwai.hisense.autotune.model.AutoTuneOutputResult;
import com.kwai.hisense.autotune.model.AutotuneSentence;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.AudioExternalProcessor;
import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.ExportedPipelineTempFilesState;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import karaoke.score.ScoreCalculator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pcm.PcmUtils;

public class TuneExportTask extends ExportTask {

    /**
     * Copy size for writeRhythmPcm; it sets how often progress is reported there.
     */
    public static final int BUFFER_SIZE = 2048;
    public AutoTuneSession session;
    public TuneExportListener listener;
    public AutoTuneOutputResult tuneResult;
    /**
     * Export target, autoTuneFile plus ".m4a"; on success it is moved onto autoTuneFile itself.
     */
    public String outputPath;
    /**
     * Written by cancel and read by the processor and onFinished; volatile makes the write visible
     * to whichever thread runs them.
     */
    public volatile boolean cancelled;

    public TuneExportTask(Context context, AutoTuneSession session, boolean useDarkMode, EditorSdk2.VideoEditorProject project, EditorSdk2.ExportOptions options, TuneExportListener listener) throws IOException {
        // e.g. autoTuneFile "/d/tune" exports to "/d/tune.m4a".
        super(context, project, session.editData.autoTuneFile + ".m4a", options);
        outputPath = session.editData.autoTuneFile + ".m4a";
        this.session = session;
        this.listener = listener;
        prepareExport(useDarkMode);
    }

    /**
     * Only sets the flag and does not call super.cancel: the export runs on, the processor stops
     * mixing, and onFinished deletes the output instead of moving it.
     */
    @Override
    public void cancel(){
        cancelled = true;
    }

    public final void deleteFile(String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, TuneExportTask.class, "4"))
            return;

        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Writes the tuner's rhythm-only buffer to onlyRhythmTunePcmFile in 2048-byte pieces,
     * reporting half the fraction written: 8192 bytes give 0.125, 0.25, 0.375, 0.5. An empty
     * buffer writes nothing and returns true. Returns false after reporting -3 with no tuner or
     * sentences, or -4 on any write failure. run must have checked that tuneResult is non-null.
     */
    public final synchronized boolean writeRhythmPcm() {
        Object result = PatchProxy.apply(null, this, TuneExportTask.class, "3");
        if (result != PatchProxyResult.class) return ((Boolean) result);

        if (session.tuner != null && tuneResult.sentence_info != null && !tuneResult.sentence_info.isEmpty()) {
            byte[] rhythm = session.tuner.getAutoTuneOutBuffer(true);
            int total = rhythm.length;
            try (FileOutputStream fos = new FileOutputStream(new File(session.editData.onlyRhythmTunePcmFile))) {
                InputStream is = new ByteArrayInputStream(rhythm);
                byte[] buf = new byte[BUFFER_SIZE];
                int done = 0;
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    done += len;
                    listener.onProgress(0.5 * (double) done / (double) total);
                }
                is.close();
                fos.close();
                return true;
            } catch (Throwable e) {
                listener.onError(-4);
                return false;
            }
        } else {
            listener.onError(-3);
            return false;
        }
    }

    public final void prepareExport(boolean useDarkMode) {
        if (PatchProxy.isSupport(TuneExportTask.class) && PatchProxy.applyVoidOneRefs(useDarkMode, this, TuneExportTask.class, "1"))
            return;

        // Runs from the constructor, so the tuner must already have finished. Without a tuner
        // there is no result, and run() reports -3.
        if (session.tuner == null) {
            return;
        }
        tuneResult = session.tuner.getAutoTuneResult();

        // Pitch stays 0 unless auto key is on; then the tuner's key_shift, truncated to int, is
        // stored on the edit data and sent with the melody info.
        int autoTunePitch = 0;
        if (session.isAutoKey()) {
            autoTunePitch = (int) tuneResult.key_shift;
            session.setAutoTunePitch(autoTunePitch);
        }

        // Sent before the sentence check, so the listener gets melody info even when the export is
        // then refused.
        listener.onMelodyInfo(new TuneMelodyInfo(
                tuneResult.vocal_melody_info,
                tuneResult.tune_melody_info,
                autoTunePitch,
                useDarkMode,
                ScoreCalculator.INSTANCE.buildTuneImproveScoreMap(tuneResult.tune_score_info, session.editData.karaokeScore)));

        // Without sentences neither the processor nor the export listener is installed; run checks
        // again and reports -3 itself.
        if (session.tuner == null || tuneResult.sentence_info == null || tuneResult.sentence_info.isEmpty()) {
            listener.onError(-3);
            return;
        }
        // The full tuned output buffer, consumed in order by the processor below.
        final byte[] autoTuneOutBuffer = session.tuner.getAutoTuneOutBuffer(false);
        setAudioExternalProcessor(new AudioExternalProcessor() {
            public byte[] chunk;
            // chunk is sized once, from the first PCM block, and reused; readPos counts tuned
            // bytes consumed so far.
            public int readPos = 0;

            @Override
            public boolean onProcessPCMData(byte[] pcm, double timestamp, double duration) {
                if(PatchProxy.isSupport(getClass())) {
                    Object result = PatchProxy.applyThreeRefs(pcm, timestamp, duration, this, getClass(), "1");
                    if (result != PatchProxyResult.class) return ((Boolean) result);
                }
                if (!cancelled && autoTuneOutBuffer != null) {
                    if (chunk == null) {
                        // Half the block's byte length, e.g. a 4096-byte block takes 2048 tuned
                        // bytes per call.
                        chunk = new byte[pcm.length / 2];
                    }
                    // Near the end it copies what is left and zero-fills the rest, e.g. 1000 left
                    // for a 2048 chunk copies 1000 and zeroes 1048; after that len is 0 and the
                    // chunk is all zeros.
                    if (autoTuneOutBuffer.length - readPos < chunk.length) {
                        int len = autoTuneOutBuffer.length - readPos;
                        if (len > 0) {
                            System.arraycopy(autoTuneOutBuffer, readPos, chunk, 0, len);
                            readPos += len;
                        }
                        for(int i = len;i < chunk.length;i++){
                            chunk[i] = 0;
                        }
                    }else {
                        System.arraycopy(autoTuneOutBuffer, readPos, chunk, 0, chunk.length);
                        readPos += chunk.length;
                    }
                    // 把调音后的数据并入当前PCM
                    PcmUtils.mixInto(chunk, pcm);
                }
                // Always true, also when cancelled or without a buffer, in which case the block
                // passes through unmixed.
                return true;
            }
        });

        setExportEventListener(new ExportEventListenerV2() {
            @Override
            public void onProgress(ExportTask task, double progress) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(task, progress, this, getClass(), "2"))
                    return;

                if(listener != null){
                    // Export progress 0..1 maps to 0.5..1, after writeRhythmPcm's first half; e.g.
                    // 0.4 reports 0.7.
                    listener.onProgress(0.5 + 0.5 * progress);
                }
            }

            @Override
            public void onCancelled(ExportTask exportTask) {
            }

            @Override
            public void onFinished(ExportTask task, EditorSdk2.RenderRange[] timeRangeMap) {
                if (PatchProxy.applyVoidTwoRefs(task, timeRangeMap, this, getClass(), "1"))
                    return;

                // The f0 file is deleted and tune state saved whether or not the export was
                // cancelled.
                session.deleteF0File();
                session.saveTuneState();
                // On cancel, release and onCancelled run only with a listener, then the partial
                // output is deleted; otherwise the m4a is moved onto autoTuneFile.
                if (cancelled){
                    if(listener != null) {
                        release();
                        listener.onCancelled();
                    }
                    deleteFile(outputPath);
                } else {
                    FileUtils.moveFile(outputPath, session.editData.autoTuneFile);
                    if(listener != null) {
                        listener.onFinished();
                    }
                }
            }

            @Override
            public void onError(ExportTask task) {
                if(PatchProxy.applyVoidOneRefs(task, this, getClass(), "3"))
                    return;

                if(listener != null){
                    // Passes the SDK error code, or -1 when the task has none.
                    listener.onError(task.getError() != null ? task.getError().code() : -1);
                }
            }

            @Override
            public void onPipelineTemporaryFileParsed(ExportTask exportTask, ExportedPipelineTempFilesState exportedPipelineTempFilesState) {
                ExportEventListenerV2.super.onPipelineTemporaryFileParsed(exportTask, exportedPipelineTempFilesState);
            }

            @Override
            public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo encodedSegmentInfo)
            {}

            @Override
            public void onNewFrame(ExportTask exportTask, double v) {
                ExportEventListenerV2.super.onNewFrame(exportTask, v);
            }
        });
    }

    @Override
    public void run() {
        if(PatchProxy.applyVoid(null, this, TuneExportTask.class, "2"))
            return;

        // Guards writeRhythmPcm, which reads tuneResult without a null check.
        if (tuneResult == null || tuneResult.sentence_info == null || tuneResult.sentence_info.isEmpty()) {
            listener.onError(-3);
            return;
        }

        // Removes both the temp m4a and the final file before writing, so after a failed run
        // neither a stale temp nor an old final file remains.
        deleteFile(outputPath);
        deleteFile(session.editData.autoTuneFile);

        // writeRhythmPcm has already reported its error code.
        if (!writeRhythmPcm())
            return;

        // Segments are checked only when a listener exists; without one, null segments do not stop
        // the export, while with one they end the run with -2.
        TuneSegments segments = LyricSegmenter.createSegments(session.editData, tuneResult.sentence_info);
        if(listener != null){
            if(segments == null){
                listener.onError(-2);
                return;
            }
            listener.onSegments(segments);
        }
        // Starts the SDK export, which drives the processor and export listener set up in
        // prepareExport.
        super.run();
    }

    public interface TuneExportListener {

        void onProgress(double progress);

        void onMelodyInfo(TuneMelodyInfo melodyInfo);

        void onSegments(TuneSegments segments);

        void onCancelled();

        void onFinished();

        /**
         * Codes raised here: -1 export error without detail, -2 no segments, -3 no tune result or
         * sentences, -4 rhythm file write failed; other values come from the SDK error.
         */
        void onError(int code);
    }
}
