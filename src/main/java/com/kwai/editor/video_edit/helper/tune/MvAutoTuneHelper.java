/*
 * Runs the auto-tune pipeline for a recorded draft and keeps its results. startAutoTune builds an
 * audio-only editor project from the draft's recorded takes, starts an AutoTuneSession and an
 * AutoTuneExportTask, and when the tuner reports a result, runExport runs a TuneExportTask whose
 * callbacks store the tune segments and melody info and save them as JSON. updateExportProgress
 * blends the stages' progress into one TuneProgressController, which reports to the listener and
 * releases everything when it completes. The static methods turn per-take ASR result files into
 * AutoTuneAsrIn lists: they offset timestamps, remove words inside server-dropped packages, and
 * measure the lost share. A single take is only shifted; several takes are merged by
 * IAutoTuner.combineASR, with a local fallback. The public fields (exporting, cancelled, the three
 * progress values, the exporters, the project) are shared by all of these steps, and
 * releaseExportTask resets them.
 */
package com.kwai.editor.video_edit.helper.tune;

import app.audio.effect.AudioEffectHelper;
import app.audio.effect.LyricSegmenter;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import app.account.AccountHolder;
import app.calsavo.LyricsLoader;
import app.analytics.KanasReporter;
import app.logging2.Logger2;
import app.media.AsrFileHelper;
import app.model2.ModelConfig;
import app.tune.TuneSegmentsProvider;
import app.util6.CollectionUtils2;
import display.FileUtils2;
import com.kwai.editor.utils.EditorSdkInitializer;
import app.misc.GsonProvider;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.kwai.common.io.FileUtils;
import com.kwai.editor.video_edit.helper.asr.AsrAudioFixManager;
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrDetailResult;
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult;
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneErrorEvent;
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneFinishEvent;
import com.kwai.editor.video_edit.helper.tune.event.AutoTuneStartEvent;
import com.kwai.editor.video_edit.model.tune.TuneLevel;
import com.kwai.editor.video_edit.model.tune.TuneLine;
import com.kwai.editor.video_edit.model.tune.TuneSegments;
import com.kwai.editor.video_edit.model.tune.TuneWord;
import com.kwai.editor.video_edit.service.ExportVideoListener;
import com.kwai.hisense.autotune.IAutoTuner;
import com.kwai.hisense.autotune.listener.AutoTuneExecuteListener;
import com.kwai.hisense.autotune.model.AutoTuneAsrIn;
import com.kwai.hisense.autotune.model.AutoTuneOutputResult;
import com.kwai.logger.KwaiLog;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.record.model.Lyrics;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the TuneSegmentsProvider by exposing the segments from the latest run or from
 * loadTuneFiles. The instance methods all read and write the same public fields, so one instance
 * carries one run at a time.
 */
public class MvAutoTuneHelper implements TuneSegmentsProvider {

    public static final String TAG = "MvAutoTuneHelper";
    
    /**
     * Each name is appended directly to a work directory by one of the path helpers below, so the
     * directory string must already end with a separator.
     */
    public static final String MERGED_AUDIO_FILE = "merged.m4a";
    public static final String AUTO_TUNE_AUDIO_FILE = "auto_tune.m4a";
    public static final String SEGMENTS_FILE_NAME = "segments";
    public static final String MELODY_INFO_FILE_NAME = "tune_melody_info";
    public static final String RHYTHM_PCM_FILE_NAME = "only_rhythm_tune.pcm";

    public static final int SAMPLE_RATE = 44100;
    public static final int CHANNEL_COUNT = 2;

    /**
     * Seconds added to every ASR word start and end by applyLyricOffset; the pre-vocal and type-2
     * offsets are added on top of this base.
     */
    public static final float ASR_LYRIC_OFFSET = 0.028f;

    /**
     * Written into the fixed text of a word that starts at or before a dropped range and reaches
     * into it, in removeDroppedAsrDetails.
     */
    public static final String UNFIXED_MARK = "?";
    /**
     * Extra seconds added in applyLyricOffset when useAsrType is 2; the field is static and not
     * final, so a change applies to every later call.
     */
    public static double ASR_TYPE2_OFFSET = 0.043;

    /**
     * Seconds by which buildDropRanges widens each dropped-package range on both sides, so a word
     * that only touches an edge still counts as inside.
     */
    public static final float DROP_PADDING = 0.001f;

    /**
     * Listener of the current run; cancelAutoTune reports onCancel to it, and a cancelling release
     * with a live session drops it.
     */
    public ExportVideoListener exportListener;
    /**
     * Result of the latest run, or loaded by loadTuneFiles; buildResultMessage summarises it and
     * saveSegmentsFile writes it to the draft's segments path.
     */
    public TuneSegments tuneSegments;
    public TuneMelodyInfo melodyInfo;
    /**
     * Copied from showDenoise at start, then passed to the TuneExportTask and stamped into the
     * melody info of the run.
     */
    public boolean denoiseEnabled;
    public ExportTask exportTask;
    public EditorSdk2.VideoEditorProject videoProject;
    /**
     * Set by cancelAutoTune and cleared at each start; the tuner and mix callbacks return early on
     * it, so a cancelled run cannot overwrite results or reach the listener.
     */
    public boolean cancelled;
    /**
     * Created lazily by the first progress update of a run, because its duration argument depends
     * on the draft; dropped on release so the next run builds a new one.
     */
    public TuneProgressController progressTracker;
    public AutoTuneExportTask editorExporter;
    public TuneExportTask mixExporter;
    public boolean exporting;

    /**
     * Stage fractions in 0..1; updateExportProgress weights render by 0.5 and ASR export and mix
     * by 0.25 each, and releaseExportTask resets all three to 0.
     */
    public float renderProgress = 0f;
    public float asrProgress = 0f;
    public float mixProgress = 0f;

    public AutoTuneSession autoTuneTask;

    static {
        // Initialises the editor SDK once when the class loads, before prepareProject opens any
        // project with it.
        ModelConfig config = ModelConfig.INSTANCE;
        EditorSdkInitializer.initSdk(config.getContext(), config.getAssetPath());
    }

    public interface AudioBytesProvider {
        byte[] provideAudioBytes(BrileDexData editData);
    }

    @Override
    public TuneSegments getTuneSegments() {
        return tuneSegments;
    }

