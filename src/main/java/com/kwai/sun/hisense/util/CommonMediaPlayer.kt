/*
 * Wraps a single MediaPlayer for one audio path at a time and reports its life cycle to a
 * Listener. play() drives everything: it builds the player, sets the data source, prepares
 * asynchronously and, once prepared, handlePrepared starts playback on its own. The prepared and
 * preparing flags decide whether a later play() prepares again, starts the prepared player, or is
 * refused. A repeating timer reports the current position while playback is running and is stopped
 * on pause, stop, completion, error and release.
 */
package com.kwai.sun.hisense.util

import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils

import app.AppEnv

import java.util.HashMap

import kotlin.jvm.JvmField

import timer.IntervalTimer

class CommonMediaPlayer constructor(val mListener: Listener){
    private var mediaPlayer: MediaPlayer? = null
    var position: Long = 0
    private var prepared: Boolean = false
    private var preparing: Boolean = false
    private var audioPath: String? = null
    @JvmField
    var progressTimer: IntervalTimer = IntervalTimer(100) {
        reportProgress()
    }

    interface Listener {
        fun onError(what: Int, extra: Int)
        fun onFinish()
        fun onPrepared()
        fun onPlay()
        fun onPause()
        fun onStop()
        fun onProgressed(progress:Int)
    }

    fun isPlaying(): Boolean {
        mediaPlayer.apply {
            // Reports false when no player exists yet.
            return this != null && this.isPlaying
        }
    }

    fun isPreparing(): Boolean {
        return preparing
    }

    private fun reportProgress()
    {
        mediaPlayer.apply {
            if (this != null)
            {
                // Passes the player's current position, which MediaPlayer gives in milliseconds.
                mListener?.onProgressed(this.currentPosition)
            }
        }
    }

    /**
     * Clears preparing and starts playback straight away, so every successful prepare ends in
     * onPlay.
     */
    private fun handlePrepared(mp: MediaPlayer) {
        preparing = false
        prepared = true
        mListener?.onPrepared()
        start()
    }

    private fun handleCompletion(mp: MediaPlayer) {
        progressTimer.stop()
        mListener?.onFinish()
    }

    private fun handleError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        preparing = false
        prepared = false
        mListener?.onError(what, extra)
        progressTimer.stop()
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true
    }

    fun pause()
    {
        progressTimer.stop()
        mediaPlayer?.pause()
        mListener.onPause()
    }

    fun play(audioPath: String, cookie: String? = null): Boolean {
        // A new path discards the old player entirely, and a repeat of the same path keeps it.
        if (mediaPlayer != null && !TextUtils.equals(this.audioPath, audioPath)) {
            release()
        }

        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            this.audioPath = audioPath
        }

        // While an async prepare is pending, further calls return false without touching the
        // player.
        if (preparing) return false

        if (!prepared) {
            //未初始化，先初始化
            try {
                mediaPlayer!!.reset()
                // A null or empty cookie uses the plain path form, and otherwise the path is
                // parsed as a Uri and sent with Cookie and app-id headers.
                if (cookie == null || cookie.length == 0) {
                    mediaPlayer!!.setDataSource(audioPath.toString())
                } else {
                    val headers =
                        HashMap<String, String>()
                    headers["Cookie"] = cookie
                    headers["app-id"] = "YOUR_APP_ID"
                    mediaPlayer?.setDataSource(AppEnv.getContext(), Uri.parse(audioPath), headers)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            // Listeners are installed before prepareAsync so the prepared or error callback cannot
            // be missed.
            mediaPlayer!!.setOnPreparedListener { mp -> handlePrepared(mp) }
            mediaPlayer!!.setOnCompletionListener { mp -> handleCompletion(mp) }
            mediaPlayer!!.setOnErrorListener { mp, what, extra ->
                return@setOnErrorListener handleError(mp, what, extra)
            }

            try {
                // The flag is set before the call so a thrown IllegalStateException can clear it
                // again.
                preparing = true
                mediaPlayer!!.prepareAsync()
            } catch (e: IllegalStateException) {
                preparing = false
                return false
            }
        } else {
            //直接播放
            if (mediaPlayer != null) {
                // A prepared player that is not playing is rewound to 0, so play() after pause()
                // restarts from the beginning; if it is already playing, nothing changes and true
                // is returned.
                if (!(mediaPlayer as MediaPlayer).isPlaying) {
                    try {
                        seekTo(0)
                        start()
                    } catch (e: IllegalStateException) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * Drops the player and all flags, so the next play() builds a fresh MediaPlayer.
     */
    fun release() {
        prepared = false
        preparing = false
        progressTimer.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        audioPath = null
    }

    /**
     * Keeps the MediaPlayer object but clears the path, so on the next play() the path no longer
     * matches and the player is released and rebuilt.
     */
    fun reset() {
        stop()
        mediaPlayer?.reset()
        audioPath = null
        position = 0
    }

    /**
     * A seek in a state MediaPlayer rejects is logged and ignored.
     */
    fun seekTo(position: Int) {
        try {
            mediaPlayer?.seekTo(position)
        } catch (e : IllegalStateException) {
            e.printStackTrace()
        }
    }

    fun start()
    {
        // onPlay is sent and the timer started even when no player exists.
        mediaPlayer?.start()
        mListener.onPlay()
        progressTimer.start()
    }

    fun stop()
    {
        // Clearing prepared makes the next play() reset and prepare the same player again.
        prepared = false
        preparing = false
        progressTimer.stop()
        mediaPlayer?.stop()
        mListener?.onStop()
    }
}
