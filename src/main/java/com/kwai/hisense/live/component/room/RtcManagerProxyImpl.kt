/*
 * Forwards the calls of the IAudioComponent interface to one of two IxreNixController instances
 * held by the given IxreNixSource: roomState or roomBridge. Most methods go through
 * currentRtcManager, which picks the target again on every call from the room mode and the join
 * state. Because of that, consecutive calls can reach different instances once either of those
 * changes. A few media-push methods skip that choice and always use roomState. When the chosen
 * instance is null, commands do nothing and queries return fixed defaults such as false, -1, 0, an
 * empty string, an empty list or RtcType.UNKNOWN.
 */
package com.kwai.hisense.live.component.room

import android.graphics.Bitmap
import app.audio.AudioCallback2
import app.audio.IxreNixController
import app.audio.RtcEventListener
import audio.stats.ChorusSegment
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.controller.model.ProgressStreamData
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.video.krtc.rtcengine.RtcEngineVideoFrame
import ktv.room.logging.IxreNixLogger
import app.arya.model.AryaMediaRelayInfo
import app.zennorio.rtc.RtcPublisher
import app.room.api.IxreNixListener as IAudioComponent
import app.ktv.room2.IxreNixSource
import java.nio.ByteBuffer

class RtcManagerProxyImpl(@JvmField val rtcInstanceManager: IxreNixSource) : IAudioComponent {

    // In cloud game mode, once joined, calls go to the room state instance; otherwise to the bridge.
    val currentRtcManager: IxreNixController?
        get() = if (RoomModeChecker.isZennoRioMode() && IxreNixManager.getInstance().isJoined) {
            // The getter has no backing field, so both checks rerun on every access, and && means
            // isJoined is read only in ZennoRio mode. Example: in ZennoRio mode before joining
            // this yields roomBridge, and after joining it yields roomState.
            rtcInstanceManager.roomState
        } else {
            // Outside ZennoRio mode this branch is taken whatever the join state is. The chosen
            // property may itself be null, which turns every forwarding method below into a no-op
            // or a default return.
            rtcInstanceManager.roomBridge
        }

    override fun addListener(handler: RtcEventListener) {
        // The log line is written before the null check, so it appears even when no target exists
        // and the listener is dropped.
        IxreNixLogger.logText("RtcManagerProxyImpl addCallback handler:${handler::class.java.name}")
        currentRtcManager?.addListener(handler)
    }

    override fun sendCoverBitmap(bitmap: Bitmap) {
        // Cover, stream URL2, the stream's audio frames, encoded and video frames and stream index
        // always go to the room state. This holds whatever the mode or join state is, and the call is
        // silently dropped when the room state is null.
        rtcInstanceManager.roomState?.sendCoverBitmap(bitmap)
    }

    override fun setStreamUrl2(aryaConfig: String) {
        rtcInstanceManager.roomState?.setStreamUrl2(aryaConfig)
    }

    override fun setVolume(volume: Int) {
        currentRtcManager?.setVolume(volume)
    }

    override fun setStreamUrl(streamUrl: String?) {
        currentRtcManager?.setStreamUrl(streamUrl)
    }

    override fun setRole(role: IxreNixUserRole) {
        currentRtcManager?.setRole(role)
    }

    override fun resetState() {
        currentRtcManager?.resetState()
    }

    override fun startAudio() {
        currentRtcManager?.startAudio()
    }

    override fun seekTo(position: Int) {
        currentRtcManager?.seekTo(position)
    }

    override fun reportProgress(data: ProgressStreamData) {
        currentRtcManager?.reportProgress(data)
    }

    /**
     * True only while the target picked at this moment is non-null, so the answer can change
     * between calls as the mode or join state changes.
     */
    fun isReadyForStart(): Boolean {
        return currentRtcManager != null
    }

    override fun getCurrentMusic(): MusicInfo? {
        return currentRtcManager?.getCurrentMusic()
    }

    override fun setSpeakerphone(useSpeaker: Boolean, isAac: Boolean?) {
        currentRtcManager?.setSpeakerphone(useSpeaker, isAac)
    }

    override fun getRtcType(): RtcType {
        // UNKNOWN stands in for the type when there is no target, so callers need not handle null.
        return currentRtcManager?.getRtcType() ?: RtcType.UNKNOWN
    }

