/*
 * Holds one optional, process-wide MediaPlayer behind static controls; start and pause do nothing
 * while it is null.
 */
package com.kwai.sun.hisense.ui.login

import android.media.MediaPlayer

object MusicPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var isMediaPlayerReady = false

    /**
     * Intentionally does nothing.
     */
    fun reset(){

    }
    fun isReady(): Boolean {
        return isMediaPlayerReady
    }

    fun start() {
        mediaPlayer?.start()
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    /**
     * A playing player is stopped before it is released, and the reference is then cleared so
     * later calls do nothing.
     */
    fun release() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
        }
        mediaPlayer = null
    }
}
