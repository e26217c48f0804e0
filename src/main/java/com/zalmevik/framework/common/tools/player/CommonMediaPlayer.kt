/*
 * Plays one audio path at a time through a single MediaPlayer and reports its lifecycle and
 * position to the Listener. play() either builds and asynchronously prepares a player for a new
 * path or restarts a prepared one from the beginning, and playback itself starts from the prepared
 * callback. The prepared and preparing flags gate play(): it returns false while preparing, and
 * stop(), release() and the error callback clear both flags, so the next play() prepares again.
 * progressTimer reports the current position through onProgressed from startPlayback until stop,
 * completion, error or release.
 */
package com.zalmevik.framework.common.tools.player

import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import app.util8.AppContextHolder
import ticker.ScrollTicker
import java.util.HashMap

/**
 * 网络音频通用播放器
 *
 * 基于{@link MediaPlayer}。
 *
 * @see MediaPlayer
 */
class CommonMediaPlayer(private val mListener: Listener) {

    /**
     * Null until play() creates it. release() sets it back to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var prepared = false
    private var preparing = false
    private var position: Long = 0
    private var currentPath: String? = null

    private fun reportProgress() {
        mediaPlayer?.let { player -> mListener.onProgressed(player.currentPosition) }
    }

    @JvmField
    var progressTimer = ScrollTicker(100) {
        reportProgress()
    }

    /**
     * 播放指定路径的音频。
     * cookie 非空时以带请求头的方式设置数据源，仅 https 地址附带 Cookie。
     */
    fun play(audioPath: String, cookie: String? = null): Boolean {
        // A different path discards the old player. For example, play("a") followed by play("b")
        // releases "a" and builds a fresh player, while repeating "a" reuses it.
        if (mediaPlayer != null && !TextUtils.equals(currentPath, audioPath)) {
            release()
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            currentPath = audioPath
        }

        // A call made while prepareAsync is pending returns false and leaves the player untouched.
        if (preparing) {
            return false
        }

        if (!prepared) {
            try {
                // reset() puts the player back to idle, where setDataSource is legal even after an
                // earlier stop().
                mediaPlayer!!.reset()
                if (cookie.isNullOrEmpty()) {
                    mediaPlayer!!.setDataSource(audioPath)
                } else {
                    val headers = HashMap<String, String>()
                    // Only https addresses carry the Cookie header. Other addresses still use the
                    // headers overload, but without a cookie.
                    if (audioPath.startsWith("https")) {
                        headers["Cookie"] = cookie
                    }
                    headers["app-id"] = "APP_ID_PLACEHOLDER"
                    mediaPlayer?.setDataSource(
                        AppContextHolder.getContext(),
                        Uri.parse(audioPath),
                        headers
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            // Callbacks are registered before prepareAsync, so a successful prepare flips the
            // flags, notifies the listener and starts playback without another play() call.
            mediaPlayer!!.setOnPreparedListener { mp ->
                preparing = false
                prepared = true
                mListener.onPrepared()
                startPlayback()
            }

            mediaPlayer!!.setOnCompletionListener { mp ->
                progressTimer.stop()
                mListener.onFinish()
            }

            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion listener.
            mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                preparing = false
                prepared = false
                mListener.onError(what, extra)
                progressTimer.stop()
                true
            }
            try {
                // The flag is set before prepareAsync, so a second play() arriving before the
                // callback sees it and returns false.
                preparing = true
                mediaPlayer!!.prepareAsync()
            } catch (e: IllegalStateException) {
                preparing = false
                return false
            }
        } else {
            // When already prepared, play() restarts from 0 only if the player is not playing. A
            // play() during playback returns true and has no effect.
            if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                try {
                    seek(0)
                    startPlayback()
                } catch (e: IllegalStateException) {
                    return false
                }
            }
        }
        return true
    }

    fun release() {
        prepared = false
        preparing = false
        progressTimer.stop()

        mediaPlayer?.release()
        mediaPlayer = null
        currentPath = null
    }

    /**
     * Because currentPath becomes null while the player stays non-null, the next play() treats any
     * path as different and releases and rebuilds the player.
     */
    fun reset() {
        stop()
        mediaPlayer?.reset()
        currentPath = null
        position = 0
    }

    /**
     * Does nothing when there is no player, and an invalid-state seek is only logged.
     */
    fun seek(msec: Int) {
        val player = mediaPlayer ?: return
        try {
            player.seekTo(msec)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun startPlayback() {
        mediaPlayer?.start()
        mListener.onPlay()
        progressTimer.start()
    }

    /**
     * Clearing prepared matters because a stopped MediaPlayer cannot start again without a new
     * prepare. The next play() therefore goes through reset and prepareAsync.
     */
    fun stop() {
        prepared = false
        preparing = false
        progressTimer.stop()

        mediaPlayer?.stop()
        mListener.onStop()
    }

    interface Listener {
        fun onError(what: Int, extra: Int)
        fun onProgressed(position: Int)
        fun onFinish()
        fun onStop()
        fun onPlay()
        fun onPause()
        fun onPrepared()
    }
}
