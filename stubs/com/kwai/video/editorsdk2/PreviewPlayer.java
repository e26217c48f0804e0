/*
 * Stand-in for the clip editor SDK's preview player (com.kwai.video.editorsdk2.PreviewPlayer), a
 * native renderer that is not in src/main/java and no registry serves; it is not rebuilt. It keeps
 * the project it is given, the play state, the loop flag and the position, and plays nothing: no
 * frame is decoded or rendered, time does not advance by itself, and seek only moves the position
 * (never below 0). loadProject, play, pause and seek tell the listener.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public class PreviewPlayer {
    public EditorSdk2.VideoEditorProject mProject;

    private final Context context;
    private PreviewEventListener previewEventListener;
    private boolean playing;
    private boolean loop;
    private boolean released;
    private double currentTime;
    private RealtimeStatsListener realtimeStatsListener;
    private int uploadReportIntervalMs;
    private ExternalFilterRequestListenerV2 externalFilterListener;
    private String sessionId;
    private com.kwai.video.clipkit.session.EditSessionInfo sessionInfo;

    public PreviewPlayer(Context context) {
        this.context = context;
    }

    /** firstRenderTime: when the caller started waiting for the first frame (kept for its report). */
    public PreviewPlayer(Context context, long firstRenderTime) {
        this(context);
    }

    public PreviewPlayer(Context context, long firstRenderTime, EditorSdk2Utils.PreviewSizeLimitation limitation) {
        this(context);
    }

    /** Receives the player's quality figures while realtime stats run. */
    public interface RealtimeStatsListener {
        void onRealtimeStatReady(PreviewPlayerQosInfo info);
    }

    /**
     * Realtime stats: nothing renders, so no figure is ever ready and the listener is never called;
     * it is only kept until stopRealtimeQos.
     */
    public void startRealtimeQosWithListener(RealtimeStatsListener listener) {
        realtimeStatsListener = listener;
    }

    public void stopRealtimeQos() {
        realtimeStatsListener = null;
    }

    public void setUploadReportIntervalMs(int intervalMs) {
        uploadReportIntervalMs = intervalMs;
    }

    public Context getContext() {
        return context;
    }

    public void setProject(EditorSdk2.VideoEditorProject project) {
        mProject = project;
    }

    public EditorSdk2.VideoEditorProject getProject() {
        return mProject;
    }

    public void loadProject() throws java.io.IOException, EditorSdk2InternalErrorException {
        if (previewEventListener != null) {
            previewEventListener.onLoadedData(this);
        }
    }

    public void updateProject() throws java.io.IOException, EditorSdk2InternalErrorException {
    }

    /** Writes the engine's touch effects into the project; there are none without the engine. */
    public void storeMagicTouchDataToProject() throws java.io.IOException, EditorSdk2InternalErrorException {
    }

    public void updateProjectAndSeek(double seconds) throws java.io.IOException, EditorSdk2InternalErrorException {
        seek(seconds);
    }

    /** The external filters the engine would call around each frame; none is called, as nothing renders. */
    public void setExternalFilterRequestListenerV2(ExternalFilterRequestListenerV2 listener) {
        externalFilterListener = listener;
    }

    /** The edit session the player reports under. */
    public void setSessionInfo(String sessionId, com.kwai.video.clipkit.session.EditSessionInfo info) {
        this.sessionId = sessionId;
        this.sessionInfo = info;
    }

    public void setPreviewEventListener(PreviewEventListener listener) {
        previewEventListener = listener;
    }

    public void play() {
        if (released) {
            return;
        }
        playing = true;
        if (previewEventListener != null) {
            previewEventListener.onPlay(this);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        if (previewEventListener != null) {
            previewEventListener.onPause(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    public void seek(double seconds) {
        currentTime = Math.max(0, seconds);
        if (previewEventListener != null) {
            previewEventListener.onSeeked(this);
        }
    }

    public double getCurrentTime() {
        return currentTime;
    }

    /** No frame is decoded, so the player never fails. */
    public EditorSdk2.EditorSdkError getError() {
        return null;
    }

    public void onAttachedView(int width, int height) {
    }

    public void onDetachedView() {
    }

    public void release() {
        playing = false;
        released = true;
        previewEventListener = null;
    }
}
