package app.audio;

import com.kwai.hisense.live.component.controller.model.AudioStatus;
import com.kwai.hisense.live.component.controller.model.LiveUserInfo;
import com.kwai.hisense.live.component.controller.model.ProgressStreamData;
import com.kwai.hisense.live.data.constants.IxreNixUserRole;
import com.kwai.video.krtc.KWAryaStats;
import com.kwai.video.krtc.rtcengine.RtcEngine;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import audio.stats.AudioVolumeInfo;
import audio.stats.ChorusUser;
import audio.stats.RemoteAudioStatsInfo;
import audio.stats.RtcStatsInfo;

/**
 * Callback interface for RTC engine, music and room events. Every method has an empty default, so a
 * listener overrides only the events it handles.
 */
public interface RtcEventListener {

    /**
     * DEFAULT_CONSTANTS is the single Constants2 instance; EVENT_TAG and Constants2.TAG hold the
     * same tag string.
     */
    @NotNull
    public static final Constants2 DEFAULT_CONSTANTS = Constants2.INSTANCE;
    @NotNull
    public static final String EVENT_TAG = "RtcEventCallback";

    /**
     * Holder for the tag constant; INSTANCE is created when the class loads.
     */
    public final class Constants2 {

        @NotNull
        public static final String TAG = "RtcEventCallback";
        public static final Constants2 INSTANCE = new Constants2();
    }

    default void onAudioRouteChanged(int routing) {
    }

    default void onAudioStats(int uid, int quality, int delay, int lossRate,
            int bitrate) {
    }

    default void onAudioStatusChanged(@NotNull AudioStatus audioStatus, int uid) {
    }

    default void onAudioSent(@NotNull String channelId, long timestamp, int size) {
    }

    /**
     * Both channelId and diffInfos may be null, so implementations must check before iterating the
     * array.
     */
    default void onBgmProgressDiff(@Nullable String channelId,
            @Nullable RtcEngine.LocalRemoteBgmProgressDiffInfo[] diffInfos) {
    }

    default void onChannelMediaRelayEvent(int code, @Nullable String sourceChannel, @Nullable String destChannel,
            @Nullable String message) {
    }

    default void onConnectionLost() {
    }

    default void onConnectionStateChanged(int state, int reason) {
    }

    default void onError(int errorCode) {
    }

    default void onJoinSuccess(@Nullable String channel, int uid, int elapsed) {
    }

    default void onJoinedChannel(@Nullable String channel, int uid, int elapsed) {
    }

    default void onLastmileQuality(int quality) {
    }

    default void onLeaveChannel(@Nullable String channel, int uid, int elapsed) {
    }

    default void onLocalPublishFallbackToAudioOnly(boolean isFallback) {
    }

    default void onLocalVideoStats(@NotNull KWAryaStats.KWAryaLocalVideoStats localVideoStats, boolean enabled) {
    }

    default void onMediaEngineLoadSuccess() {
    }

    default void onMediaEngineStartCallSuccess() {
    }

    /**
     * musicId and message may be null; position is a long, unlike the int positions in
     * onMusicStarted and onMusicStopped.
     */
    default void onMusicEvent(@Nullable String musicId, int state, long position, int code, @Nullable String message, int type) {
    }

    default void onMusicFinished() {
    }

    default void onMusicInfoUpdated(@NotNull ChorusUser chorusUser) {
    }

    default void onMusicStarted(int position) {
    }

    default void onMusicStopped(int position) {
    }

    default void onNetworkQuality(int uplinkQuality, int downlinkQuality) {
    }

    default void onNetworkTypeChanged(int type) {
    }

    default void onPlayerError(@NotNull String url, int what, int extra) {
    }

    default void onPlayerStateChanged(int state) {
    }

    default void onProgressUpdated(@NotNull ProgressStreamData progressStreamData) {
    }

    default void onPublishStateChanged(@Nullable String streamId, boolean published, long elapsed) {
    }

    default void onRejoin(@Nullable String channel, int uid, int elapsed) {
    }

    default void onRemoteAudioStats(int uid, int quality) {
    }

    default void onRequestToken() {
    }

    default void onRoleSwitched(@NotNull IxreNixUserRole oldRole, @NotNull IxreNixUserRole newRole) {
    }

    default void onRtcStats(int sendBitrate, int receiveBitrate, int sendLoss, int receiveLoss) {
    }

    default void onScoreUpdated(@Nullable RtcStatsInfo rtcStatsInfo) {
    }

    default void onSeekComplete(int position) {
    }

    default void onSongChanged(@NotNull RemoteAudioStatsInfo remoteAudioStatsInfo) {
    }

    /**
     * speakers is never null and arrives with the total volume alongside.
     */
    default void onSpeakersUpdated(@NotNull ArrayList<AudioVolumeInfo> speakers, int totalVolume) {
    }

    default void onStreamMessage(@NotNull String message, int uid) {
    }

    default void onTokenPrivilegeWillExpire(@Nullable String token) {
    }

    default void onTranscodingUpdated() {
    }

    /**
     * liveUserInfo may be null even when uid is given.
     */
    default void onUserInfoUpdated(int uid, @Nullable LiveUserInfo liveUserInfo) {
    }

    default void onUserMuted(int uid, boolean muted) {
    }

    default void onUserRoleChanged(@Nullable String userId, int uid, @NotNull IxreNixUserRole role) {
    }

    default void onVolumeChanged(boolean enabled, float volume, int uid) {
    }

    default void onVolumeIndication(int uid, int volume) {
    }

    default void onWarning(int warningCode) {
    }

    /**
     * A user's connection state moved from oldState to newState; uid "0" stands for the local user.
     */
    default void onUserStateChanged(@NotNull String uid, int oldState, int newState) {
    }

    /**
     * Asks for a loudness adjustment: whether the room is in game-match mode, the volume ratio and
     * the loudness experiment value.
     */
    default void onAdjustLoudness(boolean isGameMatchMode, float volumeRatio, int experimentValue) {
    }
}
