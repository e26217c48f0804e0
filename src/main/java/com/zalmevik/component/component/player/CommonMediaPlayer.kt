/*
 * Plays one audio path at a time through a single lazily created MediaPlayer, forwarding lifecycle
 * events and periodic position updates to a Listener. play releases the player when the path
 * changes, sets the data source, optionally with Cookie and app-id headers, and prepares
 * asynchronously. The prepared callback then starts playback. The preparing flag makes repeated
 * play calls return false until preparation ends. The prepared flag makes a later play restart the
 * same path from 0 instead of preparing again. Setup failures, player errors and successful
 * preparation are each reported to KanasReporter under one event, with scene 2, 3 and 1
 * respectively.
 */
package com.zalmevik.component.component.player

import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import app.analytics.KanasReporter
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util8.AppContextHolder
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import ticker.ScrollTicker

/**
 * 通用播放器
 */
class CommonMediaPlayer(private val listener: Listener) {
    /**
     * Null until the first play and again after release.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Path the current instance was set up for. play compares it to decide whether the instance
     * can be reused.
     */
    private var audioPath: String? = null

    /**
     * MediaPlayer已经prepared
     */
    private var prepared: Boolean = false

    /**
     * MediaPlayer正在prepared
     */
    private var preparing: Boolean = false

    var position: Long = 0

    @JvmField
    var progressTimer: ScrollTicker = ScrollTicker(100) {
        mediaPlayer?.let {
            listener.onProgressed(it.currentPosition)
        }
    }

    /**
     * Returns false while a preparation is pending, when setting the data source throws, or when
     * prepareAsync or the restart throws. It returns true otherwise, including when preparation
     * has only begun and playback will start in the prepared callback.
     */
    fun play(audioPath: String, uploadKConfigRes: String? = null): Boolean {
        if (mediaPlayer != null && TextUtils.equals(this.audioPath, audioPath).not()) {
            release()
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            // The path is recorded only for a new instance. Reaching here with an existing player
            // means the path already matches.
            this.audioPath = audioPath
        }

        if (preparing) {
            return false
        }

        if (!prepared) {
            try {
                // reset returns the player to the idle state, so setDataSource is allowed even
                // after an earlier stop or error.
                mediaPlayer!!.reset()
                if (uploadKConfigRes.isNullOrEmpty()) {
                    mediaPlayer!!.setDataSource(audioPath)
                } else {
                    val header: MutableMap<String, String> = HashMap()
                    // The Cookie header is added only for paths starting with "http". The app-id
                    // header is always sent on this branch.
                    if (audioPath.startsWith("http")) {
                        header["Cookie"] = uploadKConfigRes!!
                    }
                    header["app-id"] = "23"
                    mediaPlayer?.setDataSource(AppContextHolder.getContext(), Uri.parse(audioPath), header)
                }
            } catch (e: Exception) {
                // The flags are left unchanged and the instance is kept, so the next play with the
                // same path retries the setup.
                ToastUtil.showToast("播放失败，请重试")
                ModuleLogger.log(Logger2.DEFAULT, "CommonMediaPlayer", "play exception:$audioPath - ${e.javaClass.simpleName} - ${e.message}")
                val params = HashMap<String, String>()
                params["scene"] = "2"
                params["has_cookie"] = if (uploadKConfigRes.isNullOrEmpty()) "0" else "1"
                params["error_code"] = e.javaClass.simpleName
                params["error_msg"] = e.message ?: ""
                KanasReporter.reportCustomStatWithMap("IMV_AUDIO_MEDIA_PLAYER_STATE", params, false)
                return false
            }
            // Each listener captures this call's uploadKConfigRes, which is used only to fill the
            // has_cookie field.
            mediaPlayer!!.setOnPreparedListener { mp: MediaPlayer ->
                if (app.util6.AppContextHolder.isDebuggable()) {
                    ToastUtil.showToast("准备播放")
                }
                ModuleLogger.log(Logger2.DEFAULT, "CommonMediaPlayer", "play prepared:${this.audioPath}")
                // 成功播放
                val params = HashMap<String, String>()
                params["scene"] = "1"
                params["has_cookie"] = if (uploadKConfigRes.isNullOrEmpty()) "0" else "1"
                KanasReporter.reportCustomStatWithMap("IMV_AUDIO_MEDIA_PLAYER_STATE", params, false)
                preparing = false
                prepared = true
                listener.onPrepared()
                // start also calls onPlay and starts the progress ticker.
                start()
            }
            mediaPlayer!!.setOnCompletionListener { mp: MediaPlayer? ->
                progressTimer.stop()
                listener.onFinish()
            }
            mediaPlayer!!.setOnErrorListener { mp: MediaPlayer?, what: Int, extra: Int ->
                ToastUtil.showToast("播放失败，请重试")
                ModuleLogger.log(Logger2.DEFAULT, "CommonMediaPlayer", "play error:$audioPath - $what - $extra")
                val params = HashMap<String, String>()
                params["scene"] = "3"
                params["has_cookie"] = if (uploadKConfigRes.isNullOrEmpty()) "0" else "1"
                params["error_code"] = what.toString()
                params["error_msg"] = extra.toString()
                KanasReporter.reportCustomStatWithMap("IMV_AUDIO_MEDIA_PLAYER_STATE", params, false)
                preparing = false
                prepared = false
                listener.onError(what, extra)
                progressTimer.stop()
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener.
                true
            }
            try {
                // Set before prepareAsync so a second play during preparation returns false
                // instead of preparing twice.
                preparing = true
                mediaPlayer!!.prepareAsync()
            } catch (e: IllegalStateException) {
                preparing = false
                return false
            }
        } else if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
            try {
                seekTo(0)
                start()
            } catch (e: IllegalStateException) {
                return false
            }
        }

        return true
    }

    fun start() {
        // The listener and the ticker are notified even when no player exists.
        if (mediaPlayer != null) {
            mediaPlayer!!.start()
        }
        listener.onPlay()
        progressTimer.start()
    }

    fun pause() {
        progressTimer.stop()
        if (mediaPlayer != null) {
            mediaPlayer!!.pause()
        }
        listener.onPause()
    }

    fun stop() {
        // Clearing prepared forces the next play through reset, setDataSource and prepare again.
        prepared = false
        preparing = false
        progressTimer.stop()
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
        }
        listener.onStop()
    }

    fun seekTo(msec: Int) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer!!.seekTo(msec)
            }
        } catch (e: IllegalStateException) {
            // Seek failures are only printed, so the catch around seekTo in play can only be
            // reached by start throwing.
            e.printStackTrace()
        }
    }

    fun reset() {
        // Leaves the instance idle with audioPath null. The next play sees a path mismatch against
        // null and releases this instance before creating a new one.
        stop()
        if (mediaPlayer != null) {
            mediaPlayer!!.reset()
        }
        audioPath = null
        position = 0
    }

    /**
     * After this call, play always builds a fresh MediaPlayer.
     */
    fun release() {
        prepared = false
        preparing = false
        progressTimer.stop()
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = null
        audioPath = null
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    fun getDuration(): Int {
        // Returns -1 when no player exists.
        return mediaPlayer?.duration ?: -1
    }

    fun isPreparing(): Boolean {
        return preparing
    }

    interface Listener {
        fun onPrepared()
        fun onPlay()
        fun onPause()
        fun onStop()
        fun onProgressed(progress: Int)
        fun onError(what: Int, extra: Int)
        fun onFinish()
    }
}
