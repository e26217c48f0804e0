/*
 * Receives RTC events for a duet KTV player; AudioMixingPlayer adds instances with addRtcListener,
 * drops them with removeRtcListener and lists them through getListeners. The nested Companion only
 * carries a name constant.
 */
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
 * here. Every callback does nothing unless overridden, so a listener overrides only the events it
 * handles.
 */
public interface RtcEventListener {
    /**
     * COMPANION and Companion.INSTANCE refer to the same single object, so either one reaches
     * NAME.
     */
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;
    /**
     * TAG and Companion.NAME hold the same text, so a change to one leaves the other as it was.
     */
    @NotNull
    public static final String TAG = "RtcEventCallback";

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();
        @NotNull
        public static final String NAME = "RtcEventCallback";
    }

    default void onAudioRouteChanged(int i) {
    }

    /**
     * Delivers a non-null status object together with an int code.
     */
    default void onAudioStatusChanged(@NotNull DuetAudioStatus duetAudioStatus, int i) {
    }

    default void onAudioVolumeIndication(@NotNull ArrayList<AudioVolumeInfo> arrayList, int i) {
    }

    default void onChannelMediaRelayEvent(int i, @Nullable String str, @Nullable String str2, @Nullable String str3) {
    }

    default void onConnectionLost() {
    }

    default void onConnectionStateChanged(int i, int i2) {
    }

    default void onError(int i) {
    }

    /**
     * Join and rejoin share one shape: a nullable string and two ints.
     */
    default void onJoinChannelSuccess(@Nullable String str, int i, int i2) {
    }

    default void onLastmileQuality(int i) {
    }

    default void onLocalPublishFallbackToAudioOnly(boolean z) {
    }

    default void onLocalStreamState(@Nullable String str, int i, int i2) {
    }

    default void onLocalVideoStats(@Nullable LocalVideoStats stats) {
    }

    default void onMediaEngineLoadSuccess() {
    }

    default void onMediaEngineStartCallSuccess() {
    }

    default void onMediaStateChanged(int i, int i2, int i3, int i4, int i5) {
    }

    default void onNetworkTypeChanged(int i) {
    }

    default void onPlayerStateChanged(@NotNull RemoteAudioStats stats) {
    }

    /**
     * Delivers the DuetProgressStreamData type that AudioMixingPlayer.updateProgress accepts.
     */
    default void onProgressUpdate(@NotNull DuetProgressStreamData duetProgressStreamData) {
    }

    default void onRejoinChannelSuccess(@Nullable String str, int i, int i2) {
    }

    default void onRejoinNeeded() {
    }

    default void onRemoteSubscribeFallback(int i) {
    }

    default void onRemoteVideoStateChanged(int i, int i2) {
    }

    /**
     * Together with onTokenExpired and onTokenPrivilegeWillExpire, this forms the token callbacks;
     * AudioMixingPlayer.renewToken is the method that accepts a new token string.
     */
    default void onRequestToken() {
    }

    /**
     * Takes two non-null IxreNixUserRole values, the same type that setRole and joinRoom use on
     * AudioMixingPlayer.
     */
    default void onRoleChanged(@NotNull IxreNixUserRole ixreNixUserRole, @NotNull IxreNixUserRole ixreNixUserRole2) {
    }

    default void onRtcStatsUpdate(int i, int i2, int i3, int i4) {
    }

    default void onStreamInjected(int i) {
    }

    default void onStreamMessage(@NotNull String str, int i) {
    }

    default void onStreamPublished(@NotNull String str, int i, int i2) {
    }

    default void onTokenExpired(int i) {
    }

    default void onTokenPrivilegeWillExpire(@Nullable String str) {
    }

    default void onTranscodingUpdated() {
    }

    /**
     * Starts with a non-null String and a long, while onUserMuteAudio and onUserOffline start with
     * an int.
     */
    default void onUserJoined(@NotNull String str, long j, int i) {
    }

    default void onUserMuteAudio(int i, boolean z) {
    }

    default void onUserOffline(int i, int i2) {
    }

    default void onWarning(int i) {
    }
}
