/*
 * Stand-in for the Kwai media player SDK's live media player (outside code, not served): the id the
 * app logs, the FLV aspect that takes the live adaptive config, and the wall clock the live stream
 * is synced to. The engine is not part of this build.
 */
package com.kwai.video.player;

public interface IKwaiMediaPlayer {

    int getPlayerId();

    FlvAspect getAspectKFlv();

    void updateCurrentWallClock(long wallClockMs);

    /** The FLV (live) part of the player: it keeps the adaptive bitrate config it is given. */
    class FlvAspect {
        private String liveAdaptiveConfig;

        public void setLiveAdaptiveConfig(String config) {
            liveAdaptiveConfig = config;
        }

        public String getLiveAdaptiveConfig() {
            return liveAdaptiveConfig;
        }
    }
}
