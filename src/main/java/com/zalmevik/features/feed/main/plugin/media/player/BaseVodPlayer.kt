/*
 * Holds the state and listener bookkeeping shared by video-on-demand players, and leaves the
 * engine work (prepare, start, surfaces, seeking, position queries) to subclasses. Subclasses set
 * the state, prepared and size fields and call onPlaybackStarted and onError, which fan out to the
 * registered listeners. A progress timer started on the first frame pushes positions to the
 * progress listeners. Position, buffer and duration reads stay 0 until prepared is true. Many
 * methods first hand the call to PatchProxy and return early when it reports true.
 */
package com.zalmevik.features.feed.main.plugin.media.player

import android.view.Surface
import com.kwai.robust.PatchProxy
import mediaplayer.MediaPlayer
import mediaplayer.MediaPlayerEvents
import com.velbeno.drabelia.push.util.MainThreadRunner
import timer.ProgressTimer
import player.listener.PlayerEventListener
import player.listener.ProgressListener
import yoda.bridge.callback.FlaggedTextCallback
import yoda.bridge.callback.RectCallback
import yoda.bridge.callback.TextCallback
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentLinkedDeque

abstract class BaseVodPlayer : MediaPlayer, MediaPlayerEvents {
    // 播放地址
    var url: String? = null
    // 备播地址
    var backupUrl: String? = null
    // 是否静音
    var isMuted = false
    // 播放时长
    @JvmField
    var mDuration = 0
    // 流媒体播放器播放状态，枚举类
    var state = State.IDLE
        set(state) {
            // Every assignment, including those in onError and onPlaybackStarted, passes through
            // this check first. When it returns true, the new value is dropped and the old state
            // stays.
            if(PatchProxy.applyVoidOneRefs(state,this,BaseVodPlayer::class.java,"1"))
                return
            field = state
        }

    //prepare回调和播放回调
    private val listeners = ConcurrentLinkedDeque<PlayerEventListener>()
    /**
     * The two LinkedHashSets ignore a repeated add by themselves. The deques keep duplicates
     * unless the caller checks first, as addStatusListener and addPlayerListener do.
     */
    val prepareListeners = LinkedHashSet<TextCallback>()
    val progressListeners = ConcurrentLinkedDeque<ProgressListener>()
    val eventListeners = LinkedHashSet<RectCallback>()
    val statusListeners = ConcurrentLinkedDeque<FlaggedTextCallback>()

    // 是否准备完毕
    var prepared = false

    //prepare回调和开播回调的getter
    val playerListeners: ConcurrentLinkedDeque<PlayerEventListener>
        get() = listeners
    // 是否自动播放，默认是true
    var autoPlay = true

    // The id of the video being played; listeners are told about it.
    var videoId: String? = null
    // The video last prepared (none before the first prepare); a stop keeps it.
    val currentItemId: String?
        get() = videoId
    // Whether a finished video starts again from its seek position.
    var isLooping = false
    // Set once this video's play events have been reported; cleared when a new video is prepared.
    var eventsReported = false
    // The video's size as the engine reports it, and its aspect ratio times 1000.
    var videoW = 0
    var videoH = 0
    var videoRatio = 0L

    // 当前的播放进度
    @JvmField
    var position: Long = 0
    // 缓冲进度
    @JvmField
    var mBufferedPosition = 0

    // 进度定时器
    @JvmField
    var progressTimer = ProgressTimer(100) {
        // Each tick runs notifyProgress on this player. The timer is only started in
        // onPlaybackStarted.
        notifyProgress(this)
    }

    abstract fun prepare()
    abstract fun start()
    abstract fun stop()
    abstract fun release()

    //获取流媒体的当前播放进度
    abstract fun queryPosition(): Int
    //为流媒体设置url
    abstract fun setDataSource(url: String?, backupUrl: String?)
    //查看流媒体的播放状态
    abstract fun isPlaying(): Boolean

    //播放器表面可使用时调用此回调,如TextureView.SurfaceTextureListener.onSurfaceTextureAvailable
    abstract fun onSurfaceAvailable(surface: Surface?, width: Int, height: Int)

    //播放器表面内容发生变化时调用此回调,如TextureView.SurfaceTextureListener.onSurfaceTextureSizeChanged
    abstract fun onSurfaceChanged(surface: Surface?, width: Int, height: Int)

    //设置媒体播放器的表面
    abstract fun setSurface(surface: Surface?)

    //设置媒体播放器的矩形
    abstract fun setDisplayRect(x: Int, y: Int, width: Int, height: Int)

    abstract fun pause()

    abstract fun setMute2(muted: Boolean)

    // enablePauseDisplayLive : 控制暂停是否显示画面
    // enablePausePlayLiveStream :控制暂停是否继续拉流
    abstract fun setPlaybackOptions(enablePauseDisplayLive: Boolean, enablePausePlayLiveStream: Boolean)

    abstract fun seekTo(position: Long)

    // 设置播放地址，无备播地址
    fun setDataSource(url: String?) {
        setDataSource(url, null)
    }

    // A prepared player that has not stopped or failed can start or resume playing.
    fun canPlay(): Boolean = prepared && state != State.STOPPED && state != State.ERROR

