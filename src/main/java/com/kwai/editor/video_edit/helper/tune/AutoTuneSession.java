/*
 * Collects recorded PCM for one audio file and runs the auto-tune SDK on it. The constructor
 * creates and initialises a tuner and fills an AutoTuneParam from the edit data, reusing an f0
 * file saved beside the audio when one exists. appendPcm gathers chunks as they arrive; runTune
 * then checks the speech-recognition result, joins the chunks into one buffer and starts the
 * tuner. TuneExportTask later reads the tuner's outputs and calls deleteF0File and saveTuneState,
 * and release frees the tuner.
 */
package com.kwai.editor.video_edit.helper.tune;

import app.audio.effect.AutoTuneLog;

import android.os.Bundle;
import android.util.Pair;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import org.apache.commons.io.FileUtils;
import com.kwai.hisense.autotune.AutoTuneManager;
import com.kwai.hisense.autotune.IAutoTuner;
import com.kwai.hisense.autotune.model.AutoTuneParam;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import karaoke.score.ScoreCalculator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util8.ThreadUtils2;
import app.analytics.KanasReporter;
import app.logging2.Logger2;
import pcm.PcmUtils;
import serialization.GsonProvider;

public class AutoTuneSession {

    public static final String F0_SUFFIX = "f0s";

    /**
     * Static and read by every constructor, so it must be set before any session is made.
     */
    public static MvAutoTuneHelper.AudioBytesProvider midiConverter;

    public AutoTuneParam tuneParam;
    public BrileDexData editData;
    public IAutoTuner tuner;
    public String audioPath;
    /**
     * Chunks and their running byte total; runTune sizes its buffer from pcmBytes, so both change
     * together, as appendPcm does.
     */
    public List<byte[]> pcmChunks = new ArrayList<>();
    public int pcmBytes;
    public boolean autoKey = true;
    public final boolean forceRetune;
    public double asrThreshold;

    public AutoTuneSession(String audioPath, BrileDexData editData, double asrThreshold, boolean forceRetune) throws IOException {
        this.audioPath = audioPath;
        this.editData = editData;
        this.asrThreshold = asrThreshold;
        this.forceRetune = forceRetune;
        String f0FilePath = getF0FilePath(audioPath);
        File f0File = new File(f0FilePath);
        boolean isExistF0File = f0File.exists();

        tuner = createTuner();
        tuner.init();
        tuneParam = new AutoTuneParam();
        tuneParam.midi_in = midiConverter.provideAudioBytes(editData);
        tuneParam.data_type = "s16";
        // Field initializers run before the constructor body, so autoKey is still true here and
        // auto_key is always 1.
        tuneParam.auto_key = autoKey ? 1 : 0;
        // editData.start divided by 1000, e.g. 2500 gives 2.5.
        tuneParam.global_time = editData.start / 1000.f;
        tuneParam.key_change = editData.bgmPitch;
        tuneParam.track_num_in = 1;
        tuneParam.track_num_out = 1;
        // When the f0 file exists, process_f0 is set to 0 and its bytes passed as f0s_in;
        // otherwise both keep AutoTuneParam's defaults.
        if (isExistF0File) {
            tuneParam.process_f0 = 0;
            tuneParam.f0s_in = FileUtils.readFileToByteArray(f0File);
        }
        tuneParam.origin_score = ScoreCalculator.INSTANCE.toOriginScoreList(editData);
        AutoTuneLog.writeInputs(editData, audioPath, tuner, tuneParam);
    }

    public static IAutoTuner createTuner() {
        Object result = PatchProxy.apply(null, null, AutoTuneSession.class, "1");
        if (result != PatchProxyResult.class) return ((IAutoTuner) result);
        return AutoTuneManager.newAutoTuner();
    }

    public static void reportPacketLoss(double losePacketsRate, boolean isSuccess) {
        Bundle bundle = new Bundle();
        // Rate is sent as a percentage, e.g. 0.035 becomes 3.5.
        bundle.putDouble("lost_rate", (double) (losePacketsRate * 100));
        bundle.putString("asr_status", isSuccess ? "success" : "fail");
        KanasReporter.reportTaskOfType3("ASR_PACKET_LOSS_STATUS", bundle);
    }

    public String getF0FilePath(String path) {
        Object result = PatchProxy.applyOneRefs(path, this, AutoTuneSession.class, "6");
        if (result != PatchProxyResult.class) return ((String) result);
        // Appends the suffix directly with no dot, e.g. "/r/v.wav" gives "/r/v.wavf0s".
        return path + F0_SUFFIX;
    }

