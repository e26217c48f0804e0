/*
 * Declares the operations of a duet KTV audio player: loading music and lyrics, transport control
 * and state queries, volume, pitch, echo and mute settings, joining an RTC room in a user role,
 * and duet progress updates. Two listener kinds are managed in add and remove pairs:
 * AudioEventListener for audio events and RtcEventListener for RTC events. The RTC listeners are
 * also exposed through getListeners.
 */
package ktv.audio;

import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole;
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetProgressStreamData;
import com.zalmevik.framework.common.model.music.MusicInfo;

import ktv.stats.NamedCount;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AudioMixingPlayer {

    void addAudioListener(@NotNull AudioEventListener listener);

    void addRtcListener(@NotNull RtcEventListener listener);

    int getBufferedPosition();

    @Nullable
    MusicInfo getCurrentMusic();

    int getCurrentPosition();

    int getDuration();

    @NotNull
    List<RtcEventListener> getListeners();

    int getProgress();

    int getState();

    @NotNull
    ArrayList<? extends NamedCount> getUsers();

    void finish();

    boolean isBuffering();

    boolean isInitialized();

    boolean isLoaded();

    boolean isMutedState();

    boolean isPaused();

    boolean isPlaying();

    boolean isReady();

    boolean isStarted();

    void loadLyrics(@NotNull String str);

    void loadMusic(@NotNull String str);

    void setSource(@NotNull String source);

    /**
     * Takes two non-null strings and the role to join as, and returns an int code that the
     * interface does not define.
     */
    int joinRoom(@NotNull String str, @NotNull String str2, @NotNull IxreNixUserRole ixreNixUserRole);

    void onPlayerError(int i, @Nullable String str);

    void pause();

    void prepare();

    void release();

    /** Hands the engine a fresh token for the channel it is in, before the old one expires. */
    void renewToken(@NotNull String token);

    void removeAudioListener(@NotNull AudioEventListener listener);

    void removeRtcListener(@NotNull RtcEventListener listener);

    void reset();

    void resume();

    void seekTo(int i);

    void setAccompaniment(boolean z);

    int setAudioMixingPitch(int i);

    void setEchoEnabled(boolean z);

    void setGroups(@NotNull ArrayList<MusicInfo.DuetGroup> list, boolean z);

    void setLoopCount(int i);

    void setLooping(boolean z);

    void setLyricsUrl(@Nullable String str);

    void setMuted(boolean z);

    /**
     * Both preparePlaying and startPlaying take the music, three ints and a non-null string, and
     * return an int.
     */
    int preparePlaying(@NotNull MusicInfo music, int position, int volume, int speed, @NotNull String isPreload);

    void setPaused(boolean isPaused);

    void setPitch(int i);

    void setPlayingState(boolean isPlaying, @Nullable Boolean isOriginal);

    void setProgress(int i);

    void setRole(@NotNull IxreNixUserRole ixreNixUserRole);

    void setVolumeLevel(int i);

    int startPlaying(@NotNull MusicInfo music, int pitch, int position, int groups, @NotNull String volume);

    void skip();

    void start();

    void stop();

    void unmute();

    /**
     * Accepts the same DuetProgressStreamData type that RtcEventListener.onProgressUpdate
     * delivers.
     */
    void updateProgress(@NotNull DuetProgressStreamData duetProgressStreamData);
}
