/*
 * Builds an editor SDK project from a draft's recorded audio clips and exports it as an audio-only
 * AAC file into the draft's directory. exportMergeAudio drives the whole path: initProject creates
 * a base project, clips track 0 to the draft's total duration and adds one audio asset per
 * existing recording; then the old output file is deleted and an ExportTask is built with
 * createExportOptions and run. The editorProject and exportTask fields are shared state between
 * these steps, and release clears both on finish, on error and on any thrown exception. The
 * isAecData flag picks both each clip's input path and the output name, aec.m4a or origin.m4a.
 */
package com.kwai.sun.hisense.ui.editor.draft;

import android.text.TextUtils;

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
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.util8.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.kwai.editor.utils.EditorSdkInitializer;

import app.audio.effect.AudioEffectHelper;

import app.model2.ModelConfig;

public class AudioMergeHelper {
  static {
    // Runs once when the class loads, so the editor SDK is set up before any export.
    EditorSdkInitializer.initSdk(AppContextHolder.getAppContext(), ModelConfig.INSTANCE.getAssetPath());
  }

  /**
   * Built by initProject and written by setupAudioAssets, which needs it non-null; release clears
   * and nulls it.
   */
  public EditorSdk2.VideoEditorProject editorProject;
  /**
   * Set only while an export is pending; release detaches its listener and processor, releases it
   * and nulls it.
   */
  public ExportTask exportTask;

