/*
 * Renders the recorded audio entities of a BrileDexData into audio-only m4a exports, either as a
 * plain merge through mergeAndExport or with autotune through runAutoTune. Autotune makes two
 * passes over one project. The first export writes data.mergeFile while feeding half-size PCM into
 * the CPU model in renderObj. Then a dataless model call runs, and a second export overwrites
 * every PCM buffer with the model output widened back to full size, and renames the file to
 * auto_tune.m4a. The exporting flag blocks a new start until a finish, error, cancel or failure
 * path clears it and release frees the tasks, project and model.
 */
package com.kwai.editor.video_edit.autotune;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.kwai.async.Async;
import com.kwai.camerasdk.utils.FileUtil;
import com.kwai.editor.AppGlobals;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.editor.video_edit.model.RecordAudioEntity;
import com.kwai.editor.video_edit.service.ExportVideoListener;
import com.kwai.kscnnrenderlib.KSRenderObj;
import com.kwai.kscnnrenderlib.YCNNModelInfo;
import com.kwai.video.clipkit.KSClipLog;
import com.kwai.video.editorsdk2.AudioExternalProcessor;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.velbeno.utility.io.FileReadUtils;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.io.FilesKt;

public class MvAutoTuneHelper {

    /**
     * Created on each autotune run and nulled by release, so it is only usable from runAutoTune
     * until the second export ends or fails.
     */
    private KSRenderObj renderObj;

    /**
     * Static hook that must be set before runAutoTune. runAutoTune calls it without a null check,
     * and the resulting exception is caught there and reported as error -1.
     */
    public interface MidiDataProvider {
        /**
         * 获取midi数据
         */
        byte[] getMidiData(BrileDexData data);
    }
    public static MidiDataProvider midiDataProvider;

    private EditorSdk2.VideoEditorProject project;
    private ExportTask exportTask;
    private ExportTask autoTuneExportTask;
    /**
     * Set true just before a task runs, and cleared by every finish, error, cancel and catch path.
     * A second start while it is true is refused.
     */
    private boolean exporting;

    /**
     * Builds a fresh project, clips its first track to data.getTotalDuration() divided by 1000
     * (45000 becomes 45.0), and attaches audio from a copy of the data. A null project is thrown
     * as NullPointerException so the callers' catch blocks report it.
     */
    private void setupProject(BrileDexData data) throws Exception {
        EditorSdk2.VideoEditorProject newProject = createProject();
        if (newProject == null) {
            throw new NullPointerException();
        } else {
            this.project = newProject;
        }

        EditorSdk2.TimeRange range = EditorSdk2Utils.createTimeRange(0, data.getTotalDuration() / 1000.0);
        project.trackAssets[0].clippedRange = range;

        attachAudioAssets(copyEditData(data));
    }

    //克隆编辑数据
    private BrileDexData copyEditData(BrileDexData data) {
        // Only mode, start, end and the entity list are carried over; every other field keeps the
        // value a new BrileDexData starts with. The list is copied, but the entity objects in it
        // are shared with the original.
        BrileDexData copy = new BrileDexData();
        copy.mode = data.mode;
        copy.start = data.start;
        copy.end = data.end;
        copy.audioEntities.addAll(data.audioEntities);
        return copy;
    }

