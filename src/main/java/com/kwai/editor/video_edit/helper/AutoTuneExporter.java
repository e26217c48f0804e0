/*
 * Writes the audio of an edit to an audio-only AAC file, either as a plain mix in exportVideo or
 * through two auto-tune passes in startAutoTune. Each path rebuilds the shared project from the
 * edit data and runs an ExportTask, and the exporting flag refuses a new start until a finished,
 * failed or cancelled callback, or an exception, clears it. release() then frees the tasks, the
 * project and the model object. In the auto-tune path the first export writes the merge file while
 * feeding halved PCM into a CPU model; when it finishes, a second export on a pooled thread
 * replaces every PCM buffer with the model's output, expanded back, and the result is renamed to
 * auto_tune.m4a. Model files are copied from assets to external storage, and a version number
 * stored in preferences decides when they are copied again.
 */
package com.kwai.editor.video_edit.helper;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.kwai.async.Async;
import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.editor.AppConfig;
import com.kwai.editor.utils.EditorSdkInitializer;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.kwai.editor.video_edit.service.ExportVideoListener;
import com.kwai.kscnnrenderlib.KSRenderObj;
import com.kwai.kscnnrenderlib.YCNNModelInfo;
import com.kwai.video.editorsdk2.AudioExternalProcessor;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.common.io.FileHelper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.audio.effect.AudioEffectHelper;

import kotlin.io.FilesKt;

/**
 * MV视频处理：合并音频、混音、自动修音、导出结果。
 */
public class AutoTuneExporter {
    /**
     * Merge-pass task of either path; set to null by release().
     */
    private ExportTask exportTask;
    /**
     * Second pass of startAutoTune only; null at all other times.
     */
    private ExportTask autoTuneTask;
    /**
     * Rebuilt by prepareProject for every export and cleared in release(); both auto-tune passes
     * export this same project.
     */
    private EditorSdk2.VideoEditorProject project;
    /**
     * Set just before a task runs. In the auto-tune path it stays true across the first pass's
     * finish and is cleared only by a callback of the second pass or by an error.
     */
    private boolean exporting;
    /**
     * Auto-tune model, created in each startAutoTune call; it holds the model output that the
     * second pass reads.
     */
    private KSRenderObj renderObj;

    static {
        // Runs once, when the class is first loaded, with the media path given as the colour
        // filter directory.
        EditorSdkInitializer.initSdk(AppConfig.INSTANCE.getContext(), AppConfig.INSTANCE.getMediaPath());
    }

    /**
     * Must run before an export task is built, since the task takes the project it assigns.
     */
    private void prepareProject(BrileDexData editData) throws Exception {
        EditorSdk2.VideoEditorProject tempProject = createProject();
        if (tempProject == null) {
            // createProject turns any failure into null; throwing here sends the caller to its
            // catch block, which reports "-1" and releases.
            throw new NullPointerException();
        }
        this.project = tempProject;
        // The first track is clipped from 0 to the total duration divided by 1000, so 65000
        // becomes 65.0.
        this.project.trackAssets[0].clippedRange = EditorSdk2Utils.createTimeRange(0, editData.getTotalDuration() / 1000D);
        // Only mode, start, end and the audio entities carry over, and attachAudioAssets and the
        // effect helpers work on this copy.
        editData = copyEditData(editData);
        attachAudioAssets(editData);
    }

    /**
     * 复制编辑数据
     */
    private BrileDexData copyEditData(BrileDexData origin) {
        BrileDexData target = new BrileDexData();
        target.mode = origin.mode;
        target.start = origin.start;
        target.end = origin.end;
        // The new list holds the same RecordAudioEntity objects as the original.
        target.audioEntities.addAll(origin.audioEntities);
        return target;
    }

