/*
 * Shows a full-screen panel for recording a voice barrage over the feed video. It lifts the feed's
 * player layout out of its parent into a local container and puts it back when the panel closes. A
 * caller sets originalLocation, targetLocation and shiftLayout, then calls openBarrageRecording; a
 * one-shot pre-draw listener slides the moved layout in, and animateOutPanel reverses that before
 * finishShiftBack restores the layout and its surface textures. Recording progress arrives both as
 * LiveData from WhaleVoiceCommentRecordViewModel and through onRecordStatusChanged, and both end
 * in updateRecordingState or handleBarrageMode. In preview mode the user can then pick a sound
 * effect, adjust, cancel or send, and sending hands the clip to the activity-scoped
 * BarrageViewModel for encoding.
 */
package com.zalmevik.feed.main.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce.BarrageModifyFragment
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce.SpectrumView
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel.WhaleVoiceCommentRecordViewModel
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent
import com.zalmevik.features.feed.main.barrage.module.feed.comment.event.WhaleVoicePlayStateEvent
import com.zalmevik.feed.main.player.view.VideoPlayerTextureView
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R

import ne.ClickUtils
import com.kwai.common.android.view.ViewUtils
import ra.UserService
import com.velbeno.utility.ScreenUtil
import dd.AccountManager
import app.runtime.AppContext
import service.ServiceLocator
import lf.FontUtil
import xc.AnalyticsLogger
import tb.AudioEngineConfig
import co.TagUtils
import ch.TraceLogger
import ic.DeviceLevelUtil
import j20.ShiftState
import ze.PerformanceConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps the recording flow in a few mutable fields. isRecording and barrageMode gate which status
 * updates count, uiState and recordStatus pick the visible status, and the offset, scale and pivot
 * fields remember how to undo the shift animation.
 */
class FeedShiftFragment : BaseFragment() {
    /**
     * Host hooks: onShow fires when recording opens, onPause2 while a recorded comment plays, and
     * onResume2 when playback stops or the panel is cancelled. The interface also extends the
     * record listener that the shiftListener setter hands to the view model.
     */
    interface ShiftCallback : RecordVolumeConstants.OnRecordListener {
        fun onShow()
        fun onResume2()
        fun onPause2()
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it; onResume sets it and onPause clears
         * it.
         */
        private var pageResumed = false

        fun isPageResumed(): Boolean = pageResumed
    }

    /**
     * Set only by openBarrageRecording and cleared by resetRecordState; while false,
     * onRecordStatusChanged ignores updates and handleBarrageMode skips closing the panel.
     */
    private var isRecording = false
    /**
     * Last UI state code, one of the 10 to 13 branches of updateRecordingState; while it is 11,
     * onRecordStatusChanged ignores updates until resetRecordState or a count-down tick moves it
     * off 11.
     */
    private var uiState = 10
    /**
     * Copied from memberNumber in openBarrageRecording. When it is positive, the player is sought
     * to 3000 less than it on cancel, on send and when comment playback ends; for example, 15000
     * seeks to 12000.
     */
    private var recordDuration = 0
    var shiftListener: ShiftCallback? = null
        set(value) {
            // Forwarded to the view model only at assignment time, so a listener set before
            // onCreateView has created the view model is not passed on.
            field = value
            viewModel?.setRecordListener(value)
        }
    /**
     * Cleared by the one-time pre-draw listener and set by playEnterAnimation; the background
     * click handler uses it to choose between clearing the effect and closing the panel.
     */
    private var animatingIn = false
    /**
     * Last status accepted by onRecordStatusChanged. Values 0 and 1 let the count-down show and
     * let the record-limit observer finish normally instead of stopping.
     */
    private var recordStatus = 0
    /**
     * Last mode given to handleBarrageMode; a value of 2 makes onRecordStatusChanged ignore
     * updates.
     */
    private var barrageMode = 0
    /**
     * Set by playEnterAnimation and never cleared here; onBackPressed asks for confirmation only
     * while it is true.
     */
    private var edited = false
    /**
     * Vertical offset that keeps the effect list below its resting place, computed in
     * adjustLayoutForScreen.
     */
    private var panelTranslation = 0f

    /**
     * Screen position of the shifted layout before the move, set by the caller. Without it the
     * pre-draw listener skips the whole enter animation and the layout is never moved in.
     */
    var originalLocation: IntArray? = null
    /**
     * Screen point where the turn-back view is placed once the layout has moved in.
     */
    var targetLocation: IntArray? = null
    /**
     * offsetX and offsetY hold how far the container must be translated to sit over the original
     * location; they drive both the slide in and the slide out.
     */
    var offsetX = 0
    var offsetY = 0
    /**
     * Parent width divided by container width at enter time, used as the scale shiftLayout returns
     * to on close; for example, a 1080 px parent and a 720 px container give 1.5.
     */
    var containerScale = 0f
    /**
     * Pivot of shiftLayout before it is set to 0,0 for scaling; finishShiftBack puts it back.
     */
    var savedPivotX = 0f
    var savedPivotY = 0f
    /**
     * The feed's player layout that gets lifted into mVideoContainer. It must be set before the
     * first pre-draw pass for the enter animation to move it.
     */
    var shiftLayout: ConstraintLayout? = null
        set(value) {
            field = value

            // Captures the textures while the views are still in their original parent, so they
            // can be set back after each reparenting move.
            videoTextureView = value?.findViewById(R.id.video_view)
            videoSurfaceTexture = videoTextureView?.surfaceTexture

            // 获取 BarrageSurfaceView 和其 SurfaceTexture
            barrageSurfaceView = value?.findViewById(R.id.mBarrageSurfaceView)
            barrageSurfaceTexture = barrageSurfaceView?.surfaceTexture
        }
    private lateinit var mStatusCountDown: ViewGroup
    private lateinit var mRecordCountDown: TextView
    private lateinit var mStatusRecording: ViewGroup
    private lateinit var mStatusRecordLess: ViewGroup
    private var cancelStatusLayout: ViewGroup? = null
    private lateinit var mVideoContainer: ViewGroup
    private lateinit var mVFeedShiftBackground: View
    private lateinit var mAvatar: KwaiImageView
    private var turnBackView: KwaiLottieAnimationView? = null
    private var discardDialog: AlertDialog? = null
    /**
     * originalParent, originalIndex and originalLayoutParams record where shiftLayout lived, so
     * finishShiftBack can re-add it at the same child index with the same params; a null
     * originalParent also makes animateOutPanel return early.
     */
    private var originalParent: ViewGroup? = null
    private var originalIndex = 0
    private var originalLayoutParams: ConstraintLayout.LayoutParams? = null
    private var videoTextureView: VideoPlayerTextureView? = null
    private var barrageSurfaceView: BarrageSurfaceView? = null
    private var videoSurfaceTexture: SurfaceTexture? = null
    private var barrageSurfaceTexture: SurfaceTexture? = null
    private var recordingPromptText: TextView? = null
    private var recordingContentLayout: ViewGroup? = null
    private var vocalGainTip: TextView? = null
    private var operationContent: View? = null
    private var cancelButton: View? = null
    private var modifyView: View? = null
    private lateinit var mTimeDuration: TextView
    private var recordingStateLayout: FrameLayout? = null
    private var effectCloseLayout: LinearLayout? = null
    private var modifyLayout: LinearLayout? = null
    private var editEffectLayout: LinearLayout? = null
    private var sendBarrageButton: KwaiLottieAnimationView? = null
    private var effectList: RecyclerView? = null
    private var editEffectImage: KwaiImageView? = null
    private var editEffectText: TextView? = null
    private var pendantImage: KwaiImageView? = null
    private var barrageDuration: TextView? = null
    private var avatarMask: View? = null
    private var leftSpectrum: SpectrumView? = null
    private var rightSpectrum: SpectrumView? = null
    private var videoHolderView: View? = null

