/*
 * Stand-in for the AI voice call's real-time audio engine (the Arya RTC SDK behind RtcEngine2), a
 * native engine that no registry serves and that is not rebuilt. It keeps the callbacks it is given
 * and the room it is asked to join, reaches no RTC server, so it never joins and calls no callback.
 */
package rtc;

import com.kwai.video.krtc.observers.RawAudioObserver;
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole;
import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallProgressStreamData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AryaVoiceCallEngine implements RtcEngine2 {

    public static final InstanceHolder instanceHolder = new InstanceHolder();

    public static final class InstanceHolder {
        private final AryaVoiceCallEngine instance = new AryaVoiceCallEngine();

        public AryaVoiceCallEngine getInstance() {
            return instance;
        }
    }

    private final List<RtcEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private String channelName = "";
    private String token = "";
    private IxreNixUserRole role = IxreNixUserRole.AUDIENCE;

    @Override public void addEventCallback(RtcEventCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    @Override public void removeEventCallback(RtcEventCallback callback) {
        callbacks.remove(callback);
    }

    @Override public List<RtcEventCallback> getEventCallbacks() {
        return callbacks;
    }

    @Override public boolean isJoined() {
        return false;
    }

    @Override public int joinRoom(String channelName, String token, IxreNixUserRole role) {
        this.channelName = channelName;
        this.token = token;
        this.role = role;
        return 0;
    }

    @Override public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override public void setToken(String token) {
        this.token = token;
    }

    @Override public void setUserRole(IxreNixUserRole role) {
        this.role = role;
    }

    @Override public void release() {
        callbacks.clear();
    }

    @Override public void destroy() { }
    @Override public void enableAudio() { }
    @Override public void muteLocalAudio(boolean muted) { }
    @Override public void sendAiProgress(AiVoiceCallProgressStreamData progress) { }
    @Override public void setAudioProfile(int profile) { }
    @Override public void setDeviceId(String deviceId) { }
    @Override public void setEncryptKey(String key) { }
    @Override public void setRawAudioObserver(RawAudioObserver observer) { }
    @Override public void setUserSessionId(int uid, String sessionId) { }
    @Override public void startAudioCapture() { }
    @Override public void startPreview() { }
    @Override public void stopAudioCapture() { }
    @Override public void stopPreview() { }
    @Override public void switchCamera() { }
}
