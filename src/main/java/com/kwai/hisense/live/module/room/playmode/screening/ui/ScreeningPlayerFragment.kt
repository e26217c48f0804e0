/*
 * Shows a screening video on a TextureView and keeps the picture and a loading overlay positioned
 * for it. Playback goes through WaynePlayerController, and screening data comes from
 * ScreeningViewModel. onViewCreated installs a surface listener that hands the player its surface,
 * registers size and first-frame listeners, and observes both models; onDestroyView removes those
 * listeners. When the surface appears, the video size changes or the fragment resumes, the view
 * and video sizes are passed to updateVideoTransform, which builds the TextureView matrix and
 * moves the overlay to match. onPause and onResume switch the player into and out of audio-only
 * mode.
 */
package com.kwai.hisense.live.module.room.playmode.screening.ui

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.logging2.Logger2
import app.ktv.screening.ScreeningViewModel
import app.ktv.screening.WaynePlayerController
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.sun.hisense.R
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.wayne.player.listeners.OnFirstFrameListener
import display.ScreenUtils
import kotlin.math.max
import kotlin.math.min

class ScreeningPlayerFragment : BaseFragment() {

    /**
     * Each view is looked up on every access through requireView(), so none may be touched
     * before onCreateView has returned a view.
     */
    private val textureView get() = findTextureView()
    private val loadingContainer get() = findLoadingContainer()
    private val debugContainer get() = findDebugContainer()
    private val playButton get() = findPlayButton()
    private val seekButton get() = findSeekButton()
    private val stopButton get() = findStopButton()
    private val forceButton get() = findForceButton()
    private val muteButton get() = findMuteButton()
    private val volumeButton get() = findVolumeButton()
    private val volumeResetButton get() = findVolumeResetButton()

    /**
     * Both models are created on first access; InfoViewModelLazy may return the instance already
     * held by IxreNixManager's player.
     */
    private val infoViewModel: ScreeningViewModel by lazy(InfoViewModelLazy(this, null))
    private val playerViewModel: WaynePlayerController by lazy(PlayerViewModelLazy(this, null))

    /**
     * It touches textureView at once, so it must be removed before the view is gone. The transform
     * waits for post so the view has been measured, and zero sizes are skipped because
     * updateVideoTransform divides by them.
     */
    private val videoSizeListener = IMediaPlayer.OnVideoSizeChangedListener { _, width, height, _, _ ->
        textureView.visibility = View.VISIBLE
        textureView.post {
            // The fragment's view can be gone by the time this runs; the getters would then throw.
            if (view == null) return@post
            val videoSarWidth = width * 1
            val videoSarHeight = height * 1
            val viewWidth = textureView.measuredWidth
            val viewHeight = textureView.measuredHeight
            Logger2.LIVE.log("WaynePlayerController", "view size:" + viewWidth + "x" + viewHeight + " video size:" + videoSarWidth + "x" + videoSarHeight)

            if (viewWidth == 0 || viewHeight == 0 || videoSarWidth == 0 || videoSarHeight == 0) {
                return@post
            }
            updateVideoTransform(viewWidth, viewHeight, videoSarWidth, videoSarHeight)
        }
    }
    
    private val firstFrameListener = OnFirstFrameListener {
        Logger2.LIVE.log("WaynePlayerController", "WaynePlayer first frame")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ktv_fragment_screening_player, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
    }

    private fun initViews() {
        // The player gets the surface as soon as it exists, but the transform is applied only when
        // both view and video sizes are non-zero.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                playerViewModel.setSurface(surface)
                val viewWidth = width * 1
                val viewHeight = height * 1
                val videoWidth = playerViewModel.currentPlayer?.getVideoWidth() ?: 0
                val videoHeight = playerViewModel.currentPlayer?.getVideoHeight() ?: 0
                Logger2.LIVE.log("WaynePlayerController", "view available size:" + viewWidth + "x" + viewHeight + " video size:" + videoWidth + "x" + videoHeight)
                if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
                    return
                }
                updateVideoTransform(viewWidth, viewHeight, videoWidth, videoHeight)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            // Returning true lets the TextureView release the SurfaceTexture itself; onResume
            // later passes whatever surfaceTexture the view then holds.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        loadingContainer.visibility = View.GONE

