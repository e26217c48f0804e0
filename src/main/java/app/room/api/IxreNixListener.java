/*
 * Declares the full room audio and video controller. It redeclares the IxreNixController contract
 * with explicit nullability and adds pushing of audio, encoded and video frames, cover bitmaps,
 * stream index lookup, a second stream URL setter and startAudio. No behaviour is defined here;
 * implementers must respect each @NotNull and @Nullable mark.
 */
package app.room.api;

import android.graphics.Bitmap;

import app.audio.AudioCallback2;
import app.audio.IxreNixController;
import app.audio.RtcEventListener;

import com.zalmevik.framework.common.model.music.MusicInfo;
import com.kwai.hisense.live.component.controller.model.ProgressStreamData;
import com.kwai.hisense.live.data.constants.IxreNixUserRole;
import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame;

import java.nio.ByteBuffer;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods marked Override redeclare IxreNixController (and its MusicPlayer). The others are added here: stream index lookup,
 * raw and encoded audio and video frame pushing, cover bitmap, a second stream URL setter, and
 * startAudio.
 */
public interface IxreNixListener extends IxreNixController {
    @Override
    void addListener(@NotNull RtcEventListener rtcEventListener);

    @Override
    void addAudioCallback(@NotNull AudioCallback2 audioCallback);

    @Override
    @NotNull
    String buildMusicUrl(@Nullable String roomId, @NotNull MusicInfo musicInfo, int index, int range, int state, boolean enabled, boolean cached);

    @Override
    void disconnect();

    @Override
    void enableLocalAudio(boolean enabled);

    /**
     * Maps a non-null stream id to an int index; what an unknown id yields is up to the
     * implementation.
     */
    int getStreamIndex(@NotNull String streamId);

    @Override
    boolean isConnected();

    @Override
    boolean isEchoCancelEnabled();

    @Override
    boolean isInChannel();

    @Override
    boolean isLocalMuted();

    @Override
    boolean isPublishing();

    @Override
    boolean isRecording();

    @Override
    boolean isSpeakerOn();

    @Override
    void joinRoom();

    @Override
    void publishStream(@NotNull String streamId, @NotNull String url, @NotNull String extra, boolean enabled);

    /**
     * Carries the same values as AudioFrameListener.onAudioData plus a trailing timestamp, so a
     * listener's data can be forwarded here unchanged apart from that argument.
     */
    void pushAudioFrame(@NotNull byte[] data, int length, int sampleRate, int channelCount, boolean mute, boolean isLocal, boolean isMix, long timestamp);

    /**
     * Takes an offset and a length with the buffer, so only that range of it is meant to be read.
     */
    void pushEncodedFrame(@NotNull ByteBuffer buffer, int offset, int length, int format, int flags, long timestamp);

    void pushVideoFrame(@NotNull RtcEngineVideoFrame rtcEngineVideoFrame);

    @Override
    void removeAudioCallback(@NotNull AudioCallback2 audioCallback);

    @Override
    void reportProgress(@NotNull ProgressStreamData progressStreamData);

    @Override
    void reset();

    @Override
    void resetState();

    void sendCoverBitmap(@NotNull Bitmap bitmap);

    @Override
    void setAudioProfile(int profile);

    @Override
    void setChannelName(@NotNull String channelName);

    @Override
    void setChannelParams(@NotNull String key, @NotNull String value);

    @Override
    void setRole(@NotNull IxreNixUserRole ixreNixUserRole);

    @Override
    void setRoomName(@NotNull String roomName);

    @Override
    void setRoomToken(@NotNull String token);

    @Override
    void setSongStatus(boolean playing, @NotNull String songId);

    /**
     * force is a boxed Boolean, so callers can pass null, true or false, and implementations must
     * handle the null case separately.
     */
    @Override
    void setSpeakerphone(boolean enabled, @Nullable Boolean force);

    /**
     * Accepts null, unlike setStreamUrl2 below, which needs a non-null URL; choose between them by
     * whether a missing URL is possible.
     */
    @Override
    void setStreamUrl(@Nullable String url);

    void setStreamUrl2(@NotNull String url);

    @Override
    void setVideoParams(@NotNull String key, @NotNull String value);

    void startAudio();

    @Override
    void updateStats(@Nullable Map<String, Long> stats, @Nullable String tag);
}