    private var barragePanel: View? = null
    private var viewModel: WhaleVoiceCommentRecordViewModel? = null
    private var barrageRecordingAnim: KwaiLottieAnimationView? = null
    private var recordPowerAnim: KwaiLottieAnimationView? = null
    /**
     * Height kept for the controls under the 4:3 video in adjustLayoutForScreen.
     */
    private var minPanelHeight = ScreenUtil.dip2px(240f)

    /**
     * Tracks effect-list items coming into view. Visibility is toggled in onVisible and
     * onInvisible, and showEffectPanel triggers the first pass.
     */
    private val autoLogScrollListener = AutoLogLinearLayoutOnScrollListener(SoundEffectLogListener())

    /**
     * Shrink applied to the video container when a 4:3 video plus the control panel does not fit
     * on screen; it stays 1 otherwise.
     */
    var scaleFactor = 1.0f
        private set
    /**
     * Folder name under anim/ for the turn-back animation; when empty, the default pressed
     * animation is used and the view is placed dip2px(32f) left of the target.
     */
    var animationName = ""

    fun setCommentOpen(open: Boolean) {
        viewModel?.setCommentOpen(open)
    }

    /**
     * Item id from the view model, or an empty string when there is no view model; it is sent with
     * the close event.
     */
    private val commentId: String
        get() = viewModel?.getItemId() ?: ""

    /**
     * Looked up on every access from the activity's ViewModelProvider, so it is the instance
     * shared with the activity and its other fragments.
     */
    private val barrageViewModel: BarrageViewModel
        get() = ViewModelProvider(requireActivity()).get(
            BarrageViewModel::class.java
        )

    /**
     * Runs after a preview recording ends. It fades in the edit controls, pendant and duration
     * over 500 ms while fading out the recording prompts, count-down, avatar mask and power meter.
     * It also sets vocal gain to 0.5 and marks the session edited, which arms the discard prompt
     * in onBackPressed.
     */
    private fun playEnterAnimation() {
        animatingIn = true
        operationContent?.visibility = View.VISIBLE
        operationContent?.alpha = 0f
        pendantImage?.visibility = View.VISIBLE
        pendantImage?.alpha = 0f
        barrageViewModel.setVocalGain(0.5f)
        val avatar = ServiceLocator.get(UserService::class.java).getUserInfo()
            ?.medalInfo?.wearing?.widget
        // The pendant is bound only when the user wears a medal widget with a non-empty URL;
        // otherwise it stays blank but still fades in.
        if (!TextUtils.isEmpty(avatar)) {
            pendantImage?.bindUrlWithSize(
                avatar,
                ScreenUtil.dip2px(128f),
                ScreenUtil.dip2px(128f)
            )
        }
        barrageDuration?.visibility = View.VISIBLE
        barrageDuration?.alpha = 0f
        operationContent?.animate()?.alpha(1.0f)?.setDuration(500)?.start()
        turnBackView?.animate()?.alpha(0.0f)?.setDuration(500)?.start()
        recordingContentLayout?.animate()?.alpha(0.0f)?.setDuration(500)?.start()
        recordingPromptText?.animate()?.alpha(0.0f)?.setDuration(500)?.start()
        mStatusCountDown.animate().alpha(0.0f).setDuration(500).start()
        avatarMask?.animate()?.alpha(0.0f)?.setDuration(500)?.start()
        recordPowerAnim?.animate()?.alpha(0.0f)?.setDuration(500)?.start()
        pendantImage?.animate()?.alpha(1f)?.setDuration(500)?.start()
        barrageDuration?.animate()?.alpha(1f)?.setDuration(500)?.start()
        edited = true
        sendBarrageButton?.x()
    }


    /**
     * Outside preview mode the back press goes straight to the base class. In preview mode with
     * the fragment added, the modify panel is dismissed first. If there are edits, a dialog asks
     * to confirm, and returning true consumes the back press while it is open.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel?.isPreviewMode() == false) {
            return super.onBackPressed()
        }
        if (isAdded) {
            BarrageModifyFragment.dismissPanel(requireContext())
            if (edited) {
                val builder = AlertDialog.Builder(activity)
                discardDialog =
                    builder
                        .setMessage("确认放弃编辑吗？")
                        .setNegativeButton(
                            R.string.cancel
                        ) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(
                            R.string.confirm
                        ) { dialog, _ ->
                            dialog.dismiss()
                            // Confirming deletes the draft barrage and animates the panel out, the
                            // same path as the cancel button.
                            finishRecording()
                        }
                        .setOnDismissListener { }
                        .create() as AlertDialog?
                discardDialog?.show()

                return true
            }
            return super.onBackPressed()
        }
        return super.onBackPressed()
    }

    /**
     * Scoped to this fragment through the reflective factory, so the view model lives as long as
     * the fragment, not the activity.
     */
    private fun createViewModel(): WhaleVoiceCommentRecordViewModel {
        return ViewModelProvider(this, ViewModelFactory())[WhaleVoiceCommentRecordViewModel::class.java]
    }