    /**
     * Any exception is turned into null, which setupProject reports as a NullPointerException.
     */
    private EditorSdk2.VideoEditorProject createProject() {
        try {
            return EditorSdk2Utils.createProjectWithFileArray(new String[]{AppGlobals.instance.getProjectPath()});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false at once when an export is already running, and also when setup fails (after
     * calling onError(-1) and releasing). True only means the first export has started; the
     * outcome arrives through callback.
     */
    public boolean runAutoTune(BrileDexData data, final String basePath, final ExportVideoListener callback) {
        if (exporting) {
            return false;
        }

        try {
            setupProject(data);
            String autoTuneDirPath = AppGlobals.instance.getContext().getExternalFilesDir("") + File.separator + "autotune";
            final File autoTuneDir = new File(autoTuneDirPath);
            // Assets are copied only when the directory is missing; a partial copy is removed, so
            // the next run copies again.
            if (!autoTuneDir.exists() && !copyAssetsRecursive("autotune", autoTuneDir.getParent())) {
                FilesKt.deleteRecursively(autoTuneDir);
            }
            // When the file basePath + "f0s" exists, its bytes are handed to the model and
            // process_f0 is set to 0; otherwise process_f0 keeps its default.
            final File f0File = new File(getF0sPath(basePath));
            final boolean useF0 = f0File.exists();

            YCNNModelInfo.YCNNModelConfig modelConfig = new YCNNModelInfo.YCNNModelConfig();
            modelConfig.model_type = 60;
            renderObj = KSRenderObj.createRender(modelConfig);
            // The model config is read from the parent of the autotune directory, which is where
            // copyAssetsRecursive placed the asset tree.
            String modelPath = autoTuneDir.getParent() + File.separator;
            renderObj.YCNNGetConfig2Model(modelPath);
            renderObj.createCPUModel();
            YCNNModelInfo.KSAutotuneParam autotuneParam = new YCNNModelInfo.KSAutotuneParam();
            autotuneParam.midi_in = midiDataProvider.getMidiData(data);
            autotuneParam.data_type = "s16";
            // start divided by 1000 as a float, so 1500 becomes 1.5. key_change truncates bgmPitch
            // to an int.
            autotuneParam.global_time = data.start / 1000f;
            autotuneParam.key_change = (int)data.bgmPitch;
            autotuneParam.track_num_in = 1;
            autotuneParam.track_num_out = 1;
            if (useF0) {
                autotuneParam.process_f0 = 0;
                autotuneParam.f0s_in = FileReadUtils.readFile(f0File);
            }
            renderObj.setAutotuneParam(autotuneParam);

            String mergeFile = data.mergeFile;
            // The old merge file is deleted so the export starts from no file.
            deleteFile(mergeFile);
            exportTask = new ExportTask(AppGlobals.instance.getContext(), project, mergeFile, createExportOptions());
            exportTask.setAudioExternalProcessor(new AudioExternalProcessor() {
                @Override
                public boolean onProcessPCMData(byte[] bytes, double v, double v1) {
                    byte[] pcmBuffer = AudioSampleConverter.halveSamples(bytes);
                    YCNNModelInfo.YCNNModelIn in = new YCNNModelInfo.YCNNModelIn();
                    in.single_image = false;
                    in.data_0 = pcmBuffer;
                    in.width = pcmBuffer.length;
                    in.frame_time = -1;
                    renderObj.runModelBuffer(in);
                    return false;
                }
            });
            exportTask.setExportEventListener(new ExportEventListenerV2() {
                @Override
                public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] renderRanges) {
                    // The work after the first pass runs on a cached thread pool, so the second
                    // export is created and run off the callback's thread.
                    Async.getCacheThreadPoolExecutor().execute(() -> exportAfterRender(data, basePath, callback));
                }

                // The call with width -1 and no data comes after the last real buffer and before
                // exportAutoTuned reads the output buffer.
                private void exportAfterRender(BrileDexData data, String basePath, ExportVideoListener callback) {
                    YCNNModelInfo.YCNNModelIn in = new YCNNModelInfo.YCNNModelIn();
                    in.single_image = false;
                    in.width = -1;
                    in.frame_time = -1;
                    renderObj.runModelBuffer(in);
                    exportAutoTuned(data, basePath, callback);
                }


                @Override
                public void onProgress(ExportTask exportTask, double v) {

                }

                @Override
                public void onError(ExportTask exportTask) {
                    // Clears the flag before releasing, so once this returns a new run can start.
                    exporting = false;
                    release();
                    if (callback != null) {
                        callback.onError(exportTask.getError() != null ? exportTask.getError().code : -1);
                    }
                }

                @Override
                public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo encodedSegmentInfo) {

                }

                @Override
                public void onCancelled(ExportTask exportTask) {
                    exporting = false;
                    release();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            // Set before run, so a call made while the first pass runs is refused.
            exporting = true;
            exportTask.run();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-1);
            }
            exporting = false;
            release();
            return false;
        }
    }
    /**
     * basePath is concatenated with no separator, so it must end with one: "/x/rec/" gives
     * "/x/rec/merged.m4a".
     */
    public static String getMergedFilePath(String basePath) {
        return basePath + "merged.m4a";
    }

