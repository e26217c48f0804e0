/*
 * Owns one preview player bound to a texture view and the editor project it plays, and builds that
 * project either from imported clip data or from an existing project. Player events flow into a
 * FirstFrameListener, which runs first-frame audio setup and relays each event through
 * EventDispatcher to the registered listeners. Track assets stay paired with ImportVideoEntity
 * records in entityMap, from which per-track audio assets are rebuilt while the tracks are muted.
 * Subtitle filters are created lazily in pairs, one wired to the player and one exposed to the
 * ExportSessionState built by getEditorSession. Audio extraction runs through remuxers that a new
 * request or release cancels.
 */
package com.kwai.editor.video_edit.helper;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;

import app.runtime.AppContext;

import app.audio.effect.AudioEffectHelper;

import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEditData;
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity;
import fileutil.FileUtils2;
import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.editor.video_edit.listener.SubtitleEffectExternalFilterListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.clipkit.ClipKitUtils;
import com.kwai.video.clipkit.ClipPreviewPlayer;
import com.kwai.video.clipkit.SubTitleEffectFilter;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.Mp4Remuxer;
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener;
import com.kwai.video.editorsdk2.Mp4RemuxerException;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.RemuxTask;
import com.kwai.video.editorsdk2.RemuxTaskInputParams;
import com.kwai.video.editorsdk2.RemuxTaskInputParamsBuilder;
import com.kwai.video.editorsdk2.RemuxTaskInputStreamType;
import com.kwai.video.editorsdk2.RemuxTaskMode;
import com.kwai.video.editorsdk2.RemuxTaskParams;
import com.kwai.video.editorsdk2.RemuxTaskParamsBuilder;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import app.model2.ModelConfig;

import app.logging2.Logger2;

import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher;
import com.kwai.editor.video_edit.listener.PreviewEventAdapter;