    /**
     * Wires every view-model stream to the views. Observers use viewLifecycleOwner, so they stop
     * with the view, and onCreateView adds them again each time the view is recreated.
     */
    private fun observeViewModel() {
        viewModel?.getDurationText()?.observe(viewLifecycleOwner) { timeText ->
            if (timeText == null) {
                return@observe
            }
            // The same text is shown in the recording timer and in the preview duration label.
            mTimeDuration.text = timeText
            barrageDuration?.text = timeText
        }
        // Every count-down tick moves uiState to 13 even when nothing is shown, which also lifts
        // the 11 block in onRecordStatusChanged. The count-down view appears only while
        // recordStatus is 0 or 1.
        viewModel?.getCountDownText()?.observe(viewLifecycleOwner) { countDownText ->
            uiState = 13
            mRecordCountDown.text = countDownText
            if (recordStatus == 1 || recordStatus == 0) {
                updateRecordingState(13)
            }
        }
        // The lambda parameter shadows the uiState field, so this path updates the views without
        // changing the stored state.
        viewModel?.getRecordUiState()?.observe(viewLifecycleOwner) { uiState ->
            if (uiState == null) {
                return@observe
            }
            updateRecordingState(uiState)
        }
        viewModel?.getBarrageMode()?.observe(viewLifecycleOwner) { mode ->
            if (mode == null) {
                return@observe
            }
            handleBarrageMode(mode)
        }
        // Each level drives the vertical power meter and both spectrum views, with the right one
        // mirrored.
        viewModel?.getVolume()?.observe(viewLifecycleOwner) { volume ->
            if (volume == null) {
                return@observe
            }
            setPowerScale(volume)
            leftSpectrum?.updateVolume(volume)
            rightSpectrum?.updateVolumeMirrored(volume)
        }
        // At the length limit, if the last status was 0 or 1, the recording is finished normally
        // and the view model is told it ended. Any other status stops recording and resets through
        // mode 0.
        viewModel?.getRecordLimitReached()?.observe(viewLifecycleOwner) {
            if (recordStatus != 1 && recordStatus != 0) {
                viewModel?.stopRecording()
                handleBarrageMode(0)
            } else {
                onRecordingFinished()
                viewModel?.handleRecordEnd()
            }
        }
        // A finished clip turns barrage sound back on and goes to the shared barrage view model,
        // with the flag true only outside preview mode; the selected effect is then set again and
        // reapplied.
        viewModel?.getRecordedBarrage()?.observe(viewLifecycleOwner) { barrage ->
            barrageViewModel.setMuteStatus(BarrageState.MuteStatus.UNMUTE)
            if (barrage != null) {
                barrageViewModel.sendVoiceBarrage(
                    barrage,
                    viewModel?.isPreviewMode() == false
                )
                viewModel?.let { vm ->
                    val effect = vm.getSelectedEffect()
                    if (effect != null) {
                        vm.setSelectedEffect(effect)
                        vm.applyEffect(effect)
                    }
                }
            }
        }
        // While a recorded comment plays, the feed is paused. When playback stops, the player is
        // sought back 3000 before recordDuration if it is positive, and then resumed.
        viewModel?.getCommentPlaying()?.observe(viewLifecycleOwner) { isComment ->
            if (isComment == null) {
                return@observe
            }
            if (isComment) {
                shiftListener?.onPause2()
            } else {
                if (AccountManager.getInstance()
                        .getPlayer() != null && recordDuration > 0
                ) {
                    AccountManager.getInstance().getPlayer().seekTo(
                        (recordDuration
                                - 3000).toLong()
                    )
                }
                shiftListener?.onResume2()
            }
        }
    }

    override fun onInvisible(hidden: Boolean) {
        super.onInvisible(hidden)
        // Effect-list logging counts items only while the page is visible.
        autoLogScrollListener.setVisibleToUser(false)
    }

    override fun onVisible(uv: Boolean) {
        super.onVisible(uv)
        autoLogScrollListener.setVisibleToUser(true)
    }

