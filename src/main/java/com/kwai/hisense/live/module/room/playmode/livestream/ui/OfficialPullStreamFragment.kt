/*
 * Plays a live pull stream in a texture view and keeps the video framed as the view, the video
 * size and the screen orientation change. Stream info from the shared view model leads to a
 * manifest fetch, and the manifests start the player. Player callbacks then feed
 * updatePlayerTransform, which builds the texture matrix, places the rotate button and posts the
 * video height on EventBus. In landscape the fragment borrows the comment-list and float-animation
 * fragment views into its own frames, and restoreViewLayout hands them back. EventBus registration
 * in onViewCreated is paired with unregistration in onDestroyView, and onResume and onPause switch
 * the view model out of and into audio-only mode.
 */
package com.kwai.hisense.live.module.room.playmode.livestream.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.barrage.extension.removeFromParent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kuaishou.android.live.model.LiveAdaptiveManifest
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.LivePullStreamViewModel
import com.kwai.hisense.live.module.room.playmode.livestream.model.PullStreamScreenPositionChangedEvent
import com.kwai.hisense.live.module.room.playmode.livestream.model.PullStreamVideoHeightChangedEvent
import com.kwai.sun.hisense.R
import com.kwai.video.kwaiplayer_debug_tools.KwaiPlayerDebugInfoView
import com.kwai.video.player.IMediaPlayer
import com.kwai.video.waynelive.LivePlayerState
import com.kwai.video.waynelive.listeners.LivePlayerStateChangeListener
import com.velbeno.drabelia.live.widget.LivePlayTextureView
import app.ui.util.dpToPxInt as dp
import app.ui.util.dpToPxFloat as dpFloat
import app.util6.AppContextHolder
import kotlin.math.max
import kotlin.math.min
import app.logging2.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper

/**
 * Open so that VirtualLivePullStreamFragment can subclass it; applyImageLiveRotateLayout checks
 * for that subclass to choose a different button layout.
 */
open class OfficialPullStreamFragment : BaseFragment() {
    /**
     * Holds the last retry dialog so that a repeated true emission does not stack a second dialog
     * while one is showing.
     */
    private var dialog: Dialog? = null
    /**
     * These views are looked up through requireView on first use, so they must first be touched
     * while the fragment's view exists.
     */
    private val playerView by lazy { requireView().findViewById<LivePlayTextureView>(R.id.texture_view_live_play) }
    private val debugView by lazy { requireView().findViewById<KwaiPlayerDebugInfoView>(R.id.debug_view) }
    private val currentPlayerText by lazy { requireView().findViewById<TextView>(R.id.text_current_player) }
    private val commentListLayout by lazy { requireView().findViewById<FrameLayout>(R.id.frame_comment_list_alter) }
    private val floatAnimLayout by lazy { requireView().findViewById<FrameLayout>(R.id.frame_float_anim_alter) }
    private val imageLiveRotate by lazy { requireView().findViewById<ImageView>(R.id.image_live_rotate) }

    /**
     * Remembers the borrowed comment-list view and its original parent so restoreViewLayout can
     * put it back; both are null whenever nothing is borrowed.
     */
    private var commentListView: View? = null
    private var commentListParent: ViewGroup? = null

    /**
     * Same borrow record for the float-animation view; protected, so subclasses can read it.
     */
    protected var floatAnimView: View? = null
    private var floatAnimParent: ViewGroup? = null
    /**
     * The provider object is the lazy initializer, so the view model is resolved only when first
     * used.
     */
    private val commentListController by lazy(CommentListViewModelProvider(this, null))

    protected val pullStreamViewModel by lazy(PullStreamViewModelProvider(this, null))

    /**
     * Cleared in onDestroyView; the touch listener calls it with a safe call, so touches after
     * that are ignored.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * The texture view is made visible and the wall clock updated only when the player reaches
     * PLAYING; other states are only logged.
     */
    private val playerStateListener = LivePlayerStateChangeListener { state ->
        Logger2.ImLogger.info("LivePlayerController", "LivePlayer state change:$state")
        if (state == LivePlayerState.PLAYING) {
            playerView.visibility = View.VISIBLE
            pullStreamViewModel.updateWallClock()
        }
    }

