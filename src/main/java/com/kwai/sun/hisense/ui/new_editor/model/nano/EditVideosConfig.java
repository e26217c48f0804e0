/*
 * Pairs an editor SDK project with the editor's draft UI state and converts the pair to bytes and
 * back. toJson packs both into one UTF-8 JSON object. parseFrom reads that form back or, when the
 * bytes do not start with "{", builds a project from draftInfo's video path through createProject
 * and seeds a one-clip draft. createProject measures the clip with getDurationByPlayer and appends
 * it to the caller's ImportVideoEditData, which parseFrom then reads. Each method first lets
 * PatchProxy answer the call.
 */
package com.kwai.sun.hisense.ui.new_editor.model.nano;

import android.media.MediaPlayer;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleConfigSerializerHelper;
import com.kwai.sun.hisense.ui.new_editor.model.SubtitleTextEffectConfig;
import com.kwai.sun.hisense.ui.new_editor.model.VideoEditDraftInfo;
import com.kwai.sun.hisense.ui.new_editor.multitrack.model.TimeRange;
import com.kwai.sun.hisense.ui.new_editor.muxer.video.model.VideoTrackData;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.InvalidModelDataException;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import com.google.gson.GsonBuilder;

import logging.Logger;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public final class EditVideosConfig {

    /**
     * Stored by toJson as protobuf bytes inside the "project" string; it may be null when
     * createProject failed during parseFrom.
     */
    public EditorSdk2.VideoEditorProject videoEditorProject;

    public VideoEditDraftInfo videoEditDraftInfo;

    public EditVideosConfig(EditorSdk2.VideoEditorProject videoEditorProject) {
        // Set before checkDraftInfo, which dereferences it; parseFrom relies on this default when
        // the JSON has no editUIConfig.
        videoEditDraftInfo = new VideoEditDraftInfo();
        this.videoEditorProject = videoEditorProject;
        checkDraftInfo();
    }

    public EditVideosConfig(EditorSdk2.VideoEditorProject videoEditorProject, VideoEditDraftInfo draftInfo) {
        this.videoEditDraftInfo = draftInfo;
        this.videoEditorProject = videoEditorProject;
        checkDraftInfo();
    }


    public final void checkDraftInfo() {
        if (PatchProxy.applyVoid(null, this, EditVideosConfig.class, "1")) {
            return;
        }
        videoEditDraftInfo.checkVideoTime();
    }

    public byte[] toJson() throws UnsupportedEncodingException {

        // Any result other than the PatchProxyResult.class sentinel is returned in place of the
        // body; the other methods follow the same pattern.
        Object patchResult = PatchProxy.apply(null, this, EditVideosConfig.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (byte[]) patchResult;
        }

        JSONObject result = new JSONObject();
        try {
            // The protobuf bytes are decoded as UTF-8 text so they fit in a JSON string; parseFrom
            // re-encodes that text with UTF-8 before parsing it.
            result.put("project", new String(videoEditorProject.toByteArray(),
                    Charset.forName("UTF-8")));
            result.put("editUIConfig", getGson().toJson(videoEditDraftInfo));
        } catch (JSONException e) {
            // The error is only printed, so the output may lack one or both keys; parseFrom then
            // throws if "project" is missing.
            e.printStackTrace();
        }
        return result.toString().getBytes("UTF-8");
    }

    /**
     * importVideoEditData and draftInfo are used only on the non-JSON path, where
     * importVideoEditData also gains an entity.
     */
    public static EditVideosConfig parseFrom(byte[] bytes, ImportVideoEditData importVideoEditData,
                                             DraftInfo draftInfo) throws JSONException, UnsupportedEncodingException,
            InvalidModelDataException {
        Object patchResult = PatchProxy.applyThreeRefs(bytes, importVideoEditData, draftInfo, null,
                EditVideosConfig.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (EditVideosConfig) patchResult;
        }

        String draftInfoStr = new String(bytes, Charset.forName("UTF-8"));
        EditorSdk2.VideoEditorProject project = null;
        VideoEditDraftInfo draftInfoTemp = null;
        if (draftInfoStr.startsWith("{")) {
            JSONObject products = new JSONObject(draftInfoStr);
            // opt returns null for a missing key, so input without "project" is rejected rather
            // than parsed.
            if (products.opt("project") == null) {
                throw new JSONException("project is null");
            }
            project = EditorSdk2.VideoEditorProject.parseFrom(
                    products.getString("project").getBytes("UTF-8"));
            // This key is optional; without it draftInfoTemp stays null and the one-argument
            // constructor supplies a default draft.
            if (null != products.opt("editUIConfig")) {
                draftInfoTemp = getGson().fromJson(products.getString("editUIConfig"), VideoEditDraftInfo.class);
            }
        } else {
            //JSON格式不对，创建一个本地项目
            project = createProject(importVideoEditData, draftInfo);
            draftInfoTemp = new VideoEditDraftInfo();
            if (importVideoEditData.videoEntities.size() > 0) {
                // This is the entity createProject just appended only if the list was empty before
                // the call.
                ImportVideoEntity videoEntity = importVideoEditData.videoEntities.get(0);
                draftInfoTemp.videoFrameConfigList = new ArrayList<>();
                // durationTime holds seconds for entities made by createProject, so this scales
                // back to milliseconds and truncates: 12.3456 s gives 12345 ms.
                long durationMs = (long) (videoEntity.durationTime * 1000.0);
                VideoTrackData videoTrackData = new VideoTrackData(0,
                        videoEntity.getClippedPath(),
                        new TimeRange(0L, durationMs, durationMs), videoEntity.durationTime);
                draftInfoTemp.videoFrameConfigList.add(videoTrackData);
            }
        }
        if (draftInfoTemp == null) {
            return new EditVideosConfig(project);
        }
        return new EditVideosConfig(project, draftInfoTemp);
    }

    /**
     * Appends a matching ImportVideoEntity to importVideoEditData as a side effect. Any exception,
     * including one caused by a null argument, makes it return null instead of throwing.
     */
    public static EditorSdk2.VideoEditorProject createProject(ImportVideoEditData importVideoEditData,
                                                              DraftInfo draftInfo) {
        Object patchResult = PatchProxy.applyTwoRefs(importVideoEditData, draftInfo, null, EditVideosConfig.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (EditorSdk2.VideoEditorProject) patchResult;
        }

        try {
            EditorSdk2.VideoEditorProject project = EditorSdk2Utils.createProjectWithFileArray(new
                    String[]{draftInfo.mVideoPath});
            // Overrides the output size only when both dimensions are non-zero; otherwise the size
            // from createProjectWithFileArray stands.
            if (importVideoEditData.mProjectHeight != 0 && importVideoEditData.mProjectWidth != 0) {
                project.setProjectOutputHeight(importVideoEditData.mProjectHeight);
                project.setProjectOutputWidth(importVideoEditData.mProjectWidth);
            }

            for (int i = 0; i < project.trackAssetsSize(); i++) {
                project.trackAssets(i).setAssetId(EditorSdk2Utils.getRandomID());
            }

            ImportVideoEntity videoEntity = new ImportVideoEntity();
            videoEntity.videoPath = draftInfo.mVideoPath;
            // Converts milliseconds to seconds, so 65432 ms becomes 65.432 s; a failed probe gives
            // 0.
            videoEntity.durationTime = getDurationByPlayer(videoEntity.videoPath) / 1000.0;
            videoEntity.type = 1;
            importVideoEditData.videoEntities.add(videoEntity);

            project.setMarginColor(EditorSdk2Utils.createRGBAColor(0.16078432f, 0.14117648f, 0.1882353f, 1.0f));
            project.setPaddingColor(EditorSdk2Utils.createRGBAColor(0, 0, 0, 1.0f));
            return project;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prepares a MediaPlayer synchronously on the calling thread to read the duration in
     * milliseconds. Any failure prints the stack trace and returns 0, which callers cannot tell
     * apart from a zero-length file.
     */
    public static long getDurationByPlayer(String path) {
        Object patchResult = PatchProxy.applyOneRefs(path, null, EditVideosConfig.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).longValue();
        }
        MediaPlayer retriever = new MediaPlayer();
        try {
            retriever.setDataSource(path);
            retriever.prepare();
            int duration = retriever.getDuration();
            // The player is released here on success and again in the catch block on failure.
            retriever.release();
            Logger.INSTANCE.log("EditVideosConfig", "getDurationByPlayer duration:" + duration);
            return duration;
        } catch (Throwable ex) {
            ex.printStackTrace();
            retriever.release();
            return 0;
        }
    }

    /**
     * Builds a new Gson on each call with the subtitle deserializer registered for
     * SubtitleTextEffectConfig, so toJson and parseFrom share one configuration.
     */
    public static Gson getGson() {
        Object patchResult = PatchProxy.apply(null, null, EditVideosConfig.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (Gson) patchResult;
        }

        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SubtitleTextEffectConfig.class, new SubtitleConfigSerializerHelper.SubtitleConfigDeserializer());
        return builder.create();
    }


}
