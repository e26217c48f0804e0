/*
 * Holds the player component's playback settings and runtime objects in private fields, each
 * reached through an explicit getter or setter rather than a Kotlin property. KWUIPlayerView
 * writes the PlayerController and the Wayne player here while it is constructed. It reads the
 * controller back on attach and firstUri on destroy, so these props act as the shared state
 * between the view and its controller. Setters overwrite the current value, so the last call wins;
 * setPlaybackSpeed is the only one that rejects input.
 */
package com.kwai.kcmp.component.kwui.android.component.player

import android.content.Context
import com.kwai.library.kwaiplayerkit.framework.session.sessionkey.SessionKeyGenerator
import com.kwai.video.wayne.player.main.IWaynePlayer
import kwui.props.KwuiViewProps

/**
 * KWUIPlayer 组件的 Props 定义，包括：
 * - 播放数据源相关属性
 * - 播放控制相关属性
 * - 播放器实例引用
 */
class KWUIPlayerViewProps(context: Context) : KwuiViewProps(context) {
    
    /**
     * 数据源 URI
     */
    private var dataUri: String = ""
    
    /**
     * 是否自动播放
     */
    private var autoPlay: Boolean = true
    
    /**
     * 循环次数
     */
    private var loopCount: Int = 0
    
    /**
     * 是否静音
     */
    private var muted: Boolean = false
    
    /**
     * 是否循环播放
     */
    private var looping: Boolean = false

    
    /**
     * 播放倍速
     */
    private var playbackSpeed: Float = 1.0f
    
    /**
     * 期望宽高比
     */
    private var aspectRatio: Float = -1f
    
    /**
     * 重试次数配置
     */
    private var retryCount: Int = 0

    /**
     * 首个 URI
     */
    var firstUri: String = ""
        get() = field
        set(value) {
            field = value
        }
    
    /**
     * 是否自动播放
     */
    fun getAutoPlay(): Boolean{
        return autoPlay
    }

    fun getLooping(): Boolean {
        return looping
    }

    fun getPlaybackSpeed(): Float {
        return playbackSpeed
    }

    /**
     * Returns the default -1f until setAspectRatio is called; the setter stores any value,
     * negative ones included.
     */
    fun getAspectRatio(): Float {
        return aspectRatio
    }
    
    /**
     * 播放器控制器实例
     */
    fun getPlayerController(): PlayerController?{
        return playerController
    }
    
    /**
     * Stays null until KWUIPlayerView's init stores a controller, which is why onAttach reaches it
     * with a safe call.
     */
    private  var playerController: PlayerController? = null
    
    /**
     * Wayne 播放器实例
     */
    private var waynePlayer: IWaynePlayer? = null

    /**
     * KWUIPlayerView compares this value with the PlayExecutor's player and writes only when they
     * differ.
     */
    fun getWaynePlayer(): IWaynePlayer? {
        return waynePlayer
    }

    /**
     * sessionKey 生成器
     */
    private var sessionKeyGenerator: SessionKeyGenerator? = null

    /**
     * 数据源列表
     */
    private var sourceUrls: List<String>? = null

    // Props 设置方法

    fun setDataUri(value: String) {
        dataUri = value
    }
    
    fun setAutoPlay(value: Boolean) {
        autoPlay = value
    }
    
    fun setLoopCount(value: Int) {
        loopCount = value
    }
    
    fun setMuted(value: Boolean) {
        muted = value
    }
    
    fun setLooping(value: Boolean) {
        looping = value
    }
    
    fun setPlayerController(value: PlayerController?) {
        playerController = value
    }
    
    fun setPlaybackSpeed(value: Float) {
        // Zero and negative speeds are ignored and the old value stays, e.g. 1.5f followed by
        // setPlaybackSpeed(0f) still reads 1.5f.
        if (value <= 0f) {
            return
        }
        playbackSpeed = value
    }
    
    fun setAspectRatio(value: Float) {
        aspectRatio = value
    }
    
    /**
     * Null is accepted and clears the stored player.
     */
    fun setWaynePlayer(value: IWaynePlayer?) {
        waynePlayer = value
    }

    fun setSessionKeyGenerator(value: SessionKeyGenerator?) {
        sessionKeyGenerator = value
    }
}
