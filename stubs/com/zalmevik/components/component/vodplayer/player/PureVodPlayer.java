// Stand-in for the vod player SDK's plain player (outside code, not served): it keeps
// the video it is given, whether it is prepared and playing, the play position and the surface it
// renders to, and tells its listeners; it decodes and draws nothing (no first frame, no duration).
package com.zalmevik.components.component.vodplayer.player;

import android.view.Surface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import player.listener.PlayerEventListener;

public class PureVodPlayer {
    private String videoId;
    private String videoUrl;
    private Surface surface;
    private boolean prepared;
    private boolean playing;
    private boolean ready;
    private long positionMs;
    private final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();

    public void setVideoInfo(String videoId, String videoUrl) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
    }

    /**
     * Prepares the video set last and tells the listeners; a player without one stays unprepared.
     * With autoPlay it starts at once.
     */
    public void preparePlayer(boolean autoPlay, boolean loop) {
        prepared = videoUrl != null;
        positionMs = 0;
        if (!prepared) {
            return;
        }
        for (PlayerEventListener listener : listeners) {
            listener.onPreparing(videoId);
            listener.onPrepared(videoId);
        }
        if (autoPlay) {
            start();
        }
    }

    /** Drops the video and the prepared state; the surface stays bound. */
    public void resetPlayer() {
        videoId = null;
        videoUrl = null;
        prepared = false;
        playing = false;
        ready = false;
        positionMs = 0;
    }

    public void onSurfaceCreated(Surface surface, int width, int height) {
        this.surface = surface;
    }

    /** Unbinds the surface; null unbinds whatever is bound. */
    public void onSurfaceDestroyed(Surface surface) {
        if (surface == null || surface == this.surface) {
            this.surface = null;
        }
    }

    public void addListener(PlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Whether the caller has taken the prepared player into use. */
    public void markReady(boolean ready) {
        this.ready = ready;
    }

    /** Plays a prepared video (tells the listeners); an unprepared or playing one is left as it is. */
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        for (PlayerEventListener listener : listeners) {
            listener.onPlaying(videoId);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        for (PlayerEventListener listener : listeners) {
            listener.onPaused(videoId);
        }
    }

    /** Moves the play position (negative goes to 0); nothing is decoded, so it stays there. */
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    public long getPosition() {
        return positionMs;
    }

    /** Nothing is decoded, so the length is unknown: 0. */
    public long getDuration() {
        return 0;
    }

    /** The area of the surface to draw into; the renderer is not rebuilt, so nothing is drawn. */
    public void setViewport(int x, int y, int width, int height) {
    }
}
