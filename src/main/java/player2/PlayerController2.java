/*
 * Declares the controls for a media player: speed, volume, mute, seeking, resuming, stopping, data
 * and stream sources, per-track settings that take a long as their first argument, and five
 * prepare variants that each start with a string and a long.
 */
package player2;

import com.kwai.incubation.videoengine.player.IAudioClipCallback;
import com.kwai.incubation.videoengine.player.NativeVideoPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerController2 {

    void setSpeed(float f);

    void updateSize(int i, int i2, long j);

    void stop();

    void setBarragePlayMode(@NotNull NativeVideoPlayer.BarragePlayMode barragePlayMode);

    void seekTo(long j);

    void setDataSource(@NotNull String str);

    void setAudioClipCallback(@NotNull IAudioClipCallback iAudioClipCallback);

    /**
     * The volume getters are nullable, so callers must handle a null result instead of assuming a
     * number.
     */
    @Nullable
    Float getPlayerVolume();

    void prepareFull(@NotNull String str, long j, int i, int i2, int i3, float f, int i4, boolean z);

    @Nullable
    Float getMusicVolume();

    void setTrackVolume(long j, float f);

    void setTrackSource(long j, @NotNull String str);

    float getSpeed();

    void prepareSegment(@NotNull String str, long j, int i, int i2, float f, boolean z);

    void prepareWithSizes(@NotNull String str, long j, int i, int i2, int i3, float f, boolean z, int i4);

    void resumeAt(long j);

    void setFadeVolume(long j, float f);

    void setMute(boolean z);

    void setPlayerVolume(float f);

    void startVideoStream(@NotNull String str);

    void removeTrack(long j);

    void prepare(@NotNull String str, long j, int i, int i2, int i3, float f, boolean z);

    void setTrackSpeed(long j, float f);

    void prepareClip(@NotNull String str, long j, int i, int i2, float f, int i4);
}
