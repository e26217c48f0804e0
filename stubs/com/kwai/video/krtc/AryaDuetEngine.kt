/*
 * Stand-in for the Arya RTC engine as a duet room drives it (ktv.audio.AudioMixingPlayer). The native
 * engine is not in src/main/java, is served by no registry and is not rebuilt: this one keeps the
 * channel, role, mute and playback state the room reads back, and answers a join at once with the
 * join callbacks, so the room's own code runs. No audio is captured, mixed or sent.
 */
package com.kwai.video.krtc

import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole
import com.zalmevik.features.ktv.duet.component.rtc.model.DuetProgressStreamData
import com.zalmevik.framework.common.model.music.MusicInfo
import ktv.audio.AudioEventListener
import ktv.audio.AudioMixingPlayer
import ktv.audio.RtcEventListener
import ktv.stats.NamedCount
import java.util.concurrent.CopyOnWriteArrayList

class AryaDuetEngine : AudioMixingPlayer {
    private val rtcListeners = CopyOnWriteArrayList<RtcEventListener>()
    private val audioListeners = CopyOnWriteArrayList<AudioEventListener>()
    private var channel: String? = null
    private var token = ""
    private var role = IxreNixUserRole.GUEST
    private var initialized = false
    private var muted = false
    private var paused = false
    private var playing = false
    private var started = false
    private var music: MusicInfo? = null
    private var position = 0
    private var progress = 0
    private var source = ""
    private var lyricsUrl: String? = null

    val channelName: String? get() = channel
    val currentToken: String get() = token
    val currentRole: IxreNixUserRole get() = role

    override fun addAudioListener(listener: AudioEventListener) { audioListeners.addIfAbsent(listener) }
    override fun removeAudioListener(listener: AudioEventListener) { audioListeners.remove(listener) }
    override fun addRtcListener(listener: RtcEventListener) { rtcListeners.addIfAbsent(listener) }
    override fun removeRtcListener(listener: RtcEventListener) { rtcListeners.remove(listener) }
    override fun getListeners(): List<RtcEventListener> = rtcListeners

    override fun joinRoom(token: String, channel: String, role: IxreNixUserRole): Int {
        this.token = token
        this.channel = channel
        this.role = role
        rtcListeners.forEach {
            it.onJoinChannelSuccess(channel, 0, 0)
            it.onUserJoined(channel, 0L, 0)
        }
        return 0
    }

    override fun renewToken(token: String) { this.token = token }
    override fun finish() { channel = null; stop() }
    override fun prepare() { initialized = true }
    override fun release() { finish(); initialized = false; rtcListeners.clear(); audioListeners.clear() }
    override fun reset() { stop(); music = null; position = 0; progress = 0 }
    override fun setRole(role: IxreNixUserRole) { this.role = role }
    override fun setMuted(z: Boolean) { muted = z }
    override fun unmute() { muted = false }
    override fun isMutedState(): Boolean = muted
    override fun isInitialized(): Boolean = initialized

    override fun preparePlaying(music: MusicInfo, position: Int, volume: Int, speed: Int, isPreload: String): Int {
        this.music = music; this.position = position; return 0
    }
    override fun startPlaying(music: MusicInfo, pitch: Int, position: Int, groups: Int, volume: String): Int {
        this.music = music; this.position = position; playing = true; started = true; paused = false; return 0
    }
    override fun start() { started = true; playing = true; paused = false }
    override fun stop() { playing = false; started = false; paused = false }
    override fun pause() { paused = true; playing = false }
    override fun resume() { if (started) { paused = false; playing = true } }
    override fun skip() { stop() }
    override fun seekTo(i: Int) { position = i }
    override fun setPaused(isPaused: Boolean) { if (isPaused) pause() else resume() }
    override fun setPlayingState(isPlaying: Boolean, isOriginal: Boolean?) { playing = isPlaying }
    override fun setProgress(i: Int) { progress = i }
    override fun updateProgress(duetProgressStreamData: DuetProgressStreamData) {}
    override fun getProgress(): Int = progress
    override fun getCurrentPosition(): Int = position
    override fun getBufferedPosition(): Int = position
    override fun getDuration(): Int = 0
    override fun getState(): Int = if (playing) 1 else 0
    override fun getCurrentMusic(): MusicInfo? = music
    override fun getUsers(): ArrayList<out NamedCount> = ArrayList()
    override fun isBuffering(): Boolean = false
    override fun isLoaded(): Boolean = music != null
    override fun isPaused(): Boolean = paused
    override fun isPlaying(): Boolean = playing
    override fun isReady(): Boolean = initialized
    override fun isStarted(): Boolean = started
    override fun loadLyrics(str: String) { lyricsUrl = str }
    override fun loadMusic(str: String) { source = str }
    override fun setSource(source: String) { this.source = source }
    override fun setLyricsUrl(str: String?) { lyricsUrl = str }
    override fun onPlayerError(i: Int, str: String?) { stop() }
    override fun setAccompaniment(z: Boolean) {}
    override fun setAudioMixingPitch(i: Int): Int = 0
    override fun setEchoEnabled(z: Boolean) {}
    override fun setGroups(list: ArrayList<MusicInfo.DuetGroup>, z: Boolean) {}
    override fun setLoopCount(i: Int) {}
    override fun setLooping(z: Boolean) {}
    override fun setPitch(i: Int) {}
    override fun setVolumeLevel(i: Int) {}
}
