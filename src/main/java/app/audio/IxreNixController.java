/*
 * Extends MusicPlayer with room and channel setup, stream publishing, lyric, user and stats
 * reporting, and registration of AudioCallback2 listeners. Most members are abstract, and only the
 * relay group carries bodies. stopRelay and relayToUser forward to MediaRelayDefaults.INSTANCE
 * with this controller as the first argument. The four room-audio mute and resume calls do nothing
 * unless a relaying controller overrides them.
 */
package app.audio;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.live.component.controller.model.ProgressStreamData;
import com.kwai.hisense.live.data.constants.IxreNixUserRole;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.arya.model.AryaMediaRelayInfo;
import app.zennorio.rtc.RtcPublisher;

public interface IxreNixController extends MusicPlayer {

    /**
     * Callers register an AudioCallback2 here and pair it with removeAudioCallback, which takes
     * the same object.
     */
    void addAudioCallback(@NotNull AudioCallback2 callback);

    @NotNull
    String buildMusicUrl(@Nullable String baseUrl, @NotNull MusicInfo musicInfo, int startPosition, int endPosition, int mode,
            boolean chorus, boolean accompany);

    void cleanupRoom();

    void disconnect();

    void enableEarback();

    void enableLocalAudio(boolean enabled);

    @Nullable
    RtcPublisher getLyrics();

    boolean isConnected();

    boolean isEchoCancelEnabled();

    boolean isInChannel();

    boolean isLocalMuted();

    boolean isPublishing();

    boolean isRecording();

    boolean isSpeakerOn();

    void joinRoom();

    void publishStream(@NotNull String url, @NotNull String streamId, @NotNull String token,
            boolean audioOnly);

    /**
     * data may be null, so an implementation has to handle a frame that arrives with no buffer.
     */
    void pushAudioFrame(@Nullable byte[] data, int sampleRate, int channels, int samples, long timestamp);

    void removeAudioCallback(@NotNull AudioCallback2 callback);

    void reportProgress(@NotNull ProgressStreamData progressStreamData);

    void resetState();

    void setAudioProfile(int profile);

    void setAudioScenario(int scenario);

    void setChannelName(@NotNull String channelName);

    void setChannelParams(@NotNull String key, @NotNull String value);

    void setLyricUrl(@NotNull String url);

    void setMusicList(@NotNull List<AryaMediaRelayInfo> list);

    void setMusicState(int state);

    void setPlayPosition(int position);

    void setRole(@NotNull IxreNixUserRole role);

    void setRoomName(@NotNull String roomName);

    void setRoomToken(@NotNull String token);

    void setRtmpUrl(@Nullable String url, @Nullable String streamKey);

    void setSongStatus(boolean playing, @NotNull String songId);

    /**
     * force is a boxed Boolean that may be null, so callers can pass true, false or null as three
     * distinct values.
     */
    void setSpeakerphone(boolean enabled, @Nullable Boolean force);

    void setStreamUrl(@Nullable String url);

    void setUserInfo(@NotNull String userId, @NotNull String userName);

    void setUserState(@NotNull String userId, @NotNull String state);

    void setVideoParams(@NotNull String key, @NotNull String value);

    void setVolumeLevel(int level);

    void startAudio();

    void startRecord();

    void updateStats(@Nullable Map<String, Long> stats, @Nullable String tag);

    /**
     * Cross-room relay (PK and battle). A controller without relay keeps MediaRelayDefaults'
     * behaviour; one that relays overrides these.
     */
    default void stopRelay(@Nullable String roomId) {
        // Passing this lets the shared MediaRelayDefaults singleton act on whichever controller
        // made the call.
        MediaRelayDefaults.INSTANCE.stopRelay(this, roomId);
    }

    default void relayToUser(@NotNull String targetUserId, @NotNull String selfShadowUserId,
            @NotNull String targetRoomId, boolean targetCloseSelfVoice) {
        // Forwards all four relay arguments unchanged, again with this controller first.
        MediaRelayDefaults.INSTANCE.relayToUser(this, targetUserId, selfShadowUserId, targetRoomId,
                targetCloseSelfVoice);
    }

    /**
     * Mutes or resumes the audio that comes in from another room: targetRoomId for a 1v1 relay,
     * one of the setMusicList rooms for a multi-room relay. Without a relay there is no such audio.
     */
    default void muteTargetRoomAudio(@Nullable String roomId, @Nullable String targetRoomId) {}

    /**
     * Like muteTargetRoomAudio, this does nothing until overridden, and both ids may be null.
     */
    default void resumeTargetRoomAudio(@Nullable String roomId, @Nullable String targetRoomId) {}

    /**
     * relayRoomId names the relay room whose audio is muted, and without an override the call does
     * nothing.
     */
    default void muteRelayRoomAudio(@Nullable String roomId, @Nullable String relayRoomId) {}

    default void resumeRelayRoomAudio(@Nullable String roomId, @Nullable String relayRoomId) {}
}
