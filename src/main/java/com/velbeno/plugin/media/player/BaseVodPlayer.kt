/*
 * Holds the shared state and listener plumbing for a video-on-demand player. Subclasses drive the
 * real player and write the protected fields, while the base reports size and duration only once
 * prepared is true. The progress timer pushes positions to progress listeners. startPlaying and
 * notifyError set state and then notify player listeners, and only the error path goes through the
 * UI handler.
 */
package com.velbeno.plugin.media.player

import android.view.Surface
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.sun.hisense.ui.detail.timer.AutoHideTimer
import com.kwai.sun.hisense.util.player.listener.PlaybackListener
import com.kwai.sun.hisense.util.player.listener.PlayerStateListener
import com.kwai.sun.hisense.util.player.listener.ProgressListener
import com.kwai.sun.hisense.util.player.listener.ViewSizeListener

/**
 * 视频播放器基类定义
 */
abstract class BaseVodPlayer {

    /**
     * Each set stays null until a caller assigns it. Every notifier copies the field into a local
     * and skips both null and empty sets, so reassigning the field does not change the set a
     * running loop holds.
     */
    var playerListeners: HashSet<PlayerStateListener>? = null
    var bufferingListeners: HashSet<PlaybackListener>? = null
    var progressListeners: HashSet<ProgressListener>? = null
    var videoSizeListeners: HashSet<ViewSizeListener>? = null

    /**
     * The adapter reads this only in initialize, so it must be set before initialize to take
     * effect.
     */
    var looping: Boolean = true
    var prepared: Boolean = false
        protected set

    var videoId: String? = null
        protected set
    var dataSource: String? = null
        protected set

    protected var mVideoWidth: Int = 0
    protected var mVideoHeight: Int = 0
    protected var mDuration: Long = 0

    /**
     * Width, height and duration read 0 until prepared is set, which hides values left from an
     * earlier source: mVideoWidth 1280 with prepared false yields 0.
     */
    val videoWidth: Int
        get() = if (prepared)
            mVideoWidth
        else 0

    val videoHeight: Int
        get() = if (prepared)
            mVideoHeight
        else 0

    val duration: Int
        get() = if (prepared)
            mDuration.toInt()
        else 0

    var state: State = State.IDLE
        protected set

    /**
     * The timer's runnable reads the live position from the subclass and sends onProgressDetail
     * with mDuration. It never calls onProgress.
     */
    protected val progressTimer = AutoHideTimer(30, Runnable {
        val listeners = progressListeners
        if (listeners != null && listeners.isNotEmpty()) {
            val position = getCurrentPosition()
            for (l in listeners) l.onProgressDetail(videoId, position.toLong(), mDuration)
        }
    })

    abstract fun initialize(videoId: String?, dataSource: String?)

    abstract fun setSurface(surface: Surface?)

    abstract fun updateSurface(surface: Surface?, width: Int, height: Int)

    abstract fun setSurfaceSize(surface: Surface?, width: Int, height: Int)

    protected abstract fun attachListeners()

    abstract fun prepare()

    abstract fun start()

    abstract fun pause()

    abstract fun getCurrentPosition(): Int

    abstract fun seekTo(ms: Long)

    abstract fun isPlaying(): Boolean

    abstract fun stop()

    abstract fun stepFrame2()

    /**
     * Subclasses call this after starting playback. It notifies listeners on the caller's thread,
     * unlike notifyError.
     */
    protected fun startPlaying() {
        state = State.PLAYING
        progressTimer.start()
        val listeners = playerListeners
        if (listeners != null && listeners.isNotEmpty()) {
            for (l in listeners) l.onPlaying(videoId)
        }
    }

    /**
     * State changes at once, but listeners run later on the UI handler and see whatever videoId
     * holds by then.
     */
    protected fun notifyError(errorCode: Int, errorMsg: String?) {
        state = State.ERROR
        GlobalData.getGlobalUIHandler().post(Runnable {
            val listeners = playerListeners
            if (listeners != null && listeners.isNotEmpty()) {
                for (l in listeners) l.onError(videoId, errorCode, errorMsg)
            }
        })
    }

    enum class State {
        IDLE,
        INITIALIZED,
        PREPARING,
        PREPARED,
        PLAYING,
        PAUSED,
        COMPLETED,
        STOPPED,
        ERROR
    }

    abstract fun setVideoRect(lastX: Int, lastY: Int, v1: Int, v2: Int)
}
