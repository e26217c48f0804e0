/*
 * Adapts the KSVodPlayer library to BaseVodPlayer. initialize builds a fresh library player for
 * the given id and source and wires its callbacks, prepare starts asynchronous preparation, and
 * start, pause, seekTo and stop drive it. The expected order is initialize, then prepare, then
 * start after onPrepared has set prepared, since start returns early before that. Library
 * callbacks update the base state and size fields and post listener calls to the global UI
 * handler, while pause and stop notify on the caller's thread. stop releases the player and nulls
 * the player, buffering and size listener sets, so these must be reassigned after a later
 * initialize.
 */
package com.velbeno.plugin.media.player

import android.view.Surface
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.kwai.video.ksvodplayerkit.KSVodPlayerBuilder
import com.kwai.video.ksvodplayerkit.KSVodVideoContext
import com.kwai.video.player.IMediaPlayer

class KsVodPlayerAdapter : BaseVodPlayer() {

    /**
     * This is null before initialize and after stop. Most methods use safe calls and do nothing
     * then, but attachListeners and prepare dereference it with !!.
     */
    private var player: KSVodPlayer? = null

    /**
     * initialize shares the instance lock with stop, so teardown and rebuild cannot run at the
     * same time as stop on another thread.
     */
    @Synchronized
    override fun initialize(videoId: String?, dataSource: String?) {
        prepared = false
        this.videoId = videoId
        this.dataSource = dataSource
        // Any existing player is stopped, its prepared, event, error and size callbacks are
        // cleared, and it is released before a new one replaces it.
        player?.run {
            stop()
            setOnPreparedListener(null)
            setOnEventListener(null)
            setOnErrorListener(null)
            setVideoSizeChangedListener(null)
            releaseAsync(NoopReleaseListener)
        }
        val builder = KSVodPlayerBuilder(HisenseApplication.getInstance())
        val videoContext = KSVodVideoContext()
        videoContext.mVideoId = videoId
        videoContext.mEnterAction = "click"
        videoContext.mClickTime = System.currentTimeMillis()
        builder.setPlayVideoContext(videoContext)
        builder.setDataSource(dataSource)
        player = builder.build()
        player!!.enableAegon(true)
        // looping is copied into the player here, so later changes apply only from the next
        // initialize.
        player!!.setLooping(looping)
        player!!.setVolume(1.0f, 1.0f)
        player!!.kwaiMediaPlayer.setScreenOnWhilePlaying(true)
        // This must follow build because attachListeners dereferences player. State becomes
        // INITIALIZED only after the callbacks are wired.
        attachListeners()
        state = BaseVodPlayer.State.INITIALIZED
    }

    /**
     * Width and height are ignored here and in updateSurface. All three surface methods just pass
     * the surface on when a player exists.
     */
    override fun setSurfaceSize(surface: Surface?, width: Int, height: Int) {
        player?.run {
            setSurface(surface)
        }
    }

    override fun updateSurface(surface: Surface?, width: Int, height: Int) {
        player?.run {
            setSurface(surface)
        }
    }

    override fun setSurface(surface: Surface?) {
        player?.run {
            setSurface(surface)
        }
    }

