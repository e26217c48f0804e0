/*
 * Runs a full-screen voice-comment recording overlay over a feed item. It lifts the host's content
 * layout into its own container with a scale-and-translate animation, drives the recording UI from
 * a VoiceCommentRecordViewModel's LiveData, and then either sends the recorded barrage or cancels
 * and animates the content back. The host must pass in screen positions, the content layout and a
 * callback through the public setters before the first draw, then call startRecording and forward
 * touch states through onRecordTouchStatus. Touch states, view-model record states, countdown
 * steps and timeouts all end in setRecordingStatus, and recordStep, recordStatus and lastStatus
 * are shared between them to gate later transitions. collapsePreview ends in restoreContent, which
 * puts the content back in its original parent and removes this fragment.
 */
package com.zalmevik.features.feed.main.feed

import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging2.ModuleLogger
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.BarrageModifyFragment
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import app.util6.AppContextHolder
import display.ScreenUtils
import app.font2.FontManager
import app.barrage.BarrageRecordGuide
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.feed.state.ForegroundTracker
import app.prefs2.AppPreferences
import app.barrage6.VoiceCommentRecordViewModel
import barrage.skin.BarrageSkinPaths
import app.pellelio.ClickEventReporter
import app.ui.util.dpToPxRoundedInt

class FeedShiftFragment : BaseFragment() {
    private lateinit var mAvatar: KwaiImageView
    private lateinit var mTimeDuration: TextView
    private lateinit var mVideoContainer: ViewGroup
    private lateinit var mStatusRecording: ViewGroup
    private lateinit var mStatusRecordLess: ViewGroup
    private lateinit var mStatusCountDown: ViewGroup
    private var sendBarrageAnimation: KwaiLottieAnimationView? = null
    private var operationContent: View? = null
    private var effectList: RecyclerView? = null
    private var barrageDuration: TextView? = null
    private var recordingStateLayout: FrameLayout? = null
    private var effectCloseLayout: LinearLayout? = null
    private var modifyLayout: LinearLayout? = null
    private var editEffectLayout: LinearLayout? = null
    private var editEffectImage: KwaiImageView? = null
    private var editEffectText: TextView? = null
    private var imageBarrageEffect: TextView? = null
    private var barrageEffectText: TextView? = null
    /**
     * Set by startPreview. While it is true, onBackPressed asks for confirmation before discarding
     * the recording instead of leaving.
     */
    private var hasUnsavedChanges: Boolean = false
    private var dialog: AlertDialog? = null
    private var autoVocalGainTip: TextView? = null
    /**
     * Set by startPreview and cleared at the first pre-draw. It decides whether a tap on the root
     * view commits the previewed effect or collapses the overlay.
     */
    private var isPreviewing: Boolean = false
    /**
     * Told whether the fragment is visible in onVisible and onInVisible, and attached to the
     * effect list in initEffectList. Exposures are reported through SoundEffectLogger.
     */
    private val effectScrollListener: AutoLogLinearLayoutOnScrollListener<SoundEffect> =
        AutoLogLinearLayoutOnScrollListener(SoundEffectLogger())
    private var barrageRecordingAnim: KwaiLottieAnimationView? = null
    private var visibleFlag = true
    /**
     * Where contentLayout lived before attachContentToContainer moved it; restoreContent puts it
     * back at the same index with the same params. parentContainer stays null until that move
     * happens, and collapsePreview does nothing while it is null.
     */
    private var parentContainer: ViewGroup? = null
    private var originalLayoutParams: ConstraintLayout.LayoutParams? = null
    private var originalIndex = 0
    private var contentLayout: ConstraintLayout? = null
    /**
     * Captured in bindContentLayout and reassigned after each move of the content between parents,
     * so the video view keeps the same texture.
     */
    private var videoSurface: SurfaceTexture? = null
    private var videoTextureView: VideoPlayerTextureView? = null
    /**
     * Set by startRecording and cleared by resetRecordingState. Touch states are ignored while it
     * is false, and record-state changes reset the overlay only while it is true.
     */
    private var isRecordingStarted = false
    /**
     * Captured with the barrage view in bindContentLayout and reassigned after each move, like
     * videoSurface.
     */
    private var barrageSurface: SurfaceTexture? = null
    private var barrageSurfaceView: BarrageSurfaceView? = null
    private var statusCancel: ViewGroup? = null
    /**
     * Pivots the content layout had before the enter animation zeroed them; restoreContent writes
     * them back.
     */
    private var pivotX = 0f
    private var pivotY = 0f
    /**
     * Names an asset folder under anim/. When empty, the default pressed animation is used and the
     * turn-back view is shifted 32dp to the left.
     */
    private var animationName = ""
    private var modifyButton: View? = null
    private var viewModel: VoiceCommentRecordViewModel? = null
    private var callback: RecordCallback? = null
    /**
     * Playback position at which recording started. Send, cancel and preview-hide seek the player
     * 3000 ms before it, so 12000 becomes 9000; they do this only when the position is above zero.
     */
    var playPosition = 0
    private var avatarMask: View? = null
    private var pendantImage: KwaiImageView? = null
    private var videoHolder: View? = null
    private var barragePanel: View? = null
    /**
     * Height reserved for the preview panel below the recorded content; adjustLayoutMargins uses
     * it in its fit check.
     */
    private val previewPanelHeight = ScreenUtils.dpToPx(240f)
    private var cancelButton: View? = null
    /**
     * Current display step. It starts at 10, becomes 13 when a countdown value arrives and becomes
     * 11 once setRecordingStatus(11) has run; at 11, onRecordTouchStatus ignores further touches.
     * resetRecordingState puts it back to 10.
     */
    private var recordStep = 10
    /**
     * Last touch status given to onRecordTouchStatus. updateCountDown and the timeout handler
     * treat 0 and 1 differently from every other value.
     */
    var recordStatus = 0
    /**
     * Last state given to updateRecordState; a value of 2 blocks further touch handling.
     */
    private var lastStatus = 0