        // Buttons and the debug view are wired only in debuggable builds.
        if (AppContextHolder.isDebuggable()) {
            // If playing, this pauses both the audio-focus state and the screening; if paused, it
            // resumes both; in any other state it triggers only the audio-focus start.
            playButton.setOnClickListener {
                if (playerViewModel.isPlaying) {
                    playerViewModel.triggerPauseByAudioFocusChange()
                    playerViewModel.requestPauseScreening()
                } else if (playerViewModel.isPaused) {
                    playerViewModel.triggerStartByAudioFocusChange()
                    playerViewModel.requestResumeScreening()
                } else {
                    playerViewModel.triggerStartByAudioFocusChange()
                }
            }
            seekButton.setOnClickListener {
                // Moves 2000 past the current position, in the unit currentPlayPosition reports;
                // nothing happens when that is null.
                playerViewModel.currentPlayPosition()?.let {
                    playerViewModel.seekTo(it + 2000, true)
                }
            }
            stopButton.setOnClickListener {
                playerViewModel.pausePlay(false)
            }
            forceButton.setOnClickListener { }
            muteButton.setOnClickListener {
                // The tag holds the mute state and starts null. The first click sets it to true
                // (alpha 0.5, muted), the next to false (alpha 1.0, unmuted), and so on.
                muteButton.tag = muteButton.tag != true
                muteButton.alpha = if (muteButton.tag != false) 0.5f else 1.0f
                playerViewModel.muteByAudioConflict = muteButton.tag == true
            }
            volumeButton.setOnClickListener {
                // Clicks for which ClickThrottle.isMediumInterval() is true are dropped.
                if (ClickThrottle.isMediumInterval()) {
                    return@setOnClickListener
                }
                playerViewModel.setVolume(0.3f)
            }
            volumeResetButton.setOnClickListener {
                if (ClickThrottle.isMediumInterval()) {
                    return@setOnClickListener
                }
                playerViewModel.setVolume(1f)
            }

            // A View has only one parent, so vodDebugView is detached from any earlier container
            // before being added at MATCH_PARENT (-1) both ways. onDestroyView empties the
            // container again.
            if (debugContainer.childCount == 0) {
                (playerViewModel.vodDebugView.parent as? ViewGroup)?.removeAllViews()
                debugContainer.addView(playerViewModel.vodDebugView, -1, -1)
            }
        }

        bindPlayer()
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // A null model or an empty photoId hides both the video and the overlay; otherwise the
        // overlay is left to playerIsLoading.
        infoViewModel.screeningInfo.observe(viewLifecycleOwner) { model: KtvScreeningInfoModel? ->
            playerViewModel.updateScreeningInfo(model)
            if (model?.photoId.isNullOrEmpty()) {
                textureView.visibility = View.GONE
                loadingContainer.visibility = View.GONE
            } else {
                textureView.visibility = View.VISIBLE
            }
        }
        playerViewModel.playerIsLoading.observe(viewLifecycleOwner) { isLoading ->
            loadingContainer.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
    }

    private fun bindPlayer() {
        playerViewModel.addOnVideoSizeChangedListener(videoSizeListener)
        playerViewModel.addOnFirstFrameListener(firstFrameListener)
    }
    
    private val videoMatrix: Matrix = Matrix()
    
