/*
 * Describes the voice-call RTC engine contract: setters for channel name, token, user role,
 * encryption key, device ID, user session and audio profile configure a call, and joinRoom enters
 * a channel with a name, token and role. Other methods mute or capture local audio, run camera
 * preview, send AI progress data and attach a raw audio observer. Event callbacks are registered,
 * listed and removed here, and release and destroy tear the engine down.
 */
package rtc;

import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallProgressStreamData;
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole;
import com.kwai.video.krtc.observers.RawAudioObserver;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RtcEngine2 {

    void addEventCallback(@NotNull RtcEventCallback callback);

    void destroy();

    void enableAudio();

    @NotNull
    List<RtcEventCallback> getEventCallbacks();

    boolean isJoined();

    int joinRoom(@NotNull String channelName, @NotNull String token, @NotNull IxreNixUserRole role);

    void muteLocalAudio(boolean muted);

    void release();

    void removeEventCallback(@NotNull RtcEventCallback callback);

    void sendAiProgress(@NotNull AiVoiceCallProgressStreamData progress);

    void setAudioProfile(int profile);

    void setChannelName(@NotNull String channelName);

    void setDeviceId(@Nullable String deviceId);

    void setEncryptKey(@NotNull String key);

    void setRawAudioObserver(@NotNull RawAudioObserver observer);

    void setToken(@NotNull String token);

    void setUserRole(@NotNull IxreNixUserRole role);

    void setUserSessionId(int uid, @Nullable String sessionId);

    void startAudioCapture();

    void startPreview();

    void stopAudioCapture();

    void stopPreview();

    void switchCamera();
}
