/*
 * Renders a draft's recorded audio clips into an audio-only m4a file in the draft's directory,
 * using the editor SDK. exportVideo builds a fresh project (createProject, the first track clipped
 * to the draft length, then attachAudioAssets), deletes any earlier output, and runs an ExportTask
 * with createExportOptions. The task's finish and error callbacks release the task and project,
 * then report to the ExportVideoListener. attachAecAudio picks both the clip paths read and the
 * output file, aec.m4a or origin.m4a. The SDK is initialised once, when the class loads.
 */
package com.zalmevik.features.produce.workshop.data.service.draft;

import app.audio.effect.AudioEffectHelper;

import android.text.TextUtils;

import app.model2.ModelConfig;
import app.util8.AppContextHolder;
import app.editor.callbacks.ExportListenerHelper;
import app.editor.callbacks.ExportListenerV2Helper;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.kwai.editor.video_edit.service.ExportVideoListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.EncodedSegmentInfo;
import com.kwai.video.editorsdk2.ExportEventListenerV2;
import com.kwai.video.editorsdk2.ExportTask;
import com.kwai.video.editorsdk2.ExportedPipelineTempFilesState;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import file.util.EditorSdkInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DraftVideoExporter {
    static {
        // Runs once on class load, before any instance can build a project, so the SDK is ready
        // for createProject and ExportTask.
        EditorSdkInitializer.init(
                AppContextHolder.getContext(), ModelConfig.INSTANCE.getAssetPath());
    }

    /**
     * Both fields hold the export in progress and are nulled by release.
     */
    public ExportTask exportTask;
    public EditorSdk2.VideoEditorProject project;

    public static void releaseExporter(DraftVideoExporter exporter) {
        exporter.release();
    }

    /**
     * These two paths are the files DraftExtraInfoService checks before uploading, so an export
     * writes exactly where that check looks.
     */
    public static String getOriginAudioPath(String draftId) {
        Object result = PatchProxy.applyOneRefs(draftId, null, DraftVideoExporter.class, "1");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return MvDraftService.getInstance().getDraftDir(draftId) + "origin.m4a";
    }

    public static String getAecAudioPath(String draftId) {
        Object result = PatchProxy.applyOneRefs(draftId, null, DraftVideoExporter.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }

        return MvDraftService.getInstance().getDraftDir(draftId) + "aec.m4a";
    }

    /**
     * Any exception while preparing or starting, including a null project, is reported through
     * onError with its message and then releases the exporter; the listener may be null.
     */
    public void exportVideo(BrileDexData data, boolean attachAecAudio, final ExportVideoListener exportVideoListener) {
        if (PatchProxy.isSupport(DraftVideoExporter.class) && PatchProxy.applyVoidThreeRefs(data, attachAecAudio, exportVideoListener, this, DraftVideoExporter.class, "5")) {
            return;
        }
        try {
            prepareProject(data, attachAecAudio);
            String path = attachAecAudio ? getAecAudioPath(data.getDraftId()) : getOriginAudioPath(data.getDraftId());
            deleteFileIfExists(path);
            this.exportTask = new ExportTask(ModelConfig.INSTANCE.getContext(), this.project, path, createExportOptions());
            this.exportTask.setExportEventListener(new ExportEventListenerV2() {
                public void onCancelled(ExportTask exportTask) {
                }

                // Releases first, then reports the task's error message, or an empty string when
                // it has none.
                public void onError(ExportTask exportTask) {
                    if (PatchProxy.applyVoidOneRefs(exportTask, this, getClass(), "2")) {
                        return;
                    }
                    releaseExporter(DraftVideoExporter.this);
                    String msg;
                    if (exportVideoListener != null) {
                        if (exportTask.getError() != null) {
                            msg = exportTask.getError().message();
                        } else {
                            msg = "";
                        }
                        exportVideoListener.onError(msg);
                    }
                }

                // Releases before reporting success; in DraftExtraInfoService that success
                // dispatches the upload of the file just written.
                public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] renderRangeArr) {
                    if (PatchProxy.applyVoidTwoRefs(exportTask, renderRangeArr, this, getClass(), "1")) {
                        return;
                    }
                    releaseExporter(DraftVideoExporter.this);
                    if (exportVideoListener != null) {
                        exportVideoListener.onSuccess();
                    }
                }

                public void onProgress(ExportTask exportTask, double progress) {
                }

                public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo segmentInfo) {
                }

                public void onPipelineTemporaryFileParsed(ExportTask task, ExportedPipelineTempFilesState state) {
                    ExportListenerV2Helper.onExportEventV2(this, task, state);
                }
                public void onNewFrame(ExportTask exportTask, double progress) {
                    ExportListenerHelper.onExportEvent(this, exportTask, progress);
                }
            });
            this.exportTask.run();
        } catch (Exception e) {
            e.printStackTrace();
            if (exportVideoListener != null) {
                exportVideoListener.onError(e.getMessage());
            }
            release();
        }
    }

    public final void deleteFileIfExists(final String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, DraftVideoExporter.class, "6")) {
            return;
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Audio-only AAC settings: low-complexity profile at 256000 bits per second, a cutoff of 20000
     * when the defaults leave it 0, and no video track in the file.
     */
    public final EditorSdk2.ExportOptions createExportOptions()
            throws EditorSdk2InternalErrorException {
        Object result = PatchProxy.apply(null, this, DraftVideoExporter.class, "7");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.ExportOptions) result;
        }

        EditorSdk2.ExportOptions createDefaultExportOptions =
                EditorSdk2Utils.createDefaultExportOptions();
        createDefaultExportOptions.setAudioProfile("aac_low");
        createDefaultExportOptions.setAudioBitrate(256000L);
        if (createDefaultExportOptions.audioCutoff() == 0) {
            createDefaultExportOptions.setAudioCutoff(20000);
        }
        createDefaultExportOptions.setDiscardVideoTrackInMediaFile(true);
        return createDefaultExportOptions;
    }

    /**
     * attachAecAudio true reads each entity's filePath, false its real-capture path; entries with
     * an empty path or no file are skipped. Each kept asset gets its range and fades from
     * AudioEffectHelper, flag 0 and a random id. An exception stops the loop but keeps the assets
     * gathered so far, and the project always receives an array, empty if none qualified.
     */
    public final void attachAudioAssets(BrileDexData editData, boolean attachAecAudio) {
        if (PatchProxy.isSupport(DraftVideoExporter.class) && PatchProxy.applyVoidTwoRefs(editData, attachAecAudio, this, DraftVideoExporter.class, "8")) {
            return;
        }
        List arrayList = new ArrayList();
        try {
            if (!(editData.audioEntities == null || editData.audioEntities.isEmpty())) {
                for (RecordAudioEntity audioEntity : editData.audioEntities) {
                    String filePath = attachAecAudio ? audioEntity.filePath : audioEntity.getRealCaptureFilePath();
                    if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                        EditorSdk2.AudioAsset openAudioAsset = EditorSdk2Utils.openAudioAsset(filePath);
                        AudioEffectHelper.applyEntityRange(openAudioAsset, editData, audioEntity, false);
                        AudioEffectHelper.applyFadeDurations(openAudioAsset, editData, audioEntity);
                        openAudioAsset.setAssetAudioFlag(0);
                        openAudioAsset.setAssetId(EditorSdk2Utils.getRandomID());
                        arrayList.add(openAudioAsset);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EditorSdk2.AudioAsset[] audioAssetArr = new EditorSdk2.AudioAsset[arrayList.size()];
        arrayList.toArray(audioAssetArr);
        this.project.setAudioAssets(audioAssetArr);
    }

    /**
     * Builds a project from the model's resource file; any exception yields null, which
     * prepareProject turns into a thrown NullPointerException.
     */
    public final EditorSdk2.VideoEditorProject createProject() {
        Object result = PatchProxy.apply(null, this, DraftVideoExporter.class, "4");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.VideoEditorProject) result;
        }

        try {
            return EditorSdk2Utils.createProjectWithFileArray(new String[]{ModelConfig.INSTANCE.getResourcePath()});
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Dividing the draft's total duration by 1000 gives the clip range on track 0: 12500 becomes 0
     * to 12.5. The range is set before audio is attached.
     */
    public final void prepareProject(BrileDexData editData, boolean attachAecAudio) throws Exception {
        if (PatchProxy.isSupport(DraftVideoExporter.class) && PatchProxy.applyVoidTwoRefs(editData, attachAecAudio, this, DraftVideoExporter.class, "3")) {
            return;
        }
        EditorSdk2.VideoEditorProject newProject = createProject();
        Objects.requireNonNull(newProject);
        this.project = newProject;
        newProject.trackAssets(0).setClippedRange(EditorSdk2Utils.createTimeRange(0.0d, ((double) editData.getTotalDuration()) / 1000.0d));
        attachAudioAssets(editData, attachAecAudio);
    }

    /**
     * Detaches the listener and external processor before releasing, and nulls both fields, so a
     * second call does nothing.
     */
    public final void release() {
        if (PatchProxy.applyVoid(null, this, DraftVideoExporter.class, "9")) {
            return;
        }
        if (this.exportTask != null) {
            this.exportTask.setExportEventListener(null);
            this.exportTask.setAudioExternalProcessor(null);
            this.exportTask.release();
            this.exportTask = null;
        }
        if (this.project != null) {
            this.project.clear();
            this.project = null;
        }
    }
}
