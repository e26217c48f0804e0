/*
 * Supplies empty default handlers for RtcEventListener callbacks, covering connection and channel
 * events, speakers and volume, BGM playback, audio and video stats, network changes and role
 * changes. Each function takes the listener first, followed by the event's values, and has an
 * empty body. Calling one leaves the listener and all its arguments untouched. None of them
 * returns a value, so a caller cannot tell from the call whether anything reacted to the event.
 */
package app.audio

import audio.stats.ChorusUser
import audio.stats.RemoteAudioStatsInfo
import audio.stats.RtcStatsInfo
import com.kwai.hisense.live.component.controller.model.AudioStatus
import com.kwai.hisense.live.component.controller.model.LiveUserInfo
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.video.krtc.KWAryaStats
import com.kwai.video.krtc.rtcengine.RtcEngine

object RtcEventDefaults {

    fun onReconnecting(listener: RtcEventListener) {
    }

    /**
     * The speakers list is neither read nor cleared, so the caller keeps it unchanged and may
     * reuse it after the call.
     */
    fun onSpeakersChanged(listener: RtcEventListener, speakers: ArrayList<Pair<String, Int>>, total: Int) {
    }

    fun onMediaRelayEvent(listener: RtcEventListener, event: Int, source: String?, target: String?, reason: String?) {
    }

    fun onWarning(listener: RtcEventListener, warning: String?) {
    }

    /**
     * None of the quality, mic or speaker values is range-checked; any Int is accepted.
     */
    fun onNetworkQuality(listener: RtcEventListener, uid: Int, txQuality: Int, rxQuality: Int, mic: Int, speaker: Int) {
    }

    fun onStartAudio(listener: RtcEventListener) {
    }

    /**
     * permission is a Long while the other numeric values are Int, and none of them is checked
     * against a range.
     */
    fun onStreamEvent(listener: RtcEventListener, roomId: String?, type: Int, permission: Long, subscribe: Int, publish: String?, pull: Int) {
    }

    fun onUserInfoUpdate(listener: RtcEventListener, uid: Int, userInfo: LiveUserInfo?) {
    }

    fun onSpeakingVolume(listener: RtcEventListener, uid: Int, volume: Int) {
    }

    /**
     * Here uid is a String, unlike the Int uid in onSpeakingVolume, so callers must pass the type
     * each callback declares.
     */
    fun onUserStateChanged(listener: RtcEventListener, uid: String, state: Int) {
    }

    fun onRoleChanged(listener: RtcEventListener, role: Int) {
    }

    fun onVolumeIndication(listener: RtcEventListener, isLocal: Boolean, volume: Float, totalSize: Int) {
    }

    fun onLocalStats(listener: RtcEventListener, tx: Int, rx: Int, latency: Int, quality: Int) {
    }

    fun onRemoteStats(listener: RtcEventListener, stats: RemoteAudioStatsInfo) {
    }

    fun onAudioMuted(listener: RtcEventListener, totalSize: Int, muted: Boolean) {
    }

    fun onJoinedChannel(listener: RtcEventListener) {
    }

    fun onAudioDeviceChanged(listener: RtcEventListener, deviceId: RtcStatsInfo?) {
    }

    fun onBgmPlayStarted(listener: RtcEventListener, path: String?, diff: Int, delay: Int) {
    }

    fun onBgmPlayFinished(listener: RtcEventListener, path: String?, diff: Int, total: Int) {
    }

    /**
     * This uid is also a String, while onJoinSuccess and onNetworkQuality take an Int uid.
     */
    fun onUserJoined(listener: RtcEventListener, uid: String, latency: Int, deviceId: Int) {
    }

    fun onUserOffline(listener: RtcEventListener, totalSize: Int) {
    }

    fun onProgressStream(listener: RtcEventListener, data: ProgressStreamData) {
    }

    fun onError(listener: RtcEventListener, totalSize: Int) {
    }

    fun onLeaveChannel(listener: RtcEventListener, totalSize: Int) {
    }

    fun onBgmStateChanged(listener: RtcEventListener, path: String?, diff: Int, state: Int) {
    }

    /**
     * A non-zero error follows the same empty path as zero, and channel and uid are not used.
     */
    fun onJoinSuccess(listener: RtcEventListener, channel: String?, uid: Int, error: Int) {
    }

    fun onAudioStatus(listener: RtcEventListener, status: AudioStatus, totalSize: Int) {
    }

    fun onCountdown(listener: RtcEventListener) {
    }

    fun onAudioLevel(listener: RtcEventListener, speaking: Int) {
    }

    /**
     * This uid is a Long, unlike the Int and String uids of the other callbacks.
     */
    fun onChannelMessage(listener: RtcEventListener, channel: String, uid: Long, size: Int) {
    }

    fun onMicStatus(listener: RtcEventListener, totalSize: Int) {
    }

    fun onSeatChanged(listener: RtcEventListener, totalSize: Int) {
    }

    fun onSpeakerStatus(listener: RtcEventListener, totalSize: Int) {
    }

    fun onPlayoutState(listener: RtcEventListener, reason: Int) {
    }

    fun onStreamPublished(listener: RtcEventListener, url: String?, success: Boolean, time: Long) {
    }

    fun onPublishState(listener: RtcEventListener, publishing: Boolean) {
    }

    /**
     * infos may be null or empty; no element is read, so either is accepted.
     */
    fun onBgmProgressDiff(listener: RtcEventListener, path: String?, infos: Array<RtcEngine.LocalRemoteBgmProgressDiffInfo>?) {
    }

    /**
     * stats is non-nullable, so a caller holding a nullable stats value must check it before
     * calling.
     */
    fun onLocalVideoStatsChanged(listener: RtcEventListener, stats: KWAryaStats.KWAryaLocalVideoStats, mask: Boolean) {
    }

    fun onStatsReset(listener: RtcEventListener) {
    }

    fun onLocalVideoStats(listener: RtcEventListener, stats: ChorusUser) {
    }

    fun onFrameRate(listener: RtcEventListener, frameRate: Int, totalSize: Int) {
    }

    fun onBitrate(listener: RtcEventListener, bitrate: Int, totalSize: Int) {
    }

    fun onRejoin(listener: RtcEventListener) {
    }

    fun onNetworkChanged(listener: RtcEventListener, networkType: Int, isConnected: Int) {
    }

    /**
     * role is a nullable String, and currentRole is a IxreNixUserRole; neither is compared or
     * stored.
     */
    fun onUserRoleChanged(listener: RtcEventListener, role: String?, userId: Int, currentRole: IxreNixUserRole) {
    }

    /**
     * Both roles are non-null, and equal old and new roles are not filtered out.
     */
    fun onRoleSwitched(listener: RtcEventListener, oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {
    }
}