    /**
     * Starts a run and returns true once the first export has started; returns false when a run is
     * already active or setup throws, after reporting the error to the listener and releasing what
     * was built. Success is never returned here: the listener learns of it later through the
     * progress tracker's completion.
     */
    public boolean startAutoTune(BrileDexData editData,
                                 String voicePath, double videoDurationMs, boolean useOriginal, boolean denoise, boolean showDenoise,
                                 boolean preferAsr, ExportVideoListener listener) {
        // When PatchProxy supplies a result (anything other than PatchProxyResult.class) it is
        // returned and the body is skipped; the same guard opens every method that has one.
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)) {
            Object ret = PatchProxy.apply(new Object[]{
                    editData, voicePath, videoDurationMs, useOriginal, denoise, showDenoise, preferAsr, listener
            }, this, MvAutoTuneHelper.class, "5");
            if (ret != PatchProxyResult.class) {
                return (Boolean) ret;
            }
        }
        // A second start is refused while a run is in progress. exporting becomes true just before
        // editorExporter.run(), so a callback that ends the run can clear it.
        if (exporting) return false;

        // Cleared first so the callbacks of the new run are not silenced by an earlier cancel.
        cancelled = false;
        exportListener = listener;
        denoiseEnabled = showDenoise;

        try {
            // Builds videoProject, which the export task below needs; if it throws, the start
            // event is not posted and control goes to the catch.
            prepareProject(editData, useOriginal, denoise);
            EventBus.getDefault().post(new AutoTuneStartEvent(editData));

            autoTuneTask = new AutoTuneSession(voicePath, editData,
                    videoDurationMs, preferAsr);
            // The tuner listener drives the second stage: onResult hands the session to runExport,
            // and onProgress fills renderProgress.
            autoTuneTask.tuner.setAutoTuneListener(new AutoTuneExecuteListener() {
                @Override
                public void onResult(@Nullable AutoTuneOutputResult result) {
                    KwaiLog.d("produce", "autotune", "autotune success id:" + editData.draftId);
                    if (!cancelled) {
                        EventBus.getDefault().post(new AutoTuneFinishEvent());
                        // runExport builds and runs a whole TuneExportTask, so it is handed to
                        // Async instead of running inside the tuner's callback.
                        Async.execute(() -> {
                            runExport(autoTuneTask, listener);
                        });
                    }
                }

                @Override
                public void onProgress(float progress) {
                    if (cancelled) {
                        return;
                    }
                    // The tuner reports 0..100, so dividing by 100 gives the fraction the
                    // weighting expects; e.g. 40 becomes 0.4 and adds 20 points to the total.
                    renderProgress = progress / 100f;
                    updateExportProgress(editData, listener);
                }

                @Override
                public void onError(int code, @Nullable String err) {
                    KwaiLog.d("produce", "autotune", "onError  id:" + editData.draftId + " errorCode:" + code + "  err:" + err);
                    // This failure report is sent for every error code, including 0, always with
                    // zero costs.
                    Bundle errParams = new Bundle();
                    errParams.putString("result", "fail");
                    errParams.putString("reason", "error");
                    errParams.putLong("tune_cost", 0);
                    errParams.putLong("whole_cost", 0);
                    errParams.putInt("sdk_error", 1);
                    errParams.putInt("asr_type",editData.useAsrType);
                    KanasReporter.reportOperationTaskWithParams("AUTO_TUNE_RESULT", errParams);
                    // Code 0 is only logged and reported; the run, exporting and the listener stay
                    // untouched, and only a non-zero code ends the run.
                    if (code != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("code", code);
                        bundle.putString("music_id", editData.musicId);
                        bundle.putString("music_name", editData.musicName);
                        bundle.putString("produce_task_id", editData.produceTaskId);
                        bundle.putString("err", err);
                        bundle.putInt("asr_type",editData.useAsrType);
                        KanasReporter.reportOperationTaskWithParams("START_TUNE_RESPONSE_CODE_ITEM", bundle);
                        exporting = false;
                        releaseExportTask(false);
                        if (listener != null) {
                            listener.onError(err);
                        }
                        EventBus.getDefault().post(new AutoTuneErrorEvent(editData, code));
                    }
                }
            });

            autoTuneTask.tuner.setOnAutoTuneLogCallback(msg -> logAutoTuneMessage(editData, msg));

             // First export: renders the project with the session, and its progress is the ASR
             // stage of the weighting.
             editorExporter = new AutoTuneExportTask(ModelConfig.INSTANCE.getContext(),
                            autoTuneTask,  videoProject, createExportOptions());
            editorExporter.setCallback(new AutoTuneExportTask.ExportCallback() {
                @Override
                public void onProgress(double progress) {
                    asrProgress = (float) progress;
                    updateExportProgress(editData, listener);
                }

                @Override
                public void onSuccess(AutoTuneSession session) {
                    // Only marks the ASR stage complete; the next stage starts from the tuner's
                    // onResult, not from here.
                    asrProgress = 1f;
                }

                @Override
                public void onError(String msg) {
                    // An export failure ends the run like a non-zero tuner error, but posts no
                    // error event and sends no report.
                    exporting = false;
                    releaseExportTask(false);
                    if (listener != null) {
                        listener.onError(msg);
                    }
                }
            });
            exporting = true;
             editorExporter.run();
            return true;
        } catch (Exception e) {
            // Any setup failure reports an error to the listener and releases whatever tasks and
            // project were already built; the method then returns false.
            e.printStackTrace();
            exporting = false;
            if (listener != null) {
                listener.onError("导出干声失败 " + e.getMessage());
            }
            releaseExportTask(false);
        }
        return false;
    }

    /**
     * Sets cancelled before releasing so late callbacks return early, posts the finish event,
     * tells the listener onCancel, and releases with tryCancel so the running tasks are cancelled.
     */
    public void cancelAutoTune() {
        if (PatchProxy.applyVoid(null, this, MvAutoTuneHelper.class, "15")) {
            return;
        }
        cancelled = true;
        exporting = false;
        EventBus.getDefault().post(new AutoTuneFinishEvent());
        if(exportListener != null){
            exportListener.onCancel();
        }
        releaseExportTask(true);
    }

    /**
     * Summarises tuneSegments as a user message, or returns null when there are no segments. Words
     * with level NOT_FOUND are ignored; the rest count toward totalWords, and those not ORIGIN
     * count as tuned.
     */
    public CharSequence buildResultMessage() {
        Object ret = PatchProxy.apply(null, this, MvAutoTuneHelper.class, "8");
        if (ret != PatchProxyResult.class) {
            return (CharSequence) ret;
        }

        if (tuneSegments == null) return null;

        int totalWords = 0;
        int tunedWordCount = 0;
        int totalLines = 0;
        int tunedLines = 0;
        List<TuneLine> translist = tuneSegments.getTuneLines();
        for (TuneLine line : translist) {
            boolean hasTuneWords = false;
            for (TuneWord word : line.getTuneWords()) {
                // A line counts as tuned when at least one of its words was found, whatever level
                // that word has.
                if (word.getTuneLevel() != TuneLevel.NOT_FOUND) {
                    totalWords++;
                    if (word.getTuneLevel() != TuneLevel.ORIGIN) {
                        tunedWordCount++;
                    }
                    hasTuneWords = true;
                }
            }
            if (hasTuneWords) tunedLines++;
            totalLines++;
        }
        // Too little was sung when no line had a found word, no word was found, or a song of more
        // than 3 lines has at most 1 such line; e.g. 5 lines with 1 found line gives the retry
        // message.
        if(tunedLines==0 || totalWords==0 ||(totalLines > 3 && tunedLines <= 1))
        {
            return "再多唱几句吧";
        }
        else {
            // The division is on ints before the float conversion, so the percentage is truncated:
            // 7 tuned of 9 words gives 700 / 9 = 77, which lands in the 16..80 band.
            float f = (tunedWordCount * 100 / totalWords);
        // Since f holds a whole number, the bands are: above 80 a plain message, 16..80 and 6..15
        // the percentage in bold coloured HTML, and 5 or less, including 0, the last plain
        // message.
        if (f > 80)  return "音准节奏优化完毕！";
            if (f > 15 && f <= 80)
                return Html.fromHtml(String.format("<b><font color=#FFC52C>%d%%</font></b> 的音符提升了音准节奏！", (int) f));
            else if (f > 5 && f <= 15f)
                return Html.fromHtml(String.format("太棒了！<b><font color=#FFC52C>%d%%</font></b> 的音符小幅优化~", (int) f));
            else
                return "完美的音准！小幅优化完毕~";
        }
    }

    /**
     * Restores the segments and melody info saved by an earlier run; both are read only for drafts
     * that use ASR and name a path. A missing file leaves the field as it was, and a read or parse
     * error is printed and ignored.
     */
    public void loadTuneFiles(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, MvAutoTuneHelper.class, "1")) {
            return;
        }
        if (editData.useAsr && !TextUtils.isEmpty(editData.tuneSegmentsFile)) {
            File file = new File(editData.tuneSegmentsFile);
            if (file.exists()) {
                try {
                    String json = FileUtils.readFileToString(file);
                    tuneSegments = GsonProvider.getGson().fromJson(json, TuneSegments.class);
                    LyricSegmenter.markTuned(tuneSegments);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        if (editData.useAsr && !TextUtils.isEmpty(editData.tuneMelodyInfoFile)) {
            if (!TextUtils.isEmpty(editData.tuneMelodyInfoFile)) {
                File file = new File(editData.tuneMelodyInfoFile);
                if (file.exists()) {
                    try {
                        String json = FileUtils.readFileToString(file);
                        melodyInfo = GsonProvider.getGson().fromJson(json, TuneMelodyInfo.class);
                        // Copies the saved pitch recommendation and denoise state into the draft.
                        // JSON that parses to null makes these getters throw, which the
                        // RuntimeException catch absorbs.
                        editData.autoTunePitchRecommend = melodyInfo.getAutoTunePitchRecommend();
                        editData.openAutoTuneDenoiseState = melodyInfo.getOpenAutoTuneDenoiseState();
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Builds videoProject for the run: opens the resource file as a project, clips its first track
     * to the draft's total duration, and replaces its audio with the recorded takes taken from a
     * trimmed copy of the draft.
     */
    public final void prepareProject(BrileDexData editData, boolean useOriginal, boolean denoise) throws Exception {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)
                && PatchProxy.applyVoidThreeRefs(editData, useOriginal, denoise, this, MvAutoTuneHelper.class, "2")) {
            return;
        }
        EditorSdk2.VideoEditorProject project = createVideoEditorProject();
        // createVideoEditorProject returns null on failure; this turns the null into an exception,
        // which startAutoTune's catch then reports.
        Objects.requireNonNull(project);
        videoProject = project;
        // getTotalDuration is in milliseconds and the range is in seconds, so 65000 ms clips the
        // track to 0..65.0 s.
        videoProject.trackAssets(0).setClippedRange(
                EditorSdk2Utils.createTimeRange(0D, editData.getTotalDuration() / 1000D)
        );

        prepareDenoiseAudio(copyExportData(editData), useOriginal, denoise);
    }

    /**
     * Copies only mode, start, end and the audio entities into a new BrileDexData; the entity
     * objects are shared with editData, not cloned.
     */
    public final BrileDexData copyExportData(BrileDexData editData) {
        Object ret = PatchProxy.applyOneRefs(editData, this, MvAutoTuneHelper.class, "3");
        if (ret != PatchProxyResult.class) {
            return (BrileDexData) ret;
        }
        BrileDexData exportData = new BrileDexData();
        exportData.mode = editData.mode;
        exportData.start = editData.start;
        exportData.end = editData.end;
        exportData.audioEntities.addAll(editData.audioEntities);
        return exportData;
    }

    /**
     * Returns null instead of throwing when the SDK cannot open the resource path; prepareProject
     * rejects the null.
     */
    public final EditorSdk2.VideoEditorProject createVideoEditorProject() {
        Object ret = PatchProxy.apply(null, this, MvAutoTuneHelper.class, "4");
        if (ret != PatchProxyResult.class) {
            return (EditorSdk2.VideoEditorProject) ret;
        }
        try {
            return EditorSdk2Utils.createProjectWithFileArray(new String[]{ModelConfig.INSTANCE.getResourcePath()});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Audio-only export settings: AAC low profile at 256000 bit/s with the video track discarded;
     * the cutoff is set to 20000 only when the default leaves it at 0.
     */
    public final EditorSdk2.ExportOptions createExportOptions() throws EditorSdk2InternalErrorException {
        Object ret = PatchProxy.apply(null, this, MvAutoTuneHelper.class, "14");
        if (ret != PatchProxyResult.class) {
            return (EditorSdk2.ExportOptions) ret;
        }
        EditorSdk2.ExportOptions exportOptions = EditorSdk2Utils.createDefaultExportOptions();
        exportOptions.setAudioProfile("aac_low");
        exportOptions.setAudioBitrate(256000L);
        if (exportOptions.audioCutoff() == 0) {
            exportOptions.setAudioCutoff(20000);
        }
        exportOptions.setDiscardVideoTrackInMediaFile(true);
        return exportOptions;
    }

    /**
     * Second stage: replaces any previous mix exporter and runs a new TuneExportTask over the
     * session and project. Its callbacks keep and save the segments and melody info, feed
     * mixProgress, and clear exporting on finish; success itself is reported by the progress
     * tracker.
     */
    public final void runExport(AutoTuneSession session, ExportVideoListener listener) {
        if (PatchProxy.applyVoidTwoRefs(session, listener, this, MvAutoTuneHelper.class, "10")) {
            return;
        }
        try {
            // A leftover exporter is detached and released first so its callbacks cannot write
            // into this run's fields; a cancelling release leaves one behind for this step.
            if (mixExporter != null) {
                mixExporter.setExportEventListener(null);
                mixExporter.setAudioExternalProcessor(null);
                mixExporter.release();
            }
            mixExporter = new TuneExportTask(ModelConfig.INSTANCE.getContext(),
                    session, denoiseEnabled, videoProject, createExportOptions(),
                    new TuneExportTask.TuneExportListener() {
                        @Override
                        public void onSegments(TuneSegments segments) {
                            if (cancelled) return;
                            tuneSegments = segments;
                            // The file is written from the tuneSegments field, not from the
                            // argument, on a pooled thread.
                            saveSegmentsAsync();
                        }

                        @Override
                        public void onMelodyInfo(TuneMelodyInfo info) {
                            if (cancelled) return;
                            // This run's denoise choice is stamped into the info before it is kept
                            // and saved, so loadTuneFiles later restores it into the draft.
                            info.setOpenAutoTuneDenoiseState(denoiseEnabled);
                            melodyInfo = info;
                            // The save needs the session's draft for its path; without a session
                            // the info is kept in memory only.
                            if(autoTuneTask != null)
                            saveMelodyInfoAsync(autoTuneTask.editData);
                        }

                        @Override
                        public void onProgress(double progress) {
                            if (cancelled) return;
                            mixProgress = (float) progress;
                            updateExportProgress(session.editData, listener);
                        }

                        @Override
                        public void onFinished() {
                            if (cancelled) return;
                            // Forces the mix stage to 1 so the weighted total reaches 100 even if
                            // the last progress report was lower.
                            mixProgress = 1;
                            exporting = false;
                            updateExportProgress(session.editData, listener);
                        }

                        @Override
                        public void onError(int code) {
                            if (cancelled) return;
                            exporting = false;
                            releaseExportTask(false);
                            if (listener != null) {
                                listener.onError("生成修音音频失败 " + code);
                            }
                        }

                        @Override
                        public void onCancelled() {

                        }
                    }
            );
            mixExporter.run();
        } catch (Exception e) {
            e.printStackTrace();
            exporting = false;
            releaseExportTask(false);
            if (listener != null) {
                listener.onError("生成修音音频失败 " + e.getMessage());
            }
        }
    }

    /**
     * Blends the three stage fractions into one 0..100 value and pushes it to a
     * TuneProgressController, which reports progress and, on completion, releases the run and
     * reports success.
     */
    public final void updateExportProgress(BrileDexData editData, ExportVideoListener listener) {
        if (PatchProxy.applyVoidTwoRefs(editData, listener, this, MvAutoTuneHelper.class, "6")) {
            return;
        }
        if (progressTracker == null) {
            // The controller's first argument grows with the draft at 100 per 40 s of total
            // duration, e.g. 60000 ms gives 150; a duration of 0 or less falls back to 100.
            float totalDurationMs = 0;
            if (editData.getTotalDuration() > 0) {
                totalDurationMs = 100 * (editData.getTotalDuration() / 40000f);
            }else{
                totalDurationMs = 100;
            }
            progressTracker = new TuneProgressController(totalDurationMs, new TuneProgressController.ProgressCallback() {
                @Override
                public void onProgress(int progress) {
                    if (listener != null) {
                        listener.onProgress(progress / 100f);
                    }
                }

                @Override
                public void onComplete() {
                    if (listener != null) {
                        listener.onProgress(1);
                        releaseExportTask(false);
                        listener.onSuccess();
                    }
                }
            });
        }
        // Weights are 0.25 for the ASR export, 0.5 for the tuner and 0.25 for the mix; e.g. asr 1,
        // render 0.6 and mix 0 give 100 * (0.25 + 0.3) = 55. The int cast truncates.
        progressTracker.setProgress((int) (100 * (0.25 * asrProgress + 0.5 * renderProgress + 0.25 * mixProgress)));
    }

    /**
     * Null or empty paths are ignored, and the result of delete is not checked.
     */
    public final void deleteFileIfExists(String filePath) {
        if (PatchProxy.applyVoidOneRefs(filePath, this, MvAutoTuneHelper.class, "9")) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Concatenates without a separator: a workDir of "tune/" yields "tune/merged.m4a", while
     * "tune" would yield "tunemerged.m4a"; the four helpers below work the same way.
     */
    public static String getMergedAudioPath(String workDir) {
        Object ret = PatchProxy.applyOneRefs(workDir, null, MvAutoTuneHelper.class, "13");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        return workDir + MERGED_AUDIO_FILE;
    }

    public static String getAutoTuneAudioPath(String workDir) {
        Object ret = PatchProxy.applyOneRefs(workDir, null, MvAutoTuneHelper.class, "16");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        return workDir + AUTO_TUNE_AUDIO_FILE;
    }

    public static String getSegmentsPath(String workDir) {
        Object ret = PatchProxy.applyOneRefs(workDir, null, MvAutoTuneHelper.class, "18");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        return workDir + SEGMENTS_FILE_NAME;
    }

    public static String getMelodyInfoPath(String workDir) {
        Object ret = PatchProxy.applyOneRefs(workDir, null, MvAutoTuneHelper.class, "19");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        return workDir + MELODY_INFO_FILE_NAME;
    }

    public static String getRhythmPcmPath(String workDir) {
        Object ret = PatchProxy.applyOneRefs(workDir, null, MvAutoTuneHelper.class, "17");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        return workDir + RHYTHM_PCM_FILE_NAME;
    }

    /**
     * 拼接歌词文本，在选中起点前插入 &lt;SOS&gt;，在录制终点处插入 &lt;EOS&gt;
     */
    public static String getLyricText(BrileDexData editData) {
        Object ret = PatchProxy.applyOneRefs(editData, null, MvAutoTuneHelper.class, "25");
        if (ret != PatchProxyResult.class) {
            return (String) ret;
        }
        // Returns an empty string when the lyrics cannot be parsed.
        Lyrics lyrics = LyricsLoader.INSTANCE.parseLyrics(editData.lyricPath, editData.musicId);
        if (lyrics == null) {
            return "";
        }
        long recordEnd = editData.getRecordEnd();
        long selectedStart = editData.selectedStart;
        // A selectedStart of 0 or less means no selection, so the draft's start is used.
        if (selectedStart <= 0) {
            selectedStart = editData.start;
        }
        StringBuilder builder = new StringBuilder();
        boolean startMarked = false;
        boolean endMarked = false;
        for (Lyrics.Line line : lyrics.mLines) {
            if (!startMarked && line.mStart >= selectedStart) {
                builder.append("<SOS>");
                startMarked = true;
            } else if (!endMarked && line.mStart >= recordEnd) {
                builder.append("<EOS>");
                endMarked = true;
            }
            builder.append(line.mText);
            if (!endMarked && line.mStart + line.mDuration >= recordEnd) {
                builder.append("<EOS>");
                endMarked = true;
            }
        }
        return builder.toString();
    }

    /**
     * Opens one audio asset per take whose file exists, using filePath when hasOriginalMusic is
     * true and the capture file otherwise, then applies range, fades, a random asset id and
     * optional denoising. Takes with an empty path or a missing file are skipped, and an empty
     * entity list leaves the project with no audio assets.
     */
    public final void prepareDenoiseAudio(BrileDexData exportData, boolean hasOriginalMusic, boolean denoise) {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)
                && PatchProxy.applyVoidThreeRefs(exportData, hasOriginalMusic, denoise, this, MvAutoTuneHelper.class, "21")) {
            return;
        }

        List assetList = new ArrayList();
        try {
            if (exportData.audioEntities != null && !exportData.audioEntities.isEmpty()) {
                List<RecordAudioEntity> entities = exportData.audioEntities;
                Iterator entityIterator = entities.iterator();

                while (entityIterator.hasNext()) {
                    RecordAudioEntity audioEntity = (RecordAudioEntity) entityIterator.next();
                    String filePath = null;
                    if (hasOriginalMusic) {
                        filePath = audioEntity.filePath;
                    } else {
                        filePath = audioEntity.getRealCaptureFilePath();
                    }

                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            EditorSdk2.AudioAsset asset = EditorSdk2Utils.openAudioAsset(filePath);

                            AudioEffectHelper.applyEntityRange(asset, exportData, audioEntity, false);
                            AudioEffectHelper.applyFadeDurations(asset, exportData, audioEntity);
                            asset.setAssetAudioFlag(0);

                            // 设置音轨ID
                            long trackId = EditorSdk2Utils.getRandomID();
                            asset.setAssetId(trackId);

                            if (denoise) {
                                // 设置降噪
                                String modelPath = AudioEffectHelper.getDenoiseModelPath();
                                asset.setAudioFilterParam(EditorSdk2Utils.createAudioFilterParam(0, 0, false));
                                AudioEffectHelper.applyDenoise(asset, true, modelPath);
                            }

                            assetList.add(asset);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Rethrown, so the project is not prepared with some of its tracks missing.
            e.printStackTrace();
            // Rethrown unchecked so prepareProject's caller sees it; startAutoTune's catch turns
            // it into a listener error.
            throw new RuntimeException(e);
        }

        EditorSdk2.AudioAsset[] audioAssets = new EditorSdk2.AudioAsset[assetList.size()];
        assetList.toArray(audioAssets);
        // Replaces all audio assets of the project, so prepareProject must have set videoProject
        // first.
        videoProject.setAudioAssets(audioAssets);
    }

    public static void logAutoTuneMessage(BrileDexData editData, String msg) {
        KwaiLog.d("produce", "autotune", "logCallback id:" + editData.draftId + " log:" + msg);
    }

    /**
     * Releases without cancelling running tasks, the same teardown as a normal end of run.
     */
    public void release() {
        if (PatchProxy.applyVoid(null, this, MvAutoTuneHelper.class, "20")) {
            return;
        }
        releaseExportTask(false);
    }

    /**
     * Tears down the run: drops the progress tracker, releases the exporters, clears the project,
     * zeroes the stage progress and releases the session. With tryCancel the editor exporter is
     * cancelled and then released, but the mix exporter is only cancelled and stays set until
     * runExport releases it on a later run.
     */
    public final void releaseExportTask(boolean tryCancel) {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)
                && PatchProxy.applyVoidOneRefs(tryCancel, this, MvAutoTuneHelper.class, "22")) {
            return;
        }
        KwaiLog.d("Autotune","produce","releaseExportTask  isCancel:" + tryCancel);
        if (progressTracker != null) {
            progressTracker.setPaused(true);
            progressTracker = null;
        }
        if (exportTask != null) {
            if (tryCancel) {
                exportTask.cancel();
            }
            exportTask.setExportEventListener(null);
            exportTask.setAudioExternalProcessor(null);
            exportTask.release();
            exportTask = null;
        }
        if (editorExporter != null) {
            if (tryCancel) {
                editorExporter.cancel();
            }
            editorExporter.setExportEventListener(null);
            editorExporter.setAudioExternalProcessor(null);
            editorExporter.release();
            editorExporter = null;
        }
        if(mixExporter !=null){
            if (tryCancel) {
                mixExporter.cancel();
            }else {
                mixExporter.setExportEventListener(null);
                mixExporter.setAudioExternalProcessor(null);
                mixExporter.release();
                mixExporter = null;
            }
        }
        if (videoProject != null) {
            videoProject.clear();
            videoProject = null;
        }
        // Zeroed so the next run's weighted progress starts from 0.
        renderProgress = 0;
        asrProgress = 0;
        mixProgress = 0;

        if (autoTuneTask != null) {
            autoTuneTask.release(tryCancel);
            autoTuneTask = null;
            // Only a cancel forgets the listener; a normal release keeps it until the next start
            // overwrites it.
            if(exportListener !=null && tryCancel){
                exportListener = null;
            }
        }
    }

    public TuneMelodyInfo getMelodyInfo() {
        return melodyInfo;
    }

    /**
     * Does nothing for a null draft. The path is read now, but the JSON is built from whatever
     * melodyInfo holds when the pooled task runs.
     */
    public final void saveMelodyInfoAsync(BrileDexData editData) {
        if (PatchProxy.applyVoidOneRefs(editData, this, MvAutoTuneHelper.class, "12")) {
            return;
        }
        if(editData == null) return;
        String filePath = editData.tuneMelodyInfoFile;
        Async.getCacheThreadPoolExecutor().execute(() -> saveMelodyInfoFile(filePath));
    }

    /**
     * Needs a live session, because the target path comes from the session's draft.
     */
    public final void saveSegmentsAsync() {
        if (PatchProxy.applyVoid(null, this, MvAutoTuneHelper.class, "11")) {
            return;
        }
        String filePath = autoTuneTask.editData.tuneSegmentsFile;
        Async.getCacheThreadPoolExecutor().execute(() -> saveSegmentsFile(filePath));
    }

    /**
     * Replaces the file with the JSON of the current tuneSegments; nothing is written when there
     * are no segments, and an I/O error is only printed.
     */
    private void saveSegmentsFile(String filePath) {
        if (null != tuneSegments) {
            deleteFileIfExists(filePath);
            try {
                FileUtils.writeStringToFile(new File(filePath), GsonProvider.getGson().toJson(tuneSegments));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveMelodyInfoFile(String filePath) {
        // Skips when no info is held or the draft names no path; otherwise deletes and rewrites
        // the file.
        if (null != melodyInfo && filePath != null) {
            deleteFileIfExists(filePath);
            try {
                FileUtils.writeStringToFile(new File(filePath), GsonProvider.getGson().toJson(melodyInfo));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDenoiseState(boolean isDenoise, BrileDexData brileDexData)
    {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)
                && PatchProxy.applyVoidTwoRefs(isDenoise, brileDexData, this, MvAutoTuneHelper.class, "32")) {
            return;
        }
        // Updates the stored denoise choice and rewrites the file; before any melody info exists
        // the call does nothing.
        if(melodyInfo !=null) {
            melodyInfo.setOpenAutoTuneDenoiseState(isDenoise);
            saveMelodyInfoAsync(brileDexData);
        }
    }

    /**
     * 根据各段录音的 ASR 结果生成修音输入，并计算 ASR 丢失比例
     */
    public static Pair<Double,ArrayList<AutoTuneAsrIn>> buildAsrAudioInputs(BrileDexData brileDexData, IAutoTuner iAutoTuner)
    {
        Object ret = PatchProxy.applyTwoRefs(brileDexData, iAutoTuner, null, MvAutoTuneHelper.class, "23");
        if (ret != PatchProxyResult.class) {
            return (Pair<Double, ArrayList<AutoTuneAsrIn>>) ret;
        }
        // Returns null when the draft does not use ASR or no take has a non-empty ASR result;
        // otherwise the pair holds the lost share of total duration and the tuner input list.
        ArrayList<AutoTuneAsrIn> asrIns = null;
        double asrLostRate = 0;

        if(brileDexData.useAsr) {
            List<ImvAsrResult> imvAsrResults = new ArrayList<>();
            ArrayList<RecordAudioEntity> imvAsrEntities = new ArrayList<>();
            ArrayList<Float> audioPlayStartPositionList = new ArrayList<>();
            ArrayList<Float> audioPlayEndPositionList = new ArrayList<>();
            long asrLostDuration = 0;
            // For each take: load its ASR file, fall back to parsing the debug path, keep takes
            // that have words, and add up the milliseconds of audio whose ASR was lost.
            for(int i=0;i< brileDexData.audioEntities.size();i++)
            {
                RecordAudioEntity entity = brileDexData.audioEntities.get(i);
                ImvAsrResult imvAsrResult = null;
                if(!TextUtils.isEmpty(entity.asrResultFile))
                {
                    File asrFile =new File(entity.asrResultFile);
                    if(asrFile.exists()){
                        try {
                            String s = FileUtils2.readFileToString(asrFile);
                            imvAsrResult = GsonProvider.getGson().fromJson(s, ImvAsrResult.class);
                            Logger2.DEFAULT.verbose("asr","asr file content:" + s);
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        Logger2.DEFAULT.verbose("asr","asr file not exit");
                    }
                }
                else
                {
                    Logger2.DEFAULT.verbose("asr","asr file path empty");
                }
                if(null == imvAsrResult ){
                    // 文件中没有结果时改用本地解析
                    imvAsrResult = AsrFileHelper.INSTANCE.parseImvAsrResult( AsrFileHelper.INSTANCE.getDebugAsrPath(entity));
                }

                // A kept take records its recorder start in seconds and, unless it is the last
                // take, the next take's range start in seconds as its end; so the end list can be
                // one shorter than the start list.
                if(imvAsrResult !=null && !imvAsrResult.getAudioFixResult().isEmpty() ) {
                    imvAsrResults.add(imvAsrResult);
                    imvAsrEntities.add(entity);
                    audioPlayStartPositionList.add((float) entity.recorderStartPosition / 1000);
                    if (i != brileDexData.audioEntities.size() - 1) {
                        audioPlayEndPositionList.add((float) brileDexData.audioEntities.get(i + 1).rangeStartPosition / 1000);
                    }
                }
                // A result that exists but holds no words is reported here, then goes through the
                // dropped-package check below like any other non-null result.
                if(null !=imvAsrResult && CollectionUtils2.isListEmpty(imvAsrResult.getAudioFixResult()))
                {
                    KanasReporter.reportCustomStatWithMap("USE_ASR_RESULT_ERROR", new HashMap<>(),false);
                }
                Logger2.DEFAULT.verbose("asr","asr result:"+GsonProvider.getGson().toJson(imvAsrResult));
                //存在asr丢包情况
                if(i != brileDexData.audioEntities.size() - 1 ) {
                    //不是最后一段音频
                    if(null == imvAsrResult) {
                        // A middle take with no result at all counts its whole span as lost, from
                        // its recorder start to the next take's range start; e.g. 2000 to 12000
                        // adds 10000 ms.
                        asrLostDuration +=(brileDexData.audioEntities.get(i + 1).rangeStartPosition - entity.recorderStartPosition);
                    } else {
                        //丢包检查检查+录音开始的毫秒数前
                        long realFragmentDuration = entity.rangeStartPosition - entity.recorderStartPosition;
                        long asrTotalDurationTime = brileDexData.audioEntities.get(i + 1).rangeStartPosition - entity.recorderStartPosition;
                        // Only dropped packages between the take's own range start and the next
                        // take's range start, both measured from the recorder start, are counted.
                        asrLostDuration += computeDroppedDuration(imvAsrResult, realFragmentDuration,asrTotalDurationTime);
                    }
                }else {
                    //最后一段音频,处理asr异常
                    if(null == imvAsrResult){
                        // For the last take the window ends at entity.duration; with no result the
                        // lost time is duration minus the lead-in, e.g. 30000 - 2000 = 28000 ms.
                        long realFragmentDuration = entity.rangeStartPosition - entity.recorderStartPosition;
                        long asrTotalDurationTime =  entity.duration;
                        asrLostDuration +=  asrTotalDurationTime-realFragmentDuration;

                    }else {
                        //丢包检查检查+录音开始的毫秒数前
                        long realFragmentDuration = entity.rangeStartPosition - entity.recorderStartPosition;
                        //用整段去做
                        long asrTotalDurationTime = entity.duration;
                        asrLostDuration += computeDroppedDuration(imvAsrResult, realFragmentDuration,asrTotalDurationTime);
                    }
                }

            }
            Logger2.DEFAULT.verbose("asr","asr lostDuration:"+asrLostDuration);
            // No take has usable words, so there is nothing to tune.
            if(imvAsrResults.size() == 0)return null;

            // Dropped words are removed before the offset is added, because the drop ranges are
            // built from package indices in the ASR's own, unshifted time base.
            removeDroppedAsrDetails(imvAsrResults);

            applyLyricOffset(brileDexData, imvAsrResults);
            // Type 2 never reports a loss; otherwise the rate is lost ms over total ms, e.g. 3000
            // of 60000 gives 0.05.
            if(asrLostDuration >0 && brileDexData.useAsrType != 2)
            {
                asrLostRate = (double) asrLostDuration / brileDexData.getTotalDuration();
            }

            Logger2.DEFAULT.verbose("asr","asr asrLostRate:"+asrLostRate);
            // One take needs only a timestamp shift. For type 2 the draft's first entity is used
            // with multiMode true, so in mode 0 the shift is dropped entirely.
            if(imvAsrResults.size() ==1)
            {
                //只有一段的情况，只需要处理时间戳偏移
                if(2 == brileDexData.useAsrType)
                {
                    //矫正
                    asrIns = buildSingleAsrInputs(imvAsrResults.get(0), brileDexData.audioEntities.get(0),brileDexData.start,brileDexData.mode== 0,true);
                }
                else {
                    asrIns = buildSingleAsrInputs(imvAsrResults.get(0), imvAsrEntities.get(0), brileDexData.start, brileDexData.mode == 0, false);
                }
            }
            else {
                // Several takes are merged by the tuner; one is created when the caller passed
                // none.
                if( iAutoTuner == null) {
                    iAutoTuner = AutoTuneSession.createTuner();
                }
                asrIns = combineAsrResults(imvAsrResults,audioPlayStartPositionList,audioPlayEndPositionList,iAutoTuner,brileDexData.start);
            }
            return new Pair<>(asrLostRate,asrIns);
        }

        return null;
    }

    /**
     * Adds one offset in seconds to every word's start and end, changing the results in place:
     * 0.028, plus 0.046 with the pre-vocal processor, plus ASR_TYPE2_OFFSET for type 2; with both
     * that is 0.028 + 0.046 + 0.043 = 0.117.
     */
    public static void applyLyricOffset(BrileDexData entity, List<ImvAsrResult> imvAsrResults) {
        if (PatchProxy.applyVoidTwoRefs(entity, imvAsrResults, null, MvAutoTuneHelper.class, "26")) {
            return;
        }

        float asrOffset = ASR_LYRIC_OFFSET;
        if(entity.enableAutoTunePreVocalProcessor) {
            asrOffset += 0.046f;
        }
        
        if (entity.useAsrType == 2) {
            asrOffset += ASR_TYPE2_OFFSET;
        }

        for (ImvAsrResult result : imvAsrResults) {
            for (ImvAsrDetailResult detail : result.getAudioFixResult()) {
                detail.setStartTime(detail.getStartTime() + asrOffset);
                detail.setEndTime(detail.getEndTime() + asrOffset);
            }
        }
    }

    /**
     * Dropped package index i covers i*d to (i+1)*d seconds, with d the pack duration divided by
     * 10. Each package's overlap with [startDelta, endDelta) in ms is summed; e.g. d = 0.2 and
     * index 3 give 600..800 ms, and a window starting at 700 adds 100.
     */
    public static long computeDroppedDuration(ImvAsrResult result, long startDelta, long endDelta) {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)) {
            Object ret = PatchProxy.applyThreeRefs(result, startDelta, endDelta, null,
                    MvAutoTuneHelper.class, "24");
            if (ret != PatchProxyResult.class) {
                return ((Number) ret).longValue();
            }
        }
        
        CopyOnWriteArrayList<Long> droppedPackages = result.getServerDroppedPackage();
        long droppedDuration = 0;
        // No dropped packages means nothing is lost.
        if(droppedPackages ==null || result.getServerDroppedPackage().size() == 0)
            return droppedDuration;
        float duraPart = AsrAudioFixManager.Companion.getInstance().getPackDuration() / 10f;
        //丢包检查，统计落在 [startDelta, endDelta) 内的丢包时长
        for(Long drop:result.getServerDroppedPackage())
        {
            long dropIndex = drop;
            long dropStart = (long) (dropIndex * duraPart * 1000);
            if(dropStart >= endDelta)
            {
                // The loop ends at the first package starting at or after endDelta, so it relies
                // on the indices being in ascending order.
                break;
            }
            long dropEnd = (long) ((dropIndex + 1) * duraPart * 1000);
            if(dropEnd <= startDelta)
            {
                continue;
            }
            // A package straddling startDelta counts only its part after startDelta; one
            // straddling endDelta counts only its part before endDelta.
            if(dropStart < startDelta)
            {
                droppedDuration += dropEnd - startDelta;
            }
            else if(dropEnd > endDelta)
            {
                droppedDuration += endDelta - dropStart;
            }
            else {
                droppedDuration += dropEnd - dropStart;
            }
        }
        return droppedDuration;
    }

    /**
     * Turns each dropped package index into a [start, end] pair in seconds widened by
     * DROP_PADDING; e.g. with d = 0.2, index 3 gives [0.599, 0.801]. Returns an empty array when
     * there are no dropped packages.
     */
    public static float[][] buildDropRanges(ImvAsrResult result) {
        Object ret = PatchProxy.applyOneRefs(result, null, MvAutoTuneHelper.class, "28");
        if (ret != PatchProxyResult.class) {
            return (float[][]) ret;
        }

        float[][] dropRangeArr = new float[result.getServerDroppedPackage() == null ? 0 : result.getServerDroppedPackage().size()][2];
        float duraPart = AsrAudioFixManager.Companion.getInstance().getPackDuration() / 10f;
        if (dropRangeArr.length > 0) {
            for (int i = 0; i < result.getServerDroppedPackage().size(); i++) {
                long droppedpart = result.getServerDroppedPackage().get(i);
                dropRangeArr[i][0] = droppedpart * duraPart - DROP_PADDING;
                dropRangeArr[i][1] = (droppedpart + 1) * duraPart + DROP_PADDING;
            }
        }
        return dropRangeArr;
    }

    /**
     * Walks words and drop ranges together and relies on both being in ascending time order. A
     * word that runs past the end of a range it started in, or fits inside it, is removed; one
     * that starts at or before a range's start and reaches into it is kept but marked. Once every
     * range is passed, the remaining words are left alone.
     */
    public static void removeDroppedAsrDetails(List<ImvAsrResult> imvAsrResults) {
        if (PatchProxy.applyVoidOneRefs(imvAsrResults, null, MvAutoTuneHelper.class, "27")) {
            return;
        }

        for (ImvAsrResult result : imvAsrResults) {
            float[][] dropRangeArr = buildDropRanges(result);
            if (dropRangeArr.length == 0) {
                continue;
            }

            int asrFoundFromIdx = 0;
            Iterator<ImvAsrDetailResult> resultItr = result.getAudioFixResult().iterator();
            while (resultItr.hasNext()) {
                ImvAsrDetailResult detail = resultItr.next();

                // Skips ranges that end before the word starts; the index never moves back, so
                // each range is passed once for the whole word list.
                while (asrFoundFromIdx < dropRangeArr.length) {
                    if (dropRangeArr[asrFoundFromIdx][1] < detail.getStartTime()) {
                        asrFoundFromIdx++;
                    } else {
                        break;
                    }
                }
                if (asrFoundFromIdx >= dropRangeArr.length) {
                    break;
                }

                // 落在范围
                if ((detail.getStartTime() <= dropRangeArr[asrFoundFromIdx][1] && detail.getEndTime() > dropRangeArr[asrFoundFromIdx][1]) ||
                        (detail.getStartTime() >= dropRangeArr[asrFoundFromIdx][0] && detail.getEndTime() <= dropRangeArr[asrFoundFromIdx][1])
                ) {
                    // Example with range [0.599, 0.801]: words 0.65..0.75 and 0.70..0.90 are
                    // removed, 0.50..0.65 is marked, and 0.90..1.00 moves the index past this
                    // range.
                    resultItr.remove();
                } else if (detail.getStartTime() <= dropRangeArr[asrFoundFromIdx][0] && detail.getEndTime() >= dropRangeArr[asrFoundFromIdx][0]) {
                    detail.setFixedResult(UNFIXED_MARK);
                }
            }
        }
    }

    /**
     * 单个结果只需要处理时间戳偏移
     */
    public static ArrayList<AutoTuneAsrIn> buildSingleAsrInputs(ImvAsrResult asrInputResult, RecordAudioEntity wavCount, long start, boolean fixPosition,boolean multiMode) {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)) {
            Object ret = PatchProxy.apply(new Object[]{
                    asrInputResult, wavCount, start, fixPosition, multiMode
            }, null, MvAutoTuneHelper.class, "29");
            if (ret != PatchProxyResult.class) {
                return (ArrayList<AutoTuneAsrIn>) ret;
            }
        }

        // Shift in seconds from take time to project time, e.g. recorder start 3000 and project
        // start 1000 give 2.0 s; mode 0 together with multiMode cancels the shift.
        float positionOffset = (wavCount.recorderStartPosition - start) / 1000f;
        if (fixPosition && multiMode) {
            positionOffset = 0;
        }

        ArrayList<AutoTuneAsrIn> notFixIn = new ArrayList<>();
        for (ImvAsrDetailResult result : asrInputResult.getAudioFixResult()) {
            if (result.getStartTime() + positionOffset < 0) {
                // asr 时间戳是相对于音频段落，可能会早于工程开始时间
                continue;
            }
            AutoTuneAsrIn out = new AutoTuneAsrIn();
            // Each word keeps its fixed text, which may be UNFIXED_MARK.
            out.asr_lyric = result.getFixedResult();
            out.start_time = result.getStartTime() + positionOffset;
            out.end_time = result.getEndTime() + positionOffset;
            notFixIn.add(out);
        }
        return notFixIn;
    }

    public static ArrayList<AutoTuneAsrIn> combineAsrResults(List<ImvAsrResult> imvAsrResults, ArrayList<Float> audioPlayStartPositionList,
                                         ArrayList<Float> audioPlayEndPositionList, IAutoTuner iAutoTuner, long start) {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class)) {
            Object ret = PatchProxy.apply(new Object[]{
                    imvAsrResults, audioPlayStartPositionList, audioPlayEndPositionList, iAutoTuner, start
            }, null, MvAutoTuneHelper.class, "30");
            if (ret != PatchProxyResult.class) {
                return (ArrayList<AutoTuneAsrIn>) ret;
            }
        }

        // 工程起点（秒）
        float globalStart = (float) start / 1000;

        // Merges several takes: clamps each take's play start to the project start and moves its
        // words earlier by the same amount, then asks the tuner to combine them with a 0.2 s trim.
        // A non-zero code or any throwable is reported and the list is built locally by
        // fillFallbackAsr.
        ArrayList<ArrayList<AutoTuneAsrIn>> arrayLists = new ArrayList<>();
        // 修正asr时间戳
        for (int i = 0; i < imvAsrResults.size(); i++) {
            ImvAsrResult result = imvAsrResults.get(i);
            //起始时间早于工程开始时间
            float startPositionOffset = 0;
            // Example: project start 5.0 s and a take starting at 4.0 s give an offset of 1.0; the
            // take's start becomes 5.0 and each word moves 1.0 s earlier. The caller's start list
            // is changed in place.
            if (audioPlayStartPositionList.get(i) < globalStart) {
                startPositionOffset = globalStart - audioPlayStartPositionList.get(i);
                audioPlayStartPositionList.set(i, audioPlayStartPositionList.get(i) + startPositionOffset);
            }
            ArrayList<AutoTuneAsrIn> asrIns = new ArrayList<>();
            for (ImvAsrDetailResult detailResult : result.getAudioFixResult()) {
                AutoTuneAsrIn build = new AutoTuneAsrIn();
                build.asr_lyric = detailResult.getFixedResult();
                build.start_time = detailResult.getStartTime() - startPositionOffset;
                build.end_time = detailResult.getEndTime() - startPositionOffset;
                asrIns.add(build);
            }
            arrayLists.add(asrIns);
        }
        // The same 0.2 s is the gap kept before each take's end mark in fillFallbackAsr.
        float asrTrimLength = 0.2f;
        ArrayList<AutoTuneAsrIn> out = new ArrayList<>();
        String errMsg = null;
        try {
            int code = iAutoTuner.combineASR(arrayLists, audioPlayStartPositionList, asrTrimLength, audioPlayEndPositionList, out,globalStart);
            // Zero means success; any other code is reported with the user id and replaced by the
            // local merge.
            if (code != 0) {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("resourceType", AccountHolder.getUserId());
                errMsg = "result:+"+code+" combine error";
                paramMap.put("err_msg", errMsg);//错误信息
                KanasReporter.reportCustomStatWithMap("EDIT_COMBINE_ASR_ERROR", paramMap,true);

                fillFallbackAsr(arrayLists, audioPlayStartPositionList, audioPlayEndPositionList, globalStart, out);
            }
        } catch (Throwable throwable) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("resourceType", AccountHolder.getUserId());
            paramMap.put("err_msg", throwable.getMessage());//错误信息
            KanasReporter.reportCustomStatWithMap("EDIT_COMBINE_ASR_ERROR", paramMap,true);

            fillFallbackAsr(arrayLists, audioPlayStartPositionList, audioPlayEndPositionList, globalStart, out);
        }
        // 去掉开头起始时间为负数的结果
        Iterator<AutoTuneAsrIn> itr = out.iterator();
        // Removal stops at the first non-negative start, so negative entries after it stay.
        while (itr.hasNext()) {
            if (itr.next().start_time < 0) {
                itr.remove();
            } else {
                break;
            }
        }
        return out;
    }

    /**
     * Rebuilds out from the per-take lists and changes those word objects in place. Times move to
     * project time by adding the take's play start and subtracting the project start; e.g. play
     * start 10.0, project start 5.0 and word 0.5..1.0 give 5.5..6.0.
     */
    public static void fillFallbackAsr(ArrayList<ArrayList<AutoTuneAsrIn>> arrayLists, List<Float> audioPlayStartPositionList,
                                 List<Float> audioPlayEndPositionList, float start, ArrayList<AutoTuneAsrIn> out) {
        if (PatchProxy.isSupport(MvAutoTuneHelper.class) && PatchProxy.applyVoid(new Object[] {
                arrayLists, audioPlayStartPositionList, audioPlayEndPositionList, start, out
        }, null, MvAutoTuneHelper.class, "31")) {
            return;
        }

        float prevEndTime = 0;
        // Cleared so any entries already in out are discarded before the rebuild.
        out.clear();
        for (int i = 0; i < arrayLists.size(); i++) {
            ArrayList<AutoTuneAsrIn> asrIns = arrayLists.get(i);
            float diff = audioPlayStartPositionList.get(i);
            // A take stops at its first word ending after 0.2 s before its end mark; the last take
            // has no such limit.
            float end = i == arrayLists.size() - 1 ? Float.MAX_VALUE : audioPlayEndPositionList.get(i) - 0.2f;
            for (AutoTuneAsrIn in : asrIns) {
                if (in.end_time + diff <= end) {
                    in.start_time = in.start_time + diff - start;
                    in.end_time = in.end_time + diff - start;
                    // Keeps end times increasing: a word that does not end after the last kept
                    // word's end is dropped, e.g. 5.5..6.0 after an end of 6.2.
                    if (in.end_time > prevEndTime) {
                        out.add(in);
                        prevEndTime = in.end_time;
                    }
                } else {
                    break;
                }
            }
        }
    }
}
