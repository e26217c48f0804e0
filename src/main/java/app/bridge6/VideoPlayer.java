/*
 * Contract for a feed video player: it takes a feed item, playback settings and listeners, and
 * offers start, pause, stop, seek and state queries.
 */
package app.bridge6;

import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.incubation.videoengine.player.NativeVideoPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.listener.PlayerEventListener;
import player.listener.ProgressListener;

public interface VideoPlayer {
    void setFeedInfo(@NotNull BaseFeedInfo feedInfo);
    void setScaleMode(int mode);
    void addListener(@NotNull PlayerEventListener listener);
    void removeListener(@NotNull PlayerEventListener listener);
    boolean isPlaying();

    void setPlaybackSpeed(float speed);
    void setLooping(boolean looping);
    void setStartPosition(long startPosition);
    boolean isBuffering();
    void start();
    void pause();
    /**
     * Barrage playback uses the native player's own mode enum.
     */
    void setBarrageMode(@NotNull NativeVideoPlayer.BarragePlayMode mode);
    void stop();
    @Nullable
    String videoId();

    /**
     * Progress listeners are kept apart from the event listeners of addListener and
     * removeListener.
     */
    void addCallback(@NotNull ProgressListener progressListener);
    /**
     * Muting is a flag of its own, separate from the volume level that setVolume sets.
     */
    void setMutedState(boolean isMuted);

    void setVolume(float volume);

    boolean isPrepared();

    void seekTo(long seekToTime);

    void removeCallback(@NotNull ProgressListener progressListener);
}