    /**
     * Reacts only to events with a non-zero id that matches the current barrage's commentId, and
     * only in preview mode or when there is no view model. State 3 triggers one barrage action
     * transaction with action list [1].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleVoicePlayStateEvent) {
        if (event.id == 0L) {
            return
        }
        val id = event.id
        val barrage = viewModel?.getCurrentBarrage()
        if (barrage != null && id == barrage.commentId && viewModel?.isPreviewMode() != false) {
            if (event.state == 3) {
                viewModel?.getCurrentBarrage()?.let {
                    barrageViewModel.doBarrageActionsTransaction(
                        it,
                        arrayListOf(1), true
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model and its observers are created before inflating, so the layout choice can
        // depend on preview mode; with no view model, the preview layout is picked.
        viewModel = createViewModel()
        observeViewModel()

        // The isRegistered guard keeps a recreated view from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val fragmentRes =
            if (viewModel?.isPreviewMode() != false) R.layout.fragment_feed_shift_with_preview else R.layout.fragment_feed_shift
        return inflater.inflate(fragmentRes, container, false)
    }

    override fun onDestroyView() {
        // Undoes the registration from onCreateView and marks the shift screen hidden.
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        sendBarrageButton?.m()
        ShiftState.setShowing(false)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page mid-recording stops the recording and runs mode 0, which also closes
        // the panel and resets state while isRecording is still true.
        if (viewModel?.isRecording() == true) {
            viewModel?.stopRecording()
            handleBarrageMode(0)
        }
        pageResumed = false
    }

    override fun onResume() {
        super.onResume()
        pageResumed = true
    }

    /**
     * Binds views, fonts and click handlers, then sizes the layout. adjustLayoutForScreen runs
     * last but still before the pre-draw listener fires, so scaleFactor is ready when the enter
     * animation reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared again in onDestroyView and at the start of animateOutPanel.
        ShiftState.setShowing(true)
        mAvatar = view.findViewById(R.id.iv_barrage_recording_avatar)
        mTimeDuration = view.findViewById(R.id.time_duration)
        mVideoContainer = view.findViewById(R.id.video_container)
        mStatusRecording = view.findViewById(R.id.status_recording)
        mStatusRecordLess = view.findViewById(R.id.status_less)
        mVFeedShiftBackground = view.findViewById(R.id.v_feed_shift_background)
        mStatusCountDown = view.findViewById(R.id.status_count_down)
        mRecordCountDown = view.findViewById(R.id.status_count_down_time)
        recordPowerAnim = view.findViewById(R.id.lottie_comment_record_power)
        turnBackView = view.findViewById(R.id.tv_turn_back)
        vocalGainTip = view.findViewById(R.id.auto_vocal_gain_tip)
        barrageRecordingAnim =
            view.findViewById(R.id.lottie_barrage_recording)
        recordingPromptText =
            view.findViewById(R.id.text_recording_prompt)
        recordingContentLayout =
            view.findViewById(R.id.label_recording_content)
        leftSpectrum =
            view.findViewById(R.id.comment_record_power_left)
        rightSpectrum =
            view.findViewById(R.id.comment_record_power_right)
        videoHolderView = view.findViewById(R.id.video_holder)
        barragePanel = view.findViewById(R.id.ll_barrage_panel)
        operationContent = view.findViewById(R.id.operation_content)
        cancelButton = view.findViewById(R.id.cancel_btn)
        modifyView = view.findViewById(R.id.ll_barrage_modify)
        recordingStateLayout = view.findViewById(R.id.fl_recording_state)
        cancelStatusLayout = view.findViewById(R.id.status_cancel)
        effectCloseLayout = view.findViewById(R.id.ll_effect_close)
        modifyLayout = view.findViewById(R.id.ll_layout_modify)
        editEffectLayout = view.findViewById(R.id.edit_effect)
        editEffectImage = view.findViewById(R.id.img_edit_effect)
        editEffectText = view.findViewById(R.id.text_edit_effect)
        avatarMask = view.findViewById(R.id.v_avatar_mask)

        effectList = view.findViewById(R.id.effect_list)
        val effectIcon =
            view.findViewById<TextView>(R.id.image_barrage_effect)
        val effectTitle =
            view.findViewById<TextView>(R.id.tv_barrage_effect)
        sendBarrageButton =
            view.findViewById(R.id.tv_send_barrage)
        pendantImage = view.findViewById(R.id.image_pendant)
        barrageDuration = view.findViewById(R.id.barrage_duration)
        barrageDuration?.typeface = FontUtil.getDurationTypeface()
        mAvatar.bindUrl(
            ServiceLocator.get(UserService::class.java).avatar
        )
        mTimeDuration.typeface = FontUtil.getDigitTypeface(context)
        mRecordCountDown.typeface = FontUtil.getDigitTypeface(context)

        // Low-end devices get a static icon instead of a Lottie animation, and with a named
        // animation that icon also gets ViewUtils.dp(10) padding on every side.
        if (animationName.length > 0) {
            if (PerformanceConfig.isLowEnd()) {
                turnBackView?.setImageResource(R.drawable.icon_barrage_sing_hands_off)
                val p = ViewUtils.dp(10)
                turnBackView?.setPadding(p, p, p, p)
            } else {
                // Reads anim/<name>/data.json, with the images from the matching images folder.
                turnBackView?.setAnimation("anim/$animationName/data.json")
                turnBackView?.setImageAssetsFolder("anim/$animationName/images/")
            }
        } else {
            if (PerformanceConfig.isLowEnd()) {
                turnBackView?.setImageResource(R.drawable.icon_barrage_sing_hands_off)
            } else {
                turnBackView?.setAnimation("anim/record_comment_pressed/data.json")
                turnBackView?.setImageAssetsFolder("anim/record_comment_pressed/images/")
            }
        }
        // Sends the current clip, or does nothing when there is no current barrage. The chosen
        // effect is read before the last effect is restored and the selection cleared, so encoding
        // still uses the user's pick.
        sendBarrageButton?.let {
            ClickUtils.onSingleClick(it) {
                viewModel?.let { vm ->
                    val barrage = vm.getCurrentBarrage() ?: return@onSingleClick
                    val chosenEffect = vm.getSelectedEffect()
                    viewModel?.let { vmInner ->
                        vmInner.getLastEffect()?.let { effect ->
                            vmInner.restoreEffect(effect)
                            vmInner.setSelectedEffect(null)
                            viewModel?.refreshEffect()
                        }
                    }

                    // Encoding is handed to the shared view model. The panel then animates out and
                    // local state resets without waiting for the encode.
                    barrageViewModel.encodeBarrageWavToM4a(
                        barrage,
                        chosenEffect, 1
                    )
                    animateOutPanel()
                    resetRecordState()
                    // Same seek-back as the cancel path; recordDuration 15000 seeks to 12000.
                    if (AccountManager.getInstance()
                            .getPlayer() != null && recordDuration > 0
                    ) {
                        AccountManager.getInstance().getPlayer()
                            .seekTo((recordDuration - 3000).toLong())
                    }
                    // When no effect is chosen, the log falls back to a fixed default label.
                    AnalyticsLogger.logBarrageSend(
                        viewModel?.getFeedInfo(),
                        chosenEffect?.displayName ?: "原声",
                        barrageViewModel.getBarrageOffset(),
                        AudioEngineConfig.getCurrentMode()
                    )
                }
            }
        }
        // Opens the modify fragment when there is a current barrage; the log entry is written
        // either way.
        modifyView?.let {
            ClickUtils.onSingleClick(it) {
                viewModel?.let { vm ->
                    val barrage = vm.getCurrentBarrage()
                    barrage?.let { b ->
                        BarrageModifyFragment.open(
                            requireActivity(), b
                        )
                    }
                }
                AnalyticsLogger.logPanelAction(
                    viewModel?.getFeedInfo(),
                    "adjust"
                )
            }
        }
        // Cancel deletes the draft barrage, seeks back, resumes the host and closes the panel
        // through finishRecording.
        cancelButton?.let {
            ClickUtils.onSingleClick(it) {
                finishRecording()
                AnalyticsLogger.logPanelAction(
                    viewModel?.getFeedInfo(),
                    "cancel"
                )
            }
        }
        // Slides the effect list away and undoes any applied effect by restoring the last one.
        effectCloseLayout?.let {
            ClickUtils.onSingleClick(it) {
                animatePanelsIn()
                viewModel?.let { vm ->
                    val effect = vm.getLastEffect()
                    if (effect != null) {
                        vm.restoreEffect(effect)
                        vm.setSelectedEffect(null)
                        viewModel?.refreshEffect()
                        AnalyticsLogger.logEffectClose(effect)
                    }
                }
            }
        }
        // Once playEnterAnimation has set animatingIn, background taps clear the effect instead of
        // closing the panel.
        ClickUtils.onSingleClick(view) {
            if (animatingIn) {
                clearEffect()
            } else {
                animateOutPanel()
            }
        }
        editEffectLayout?.let {
            ClickUtils.onSingleClick(it) {
                showEffectPanel()
                AnalyticsLogger.logPanelAction(viewModel?.getFeedInfo(), "beauty")
            }
        }
        // The effect list is built first, then the enter-animation hook is installed and the
        // margins are sized.
        initEffectList()
        setupPreDrawAnimation()
        adjustTopMargins()
        adjustLayoutForScreen()
    }

    /**
     * Runs in preview mode only. Loads the effects, lays them out horizontally with the current
     * selection highlighted (-1 when there is none), and attaches the visibility logger.
     */
    private fun initEffectList() {
        if (viewModel?.isPreviewMode() == false) {
            return
        }
        viewModel?.loadEffects()

        val layoutManager =
            LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        effectList?.layoutManager = layoutManager
        val adapter = BarrageEffectAdapter()
        adapter.setSelectedId(viewModel?.getSelectedEffect()?.id
            ?: -1)
        adapter.setData(viewModel?.getEffectList())
        adapter.setItemClickListener(object : BarrageEffectAdapter.ItemClickListener {
            override fun onClick(soundEffect: SoundEffect, position: Int) {
                // A tap is ignored only when it is on the first item and that item's id equals the
                // last effect's id; any other tap selects, shows, applies and logs the effect.
                if (position != 0 || viewModel?.getLastEffect()?.id != soundEffect.id) {
                    viewModel?.setSelectedEffect(soundEffect)
                    updateEffectView(soundEffect)
                    viewModel?.applyEffect(soundEffect)
                    AnalyticsLogger.logEffectSelect(soundEffect)
                }
            }
        })
        // Shows the current selection on the edit button before the list is attached.
        viewModel?.getSelectedEffect()?.let { updateEffectView(it) }
        effectList?.adapter = adapter
        autoLogScrollListener.setRecyclerView(effectList)
        effectList?.addOnScrollListener(autoLogScrollListener)
    }