    /**
     * The TextureView stretches the video to the view; the matrix undoes that stretch, centres the
     * video, then scales it by heightRatio (view width over video width) or widthRatio (view
     * height over video height), depending on the case.
     */
    private fun updateVideoTransform(viewWidth: Int, viewHeight: Int, videoWidth: Int, videoHeight: Int) {
        videoMatrix.reset()
        val heightRatio = (viewWidth.toFloat() * 1.0f) / videoWidth.toFloat()
        val widthRatio = (viewHeight.toFloat() * 1.0f) / videoHeight.toFloat()
        val maxOf = max(heightRatio, widthRatio)
        val minOf = min(heightRatio, widthRatio)

        // preTranslate是把视频的中心点平移到控件的中心点位置
        videoMatrix.preTranslate((viewWidth - videoWidth) / 2f, (viewHeight - videoHeight) / 2f)
        // preScale把被拉伸到控件尺寸的画面还原为视频尺寸
        videoMatrix.preScale(1.0f * videoWidth / viewWidth, 1.0f * videoHeight / viewHeight)

        val targetDimensionRatio: String
        var topPadding = 0

        // A video narrower than the view is scaled by the larger ratio so it covers the view. For
        // a 1080x2340 view and a 720x1800 video, the ratios are 1.5 and 1.3, so the video becomes
        // 1080x2700 with 180 cropped at each end.
        if (videoWidth.toFloat() / videoHeight < viewWidth * 1.0f / viewHeight) {
            // postScale是相对控件坐标系，pivot是确定视频中心点在控件的位置
            videoMatrix.postScale(maxOf, maxOf, viewWidth / 2f, viewHeight / 2f)
            Logger2.LIVE.log("WaynePlayerController", "scale:" + maxOf)
            targetDimensionRatio = "h,${viewWidth}:${viewHeight}"
        } else if (context is LiveRoomActivity) {
            // 保证横屏的视频上下显示完整，肯定是同比例缩小
            if (videoWidth.toFloat() / videoHeight < 0.75f) {
                videoMatrix.postScale(minOf, minOf, viewWidth / 2f, viewHeight / 2f)
                videoMatrix.postTranslate(0f, -((viewHeight - videoHeight * minOf) / 2f))
                targetDimensionRatio = "h,${videoWidth}:${videoHeight}"
            } else {
                // 视频贴顶后再下移状态栏高度加100dp
                val statusBarPadding = if (context is LiveRoomActivity) ScreenUtils.dpToPx(100f).toFloat() + ScreenUtils.getStatusBarHeight() else 0f
                videoMatrix.postScale(minOf, minOf, viewWidth / 2f, viewHeight / 2f)
                videoMatrix.postTranslate(0f, -((viewHeight - videoHeight * minOf) / 2f - statusBarPadding))
                targetDimensionRatio = "h,${videoWidth}:${videoHeight}"
                topPadding = statusBarPadding.toInt()
            }
            Logger2.LIVE.log("WaynePlayerController", "scale:" + minOf)
        } else {
            // Outside LiveRoomActivity, a wider video is fitted by the smaller ratio and left
            // centred, with bands above and below.
            videoMatrix.postScale(minOf, minOf, viewWidth / 2f, viewHeight / 2f)
            targetDimensionRatio = "h,${videoWidth}:${videoHeight}"
            // This is half the leftover height, the top of the centred video. In the 1080x1920
            // example it is (1920 - 607.5) / 2, truncated to 656.
            topPadding = ((viewHeight - videoHeight * minOf) / 2f).toInt()
        }

        textureView.setTransform(videoMatrix)
        val currentDimensionRatio = (loadingContainer.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio
        val currentTopMargin = (loadingContainer.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin
        // The overlay is re-laid out only when its ratio or margin differs. If its params are not
        // ConstraintLayout params, currentTopMargin is null, so requestLayout runs although
        // nothing is set.
        val needUpdate = currentDimensionRatio != targetDimensionRatio || currentTopMargin == null || currentTopMargin != topPadding
        if (needUpdate) {
            (loadingContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.dimensionRatio = targetDimensionRatio
                params.topMargin = topPadding
            }
            loadingContainer.requestLayout()
            Logger2.LIVE.log("WaynePlayerController", "view loading position:" + targetDimensionRatio + "[" + topPadding + "]")
        }
    }

    override fun onPause() {
        super.onPause()
        val hostContext = context
        // Audio-only mode is skipped outside LiveRoomActivity when isHost is false, and when a
        // LiveRoomActivity with a non-zero feedSource is finishing.
        if (hostContext !is LiveRoomActivity && !IxreNixManager.getInstance().isHost) {
            Logger2.LIVE.log("WaynePlayerController", "onPause no audio only because enter")
            return
        }
        if (hostContext is LiveRoomActivity && hostContext.isFinishing && IxreNixManager.getInstance().feedSource != 0) {
            Logger2.LIVE.log("WaynePlayerController", "onPause no audio only because from feed")
            return
        }
        playerViewModel.startAudioOnlyMode()
    }

    override fun onResume() {
        super.onResume()
        playerViewModel.stopAudioOnlyMode()
        // The surface is handed back after layout, so the measured sizes are real; visibility and
        // the transform change only when all four sizes are non-zero.
        textureView.post {
            if (view == null) return@post
            playerViewModel.setSurface(textureView.surfaceTexture)
            val viewWidth = textureView.measuredWidth
            val viewHeight = textureView.measuredHeight
            val videoWidth = playerViewModel.currentPlayer?.getVideoWidth() ?: 0
            val videoHeight = playerViewModel.currentPlayer?.getVideoHeight() ?: 0
            Logger2.LIVE.log("WaynePlayerController", "view resume size:" + viewWidth + "x" + viewHeight + " video size:" + videoWidth + "x" + videoHeight)
            if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
                return@post
            }
            textureView.visibility = View.VISIBLE
            updateVideoTransform(viewWidth, viewHeight, videoWidth, videoHeight)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These removals pair with bindPlayer, since a later size callback would touch the
        // destroyed view. Emptying debugContainer frees vodDebugView for the next view.
        playerViewModel.removeOnVideoSizeChangedListener(videoSizeListener)
        playerViewModel.removeOnFirstFrameListener(firstFrameListener)
        debugContainer.removeAllViews()
    }

    private fun findTextureView(): ScreeningPlayerTextureView {
        return requireView().findViewById(R.id.texture_view_live_play)
    }

    private fun findLoadingContainer(): FrameLayout {
        return requireView().findViewById(R.id.frame_loading_container)
    }

    private fun findDebugContainer(): FrameLayout {
        return requireView().findViewById(R.id.debug_view_container)
    }

    private fun findPlayButton(): TextView {
        return requireView().findViewById(R.id.text_op_play)
    }

    private fun findSeekButton(): TextView {
        return requireView().findViewById(R.id.text_op_seek)
    }

    private fun findStopButton(): TextView {
        return requireView().findViewById(R.id.text_op_stop)
    }

    private fun findForceButton(): TextView {
        return requireView().findViewById(R.id.text_op_force)
    }

    private fun findMuteButton(): TextView {
        return requireView().findViewById(R.id.text_op_mute)
    }

    private fun findVolumeButton(): TextView {
        return requireView().findViewById(R.id.text_op_volume)
    }

    private fun findVolumeResetButton(): TextView {
        return requireView().findViewById(R.id.text_op_volume_reset)
    }
}
