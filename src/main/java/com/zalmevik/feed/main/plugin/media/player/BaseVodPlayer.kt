/*
 * Abstract base for a video-on-demand player that holds the playback state, the last known
 * position, buffer and duration figures, and several sets of observers that subclasses and callers
 * register with. Subclasses update the public fields and state, then call markPlaying or
 * handleError to notify observers. markPlaying also starts a repeating timer whose tick pushes the
 * buffer percentage and position to every progress listener. Errors are delivered to VodListeners
 * through MainThreadPoster, while onPlaying is called directly on the thread that calls
 * markPlaying.
 */
package com.zalmevik.feed.main.plugin.media.player

import java.util.concurrent.ConcurrentLinkedDeque
import playback.BufferingCallback
import app.cache3.PlaybackCallback
import playback.PlaybackListener
import player.PlayerApi
import player.PlayerControl
import thread.MainThreadPoster
import timer.RepeatingTimer
import vod.ProgressListener
import vod.VodListener

abstract class BaseVodPlayer : PlayerApi, PlayerControl {
    /**
     * Until this is true, getPosition, getBufferedPosition and getDuration all return 0, whatever
     * the stored fields hold.
     */
    var ready: Boolean = false

    var url: String? = null
    var backupUrl: String? = null
    var looping: Boolean = false

    @JvmField
    var duration = 0
    @JvmField
    var bufferedPosition = 0
    @JvmField
    var position = 0L

    /**
     * addListener checks contains first, so each VodListener is held once; the concurrent deque
     * lets removal during dispatch happen without a ConcurrentModificationException.
     */
    val listeners = ConcurrentLinkedDeque<VodListener>()
    val callbacks = LinkedHashSet<PlaybackCallback>()
    /**
     * addProgressListener does no duplicate check, so a listener added twice gets onProgress twice
     * per tick.
     */
    val progressListeners = ConcurrentLinkedDeque<ProgressListener>()
    val bufferingCallbacks = LinkedHashSet<BufferingCallback>()
    val observers = LinkedHashSet<PlaybackListener>()

    var autoPlay = true

    var state = State.IDLE

    /**
     * Started in markPlaying; each tick runs dispatchProgress.
     */
    @JvmField
    var progressTimer = RepeatingTimer(100) {
        dispatchProgress()
    }

    fun removeCallback(callback: PlaybackCallback?) {
        callback?.let { callbacks.remove(it) }
    }

    fun removeProgressListener(listener: ProgressListener?) {
        progressListeners.remove(listener)
    }

    fun removeObserver(observer: PlaybackListener?) {
        if (observer != null && observers.contains(observer)) {
            observers.remove(observer)
        }
    }

    fun removeBufferingCallback(callback: BufferingCallback?) {
        callback?.let { bufferingCallbacks.remove(it) }
    }

    fun removeListener(listener: VodListener?) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    fun addCallback(callback: PlaybackCallback) {
        callbacks.add(callback)
    }

    fun addBufferingCallback(callback: BufferingCallback) {
        bufferingCallbacks.add(callback)
    }

    fun addObserver(observer: PlaybackListener) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun addListener(listener: VodListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun addProgressListener(listener: ProgressListener) {
        progressListeners.add(listener)
    }

    fun getPosition(): Int {
        // position is a Long and is narrowed to Int here.
        return if (ready) position.toInt() else 0
    }

    fun getBufferedPosition(): Int {
        return if (ready) bufferedPosition else 0
    }

    fun getDuration(): Int {
        return if (ready) duration else 0
    }

    fun isCompleted(): Boolean {
        return state == State.COMPLETED
    }

    fun isPaused(): Boolean {
        return state == State.PAUSED
    }

    fun isPreparing(): Boolean {
        return state == State.PREPARING
    }

    /**
     * state becomes ERROR at once on the calling thread, but onError reaches listeners only later,
     * on the main thread.
     */
    open fun handleError(code: Int, message: String?) {
        state = State.ERROR
        MainThreadPoster.post { dispatchError(code, message) }
    }

    abstract fun getBufferPercent(): Int

    /**
     * The timer starts before listeners hear onPlaying, so progress ticks may begin while they are
     * still being notified.
     */
    fun markPlaying() {
        state = State.PLAYING
        progressTimer.start()
        for (listener in listeners) {
            listener.onPlaying(url)
        }
    }

    /**
     * getBufferPercent is called only when someone is listening, and once per tick; every listener
     * receives that same value.
     */
    private fun dispatchProgress() {
        if (progressListeners.isNotEmpty()) {
            val bufferPercent = getBufferPercent()
            for (listener in progressListeners) {
                listener.onProgress(url, bufferPercent, position.toLong())
            }
        }
    }

    private fun dispatchError(code: Int, message: String?) {
        for (listener in listeners) {
            listener.onError(url, code, message)
        }
    }

    enum class State {
        IDLE, INITIALIZED, PREPARING, PREPARED, PLAYING, PAUSED, COMPLETED, STOPPED, ERROR
    }
}
