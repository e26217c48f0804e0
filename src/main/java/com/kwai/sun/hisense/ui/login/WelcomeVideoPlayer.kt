/*
 * Keeps one app-wide MediaPlayer playing a bundled raw video muted and looping. prepare() builds
 * it and prepares asynchronously; the listener later sets ready and records the video size.
 * start() and pause() do nothing while no player exists, and release() drops the player and clears
 * ready.
 */
package com.kwai.sun.hisense.ui.login

import android.media.MediaPlayer
import android.net.Uri
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.R

object WelcomeVideoPlayer {

    private var player: MediaPlayer? = null

    var ready = false
    private var videoWidth = 0
    private var videoHeight = 0

    fun prepare() {
        // Releasing first means repeated calls never leave an older player alive.
        release()
        player = MediaPlayer()
        player?.run {
            setDataSource(HisenseApplication.getAppContext(), Uri.parse("android.resource://${HisenseApplication.getAppContext().packageName}/${R.raw.welcome_video}"))
            setVolume(.0f, .0f)
            isLooping = true
            setOnPreparedListener(PreparedListener)
            prepareAsync()
        }
    }

    fun start() {
        player?.start()
    }

    fun pause() {
        player?.pause()
    }

    fun release() {
        player?.run {
            if (isPlaying) {
                stop()
            }
            release()
        }
        player = null
        ready = false
    }

    private object PreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            ready = true
            videoWidth = mp.videoWidth
            videoHeight = mp.videoHeight
        }

    }


}