import clip.session.EditSession;
import clip.session.ExportSessionState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PreviewHelper {

    /**
     * Inner class, so each instance reads the enclosing helper's listeners list. Every callback
     * lets the PatchProxy call take over first, then runs the adapter's own handling, then calls
     * the same method on each listener from last added to first; walking backward means a listener
     * that removes itself during its callback does not make the loop skip the next one.
     */
    public class EventDispatcher extends PreviewEventAdapter {
        @Override
        public void onEnd(PreviewPlayer player) {
            // A true result means PatchProxy handled the event, and neither the adapter nor any
            // listener sees it.
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "11")) {
                return;
            }

            super.onEnd(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onEnd(player);
            }
        }

        @Override
        public void onError(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "9")) {
                return;
            }

            super.onError(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onError(player);
            }
        }

        @Override
        public void onFrameRender(PreviewPlayer player, double timestamp, long[] renderingList) {
           
                // Unlike the one-argument callbacks, this one checks PatchProxy.isSupport first,
                // so the three-argument apply call is skipped entirely when support is off.
                if (PatchProxy.isSupport(EventDispatcher.class) && (PatchProxy.applyVoidThreeRefs(player, timestamp, renderingList, this, EventDispatcher.class, "1"))) {
                    return;
                }
            
            super.onFrameRender(player, timestamp, renderingList);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onFrameRender(player, timestamp, renderingList);
            }
        }

        @Override
        public void onLoadedData(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "2")) {
                return;
            }

            super.onLoadedData(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onLoadedData(player);
            }
        }

        @Override
        public void onPause(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "4")) {
                return;
            }

            super.onPause(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onPause(player);
            }
        }

        @Override
        public void onPlay(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "3")) {
                return;
            }

            super.onPlay(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onPlay(player);
            }
        }

        @Override
        public void onPlaying(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "6")) {
                return;
            }

            super.onPlaying(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onPlaying(player);
            }
        }

        @Override
        public void onSeeked(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "8")) {
                return;
            }

            super.onSeeked(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onSeeked(player);
            }
        }

        @Override
        public void onSeeking(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "7")) {
                return;
            }

            super.onSeeking(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onSeeking(player);
            }
        }

        @Override
        public void onSlideShowReady(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "12")) {
                return;
            }

            super.onSlideShowReady(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onSlideShowReady(player);
            }
        }

        @Override
        public void onTimeUpdate(PreviewPlayer player, double timestamp) {
           
                // Same isSupport guard as onFrameRender, here with the two-argument apply call.
                if (PatchProxy.isSupport(EventDispatcher.class) && (PatchProxy.applyVoidTwoRefs(player, timestamp, this, EventDispatcher.class, "10"))) {
                    return;
                }
            
            super.onTimeUpdate(player, timestamp);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onTimeUpdate(player, timestamp);
            }
        }

        @Override
        public void onWaiting(PreviewPlayer player) {
            if (PatchProxy.applyVoidOneRefs(player, this, EventDispatcher.class, "5")) {
                return;
            }

            super.onWaiting(player);

            for (int i = listeners.size() - 1; i >= 0; --i) {
                listeners.get(i).onWaiting(player);
            }
        }
    }

    public Context context;
    /**
     * Maps a track asset's assetId to the imported entity it came from; the entity's audioAssetId
     * then links it to the audio asset that plays that track's sound. Filled by
     * syncEntitiesToTracks and syncAudioAssets, and pruned by syncAudioAssets.
     */
    public HashMap<Long, ImportVideoEntity> entityMap = new HashMap<>();
    public EditorSdk2.VideoEditorProject project;
    /**
     * Created lazily by getEditorSession; once present, clearProject releases it instead of
     * clearing project directly.
     */
    public ExportSessionState editorHelper;
    /**
     * Import data given to openEditData; configMusicAndAudio and syncEntitiesToTracks index its
     * videoEntities by track position, so it must be set before they run.
     */
    public ImportVideoEditData editData;
    public final ClipPreviewPlayer previewPlayer;
    public final PreviewTextureView textureView;
    /**
     * False after openEditData and true after openProject; FirstFrameListener skips its audio
     * setup when it is true.
     */
    public boolean loadedFromExisting;

    /**
     * Receivers of player events, called by EventDispatcher in reverse order of addition.
     */
    public final List<PreviewEventAdapter> listeners = new ArrayList<>();

    public static final String TAG = "PreviewHelper";
    public final String sessionId;
    public ClipEditExtraInfo extraInfo;

    /**
     * Handed to the player in setupPlayer; the primary subtitle filter's listener is added here.
     */
    public final ExternalFilterDispatcher filterRequestListeners;
    /**
     * Not given to the player by this class; getEditorSession exposes it to ExportSessionState
     * through getExternalFilterListeners, and the secondary subtitle filter's listener is added
     * here.
     */
    public final ExternalFilterDispatcher externalFilterListeners;

    /**
     * Both subtitle filters stay null until the first changeSubtitleEffect call creates them
     * together, and each title change is applied to both so they carry the same titles.
     */
    public SubTitleEffectFilter subtitleFilter;
       public SubTitleEffectFilter secondarySubtitleFilter;
     
    /**
     * The player is created and wired through setupPlayer before the constructor returns; project
     * stays null until openEditData or openProject sets it.
     */
    public PreviewHelper(Context context, PreviewTextureView textureView) {
        this.context = context;
        this.textureView = textureView;
        previewPlayer = new ClipPreviewPlayer(context);
        previewPlayer.enableUpdateQos(true);
        // The same sessionId labels clip imports, the player session and every EditSession this
        // helper returns.
        sessionId = ClipKitUtils.createSessionId();
        filterRequestListeners = new ExternalFilterDispatcher();
        externalFilterListeners = new ExternalFilterDispatcher();
        setupPlayer();
    }


    /**
     * Equal to 4096; MODE_SECONDARY adds 256 to it, giving 4352.
     */
    public static final long MODE_PRIMARY = (1L << 12);


    public static final long MODE_SECONDARY = MODE_PRIMARY + (1L << 8);

    private ExternalFilterDispatcher getExternalFilterListeners() {
        return externalFilterListeners;
    }

    public SubTitleEffectFilter.TitleSize getTitleSize(int titleID) {
        if (PatchProxy.isSupport(PreviewHelper.class)) {
            Object result = PatchProxy.applyOneRefs(titleID, this, PreviewHelper.class, "36");
            if (result != PatchProxyResult.class) {
                return (SubTitleEffectFilter.TitleSize) result;
            }
        }

        // Reads the primary filter only, and needs changeSubtitleEffect to have created it.
        return subtitleFilter.getTitlePlace(titleID);
    }

    public HashMap<Long, ImportVideoEntity> getEntityMap() {
        return entityMap;
    }

    public EditorSdk2.VideoEditorProject getProject() {
        return project;
    }

    /**
     * Example: rawDir "/data/p" gives clippedDir "/data/p_export/clipped_resource/". importClips
     * runs first and each path is then read back from the entity's getClippedPath, so the output
     * has one entry per entity in list order.
     */
    public final String[] getClippedPaths(String rawDir, List<ImportVideoEntity> entities) {
        Object result = PatchProxy.applyTwoRefs(rawDir, entities, this, PreviewHelper.class, "4");
        if (result != PatchProxyResult.class) {
            return (String[]) result;
        }

        String clippedDir = rawDir + "_export/" + "clipped_resource/";

        ClipImportHelper.importClips(context, sessionId, entities, clippedDir);

        String[] output = new String[entities.size()];
        for (int i = 0; i < entities.size(); i++) {
            output[i] = entities.get(i).getClippedPath();
        }

        return output;
    }

    /**
     * Called from the constructor. The FirstFrameListener set here is the event listener this
     * class gives the player; every other listener receives events through it. The player starts
     * paused.
     */
    public final void setupPlayer() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "20")) {
            return;
        }
        textureView.setPreviewPlayer(previewPlayer);
        previewPlayer.setPreviewEventListener(new FirstFrameListener(this));
        previewPlayer.setExternalFilterRequestListenerV2(filterRequestListeners);
        previewPlayer.pause();
    }

    /**
     * paused records an explicit pause from pausePlayback and resumePlayback; resumed records the
     * view state set by resume and pause. The player is started only when resumed is true and
     * paused is false.
     */
    public boolean paused;
    public boolean resumed;

    public boolean isPaused() {
        return paused;
    }

    /**
     * setProject must come before loadProject so the player loads this helper's current project.
     */
    public final void loadProjectIntoPlayer() throws IOException, EditorSdk2InternalErrorException {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "23")) {
            return;
        }

        previewPlayer.setProject(project);
        previewPlayer.loadProject();
    }

    /**
     * The flag is set before the null check, so a null rawProject throws NullPointerException with
     * loadedFromExisting already true but project unchanged. editData is left as it was, and
     * first-frame audio setup will be skipped.
     */
    public EditorSdk2.VideoEditorProject openProject(EditorSdk2.VideoEditorProject rawProject)
            throws Exception {
        Object result = PatchProxy.applyOneRefs(rawProject, this, PreviewHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.VideoEditorProject) result;
        }

        loadedFromExisting = true;
        project = Objects.requireNonNull(rawProject);
        loadProject();
        return project;
    }

    /**
     * View-level pause: clears resumed so a later resumePlayback does not start the player, and
     * leaves paused as it is so resume restarts playback only if no explicit pause happened.
     */
    public void pause() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "10")) {
            return;
        }

        resumed = false;
        if (textureView != null) {
            textureView.onPause();
            previewPlayer.pause();
        }
    }

    /**
     * An exception from loading into the player propagates and skips the session setup.
     */
    public final void loadProject() throws IOException, EditorSdk2InternalErrorException {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "5")) {
            return;
        }

        loadProjectIntoPlayer();
        setupSessionInfo();
    }

    /**
     * View-level resume: sets resumed and plays unless pausePlayback left paused true; with a null
     * texture view only the flag changes.
     */
    public void resume() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "11")) {
            return;
        }
        resumed = true;
        if (textureView != null) {
            textureView.onResume();
            if (!paused) {
                if (previewPlayer != null) {
                    previewPlayer.play();
                }
            }
        }
    }

    /**
     * paused is set even when the player or view is null, so a later resume keeps the player
     * stopped until resumePlayback.
     */
    public void pausePlayback() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "13")) {
            return;
        }

        if (previewPlayer != null && textureView != null) {
            previewPlayer.pause();
        }
        paused = true;
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "17")) {
            return;
        }

        // Listeners are dropped first so teardown events reach no one. A running audio extraction
        // is cancelled. The player is released last, after the project it plays is cleared.
        clearListeners();
        cancelRemux();
        clearProject();
        releasePlayer();
    }

    /**
     * The view is paused and detached from the player before the player itself is released.
     */
    public final void releasePlayer() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "26")) {
            return;
        }

        if (textureView != null) {
            textureView.onPause();
            textureView.setPreviewPlayer(null);
        }

        if (previewPlayer != null) {
            previewPlayer.release();
        }
    }

    /**
     * When getEditorSession has built editorHelper, its release handles teardown and
     * project.clear() is not called here.
     */
    public final void clearProject() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "18")) {
            return;
        }

        if (editorHelper != null) {
            editorHelper.release();
        } else {
            if (project != null) {
                project.clear();
            }
        }
    }



    /**
     * A negative ID or a missing filter returns false without touching the filter; only the
     * primary filter is updated.
     */
    public boolean removeTitle(int ID) {
        if (PatchProxy.isSupport(PreviewHelper.class)) {
            Object result = PatchProxy.applyOneRefs(ID, this, PreviewHelper.class, "35");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        if (subtitleFilter != null && ID >= 0) {
            return subtitleFilter.removeTitle(ID);
        }
        return false;
    }


    /**
     * Starts the player only while resumed, and clears paused in every case so a later resume
     * starts playback.
     */
    public void resumePlayback() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "12")) {
            return;
        }

        if (resumed) {
            if (previewPlayer != null && textureView != null) {
                previewPlayer.play();
            }
        }
        paused = false;
    }
    /**
     * A null argument empties the current map in place; a non-null one replaces the field, so the
     * helper and the caller then share and modify the same map.
     */
    public void setEntityMap(HashMap<Long, ImportVideoEntity> entityMap) {
        if (PatchProxy.applyVoidOneRefs(entityMap, this, PreviewHelper.class, "29")) {
            return;
        }

        if (entityMap == null) {
            this.entityMap.clear();
        } else {
            this.entityMap = entityMap;
        }
    }

    public void startTitlePreview(int titleID) {
        if (PatchProxy.isSupport(PreviewHelper.class) && PatchProxy.applyVoidOneRefs(titleID, this, PreviewHelper.class, "39")) {
            return;
        }

        if (subtitleFilter != null) {
            subtitleFilter.startPreview(titleID);
        }
    }

    public void stopTitlePreview(int titleID) {
        if (PatchProxy.isSupport(PreviewHelper.class) && PatchProxy.applyVoidOneRefs(titleID, this, PreviewHelper.class, "38")) {
            return;
        }

        if (subtitleFilter != null) {
            subtitleFilter.stopPreview(titleID);
        }
    }

    /**
     * Rebuilds one audio asset per track so the audio line follows the current track order.
     * Returns early when the project has no audio assets, because the first one supplies the
     * filter param and volume for every newly opened asset. Existing audio assets are reused
     * through entityMap and each entity's audioAssetId.
     */
    public void syncAudioAssets() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "28")) {
            return;
        }

        if (project.audioAssetsSize() == 0) {
            return;
        }
        List<EditorSdk2.AudioAsset> assetList = new ArrayList<>();
        EditorSdk2.AudioFilterParam audioFilterParam = project.audioAssets(0).audioFilterParam();
        double volume = project.audioAssets(0).volume();
        try {
            Logger2.ImLogger.log(TAG, "syncAudioAsset");
            double mTimeEffect = 0;
            for (EditorSdk2.TrackAsset trackAsset : project.trackAssets()) {
                EditorSdk2.AudioAsset audioAsset = null;
                ImportVideoEntity entity = entityMap.get(trackAsset.assetId());
                if (entity != null) {
                    for (EditorSdk2.AudioAsset audioAsset1 : project.audioAssets()) {
                        if (audioAsset1.assetId() == entity.audioAssetId) {
                            audioAsset = audioAsset1;
                            break;
                        }

                    }
                } else {
                    // A track that no entity maps gets a new audio asset opened from its own file
                    // at the track's volume, then takes the shared filter param and volume.
                    audioAsset = EditorSdk2Utils.openAudioAsset(trackAsset.assetPath(), trackAsset.volume(), false);
                    audioAsset.setAssetAudioFlag(1);
                    audioAsset.setAssetId(AudioEffectHelper.nextId());
                    audioAsset.setAudioFilterParam(audioFilterParam);
                    audioAsset.setVolume(volume);
                }
                // Also covers an entity whose audioAssetId matches none of the current audio
                // assets.
                if (audioAsset == null) {
                    audioAsset = EditorSdk2Utils.openAudioAsset(trackAsset.assetPath(), trackAsset.volume(), false);
                    audioAsset.setAssetAudioFlag(1);
                    audioAsset.setAssetId(AudioEffectHelper.nextId());
                    audioAsset.setAudioFilterParam(audioFilterParam);
                    audioAsset.setVolume(volume);
                }
                audioAsset.setClippedRange(trackAsset.clippedRange());
                // Display ranges are laid end to end by clipped duration: tracks clipped to 2 and
                // 3 get display ranges starting at 0 and at 2, with durations 2 and 3.
                audioAsset.setDisplayRange(EditorSdk2Utils.createTimeRange(mTimeEffect, trackAsset.clippedRange().duration()));
                if (entity == null) {
                    // Start and duration of the new entity are the clipped range scaled by 1000,
                    // so a start of 1.5 gives 1500.0.
                    entity = new ImportVideoEntity(trackAsset.assetPath(), trackAsset.clippedRange().start() * 1000d,
                            trackAsset.clippedRange().duration() * 1000d);
                    entityMap.put(trackAsset.assetId(), entity);
                }
                // Relinks the entity to the asset actually used, so the next sync finds that asset
                // again.
                entity.audioAssetId = audioAsset.assetId();
                assetList.add(audioAsset);
                mTimeEffect += audioAsset.clippedRange().duration();
            }
            // On an SDK error the loop stops before this line. The old audio asset
            // list is kept, and no track is muted.
            project.setAudioAssets(assetList.toArray(new EditorSdk2.AudioAsset[0]));
            // The tracks are muted so that their sound comes only from the audio assets built for
            // them.
            for (EditorSdk2.TrackAsset trackAsset : project.trackAssets()) {
                trackAsset.setVolume(0);
            }

            // Drops entities whose assetId no longer matches any track, e.g. after a track was
            // removed; Iterator.remove avoids a ConcurrentModificationException while walking the
            // key set.
            Iterator<Long> iterator = entityMap.keySet().iterator();
            while (iterator.hasNext()) {
                long assetID = iterator.next();
                boolean exists = false;
                for (EditorSdk2.TrackAsset trackAsset : project.trackAssets()) {
                    if (trackAsset.assetId() == assetID) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    iterator.remove();
                }
            }
        } catch (EditorSdk2InternalErrorException e) {
            Logger2.ImLogger.log(TAG, "syncAudioAsset edit error" + Log.getStackTraceString(e));
        }
    }

    /**
     * IO and SDK errors from updateProject are logged and swallowed, so callers get no sign of
     * failure.
     */
    public void updatePlayerProject() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "15")) {
            return;
        }

        if (previewPlayer != null) {
            try {
                previewPlayer.updateProject();
            } catch (IOException e) {
                Logger2.ImLogger.log(TAG, "updateProject player error" + Log.getStackTraceString(e));
            } catch (EditorSdk2InternalErrorException e) {
                Logger2.ImLogger.log(TAG, "updateProject player error" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Unlike updatePlayerProject, errors here reach the caller.
     */
    public void updateProjectAndSeek(double ts) throws IOException, EditorSdk2InternalErrorException {
       
            if (PatchProxy.isSupport(PreviewHelper.class) && (PatchProxy.applyVoidOneRefs(ts, this, PreviewHelper.class, "16"))) {
                return;
            }
        
        if (previewPlayer != null) {
            previewPlayer.updateProjectAndSeek(ts);
        }
    }

    /**
     * A negative ID or a null transformation does nothing; otherwise both filters get the same
     * transform, which needs changeSubtitleEffect to have created them.
     */
    public void updateTitleTransform(int ID, SubTitleEffectFilter.Transformation transformation) {
        if (PatchProxy.isSupport(PreviewHelper.class) && PatchProxy.applyVoidTwoRefs(ID, transformation, this, PreviewHelper.class, "33")) {
            return;
        }

        if (ID < 0)
            return;
        if (transformation != null) {
            subtitleFilter.updateTitleTransform(transformation, ID);
            secondarySubtitleFilter.updateTitleTransform(transformation, ID);
        }
    }

    /**
     * Example: with 3 tracks, position 1 inserts before the old second track, while position 3 or
     * more appends. A project with no tracks is left unchanged. After the new list is set,
     * syncAudioAssets rebuilds the audio line so its display ranges follow the new order.
     */
    public void insertTrackAssets(int position, List<EditorSdk2.TrackAsset> insertTracks) {
       
            if (PatchProxy.isSupport(PreviewHelper.class) && (PatchProxy.applyVoidTwoRefs(position, insertTracks, this, PreviewHelper.class, "27"))) {
                return;
            }
        
        if (project.trackAssetsSize() > 0) {
            List<EditorSdk2.TrackAsset> list = new ArrayList<>(project.trackAssets().getArrayList());
            if (position < project.trackAssetsSize()) {
                list.addAll(position, insertTracks);
            } else {
                list.addAll(insertTracks);
            }
            project.setTrackAssets(list.toArray(new EditorSdk2.TrackAsset[0]));
            syncAudioAssets();
        }
    }

    public void addExternalFilterListener(IVideoEditExternalFilterListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, PreviewHelper.class, "7")) {
            return;
        }

        externalFilterListeners.addListener(listener);
    }

    public void addFilterRequestListener(IVideoEditExternalFilterListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, PreviewHelper.class, "6")) {
            return;
        }

        filterRequestListeners.addListener(listener);
    }

    public void addListener(PreviewEventAdapter listener) {
        if (PatchProxy.applyVoidOneRefs(listener, this, PreviewHelper.class, "8")) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * Goes through pausePlayback, so paused stays true after attachPlayer until resumePlayback is
     * called.
     */
    public void detachPlayer() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "40")) {
            return;
        }

        pausePlayback();
        textureView.setPreviewPlayer(null);
    }

    /**
     * Pairs by index: track i gets editData.videoEntities entry i. Tracks past the end of that
     * list, or all tracks when it is null, stay unmapped.
     */
    public final void syncEntitiesToTracks() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "22")) {
            return;
        }

        if (project.trackAssetsSize() > 0) {
            for (int i = 0; i < project.trackAssetsSize(); i++) {
                if (editData.videoEntities != null && i < editData.videoEntities.size()) {
                    entityMap.put(project.trackAssets(i).assetId(), editData.videoEntities.get(i));
                }
            }
        }
    }

    public void attachPlayer() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "41")) {
            return;
        }

        textureView.setPreviewPlayer(previewPlayer);
    }

    public RemuxTask remuxTask;
    public Mp4Remuxer mp4Remuxer;

    /**
     * Cancels whichever remux jobs exist; the fields are kept, so a later call cancels them again.
     */
    public void cancelRemux() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "30")) {
            return;
        }

        if (remuxTask != null) {
            remuxTask.cancel();
        }

        if (mp4Remuxer != null) {
            mp4Remuxer.cancel();
        }
    }

    /**
     * A negative titleID adds a new title and returns the id the primary filter assigns; a
     * non-negative one updates that title in both filters and is returned unchanged. The secondary
     * filter's own addTitle result is not read.
     */
    public int changeSubtitleEffect(int titleID, SubTitleEffectFilter.EffectFilterConfig config,
            SubTitleEffectFilter.Transformation transformation, SubTitleEffectFilter.SubTitleListener subTitleListener) {
        if (PatchProxy.isSupport(PreviewHelper.class)) {
            Object result = PatchProxy.applyFourRefs(titleID, config, transformation, subTitleListener, this, PreviewHelper.class, "34");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }

        // First call only: scale FBO is enabled on the project and both filters get update type 2
        // and the plugin resource dir; the primary's listener joins the player-bound
        // filterRequestListeners and the secondary's joins externalFilterListeners.
        if (subtitleFilter == null) {
            subtitleFilter = new SubTitleEffectFilter(AppContext.context);
            project.setExternalFilterEnableScaleFbo(true);
            subtitleFilter.setUpdateType(2);
            subtitleFilter.setResourceDir(ModelConfig.INSTANCE.getPluginPath());
            subtitleListener = new SubtitleEffectExternalFilterListener(subtitleFilter);
            addFilterRequestListener(subtitleListener);
           
            secondarySubtitleFilter = new SubTitleEffectFilter(AppContext.context);
            secondarySubtitleFilter.setUpdateType(2);
            secondarySubtitleFilter.setResourceDir(ModelConfig.INSTANCE.getPluginPath());
            secondarySubtitleListener = new SubtitleEffectExternalFilterListener(secondarySubtitleFilter);
            
            addExternalFilterListener(secondarySubtitleListener);
        }
        // The same callback goes to both filters on every call, replacing the one set before.
        subtitleFilter.setSubTitleListener(subTitleListener);
        secondarySubtitleFilter.setSubTitleListener(subTitleListener);
        if (titleID < 0) {
            titleID = subtitleFilter.addTitle(config);
            secondarySubtitleFilter.addTitle(config);
        } else {
            subtitleFilter.updateTitleConfig(config, titleID);
            secondarySubtitleFilter.updateTitleConfig(config, titleID);      
        }
        if (transformation != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(" x: ").append(transformation.x).append("  y =").append(transformation.y)
                    .append("    scale: ").append(transformation.scale).append("  roate =").append(transformation.rotate)
                    .append("   ").append(config.toString());
            subtitleFilter.updateTitleTransform(transformation, titleID);
            secondarySubtitleFilter.updateTitleTransform(transformation, titleID);
        }

        // updatePlayerProject logs its own IO and SDK errors, so this catch only sees other
        // runtime exceptions; titleID is returned either way.
        try {
            updatePlayerProject();
        } catch (Exception e) {
            Logger2.ImLogger.log(TAG, "updateProject error" + Log.getStackTraceString(e));
            return titleID;
        }
        Logger2.ImLogger.log(TAG, "changeSubtitleEffect ret:" + titleID);
        return titleID;
    }
    public SubtitleEffectExternalFilterListener subtitleListener;
    public SubtitleEffectExternalFilterListener secondarySubtitleListener;
    public final void clearListeners() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "25")) {
            return;
        }

        listeners.clear();
    }

    /**
     * Builds the audio line from editData.videoEntities and mutes track i for entity i. Example:
     * durationTime 2000 and 3000 give clip durations 2.0 and 3.0, with display ranges starting at
     * 0.0 and 2.0. A durationTime of 0 or less falls back to that track's clipped duration.
     */
    public final void configMusicAndAudio() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "21")) {
            return;
        }

        List<EditorSdk2.AudioAsset> audioAssets = new ArrayList<>();
        try {
            double tempDuration = 0;
            Logger2.ImLogger.log(TAG, "configMusicAndAudio");
            if (editData.videoEntities != null && !editData.videoEntities.isEmpty()) {
                for (int i = 0; i < editData.videoEntities.size(); i++) {
                    ImportVideoEntity entity = editData.videoEntities.get(i);
                    // An entity with no file on disk gets no audio asset, but its track's time is
                    // still skipped on the audio line. Its track is still muted below.
                    double clipDuration = entity.durationTime / 1000.0;
                    if (clipDuration <= 0) {
                        clipDuration = project.trackAssets(i).clippedRange().duration();
                    }
                    if (!TextUtils.isEmpty(entity.videoPath) && new File(entity.videoPath).exists()) {
                        EditorSdk2.AudioAsset audioAsset = EditorSdk2Utils.openAudioAsset(entity.videoPath,
                                project.trackAssets(i).volume(), false);
                        audioAsset.setClippedRange(EditorSdk2Utils.createTimeRange(0, clipDuration));
                        audioAsset.setDisplayRange(EditorSdk2Utils.createTimeRange(tempDuration, clipDuration));
                        audioAsset.setAssetAudioFlag(1);
                        audioAsset.setAssetId(AudioEffectHelper.nextId());
                        audioAssets.add(audioAsset);
                        entity.audioAssetId = audioAsset.assetId();
                    }
                    tempDuration += clipDuration;
                    project.trackAssets(i).setVolume(0);
                }
            }
        } catch (Exception e) {
            Logger2.ImLogger.log(TAG, "configMusicAndAudio error" + Log.getStackTraceString(e));
        }
        // Runs after the catch, so when the loop fails part-way the assets built so far still
        // replace the project's audio assets.
        EditorSdk2.AudioAsset[] audioAssetsArray = new EditorSdk2.AudioAsset[audioAssets.size()];
        audioAssets.toArray(audioAssetsArray);
        project.setAudioAssets(audioAssetsArray);
    }

    /**
     * Builds new extra info on each call (page name and videoType "1") and binds it with sessionId
     * to the player; getEditorSession passes this same extraInfo into each EditSession.
     */
    public final void setupSessionInfo() {
        if (PatchProxy.applyVoid(null, this, PreviewHelper.class, "24")) {
            return;
        }

        extraInfo = new ClipEditExtraInfo();
        extraInfo.page = "PUBLISH_VIDEO_EDIT";
        extraInfo.appMap = new HashMap<>();
        extraInfo.appMap.put("videoType", String.valueOf(1));
        if (previewPlayer != null) {
            previewPlayer.setSessionId(sessionId, extraInfo);
        }
    }

    /**
     * Any exception is logged and null returned, which openEditData turns into a
     * NullPointerException. Tracks and rawData.videoEntities are paired by index, so the list
     * needs at least as many entries as the created project has tracks.
     */
    public final EditorSdk2.VideoEditorProject createNewProject(ImportVideoEditData rawData) {
        Object result = PatchProxy.applyOneRefs(rawData, this, PreviewHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.VideoEditorProject) result;
        }

        try {
            Logger2.ImLogger.log(TAG, "createNewProject");

            String basePath = rawData.backupPath;
            String[] clippedPaths = getClippedPaths(basePath, rawData.videoEntities);
            EditorSdk2.VideoEditorProject rawProject = EditorSdk2Utils.createProjectWithFileArray(clippedPaths);
            if (rawData.mProjectHeight != 0 && rawData.mProjectWidth != 0) {
                rawProject.setProjectOutputHeight(rawData.mProjectHeight);
                rawProject.setProjectOutputWidth(rawData.mProjectWidth);
            }

            
            for (int i = 0; i < rawProject.trackAssetsSize(); i++) {
                ImportVideoEntity entity = rawData.videoEntities.get(i);
                EditorSdk2.TrackAsset asset = rawProject.trackAssets(i);
                // Speed is inverted: entity.speed 2.0 gives an asset speed of 0.5.
                if (rawData.mNeedSpeed) {
                    asset.setAssetSpeed(1.0f / entity.speed);
                }
                // Type 0 entities get a clipped range from 0 of durationTime/1000, e.g. 2500 gives
                // 2.5, with 0 or less falling back to 3.0. Other types keep the clipped range read
                // from the file; both branches assign a random asset id.
                if (entity.type == 0) {
                    asset.setAssetId(EditorSdk2Utils.getRandomID());
                    double duration = entity.durationTime / 1000.0;
                    if (duration <= 0) {
                        duration = 3.0;
                    }
                    asset.setClippedRange(EditorSdk2Utils.createTimeRange(0.0, duration));
                } else {
                    asset.setAssetId(EditorSdk2Utils.getRandomID());
                }
            }

            
            // Channels are 8-bit values scaled to 0..1, e.g. 41/255 is about 0.161.
            rawProject.setMarginColor(EditorSdk2Utils.createRGBAColor(41 / 255f, 36 / 255f, 48 / 255f, 1.0f));
            rawProject.setPaddingColor(EditorSdk2Utils.createRGBAColor(0, 0, 0, 1.0f));
            return rawProject;
        } catch (Exception e) {
            Logger2.ImLogger.log(TAG, "createNewProject error" + Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * editData is stored before createNewProject and the later first-frame setup, which both read
     * it; loadedFromExisting false makes FirstFrameListener build the audio line on the first
     * frame.
     */
    public EditorSdk2.VideoEditorProject openEditData(ImportVideoEditData data)
            throws Exception {
        Object result = PatchProxy.applyOneRefs(data, this, PreviewHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (EditorSdk2.VideoEditorProject) result;
        }
        loadedFromExisting = false;
        editData = data;
        project = Objects.requireNonNull(createNewProject(data));
        loadProject();
        return project;
    }

    
    /**
     * A null entity reports an error through the listener instead of throwing. Any previous
     * Mp4Remuxer is cancelled and replaced, so only the latest remux stays tracked for
     * cancelRemux.
     */
    public final void remuxAudioEntity(String path, ImportVideoEntity videoEntity, Mp4RemuxerEventListener eventListener) {
        if (PatchProxy.applyVoidThreeRefs(path, videoEntity, eventListener, this, PreviewHelper.class, "32")) {
            return;
        }

        if (videoEntity == null) {
            eventListener.onError(new Mp4RemuxerException(" Null piinter"));
            return;
        }
        if (mp4Remuxer != null) {
            mp4Remuxer.cancel();
        }
        mp4Remuxer = new Mp4Remuxer(ModelConfig.INSTANCE.getContext());
        mp4Remuxer.startRemux(videoEntity.videoPath, path, videoEntity.startTime, videoEntity.durationTime, 2, eventListener);
    }

    /**
     * An aac input is remuxed as it is; otherwise the audio streams of all entities are combined.
     */
    public void extractAudio(String destPath, List<ImportVideoEntity> inputEntity, Mp4RemuxerEventListener eventListener) {
        if (PatchProxy.applyVoidThreeRefs(destPath, inputEntity, eventListener, this, PreviewHelper.class, "31")) {
            return;
        }

        if (inputEntity == null || inputEntity.size() == 0) {
            eventListener.onError(new Mp4RemuxerException("null input file"));
            return;
        }

        // Only the first entity's extension is checked, and in the aac case the other entities are
        // ignored.
        if (TextUtils.equals(FileUtils2.getExtension(inputEntity.get(0).videoPath), "aac")) {
            remuxAudioEntity(destPath, inputEntity.get(0), eventListener);
            return;
        }

        // A running extraction is cancelled before the field is replaced.
        if (remuxTask != null) {
            remuxTask.cancel();
        }

        remuxTask = EditorSdk2Utils.newRemuxTask(ModelConfig.INSTANCE.getContext());

        RemuxTaskInputParamsBuilder remuxInputParamsBuilder =
                remuxTask.newRemuxInputParamsBuilder();
        RemuxTaskParamsBuilder remuxParamsBuilder =
                remuxTask.newRemuxParamsBuilder();

        ArrayList<RemuxTaskInputParams> remuxInputParamsList = new ArrayList<>();

        
        // One builder is reused for every input; each build yields an audio-only input trimmed by
        // that entity's startTime and durationTime, kept in list order.
        for (int i = 0; i < inputEntity.size(); i++) {
            ImportVideoEntity entity = inputEntity.get(i);
            remuxInputParamsList.add(
                    remuxInputParamsBuilder.setPath(entity.videoPath).setStartTime(entity.startTime).setDuration(entity.durationTime).setType(RemuxTaskInputStreamType.AUDIO).build());
        }

        
        RemuxTaskParams remuxParams = remuxParamsBuilder
                .setInputParams(remuxInputParamsList)
                .setOutputPath(destPath)
                .setComment("extractAudio")
                .setRemuxTaskMode(RemuxTaskMode.STREAM_COMBINE)
                .build();
     
        // Runs asynchronously; completion and errors reach eventListener, and remuxTask stays set
        // so cancelRemux can stop it.
        remuxTask.startRemuxAsync(remuxParams, eventListener);
    }

    /**
     * The ExportSessionState is built on the first call and reused; each call wraps it in a new
     * EditSession with the current sessionId and extraInfo. The state reaches
     * externalFilterListeners through a method reference, so it sees listeners added after it was
     * built.
     */
    public EditSession getEditorSession() {
        Object result = PatchProxy.apply(null, this, PreviewHelper.class, "19");
        if (result != PatchProxyResult.class) {
            return (EditSession) result;
        }

        if (editorHelper == null) {
            editorHelper = new ExportSessionState(project);
            editorHelper.filterListenerProvider = this::getExternalFilterListeners;
        }
        return new EditSession(editorHelper, sessionId, extraInfo);
    }

    public ExternalFilterDispatcher getFilterListeners() {
        return filterRequestListeners;
    }

    public PreviewPlayer getPreviewPlayer() {
        return previewPlayer;
    }

    /**
     * Returns width then height computed from the project the player holds, or {0, 0} while the
     * player has no project.
     */
    public int[] getVideoSize() {
        Object result = PatchProxy.apply(null, this, PreviewHelper.class, "14");
        if (result != PatchProxyResult.class) {
            return (int[]) result;
        }

        if (previewPlayer.mProject != null) {
            int projectHeight = EditorSdk2Utils.getComputedHeight(previewPlayer.mProject);
            int projectWidth = EditorSdk2Utils.getComputedWidth(previewPlayer.mProject);
            return new int[] { projectWidth, projectHeight };
        }

        return new int[] { 0, 0 };
    }

    /**
     * Needs the primary filter to exist. x is the midpoint of corners 0 and 2 and y of corners 1
     * and 3; e.g. corners (0,0), (10,0), (10,4), (0,4) give (5, 2). Null or any count other than
     * four leaves (0, 0).
     */
    public PointF getTitleCenter(int titleID) {
        if (PatchProxy.isSupport(PreviewHelper.class)) {
            Object result = PatchProxy.applyOneRefs(titleID, this, PreviewHelper.class, "37");
            if (result != PatchProxyResult.class) {
                return (PointF) result;
            }
        }

        PointF titleCenter = new PointF();
        PointF[] points = subtitleFilter.getTitlePoints(titleID);
        if (points != null && points.length == 4) {
            titleCenter.x = (points[2].x + points[0].x) / 2;
            titleCenter.y = (points[3].y + points[1].y) / 2;
        }
        return titleCenter;
    }
}