    public boolean isAutoKey() {
        return autoKey;
    }

    public void saveTuneState() {
        if(PatchProxy.applyVoid(null, this, AutoTuneSession.class, "7"))
            return;
        AutoTuneLog.writeOutputs(audioPath, tuneParam, tuner);
    }

    public void runTune() throws Throwable {
        if (PatchProxy.applyVoid(null, this, AutoTuneSession.class, "3"))
            return;

        // The pair holds a Double rate as first and the ASR input list as second.
        Pair asrInfo = MvAutoTuneHelper.buildAsrAudioInputs(editData, tuner);
        Logger2.logger.info("asr", "asr asrInfo:" + GsonProvider.gson.toJson(asrInfo));
        // Rejects when there is no pair, no list, or a rate above asrThreshold; with threshold 0.2
        // a rate of 0.35 fails while exactly 0.2 passes. A missing pair is reported as rate 1.0.
        // On rejection it records cost, reports, and throws instead of starting the tuner.
        if (asrInfo == null || asrInfo.second == null || (Double) asrInfo.first > asrThreshold) {
            AutoTuneLog.recordSdkCost(audioPath, tuneParam);
            reportAsrResult(asrInfo == null ? 1.0 : ((Double) asrInfo.first).doubleValue(), false);
            throw new Exception("因未能完整识别到人声，无法使用修音");
        }
        reportAsrResult((Double) asrInfo.first, true);
        tuneParam.asr_in = (ArrayList) asrInfo.second;
        String lyricsText = MvAutoTuneHelper.getLyricText(editData);
        if (lyricsText != null) {
            tuneParam.given_lyrics = lyricsText;
        }
        // Joins chunks in arrival order, e.g. 4096 then 2048 bytes give a 6144-byte buffer with
        // the second at offset 4096; removing each chunk once copied lets the list drop its
        // references.
        byte[] pcm = new byte[pcmBytes];
        int cursor = 0;
        Iterator<byte[]> it = pcmChunks.iterator();
        while (it.hasNext()) {
            final byte[] chunk = it.next();
            System.arraycopy(chunk, 0, pcm, cursor, chunk.length);
            cursor += chunk.length;
            it.remove();
        }
        tuneParam.data_in = pcm;
        tuner.start(tuneParam);
        AutoTuneLog.recordSdkCost(audioPath, tuneParam);
    }

    public void appendPcm(byte[] newPCMBuffer) {
        if (PatchProxy.applyVoidOneRefs(newPCMBuffer, this, AutoTuneSession.class, "2"))
            return;
        final byte[] chunk = PcmUtils.copy(newPCMBuffer);
        AutoTuneLog.consume(chunk);
        pcmChunks.add(chunk);
        pcmBytes += chunk.length;
    }

    public void release(boolean isExportSuccess) {
        if (PatchProxy.isSupport(AutoTuneSession.class)) {
            if (PatchProxy.applyVoidOneRefs(isExportSuccess, this, AutoTuneSession.class, "4")) {
                return;
            }
        }
        // Only the first call does work; tuner is null afterwards, which TuneExportTask checks
        // before reading results.
        if (tuner != null) {
            tuner.release();
            tuner = null;
            pcmChunks.clear();
        }
    }

    public void deleteF0File() {
        if (PatchProxy.applyVoid(null, this, AutoTuneSession.class, "5"))
            return;

        // Called by TuneExportTask when the export finishes, so the next session for this audio
        // does not find the file.
        String f0FilePath = getF0FilePath(audioPath);
        File f0File = new File(f0FilePath);
        if (f0File.exists()) {
            f0File.delete();
        }
    }

    public final void reportAsrResult(double losePacketsRate, boolean isSuccess) {
        if (PatchProxy.isSupport(AutoTuneSession.class) && PatchProxy.applyVoidTwoRefs(losePacketsRate, isSuccess, this, AutoTuneSession.class, "8"))
            return;

        // Reports only for useAsrType 1, handing the report to ThreadUtils2.execute rather than
        // sending it on the caller's thread.
        if (editData.useAsrType != 1) {
            return;
        }
        ThreadUtils2.execute(() -> {
            reportPacketLoss(losePacketsRate, isSuccess);
        });
    }

    public void setAutoTunePitch(int autoTunePitch) {
        // TuneExportTask calls this with the tuner's key shift when auto key is on.
        editData.autoTunePitchRecommend = autoTunePitch;
    }
}
