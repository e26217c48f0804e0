/*
 * Receives engine events for a call: joining and leaving, connection and network quality, audio
 * and video state, roles, tokens, stats, volume levels, data messages and AI voice progress. Every
 * method has an empty default body, so an implementer overrides only the events it needs and
 * ignores the rest. Callers receive these through whatever RtcEngine2 registers via
 * addEventCallback.
 */
package rtc;

import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallAudioStatus;
import com.zalmevik.features.social.voicecall.component.rtc.model.AiVoiceCallProgressStreamData;
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole;

import app.rtc.stats.AudioVolumeInfo;
import app.rtc.stats.RemoteAudioStats;
import app.rtc.stats.RtcVideoInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RtcEventCallback {
    @NotNull
    public static final String TAG = "RtcEventCallback";

    /**
     * Points at the single Companion instance, giving Kotlin-style access to TAG alongside the
     * interface constant of the same value.
     */
    @NotNull
    public static final Companion constants = Companion.INSTANCE;

    /**
     * Holds a copy of TAG and a shared INSTANCE; it has no behaviour of its own.
     */
    public final static class Companion {
        @NotNull
        public static final String TAG = "RtcEventCallback";
        public static final Companion INSTANCE = new Companion();
    }

    /**
     * Pairs an AI audio status with an integer error code.
     */
    default void onAiAudioStatus(@NotNull AiVoiceCallAudioStatus status, int errorCode) { }

    default void onAiProgress(@NotNull AiVoiceCallProgressStreamData data) { }

    default void onAudioEnabled(int uid, boolean enabled) { }

    default void onAudioRouteChanged(int route) { }

    default void onChannelMediaRelayEvent(int event, @Nullable String sourceChannel, @Nullable String srcUid, @Nullable String destToken) { }

    default void onConnectionLost() { }

    default void onConnectionStateChanged(int state, int reason) { }

    /**
     * Delivers a raw payload together with its session, stream and type; data is annotated
     * non-null while the identifiers may be null.
     */
    default void onDataReceived(@Nullable String sessionId, @Nullable String streamId, int type, @NotNull byte[] data) { }

    default void onError(int code) { }

    /**
     * The uid here is a long, while onLocalUserJoined and most other callbacks pass it as an int.
     */
    default void onJoinSuccess(@NotNull String roomId, long uid, int elapsed) { }

    default void onKicked(int reason) { }

    default void onLastmileQuality(int quality) { }

    default void onLocalPublishFallbackToAudioOnly(boolean muted) { }

    default void onLocalUserJoined(@Nullable String roomId, int uid, int elapsed) { }

    default void onMediaEngineLoadSuccess() { }

    default void onMediaEngineStartCallSuccess() { }

    default void onMessage(@NotNull String channelName, int uid, int message) { }

    default void onNetworkQuality(int txQuality, int rxQuality, int channel, int uid, int networkType) { }

    default void onNetworkTypeChanged(int networkType) { }

    default void onRejoin() { }

    default void onRemoteAudioState(@NotNull String state, int error) { }

    default void onRemoteVideoState(int state, int reason) { }

    default void onRequestToken() { }

    default void onRoleChanged(int role) { }

    /**
     * Bandwidth arrives per direction in kilobits per second, as the parameter names state, next
     * to CPU and memory figures.
     */
    default void onRtcStats(int cpu, int memory, int txBandwidthInKBitPerSec, int rxBandwidthInKBitPerSec) { }

    default void onStreamInfo(@NotNull RemoteAudioStats stats) { }

    default void onStreamState(int state) { }

    default void onTokenPrivilegeWillExpire(@Nullable String token) { }

    default void onTranscodingUpdated() { }

    default void onUserMuted(@Nullable String sessionId, int arg1, int value) { }

    default void onUserOffline(@Nullable String roomId, int reason, int fromUid) { }

    /**
     * Both the previous and the new role are passed, so an implementer can react to the transition
     * without keeping its own record.
     */
    default void onUserRoleChanged(@NotNull IxreNixUserRole oldRole, @NotNull IxreNixUserRole newRole) { }

    default void onVideoInfo(@Nullable RtcVideoInfo info) { }

    default void onVideoSizeChanged(int width, int height) { }

    /**
     * Passes per-speaker volumes as a list together with an overall total volume.
     */
    default void onVolumeIndication(@NotNull ArrayList<AudioVolumeInfo> volumes, int totalVolume) { }

    default void onWarning(int warnCode) { }
}
