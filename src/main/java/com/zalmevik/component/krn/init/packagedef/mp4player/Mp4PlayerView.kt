/*
 * Wraps a same-package VideoView in a FrameLayout so React can drive playback. The url must be set
 * before startPlayback. startPlayback passes the url to the video view and installs a prepared
 * listener, and the player starts only once that listener fires. Errors are reported as handled,
 * and playback stops when the view is detached.
 */
package com.zalmevik.component.krn.init.packagedef.mp4player

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.FrameLayout

@SuppressLint("ViewConstructor")
class Mp4PlayerView constructor(val ctx: Context) : FrameLayout(ctx) {
    var videoView: VideoView = VideoView(ctx)

    var url: String? = null

    init {
        addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The handler returns true, which reports every playback error as handled.
        videoView.setOnErrorListener { mp, what, extra -> onVideoError(mp, what, extra) }
        videoView.setAlpha(0.995f)
    }

    fun startPlayback() {
        // Does nothing while video is playing, so a repeated start does not reload the source.
        if (videoView.isPlaying) {
            return
        }

        // Diagnostic message; built but not logged.
        "url: $url"
        // A null url is passed through as a null URI.
        videoView.setVideoURI(url?.let { Uri.parse(it) })
        // Playback does not begin here: onVideoPrepared calls start once the player is prepared.
        videoView.setOnPreparedListener { mp -> onVideoPrepared(this, mp) }
    }

    fun pausePlayback() {
        videoView.pause()
    }

    fun stopPlayback() {
        videoView.stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the video when the view leaves the window.
        videoView.stop()
    }

    fun setLoopCount(count: Int) {
        videoView.setLoopCount(count)
    }

    companion object {
        private fun onVideoError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            // Diagnostic message; built but not logged.
            "error: $what $extra"
            return true
        }

        /**
         * Starts the player as soon as it is prepared, after building size and duration messages.
         */
        private fun onVideoPrepared(view: Mp4PlayerView, mp: MediaPlayer) {
            // Diagnostic messages; built but not logged.
            "parent ${view.width}x${view.height}"
            "view ${view.videoView.width}x${view.videoView.height}"
            "video ${mp.videoWidth}x${mp.videoHeight} ${mp.duration}"
            mp.start()
        }
    }
}
