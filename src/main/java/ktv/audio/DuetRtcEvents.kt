/*
 * Supplies no-op extension functions on DuetRtcEvents for duet room, audio, playback, streaming
 * and lifecycle callbacks, so callers can invoke any of them on any receiver without effect. Each
 * body is empty: every argument is ignored and the call returns Unit. Because these are
 * extensions, they are resolved statically on the declared receiver type. A member of
 * DuetRtcEvents with the same signature takes precedence over them, and subclasses cannot override
 * them.
 */
package ktv.audio

import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetAudioStatus
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetProgressStreamData
import ktv.stats.CanvasReadyEvent
import ktv.stats.RemoteAudioStats
import java.util.ArrayList

// Empty default implementations of the duet RTC callbacks.
fun DuetRtcEvents.onDuetEvent(event: CanvasReadyEvent?) {}

/**
 * uid is a nullable String here, whereas onVideoSizeChanged and onNetworkQualityChanged identify
 * users by Int.
 */
fun DuetRtcEvents.onUserJoined(uid: String?, elapsed: Int, userRole: Int) {}

fun DuetRtcEvents.onUserLeft(uid: String?, reason: Int, userRole: Int) {}

fun DuetRtcEvents.onVideoSizeChanged(uid: Int, width: Int, height: Int, elapsed: Int, rotation: Int) {}

fun DuetRtcEvents.onWarning(warn: String?) {}

fun DuetRtcEvents.onConnectionLost() {}

fun DuetRtcEvents.onNetworkQualityChanged(userId: Int, quality: Int) {}

/**
 * muted is passed as an Int rather than a Boolean, unlike isMute in onMuteChanged.
 */
fun DuetRtcEvents.onUserMuteAudio(uid: String, muted: Int) {}

fun DuetRtcEvents.onAudioVolumeIndication(totalVolume: Int) {}

fun DuetRtcEvents.onJoinRoomResult(code: Int) {}

fun DuetRtcEvents.onLeaveRoomResult(code: Int) {}

fun DuetRtcEvents.onDuetAudioStatusChanged(status: DuetAudioStatus, position: Int) {}

fun DuetRtcEvents.onSpeakingUsersChanged(speakers: ArrayList<AudioSpeakerInfo>, totalVolume: Int) {}

fun DuetRtcEvents.onSeatInfoChanged(seatId: Int, micStatus: String?, micVolume: String?, userId: String?) {}

fun DuetRtcEvents.onUserRoleChanged(oldRole: IxreNixUserRole, newRole: IxreNixUserRole) {}

fun DuetRtcEvents.onRoomClosed() {}

fun DuetRtcEvents.onPitchChanged(pitch: Int, spectrumData: Int) {}

fun DuetRtcEvents.onMicStatusChanged(totalVolume: Int) {}

fun DuetRtcEvents.onSpeakerStatusChanged(totalRemoteVolume: Int) {}

fun DuetRtcEvents.onPublishSuccess(channel: String, time: Long, errorCode: Int) {}

fun DuetRtcEvents.onRetry(count: Int) {}

fun DuetRtcEvents.onStart() {}

fun DuetRtcEvents.onAccompanimentProgress(progress: Int, duration: Int) {}

fun DuetRtcEvents.onPlaybackStateChanged(stateCode: Int) {}

fun DuetRtcEvents.onMuteChanged(isMute: Boolean) {}

fun DuetRtcEvents.onStop() {}

fun DuetRtcEvents.onResume() {}

fun DuetRtcEvents.onRemoteVideoStateChanged(uid: String, state: Int, reason: Int) {}

fun DuetRtcEvents.onAudioRecordingState(state: Int) {}

fun DuetRtcEvents.onProgressUpdate(data: DuetProgressStreamData) {}

fun DuetRtcEvents.onStreamPublished(url: String?, reason: Int, streamState: Int) {}

fun DuetRtcEvents.onStreamStats(encodeFactor: Int, timestamp: Int, framerate: Int, videoBitrate: Int) {}

fun DuetRtcEvents.onRtcStats(stats: RemoteAudioStats) {}

fun DuetRtcEvents.onRecordingVolumeChanged(recordingVolume: Int, enabled: Boolean) {}

/**
 * Like onStop and onRoomClosed, this releases nothing, so any cleanup has to happen in the caller.
 */
fun DuetRtcEvents.onDestroy() {}
