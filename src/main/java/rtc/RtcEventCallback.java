package rtc;

import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallAudioStatus;
import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallProgressStreamData;
import com.zalmevik.features.social.voicecall.component.rtc.model.IxreNixUserRole;

import app.rtc.stats.AudioVolumeInfo;
import app.rtc.stats.RemoteAudioStats;
import app.rtc.stats.RtcVideoInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives engine events after RtcEngine2.addEventCallback; an engine keeps a list of these, so
 * several may be registered at once.
 */
public interface RtcEventCallback {
    @NotNull
    public static final String TAG = "RtcEventCallback";

    @NotNull
    public static final Companion constants = Companion.INSTANCE;

    /**
     * Duplicates the interface's TAG value; keep both literals identical.
     */
    public final static class Companion {
        @NotNull
        public static final String TAG = "RtcEventCallback";
        public static final Companion INSTANCE = new Companion();
    }

    void onAiAudioStatus(@NotNull AiVoiceCallAudioStatus status, int errorCode);

    void onAiProgress(@NotNull AiVoiceCallProgressStreamData data);

    void onAudioEnabled(int uid, boolean enabled);

    void onAudioRouteChanged(int route);

    void onChannelMediaRelayEvent(int event, @Nullable String sourceChannel, @Nullable String srcUid, @Nullable String destToken);

    void onConnectionLost();

    void onConnectionStateChanged(int state, int reason);

    /**
     * data is declared non-null even though both identifiers may be null.
     */
    void onDataReceived(@Nullable String sessionId, @Nullable String streamId, int type, @NotNull byte[] data);

    void onError(int code);

    /**
     * uid is a long here, while onLocalUserJoined and the other per-user callbacks take it as int.
     */
    void onJoinSuccess(@NotNull String roomId, long uid, int elapsed);

    void onKicked(int reason);

    void onLastmileQuality(int quality);

    void onLocalPublishFallbackToAudioOnly(boolean muted);

    void onLocalUserJoined(@Nullable String roomId, int uid, int elapsed);

    void onMediaEngineLoadSuccess();

    void onMediaEngineStartCallSuccess();

    void onMessage(@NotNull String channelName, int uid, int message);

    void onNetworkQuality(int txQuality, int rxQuality, int channel, int uid, int networkType);

    void onNetworkTypeChanged(int networkType);

    void onRejoin();

    void onRemoteAudioState(@NotNull String state, int error);

    void onRemoteVideoState(int state, int reason);

    void onRequestToken();

    void onRoleChanged(int role);

    void onRtcStats(int cpu, int memory, int txBandwidthInKBitPerSec, int rxBandwidthInKBitPerSec);

    void onStreamInfo(@NotNull RemoteAudioStats stats);

    void onStreamState(int state);

    void onTokenPrivilegeWillExpire(@Nullable String token);

    void onTranscodingUpdated();

    void onUserMuted(@Nullable String sessionId, int arg1, int value);

    void onUserOffline(@Nullable String roomId, int reason, int fromUid);

    void onUserRoleChanged(@NotNull IxreNixUserRole oldRole, @NotNull IxreNixUserRole newRole);

    void onVideoInfo(@Nullable RtcVideoInfo info);

    void onVideoSizeChanged(int width, int height);

    /**
     * volumes is declared non-null, so pass an empty list rather than null when there are no
     * entries.
     */
    void onVolumeIndication(@NotNull ArrayList<AudioVolumeInfo> volumes, int totalVolume);

    void onWarning(int warnCode);
}