    override fun setPlaybackVolume(volume: Int) {
        currentRtcManager?.setPlaybackVolume(volume)
    }

    override fun reset() {
        currentRtcManager?.reset()
    }

    override fun pause() {
        currentRtcManager?.pause()
    }

    override fun isPlaying(): Boolean {
        // A missing target reads as not playing, the same as a stopped player.
        return currentRtcManager?.isPlaying() ?: false
    }

    override fun getProgress(): Int {
        // -1 marks that no target answered, which keeps it apart from a real position of 0.
        // getDuration, getCurrentPosition and getPlayVolume use the same value.
        return currentRtcManager?.getProgress() ?: -1
    }

    override fun getDuration(): Int {
        return currentRtcManager?.getDuration() ?: -1
    }

    override fun setAccompanying(isSingle: Boolean) {
        currentRtcManager?.setAccompanying(isSingle)
    }

    override fun isAccompanimentOn(): Boolean {
        return currentRtcManager?.isAccompanimentOn() ?: false
    }

    override fun setAudioMixingPitch(pitch: Int): Int {
        // Returns -1 without applying any pitch when there is no target. Otherwise the target's
        // own return value passes through unchanged.
        return currentRtcManager?.setAudioMixingPitch(pitch) ?: -1
    }

    override fun playEffect(effectId: Int, path: String?, canSeek: Boolean) {
        currentRtcManager?.playEffect(effectId, path, canSeek)
    }

    override fun publishStream(
        targetUserId: String,
        selfShadowUserId: String,
        targetRoomId: String,
        isChorus: Boolean
    ) {
        currentRtcManager?.publishStream(targetUserId, selfShadowUserId, targetRoomId, isChorus)
    }

    override fun setRtmpUrl(rtmpUrl: String?, decryptRtmpUrl: String?) {
        currentRtcManager?.setRtmpUrl(rtmpUrl, decryptRtmpUrl)
    }

    override fun setRecording(recording: Boolean) {
        currentRtcManager?.setRecording(recording)
    }

    override fun isRecording(): Boolean {
        return currentRtcManager?.isRecording() ?: false
    }

    override fun enableLocalAudio(enable: Boolean) {
        currentRtcManager?.enableLocalAudio(enable)
    }

    override fun removeListener(handler: RtcEventListener) {
        // Removal reaches whichever instance is current now. If the routing switched since
        // addListener, this can be a different instance from the one that received the handler.
        currentRtcManager?.removeListener(handler)
    }

    override fun getListeners(): MutableList<RtcEventListener> {
        // With no target this is a new empty list each time, so adding to it registers nothing
        // anywhere.
        return currentRtcManager?.getListeners() ?: mutableListOf()
    }

    override fun setUserInfo(sourceRoomId: String, targetRoomId: String) {
        currentRtcManager?.setUserInfo(sourceRoomId, targetRoomId)
    }

    override fun setUserState(sourceRoomId: String, targetRoomId: String) {
        currentRtcManager?.setUserState(sourceRoomId, targetRoomId)
    }

    override fun cleanupRoom() {
        currentRtcManager?.cleanupRoom()
    }

    override fun setMusicList(mediaRelayInfoList: MutableList<AryaMediaRelayInfo>) {
        currentRtcManager?.setMusicList(mediaRelayInfoList)
    }

    override fun setLyricUrl(url: String) {
        currentRtcManager?.setLyricUrl(url)
    }

    override fun setAudioScenario(scene: Int) {
        currentRtcManager?.setAudioScenario(scene)
    }

    override fun getLyrics(): RtcPublisher? {
        return currentRtcManager?.getLyrics()
    }

    override fun setMusicState(state: Int) {
        currentRtcManager?.setMusicState(state)
    }

    override fun isLocalMuted(): Boolean {
        return currentRtcManager?.isLocalMuted() ?: false
    }

    override fun pushAudioFrame(
        buffer: ByteArray?,
        sampleRate: Int,
        channelCount: Int,
        bytesPerSample: Int,
        timestamp: Long
    ) {
        // Unlike the eight-argument pushAudioFrame further down, this overload follows
        // currentRtcManager and can therefore reach roomBridge.
        currentRtcManager?.pushAudioFrame(buffer, sampleRate, channelCount, bytesPerSample, timestamp)
    }

