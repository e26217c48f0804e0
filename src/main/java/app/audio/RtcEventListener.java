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
 * Callback interface for RTC engine, music and room events. No method has a default, so every
 * implementer must provide all of them.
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

    void onAudioRouteChanged(int routing);

    void onAudioStats(int uid, int quality, int delay, int lossRate,
            int bitrate);

    void onAudioStatusChanged(@NotNull AudioStatus audioStatus, int uid);

    void onAudioSent(@NotNull String channelId, long timestamp, int size);

    /**
     * Both channelId and diffInfos may be null, so implementations must check before iterating the
     * array.
     */
    void onBgmProgressDiff(@Nullable String channelId,
            @Nullable RtcEngine.LocalRemoteBgmProgressDiffInfo[] diffInfos);

    void onChannelMediaRelayEvent(int code, @Nullable String sourceChannel, @Nullable String destChannel,
            @Nullable String message);

    void onConnectionLost();

    void onConnectionStateChanged(int state, int reason);

    void onError(int errorCode);

    void onJoinSuccess(@Nullable String channel, int uid, int elapsed);

    void onJoinedChannel(@Nullable String channel, int uid, int elapsed);

    void onLastmileQuality(int quality);

    void onLeaveChannel(@Nullable String channel, int uid, int elapsed);

    void onLocalPublishFallbackToAudioOnly(boolean isFallback);

    void onLocalVideoStats(@NotNull KWAryaStats.KWAryaLocalVideoStats localVideoStats, boolean enabled);

    void onMediaEngineLoadSuccess();

    void onMediaEngineStartCallSuccess();

    /**
     * musicId and message may be null; position is a long, unlike the int positions in
     * onMusicStarted and onMusicStopped.
     */
    void onMusicEvent(@Nullable String musicId, int state, long position, int code, @Nullable String message, int type);

    void onMusicFinished();

    void onMusicInfoUpdated(@NotNull ChorusUser chorusUser);

    void onMusicStarted(int position);

    void onMusicStopped(int position);

    void onNetworkQuality(int uplinkQuality, int downlinkQuality);

    void onNetworkTypeChanged(int type);

    void onPlayerError(@NotNull String url, int what, int extra);

    void onPlayerStateChanged(int state);

    void onProgressUpdated(@NotNull ProgressStreamData progressStreamData);

    void onPublishStateChanged(@Nullable String streamId, boolean published, long elapsed);

    void onRejoin(@Nullable String channel, int uid, int elapsed);

    void onRemoteAudioStats(int uid, int quality);

    void onRequestToken();

    void onRoleSwitched(@NotNull IxreNixUserRole oldRole, @NotNull IxreNixUserRole newRole);

    void onRtcStats(int sendBitrate, int receiveBitrate, int sendLoss, int receiveLoss);

    void onScoreUpdated(@Nullable RtcStatsInfo rtcStatsInfo);

    void onSeekComplete(int position);

    void onSongChanged(@NotNull RemoteAudioStatsInfo remoteAudioStatsInfo);

    /**
     * speakers is never null and arrives with the total volume alongside.
     */
    void onSpeakersUpdated(@NotNull ArrayList<AudioVolumeInfo> speakers, int totalVolume);

    void onStreamMessage(@NotNull String message, int uid);

    void onTokenPrivilegeWillExpire(@Nullable String token);

    void onTranscodingUpdated();

    /**
     * liveUserInfo may be null even when uid is given.
     */
    void onUserInfoUpdated(int uid, @Nullable LiveUserInfo liveUserInfo);

    void onUserMuted(int uid, boolean muted);

    void onUserRoleChanged(@Nullable String userId, int uid, @NotNull IxreNixUserRole role);

    void onVolumeChanged(boolean enabled, float volume, int uid);

    void onVolumeIndication(int uid, int volume);

    void onWarning(int warningCode);
}
