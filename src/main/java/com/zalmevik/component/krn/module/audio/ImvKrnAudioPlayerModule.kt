/*
 * Plays audio from a URL for JavaScript through one lazily created CommonMediaPlayer that is
 * reused between calls. playAudio and stop answer at once through the callback with a "result"
 * string. Playback state changes are pushed separately by PlayerListener as
 * EVENT_AUDIO_PLAY_STATUS events carrying a "playStatus" code. The same listener also switches
 * VideoEditBridge.krnKyImpl on or off. destroy releases the player, and the next playAudio builds
 * a fresh one.
 */
package com.zalmevik.component.krn.module.audio

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.zalmevik.framework.common.tools.player.CommonMediaPlayer
import krn.event.KrnEventBus
import videoedit.bridge.VideoEditBridge

/**
 * 语音播放实现
 */
@ReactModule(name = ImvKrnAudioPlayerModule.NAME)
class ImvKrnAudioPlayerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "ImvKrnAudioPlayerModule"
        /**
         * This is the event name JavaScript subscribes to for playback status maps sent through
         * KrnEventBus.
         */
        const val EVENT_AUDIO_PLAY_STATUS = "hisense_rn_audio_play_status"
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Stays null until the first valid playAudio call, and becomes null again after destroy.
     */
    private var player:CommonMediaPlayer?=null
    /**
     * A single listener instance is passed to every player this module creates, including ones
     * recreated after destroy.
     */
    private val playerListener = PlayerListener()

    /***
     * 开始播放音频
     */
    @ReactMethod
    fun playAudio(url: String?, callback: Callback) {
        val writableMap = Arguments.createMap()
        // A null or empty URL answers "-1" and creates no player.
        if (url==null||url.isEmpty()){
            writableMap.putString("result", "-1")
            callback.invoke(writableMap, null)
            return
        }

        if (null==player){
            player = CommonMediaPlayer(playerListener)
        }
        // Resetting before play lets a second playAudio call replace audio that is still playing.
        player?.reset()
        player?.play(url)
        // "1" only means playback was requested. The actual start arrives later as a playStatus
        // "1" event.
        writableMap.putString("result", "1")
        callback.invoke(writableMap, null)
    }

    @ReactMethod
    fun stop(callback: Callback) {
        // The callback reports "1" even when no player exists yet.
        player?.stop()
        val writableMap = Arguments.createMap()
        writableMap.putString("result", "1")
        callback.invoke(writableMap, null)
    }
    /***
     * 主动销毁内存
     */
    @ReactMethod
    fun destroy(){
        player?.release()

        // Clearing the field makes the next playAudio construct a new player instead of using a
        // released one.
        player=null
    }

    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        // Bridge teardown frees the player through the same path as an explicit destroy call.
        destroy()
    }

    /**
     * Maps player callbacks to playStatus codes: 1 play, 2 pause, 3 stop, 4 finish, 5 error, 6
     * progress. Only onPlay enables krnKyImpl. Pause, stop, finish and error disable it, and
     * progress leaves it as it is.
     */
    class PlayerListener:CommonMediaPlayer.Listener{
        override fun onPrepared() {

        }

        override fun onPlay() {
            val map = HashMap<String, String>().also {
                it["playStatus"] = "1"
            }
            KrnEventBus.sendEvent(EVENT_AUDIO_PLAY_STATUS, map)

            VideoEditBridge.krnKyImpl.setEnabled(true)

        }

        override fun onPause() {
            val map = HashMap<String, String>().also {
                it["playStatus"] = "2"
            }
            KrnEventBus.sendEvent(EVENT_AUDIO_PLAY_STATUS, map)
            VideoEditBridge.krnKyImpl.setEnabled(false)
        }

        override fun onStop() {
            val map = HashMap<String, String>().also {
                it["playStatus"] = "3"
            }
            KrnEventBus.sendEvent(EVENT_AUDIO_PLAY_STATUS, map)
            VideoEditBridge.krnKyImpl.setEnabled(false)
        }

        override fun onFinish() {
            val map = HashMap<String, String>().also {
                it["playStatus"] = "4"
            }
            KrnEventBus.sendEvent(EVENT_AUDIO_PLAY_STATUS, map)
            VideoEditBridge.krnKyImpl.setEnabled(false)
        }

        override fun onError(what: Int, extra: Int) {
            // The error's what and extra values are not forwarded, so JavaScript only sees status
            // "5".
            val map = HashMap<String, String>().also {
                it["playStatus"] = "5"
            }
            KrnEventBus.sendEvent(EVENT_AUDIO_PLAY_STATUS, map)
            VideoEditBridge.krnKyImpl.setEnabled(false)
        }

        override fun onProgressed(progress: Int) {
            val map = HashMap<String, String>().also {
                it["playStatus"] = "6"
                // Progress is sent as a string alongside status "6", so a progress of 42 arrives
                // as "42".
                it["progress"] = progress.toString()
            }
            KrnEventBus.sendEvent(EVENT_AUDIO_PLAY_STATUS, map)
        }

    }
}
