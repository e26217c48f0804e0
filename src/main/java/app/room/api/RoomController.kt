/*
 * Maps room-style calls onto IxreNixListener as extension functions. Each one either passes its
 * arguments unchanged to a single relay or URL method of the listener, or does nothing. Every
 * status query other than isSongPlaying and isOnMic returns a literal false. The handler,
 * callback, user, role, progress, volume and silence calls have empty bodies, so they have no
 * effect and take no listener state.
 */
package app.room.api

import app.audio.AudioCallback2
import app.audio.RtcEventListener
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.data.constants.IxreNixUserRole

fun IxreNixListener.joinRoom(roomId: String?) { stopRelay(roomId) }

fun IxreNixListener.refreshRoom() { clearRelays() }

fun IxreNixListener.releaseRoom() { stopUrl() }

fun IxreNixListener.isReady(): Boolean = false

fun IxreNixListener.isConnected(): Boolean = false

/**
 * Returns isRelayPaused() as is, so true here means the relay reports itself paused.
 */
fun IxreNixListener.isSongPlaying(): Boolean = isRelayPaused()

fun IxreNixListener.isOnMic(): Boolean = isRelaying()

fun IxreNixListener.isMuted(): Boolean = false

fun IxreNixListener.isLocked(): Boolean = false

fun IxreNixListener.onEnter() {}

fun IxreNixListener.onExit() {}

fun IxreNixListener.notifyOwnerChanged(isOwner: Boolean, roomOwnerID: String) { setRoomOwner(isOwner, roomOwnerID) }

fun IxreNixListener.canSpeak(): Boolean = false

fun IxreNixListener.setUserRole(role: IxreNixUserRole) {}

fun IxreNixListener.kickUser(userId: String) {}

fun IxreNixListener.muteUser(userId: String) {}

/**
 * disableAudioCapture is nullable and is passed through unchanged, null included.
 */
fun IxreNixListener.setMicEnabled(enable: Boolean, disableAudioCapture: Boolean?) { setRelayEnabled(enable, disableAudioCapture) }

fun IxreNixListener.updateShadowUser(
    targetUserId: String,
    selfShadowUserId: String,
    targetRoomId: String,
    enable: Boolean
) { relayToUser(targetUserId, selfShadowUserId, targetRoomId, enable) }

fun IxreNixListener.stopRoomStream(sourceRoomId: String) { removeRelay(sourceRoomId) }

/**
 * The result is whatever buildMusicUrl builds from the same seven arguments; startMs, endMs and
 * writeFreq are not checked or converted here.
 */
fun IxreNixListener.buildMusicOrder(
    musicId: String?,
    musicInfo: MusicInfo,
    startMs: Int,
    endMs: Int,
    writeFreq: Int,
    autoPlay: Boolean,
    isOrigin: Boolean
): String = buildMusicUrl(musicId, musicInfo, startMs, endMs, writeFreq, autoPlay, isOrigin)

/**
 * Goes through switchRoomRelay, while relocateRoom below goes through addRoomRelay with the same
 * source and target pair.
 */
fun IxreNixListener.migrateToRoom(sourceRoomId: String, targetRoomId: String) {
    switchRoomRelay(sourceRoomId, targetRoomId)
}

fun IxreNixListener.relocateRoom(sourceRoomId: String, targetRoomId: String) {
    addRoomRelay(sourceRoomId, targetRoomId)
}

/**
 * The map and tid are handed to updateRelayConfig as given, nulls included.
 */
fun IxreNixListener.sendRoomMessage(data: Map<String, String?>?, tid: String?) {
    updateRelayConfig(data, tid)
}

fun IxreNixListener.addHandler(handler: RtcEventListener) {}

fun IxreNixListener.removeCallback(callback: AudioCallback2) {}

fun IxreNixListener.addCallback(callback: AudioCallback2) {}

fun IxreNixListener.updateProgress(data: ProgressStreamData) {}

fun IxreNixListener.setVolumeLevel(level: Int) {}

fun IxreNixListener.setSilenced(silent: Boolean) {}
