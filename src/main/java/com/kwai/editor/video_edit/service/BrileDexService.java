package com.kwai.editor.video_edit.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.kwai.editor.video_edit.helper.ClipImportHelper;
import com.kwai.editor.video_edit.helper.EditEventReporter;
import com.kwai.editor.video_edit.listener.VideoEditListener;
import com.kwai.editor.video_edit.model.EditData;
import com.kwai.report.log.KwaiLogger;
import com.kwai.video.clipkit.log.ClipEditExtraInfo;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewEventListener;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.PreviewTextureView;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity;
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo;
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate;

import clip.session.EditSession;
import clip.session.ExportSessionState;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The MV edit service (BrileDexActivity, through MvEditorHelper): it builds the preview project of an
 * MV draft (BrileDexData) - the selected photos and clips on the main track, sharing the song's length
 * evenly, over the song and the recorded takes - and plays it. The screens drive playback, templates
 * and publishing through it; the adjust-stats reporter it is given counts the user's audio adjustments
 * for the EDIT_FINISH report.
 */
public class BrileDexService extends EditService {
    private static final String TAG = "BrileDexService";

    private final EditEventReporter.AdjustStatsReporter adjustStatsReporter;
    private final ClipImportHelper.IClipListener clipListener;
    private final String pageName;
    /** The upload task's hold on this session's project: attachView takes one, detachView gives it back. */
    private ExportSessionState sessionState = new ExportSessionState();
    private BrileDexData editData;
    private PreviewEventListener playbackListener;
    private boolean clipFinishSent;

    public BrileDexService(Context context, EditEventReporter.AdjustStatsReporter adjustStatsReporter,
            PreviewTextureView previewTexture, ClipImportHelper.IClipListener clipListener, String pageName) {
        super(context, previewTexture);
        this.adjustStatsReporter = adjustStatsReporter;
        this.clipListener = clipListener;
        this.pageName = pageName;
        addListener(new MvPreviewEvents());
    }

    /**
     * Builds the draft's project and loads it into the player (left paused). The clip listener hears
     * once, when the player has loaded the first project (or failed to).
     */
    public void applyEditData(BrileDexData data) throws Exception {
        editData = data;
        EditorSdk2.VideoEditorProject built = buildProject(data);
        if (project == null) {
            loadProject(built);
        } else {
            project = built;
            previewPlayer.setProject(built);
            previewPlayer.updateProject();
        }
    }

    /**
     * The base service's path (setupEdit): a project of the edit's own video size whose audio is the
     * edit's entities and music, built once the player has loaded it (PreviewDataListener).
     */
    @Override
    protected void applyEditData(EditData optionData) throws Exception {
        EditorSdk2.VideoEditorProject built = new EditorSdk2.VideoEditorProject();
        built.projectOutputWidth = optionData.getProjectWidth();
        built.projectOutputHeight = optionData.getProjectHeight();
        loadProject(built);
    }

    public BrileDexData getEditData() {
        return editData;
    }

    /** The MV's length is the take's (seconds), which the picked pictures share, none picked yet included. */
    @Override
    public double getDuration() {
        return editData != null ? editData.getTotalDuration() / 1000.0 : super.getDuration();
    }

    public EditEventReporter.AdjustStatsReporter getAdjustStatsReporter() {
        return adjustStatsReporter;
    }

    /** Whether the preview is playing now. */
    public boolean isReady() {
        return previewPlayer != null && previewPlayer.isPlaying();
    }

    /**
     * Marks the preview as paused by the user (true) or not (false), so the screen's resume knows
     * whether to start it again (isPaused).
     */
    public void setMuted(boolean userPaused) {
        paused = userPaused;
    }

    /**
     * true: playback is wanted again once the clips have been imported (the user's pause is
     * cleared); false marks a user pause.
     */
    public void setRecording(boolean playbackWanted) {
        paused = !playbackWanted;
    }

    public void startPlayback() {
        paused = false;
        if (previewPlayer != null) {
            previewPlayer.play();
        }
    }

    /** The one screen listener that hears the preview's events (the play controls); a new one replaces it. */
    public void setListener(PreviewEventListener listener) {
        playbackListener = listener;
    }

    /** Rebuilds the project from the draft as it stands now (after new clips or a restored template). */
    public void refresh() {
        if (editData == null) {
            return;
        }
        try {
            applyEditData(editData);
        } catch (Exception e) {
            KwaiLogger.e(TAG, "refresh failed " + e);
        }
    }

    /**
     * Puts the template on the draft and rebuilds the project with it, off the caller's thread once
     * subscribed; emits true when the project was rebuilt.
     */
    public Observable<Boolean> applyTemplate(VideoEffectTemplate template) {
        return Observable.fromCallable(() -> {
            editData.videoEffectTemplate = template;
            applyEditData(editData);
            return true;
        });
    }

    /** What an upload task of this session needs: the hold on the project shown now, and the session. */
    public EditSession getEditSession() {
        if (sessionState.project != project) {
            sessionState = new ExportSessionState(project);
        }
        ClipEditExtraInfo extraInfo = new ClipEditExtraInfo();
        extraInfo.page = pageName;
        extraInfo.appMap = new HashMap<>();
        return new EditSession(sessionState, sessionTag, extraInfo);
    }