    override fun getCurrentPosition(): Int {
        return currentRtcManager?.getCurrentPosition() ?: -1
    }

    override fun release() {
        currentRtcManager?.release()
    }

    override fun enableEarback() {
        currentRtcManager?.enableEarback()
    }

    override fun setMicMute(isMicMute: Boolean) {
        currentRtcManager?.setMicMute(isMicMute)
    }

    override fun getMicVolume(): Int {
        // Falls back to 0, whereas getVoiceVolume falls back to -1, so a 0 here cannot be told
        // apart from a missing target.
        return currentRtcManager?.getMicVolume() ?: 0
    }

    override fun pushEncodedFrame(
        combinedBuffer: ByteBuffer,
        size: Int,
        width: Int,
        height: Int,
        format: Int,
        timestamp: Long
    ) {
        // Encoded frames ignore the mode and join state and are dropped when roomState is null.
        rtcInstanceManager.roomState?.pushEncodedFrame(
            combinedBuffer,
            size,
            width,
            height,
            format,
            timestamp
        )
    }

    override fun getVoiceVolume(): Int {
        return currentRtcManager?.getVoiceVolume() ?: -1
    }

    override fun isEchoCancelEnabled(): Boolean {
        return currentRtcManager?.isEchoCancelEnabled() ?: false
    }

    override fun disconnect() {
        currentRtcManager?.disconnect()
    }

    override fun pushVideoFrame(rtcEngineVideoFrame: RtcEngineVideoFrame) {
        rtcInstanceManager.roomState?.pushVideoFrame(rtcEngineVideoFrame)
    }

    override fun setPlayPosition(position: Int) {
        currentRtcManager?.setPlayPosition(position)
    }

    override fun startRecord() {
        currentRtcManager?.startRecord()
    }

    override fun startSong(
        musicInfo: MusicInfo,
        seekPosition: Int,
        playVolume: Int,
        songVolume: Int,
        isAccompaniment: Boolean
    ): Int {
        // -1 is returned without starting anything when no target exists. Otherwise the target's
        // own result code is passed through.
        return currentRtcManager?.startSong(musicInfo, seekPosition, playVolume, songVolume, isAccompaniment) ?: -1
    }

    override fun buildMusicUrl(
        roomId: String?,
        musicInfo: MusicInfo,
        seekPosition: Int,
        playVolume: Int,
        songVolume: Int,
        isAccompaniment: Boolean,
        isChorus: Boolean
    ): String {
        // An empty string means no target was available to build the URL.
        return currentRtcManager?.buildMusicUrl(roomId, musicInfo, seekPosition, playVolume, songVolume, isAccompaniment, isChorus) ?: ""
    }

    override fun isPublishing(): Boolean {
        return currentRtcManager?.isPublishing() ?: false
    }

    override fun joinChannel(
        singalMessage: String,
        channelName: String,
        role: IxreNixUserRole
    ): Int {
        // The target is chosen for this call only. Once the join state changes, later calls
        // re-evaluate and may go to the other instance.
        return currentRtcManager?.joinChannel(singalMessage, channelName, role) ?: -1
    }

    override fun updateStats(stats: MutableMap<String, Long>?, eventType: String?) {
        currentRtcManager?.updateStats(stats, eventType)
    }

    override fun isInChannel(): Boolean {
        return currentRtcManager?.isInChannel() ?: false
    }

    override fun isInRoom(): Boolean {
        return currentRtcManager?.isInRoom() ?: false
    }

    override fun joinRoom() {
        currentRtcManager?.joinRoom()
    }

    override fun isConnected(): Boolean {
        return currentRtcManager?.isConnected() ?: false
    }

    override fun isPaused(): Boolean {
        return currentRtcManager?.isPaused() ?: false
    }

    override fun setAudioProfile(profile: Int) {
        currentRtcManager?.setAudioProfile(profile)
    }

    override fun setToken(token: String) {
        currentRtcManager?.setToken(token)
    }

    override fun addAudioCallback(callback: AudioCallback2) {
        // Same routing as addListener: the callback is registered only on the instance current at
        // this moment.
        currentRtcManager?.addAudioCallback(callback)
    }

    override fun removeAudioCallback(callback: AudioCallback2) {
        // As with removeListener, this may reach a different instance than the one
        // addAudioCallback used.
        currentRtcManager?.removeAudioCallback(callback)
    }

