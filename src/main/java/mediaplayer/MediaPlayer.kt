package mediaplayer

import com.kwai.incubation.videoengine.player.IAudioClipCallback
import com.kwai.incubation.videoengine.player.NativeVideoPlayer

/**
 * What a feed player that runs on the video engine offers its callers beyond BaseVodPlayer's
 * playback calls: preparing a video, render size, cache queries, volume and the voice-barrage
 * audio clips mixed over the video. WhaleVodPlayer implements it.
 */
interface MediaPlayer {
    /** Creates the engine for url and remembers videoId; prepare(isOnline, hasBarrage) starts it. */
    fun prepare(url: String?, videoId: String?)

    fun prepare(isOnline: Boolean, hasBarrage: Boolean)

    /** Registers the engine callbacks that drive the listeners. */
    fun setPlayerListener()

    fun play()

    fun getPlayProgressMs(): Int

    fun resetRenderSize(width: Int, height: Int, surfaceWidth: Int, surfaceHeight: Int)

    fun isVideoCacheEnabled(): Boolean

    fun getSourceLength(): Long

    fun getCachedFilePath(): String

    fun isUseProxyCache(): Boolean

    fun isCachedFile(): Boolean

    fun isResponseUseCache(): Boolean

    fun getPreCachedSeconds(): Float

    fun getCachedAvailablePercent(): Float

    fun getCacheStartPercent(): Float

    fun setPreCachedSeconds2(preCachedSeconds: Float)

    fun startDetectAudioVolume()

    fun stopDetectAudioVolume(): Float

    fun updateBarragePlayMode(mode: NativeVideoPlayer.BarragePlayMode)

    fun moveAudioTrack(audioTrackType: Int, type: Int, delayMs: Long)

    fun playAudioClip(filePath: String, time: Long, volume: Int, repeatCount: Int, userGain: Float,
        isFmpInteger: Boolean)

    fun startAudioClipWithEffect(filePath: String, time: Long, defVolume: Int, repeatCount: Int,
        defIndex: Int, userGain: Float, timeOffset: Int, isFmpInteger: Boolean)

    fun startAudioClipWithDelay(filePath: String, time: Long, defVolume: Int, repeatCount: Int,
        defIndex: Int, userGain: Float, isFmpInteger: Boolean, timeOffset: Int)

    fun startAudioClipWithFade(filePath: String, time: Long, defVolume: Int, repeatCount: Int,
        defIndex: Int, userGain: Float, isFmpInteger: Boolean)

    fun addAudioClip(filePath: String, time: Long, defVolume: Int, defIndex: Int, userGain: Float,
        access: Int)

    fun pauseAudioClip(index: String)

    fun resumeAudioClip(index: String)

    fun stopAudioClip(index: Long)

    fun muteAudioClip(index: Long)

    fun unMuteAudioClip(index: Long)

    fun setAudioClipListener(listener: IAudioClipCallback)

    fun updateAudioClipGain(time: Long, gain: Float)

    fun updateBarrageAudioEffectParam(time: Long, effectParamStr: String)

    fun setBarrageAutoEffectVocalGain(time: Long, gain: Float)

    fun setBarrageUserEffectVocalGain(time: Long, gain: Float)

    fun setPlayerVolume(volume: Float)

    fun getPlayerVolume(): Float

    fun getHeadroomVolume(): Float?

    fun setHeadroomVolume(volume: Float)

    fun setMute(isMute: Boolean)
}