    //添加prepare回调接口
    fun addPrepareListener(callback: TextCallback) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"5"))
            return
        prepareListeners.add(callback)
    }
    //添加Status回调接口
    fun addStatusListener(callback: FlaggedTextCallback) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"12"))
            return
        // Without this check the deque would hold the callback twice, and it would then be
        // notified twice for each status change.
        if (!statusListeners.contains(callback)) {
            statusListeners.add(callback)
        }
    }
    //添加进度回调接口
    fun addProgressListener(callback: ProgressListener) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"6"))
            return
        // There is no duplicate check here, so adding the same listener twice makes it receive
        // every progress tick twice.
        progressListeners.add(callback)
    }
    //添加播放状态回调接口
    fun addPlayerListener(callback: PlayerEventListener) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"4"))
            return
        // This check keeps each player listener once, so onPlaying and onError reach it a single
        // time.
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }
    //添加同步回调接口
    fun addEventListener(callback: RectCallback) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"7"))
            return
        eventListeners.add(callback)
    }

    //获取当前的位置
    val currentPosition: Int
        get() = if (prepared) position.toInt() else 0

    //获得当前缓冲视频位置
    val bufferedPosition: Int
        get() = if (prepared) mBufferedPosition else 0

    //获取视频时长
    val duration: Int
        get() = if (prepared) mDuration else 0

    //是否播放完毕
    val isCompleted: Boolean
        get() = state === State.COMPLETED

    //查询当前状态是否为Paused
    val isPaused: Boolean
        get() = state === State.PAUSED

    //查询当前状态是否为Preparing
    val isPreparing: Boolean
        get() = state === State.PREPARING

    // 播放发生错误
    open fun onError(what: Int, message: String?) {
        if(PatchProxy.isSupport(BaseVodPlayer::class.java)
                && PatchProxy.applyVoidTwoRefs(what,message,this,BaseVodPlayer::class.java,"3"))
            return
        // The state changes at once on the calling thread. Listeners hear of the error later, so
        // by the time they run, state already reads ERROR.
        state = State.ERROR
        // Posting to the main handler defers notifyError until the current main-thread task ends,
        // even when onError is itself called on the main thread.
        MainThreadRunner.mainHandler.post { notifyError(this, what, message) }
    }

    // The engine's error handling: the same as onError.
    open fun handleError(what: Int, message: String?) {
        // Since onError is open, a subclass override of onError is what runs here.
        onError(what, message)
    }

    // 开始播放首帧
    fun onPlaybackStarted() {
        if(PatchProxy.applyVoid(null,this,BaseVodPlayer::class.java,"2"))
            return
        // Unlike the error path, these listeners run synchronously on whatever thread reports the
        // first frame.
        state = State.PLAYING
        progressTimer.start()
        listeners?.forEach {
            // Each listener receives the current url, which is null if no data source was ever
            // set.
            it.onPlaying(url)
        }
    }

    //移除prepare回调接口
    fun removePrepareListener(callback: TextCallback?) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"9"))
            return
        prepareListeners.remove(callback)
    }
    //移除Status回调接口
    fun removeStatusListener(callback: FlaggedTextCallback?) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"13"))
            return
        // A remove of an absent callback leaves the deque unchanged, with or without this check.
        if (statusListeners.contains(callback)) {
            statusListeners.remove(callback)
        }
    }
    //移除进度回调接口
    fun removeProgressListener(callback: ProgressListener?) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"10"))
            return
        progressListeners.remove(callback)
    }
    //移除播放状态回调接口
    fun removePlayerListener(callback: PlayerEventListener?) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"8"))
            return
        if (listeners.contains(callback)) {
            listeners.remove(callback)
        }
    }
    //移除同步回调接口
    fun removeEventListener(callback: RectCallback?) {
        if(PatchProxy.applyVoidOneRefs(callback,this,BaseVodPlayer::class.java,"11"))
            return
        eventListeners.remove(callback)
    }

    // 播放器状态枚举类，有关播放的各阶段
    enum class State {
        /**
         * canPlay treats only STOPPED and ERROR as blocking playback. The is-getters compare with
         * ===, which for enum constants is the same as equality.
         */
        IDLE, INITIALIZED, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, STOPPED, ERROR
    }

    companion object {
        //把当前播放进度通知给进度回调
        private fun notifyProgress(player: BaseVodPlayer) {
            // This call is paired with onMethodExit at the end. When it returns true, the method
            // leaves before onMethodExit is reached.
            if(PatchProxy.applyVoidOneRefsWithListener(player,null,BaseVodPlayer::class.java, "14"))
                return
            val listeners = player.progressListeners
            // With no progress listeners the engine is not queried at all, so an unobserved tick
            // costs only this check.
            if (listeners != null && !listeners.isEmpty()) {
                val currentPosition = player.queryPosition()
                for (listener in listeners) {
                    // The second argument is the freshly queried engine position and the third is
                    // the stored position field. For example, a query result of 1500 with position
                    // 0 sends (url, 1500, 0).
                    listener.onProgress(player.url, currentPosition.toLong(), player.position)
                }
            }
            PatchProxy.onMethodExit(BaseVodPlayer::class.java, "14")

        }

        //把播放错误通知给播放回调
        private fun notifyError(player: BaseVodPlayer, what: Int, message: String?) {
            if(PatchProxy.isSupport2(BaseVodPlayer::class.java, "15")
                    && PatchProxy.applyVoidThreeRefsWithListener(player,what,message,null,BaseVodPlayer::class.java, "15"))
                return
            player.listeners?.let {
                for (listener in it) {
                    // Every registered player listener gets the same code and message, together
                    // with the url that was current when this task ran.
                    listener.onError(player.url, what, message)
                }
            }
            PatchProxy.onMethodExit(BaseVodPlayer::class.java, "15")

        }
    }
}