    /** The upload task takes a hold on the project. */
    public void attachView() {
        sessionState.retain();
    }

    /** The upload task is cancelled and gives its hold back. */
    public void detachView() {
        sessionState.release();
    }

    /**
     * The frame the preview shows now, as the cover; fails when the preview has none to give.
     */
    public Observable<Bitmap> getThumbnail() {
        Bitmap frame = previewTexture == null ? null : previewTexture.getBitmap();
        if (frame == null) {
            return Observable.error(new IllegalStateException("no preview frame"));
        }
        return Observable.just(frame);
    }

    private EditorSdk2.VideoEditorProject buildProject(BrileDexData data) {
        List<String> paths = new ArrayList<>();
        if (data.selectedImageInfoList != null) {
            for (SelectedImageInfo info : data.selectedImageInfoList) {
                String clipPath = info.getClipLocalPath();
                String path = !TextUtils.isEmpty(clipPath) && new File(clipPath).exists() ? clipPath : info.getLocalPath();
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        }
        EditorSdk2.VideoEditorProject built = EditorSdk2Utils.createProjectWithFileArray(paths.toArray(new String[0]));
        double total = data.getTotalDuration() / 1000.0;
        int count = built.trackAssets.length;
        for (int i = 0; i < count; i++) {
            double each = total / count;
            built.trackAssets[i].clippedRange = EditorSdk2Utils.createTimeRange(0, each);
            built.trackAssets[i].displayRange = EditorSdk2Utils.createTimeRange(i * each, each);
        }
        built.setAudioAssets(buildAudioAssets(data, total));
        return built;
    }

    /**
     * The song from the draft's start (0 in full mode) at the accompaniment volume, and each take at
     * the vocal volume, placed where it was sung relative to that start and moved by the user's
     * alignment offset (displayRange, ms).
     */
    private EditorSdk2.AudioAsset[] buildAudioAssets(BrileDexData data, double total) {
        List<EditorSdk2.AudioAsset> assets = new ArrayList<>();
        long songStart = data.mode == BrileDexData.MODE_FULL ? 0 : Math.max(0, data.start);
        if (!TextUtils.isEmpty(data.musicPath)) {
            EditorSdk2.AudioAsset music = EditorSdk2Utils.openAudioAsset(data.musicPath, data.bgmVolume, false);
            music.clippedRange = EditorSdk2Utils.createTimeRange(songStart / 1000.0, total);
            music.displayRange = EditorSdk2Utils.createTimeRange(0, total);
            assets.add(music);
        }
        if (data.audioEntities != null) {
            for (RecordAudioEntity take : data.audioEntities) {
                String path = take.getRealCaptureFilePath();
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                EditorSdk2.AudioAsset vocal = EditorSdk2Utils.openAudioAsset(path, data.audioInputVolume, false);
                double at = (take.recorderStartPosition - songStart + data.displayRange) / 1000.0;
                vocal.clippedRange = EditorSdk2Utils.createTimeRange(Math.max(0, -at), take.duration / 1000.0);
                vocal.displayRange = EditorSdk2Utils.createTimeRange(Math.max(0, at), take.duration / 1000.0);
                assets.add(vocal);
            }
        }
        return assets.toArray(new EditorSdk2.AudioAsset[0]);
    }

    /** Hands the preview's events on to the screen's listener and tells the clip listener once loaded. */
    private final class MvPreviewEvents implements VideoEditListener {
        private void loaded() {
            if (!clipFinishSent && clipListener != null) {
                clipFinishSent = true;
                clipListener.onClipFinish();
            }
        }

        @Override
        public void onLoadedData(PreviewPlayer player) {
            loaded();
            if (playbackListener != null) {
                playbackListener.onLoadedData(player);
            }
        }

        @Override
        public void onPlay(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onPlay(player);
            }
        }

        @Override
        public void onSlideShowReady(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onSlideShowReady(player);
            }
        }

        @Override
        public void onError(PreviewPlayer player) {
            loaded();
            if (playbackListener != null) {
                playbackListener.onError(player);
            }
        }

        @Override
        public void onPause(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onPause(player);
            }
        }

        @Override
        public void onEnd(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onEnd(player);
            }
        }

        @Override
        public void onSeeking(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onSeeking(player);
            }
        }

        @Override
        public void onPlaying(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onPlaying(player);
            }
        }

        @Override
        public void onSeeked(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onSeeked(player);
            }
        }

        @Override
        public void onWaiting(PreviewPlayer player) {
            if (playbackListener != null) {
                playbackListener.onWaiting(player);
            }
        }

        @Override
        public void onTimeUpdate(PreviewPlayer player, double currentTime) {
            if (playbackListener != null) {
                playbackListener.onTimeUpdate(player, currentTime);
            }
        }

        @Override
        public void onFrameRender(PreviewPlayer player, double renderTime, long[] argbArray) {
            if (playbackListener != null) {
                playbackListener.onFrameRender(player, renderTime, argbArray);
            }
        }
    }
}