    /**
     * Posting to the texture view runs applyVideoSize on the UI thread after pending layout, when
     * measured sizes are more likely to be set.
     */
    private val videoSizeListener = IMediaPlayer.OnVideoSizeChangedListener { iMediaPlayer, videoWidth, videoHeight, sar_num, sar_den ->
        playerView.post {
            applyVideoSize(videoWidth, videoHeight)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ktv_fragment_official_pull_stream, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the observers start, so a screen-position event can update screenTop
        // before the first transform is built.
        EventBus.getDefault().register(this)
        initGesturesAndTap()
        observeViewModel()
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // A null value is ignored. An empty token hides the rotate button and fetches nothing. Any
        // other token starts a fetch that uses the stream's scatter value.
        pullStreamViewModel.streamInfoLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it.streamToken.isNullOrEmpty()) {
                if (AppContextHolder.isDebuggable()) ToastUtil.showToast("streamToken为空，销毁播放器")
                imageLiveRotate.visibility = View.GONE
                return@observe
            }
            Logger2.ImLogger.info(
                "LivePlayerController",
                "正在获取拉流信息..." + it.streamToken + "[" + pullStreamViewModel.isStreamChanged() + "]"
            )

            pullStreamViewModel.fetchPullStreamInfo(
                it.streamToken,
                scatterMs = it.maxScatterMs,
            )
        }

        // Each non-null manifest list starts the player; any exception is logged and reported with
        // a toast rather than crashing the fragment.
        pullStreamViewModel.manifestLiveData.observe(viewLifecycleOwner) {
            try {
                it ?: return@observe
                setupPlayer(it)
            } catch (e: Exception) {
                Logger2.ImLogger.error("LivePlayerController", "start error", e)
                ToastUtil.showToast("播放器初始化失败")
            }
        }

        // Only true shows the dialog, and only if no dialog is currently showing; false emissions
        // leave any open dialog as it is.
        pullStreamViewModel.retryStateLiveData.observe(viewLifecycleOwner) {
            if (it == true) {
                if (dialog?.isShowing != true) {
                    dialog = AlertDialog.Builder(requireContext())
                        .setTitle("播放失败")
                        .setPositiveButton("重试", RetryDialogListener)
                        .setNegativeButton("退出", ExitDialogListener)
                        .show()
                }
            }
        }