    override fun resume() {
        currentRtcManager?.resume()
    }

    override fun stop() {
        currentRtcManager?.stop()
    }

    override fun leave() {
        currentRtcManager?.leave()
    }

    override fun isMuted(): Boolean {
        return currentRtcManager?.isMuted() ?: false
    }

    override fun getPlaylist(): ArrayList<out ChorusSegment> {
        // With no target, a new empty ArrayList is returned rather than null.
        return currentRtcManager?.getPlaylist() ?: arrayListOf()
    }

    override fun destroy() {
        // Equivalent to a safe call: destroy runs only when a target exists, and nothing happens
        // otherwise.
        currentRtcManager?.let {
            it.destroy()
        }
    }

    override fun setRoomName(sourceRoomId: String) {
        currentRtcManager?.setRoomName(sourceRoomId)
    }

    override fun getPlayVolume(): Int {
        return currentRtcManager?.getPlayVolume() ?: -1
    }

    override fun getStreamIndex(rtmpPushUrl: String): Int {
        // Reads from roomState regardless of routing and returns -1 when roomState is null.
        return rtcInstanceManager.roomState?.getStreamIndex(rtmpPushUrl) ?: -1
    }

    override fun selectMusic(ixreNixMusic: String?) {
        currentRtcManager?.selectMusic(ixreNixMusic)
    }

    override fun setEarMonitor(enabled: Boolean) {
        currentRtcManager?.setEarMonitor(enabled)
    }

    override fun isSpeakerOn(): Boolean {
        return currentRtcManager?.isSpeakerOn() ?: false
    }

    override fun setVolumeLevel(volume: Int) {
        currentRtcManager?.setVolumeLevel(volume)
    }

    override fun setSongStatus(status: Boolean, roomOwnerID: String) {
        currentRtcManager?.setSongStatus(status, roomOwnerID)
    }

    override fun pushAudioFrame(
        data: ByteArray,
        length: Int,
        sampleRate: Int,
        channelCount: Int,
        mute: Boolean,
        isLocal: Boolean,
        isMix: Boolean,
        timestamp: Long
    ) {
        // This overload always uses roomState, so frames pushed here and through the five-argument
        // overload can reach different instances.
        rtcInstanceManager.roomState?.pushAudioFrame(data, length, sampleRate, channelCount, mute, isLocal, isMix, timestamp)
    }

    override fun setChannelName(channelName: String) {
        currentRtcManager?.setChannelName(channelName)
    }

    override fun setChannelParams(key: String, value: String) {
        currentRtcManager?.setChannelParams(key, value)
    }

    override fun setRoomToken(token: String) {
        currentRtcManager?.setRoomToken(token)
    }

    override fun setVideoParams(key: String, value: String) {
        currentRtcManager?.setVideoParams(key, value)
    }

    override fun playMusic(musicId: Int, path: String?, loop: Boolean) {
        currentRtcManager?.playMusic(musicId, path, loop)
    }

    override fun setMicMuted(muted: Boolean) {
        currentRtcManager?.setMicMuted(muted)
    }

    override fun stopRelay(roomId: String?) {
        currentRtcManager?.stopRelay(roomId)
    }

    override fun relayToUser(targetUserId: String, selfShadowUserId: String, targetRoomId: String, targetCloseSelfVoice: Boolean) {
        // Relay commands follow the current target, like the mute and resume methods below, and
        // are dropped silently when there is none.
        currentRtcManager?.relayToUser(targetUserId, selfShadowUserId, targetRoomId, targetCloseSelfVoice)
    }

    override fun muteTargetRoomAudio(roomId: String?, targetRoomId: String?) {
        currentRtcManager?.muteTargetRoomAudio(roomId, targetRoomId)
    }

    override fun resumeTargetRoomAudio(roomId: String?, targetRoomId: String?) {
        currentRtcManager?.resumeTargetRoomAudio(roomId, targetRoomId)
    }

    override fun muteRelayRoomAudio(roomId: String?, relayRoomId: String?) {
        currentRtcManager?.muteRelayRoomAudio(roomId, relayRoomId)
    }

    override fun resumeRelayRoomAudio(roomId: String?, relayRoomId: String?) {
        currentRtcManager?.resumeRelayRoomAudio(roomId, relayRoomId)
    }
}