    private void deleteFile(String mergeFile) {
        File file = new File(mergeFile);
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * AAC low profile at 192000 bps. The cutoff is set to 20000 only when the default left it at
     * 0, and the video track is dropped so the file is audio only.
     */
    private EditorSdk2.ExportOptions createExportOptions() throws EditorSdk2InternalErrorException {
        EditorSdk2.ExportOptions exportOptions = EditorSdk2Utils.createDefaultExportOptions();
        exportOptions.audioProfile = "aac_low";
        exportOptions.audioBitrate = 192 * 1000;
        if (exportOptions.audioCutoff == 0) {
            exportOptions.audioCutoff = 20000;
        }
        exportOptions.discardVideoTrackInMediaFile = true;
        return exportOptions;
    }

    public MvAutoTuneHelper() {
    }
    /**
     * Second pass over the same project. Every PCM buffer it produces is replaced with model
     * output, and failures here are reported as -1 through callback.
     */
    private void exportAutoTuned(final BrileDexData data, final String basePath, final ExportVideoListener callback) {
        try {
            ByteBuffer outBuffer = renderObj.getAutotuneOutBuffer();
            ((Buffer) outBuffer).rewind();
            // The export goes to a temporary name, and only a finished export is renamed to
            // auto_tune.m4a.
            final String tempPath = basePath + "temp_auto_tune.m4a";
            File file = new File(tempPath);
            if (file.exists()) {
                file.delete();
            }
            autoTuneExportTask = new ExportTask(AppGlobals.instance.getContext(), project, tempPath, createExportOptions());
            autoTuneExportTask.setAudioExternalProcessor(new AudioExternalProcessor() {
                // Sized from the first callback's buffer as half its length, then reused for every
                // later callback.
                byte[] pcmBuffer;

                @Override
                public boolean onProcessPCMData(byte[] buffer, double v, double v1) {
                    // With no output buffer the PCM is left as exported, and true is still
                    // returned.
                    if (outBuffer != null) {
                        if (pcmBuffer == null) {
                            pcmBuffer = new byte[buffer.length / 2];
                        }
                        // When less output remains than one half-size buffer, the rest is copied
                        // and the tail zero-filled, so audio beyond the model output becomes
                        // silence. For example, with a 2048-byte pcmBuffer and 600 bytes left, 600
                        // are copied and 1448 zeroed; later calls copy nothing and zero all 2048.
                        int limit = outBuffer.remaining();
                        if (limit < pcmBuffer.length) {
                            int j = outBuffer.remaining();
                            if (j > 0) {
                                outBuffer.get(pcmBuffer, 0, j);
                            }
                            while (j < pcmBuffer.length) {
                                pcmBuffer[j++] = 0;
                            }
                        } else {
                            outBuffer.get(pcmBuffer);
                        }
                        // Writes twice pcmBuffer's length into the export buffer, which is the
                        // length pcmBuffer was derived from.
                        AudioSampleConverter.duplicateSamples(pcmBuffer, buffer);
                    }
                    return true;
                }
            });
            autoTuneExportTask.setExportEventListener(new ExportEventListenerV2() {
                @Override
                public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] renderRanges) {
                    // Releases before renaming. The f0s file is deleted only here, so a failed or
                    // cancelled run leaves it for the next attempt.
                    exporting = false;
                    release();
                    File autoTuneFile = new File(tempPath);
                    autoTuneFile.renameTo(new File(getAutoTuneFilePath(basePath)));
                    deleteF0File(basePath);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onProgress(ExportTask exportTask, double v) {

                }

                @Override
                public void onError(ExportTask exportTask) {
                    exporting = false;
                    release();
                    if (callback != null) {
                        callback.onError(exportTask.getError() != null ? exportTask.getError().code : -1);
                    }
                }

                @Override
                public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo encodedSegmentInfo) {

                }

                @Override
                public void onCancelled(ExportTask exportTask) {
                    exporting = false;
                    release();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            autoTuneExportTask.run();
        } catch (Exception e) {
            e.printStackTrace();
            exporting = false;
            release();
            if (callback != null) {
                callback.onError(-1);
            }
        }
    }

    private void deleteF0File(String basePath) {
        String f0Path = getF0sPath(basePath);
        File f0File = new File(f0Path);
        if (f0File.exists()) {
            f0File.delete();
        }
    }

    /**
     * Plain merge without the model. A call made while an export is running returns without
     * calling back.
     */
    public void mergeAndExport(BrileDexData data, final ExportVideoListener callback) {
        if (exporting) {
            return;
        }
        try {
            setupProject(data);
            String mergeFile = data.mergeFile;
            deleteFile(mergeFile);
            exportTask = new ExportTask(AppGlobals.instance.getContext(), project, mergeFile, createExportOptions());
            exportTask.setExportEventListener(new ExportEventListenerV2() {
                @Override
                public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] renderRanges) {
                    exporting = false;
                    release();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onProgress(ExportTask exportTask, double v) {

                }

                @Override
                public void onError(ExportTask exportTask) {
                    exporting = false;
                    release();
                    if (callback != null) {
                        callback.onError(exportTask.getError() != null ? exportTask.getError().code : -1);
                    }
                }

                @Override
                public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo encodedSegmentInfo) {

                }

                @Override
                public void onCancelled(ExportTask exportTask) {
                    exporting = false;
                    release();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            exporting = true;
            exportTask.run();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(-1);
            }
            exporting = false;
            release();
        }
    }

    /**
     * Same no-separator concatenation as getMergedFilePath.
     */
    public static String getAutoTuneFilePath(String basePath) {
        return basePath + "auto_tune.m4a";
    }
    public String getF0sPath(String basePath) { return  basePath + "f0s"; }

    //把所有录音资源准备好，添加到项目中
    private void attachAudioAssets(final BrileDexData data) {
        // Entities with an empty path or a missing file are skipped. An exception is rethrown, so
        // the project is not set up. Otherwise the project gets an array, possibly empty.
        List<EditorSdk2.AudioAsset> audioAssetList = new ArrayList<>();
        // Entities whose path is empty or whose file doesn't exist are skipped without error.
        try {
            if (data.audioEntities != null && !data.audioEntities.isEmpty()) {
                for (RecordAudioEntity entity : data.audioEntities) {
                    if (!TextUtils.isEmpty(entity.filePath) && new File(entity.filePath).exists()) {
                        EditorSdk2.AudioAsset audioAsset = EditorSdk2Utils.openAudioAsset(entity.filePath);
                        AudioHelper.computeAssetRanges(audioAsset, data, entity);
                        AudioHelper.applyFadeAndPadding(audioAsset, data, entity);
                        audioAsset.assetAudioFlag = 0;
                        audioAsset.assetId = EditorSdk2Utils.getRandomID();
                        audioAssetList.add(audioAsset);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        EditorSdk2.AudioAsset[] assets = new EditorSdk2.AudioAsset[audioAssetList.size()];
        audioAssetList.toArray(assets);
        // Replaces any audio assets the project already had.
        project.audioAssets = assets;
    }

    //释放资源
    private void release() {
        // Each part is cancelled, detached, released and nulled in turn, so a second call finds
        // nulls and does nothing more.
        if (exportTask != null) {
            exportTask.cancel();
            exportTask.setExportEventListener(null);
            exportTask.setAudioExternalProcessor(null);
            exportTask.release();
            exportTask = null;
        }
        if (autoTuneExportTask != null ) {
            autoTuneExportTask.cancel();
            autoTuneExportTask.setExportEventListener(null);
            autoTuneExportTask.setAudioExternalProcessor(null);
            autoTuneExportTask.release();
            autoTuneExportTask = null;
        }
        if (project != null) {
            project.clear();
            project = null;
        }

        if (renderObj != null) {
            renderObj.release();
            renderObj = null;
        }
    }


    /**
     * An asset path with no children is copied as a file, and succeeds only if the destination
     * then exists. Otherwise the directory is created under outPath and each child is copied with
     * the same outPath, so "autotune/a.bin" lands at outPath/autotune/a.bin. A failing child makes
     * the result false, but the remaining children are still copied.
     */
    private boolean copyAssetsRecursive(String target, String outPath) {
        boolean ret = true;
        AssetManager assetMgr = AppGlobals.instance.getContext().getAssets();
        try {
            String[] list = assetMgr.list(target);
            String destPath = outPath + "/" + target;
            // no children: copy it as a single file
            if (list.length == 0) {
                KSClipLog.d("MvAutoTuneHelper", "copyFileOrDir copy from " + target + " " + destPath);
                FileUtil.copyAssetsFile(assetMgr, target, destPath);
                ret = new File(destPath).exists();
                return ret;
            }
            // it is a directory, create it first
            File dir = new File(destPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            for (int i = 0; i < list.length; i++) {
                if (!copyAssetsRecursive(target + "/" + list[i], outPath)) {
                    ret = false;
                }
            }
        } catch (IOException ex) {
            KSClipLog.e("MvAutoTuneHelper", "copyFileOrDir IOException", ex);
            // An IOException from listing ends this level at once with false.
            return false;
        }
        return ret;
    }
}
