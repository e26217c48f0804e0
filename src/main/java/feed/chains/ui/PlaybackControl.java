/*
 * Controls a player: start playback through play2, pause, toggle muting, and query whether it is
 * playing.
 */
package feed.chains.ui;

public interface PlaybackControl {
    void play2();

    void setMuted(boolean muted);

    void pause();

    boolean isPlaying();
}