    /**
     * Effect id 9 gets the fixed modify icon and label; every other effect shows its own icon and
     * name, sized dip2px(24f) square.
     */
    private fun updateEffectView(effect: SoundEffect) {
        if (effect.id == 9) {
            editEffectImage?.bindResource(
                R.drawable.ic_barrage_modify_effect, ScreenUtil.dip2px(
                    24f
                ), ScreenUtil.dip2px(24f)
            )
            editEffectText?.text = "美化"
        } else {
            editEffectImage?.bindResource(
                effect.iconResId, ScreenUtil.dip2px(
                    24f
                ), ScreenUtil.dip2px(24f)
            )
            editEffectText?.text = effect.displayName
        }
    }

    /**
     * Starts the list and its close button panelTranslation below their places and slides them up
     * over 500 ms, while the modify row shrinks to 0.8 and fades out.
     */
    private fun showEffectPanel() {
        effectList?.visibility = View.VISIBLE
        effectCloseLayout?.visibility = View.VISIBLE
        effectList?.translationY = panelTranslation
        effectCloseLayout?.translationY = panelTranslation
        effectList?.animate()?.translationY(0f)?.setDuration(500)?.start()
        effectCloseLayout?.animate()?.translationY(0f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.scaleX(0.8f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.scaleY(0.8f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.alpha(0f)?.setDuration(500)?.start()
        autoLogScrollListener.loadFirstTime()
    }

    /**
     * Same as the close button on the effect row: slides the list away and restores the last
     * effect when one exists.
     */
    private fun clearEffect() {
        animatePanelsIn()
        viewModel?.let { vm ->
            val effect = vm.getLastEffect()
            if (effect != null) {
                vm.restoreEffect(effect)
                vm.setSelectedEffect(null)
                viewModel?.refreshEffect()
                AnalyticsLogger.logEffectClose(effect)
            }
        }
    }

    /**
     * Reverse of showEffectPanel; the list is moved back down, but its visibility is left as it
     * is.
     */
    private fun animatePanelsIn() {
        modifyLayout?.visibility = View.VISIBLE
        effectList?.animate()?.translationY(panelTranslation)?.setDuration(500)?.start()
        effectCloseLayout?.animate()?.translationY(panelTranslation)?.setDuration(500)?.start()
        modifyLayout?.animate()?.scaleX(1.0f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.scaleY(1.0f)?.setDuration(500)?.start()
        modifyLayout?.animate()?.alpha(1.0f)?.setDuration(500)?.start()
    }

    /**
     * Runs in preview mode only. Fits a video as wide as the screen at 4:3 above a control area of
     * minPanelHeight. If both don't fit and the API level is 23 or higher, the top margin becomes
     * screen height minus minPanelHeight and the video is scaled into that space minus
     * dip2px(40f); otherwise the margin is dip2px(40f) plus the video height.
     */
    private fun adjustLayoutForScreen() {
        if (viewModel?.isPreviewMode() == false) {
            return
        }
        val width = ScreenUtil.getScreenWidth()
        val height = ScreenUtil.getScreenHeight()
        val panelWidth = width * 4 / 3
        val totalHeight = panelWidth + minPanelHeight
        val margin: Int
        if (totalHeight > height && Build.VERSION.SDK_INT >= 23) {
            margin = height - minPanelHeight
            val diff = margin - ScreenUtil.dip2px(40f)
            // Example: width 1080, height 2000, minPanelHeight 720 and dip2px(40f) 120 give
            // panelWidth 1440 and a total of 2160 > 2000, so margin 1280, diff 1160 and
            // scaleFactor about 0.806.
            scaleFactor = diff / panelWidth.toFloat()
        } else {
            margin = ScreenUtil.dip2px(40f) + panelWidth
        }
        (operationContent?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = margin
        (recordingStateLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = margin
        // Sets how far the effect list starts below its resting place. With the example numbers
        // and dp(160) = 480, this is 2000 - (720 + 1280) + 480 = 480.
        panelTranslation = ScreenUtil.getScreenHeight().toFloat() - (minPanelHeight + margin) + ViewUtils.dp(160)
    }

    private fun adjustTopMargins() {
        // Runs in preview mode, or on devices at level 3 whose screen is at most 1280 px tall,
        // since && binds before ||. It zeroes the video and panel top margins and moves the
        // recording labels up.
        if (viewModel?.isPreviewMode() == true || DeviceLevelUtil.getLevel() == 3 && ScreenUtil.getScreenHeight() <= 1280) {
            (videoHolderView?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            (barragePanel?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
            (recordingContentLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                ViewUtils.dp(112)
            // Only the non-preview, low-end case reaches this branch.
            if (viewModel?.isPreviewMode() == false) {
                (recordingPromptText?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    ViewUtils.dp(2)
            } else {
                (recordingPromptText?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    ViewUtils.dp(134)
            }
            (cancelStatusLayout?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                ViewUtils.dp(18)
        }
    }

    private fun setPowerScale(volume: Int) {
        // Maps volume 0..100 to a vertical scale of 0.5..3.0 and clamps values outside that range:
        // 0 gives 0.5, 50 gives 1.75, and 100 or more gives 3.0.
        val scale = (0.5f + minOf(1f, maxOf(0f, volume / 100f)) * 2.5f)
        recordPowerAnim?.scaleY = scale
    }

    /**
     * Runs once, on the first pre-draw of the container, when it has its final screen position. It
     * resets the faded views to full alpha. If originalLocation and shiftLayout are both set, it
     * translates the container to the old spot and animates it back to zero over 500 ms, carrying
     * the feed layout with it.
     */
    private fun setupPreDrawAnimation() {
        mVideoContainer.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                recordingPromptText?.alpha = 1.0f
                recordingContentLayout?.alpha = 1.0f
                mStatusCountDown.alpha = 1.0f
                avatarMask?.alpha =
                    1.0f
                recordPowerAnim?.alpha =
                    1.0f

                animatingIn = false
                val currentLocation = IntArray(2)
                mVideoContainer.getLocationOnScreen(currentLocation)
                val originalLoc = originalLocation
                if (originalLoc != null) {
                    // Example: an original position of (0, 300) and a current one of (0, 120) give
                    // offsetY 180, so the container starts 180 px lower and slides up.
                    offsetX = originalLoc[0] - currentLocation[0]
                    offsetY = originalLoc[1] - currentLocation[1]
                    val layout = shiftLayout
                    if (layout != null) {
                        savedPivotX = layout.pivotX
                        savedPivotY = layout.pivotY
                        // Scaling now anchors at the top-left corner; finishShiftBack restores the
                        // saved pivot.
                        layout.pivotX = 0f
                        layout.pivotY = 0f
                        // Animates shiftLayout's scale to 1 from whatever value it has now.
                        layout.animate().scaleX(1f).scaleY(1f).setDuration(500).start()
                        val originalWidth = mVideoContainer.width
                        val parentView = shiftLayout?.parent as ViewGroup?
                        containerScale = (parentView?.width ?: originalWidth).toFloat() / originalWidth
                        if (scaleFactor != 1f) {
                            // Anchors the shrink at the top so the video stays under its top
                            // margin.
                            mVideoContainer.pivotY = 0f
                            mVideoContainer.animate().scaleX(scaleFactor).scaleY(scaleFactor).setDuration(
                                500
                            ).start()
                        }
                        mVideoContainer.translationX = offsetX.toFloat()
                        mVideoContainer.translationY = offsetY.toFloat()
                        mVideoContainer.animate()
                            .withLayer()
                            .translationX(0f)
                            .translationY(0f)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(500)
                            .start()
                        // Runs after containerScale is read, because it detaches shiftLayout from
                        // its current parent.
                        attachVideoToContainer()
                        mVFeedShiftBackground.alpha = 0f
                        // Dims the feed behind the panel to 0.9 alpha over 500 ms.
                        mVFeedShiftBackground.animate().alpha(0.9f).setDuration(500).start()
                        val targetLoc = targetLocation
                        if (targetLoc != null) {
                            // With the default animation, the view is placed dip2px(32f) left of
                            // the target x.
                            setTurnBackPosition(
                                targetLoc[0].toFloat() - (if (animationName.length == 0) ScreenUtil.dip2px(
                                    32f
                                ) else 0),
                                targetLoc[1].toFloat()
                            )
                            turnBackView?.x()
                        }
                        turnBackView?.alpha = 1f
                        // The turn-back view settles at 0.6 alpha.
                        turnBackView?.animate()?.alpha(0.6f)?.setDuration(500)?.start()
                    }
                }
                mVideoContainer.viewTreeObserver.removeOnPreDrawListener(this)
                // Returning false cancels this frame, so nothing is drawn before the start
                // translation is set. The listener is removed first, so the next frame draws
                // normally.
                return false
            }
        })
    }

    fun setTurnBackPosition(positionX: Float, positionY: Float) {
        turnBackView?.x = positionX
        turnBackView?.y = positionY
    }

    /**
     * Empties the container, records shiftLayout's parent, index and params, detaches it, and adds
     * it to the container filling both dimensions (-1 is MATCH_PARENT). The feed progress view
     * inside it is hidden.
     */
    private fun attachVideoToContainer() {
        mVideoContainer.removeAllViews()
        val parent = shiftLayout?.parent as ViewGroup?
        if (parent != null) {
            originalParent = parent
            originalLayoutParams =
                shiftLayout?.layoutParams as ConstraintLayout.LayoutParams?
            originalIndex = parent.indexOfChild(shiftLayout)
            parent.removeView(shiftLayout)
        }
        shiftLayout?.findViewById<View>(R.id.sbv_feed_operate_progress)?.visibility = View.INVISIBLE
        mVideoContainer.addView(shiftLayout, -1, -1)

        // Moving a TextureView between parents detaches it from the window, which can drop its
        // surface, so the captured textures are set back; any exception from that is ignored.
        videoSurfaceTexture?.let { texture ->
            try {
                videoTextureView?.surfaceTexture = texture
            } catch (ignored: Exception) {
            }
        }
        barrageSurfaceTexture?.let { texture ->
            try {
                barrageSurfaceView?.surfaceTexture = texture
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Returns to idle state 10 and clears isRecording so later status updates are ignored. It also
     * resets the view model's record and hides the count-down views.
     */
    fun resetRecordState() {
        isRecording = false
        uiState = 10
        viewModel?.resetRecord()
        hideCountDown()
    }

    private fun hideCountDown() {
        // Called at the start of every updateRecordingState, so only the branch for the new state
        // can show these views.
        mStatusRecordLess.visibility = View.INVISIBLE
        mStatusCountDown.visibility = View.INVISIBLE
    }

    /**
     * Runs when the slide-out ends. Restores the pivot, detaches shiftLayout from the container
     * and from any other parent, re-adds it to originalParent at its old index with its old
     * params, and sets the saved textures back. It then calls the activity's
     * supportFragmentManager with this fragment, skipped when context is null, and posts the close
     * event with commentId.
     */
    private fun finishShiftBack() {
        TraceLogger.log("PressRecording", "TurnBackStatus:$recordStatus")
        val layout = shiftLayout
        if (layout != null) {
            layout.pivotX = savedPivotX
            layout.pivotY = savedPivotY
        }
        // removeView does nothing if shiftLayout is not in the container, and the second removal
        // covers the case where it sits somewhere else.
        mVideoContainer.removeView(shiftLayout)
        val parent = shiftLayout?.parent as ViewGroup?
        parent?.removeView(shiftLayout)
        // A null originalParent skips the re-add.
        originalParent?.addView(shiftLayout, originalIndex, originalLayoutParams)
        videoSurfaceTexture?.let { texture ->
            try {
                videoTextureView?.surfaceTexture = texture
            } catch (ignored: Exception) {
            }
        }
        barrageSurfaceTexture?.let { texture ->
            try {
                barrageSurfaceView?.surfaceTexture = texture
            } catch (ignored: Exception) {
            }
        }
        turnBackView?.m()
        val activity = context as AppCompatActivity?
        if (activity != null) {
            activity.supportFragmentManager.i().r(this).j()
        }
        // Posted even when there is no activity.
        EventBus.getDefault()
            .post(WhaleProductionCommentEvent("WHALE_PRODUCTION_COMMENT_CLOSE", commentId))
    }

    /**
     * Discards the draft. Deletes the current barrage by the id parsed from barrageId, seeks the
     * player back when cancelled and recordDuration is positive, resumes the host and closes the
     * panel. Does nothing once the fragment is no longer added.
     */
    private fun finishRecording(cancelled: Boolean = true) {
        if (!isAdded) {
            return
        }
        val vm = viewModel
        if (vm != null) {
            val barrage = vm.getCurrentBarrage()
            if (barrage != null) {
                barrageViewModel.deleteBarrage(TagUtils.parseId(barrage.barrageId()))
            }
        }
        if (AccountManager.getInstance().getPlayer() != null && recordDuration > 0 && cancelled) {
            AccountManager.getInstance().getPlayer()
                .seekTo((recordDuration - 3000).toLong())
        }
        shiftListener?.onResume2()
        animateOutPanel()
        resetRecordState()
    }

    private fun dismissPanel() {
        // Used by handleBarrageMode; it behaves the same as animateOutPanel.
        animateOutPanel()
    }

    /**
     * Reverse of the enter animation. Marks the screen hidden first, then returns early when the
     * layout was never attached (originalParent null) or shiftLayout is null. Otherwise it scales
     * shiftLayout back to containerScale and slides the container back to the saved offsets over
     * 500 ms.
     */
    private fun animateOutPanel() {
        ShiftState.setShowing(false)
        if (originalParent == null) {
            return
        }
        val layout = shiftLayout ?: return
        layout.animate().scaleX(containerScale).scaleY(containerScale).setDuration(500).start()
        mVideoContainer.animate()
            .withLayer()
            .translationX(offsetX.toFloat())
            .translationY(offsetY.toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // ViewPropertyAnimator is shared per view and keeps its listener, so the
                    // listener is cleared first to stop later animate() calls on the container
                    // from running finishShiftBack again.
                    mVideoContainer.animate().setListener(null)
                    finishShiftBack()
                }
            })
            .setDuration(500)
            .start()
        // Undoes the fit-to-screen shrink.
        if (scaleFactor != 1f) {
            mVideoContainer.animate().scaleX(1f).scaleY(1f).setDuration(500).start()
        }
        mVFeedShiftBackground.animate().alpha(0f).setDuration(400).start()
        // Preview mode fades out the edit controls; otherwise the turn-back view fades out.
        if (viewModel?.isPreviewMode() == true) {
            operationContent?.animate()?.alpha(0f)?.setDuration(500)?.start()
        } else {
            turnBackView?.animate()?.alpha(0f)?.setDuration(500)?.start()
        }
        mStatusRecording.animate().alpha(0f).setDuration(280).start()
        cancelStatusLayout?.animate()?.alpha(0f)?.setDuration(280)?.start()
    }

    /**
     * Shows the status views for a state code after hiding both count-down views, and is ignored
     * when the fragment is not added. 10 shows the recording views and calls x() on both
     * animations when u() returns false; 11 adds the short-record status; 12 hides the recording
     * views, calls m() on both animations and shows the cancel status; 13 adds the count-down.
     * Other codes only hide the count-downs.
     */
    private fun updateRecordingState(state: Int) {
        if (!isAdded) {
            return
        }
        hideCountDown()
        when (state) {
            10 -> {
                cancelStatusLayout?.visibility = View.INVISIBLE
                mStatusRecording.visibility = View.VISIBLE
                recordingPromptText?.visibility = View.VISIBLE
                recordingContentLayout?.visibility = View.VISIBLE
                barrageRecordingAnim?.let {
                    if (!it.u()) {
                        it.x()
                    }
                }
                recordPowerAnim?.let {
                    if (!it.u()) {
                        it.x()
                    }
                }
            }

            11 -> {
                mStatusRecording.visibility = View.INVISIBLE
                recordingContentLayout?.visibility = View.INVISIBLE
                recordingPromptText?.visibility = View.INVISIBLE
                cancelStatusLayout?.visibility = View.INVISIBLE
                mStatusRecording.visibility = View.VISIBLE
                recordingContentLayout?.visibility = View.VISIBLE
                recordingPromptText?.visibility = View.VISIBLE
                mStatusRecordLess.visibility = View.VISIBLE
                // Storing 11 makes onRecordStatusChanged ignore status updates until uiState
                // leaves 11; the view model is asked to reset after 1000.
                uiState = 11
                viewModel?.scheduleReset(1000)
            }

            12 -> {
                mStatusRecording.visibility = View.INVISIBLE
                recordingContentLayout?.visibility = View.INVISIBLE
                recordingPromptText?.visibility = View.INVISIBLE
                barrageRecordingAnim?.m()
                recordPowerAnim?.m()
                cancelStatusLayout?.visibility = View.VISIBLE
            }

            13 -> {
                mStatusRecording.visibility = View.INVISIBLE
                recordingContentLayout?.visibility = View.INVISIBLE
                recordingPromptText?.visibility = View.INVISIBLE
                cancelStatusLayout?.visibility = View.INVISIBLE
                mStatusRecording.visibility = View.VISIBLE
                recordingContentLayout?.visibility = View.VISIBLE
                recordingPromptText?.visibility = View.VISIBLE
                mStatusCountDown.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Mode 1 shows the recording state. Mode 2 closes the panel only while recording outside
     * preview mode; otherwise it may open the offset panel once. Any other mode closes the panel
     * and resets, but only while recording.
     */
    private fun handleBarrageMode(mode: Int) {
        barrageMode = mode
        if (mode != 1) {
            if (mode == 2) {
                // With no view model, != true counts the session as not preview.
                if (isRecording && viewModel?.isPreviewMode() != true) {
                    dismissPanel()
                    resetRecordState()
                    return
                }
                // With a headset on, open the offset adjustment panel once
                if (WhaleSharePreference.getInstance()
                        .getBoolean("barrage_offset_status_with_effect", true) && isHeadsetConnected()
                ) {
                    viewModel?.getCurrentBarrage()?.let {
                        WhaleSharePreference.getInstance()
                            .putBoolean("barrage_offset_status_first_time", true)
                        BarrageModifyFragment.open(
                            requireActivity(), it
                        )
                    }
                    // Cleared even when there is no current barrage, so later mode-2 updates skip
                    // this block.
                    WhaleSharePreference.getInstance()
                        .putBoolean("barrage_offset_status_with_effect", false)
                }
                return
            }
            if (!isRecording) {
                return
            }
            dismissPanel()
            resetRecordState()
        } else {
            updateRecordingState(10)
        }
    }

    private fun isHeadsetConnected(): Boolean {
        // Only the wired and Bluetooth states count as connected.
        return HeadsetBroadcastReceiver.getHeadsetState() === HeadsetState.WIRED_ON ||
                HeadsetBroadcastReceiver.getHeadsetState() === HeadsetState.BLUETOOTH_ON
    }

    /**
     * In preview mode, the edit controls open first; then the view model finishes the record.
     * Debug builds show the gain, vocal and accompaniment levels in dB from toDecibel, and other
     * builds hide the tip.
     */
    private fun onRecordingFinished() {
        if (viewModel?.isPreviewMode() == true) {
            playEnterAnimation()
        }
        viewModel?.finishRecord()
        if (AppContext.isDebug()) {
            val gain = toDecibel(viewModel?.getGain()!!)
            val vocal = toDecibel(viewModel?.getVocalVolume()!!)
            val accompaniment = toDecibel(viewModel?.getAccompanimentVolume()!!)
            val tipText =
                "Gain:" + gain + " Vocal:" + vocal + " Acc:" + accompaniment
            vocalGainTip?.text = tipText
            vocalGainTip?.visibility = View.VISIBLE
        } else {
            vocalGainTip?.visibility = View.GONE
        }
        TraceLogger.log("PressRecording", "FinishRecording")
    }

    /**
     * Status feed from the host. It is ignored while uiState is 11, when not recording, or in
     * barrage mode 2; otherwise the status is stored. 0 and 1 redraw the current uiState, 2
     * finishes the recording, 5 shows state 12, 6 and 7 stop recording, reset through mode 0 and
     * log a cancel, and any other value shows state 13; for example, status 4 gives
     * updateRecordingState(13).
     */
    fun onRecordStatusChanged(status: Int) {
        var state = uiState
        if (state != 11 && isRecording && barrageMode != 2) {
            recordStatus = status
            if (status != 0 && status != 1) {
                if (status == 2) {
                    onRecordingFinished()
                    return
                }
                if (status != 5) {
                    if (status == 6 || status == 7) {
                        viewModel?.stopRecording(false, true)
                        handleBarrageMode(0)
                        TraceLogger.log("PressRecording", "CancelRecording:$status")
                        return
                    }
                    state = 13
                } else {
                    state = 12
                }
            }
            updateRecordingState(state)
        }
    }

    // Converts a linear level to decibels, floored at -90 dB
    fun toDecibel(value: Float): Int {
        // Example: 0.5 gives 20 × log10(0.5) ≈ -6.02, truncated to -6; 1 gives 0; 2e-5 is under
        // the 3e-05 cutoff and returns -90.
        return if (value >= 3e-05f) (20 * Math.log10(value.toDouble())).toInt() else -90
    }

    /**
     * Call this once the view exists: viewModel is created in onCreateView, so an earlier call
     * skips every view-model step. It sets isRecording, which lets status and mode updates act,
     * and stores memberNumber as recordDuration. It then notifies the host, opens the recording in
     * the view model, posts the open event with the feed's item id, and finally prepares the
     * recorder.
     */
    fun openBarrageRecording(
        feedInfo: FeedInfo,
        type: Int,
        memberNumber: Int,
        commentId: Long,
        properties: Map<String, Any>,
        direct: Boolean
    ) {
        isRecording = true
        setCommentOpen(true)
        recordDuration = memberNumber
        shiftListener?.onShow()
        viewModel?.openRecording(feedInfo, type, memberNumber, commentId, properties, direct)
        EventBus.getDefault().post(
            WhaleProductionCommentEvent(
                "WHALE_PRODUCTION_COMMENT_OPEN", feedInfo.itemId
            )
        )
        viewModel?.prepareRecord()
    }

    /**
     * Scroll-logger callback with an empty body, so item changes reach it but are not acted on
     * here.
     */
    private class SoundEffectLogListener :
        AutoLogLinearLayoutOnScrollListener.ItemChangeListener<SoundEffect> {
        override fun onItemChanged(
            itemList: List<SoundEffect>,
            views: List<View>,
            absoluteList: List<Int?>,
            relativeList: List<Int?>
        ) {
        }
    }

    /**
     * Builds any requested view model by reflection, so the class needs a public no-argument
     * constructor, or newInstance throws.
     */
    private class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.newInstance()
        }
    }
}
