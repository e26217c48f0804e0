package ktv.audio;

import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole;
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetAudioStatus;
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetProgressStreamData;

import ktv.stats.AudioVolumeInfo;
import ktv.stats.LocalVideoStats;
import ktv.stats.RemoteAudioStats;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for RTC events in a duet KTV room. Integer arguments are raw codes with no names given
 * here.
 */
public interface RtcEventListener {
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;
    /**
     * TAG and Companion.NAME hold the same string, so change them together.
     */
    @NotNull
    public static final String TAG = "RtcEventCallback";

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String NAME = "RtcEventCallback";
    }

    void onAudioRouteChanged(int i);

    void onAudioStatusChanged(@NotNull DuetAudioStatus duetAudioStatus, int i);

    void onAudioVolumeIndication(@NotNull ArrayList<AudioVolumeInfo> arrayList, int i);

    /**
     * Only the int argument is guaranteed. Any of the three strings may be null.
     */
    void onChannelMediaRelayEvent(int i, @Nullable String str, @Nullable String str2, @Nullable String str3);

    void onConnectionLost();

    void onConnectionStateChanged(int i, int i2);

    void onError(int i);

    void onJoinChannelSuccess(@Nullable String str, int i, int i2);

    void onLastmileQuality(int i);

    void onLocalPublishFallbackToAudioOnly(boolean z);

    void onLocalStreamState(@Nullable String str, int i, int i2);

    void onLocalVideoStats(@Nullable LocalVideoStats stats);

    void onMediaEngineLoadSuccess();

    void onMediaEngineStartCallSuccess();

    void onMediaStateChanged(int i, int i2, int i3, int i4, int i5);

    void onNetworkTypeChanged(int i);

    void onPlayerStateChanged(@NotNull RemoteAudioStats stats);

    void onProgressUpdate(@NotNull DuetProgressStreamData duetProgressStreamData);

    void onRejoinChannelSuccess(@Nullable String str, int i, int i2);

    void onRejoinNeeded();

    void onRemoteSubscribeFallback(int i);

    void onRemoteVideoStateChanged(int i, int i2);

    void onRequestToken();

    void onRoleChanged(@NotNull IxreNixUserRole ixreNixUserRole, @NotNull IxreNixUserRole ixreNixUserRole2);

    void onRtcStatsUpdate(int i, int i2, int i3, int i4);

    void onStreamInjected(int i);

    void onStreamMessage(@NotNull String str, int i);

    void onStreamPublished(@NotNull String str, int i, int i2);

    void onTokenExpired(int i);

    void onTokenPrivilegeWillExpire(@Nullable String str);

    void onTranscodingUpdated();

    void onUserJoined(@NotNull String str, long j, int i);

    void onUserMuteAudio(int i, boolean z);

    void onUserOffline(int i, int i2);

    void onWarning(int i);
}