  /**
   * The file name is appended with no separator added, so the result depends on what getDraftDir
   * returns ending in one.
   */
  public static String getOriginAudioFile(String draftId) {
    // Any result other than PatchProxyResult.class replaces this method's own result; the same
    // check guards every method here.
    Object result = PatchProxy.applyOneRefs(draftId, null, AudioMergeHelper.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return MVDraftService.getInstance().getDraftDir(draftId) + "origin.m4a";
  }

  public static String getAecAudioFile(String draftId) {
    Object result = PatchProxy.applyOneRefs(draftId, null, AudioMergeHelper.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return MVDraftService.getInstance().getDraftDir(draftId) + "aec.m4a";
  }

  /**
   * For each entity, the AEC case reads filePath and the other case reads getRealCaptureFilePath;
   * empty or missing paths are skipped. An exception part way through stops the loop, but the
   * assets collected so far are still set, and null or empty audioEntities gives an empty array.
   */
  public final void setupAudioAssets(BrileDexData model, boolean isAecData) {
    if (PatchProxy.isSupport(AudioMergeHelper.class)
        && PatchProxy.applyVoidTwoRefs(model, isAecData, this, AudioMergeHelper.class, "8")) {
      return;
    }
    List<EditorSdk2.AudioAsset> asserts = new ArrayList<>();
    try {
      if (model.audioEntities != null && !model.audioEntities.isEmpty()) {
        for (RecordAudioEntity audioEntity : model.audioEntities) {
          String path = isAecData ? audioEntity.filePath : audioEntity.getRealCaptureFilePath();
          if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            EditorSdk2.AudioAsset audioAsset = EditorSdk2Utils.openAudioAsset(path);
            AudioEffectHelper.applyEntityRange(audioAsset, model, audioEntity, false);
            AudioEffectHelper.applyFadeDurations(audioAsset, model, audioEntity);
            audioAsset.setAssetAudioFlag(0);
            audioAsset.setAssetId(EditorSdk2Utils.getRandomID());
            asserts.add(audioAsset);
          }
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    // Set even when empty, so any earlier audio assets on the project are replaced.
    EditorSdk2.AudioAsset[] assets = new EditorSdk2.AudioAsset[asserts.size()];
    asserts.toArray(assets);
    editorProject.setAudioAssets(assets);
  }

  public final void initProject(BrileDexData model, boolean isAecModel) throws Exception {
    if (PatchProxy.isSupport(AudioMergeHelper.class)
        && PatchProxy.applyVoidTwoRefs(model, isAecModel, this, AudioMergeHelper.class, "3")) {
      return;
    }
    // A null from createBaseProject becomes an exception carrying this message, which
    // exportMergeAudio catches and passes to its listener.
    editorProject = Objects.requireNonNull(createBaseProject(), "create base project failed");
    // Total duration is taken as milliseconds: 12500 gives a range from 0 to 12.5 seconds on track
    // 0.
    editorProject.trackAssets(0).setClippedRange(
        EditorSdk2Utils.createTimeRange(0.0, (model.getTotalDuration()) * 1.0 / 1000));
    // Must come after the project is built, since it writes the assets into editorProject.
    setupAudioAssets(model, isAecModel);
  }

  /**
   * An empty path or a missing file does nothing, and the delete result is ignored.
   */
  public final void deleteFile(String path) {
    if (PatchProxy.applyVoidOneRefs(path, this, AudioMergeHelper.class, "6")) {
      return;
    }
    if (TextUtils.isEmpty(path)) {
      return;
    }
    File file = new File(path);
    if (file.exists()) {
      //noinspection ResultOfMethodCallIgnored
      file.delete();
    }
  }

  /**
   * AAC low profile at 256000 bit/s; the cutoff becomes 20000 only when the defaults leave it at
   * 0, and the video track is dropped so the output holds audio only.
   */
  public final EditorSdk2.ExportOptions createExportOptions() throws
      EditorSdk2InternalErrorException {
    Object result = PatchProxy.apply(null, this, AudioMergeHelper.class, "7");
    if (result != PatchProxyResult.class) {
      return (EditorSdk2.ExportOptions) result;
    }
    EditorSdk2.ExportOptions exportOptions = EditorSdk2Utils.createDefaultExportOptions();
    exportOptions.setAudioProfile("aac_low");
    exportOptions.setAudioBitrate(256000);
    if (exportOptions.audioCutoff() == 0) {
      exportOptions.setAudioCutoff(20000);
    }
    exportOptions.setDiscardVideoTrackInMediaFile(true);
    return exportOptions;
  }

  /**
   * The project starts from the single file at the resource path; any failure is printed and null
   * is returned.
   */
  public final EditorSdk2.VideoEditorProject createBaseProject() {
    Object result = PatchProxy.apply(null, this, AudioMergeHelper.class, "4");
    if (result != PatchProxyResult.class) {
      return (EditorSdk2.VideoEditorProject) result;
    }
    try {
      EditorSdk2.VideoEditorProject project =
          EditorSdk2Utils.createProjectWithFileArray(new String[]{ModelConfig.INSTANCE.getResourcePath()});

      return project;
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * Exceptions from setup or from run are printed and passed to the listener with their message,
   * which may be null, and then release frees whatever was built.
   */
  public void exportMergeAudio(BrileDexData model, boolean isAecData,
      ExportVideoListener exportEventListener) {
    if (PatchProxy.isSupport(AudioMergeHelper.class)
        && PatchProxy.applyVoidThreeRefs(model, isAecData, exportEventListener, this, AudioMergeHelper.class, "5")) {
      return;
    }
    try {
      initProject(model, isAecData);
      String exportFile =
          isAecData ? getAecAudioFile(model.getDraftId()) : getOriginAudioFile(model.getDraftId());
      // Clears the previous export so the task writes a fresh file.
      deleteFile(exportFile);
      exportTask = new ExportTask(ModelConfig.INSTANCE.getContext(), editorProject,
          exportFile, createExportOptions());
      exportTask.setExportEventListener(new ExportEventListenerV2() {
        @Override
        public void onError(ExportTask exportTask) {
          if (PatchProxy.applyVoidOneRefs(exportTask, this, getClass(), "2")) {
            return;
          }
          // Frees the task and project before notifying; the message falls back to an empty string
          // when the task holds no error.
          release();
          if (null != exportEventListener) {
            exportEventListener.onError(exportTask.getError() != null ? exportTask.getError().message() : "");
          }
        }

        @Override
        public void onCancelled(ExportTask exportTask) {

        }

        @Override
        public void onSegmentEncoded(ExportTask exportTask, EncodedSegmentInfo encodedSegmentInfo) {

        }

        @Override
        public void onFinished(ExportTask exportTask, EditorSdk2.RenderRange[] renderRanges) {
          if (PatchProxy.applyVoidTwoRefs(exportTask, renderRanges, this, getClass(), "1")) {
            return;
          }
          // Frees the task and project before reporting success to the caller.
          release();
          if (null != exportEventListener) {
            exportEventListener.onSuccess();
          }
        }

        @Override
        public void onProgress(ExportTask exportTask, double v) {
        }
      });
      exportTask.run();
    } catch (Exception exception) {
      exception.printStackTrace();
      if (null != exportEventListener) {
        exportEventListener.onError(exception.getMessage());
      }
      release();
    }
  }

  /**
   * A second call does nothing, because each field is nulled after it is freed.
   */
  public final void release() {
    if (PatchProxy.applyVoid(null, this, AudioMergeHelper.class, "9")) {
      return;
    }
    if (exportTask != null) {
      exportTask.setExportEventListener(null);
      exportTask.setAudioExternalProcessor(null);
      exportTask.release();
      exportTask = null;
    }
    if (editorProject != null) {
      editorProject.clear();
      editorProject = null;
    }
  }

}
