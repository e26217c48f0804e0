/*
 * Implements EditServiceProvider by forwarding editor calls to one PreviewHelper, often under a
 * different helper method name. These calls cover preview playback, project updates and seeking,
 * subtitle effects, track assets, imported entities and audio remuxing. Besides the helper, its
 * only state is importData, which setData, prepareData and prepareProject overwrite and getData
 * returns. finishEditing is the one method that composes the service's own calls instead of
 * calling the helper directly.
 */
package com.kwai.editor.video_edit.service;

import android.content.Context;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.SubTitleEffectFilter;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import com.kwai.editor.video_edit.helper.PreviewHelper;

import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher;
import com.kwai.editor.video_edit.listener.PreviewEventAdapter;

import clip.session.EditSession;

import publisher.EditServiceProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * EditServiceProvider backed by a single PreviewHelper. Most methods first consult PatchProxy and run
 * their own body only when it declines.
 */
public class VideoEditService implements EditServiceProvider {
    /**
     * Final and built in the constructor from the given context and texture view; every
     * helper-backed method here works on this one instance.
     */
    public final PreviewHelper helper;
    public static final String TAG = "VideoEditService";
    /**
     * Nothing in this class reads it except getData.
     */
    public ImportVideoEditData importData;


    public VideoEditService(Context context, PreviewTextureView playerView) {
        helper = new PreviewHelper(context, playerView);
    }

    @Override
    public void setData(@Nullable ImportVideoEditData data) {
        // A null value is stored as is, and getData then returns null.
        this.importData = data;
    }