    /**
     * Extends the volume listener so that setCallback can hand the same object to the view model.
     * Preview show and hide are raised from the view model's stop LiveData and from
     * cancelRecording.
     */
    interface RecordCallback : RecordVolumeConstants.OnRecordListener {
        fun onPreviewShow()
        fun onPreviewHide()
        fun onRecordComplete()
    }

    /**
     * Runs when auto gain is on, or on mid-level devices whose long screen side is at most
     * SMALL_SCREEN_WIDTH pixels (&& binds tighter than ||). It pulls the video holder and barrage
     * panel to the top and sets fixed dp margins for the recording labels.
     */
    private fun adjustViewMargins() {
        if (viewModel?.isAutoGainEnabled() == true ||
            BarrageSkinPaths.isMidLevel() && ScreenUtils.getScreenLongSide() <= SMALL_SCREEN_WIDTH
        ) {
            (videoHolder?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            (barragePanel?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            (recordingContent?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                112.dpToPxRoundedInt()
            (recordingPrompt?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                if (viewModel?.isAutoGainEnabled() != false) {
                    // Auto gain on or unknown gives the prompt 134dp; only an explicit false gives
                    // it 2dp.
                    134.dpToPxRoundedInt()
                } else {
                    2.dpToPxRoundedInt()
                }
            (statusCancel?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                18.dpToPxRoundedInt()
        }
    }

    /**
     * Scale applied to the video container during preview. It stays 1 unless adjustLayoutMargins
     * finds that the content does not fit.
     */
    private var previewScale = 1f
    /**
     * Distance the effect list slides down to leave the screen, computed in adjustLayoutMargins.
     */
    private var translationOffset = 0f
    /**
     * Screen positions supplied by the host. The target is where the container starts its enter
     * animation; the preview location is where the turn-back view is placed.
     */
    private var targetLocation: IntArray? = null
    private var previewLocation: IntArray? = null
    /**
     * Offset from the container to the target, computed at pre-draw; collapsePreview animates the
     * container back to it.
     */
    private var translationX = 0
    private var translationY = 0
    /**
     * Ratio of the parent width to the container width; collapsePreview scales the content by it
     * on exit.
     */
    private var scaleFactor = 0f
    private var turnBackView: KwaiLottieAnimationView? = null

    private var powerAnimation: KwaiLottieAnimationView? = null

    private lateinit var mRecordCountDown: TextView

    private lateinit var mVFeedShiftBackground: View
    private var recordingPrompt: TextView? = null
    private var recordingContent: ViewGroup? = null

    companion object {
        const val MAX_COUNT_DOWN = 6
        const val SMALL_SCREEN_WIDTH = 1280

        /**
         * Shared by all instances, so it reflects only the last onResume or onPause of any
         * instance of this class.
         */
        private var resumed: Boolean = false

        fun isResumed(): Boolean {
            return resumed
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground mid-recording stops the recorder and sends state 0 through
        // updateRecordState, which resets the overlay if a recording was started.
        if (viewModel?.isRecording() == true) {
            viewModel?.stopRecording()
            updateRecordState(0)
        }
        resumed = false
    }

    /**
     * Returns the fragment to its pre-recording state: touches are ignored again, the step goes
     * back to 10 and the view model releases what it holds.
     */
    private fun resetRecordingState() {
        isRecordingStarted = false
        recordStep = 10
        viewModel?.release()
        hideStatusViews()
    }

    override fun onVisible(isFirstVisible: Boolean) {
        super.onVisible(isFirstVisible)
        effectScrollListener.setVisibleToUser(true)
    }

    override fun onInVisible(isFirstInVisible: Boolean) {
        super.onInVisible(isFirstInVisible)
        effectScrollListener.setVisibleToUser(false)
    }

    /**
     * Scoped to this fragment, so each fragment gets its own recorder view model through
     * ViewModelFactory.
     */
    private fun createViewModel(): VoiceCommentRecordViewModel = ViewModelProvider(
        this, ViewModelFactory()
    ).get(VoiceCommentRecordViewModel::class.java)

    /**
     * Scoped to the activity, so the same BarrageViewModel is shared with other fragments of that
     * activity. It is looked up again at each use.
     */
    private fun getBarrageViewModel() =
        ViewModelProvider(requireActivity()).get(BarrageViewModel::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is created and observed before inflating because the layout choice
        // depends on it: the preview layout is used unless auto gain is explicitly false.
        viewModel = createViewModel()
        observeViewModel()
        // The check stops EventBus from throwing when the fragment registers a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        visibleFlag = true

        return inflater.inflate(
            if (viewModel?.isAutoGainEnabled() == false) {
                R.layout.fragment_feed_shift
            } else {
                R.layout.fragment_feed_shift_with_preview
            },
            container,
            false
        )
    }

    /**
     * Undoes the EventBus registration and the player mute set in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        sendBarrageAnimation?.cancelAnimation()
        ServiceLocator.get(AppFeatureApi::class.java).setPlayerMuted(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The feed player stays muted while the overlay is shown; collapsePreview and
        // onDestroyView unmute it.
        ServiceLocator.get(AppFeatureApi::class.java).setPlayerMuted(true)
        mAvatar = view.findViewById(R.id.iv_barrage_recording_avatar)
        mTimeDuration = view.findViewById(R.id.time_duration)
        mVideoContainer = view.findViewById(R.id.video_container)
        mStatusRecording = view.findViewById(R.id.status_recording)
        mStatusRecordLess = view.findViewById(R.id.status_less)
        mVFeedShiftBackground = view.findViewById(R.id.v_feed_shift_background)
        mStatusCountDown = view.findViewById(R.id.status_count_down)
        mRecordCountDown = view.findViewById(R.id.status_count_down_time)
        powerAnimation = view.findViewById(R.id.lottie_comment_record_power)
        turnBackView = view.findViewById(R.id.tv_turn_back)
        autoVocalGainTip = view.findViewById(R.id.auto_vocal_gain_tip)
        barrageRecordingAnim = view.findViewById(R.id.lottie_barrage_recording)
        recordingPrompt = view.findViewById(R.id.text_recording_prompt)
        recordingContent = view.findViewById(R.id.label_recording_content)

        videoHolder = view.findViewById(R.id.video_holder)
        barragePanel = view.findViewById(R.id.ll_barrage_panel)
        operationContent = view.findViewById(R.id.operation_content)
        cancelButton = view.findViewById(R.id.cancel_btn)
        modifyButton = view.findViewById(R.id.ll_barrage_modify)
        recordingStateLayout = view.findViewById(R.id.fl_recording_state)
        statusCancel = view.findViewById(R.id.status_cancel)
        effectCloseLayout = view.findViewById(R.id.ll_effect_close)
        modifyLayout = view.findViewById(R.id.ll_layout_modify)
        editEffectLayout = view.findViewById(R.id.edit_effect)
        editEffectImage = view.findViewById(R.id.img_edit_effect)
        editEffectText = view.findViewById(R.id.text_edit_effect)
        avatarMask = view.findViewById(R.id.v_avatar_mask)
        effectList = view.findViewById(R.id.effect_list)
        imageBarrageEffect = view.findViewById(R.id.image_barrage_effect)
        barrageEffectText = view.findViewById(R.id.tv_barrage_effect)
        sendBarrageAnimation = view.findViewById(R.id.tv_send_barrage)
        pendantImage = view.findViewById(R.id.image_pendant)
        barrageDuration = view.findViewById(R.id.barrage_duration)
        barrageDuration?.typeface = FontManager.getOswaldBold()

        mAvatar.bindUrl(ServiceLocator.get(UserProfileProvider::class.java).getAvatar())
        mTimeDuration.typeface = FontManager.getOswaldRegularFor(context)
        mRecordCountDown.typeface = FontManager.getOswaldRegularFor(context)

        // Low-end devices get a static drawable in place of the Lottie turn-back animation. Other
        // devices load the animation from the named asset folder, or from the default pressed
        // folder when no name is set.
        if (animationName.isNotEmpty()) {
            if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                turnBackView?.setImageResource(R.drawable.icon_barrage_sing_hands_off)
                turnBackView?.setPadding(10.dpToPxRoundedInt(),10.dpToPxRoundedInt(),10.dpToPxRoundedInt(),10.dpToPxRoundedInt())
            } else {
                turnBackView?.setAnimation("anim/$animationName/data.json")
                turnBackView?.setImageAssetsFolder("anim/$animationName/images/")
            }
        } else {
            if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
                turnBackView?.setImageResource(R.drawable.icon_barrage_sing_hands_off)
            } else {
                turnBackView?.setAnimation("anim/record_comment_pressed/data.json")
                turnBackView?.setImageAssetsFolder("anim/record_comment_pressed/images/")
            }

        }
        // Does nothing without a pending barrage. A previewed effect is first promoted to the
        // selected effect and saved, so the encoding uses the effect the user last picked. Then
        // the overlay collapses and the state resets before playback seeks back.
        sendBarrageAnimation?.clickWithTrigger {
            viewModel?.getPendingBarrage()?.let { barrage ->

                viewModel?.getPreviewEffect()?.let {
                    viewModel?.setSelectedEffect(it)
                    viewModel?.setPreviewEffect(null)
                    viewModel?.saveSoundEffectId()
                }

                getBarrageViewModel().encodeBarrageWavToM4a(barrage, viewModel?.getSelectedEffect(), 1)

                collapsePreview()
                resetRecordingState()

                // Resume playback a little before the position where recording started
                if (ForegroundTracker.getInstance().getSession() != null && playPosition > 0) {
                    ForegroundTracker.getInstance().getSession()?.seekTo(
                        playPosition
                            .toLong() - 3000
                    )
                }
                // Falls back to a fixed label when no effect is selected, and to 0 when no scale
                // is available.
                ClickEventReporter.reportSendDanmuButton(
                    viewModel?.getFeedInfo(),
                    viewModel?.getSelectedEffect()?.displayName ?: "原声",
                    getBarrageViewModel()?.getDanmuScale() ?: 0f,
                    BarrageRecordGuide.getRecordMode()
                )
            }
        }

        // Opens the modify screen only when a pending barrage exists. The report still fires,
        // using the current time in seconds as the id when there is no barrage.
        modifyButton?.clickWithTrigger {
            val barrage = viewModel?.getPendingBarrage()
            if (barrage != null) {
                BarrageModifyFragment.showForBarrage(requireActivity(), barrage)
            }

            ClickEventReporter.reportDanmuEditButton(
                viewModel?.getFeedInfo(),
                viewModel?.getPendingBarrage()?.commentId ?: (System.currentTimeMillis() / 1000),
                "adjust"
            )
        }

        // Removes the pending barrage, seeks back, hides the preview and collapses the overlay
        // through cancelRecording, then reports the action.
        cancelButton?.clickWithTrigger {
            cancelRecording()

            ClickEventReporter.reportDanmuEditButton(
                viewModel?.getFeedInfo(),
                viewModel?.getPendingBarrage()?.commentId ?: (System.currentTimeMillis() / 1000),
                "cancel"
            )
        }

        // Closing the effect list commits the previewed effect, as applyEffectAndCollapse does.
        effectCloseLayout?.clickWithTrigger {
            showEffectPanel()
            viewModel?.getPreviewEffect()?.let {
                viewModel?.setSelectedEffect(it)
                viewModel?.setPreviewEffect(null)
                viewModel?.saveSoundEffectId()
                ClickEventReporter.reportConfirmSoundEffectButton(it)
            }
        }

        // A tap outside the panels commits the previewed effect while previewing; otherwise it
        // runs the exit animation.
        view.clickWithTrigger {
            if (isPreviewing) {
                applyEffectAndCollapse()
            } else {
                collapsePreview()
            }
        }

        // Slides the effect list in and hides the modify row.
        editEffectLayout?.clickWithTrigger {
            showEffectPanelAnimation()

            ClickEventReporter.reportDanmuEditButton(
                viewModel?.getFeedInfo(),
                viewModel?.getPendingBarrage()?.commentId ?: (System.currentTimeMillis() / 1000),
                "beauty"
            )
        }

        // setupVideoPreDraw only registers a one-shot listener, so the enter animation runs on the
        // first frame after the margin changes below.
        initEffectList()
        setupVideoPreDraw()
        adjustViewMargins()
        adjustLayoutMargins()
    }

    /**
     * Built only for auto-gain layouts. The adapter marks the selected effect, or -1 when there is
     * none, and the edit label shows it before any tap.
     */
    private fun initEffectList() {
        if (viewModel?.isAutoGainEnabled() == false) return
        viewModel?.loadSoundEffects()
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        effectList?.layoutManager = layoutManager
        val adapter = BarrageEffectAdapter()
        adapter.setSelectedId(viewModel?.getSelectedEffect()?.id ?: -1)
        adapter.setData(viewModel?.getSoundEffects()?.toMutableList())
        adapter.setItemClickListener(object : BarrageEffectAdapter.ItemClickListener {
            override fun onClick(effect: SoundEffect, position: Int) {
                // A repeat tap on the first item while it is already previewed is ignored, so the
                // effect is not applied again.
                if (position == 0 && effect.id == viewModel?.getPreviewEffect()?.id)
                {
                    return
                }
                // Picking an item only previews it; it becomes the selected effect when the list
                // is closed or the barrage is sent.
                viewModel?.setPreviewEffect(effect)
                updateEditEffect(effect)
                viewModel?.applySoundEffect(effect)
                ClickEventReporter.reportSoundEffectItem(effect)
            }
        })
        viewModel?.getSelectedEffect()?.let {
            updateEditEffect(it)
        }
        effectList?.adapter = adapter
        effectScrollListener.setRecyclerView(effectList)
        effectList?.addOnScrollListener(effectScrollListener)
    }

    /**
     * Effect id 9 gets a fixed label and icon. Every other effect shows its own icon and name,
     * both at 24dp.
     */
    private fun updateEditEffect(effect: SoundEffect) {
        val showName: String
        val showId: Int
        if (effect.id == 9) {
            showName = "美化"
            showId = R.drawable.ic_barrage_modify_effect
            (editEffectImage)?.bindResId(showId, ScreenUtils.dpToPx(24f), ScreenUtils.dpToPx(24f))
            editEffectText?.text = showName
        } else {
            (editEffectImage)?.bindResId(effect.iconResId, ScreenUtils.dpToPx(24f), ScreenUtils.dpToPx(24f))
            editEffectText?.text = effect.displayName
        }
    }
    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each LiveData feeds
     * exactly one handler below.
     */
    private fun observeViewModel() {
        viewModel?.getDurationTextLive()?.observe(viewLifecycleOwner, Observer { duration ->
            updateTimeDuration(duration)
        })
        viewModel?.getCountdownLive()?.observe(viewLifecycleOwner, Observer { step ->
            updateCountDown(step)
        })
        viewModel?.getErrorLive()?.observe(viewLifecycleOwner, Observer { status ->
            onRecordStatusChanged(status)
        })
        viewModel?.getRecordStateLive()?.observe(viewLifecycleOwner, Observer { status ->
            onRecordStateChanged(status)
        })
        viewModel?.getDbLevelLive()?.observe(viewLifecycleOwner, Observer { level ->
            onRecordProgress(level)
        })
        viewModel?.getTimeoutLive()?.observe(viewLifecycleOwner, Observer { ignore ->
            onRecordingStateChanged(ignore)
        })
        viewModel?.getBarrageLive()?.observe(viewLifecycleOwner, Observer { barrage ->
            onBarrageChanged(barrage)
        })
        viewModel?.getStopLive()?.observe(viewLifecycleOwner, Observer { stop ->
            onRecordingStateChangedPreview(stop)
        })
    }

    /**
     * Read by the host together with the translation getters to mirror the shift animation.
     */
    fun getPreviewScale(): Float {
        return previewScale
    }

    fun getTranslationX(): Int {
        return translationX
    }

    fun setTurnBackPosition(x: Float, y: Float) {
        turnBackView?.x = x
        turnBackView?.y = y
    }

    fun getTranslationY(): Int {
        return translationY
    }

    /**
     * Public entry point for the exit animation; the fragment removes itself when the animation
     * ends.
     */
    fun resetPreview() {
        collapsePreview()
    }

    /**
     * Only in auto-gain layouts. It places the operation and recording panels below the 4:3
     * content and works out how far the effect list must slide to leave the screen.
     */
    private fun adjustLayoutMargins() {
        if (viewModel?.isAutoGainEnabled() == false) return
        val screenWidth = ScreenUtils.getScreenShortSide()
        val screenHeight = ScreenUtils.getScreenLongSide()
        val recordContentHeight = (screenWidth * 4) / 3
        val margin =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && recordContentHeight + previewPanelHeight > screenHeight) {
                val availableHeight = screenHeight - previewPanelHeight
                val originalMargin = availableHeight
                previewScale = (originalMargin - ScreenUtils.dpToPx(40f)) / recordContentHeight.toFloat()
                originalMargin
            } else {
                // When the content fits, the margin is the content height plus 40dp, for example
                // 120 + 1440 = 1560.
                ScreenUtils.dpToPx(40f) + recordContentHeight
            }

        if (operationContent != null) {
            val params = operationContent?.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = margin
            }
        }

        recordingStateLayout?.layoutParams?.let { params ->
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = margin
            }
        }

        val contentMarginTop = margin
        val screenHeightpx = ScreenUtils.getScreenLongSide()
        // Puts the effect list below the screen bottom with 160dp to spare; in the shrunk example
        // this gives 1920 - (1200 + 720) + 480 = 480.
        translationOffset = screenHeightpx.toFloat() - (contentMarginTop + previewPanelHeight) + 160.dpToPxRoundedInt()
    }

    fun getPreviewLocation(): IntArray? {
        return previewLocation
    }

    fun getTargetLocation(): IntArray? {
        return targetLocation
    }

    fun getContentLayout(): ConstraintLayout? {
        return contentLayout
    }

    fun getAnimationName(): String {
        return animationName
    }

    fun setPivotX(value: Float) {
        pivotX = value
    }

    fun setPivotY(value: Float) {
        pivotY = value
    }

    fun setTranslationX(value: Int) {
        translationX = value
    }

    fun setTranslationY(value: Int) {
        translationY = value
    }

    fun setScaleFactor(value: Float) {
        scaleFactor = value
    }

    fun setAnimationName(value: String) {
        animationName = value
    }

    fun setPreviewLocation(value: IntArray?) {
        previewLocation = value
    }

    fun setTargetLocation(value: IntArray?) {
        targetLocation = value
    }

    /**
     * Must be called before the first pre-draw. The textures are captured here and reassigned
     * later, after the content moves between parents.
     */
    fun bindContentLayout(value: ConstraintLayout?) {
        contentLayout = value
        videoTextureView = value?.findViewById(R.id.video_view)
        videoSurface = videoTextureView?.getSurfaceTexture()
        barrageSurfaceView = value?.findViewById(R.id.mBarrageSurfaceView)
        barrageSurface = barrageSurfaceView?.getSurfaceTexture()
    }

    /**
     * The same callback is also the view model's volume listener.
     */
    fun setCallback(value: RecordCallback?) {
        callback = value
        viewModel?.setVolumeListener(value)
    }

    fun setRecording(isRecording: Boolean) {
        viewModel?.setEnabled(isRecording)
    }

    /**
     * Marks the recording as started so touch states are accepted and stores the play position for
     * later seeks. It notifies the callback and prepares the view model, then posts the open event
     * with the item id.
     */
    fun startRecording(
        feedInfo: FeedInfo,
        recordType: Int,
        playPosition: Int,
        startTime: Long,
        properties: Map<String, Any>,
        autoStart: Boolean
    ) {
        isRecordingStarted = true
        setRecording(true)
        this.playPosition = playPosition
        callback?.onRecordComplete()
        viewModel?.prepareRecording(feedInfo, recordType, playPosition, startTime, properties, autoStart)
        EventBus.getDefault().post(
            WhaleProductionCommentEvent("WHALE_PRODUCTION_COMMENT_OPEN", feedInfo.itemId)
        )
        viewModel?.reportStartEvent()
    }

    /**
     * Runs once, on the first pre-draw, when the container has its final position and size. If the
     * host has set a target location and a content layout, the container starts at the target and
     * slides to its own place over 500 ms while the content moves into it.
     */
    private fun setupVideoPreDraw() {
        mVideoContainer.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                recordingPrompt?.alpha = 1f
                recordingContent?.alpha = 1f
                mStatusCountDown.alpha = 1f
                avatarMask?.alpha = 1f
                powerAnimation?.alpha = 1f
                isPreviewing = false
                val location = IntArray(2)
                mVideoContainer.getLocationOnScreen(location)
                // Example: a target at (0, 300) and the container at (0, 100) give translationY
                // 200, so the container starts 200 px lower and slides up.
                targetLocation?.let { target ->
                    translationX = target[0] - location[0]
                    translationY = target[1] - location[1]
                    contentLayout?.let { layout ->
                        pivotX = layout.pivotX
                        pivotY = layout.pivotY
                        // Zero pivots make scaling grow from the top-left corner; the old pivots
                        // are kept for restoreContent.
                        layout.pivotX = 0f
                        layout.pivotY = 0f
                        layout.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start()
                        val originWidth = mVideoContainer.width
                        val targetWidth = (contentLayout?.parent as ViewGroup?)?.width ?: originWidth
                        // Example: a parent 1080 wide and a container 720 wide give 1.5, which
                        // collapsePreview later applies to the content.
                        scaleFactor = targetWidth.toFloat() / originWidth
                        // Only differs from 1 when adjustLayoutMargins found the content too tall.
                        // A zero pivotY keeps the top edge in place while scaling.
                        if (previewScale != 1.0f) {
                            mVideoContainer.pivotY = 0f
                            mVideoContainer.animate().scaleX(previewScale).scaleY(previewScale)
                                .setDuration(500)
                                .start()
                        }
                        mVideoContainer.translationX = translationX.toFloat()
                        mVideoContainer.translationY = translationY.toFloat()
                        mVideoContainer.animate().withLayer().translationX(0f).translationY(0f)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(500)
                            .start()
                        attachContentToContainer()
                        mVFeedShiftBackground.alpha = 0f
                        mVFeedShiftBackground.animate().alpha(0.9f).setDuration(500).start()
                        previewLocation?.let {
                            var startX = it[0].toFloat()
                            if (animationName.isEmpty()) {
                                startX -= ScreenUtils.dpToPx(32f).toFloat()
                            }
                            setTurnBackPosition(startX, it[1].toFloat())
                            turnBackView?.playAnimation()
                        }
                        turnBackView?.alpha = 1.0f
                        turnBackView?.animate()?.alpha(0.6f)?.setDuration(500)?.start()
                    }
                }
                // Removing the listener stops the enter animation from running again. Returning
                // false cancels this frame, so the container is never drawn at its old position.
                mVideoContainer.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
    }

    private fun updateTimeDuration(duration: String?) {
        duration?.let {
            mTimeDuration.text = it
            barrageDuration?.text = it
        }
    }

    /**
     * A countdown value marks the step as 13 but switches the display only while the last touch
     * status is 0 or 1.
     */
    private fun updateCountDown(step: String?) {
        recordStep = 13
        mRecordCountDown.text = step
        if (recordStatus == 1 || recordStatus == 0) {
            setRecordingStatus(13)
        }
    }

    private fun onRecordStatusChanged(status: Int?) {
        status?.let {
            setRecordingStatus(it)
        }
    }

    private fun onRecordStateChanged(status: Int?) {
        status?.let {
            updateRecordState(it)
        }
    }

    private fun onRecordProgress(level: Int?) {
        level?.let { updateRecordPower(it) }
    }

    /**
     * On timeout, while the touch status is still 0 or 1, the recording finishes normally and the
     * countdown stops. Otherwise the recording is stopped and reset through state 0.
     */
    private fun onRecordingStateChanged(ignore: Boolean?) {
        if(recordStatus == 0 || recordStatus == 1){
            finishRecording()
            viewModel?.cancelCountDown()
        }else{
            viewModel?.stopRecording()
            updateRecordState(0)
        }
    }

    /**
     * Unmutes barrages and sends the new one; the flag is true only when auto gain is explicitly
     * off. The selected effect is then previewed again on the new recording.
     */
    private fun onBarrageChanged(barrage: VoiceBarrage?) {
        getBarrageViewModel().setMuteStatus(BarrageState.MuteStatus.UNMUTE)
        barrage?.let {
            getBarrageViewModel().sendVoiceBarrage(it, viewModel?.isAutoGainEnabled() == false)
            viewModel?.getSelectedEffect()?.let { effect ->
                viewModel!!.setPreviewEffect(effect)
                viewModel!!.applySoundEffect(effect)
            }
        }
    }

    /**
     * True asks the host to show the preview. False seeks back 3000 ms before hiding it.
     */
    private fun onRecordingStateChangedPreview(ignore: Boolean?) {
        ignore?.let {
            if (it) callback?.onPreviewShow()
            else {
                if (ForegroundTracker.getInstance().getSession() != null && playPosition > 0) {
                    ForegroundTracker.getInstance().getSession()?.seekTo(
                        playPosition
                            .toLong() - 3000
                    )
                }
                callback?.onPreviewHide()
            }
        }
    }

    /**
     * Maps a level of 0 to 100 onto a vertical scale from 0.5 to 3.0, clamping levels outside that
     * range. For example, 50 gives 0.5 + 2.5 * 0.5 = 1.75, and 150 is clamped to 3.0.
     */
    private fun updateRecordPower(level: Int) {
        val rate = level / 100f
        val adjustedRate = when {
            rate < 0 -> 0f
            rate > 1 -> 1f
            else -> rate
        }
        val scaleY = 0.5f + 2.5f * adjustedRate
        powerAnimation?.setScaleY(scaleY)
    }

    /**
     * Records the state so that state 2 can block later touches. State 1 shows the recording step;
     * state 2 either resets or, in auto-gain mode, may open the modify screen; any other state
     * resets a started recording.
     */
    private fun updateRecordState(state: Int) {
        lastStatus = state
        when (state) {
            1 -> {
                setRecordingStatus(10)
            }

            2 -> {
                // Without auto gain there is no preview to edit, so a started recording collapses
                // and resets here.
                if (isRecordingStarted) {
                    if (viewModel?.isAutoGainEnabled() != true) {
                        resetPreview()
                        resetRecordingState()
                        return
                    }
                }
                // Opens the modify screen at most once while the preference stays false. The flag
                // defaults to true, a wired or Bluetooth headset is required, and the flag is
                // cleared whether or not a pending barrage exists.
                if (AppPreferences.getInstance().getBoolean(
                        "barrage_offset_status_with_effect",
                        true
                    )
                    && isHeadsetConnected()
                ) {
                    viewModel?.getPendingBarrage()?.let {
                        AppPreferences.getInstance().putBoolean(
                            "barrage_offset_status_first_time",
                            true
                        )
                        BarrageModifyFragment.showForBarrage(requireActivity(), it)
                    }
                    AppPreferences.getInstance().putBoolean(
                        "barrage_offset_status_with_effect",
                        false
                    )
                }
            }

            else -> {
                if (isRecordingStarted) {
                    resetPreview()
                    resetRecordingState()
                }
            }
        }
    }

    /**
     * Ignored after step 11, before startRecording or after state 2. Status 2 finishes, 5 shows
     * the cancel hint, 6 and 7 cancel, 0 and 1 show the current step again, and any other status
     * shows the countdown step.
     */
    fun onRecordTouchStatus(status: Int) {
        var state = recordStep
        if (state == 11 || !isRecordingStarted || lastStatus == 2) {
            return
        }
        recordStatus = status
        when (status) {
            0, 1 -> {
            }

            2 -> {
                finishRecording()
                return
            }

            5 -> state = 12

            // Stops without keeping the recording and resets through state 0.
            6, 7 -> {
                viewModel?.stopRecording(false, true)
                updateRecordState(0)
                ModuleLogger.RECORD.log("PressRecording", "CancelRecording:$status")
                return
            }

            else -> state = 13
        }
        setRecordingStatus(state)
    }

    /**
     * Ignored once the fragment is detached. Each call first hides the short-recording and
     * countdown views, so only the views chosen by the branch stay visible.
     */
    private fun setRecordingStatus(status: Int) {
        if (!isAdded) {
            return
        }
        hideStatusViews()
        when (status) {
            10 -> {
                statusCancel?.visibility = View.INVISIBLE
                mStatusRecording.visibility = View.VISIBLE
                recordingPrompt?.visibility = View.VISIBLE
                recordingContent?.visibility = View.VISIBLE
                // Animations are started only when not already running, so repeated calls do not
                // restart them.
                if (barrageRecordingAnim != null && !barrageRecordingAnim!!.isAnimating) {
                    barrageRecordingAnim!!.playAnimation()
                }
                if (powerAnimation != null && !powerAnimation!!.isAnimating) {
                    powerAnimation!!.playAnimation()
                }
            }

            // Shows the short-recording notice, locks touches by setting step 11 and asks the view
            // model to stop after 1000 ms.
            11 -> {
                mStatusRecording.visibility = View.INVISIBLE
                recordingContent?.visibility = View.INVISIBLE
                recordingPrompt?.visibility = View.INVISIBLE
                statusCancel?.visibility = View.INVISIBLE
                mStatusRecording.visibility = View.VISIBLE
                recordingContent?.visibility = View.VISIBLE
                recordingPrompt?.visibility = View.VISIBLE
                mStatusRecordLess.visibility = View.VISIBLE
                recordStep = 11

                viewModel?.startStopTimer(1_000)
            }

            // Shows the recording views together with the countdown.
            13 ->{
                mStatusRecording.visibility = View.INVISIBLE
                recordingContent?.visibility = View.INVISIBLE
                recordingPrompt?.visibility = View.INVISIBLE
                statusCancel?.visibility = View.INVISIBLE
                mStatusRecording.visibility = View.VISIBLE
                recordingContent?.visibility = View.VISIBLE
                recordingPrompt?.visibility = View.VISIBLE
                mStatusCountDown.visibility = View.VISIBLE
            }

            // Shows only the cancel hint and stops both recording animations.
            12 -> {
                mStatusRecording.visibility = View.INVISIBLE
                recordingContent?.visibility = View.INVISIBLE
                recordingPrompt?.visibility = View.INVISIBLE
                barrageRecordingAnim?.cancelAnimation()
                powerAnimation?.cancelAnimation()
                statusCancel?.visibility = View.VISIBLE
            }

            else -> {
            }
        }
    }

    private fun hideStatusViews() {
        mStatusRecordLess.visibility = View.INVISIBLE
        mStatusCountDown.visibility = View.INVISIBLE
    }

    /**
     * In auto-gain mode the preview opens before the view model finishes. Debug builds also show
     * the gain, vocal and accompaniment levels in decibels.
     */
    private fun finishRecording() {
        if (viewModel?.isAutoGainEnabled() == true) {
            startPreview()
        }
        viewModel?.finishRecording()
        if (AppContextHolder.isDebuggable()) {
            val gain = toDecibel(viewModel?.getVocalGain()!!)
            val vocal = toDecibel(viewModel?.getVocalVolume()!!)
            val accompaniment = viewModel?.getStopVolume()!!
            val text = "Gain:" + gain + " Vocal:" + vocal + " Acc:" + toDecibel(accompaniment)
            autoVocalGainTip?.text = text
            autoVocalGainTip?.visibility = View.VISIBLE
        } else {
            autoVocalGainTip?.visibility = View.GONE
        }
        ModuleLogger.RECORD.log("PressRecording", "FinishRecording")
    }

    // Converts a linear level to decibels; levels below the threshold map to -90
    fun toDecibel(value: Float): Int {
        // Example: 0.5 gives 20 * log10(0.5) = -6.02, which truncates to -6. The threshold 3.0E-5
        // is itself about -90.5 dB, so the cut-off sits next to the floor value.
        return if (value >= 3.0E-5f) (20 * Math.log10(value.toDouble())).toInt() else -90
    }

    /**
     * Swaps the recording indicators for the send and edit panel over 500 ms and shows the
     * author's pendant when one is set.
     */
    private fun startPreview() {
        isPreviewing = true
        operationContent?.visibility = View.VISIBLE
        operationContent?.alpha = 0f
        pendantImage?.visibility = View.VISIBLE
        pendantImage?.alpha = 0f
        getBarrageViewModel()?.setVocalGainOffset(0.5f)

        val authorInfo = ServiceLocator.get(UserProfileProvider::class.java).getAuthor()
        val pendantUrl = authorInfo?.medalInfo?.wearing?.widget
        if (!pendantUrl.isNullOrEmpty()) {
            pendantImage?.bindUrl(pendantUrl, ScreenUtils.dpToPx(128f), ScreenUtils.dpToPx(128f))
        }
        barrageDuration?.visibility = View.VISIBLE
        barrageDuration?.alpha = 0f

        operationContent?.animate()?.alpha(1.0f)?.setDuration(500)?.start()
        turnBackView?.animate()?.alpha(0.0f)?.setDuration(500)?.start()
        recordingContent?.animate()?.alpha(0f)?.setDuration(500)?.start()
        recordingPrompt?.animate()?.alpha(0f)?.setDuration(500)?.start()
        mStatusCountDown.animate()?.alpha(0f)?.setDuration(500)?.start()
        avatarMask?.animate()?.alpha(0f)?.setDuration(500)?.start()
        powerAnimation?.animate()?.alpha(0f)?.setDuration(500)?.start()
        pendantImage?.animate()?.alpha(1.0f)?.setDuration(500)?.start()
        barrageDuration?.animate()?.alpha(1.0f)?.setDuration(500)?.start()

        // From here on, a back press asks for confirmation before discarding.
        hasUnsavedChanges = true
        sendBarrageAnimation?.playAnimation()
    }

    /**
     * Slides the effect list away, restores the modify row and commits any previewed effect as
     * selected; it does not collapse the overlay.
     */
    private fun applyEffectAndCollapse() {
        showEffectPanel()
        viewModel?.getPreviewEffect()?.let {
            viewModel?.setSelectedEffect(it)
            viewModel?.setPreviewEffect(null)
            viewModel?.saveSoundEffectId()
            ClickEventReporter.reportConfirmSoundEffectButton(it)
        }
    }

    /**
     * Reverses the enter animation over 500 ms: the content scales by scaleFactor and the
     * container slides back to the target offset. It does nothing unless attachContentToContainer
     * has moved the content.
     */
    private fun collapsePreview() {
        ServiceLocator.get(AppFeatureApi::class.java).setPlayerMuted(false)
        if (parentContainer != null) {
            val layout = contentLayout
            if (layout != null) {
                layout.animate().scaleX(scaleFactor).scaleY(scaleFactor).setDuration(500).start()
                mVideoContainer.animate().withLayer().translationX(translationX.toFloat())
                    .translationY(translationY.toFloat())
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        // Runs only when the slide ends, so the content is reattached once it is
                        // back over its original place.
                        restoreContent()
                    }.setDuration(500).start()
                if (previewScale != 1.0f) {
                    mVideoContainer.animate().scaleX(1.0f).scaleY(1.0f).setDuration(500).start()
                }
                mVFeedShiftBackground.animate().alpha(0f).setDuration(400).start()
                // Auto-gain layouts fade the operation panel; other layouts fade the turn-back
                // view.
                if (viewModel?.isAutoGainEnabled() == true) {
                    operationContent?.animate()?.alpha(0f)?.setDuration(500)?.start()
                } else {
                    turnBackView?.animate()?.alpha(0f)?.setDuration(500)?.start()
                }
                mStatusRecording.animate().alpha(0f).setDuration(280).start()
                statusCancel?.animate()?.alpha(0f)?.setDuration(280)?.start()
            }
        }
    }

    /**
     * Slides the effect list and its close row down by translationOffset and brings the modify row
     * back to full size and opacity.
     */
    private fun showEffectPanel() {
        modifyLayout?.visibility = View.VISIBLE

        effectList?.animate()?.translationY(translationOffset)?.setDuration(500)?.start()
        effectCloseLayout?.animate()?.translationY(translationOffset)?.setDuration(500)?.start()

        modifyLayout?.animate()?.scaleX(1.0f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.scaleY(1.0f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.alpha(1.0f)?.setDuration(500)?.start()
    }

    /**
     * Puts the list at the offset and slides it up to 0, while the modify row shrinks to 0.8 and
     * fades out. The first exposure pass is then run for the visible items.
     */
    private fun showEffectPanelAnimation() {
        effectList?.visibility = View.VISIBLE
        effectCloseLayout?.visibility = View.VISIBLE
        effectList?.translationY = translationOffset
        effectCloseLayout?.translationY = translationOffset
        effectList?.animate()?.translationY(0f)?.setDuration(500)?.start()
        effectCloseLayout?.animate()?.translationY(0f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.scaleX(0.8f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.scaleY(0.8f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.alpha(0f)?.setDuration(500)?.start()
        effectScrollListener.loadFirstTime()
    }

    /**
     * Without isAdded the views and activity are not available, so nothing happens. Passing false
     * skips the seek; every caller here uses the default.
     */
    private fun cancelRecording(isPlayAfterCancel: Boolean = true) {
        if (!isAdded) return
        viewModel?.getPendingBarrage()?.let {
            getBarrageViewModel().removeFromManager(it.commentId)
        }
        if (ForegroundTracker.getInstance().getSession() != null && playPosition > 0 && isPlayAfterCancel) {
            ForegroundTracker.getInstance().getSession()?.seekTo(
                playPosition
                    .toLong() - 3000
            )
        }
        callback?.onPreviewHide()
        collapsePreview()
        resetRecordingState()
    }

    private fun isHeadsetConnected(): Boolean  {
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON ||
            HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }

    /**
     * Only auto-gain layouts intercept back. With unsaved changes, the cancel button only
     * dismisses the dialog and the confirm button discards the recording; the event is consumed
     * either way.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel?.isAutoGainEnabled() == false || !isAdded) return super.onBackPressed()
        BarrageModifyFragment.hideBarragePanel(requireContext())
        if (hasUnsavedChanges) {
            dialog = AlertDialog.Builder(activity)
                .setTitle("确认放弃编辑吗？")
                .setPositiveButtonRes(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setNeutralButtonRes(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                    cancelRecording()
                }
                .create() as AlertDialog
            dialog?.show()
        } else {
            return super.onBackPressed()
        }
        return true
    }

    /**
     * Detaches contentLayout from its parent, keeping its index and params, and adds it to the
     * container at full size with the progress bar hidden. Texture reassignment failures are
     * ignored so that the move still completes.
     */
    private fun attachContentToContainer() {
        mVideoContainer.removeAllViews()
        (contentLayout?.parent as ViewGroup?)?.let {
            parentContainer = it
            originalLayoutParams = contentLayout?.layoutParams as ConstraintLayout.LayoutParams?
            originalIndex = it.indexOfChild(contentLayout)
            it.removeView(contentLayout)
        }
        contentLayout?.findViewById<View>(R.id.sbv_feed_operate_progress)?.let {
            it.visibility = View.INVISIBLE
        }
        mVideoContainer.addView(contentLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        videoSurface?.let { surface ->
            try {
                videoTextureView?.setSurfaceTexture(surface)
            } catch (e: Exception) {
            }
        }
        barrageSurface?.let { surface ->
            try {
                barrageSurfaceView?.setSurfaceTexture(surface)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Writes back the saved pivots and returns the content to its original parent at its old index
     * with its old params. It then reassigns the textures, removes this fragment and posts the
     * close event.
     */
    private fun restoreContent() {
        ModuleLogger.RECORD.log("PressRecording", "TurnBackStatus:$recordStatus")
        contentLayout?.let {
            it.pivotX = pivotX
            it.pivotY = pivotY
        }
        mVideoContainer.removeView(contentLayout)
        (contentLayout?.parent as ViewGroup?)?.removeView(contentLayout)
        parentContainer?.addView(contentLayout, originalIndex, originalLayoutParams)
        videoSurface?.let { surface ->
            try {
                videoTextureView?.setSurfaceTexture(surface)
            } catch (e: Exception) {
            }
        }

        barrageSurface?.let { surface ->
            try {
                barrageSurfaceView?.setSurfaceTexture(surface)
            } catch (e: Exception) {
            }
        }
        turnBackView?.cancelAnimation()
        (context as AppCompatActivity?)?.let {
            it.supportFragmentManager.beginTransaction().remove(this@FeedShiftFragment).commit()
        }

        EventBus.getDefault().post(
            WhaleProductionCommentEvent(
                "WHALE_PRODUCTION_COMMENT_CLOSE",
                getItemId()
            )
        )
    }

    /**
     * Only events for the pending barrage's id count; id 0 is ignored. With auto gain on or
     * unknown and state 3, action 1 runs as a transaction on that barrage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        if (event.id != 0L && viewModel?.getPendingBarrage()?.let {
                event.id == it.commentId
            } == true) {
            if (viewModel?.isAutoGainEnabled() != false && event.state == 3) {
                viewModel?.getPendingBarrage()?.let { barrage ->
                    getBarrageViewModel().doBarrageActionsTransaction(barrage, listOf(1), true)
                }
            }
        }
    }

    private fun getItemId(): String {
        // Empty when the view model has no item id.
        return viewModel?.getItemId() ?: ""
    }

    /**
     * Returns a new VoiceCommentRecordViewModel for any requested class. The unchecked cast holds
     * only because createViewModel asks for that class.
     */
    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VoiceCommentRecordViewModel() as T
        }
    }

    class SoundEffectLogger : AutoLogLinearLayoutOnScrollListener.ExposeCallback<SoundEffect>
    {
        /**
         * The key is the effect id, so effects sharing an id are reported as one.
         */
        override fun getExposeKey(effect: SoundEffect): String = effect.id.toString()

        /**
         * Each effect shown in the list is reported once per expose key.
         */
        override fun onExpose(effect: SoundEffect, position: Int) {
            ClickEventReporter.reportSoundEffectItemAlt(effect)
        }
    }
}
