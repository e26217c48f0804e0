package cloudplay;

import androidx.annotation.Nullable;

import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame;

import java.nio.ByteBuffer;

/**
 * What a cloud game session reports to the room: decoded audio and RTC video frames, the KTP
 * server address, game errors, status codes and game data.
 */
public interface CloudPlayListener {

    void onDecodedAudioData(@Nullable ByteBuffer data, long timestamp, int channel, int sampleRate);

    void onKtpServerIP(@Nullable String ip, int port);

    void onDecodedRtcVideoData(@Nullable RtcEngineVideoFrame frame);

    void onGameError(int status, @Nullable String reason);

    void onGameData(@Nullable String data);

    void onGameStatus(int status, @Nullable String currentUser);
}