    @Override
    @NonNull
    public ExternalFilterDispatcher getFilterChain() {
        // PatchProxy.apply returns PatchProxyResult.class as a "not handled" marker; any other
        // value is the patched result, cast to this method's return type.
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "6");
        if (result != PatchProxyResult.class) {
            return (ExternalFilterDispatcher) result;
        }
        return helper.getFilterListeners();
    }

    @Override
    @NonNull
    public EditSession getEditSession() {
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "39");
        if (result != PatchProxyResult.class) {
            return (EditSession) result;
        }
        return helper.getEditorSession();
    }

    @Override
    public void setEditSession(@NonNull EditSession theSession) {

    }

    @Override
    public void setFilterChain(@NonNull ExternalFilterDispatcher chain) {

    }

    @NonNull
    @Override
    public EditorSdk2.VideoEditorProject getProject() {
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "17");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.VideoEditorProject) result;
        }
        return helper.getProject();
    }

    public void setExportListener(PreviewEventAdapter listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, VideoEditService.class, "7")) {
            return;
        }
        helper.addListener(listener);
    }

    public void setRenderMode(int renderMode) {
        // Because of the short-circuit &&, applyVoidOneRefs is consulted only when isSupport is
        // true; otherwise the helper call runs directly.
        if (PatchProxy.isSupport(VideoEditService.class)
                && PatchProxy.applyVoidOneRefs(renderMode, this, VideoEditService.class, "35")) {
            return;
        }
        helper.stopTitlePreview(renderMode);
    }

    public void addTrackAssets(int trackFormat, List<EditorSdk2.TrackAsset> trackAssets) {
        if (PatchProxy.isSupport(VideoEditService.class)
                && PatchProxy.applyVoidTwoRefs(trackFormat, trackAssets, this, VideoEditService.class, "27")) {
            return;
        }
        helper.insertTrackAssets(trackFormat, trackAssets);
    }

    @Override
    public void setProject(@NonNull EditorSdk2.VideoEditorProject project) {

    }

    /**
     * A patched result is converted through Number.doubleValue.
     */
    public double getProjectDuration() {
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "25");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }
        EditorSdk2.VideoEditorProject project = helper.getProject();
        // When the helper has no project, the duration is 0 instead of failing.
        if (project != null) {
            return EditorSdk2Utils.getComputedDuration(project);
        }
        return 0;
    }

    public void clearTracks() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "26")) {
            return;
        }
        helper.syncAudioAssets();
    }


    /**
     * Checked exceptions from the helper's project update reach the caller unchanged.
     */
    public void saveProject() throws IOException, EditorSdk2InternalErrorException {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "23")) {
            return;
        }
        helper.updatePlayerProject();
    }

    /**
     * The new timeline duration is handed to the helper, which updates the project and seeks in
     * one call; its checked exceptions propagate.
     */
    public void setTimelineDuration(double timelineDuration) throws IOException, EditorSdk2InternalErrorException {
        if (PatchProxy.isSupport(VideoEditService.class)
                && PatchProxy.applyVoidOneRefs(timelineDuration, this, VideoEditService.class, "24")) {
            return;
        }
        helper.updateProjectAndSeek(timelineDuration);
    }

    public void seekTo(int index) {
        if (PatchProxy.isSupport(VideoEditService.class)
                && PatchProxy.applyVoidOneRefs(index, this, VideoEditService.class, "34")) {
            return;
        }
        helper.startTitlePreview(index);
    }


    public void startPlayback() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "12")) {
            return;
        }
        helper.resumePlayback();
    }


    public void pausePreview() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "14")) {
            return;
        }
        helper.pause();
    }

    public void stopPlayback() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "13")) {
            return;
        }
        helper.resume();
    }

    @Override
    public void pausePlayback() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "15")) {
            return;
        }
        helper.pausePlayback();
    }

    public void setImportEntities(HashMap<Long, ImportVideoEntity> map) {
        if (PatchProxy.applyVoidOneRefs(map, this, VideoEditService.class, "28")) {
            return;
        }
        helper.setEntityMap(map);
    }

    public void remuxVideo(String in, List<ImportVideoEntity> clipOutputPaths, Mp4RemuxerEventListener listener) {
        if (PatchProxy.applyVoidThreeRefs(in, clipOutputPaths, listener, this, VideoEditService.class, "29")) {
            return;
        }
        helper.extractAudio(in, clipOutputPaths, listener);
    }

    public void setSubtitleTransformation(int index, SubTitleEffectFilter.Transformation transformation) {
        if (PatchProxy.isSupport(VideoEditService.class)
                && PatchProxy.applyVoidTwoRefs(index, transformation, this, VideoEditService.class, "31")) {
            return;
        }
        helper.updateTitleTransform(index, transformation);
    }

    public boolean isPlayerReady() {
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "16");
        if (result != PatchProxyResult.class) {
            // The patched value is cast to Boolean and auto-unboxed.
            return (Boolean) result;
        }
        return helper.isPaused();
    }

    public PreviewPlayer getPreviewPlayer() {
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "18");
        if (result != PatchProxyResult.class) {
            return (PreviewPlayer) result;
        }
        return helper.getPreviewPlayer();
    }

    public int[] getPreviewSize() {
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "19");
        if (result != PatchProxyResult.class) {
            return (int[]) result;
        }
        return helper.getVideoSize();
    }

    /**
     * The helper is released first, then the SDK's current edit session through a static call that
     * is not tied to this instance.
     */
    public void releaseSession() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "38")) {
            return;
        }
        helper.release();
        EditorSdk2Utils.releaseCurrentEditSession();
    }

    @Override
    public void attachPlayer() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "41")) {
            return;
        }
        helper.attachPlayer();
    }

    @Override
    public void detachPlayer() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "40")) {
            return;
        }
        helper.detachPlayer();
    }


    @Override
    public ImportVideoEditData getData() {
        // Returns the last value stored by setData, prepareData or prepareProject.
        return importData;
    }

    @SuppressWarnings("unchecked")
    public HashMap<Long, ImportVideoEntity> getImportEntities() {
        Object result = PatchProxy.apply(null, this, VideoEditService.class, "4");
        if (result != PatchProxyResult.class) {
            // Unchecked cast of the patched result to the entity map type.
            return (HashMap<Long, ImportVideoEntity>) result;
        }
        return helper.getEntityMap();
    }

    public SubTitleEffectFilter.TitleSize getTitleSize(int index) {
        // Here isSupport guards the whole apply call; when it is false, the title size comes
        // straight from the helper.
        if (PatchProxy.isSupport(VideoEditService.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, VideoEditService.class, "36");
            if (result != PatchProxyResult.class) {
                return (SubTitleEffectFilter.TitleSize) result;
            }
        }
        return helper.getTitleSize(index);
    }

    public void finishEditing(boolean stopPlayback) {
        if (PatchProxy.isSupport(VideoEditService.class)
                && PatchProxy.applyVoidOneRefs(stopPlayback, this, VideoEditService.class, "3")) {
            return;
        }
        // With true, stopPlayback runs before pausePlayback; with false, only pausePlayback runs.
        // Each call goes through its own PatchProxy check, so a patch on either one still applies.
        if (stopPlayback) {
            stopPlayback();
        }
        pausePlayback();
    }

    public int addSubtitleEffect(int trackFormat, SubTitleEffectFilter.EffectFilterConfig config, SubTitleEffectFilter.Transformation transformation,
                                 SubTitleEffectFilter.SubTitleListener listener) {
        if (PatchProxy.isSupport(VideoEditService.class)) {
            Object result = PatchProxy.applyFourRefs(trackFormat, config, transformation, listener, this, VideoEditService.class, "32");
            if (result != PatchProxyResult.class) {
                // A patched result is converted through Number.intValue; the helper's own result
                // is the int returned by changeSubtitleEffect.
                return ((Number) result).intValue();
            }
        }
        return helper.changeSubtitleEffect(trackFormat, config, transformation, listener);
    }

    public boolean isClipEnabled(int index) {
        if (PatchProxy.isSupport(VideoEditService.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, VideoEditService.class, "33");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return helper.removeTitle(index);
    }

    public void reset() {
        if (PatchProxy.applyVoid(null, this, VideoEditService.class, "30")) {
            return;
        }
        helper.cancelRemux();
    }

    public final void prepareData(ImportVideoEditData importData) throws Exception {
        if (PatchProxy.applyVoidOneRefs(importData, this, VideoEditService.class, "1")) {
            return;
        }
        // importData is stored before the helper opens it, so getData returns the new data even if
        // openEditData throws.
        this.importData = importData;
        helper.openEditData(importData);
    }

    public PointF getTitlePosition(int index) {
        if (PatchProxy.isSupport(VideoEditService.class)) {
            Object result = PatchProxy.applyOneRefs(index, this, VideoEditService.class, "37");
            if (result != PatchProxyResult.class) {
                return (PointF) result;
            }
        }
        return helper.getTitleCenter(index);
    }

    public final void prepareProject(ImportVideoEditData importData, EditorSdk2.VideoEditorProject project) throws Exception {
        if (PatchProxy.applyVoidTwoRefs(importData, project, this, VideoEditService.class, "2")) {
            return;
        }
        // The import data is only stored; the helper opens the given project, not the import data.
        // As in prepareData, importData is already replaced if openProject throws.
        this.importData = importData;
        helper.openProject(project);
    }
}
