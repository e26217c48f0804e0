/*
 * Read-only view of playback state, covering position, rate, progress, title and the loop, pause,
 * play and ready flags, plus a playback volume setter.
 */
package player2;

import org.jetbrains.annotations.NotNull;

public interface PlayerState2 {

    void setPlaybackVolume(float f);

    float getPlaybackVolume();

    long getPosition();

    float getRate();

    @NotNull
    String getTitle();

    float getProgress();

    boolean isLooping();

    boolean isPaused();

    boolean isPlaying();

    boolean isReady();
}
