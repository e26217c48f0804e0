/*
 * Playback and channel contract that IxreNixController builds on. It covers RtcEventListener
 * registration, position, duration and volume queries, joining and leaving a channel, music and
 * effect playback, seeking, pausing, mixing pitch, and mic and volume control. Teardown is split
 * across stop, reset, leave, release and destroy.
 */
package app.audio;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.live.component.controller.RtcType;
import com.kwai.hisense.live.data.constants.IxreNixUserRole;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import audio.stats.ChorusSegment;

public interface MusicPlayer {
    void addListener(@NotNull RtcEventListener listener);

    void destroy();

    int getCurrentPosition();

    int getDuration();

    int getMicVolume();

    @Nullable
    MusicInfo getCurrentMusic();

    @NotNull
    List<RtcEventListener> getListeners();

    int getPlayVolume();

    @NotNull
    ArrayList<? extends ChorusSegment> getPlaylist();

    int getProgress();

    @NotNull
    RtcType getRtcType();

    int getVoiceVolume();

    boolean isAccompanimentOn();

    boolean isInRoom();

    boolean isMuted();

    boolean isPaused();

    boolean isPlaying();

    int joinChannel(@NotNull String channelName, @NotNull String token, @NotNull IxreNixUserRole role);

    void leave();

    void pause();

    void playEffect(int effectId, @Nullable String path, boolean loop);

    void playMusic(int musicId, @Nullable String path, boolean loop);

    void release();

    void removeListener(@NotNull RtcEventListener listener);

    void reset();

    void resume();

    void seekTo(int position);

    void selectMusic(@Nullable String musicId);

    void setAccompanying(boolean enabled);

    int setAudioMixingPitch(int pitch);

    void setEarMonitor(boolean enabled);

    void setMicMute(boolean muted);

    void setMicMuted(boolean muted);

    void setPlaybackVolume(int volume);

    void setRecording(boolean recording);

    void setToken(@NotNull String token);

    void setVolume(int volume);

    /**
     * Takes the song range, mode and chorus flag that IxreNixController.buildMusicUrl also takes,
     * without the base url and accompany flag.
     */
    int startSong(@NotNull MusicInfo musicInfo, int startPosition, int endPosition, int mode, boolean chorus);

    void stop();
}