        pullStreamViewModel.playModeLiveData.observe(viewLifecycleOwner) {
            // The label is visible only in debuggable builds; see initGesturesAndTap.
            currentPlayerText.text = "播放器:$it"
        }

    }

    object RetryDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {}
    }

    /**
     * Declared as an object, so it holds no fragment reference; the negative button clears the
     * mute-all flag on the shared manager.
     */
    object ExitDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            IxreNixManager.getInstance().isMuteAll = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initGesturesAndTap() {
        // In landscape a single tap toggles both overlay frames together. It hides the rotate
        // button by alpha rather than visibility, and the click guard below relies on that alpha.
        gestureDetector = GestureDetector(
            requireActivity(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (isLandscape()) {
                        if (commentListLayout.isVisible) {
                            commentListLayout.visibility = View.GONE
                            floatAnimLayout.visibility = View.GONE
                            imageLiveRotate.alpha = 0f
                        } else {
                            commentListLayout.visibility = View.VISIBLE
                            floatAnimLayout.visibility = View.VISIBLE
                            imageLiveRotate.alpha = 1f
                        }
                    }

                    return super.onSingleTapUp(e)
                }
            })

        // Returning true consumes every touch, so the detector sees the full down/up sequence it
        // needs to report a single tap.
        playerView.setOnTouchListener { v, event ->
            gestureDetector?.onTouchEvent(event)
            true
        }

        currentPlayerText.isVisible = AppContextHolder.isDebuggable()

        imageLiveRotate.clickWithTrigger {
            // An alpha below 1 means the button is faded (landscape clear screen, or landscape
            // framing from updatePlayerTransform), so taps on it are ignored.
            if (imageLiveRotate.alpha < 1f) return@clickWithTrigger
            toggleOrientation()
        }
    }

    /**
     * Reads the requested orientation, not the current configuration, so it flips as soon as
     * toggleOrientation runs; any other requested value, such as a sensor mode, counts as
     * portrait.
     */
    private fun isLandscape(): Boolean {
        return activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * The callback recomputes the texture matrix whenever the view model reports view and video
     * sizes.
     */
    private fun setupPlayer(it: List<LiveAdaptiveManifest>) {
        pullStreamViewModel.startPlayWithManifests(
            playerView,
            it
        ) { viewWidth, viewHeight, videoWidth, videoHeight ->
            updatePlayerTransform(
                viewWidth.toInt(),
                viewHeight.toInt(),
                videoWidth.toInt(),
                videoHeight.toInt()
            )
        }
        // Removing before adding keeps each listener registered once even when the manifest list
        // is emitted again.
        pullStreamViewModel.removeStateListener(playerStateListener)
        pullStreamViewModel.removeVideoSizeListener(videoSizeListener)
        pullStreamViewModel.addStateListener(playerStateListener)
        pullStreamViewModel.addVideoSizeListener(videoSizeListener)

        pullStreamViewModel.bindDebugView(debugView)
        pullStreamViewModel.triggerStartPlay()
    }

    /**
     * Reverses the landscape branch of handleOrientation. Clearing the references afterwards makes
     * a second call harmless, because attachView returns on null.
     */
    private fun restoreViewLayout() {
        commentListController.setClearScreen(false)
        attachView(commentListView, commentListParent)
        Logger2.ImLogger.info(
            "LivePlayerController",
            "parentView:" + commentListView?.parent + " " + commentListParent
        )
        commentListView = null
        commentListParent = null

        attachView(floatAnimView, floatAnimParent)
        floatAnimView = null
        floatAnimParent = null

        commentListLayout.visibility = View.GONE
        floatAnimLayout.visibility = View.GONE

        // The system bars are shown again and the transparent background replaces the fullscreen
        // black.
        view?.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Does nothing if either argument is null. The view is detached first because a view can have
     * only one parent, and addView fails otherwise.
     */
    private fun attachView(view: View?, parentView: ViewGroup?) {
        if (view == null || parentView == null) return

        view.removeFromParent()

        parentView.addView(
            view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onResume() {
        super.onResume()

        // The view model leaves audio-only mode before playback is triggered again.
        pullStreamViewModel.stopAudioOnlyMode()
        pullStreamViewModel.triggerStartPlay()

        // Only when hosted by an activity other than LiveRoomActivity is the last manifest list,
        // if any, passed again to startPlayWithManifests, with the same transform callback as
        // setupPlayer.
        if (context is LiveRoomActivity) return

        pullStreamViewModel.manifestLiveData.value?.let {
            pullStreamViewModel.startPlayWithManifests(
                playerView,
                it
            ) { viewWidth, viewHeight, videoWidth, videoHeight ->
                updatePlayerTransform(
                    viewWidth.toInt(),
                    viewHeight.toInt(),
                    videoWidth.toInt(),
                    videoHeight.toInt()
                )
            }
        }
    }

    /**
     * Audio-only mode is skipped in two cases: a non-host outside LiveRoomActivity, or a finishing
     * LiveRoomActivity whose enterSource is nonzero. A host outside LiveRoomActivity still
     * switches to audio-only.
     */
    override fun onPause() {
        super.onPause()

        val context = context
        if (context !is LiveRoomActivity && !IxreNixManager.getInstance().isHost) {
            Logger2.ImLogger.info("LivePlayerController", "onPause no audio only because enter")
            return
        }

        if (context is LiveRoomActivity && context.isFinishing && IxreNixManager.getInstance().enterSource != 0) {
            Logger2.ImLogger.info("LivePlayerController", "onPause no audio only because from feed")
            return
        }
        pullStreamViewModel.startAudioOnlyMode()
    }

    override fun onDestroyView() {
        // In landscape the borrowed views go back and portrait is requested before the view is
        // torn down, so other fragments do not keep a detached view.
        if (isLandscape()){
            restoreViewLayout()
            toggleOrientation()
        }
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Listeners are removed so the view model stops calling into this destroyed view.
        pullStreamViewModel.removeStateListener(playerStateListener)
        pullStreamViewModel.removeVideoSizeListener(videoSizeListener)
        debugView.stopMonitor()
        gestureDetector = null
    }

    /**
     * Landscape turns on clear-screen mode and moves the comment list and float animation into
     * this fragment's frames; any other orientation restores them.
     */
    private fun handleOrientation(isLandscape: Boolean) {
        if (isLandscape) {
            commentListController.setClearScreen(true)
        }
        if (isLandscape) {
            // Each borrowed view is moved only when a view is found for its tag; otherwise its
            // frame stays empty.
            val commentListView = checkComponentFragmentIfAdded(requireActivity().supportFragmentManager, "COMMENT_LIST")?.view
            if (commentListView != null) {
                this.commentListView = commentListView
                commentListParent = commentListView.parent as? ViewGroup
                commentListView.removeFromParent()
                commentListLayout.layoutParams = commentListLayout.layoutParams.apply {
                    // The frame is the list's width plus 144dp, capped at 644dp; a null list gives
                    // 300dp + 144dp = 444dp. For example, 400dp gives 544dp and 550dp gives 644dp.
                    width = ((this@OfficialPullStreamFragment.commentListView?.width ?: 300.dp) + 144.dp).coerceAtMost(644.dp)
                }
                commentListLayout.addView(
                    this@OfficialPullStreamFragment.commentListView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            val floatAnimView = checkComponentFragmentIfAdded(requireActivity().supportFragmentManager, "FLOAT_ANIMATION")?.view
            if (floatAnimView != null) {
                this.floatAnimView = floatAnimView
                floatAnimParent = floatAnimView.parent as? ViewGroup
                floatAnimView.removeFromParent()
                floatAnimLayout.addView(
                    this@OfficialPullStreamFragment.floatAnimView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            view?.apply {
                // The immersive sticky and fullscreen flags hide the status and navigation bars
                // for landscape viewing.
                systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // 全屏时背景设为黑色
                setBackgroundColor(Color.BLACK)
            }
        } else {
            restoreViewLayout()
        }

        // Both branches change the view size, so a texture-scale correction is scheduled
        // afterwards with the same transform callback.
        pullStreamViewModel.correctTextureScaleLater(playerView, "view config change") { viewWidth, viewHeight, videoWidth, videoHeight ->
            updatePlayerTransform(
                viewWidth.toInt(),
                viewHeight.toInt(),
                videoWidth.toInt(),
                videoHeight.toInt()
            )
        }
    }

    /**
     * Reused by every call and reset at the start of each one, so no earlier scale or translation
     * carries over.
     */
    private val transformMatrix = Matrix()
    /**
     * Points pass through the matrix in order: preScale maps the stretched frame back to the
     * video's own size, preTranslate centres that size in the view, and postScale zooms about the
     * view centre. Wide or square video is fitted (the smaller ratio); tall video fills (the
     * larger ratio). For a 1080x1920 view and 1280x720 video, wr=0.84375 and hr≈2.67, so scale is
     * 0.84375 and the video is 607.5 px tall.
     */
    private fun updatePlayerTransform(
        viewWidth: Int,
        viewHeight: Int,
        videoWidth: Int,
        videoHeight: Int
    ) {
        //Reset transform matrix
        val isLandscape = isLandscape()
        transformMatrix.reset()
        val wr = viewWidth * 1f / videoWidth
        val hr = viewHeight * 1f / videoHeight
        var scale = max(wr, hr)
        val minScale = min(wr, hr)

        //将视频居中
        transformMatrix.preTranslate(
            (viewWidth - videoWidth) / 2f,
            (viewHeight - videoHeight) / 2f
        )
        //还原为视频原始宽高
        transformMatrix.preScale(videoWidth * 1f / viewWidth, videoHeight * 1f / viewHeight)

        //横版视频完整显示，竖版视频铺满
        if (videoWidth >= videoHeight) {
            scale = minScale
        }
        //按中心点放大比例
        transformMatrix.postScale(scale, scale, viewWidth * 1f / 2, viewHeight * 1f / 2)

        //横版视频，竖版直播间，向上移动视频
        var offset = if (!isLandscape && videoWidth > videoHeight) {
            //横版视频, 竖版直播间
            val topOffset = if (context is LiveRoomActivity) {
                // screenTop comes from PullStreamScreenPositionChangedEvent; outside
                // LiveRoomActivity the video is pushed to the very top.
                screenTop + 8.dpFloat
            } else {
                0f
            }

            // This is the top edge of the scaled video when it is centred; the translate below
            // moves that edge up to topOffset. In the example, (1920 - 607.5) / 2 = 656.25.
            val imageTopOffset = (viewHeight - videoHeight * scale) / 2f

            transformMatrix.postTranslate(0f, -(imageTopOffset - topOffset))
            topOffset
        } else if (isLandscape) {
            // In landscape the offset is used only as the button's top margin; the matrix is not
            // shifted.
            val adjustOffset = 24.dpFloat
            adjustOffset
        } else {
            0f
        }

        playerView.setTransform(transformMatrix)
        Logger2.ImLogger.info("LivePlayerController", "scale:$scale")

        // A positive offset means the rotate button is shown. Outside LiveRoomActivity in
        // portrait, topOffset is 0, so the button is hidden.
        if (offset > 0f) {
            imageLiveRotate.isVisible = true

            //横屏直播
            if (isLandscape) {
                imageLiveRotate.alpha = 0f
            } else {
                // Integer height of the video when scaled to the view width: 1080 * 720 / 1280 =
                // 607. The button is placed 40dp above the video's bottom edge, and the posted
                // height adds 8dp, capped at 320dp.
                val height = viewWidth * videoHeight / videoWidth
                offset = offset + height - 40.dp
                imageLiveRotate.alpha = 1f
                val hi = 8.dp
                val targetHeight = height + hi

                EventBus.getDefault().post(PullStreamVideoHeightChangedEvent(targetHeight.coerceAtMost(320.dp)))
                Logger2.ImLogger.info("LivePlayerController", "notify height:$targetHeight")
            }
            Logger2.ImLogger.info("LivePlayerController", "offset:$offset")
            applyImageLiveRotateLayout(offset, isLandscape)
            imageLiveRotate.setImageResource(if (isLandscape) R.drawable.ktv_icon_pull_stream_rotate_back else R.drawable.ktv_icon_pull_stream_rotate)
        } else {
            // Without the button, the height is posted only while resumed, with a 400dp cap; for
            // tall video it can exceed the view height before the cap is applied.
            if (isResumed) {
                val height = viewWidth * videoHeight / videoWidth
                EventBus.getDefault().post(PullStreamVideoHeightChangedEvent(height.coerceAtMost(400.dp)))
                Logger2.ImLogger.info("LivePlayerController", "offset:0 notify height:$height")
            }
            imageLiveRotate.isVisible = false
        }

        // After 300 ms, if the player is still not playing, a canvas over the view rectangle is
        // locked on the player surface and posted back unchanged. Errors show only as a toast in
        // debuggable builds.
        mainHandler.postDelayed({
            if (!pullStreamViewModel.isPlaying()) {
                try {
                    val surface = playerView.obtainSurface(true)
                    val canvas = surface.lockCanvas(
                        Rect(
                            0,
                            0,
                            viewWidth,
                            viewHeight
                        )
                    )
                    canvas?.let { surface.unlockCanvasAndPost(it) }
                } catch (e: Exception) {
                    if (AppContextHolder.isDebuggable()) ToastUtil.showToast(e.message)
                }
            }
        }, 300)
    }

    private fun applyVideoSize(videoWidth: Int, videoHeight: Int) {
        val viewWidth = playerView.measuredWidth
        val viewHeight = playerView.measuredHeight
        Logger2.ImLogger.info(
            "LivePlayerController",
            "view size:$viewWidth" + "x" + viewHeight + " video size:" + videoWidth + "x" + videoHeight
        )
        // Zero sizes are skipped because the ratios would divide by zero and the integer height
        // computations in updatePlayerTransform would throw.
        if (viewWidth != 0 && viewHeight != 0 && videoWidth != 0 && videoHeight != 0) {
            updatePlayerTransform(viewWidth, viewHeight, videoWidth, videoHeight)
        }
    }

    /**
     * The casts are safe casts, so parameters that are not ConstraintLayout parameters are left
     * untouched. In ConstraintLayout, 0 is the parent id and -1 clears an anchor.
     */
    private fun applyImageLiveRotateLayout(offset: Float, isLandscape: Boolean) {
        // VirtualLivePullStreamFragment also switches the start/end anchors and shifts the button sideways.
        // Other fragments change only the top margin.
        if (this is VirtualLivePullStreamFragment) {
            if (isLandscape) {
                imageLiveRotate.updateLayoutParams {
                    (this as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = offset.toInt()
                        startToStart = 0
                        endToEnd = -1
                    }
                }
                imageLiveRotate.translationX = 24.dpFloat
            } else {
                imageLiveRotate.updateLayoutParams {
                    (this as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = offset.toInt()
                        startToStart = -1
                        endToEnd = 0
                    }
                }
                imageLiveRotate.translationX = (-8).dpFloat
            }
        } else {
            imageLiveRotate.updateLayoutParams {
                (this as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = offset.toInt()
                }
            }
            imageLiveRotate.translationX = if (isLandscape) 24.dpFloat else 0f
        }
    }

    /**
     * Only the requested orientation changes here; the resulting configuration change drives
     * handleOrientation through onConfigurationChanged.
     */
    private fun toggleOrientation() {
        if (isLandscape()) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * A view model already held by the manager's player is reused first. Otherwise the owner is
     * the live-room fragment, falling back to the activity, and the fallback is reported. Both
     * uses in this file pass a null factory.
     */
    class PullStreamViewModelProvider(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<LivePullStreamViewModel> {
        override fun invoke(): LivePullStreamViewModel {
            val liveIM = IxreNixManager.getInstance().player
            val existing = liveIM?.findViewModel(LivePullStreamViewModel::class.java)
            if (existing != null) {
                return existing as LivePullStreamViewModel
            }
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(LivePullStreamViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(LivePullStreamViewModel::class.java)
            }
        }
    }

    class CommentListViewModelProvider(
        private val fragment: Fragment,
        private val factory: ViewModelProvider.Factory?
    ) : Function0<IxreNixViewModel> {
        override fun invoke(): IxreNixViewModel {
            val liveIM = IxreNixManager.getInstance().player
            // Same lookup order as PullStreamViewModelProvider, for IxreNixViewModel.
            val existing = liveIM?.findViewModel(IxreNixViewModel::class.java)
            if (existing != null) {
                return existing as IxreNixViewModel
            }
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return if (factory == null) {
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            } else {
                ViewModelProvider(owner, factory).get(IxreNixViewModel::class.java)
            }
        }
    }

    companion object {
        /**
         * Shared by all instances through the companion, so a value set by one fragment's event is
         * read by every other fragment's transform.
         */
        private var screenTop = 0
        fun getScreenTop() = screenTop
    }

    /**
     * screenTop is stored before the guards, so a later transform uses it. A correction is
     * rescheduled only in portrait and only while the player is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoHeightChanged(event: PullStreamScreenPositionChangedEvent) {
        screenTop = event.top
        if (isLandscape()) return

        if (playerView.visibility != View.VISIBLE) return

        pullStreamViewModel.correctTextureScaleLater(playerView, "screen position change") { viewWidth, viewHeight, videoWidth, videoHeight ->
            updatePlayerTransform(
                viewWidth.toInt(),
                viewHeight.toInt(),
                videoWidth.toInt(),
                videoHeight.toInt()
            )
        }
    }
}