    override fun attachListeners() {
        player!!.setOnEventListener(object : IKSVodPlayer.OnEventListener {
            override fun onEvent(what: Int, extra: Int) {
                // Event codes other than the two below are ignored. Buffering start calls each
                // buffering listener's onStop, and buffering end calls onStart. Both calls are
                // posted to the UI handler.
                when (what) {
                    // buffering start
                    701 -> {
                        GlobalData.getGlobalUIHandler().post(Runnable {
                            val listeners = bufferingListeners
                            if (listeners != null && listeners.isNotEmpty()) {
                                for (l in listeners) {
                                    l.onStop(videoId)
                                }
                            }
                        })
                    }
                    // buffering end
                    702 -> {
                        GlobalData.getGlobalUIHandler().post(Runnable {
                            val listeners = bufferingListeners
                            if (listeners != null && listeners.isNotEmpty()) {
                                for (l in listeners) {
                                    l.onStart(videoId)
                                }
                            }
                        })
                    }
                }
            }
        })

        player!!.setOnErrorListener(object : IKSVodPlayer.OnErrorListener {
            override fun onError(what: Int, extra: Int) {
                // The extra code is dropped and an empty message is passed. notifyError sets ERROR
                // and posts to the player listeners.
                notifyError(what, "")
            }
        })

        player!!.setVideoSizeChangedListener(object : IKSVodPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                sarNum: Int,
                sarDen: Int
            ) {
                // The fields are written on the callback thread. The posted runnable reads them
                // when it runs, so it reports the latest size at that moment, while sarNum and
                // sarDen are captured from this call.
                mVideoWidth = width
                mVideoHeight = height
                GlobalData.getGlobalUIHandler().post(Runnable {
                    val listeners = videoSizeListeners
                    if (listeners != null && listeners.isNotEmpty()) {
                        for (l in listeners) {
                            l.onViewSizeChanged(mVideoWidth, mVideoHeight, sarNum, sarDen)
                        }
                    }
                })
            }
        })

        player?.run {
            // The completion and seek callbacks go on the underlying kwaiMediaPlayer rather than
            // the wrapper.
            kwaiMediaPlayer?.run {
                setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
                    override fun onCompletion(kwaiMediaPlayer: IMediaPlayer?) {
                        // Qualifying with the adapter makes state refer to BaseVodPlayer's
                        // property from inside the anonymous listener.
                        this@KsVodPlayerAdapter.state = BaseVodPlayer.State.COMPLETED
                        GlobalData.getGlobalUIHandler().post(Runnable {
                            val listeners = playerListeners
                            if (listeners != null && listeners.isNotEmpty()) {
                                for (l in listeners) l.onCompletion(this@KsVodPlayerAdapter.videoId)
                            }

                        })
                    }
                })

                setOnSeekCompleteListener(object : IMediaPlayer.OnSeekCompleteListener {
                    override fun onSeekComplete(kwaiMediaPlayer: IMediaPlayer) {
                        // After a seek, each progress listener gets onProgress and then
                        // onProgressDetail. currentPosition is read at run time, separately for
                        // each call.
                        GlobalData.getGlobalUIHandler().post(Runnable {
                            val listeners = progressListeners
                            if (listeners != null && listeners.isNotEmpty()) {
                                for (l in listeners) {
                                    l.onProgress(this@KsVodPlayerAdapter.videoId, kwaiMediaPlayer.currentPosition)
                                    l.onProgressDetail(
                                        this@KsVodPlayerAdapter.videoId,
                                        kwaiMediaPlayer.currentPosition,
                                        mDuration
                                    )
                                }
                            }
                        })
                    }
                })
            }
        }
    }

    override fun prepare() {
        state = BaseVodPlayer.State.PREPARING
        // The prepared listener is registered here, not in attachListeners. On callback it caches
        // the duration and sets prepared before PREPARED, so start and the size getters work once
        // state reads PREPARED.
        player!!.setOnPreparedListener(object : IKSVodPlayer.OnPreparedListener {
            override fun onPrepared() {
                mDuration = player!!.duration
                prepared = true
                state = BaseVodPlayer.State.PREPARED
                GlobalData.getGlobalUIHandler().post(Runnable {
                    val listeners = playerListeners
                    if (listeners != null && listeners.isNotEmpty()) {
                        for (l in listeners) l.onPrepared(videoId)
                    }
                })
            }
        })
        player!!.prepareAsync()
        // onFirstFrame is sent as soon as prepareAsync returns, on the caller's thread, not from a
        // library callback.
        val playerListeners = playerListeners
        if (playerListeners != null && playerListeners.isNotEmpty()) {
            for (l in playerListeners) l.onFirstFrame(videoId)
        }
    }

    override fun start() {
        // A player that is already playing is not restarted, so startPlaying and its listener
        // calls do not repeat.
        if (player == null || !prepared) return
        if (!player!!.isPlaying) {
            player!!.start()
            HisenseApplication.getInstance().audioAround.start()
            startPlaying()
        }
    }

    override fun pause() {
        if (player == null) return
        // PAUSED is set and listeners are notified even if nothing was playing. Stopping the timer
        // ends detail updates while paused.
        state = BaseVodPlayer.State.PAUSED
        player!!.pause()
        progressTimer.stop()
        HisenseApplication.getInstance().audioAround.stop()
        val playerListeners = playerListeners
        if (playerListeners != null && playerListeners.isNotEmpty()) {
            for (l in playerListeners) l.onPaused(videoId)
        }
    }

    /**
     * This returns 0 without a player. The Long position is narrowed to Int.
     */
    override fun getCurrentPosition(): Int = player?.run {
        this.currentPosition.toInt()
    } ?: 0

    override fun seekTo(ms: Long) {
        player?.run {
            this.seekTo(ms)
        }
    }

    override fun isPlaying(): Boolean = player?.run {
        isPlaying
    } ?: false

    @Synchronized
    override fun stop() {
        state = BaseVodPlayer.State.STOPPED
        progressTimer.stop()
        HisenseApplication.getInstance().audioAround.stop()
        if (player != null) {
            player!!.stop()
            player!!.setOnPreparedListener(null)
            player!!.setOnEventListener(null)
            player!!.setOnErrorListener(null)
            player!!.setVideoSizeChangedListener(null)
            player!!.releaseAsync(NoopReleaseListener)
        }
        // Listeners get onStopped with the current videoId before it is cleared. progressListeners
        // is not nulled, unlike the other three sets.
        val playerListeners = playerListeners
        if (playerListeners != null && playerListeners.isNotEmpty()) {
            for (l in playerListeners) l.onStopped(videoId)
        }
        videoId = null
        prepared = false
        this.playerListeners = null
        this.bufferingListeners = null
        this.videoSizeListeners = null
        this.player = null
    }

    /**
     * This steps one frame through kwaiMediaPlayer and does nothing without a player.
     */
    override fun stepFrame2() {
        player?.run {
            kwaiMediaPlayer?.run {
                stepFrame()
            }
        }
    }

    /**
     * The rect arguments have no effect in this adapter.
     */
    override fun setVideoRect(lastX: Int, lastY: Int, v1: Int, v2: Int) {

    }

    /**
     * This single listener is shared by both releaseAsync calls and ignores the release
     * notification.
     */
    private object NoopReleaseListener : IKSVodPlayer.OnVodPlayerReleaseListener {
        override fun onPlayerRelease() {}
    }

}
