/*
 * Decides at construction how to export an edited project, then carries out that plan when run()
 * is called. The constructor probes the first track asset, copies its video and audio stream
 * parameters into the export options and picks a mode. The mode is either a single full export, or
 * an export of the tail from a keyframe onward, optionally preceded by an audio-only export, with
 * remux helpers that combine segments of several files into outputPath. Each stage is started with
 * a listener object and then recorded in state, so cancel() can stop the task that is current.
 * Errors are posted on a main-thread Handler, and EventListener defines the progress, finish,
 * error and cancel callbacks.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.robust.PatchProxy;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class TailEffectGenerator
{
    /**
     * Optional; when set, runAllExport asks it to create the export task instead of constructing
     * one directly.
     */
    public VideoEditorSession session;

    /**
     * Delegates to the six-argument constructor and only then records session, so the mode
     * decision made there never sees it.
     */
    public TailEffectGenerator(
            VideoEditorSession session,
            Context context,
            EditorSdk2.VideoEditorProject projectToConvert,
            String outputOri,
            EditorSdk2.ExportOptions opt_ori,
            double min_keyframe_interval,
            boolean force_transcode) {
        this(context, projectToConvert, outputOri, opt_ori, min_keyframe_interval, force_transcode);
        this.session = session;
    }

    /**
     * Mode stays -1 when the project has no track assets or the main video stream is rotated; in
     * the rotated case an error callback is posted on the main handler instead of throwing.
     * opt_ori is the same object stored in exportOptions, so the size, frame rate and audio
     * settings written below change the options used by every later export.
     */
    public TailEffectGenerator(
            Context context,
            EditorSdk2.VideoEditorProject projectToConvert,
            String outputOri,
            EditorSdk2.ExportOptions opt_ori,
            double min_keyframe_interval,
            boolean force_transcode) {
        // Both branches end on the process main looper, so every post from this class runs on the
        // main thread whether or not a context is given.
        if (context != null) {
            mainHandler = new Handler(context.getMainLooper());
        } else {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        this.context = context;
        exportOptions = opt_ori;
        project = projectToConvert;
        outputPath = outputOri;
        displayDuration = EditorSdk2Utils.getDisplayDuration(projectToConvert);

        if (projectToConvert.trackAssetsSize() <= 0) {
            return;
        }
        // hasAudio becomes true if any track asset has an audio stream or the project has separate
        // audio assets; a negative stream index means the file has no such stream.
        for (EditorSdk2.TrackAsset trackSource : projectToConvert.trackAssets()) {
            if (trackSource.probedAssetFile().audioStreamIndex() >= 0) {
                hasAudio = true;
                break;
            }
        }
        if (projectToConvert.audioAssetsSize() > 0) {
            hasAudio = true;
        }

        // Only the first track asset is probed; its video stream supplies the output width, height
        // and frame rate.
        EditorSdk2.TrackAsset mainSource = projectToConvert.trackAssets(0);
        double video_duration = mainSource.probedAssetFile().duration();
        EditorSdk2.ProbedStream videoStream = mainSource.probedAssetFile().streams(mainSource.probedAssetFile().videoStreamIndex());
        opt_ori.setWidth(videoStream.width());
        opt_ori.setHeight(videoStream.height());
        opt_ori.setVideoFrameRate(videoStream.rFrameRate());

        if (videoStream.rotation() != 0) {
            EditorSdkLogger.e(TAG, "TailEffectGenerator unsupport video stream rotation " + videoStream.rotation());
            mainHandler.post(new ErrorCallbackRunnable(this));
            return;
        }
        if (mainSource.probedAssetFile().audioStreamIndex() >= 0) {
            EditorSdk2.ProbedStream audioStream = mainSource.probedAssetFile().streams(mainSource.probedAssetFile().audioStreamIndex());
            opt_ori.setAudioChannelLayout(audioStream.audioChannels());
            opt_ori.setAudioSampleRate(audioStream.audioSampleRate());
            opt_ori.setAudioSampleFmt(audioStream.audioSampleFmt());
            opt_ori.setAudioBitrate(audioStream.bitRate());
        } else {
            EditorSdkLogger.w(TAG, "TailEffectGenerator source file do not have audio stream , " + outputOri);
        }

        // Forcing transcode skips the keyframe analysis entirely and selects a full export,
        // leaving sourcePath and keyFrameTime unset.
        if (force_transcode) {
            EditorSdkLogger.i(TAG, "TailEffectGenerator force_transcode enable ");
            mode = 0;
            return;
        }

        // When the requested cut point is within durationTolerance of the source end, no keyframe
        // search is made. For example, interval 8 and source 8.1 s gives 8 >= 7.9. A source of at
        // least minSourceDuration then goes to mode 2 with keyFrameTime at the source end, while a
        // shorter source is exported in full.
        if (min_keyframe_interval >= (video_duration - durationTolerance)) {
            if (video_duration < minSourceDuration) {
                mode = 0;
                EditorSdkLogger.i(TAG, "TailEffectGenerator source file is to short , use all export");
                return;
            } else {
                mode = 2;
                sourcePath = mainSource.probedAssetFile().path();
                keyFrameTime = video_duration;
                return;
            }
        }

        sourcePath = mainSource.probedAssetFile().path();
        // The split point is the keyframe time that MultiFilesRemuxer reports as preceding
        // min_keyframe_interval in the source file.
        double previous_key_frame = MultiFilesRemuxer.getPreviousKeyFrameTime(mainSource.probedAssetFile().path(), min_keyframe_interval);
        keyFrameTime = previous_key_frame;
        double keyframe_interval = previous_key_frame;
        double tail_interval = displayDuration - min_keyframe_interval;
        // The ratio compares the part before the keyframe with the tail after
        // min_keyframe_interval. Keyframe 6, display duration 10 and interval 8 give 6 / 2 = 3, so
        // mode 1; a keyframe at 3 gives 1.5 < minRatio and a full export. A zero tail gives an
        // infinite or NaN ratio, neither of which is below minRatio, so mode 1 is chosen.
        double ratio = keyframe_interval / tail_interval;
        if (ratio < minRatio) {
            mode = 0;
            EditorSdkLogger.i(TAG, "TailEffectGenerator tailer / header < " + minRatio +" , use all export");
            return;
        }
        mode = 1;

    }


    public interface EventListener
    {
        /**
         * 进度回调
         */
        void onProgress(TailEffectGenerator remoter, double progressPencent);

        /**
         * 导出完成后的回调
         */
        void onFinished(TailEffectGenerator remoter, EditorSdk2.RenderRange[] renderRange);

        /**
         * 出错时的回调
         */
        void onError(TailEffectGenerator remoter);

        /**
         * 取消后的回调
         */
        void onCancelled(TailEffectGenerator remoter);
    }
    /**
     * Stored by setExportEventListener and read by other code through getEventListener.
     */
    public EventListener eventListener;
    public final Context context;
    public final EditorSdk2.ExportOptions exportOptions;
    public final EditorSdk2.VideoEditorProject project;
    public final String outputPath;
    public final String TAG = "TailEffectGenerator";
    /**
     * Split point in seconds: the source end in mode 2, the found keyframe in mode 1.
     */
    public double keyFrameTime;
    public final double minRatio = 2.0d;
    public final double minSourceDuration = 5.0d;
    public final double durationTolerance = 0.2d;
    public final double audioProgressEnd = 0.4d;
    public final double tailProgressEnd = 0.9d;
    public Handler mainHandler;
    // -1: 未初始化, 0: 全部导出, 1: 音频单独导出后拼接, 2: 仅导出尾部后拼接
    public int mode = -1;
    public String audioPath;
    public double displayDuration;
    public String sourcePath;
    public boolean hasAudio = false;
    public MultiFilesRemuxer remuxer;
    /**
     * Set by cancel() only in modes 1 and 2; in mode 0 cancellation goes straight to exportTask.
     */
    public boolean canceled = false;
    /**
     * Assigned only after each stage has been started; cancel() compares against it to pick which
     * task to stop.
     */
    public ExportState state = ExportState.Prepareing;
    public String tailPath;
    public ExportTask exportTask;
    public ExportTask audioTask;
    public ExportTask tailTask;
    public enum ExportState {
        Prepareing,
        ExportAudioing,
        ExportTailing,
        Remuxing,
        Error,
        Canceled
    }

    /**
     * These static accessors and setters let code holding a generator read or replace its fields;
     * each setter returns the value it stored.
     */
    public static ExportTask setExportTask(TailEffectGenerator generator, ExportTask exportTask) {
        generator.exportTask = exportTask;
        return exportTask;
    }

    public static ExportTask getExportTask(TailEffectGenerator generator) {
        return generator.exportTask;
    }

    public static ExportTask getAudioTask(TailEffectGenerator generator) {
        return generator.audioTask;
    }

    public static boolean isCanceled(TailEffectGenerator generator) {
        return generator.canceled;
    }

    public static String getTailPath(TailEffectGenerator generator) {
        return generator.tailPath;
    }

    public static double getKeyFrameTime(TailEffectGenerator generator) {
        return generator.keyFrameTime;
    }

    public static EditorSdk2.VideoEditorProject getProject(TailEffectGenerator generator) {
        return generator.project;
    }

    public static EditorSdk2.ExportOptions getExportOptions(TailEffectGenerator generator) {
        return generator.exportOptions;
    }

    public static String getSourcePath(TailEffectGenerator generator) {
        return generator.sourcePath;
    }

    public static String getAudioPath(TailEffectGenerator generator) {
        return generator.audioPath;
    }

    public static double getDisplayDuration(TailEffectGenerator generator) {
        return generator.displayDuration;
    }

    public static ExportTask getTailTask(TailEffectGenerator generator) {
        return generator.tailTask;
    }

    public static EventListener getEventListener(TailEffectGenerator generator) {
        return generator.eventListener;
    }

    public static String setAudioPath(TailEffectGenerator generator, String audioPath) {
        generator.audioPath = audioPath;
        return audioPath;
    }

    public static ExportState setState(TailEffectGenerator generator, ExportState state) {
        generator.state = state;
        return state;
    }

    public static String setTailPath(TailEffectGenerator generator, String tailPath) {
        generator.tailPath = tailPath;
        return tailPath;
    }

    /**
     * In mode 0 only the single export task can be running, so it is cancelled directly and the
     * canceled flag is left false.
     */
    public void cancel() {
        if (PatchProxy.applyVoid(null, this, TailEffectGenerator.class, "2")) {
            return;
        }
        if (mode == 0) {
            if (exportTask != null) {
                EditorSdkLogger.i(TAG, "TailEffectGenerator cancel exportTask ");
                exportTask.cancel();
            }
            return;
        }
        canceled = true;
        // At most one stage is cancelled, chosen by state. A cancel that arrives before a stage
        // has recorded its state finds Prepareing and only sets the canceled flag.
        if (audioTask != null && state == ExportState.ExportAudioing) {
            EditorSdkLogger.i(TAG, "TailEffectGenerator cancel audioTask ");
            audioTask.cancel();
        } else if (tailTask != null && state == ExportState.ExportTailing) {
            EditorSdkLogger.i(TAG, "TailEffectGenerator cancel tailTask ");
            tailTask.cancel();
        } else if (remuxer != null && state == ExportState.Remuxing) {
            EditorSdkLogger.i(TAG, "TailEffectGenerator cancel remuxer ");
            remuxer.cancel();
        }
    }

    /**
     * Dispatches on mode: 0 runs one full export, 1 runs the audio-first path, 2 runs the
     * tail-only path. Mode -1 only logs a warning, so a project rejected by the constructor
     * produces no export here.
     */
    public void run() {
        if (PatchProxy.applyVoid(null, this, TailEffectGenerator.class, "1")) {
            return;
        }
        try {
            int currentMode = mode;
            if (currentMode == 0) {
                runAllExport();
            } else if (currentMode != 1) {
                if (currentMode != 2) {
                    EditorSdkLogger.w(TAG, "TailEffectGenerator run error mdoe " + mode);
                } else {
                    runSubExport(false);
                }
            } else {
                runSubExport(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mainHandler.post(new ErrorNotifyRunnable(this));
        }
    }

    public void setExportEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Shifts the clone so its timeline begins sourse_trim_head seconds later, editing the passed
     * project in place.
     */
    public final void trimProjectHead(double sourse_trim_head, EditorSdk2.VideoEditorProject projectToConvertClone) {
        if (PatchProxy.isSupport(TailEffectGenerator.class) && PatchProxy.applyVoidTwoRefs(Double.valueOf(sourse_trim_head), projectToConvertClone, this, TailEffectGenerator.class, "3")) {
            return;
        }
        double project_dur = EditorSdk2Utils.getComputedDuration(projectToConvertClone);
        EditorSdk2.TrackAsset trackAsset = projectToConvertClone.trackAssets(0);
        // Without an existing clipped range, the new range runs from the trim point to the
        // computed project end: duration 12 and trim 4 give start 4, length 8.
        if (trackAsset.clippedRange() == null) {
            trackAsset.setClippedRange(EditorSdk2Utils.createTimeRange(sourse_trim_head, project_dur - sourse_trim_head));
        } else {
            // An existing range moves its start forward and shrinks by the same amount, never
            // below zero length: start 1, length 10 and trim 4 give start 5, length 6.
            trackAsset.clippedRange().setStart(trackAsset.clippedRange().start() + sourse_trim_head);
            trackAsset.clippedRange().setDuration(trackAsset.clippedRange().duration() - sourse_trim_head);
            trackAsset.clippedRange().setDuration(Math.max(trackAsset.clippedRange().duration(), 0.0d));
        }
        // Each audio asset, animated sub asset, AE2 asset and AE2 effect parameter is pulled
        // earlier by the trim. Starts that would go negative are clamped to 0, so a start of 3
        // with trim 4 becomes 0. Durations are left unchanged.
        for (EditorSdk2.AudioAsset audio_asset : projectToConvertClone.audioAssets()) {
            audio_asset.displayRange().setStart(audio_asset.displayRange().start() - sourse_trim_head);
            audio_asset.displayRange().setStart(Math.max(audio_asset.displayRange().start(), 0.0d));
        }
        for (EditorSdk2.AnimatedSubAsset animated_sub_asset : projectToConvertClone.animatedSubAssets()) {
            animated_sub_asset.displayRange().setStart(animated_sub_asset.displayRange().start() - sourse_trim_head);
            animated_sub_asset.displayRange().setStart(Math.max(animated_sub_asset.displayRange().start(), 0.0d));
        }
        for (EditorSdk2.AnimatedSubAsset animated_sub_asset2 : projectToConvertClone.animatedAe2Assets()) {
            animated_sub_asset2.displayRange().setStart(animated_sub_asset2.displayRange().start() - sourse_trim_head);
            animated_sub_asset2.displayRange().setStart(Math.max(animated_sub_asset2.displayRange().start(), 0.0d));
        }
        for (EditorSdk2.AE2EffectParam param : projectToConvertClone.ae2Effects().params()) {
            param.displayRange().setStart(param.displayRange().start() - sourse_trim_head);
            param.displayRange().setStart(Math.max(param.displayRange().start(), 0.0d));
        }
    }

    /**
     * Mode 0 path: one export of the whole project straight to outputPath, with
     * TailEffectExportListener attached before the task runs.
     */
    public final void runAllExport() throws IOException {
        if (PatchProxy.applyVoid(null, this, TailEffectGenerator.class, "4")) {
            return;
        }
        EditorSdkLogger.i(TAG, "TailEffectGenerator runAllExport");
        if (session != null) {
            this.exportTask = this.session.createExportTask(this.context, this.project, this.outputPath, this.exportOptions);
        } else {
            this.exportTask = new ExportTask(this.context, this.project, this.outputPath, this.exportOptions);
        }
        this.exportTask.setExportEventListener(new TailEffectExportListener(this));
        this.exportTask.run();
    }

    /**
     * z is true for mode 1, which first exports audio alone, and false for mode 2, which goes
     * straight to the tail export.
     */
    public final void runSubExport(boolean z) throws IOException {
        if (PatchProxy.isSupport(TailEffectGenerator.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(z), this, TailEffectGenerator.class, "5")) {
            return;
        }
        EditorSdkLogger.i(TAG, "TailEffectGenerator runSubExport is_overlap " + z);
        String output = this.outputPath;
        // Temporary files go beside the output by cutting the path at its last '/' (character code
        // 47). A path without '/' makes lastIndexOf return -1 and substring throw.
        String outputDir = output.substring(0, output.lastIndexOf(47));
        String audioTempPath = outputDir + "/audio_temp.mp4";
        String videoTempPath = outputDir + "/video_temp.mp4";
        // These settings are written into the shared exportOptions, so they also apply to the tail
        // export that follows.
        this.exportOptions.setVideoEncoderType(1);
        this.exportOptions.setOutputFormat(1);
        // Mode 2 handles its own IOException here, posting the same error notification that run()
        // would.
        if (!z) {
            try {
                exportTail(videoTempPath, this.keyFrameTime, this.project, this.exportOptions, new TailEffectRunnable(this));
                return;
            } catch (IOException e) {
                e.printStackTrace();
                mainHandler.post(new ErrorNotifyRunnable(this));
                return;
            }
        }
        // Video is discarded so this task produces audio only; exportTail later sets the flag back
        // to false on the same options object.
        this.exportOptions.setDiscardVideoTrackInMediaFile(true);
        ExportTask newAudioTask = new ExportTask(this.context, this.project, audioTempPath, this.exportOptions);
        this.audioTask = newAudioTask;
        newAudioTask.setExportEventListener(new AudioExportListener(this, audioTempPath, videoTempPath));
        this.audioTask.run();
        // State is recorded only after run() returns, so cancel() can target audioTask from this
        // point on.
        this.state = ExportState.ExportAudioing;
    }

    /**
     * The given project is trimmed in place before export. Passing this.project, as mode 2 does,
     * changes the stored project for any later stage.
     */
    public void exportTail(String targetPath, double startTime, EditorSdk2.VideoEditorProject videoEditorProject, EditorSdk2.ExportOptions options, Runnable runnable) throws IOException {
        if (PatchProxy.isSupport(TailEffectGenerator.class) && PatchProxy.applyVoid(new Object[]{targetPath, Double.valueOf(startTime), videoEditorProject, options, runnable}, this, TailEffectGenerator.class, "6")) {
            return;
        }
        options.setDiscardVideoTrackInMediaFile(false);
        options.setVideoEncoderType(1);
        trimProjectHead(startTime, videoEditorProject);
        ExportTask newTailTask = new ExportTask(this.context, videoEditorProject, targetPath, options);
        this.tailTask = newTailTask;
        newTailTask.setExportEventListener(new TailerExportListener(this, targetPath, runnable));
        this.tailTask.run();
        this.state = ExportState.ExportTailing;
    }

    /**
     * Builds a three-input combine: the whole audio from audioFile, video from headerFile up to
     * splitTime, then tailFile video for the remainder. For example, duration 10 and split 6 take
     * 6 s of header video and 4 s of tail video, each read from its file's start.
     */
    public void remuxOverlap(String audioFile, String headerFile, String tailFile, double duration, double splitTime) {
        if (PatchProxy.isSupport(TailEffectGenerator.class) && PatchProxy.applyVoid(new Object[]{audioFile, headerFile, tailFile, Double.valueOf(duration), Double.valueOf(splitTime)}, this, TailEffectGenerator.class, "7")) {
            return;
        }
        RemuxTask remuxTask = EditorSdk2Utils.newRemuxTask(this.context);
        RemuxTaskInputParamsBuilder inputParamsBuilder = remuxTask.newRemuxInputParamsBuilder();
        RemuxTaskParamsBuilder paramsBuilder = remuxTask.newRemuxParamsBuilder();
        ArrayList<RemuxTaskInputParams> inputParams = new ArrayList<>();
        inputParams.add(inputParamsBuilder.setPath(audioFile).setStartTime(0.0d).setDuration(duration).setType(RemuxTaskInputStreamType.AUDIO).build());
        inputParams.add(inputParamsBuilder.setPath(headerFile).setStartTime(0.0d).setDuration(splitTime).setType(RemuxTaskInputStreamType.VIDEO).build());
        inputParams.add(inputParamsBuilder.setPath(tailFile).setStartTime(0.0d).setDuration(duration - splitTime).setType(RemuxTaskInputStreamType.VIDEO).build());
        startRemux(paramsBuilder.setInputParams(inputParams).setOutputPath(this.outputPath).setComment("editorsdk_test").setRemuxTaskMode(RemuxTaskMode.STREAM_COMBINE).build());
    }

    /**
     * Like remuxOverlap but with no separate audio file. Header and tail each contribute both
     * audio and video, split at splitTime, so with duration 10 and split 6 both stream types take
     * 6 s from headerFile and 4 s from tailFile.
     */
    public void remuxSplitStreams(String headerFile, String tailFile, double duration, double splitTime) {
        if (PatchProxy.isSupport(TailEffectGenerator.class) && PatchProxy.applyVoidFourRefs(headerFile, tailFile, Double.valueOf(duration), Double.valueOf(splitTime), this, TailEffectGenerator.class, "8")) {
            return;
        }
        RemuxTask remuxTask = EditorSdk2Utils.newRemuxTask(this.context);
        RemuxTaskInputParamsBuilder inputParamsBuilder = remuxTask.newRemuxInputParamsBuilder();
        RemuxTaskParamsBuilder paramsBuilder = remuxTask.newRemuxParamsBuilder();
        ArrayList<RemuxTaskInputParams> inputParams = new ArrayList<>();
        inputParams.add(inputParamsBuilder.setPath(headerFile).setStartTime(0.0d).setDuration(splitTime).setType(RemuxTaskInputStreamType.AUDIO).build());
        inputParams.add(inputParamsBuilder.setPath(tailFile).setStartTime(0.0d).setDuration(duration - splitTime).setType(RemuxTaskInputStreamType.AUDIO).build());
        inputParams.add(inputParamsBuilder.setPath(headerFile).setStartTime(0.0d).setDuration(splitTime).setType(RemuxTaskInputStreamType.VIDEO).build());
        inputParams.add(inputParamsBuilder.setPath(tailFile).setStartTime(0.0d).setDuration(duration - splitTime).setType(RemuxTaskInputStreamType.VIDEO).build());
        startRemux(paramsBuilder.setInputParams(inputParams).setOutputPath(this.outputPath).setComment("editorsdk_test").setRemuxTaskMode(RemuxTaskMode.STREAM_COMBINE).build());
    }

    /**
     * Keeps the remuxer in a field so cancel() can stop it once state is Remuxing;
     * Mp4RemuxerListener receives the remux outcome.
     */
    public void startRemux(RemuxTaskParams remuxTaskParams) {
        if (PatchProxy.applyVoidOneRefs(remuxTaskParams, this, TailEffectGenerator.class, "10")) {
            return;
        }
        MultiFilesRemuxer multiFilesRemuxer = new MultiFilesRemuxer(this.context);
        this.remuxer = multiFilesRemuxer;
        multiFilesRemuxer.concatWithParams(remuxTaskParams, new Mp4RemuxerListener(this));
        this.state = ExportState.Remuxing;
    }

    /**
     * Only delegates; it adds no checks of its own to deleteFile.
     */
    public static void deleteFileSafely(String tmpFile) {
        deleteFile(tmpFile);
    }

    public static void deleteFile(String file) {
        // A null path, or PatchProxy handling the call, ends it early. A missing file is skipped,
        // and the boolean result of delete() is not examined.
        if (PatchProxy.applyVoidOneRefs(file, null, TailEffectGenerator.class, "9") || file == null) {
            return;
        }
        File f = new File(file);
        if (f.exists()) {
            f.delete();
        }
    }
}
