// Stand-in for the vod player SDK's plain player (outside code, not served; decision e): it keeps
// the video it is given, whether it is prepared and the surface it renders to, and plays nothing.
package com.zalmevik.components.component.vodplayer.player;

import android.view.Surface;

public class PureVodPlayer {
    private String videoId;
    private String videoUrl;
    private Surface surface;
    private boolean prepared;

    public void setVideoInfo(String videoId, String videoUrl) {
        this.videoId = videoId;
        this.videoUrl = videoUrl;
    }

    /** Prepares the video set last; a player without one stays unprepared. */
    public void preparePlayer(boolean autoPlay, boolean loop) {
        prepared = videoUrl != null;
    }

    /** Drops the video and the prepared state; the surface stays bound. */
    public void resetPlayer() {
        videoId = null;
        videoUrl = null;
        prepared = false;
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
}