    private EditorSdk2.VideoEditorProject createProject() {
        try {
            // The project is built from the single file at the app's temp path.
            return EditorSdk2Utils.createProjectWithFileArray(new String[]{AppConfig.INSTANCE.getTempPath()});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 导出合成音频并进行自动修音
     */
    public boolean startAutoTune(BrileDexData editData, String workDir, ExportVideoListener listener) {
        // A busy instance returns false without calling the listener; true is returned only after
        // the first pass has been started.
        if (exporting) {
            return false;
        }
        try {
            prepareProject(editData);// 将音频分轨

            // Model files live in the external files directory under "autotune".
            String modelPath = AppConfig.INSTANCE.getContext().getExternalFilesDir("") + File.separator + "autotune";
            File autoTuneDir = new File(modelPath);
            // If the stored model version differs from TUNE_MODEL_VERSION, the existing directory
            // is first deleted with everything in it.
            if (needsTuneModelUpdate() && autoTuneDir.exists()) {
                FilesKt.deleteRecursively(autoTuneDir);
            }
            if (!autoTuneDir.exists()) {
                // The assets are copied to parent/autotune, which is modelPath. The version is
                // recorded only when every asset was copied; otherwise the partial copy is removed.
                if (copyAssets("autotune", autoTuneDir.getParent())) {
                    markTuneModelVersion();
                } else {
                    FilesKt.deleteRecursively(autoTuneDir);
                }
            }
            // An existing f0s file in workDir is earlier pitch data that can be reused instead of
            // computed again.
            File f0sFile = new File(getF0sPath(workDir));
            boolean process_f0 = f0sFile.exists();

            YCNNModelInfo.YCNNModelConfig config = new YCNNModelInfo.YCNNModelConfig();
            config.model_type = 64;
            renderObj = KSRenderObj.createRender(config);

            // The model config is read from the parent of the autotune directory, not from the
            // autotune directory itself.
            String libPath = autoTuneDir.getParent() + File.separator;
            renderObj.YCNNGetConfig2Model(libPath);
            renderObj.createCPUModel();
            YCNNModelInfo.KSAutotuneParam keAutotuneParam = new YCNNModelInfo.KSAutotuneParam();
            // midiProvider is static and must be set first; if it is null, the resulting
            // NullPointerException is caught below, so the listener gets "-1" and everything is
            // released.
            keAutotuneParam.midi_in = midiProvider.getMidiData(editData);
            keAutotuneParam.data_type = "s16";
            // start is divided by 1000, so 1500 becomes 1.5.
            keAutotuneParam.global_time = editData.start / 1000F;
            // The cast truncates toward zero, so a pitch of -2.7 becomes -2.
            keAutotuneParam.key_change = (int) editData.bgmPitch;
            keAutotuneParam.track_num_in = 1;
            keAutotuneParam.track_num_out = 1;
            if (process_f0) {
                // 检查是否存在，如果缓存中已有F0趋势数据，就不进行分析了。
                keAutotuneParam.process_f0 = 0;
                keAutotuneParam.f0s_in = FileHelper.readFileToByteArray(f0sFile);
            }
            renderObj.setAutotuneParam(keAutotuneParam);

            // Any old merge file is removed before the task writes a new one.
            deleteFile(editData.mergeFile); // 合成
            exportTask = new ExportTask(AppConfig.INSTANCE.getContext(), project, editData.mergeFile, createExportOptions());
            exportTask.setAudioExternalProcessor(new AudioExternalProcessor() {
                @Override
                public boolean onProcessPCMData(byte[] buffer, double startTime, double endTime) {
                    // The first pass only reads the PCM: it passes a halved copy to the model,
                    // leaves the SDK's buffer as it is and returns false, while the second pass
                    // overwrites its buffer and returns true.
                    byte[] d = PcmResampler.decimate(buffer);

                    YCNNModelInfo.YCNNModelIn modelIn = new YCNNModelInfo.YCNNModelIn();
                    modelIn.single_image = false;
                    modelIn.data_0 = d;
                    // width is the byte length of the halved buffer, so a 4096-byte buffer gives
                    // 2048.
                    modelIn.width = d.length;
                    modelIn.frame_time = -1;

                    renderObj.runModelBuffer(modelIn);
                    return false;
                }
            });
            exportTask.setExportEventListener(new ExportEventListenerV2() {
                @Override
                public void onSegmentEncoded(ExportTask task, EncodedSegmentInfo encodedSegmentInfo) {

                }

                @Override
                public void onProgress(ExportTask task, double progress) {
                }

                @Override
                public void onFinished(ExportTask task, EditorSdk2.RenderRange[] renderRanges) {
                    // Nothing is released and exporting stays true here, because the second pass
                    // reuses the project and renderObj; the work is moved to a pooled thread.
                    Async.getCacheThreadPoolExecutor().execute(() -> {
                        onAutoTuneReady(editData, workDir, listener);
                    });
                }

                @Override
                public void onError(ExportTask task) {
                    // A failed first pass releases everything, including the model, before the
                    // listener hears of it.
                    exporting = false;
                    release();
                    if (listener != null) {
                        listener.onError(String.valueOf(task.getError() != null ? task.getError().code() : -1));
                    }
                }

                @Override
                public void onCancelled(ExportTask task) {
                    exporting = false;
                    release();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                private void onAutoTuneReady(BrileDexData editData, String workDir, ExportVideoListener listener) {
                    YCNNModelInfo.YCNNModelIn modelIn = new YCNNModelInfo.YCNNModelIn();
                    modelIn.single_image = false;
                    // After the last buffer, the model is run once more with no data and a width
                    // of -1, and only then is its output buffer read.
                    modelIn.width = -1;
                    modelIn.frame_time = -1;
                    renderObj.runModelBuffer(modelIn);
                    exportAutoTuned(editData, workDir, listener); // 开始自动修音
                }
            });
            // exporting is set before run(), so a callback that ends the task can clear it.
            exporting = true;
            exportTask.run();
            return true;
        } catch (Exception e) {
            // Any failure during setup reports "-1" and releases whatever was already built,
            // including a partly prepared project or the model.
            e.printStackTrace();
            exporting = false;
            if (listener != null) {
                listener.onError("-1");
            }
            release();
        }
        return false;
    }

    /**
     * 合并编辑
     */
    public void exportVideo(BrileDexData editData, ExportVideoListener listener) {
        // A busy instance returns silently, and the listener is not called.
        if (exporting) {
            return;
        }
        try {
            prepareProject(editData);
            deleteFile(editData.mergeFile);

            // No audio processor is attached, so the mix is written as the SDK renders it, with no
            // model pass.
            exportTask = new ExportTask(AppConfig.INSTANCE.getContext(), project, editData.mergeFile, createExportOptions());
            exportTask.setExportEventListener(new ExportEventListenerV2() {
                @Override
                public void onSegmentEncoded(ExportTask task, EncodedSegmentInfo encodedSegmentInfo) {
                }

                @Override
                public void onProgress(ExportTask task, double progress) {
                }

                @Override
                public void onFinished(ExportTask task, EditorSdk2.RenderRange[] renderRanges) {
                    // The plain export is finished after one pass, so the flag is cleared and all
                    // resources are released straight away.
                    exporting = false;
                    release();
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(ExportTask exportTask) {
                    exporting = false;
                    release();
                    if (listener != null) {
                        listener.onError(String.valueOf(exportTask.getError() != null ? exportTask.getError().code() : -1));
                    }
                }

                @Override
                public void onCancelled(ExportTask exportTask) {
                    exporting = false;
                    release();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            exporting = true;
            exportTask.run();
        } catch (Exception e) {
            e.printStackTrace();
            exporting = false;
            if (listener != null) {
                listener.onError("-1");
            }
            release();
        }
    }

    /**
     * Supplies the MIDI bytes used as midi_in for an edit.
     */
    public interface MidiDataProvider {
        byte[] getMidiData(BrileDexData brileDexData);
    }

    /**
     * Static, so one provider serves every instance.
     */
    public static MidiDataProvider midiProvider;

    /**
     * Second auto-tune pass: exports the same project again to a temp file, with every PCM buffer
     * replaced by the model output, then renames the result to auto_tune.m4a.
     */
    private void exportAutoTuned(BrileDexData editData, String workDir, ExportVideoListener listener) {
        try {
            ByteBuffer outBuffer = renderObj.getAutotuneOutBuffer(); // 自动修音
            // Rewinding makes the reads below start at the first byte of the model output.
            outBuffer.rewind();

            // workDir is joined with no separator, so it must end with one; "/w/" gives
            // "/w/temp_auto_tune.m4a". The same holds for the other path helpers.
            final String tempPath = workDir + "temp_auto_tune.m4a";
            File file = new File(tempPath);
            if (file.exists()) {
                file.delete();
            }
            autoTuneTask = new ExportTask(AppConfig.INSTANCE.getContext(), project, tempPath, createExportOptions());
            autoTuneTask.setAudioExternalProcessor(new AudioExternalProcessor() {
                // Allocated on the first call at half that call's buffer length and then reused,
                // so later buffers are expected to be the same length.
                byte[] buf;

                @Override
                public boolean onProcessPCMData(byte[] d, double startTime, double endTime) {
                    if (outBuffer != null) {
                        if (buf == null) {
                            buf = new byte[d.length / 2];
                        }
                        // When the model output runs short, what is left is copied and the rest is
                        // zeroed; with 300 bytes left and a 2048-byte buf, bytes 300 to 2047
                        // become 0.
                        if (outBuffer.remaining() < buf.length) {
                            int len = outBuffer.remaining();
                            if (len > 0) {
                                outBuffer.get(buf, 0, len);
                            }
                            for (int i = len; i < buf.length; i++) {
                                buf[i] = 0;
                            }
                        } else {
                            outBuffer.get(buf);
                        }
                        // Each half-rate sample is written twice into d, overwriting the PCM the
                        // SDK decoded.
                        PcmResampler.expand(buf, d);
                    }
                    return true;
                }
            });
            autoTuneTask.setExportEventListener(new ExportEventListenerV2() {
                @Override
                public void onProgress(ExportTask task, double progress) {

                }

                @Override
                public void onFinished(ExportTask task, EditorSdk2.RenderRange[] renderRanges) {
                    // Resources are released before the rename, and the cached F0 file is deleted
                    // only after a finished second pass.
                    exporting = false;
                    release();
                    File dist = new File(getAutoTunePath(workDir));
                    new File(tempPath).renameTo(dist);
                    deleteF0s(workDir);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(ExportTask task) {
                    exporting = false;
                    release();
                    if (listener != null) {
                        listener.onError(String.valueOf(task.getError() != null ? task.getError().code() : -1));
                    }
                }

                @Override
                public void onCancelled(ExportTask task) {
                    exporting = false;
                    release();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onSegmentEncoded(ExportTask task, EncodedSegmentInfo encodedSegmentInfo) {

                }
            });
            autoTuneTask.run();
        } catch (Exception e) {
            e.printStackTrace();
            exporting = false;
            release();
            if (listener != null) {
                listener.onError("-1");
            }
        }
    }

    /**
     * Removes the cached pitch data once auto-tune has finished.
     */
    private void deleteF0s(String workDir) {
        String f0sPath = getF0sPath(workDir);
        File file = new File(f0sPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * workPath is joined with no separator.
     */
    public static String getMergedAudioPath(String workPath) {
        return workPath + "merged.m4a";
    }

    private void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * The output is audio only: AAC low profile at 192000 bps, with the video track dropped.
     */
    private EditorSdk2.ExportOptions createExportOptions() throws EditorSdk2InternalErrorException {
        EditorSdk2.ExportOptions options = EditorSdk2Utils.createDefaultExportOptions();
        options.audioProfile = "aac_low";
        options.audioBitrate = 192000;
        // A non-zero default cutoff is kept; only a default of 0 is replaced with 20000.
        if (options.audioCutoff == 0) {
            options.audioCutoff = 20000;
        }
        options.discardVideoTrackInMediaFile = true;
        return options;
    }


    public static String getAutoTunePath(String workPath) {
        return workPath + "auto_tune.m4a";
    }

    /**
     * Path of the cached pitch data that startAutoTune reuses and deleteF0s removes.
     */
    public String getF0sPath(String workPath) {
        return workPath + "f0s";
    }

    private void attachAudioAssets(BrileDexData editData) {
        List<EditorSdk2.AudioAsset> list = new ArrayList<>();
        try {
            // Entities with an empty path or a missing file are skipped. An exception is rethrown,
            // so the project is not prepared. Otherwise project.audioAssets is replaced, and may be empty.
            if (editData.audioEntities != null && !editData.audioEntities.isEmpty()) {
                for (RecordAudioEntity audioEntity : editData.audioEntities) {
                    if (!TextUtils.isEmpty(audioEntity.filePath)) {
                        if (new File(audioEntity.filePath).exists()) {
                            EditorSdk2.AudioAsset audioAsset = EditorSdk2Utils.openAudioAsset(audioEntity.filePath);
                            AudioEffectHelper.applyEntityRange(audioAsset, editData, audioEntity, false);
                            AudioEffectHelper.applyFadeDurations(audioAsset, editData, audioEntity);
                            audioAsset.assetAudioFlag = 0; //设置音频分轨
                            // Each asset gets a fresh random ID every time the project is
                            // prepared.
                            audioAsset.assetId = EditorSdk2Utils.getRandomID();
                            list.add(audioAsset);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        EditorSdk2.AudioAsset[] audioAssets = new EditorSdk2.AudioAsset[list.size()];
        list.toArray(audioAssets);
        // The old asset array is replaced in full, never merged with.
        project.audioAssets = audioAssets;
    }

    /**
     * Can be called more than once: each member is checked for null, cleaned up and then set to
     * null. Tasks are cancelled and detached from their listener and processor before they are
     * released.
     */
    private void release() {
        if (exportTask != null) {
            exportTask.cancel();
            exportTask.setExportEventListener(null);
            exportTask.setAudioExternalProcessor(null);
            exportTask.release();
            exportTask = null;
        }
        if (autoTuneTask != null) {
            autoTuneTask.cancel();
            autoTuneTask.setExportEventListener(null);
            autoTuneTask.setAudioExternalProcessor(null);
            autoTuneTask.release();
            autoTuneTask = null;
        }

        // 重要，释放导出的Project
        if (project != null) {
            project.clear();
            project = null;
        }

        if (renderObj != null) {
            renderObj.release();
            renderObj = null;
        }

    }

    // 资源拷贝
    private boolean copyAssets(String assetDir, String dir) {
        String[] files;
        AssetManager assets = AppConfig.INSTANCE.getContext().getAssets();
        try {
            // An asset path that lists no entries is copied as a file; otherwise it is a directory
            // to recurse into. For example, copyAssets("autotune", P) creates P/autotune and, for
            // an entry "m.bin", calls copyAssets("autotune/m.bin", P), which writes
            // P/autotune/m.bin.
            files = assets.list(assetDir);
            String destPath = dir + "/" + assetDir;
            if ((files.length == 0)) { //文件
                FileUtil.copyAssetsFile(assets, assetDir, destPath);
                File file = new File(destPath);
                // A file counts as copied only if it exists afterwards.
                return file.exists();
            } else { //如果是目录
                File file = new File(destPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // Every entry is attempted even after one fails, and the result is true only if
                // all of them succeed.
                boolean res_all = true;
                for (String f : files) {
                    if (!copyAssets(assetDir + "/" + f, dir)) {
                        res_all = false;
                    }
                }
                return res_all;
            }
        } catch (IOException e1) {
            // A listing error counts as a failed copy, so the caller deletes the partial
            // directory.
            return false;
        }
    }

    /**
     * 代表自动修音模型最后更新版本，第一版为1；
     */
    private static final int TUNE_MODEL_VERSION = 2;
    /**
     * Preference key holding the model version that was last copied.
     */
    private static final String TUNE_MODEL_KEY = "TUNE_MODEL_VERSION";

    private boolean needsTuneModelUpdate() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.INSTANCE.getContext());
        // A missing key reads as 1, so before the first recorded copy, a version of 2 always
        // reports that an update is needed.
        int targetVersion = preferences.getInt(TUNE_MODEL_KEY, 1);
        return TUNE_MODEL_VERSION != targetVersion;
    }

    private void markTuneModelVersion() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppConfig.INSTANCE.getContext());
        // commit() writes synchronously, so the version is stored before startAutoTune goes on.
        preferences.edit().putInt(TUNE_MODEL_KEY, TUNE_MODEL_VERSION).commit();
    }

}
