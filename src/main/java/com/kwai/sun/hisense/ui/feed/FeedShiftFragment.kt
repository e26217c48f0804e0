/*
 * Lifts a feed's video layout out of its own parent into this fragment's container, slides it up
 * from a caller-supplied screen position over a dimmed background, and records a voice comment
 * while it is shown. Callers set the video layout and the start and end locations before the first
 * draw, because a one-shot pre-draw listener reads them then, and set the listener after
 * onCreateView so it reaches the record view model. Record-state callbacks and LiveData from
 * VoiceCommentRecordViewModel choose which hint view shows, using status codes 10 to 13. Turning
 * back, a timeout or a cancel runs animateOut, which slides the video back, returns it to its
 * saved parent, index and params, and removes this fragment.
 */
package com.kwai.sun.hisense.ui.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.kwai.barrage.extension.clickWithTrigger
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.BarrageState
import com.kwai.barrage.module.feed.barrage.ui.flow.common.BarrageSurfaceView
import com.kwai.barrage.module.feed.barrage.ui.produce.SpectrumView
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import app.barrage6.VoiceCommentRecordViewModel
import com.kwai.barrage.module.feed.comment.event.WhaleProductionCommentEvent
import com.kwai.logger.KwaiLog
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager
import app.font2.FontManager
import com.kwai.sun.hisense.util.download.ImageLoader
import com.zalmevik.features.feed.main.player.view.VideoPlayerTextureView
import com.kwai.sun.hisense.util.preference.UserInfoStore
import com.kwai.sun.hisense.util.util.ScreenUtils
import org.greenrobot.eventbus.EventBus

class FeedShiftFragment : BaseFragment() {

    // The layout's views that the shift animation moves, looked up by id.
    private val tv_turn_back: TextView
        get() = requireView().findViewById(R.id.tv_turn_back)
    private val video_container: ViewGroup
        get() = requireView().findViewById(R.id.video_container)
    private val v_feed_shift_background: View
        get() = requireView().findViewById(R.id.v_feed_shift_background)

    private lateinit var avatarView: ImageView

    private lateinit var timeDurationView: TextView
    private lateinit var cancelStatusView: ViewGroup
    private lateinit var recordingStatusView: ViewGroup
    private lateinit var recordLessStatusView: ViewGroup
    private lateinit var countDownStatusView: ViewGroup
    /**
     * Hint currently shown, using the codes listed in showStatus. Once it is 11,
     * onRecordStateChanged ignores updates until stopRecording resets it to 10.
     */
    private var currentStatus: Int = 10

    private lateinit var countDownTimeView: TextView

    private lateinit var leftPowerView: SpectrumView
    private lateinit var rightPowerView: SpectrumView


    private var recordViewModel: VoiceCommentRecordViewModel? = null


    /**
     * Where the video layout lived before restoreVideoToParent moved it. returnToBarrage puts it
     * back there at videoIndex with videoLayoutParams. Null means it was never moved, and
     * animateOut then does nothing.
     */
    private var videoParent: ViewGroup? = null
    private var videoLayoutParams: ConstraintLayout.LayoutParams? = null
    private var videoIndex = 0
    /**
     * Screen coordinates as [x, y]. The pre-draw listener reads only y of the start location and
     * both values of the end location.
     */
    private var startLocation: IntArray? = null
    private var endLocation: IntArray? = null
    private var videoLayout: ConstraintLayout? = null
    /**
     * Textures captured in setVideoLayout and handed back to the views after each move between
     * parents. Both moves ignore any exception from that hand-back.
     */
    private var videoSurfaceTexture: SurfaceTexture? = null
    private var videoView: VideoPlayerTextureView? = null
    private var barrageSurfaceTexture: SurfaceTexture? = null
    private var barrageView: BarrageSurfaceView? = null
    /**
     * Start y minus the container's on-screen y. For example, start y 1200 and container y 300
     * give 900: the container begins 900 px lower, slides up to 0, and animateOut slides it back
     * to 900.
     */
    private var translationOffset = 0


    private var shiftListener: ShiftListener? = null
    private var recording = false
    private var productDuration = 0
    /**
     * Last state passed to onRecordStateChanged. Values 0 and 1 count as still holding, and that
     * decides how countdown ticks and timeouts are handled.
     */
    private var turnBackStatus = 0
    private var pendingStatus = 0

    fun setStartLocation(startLocation: IntArray?){
        this.startLocation = startLocation
    }

    fun getStartLocation(): IntArray? {
        return startLocation
    }

    fun setEndLocation(endLocation: IntArray?){
        this.endLocation = endLocation
    }
    fun getEndLocation():IntArray?{return endLocation}
    fun getVideoLayout(): ConstraintLayout? {
        return videoLayout
    }

    /**
     * Only the textures present at this call are captured, so call it before the view is first
     * drawn. Later texture changes are not picked up.
     */
    fun setVideoLayout(constraintLayout: ConstraintLayout?){
        videoLayout = constraintLayout
        videoView =
            constraintLayout?.findViewById<VideoPlayerTextureView?>(R.id.video_view)
        videoSurfaceTexture = videoView?.surfaceTexture
        barrageView = constraintLayout?.findViewById(R.id.mBarrageSurfaceView)
        barrageSurfaceTexture = barrageView?.getSurfaceTexture()

    }

    fun setTranslationOffset(offset :Int){
        translationOffset = offset
    }

    fun getTranslationOffset():Int{
        return translationOffset
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The record view model must exist before observers attach. The observers touch view
        // fields that are bound only in onViewCreated, but LiveData delivers values only once the
        // view lifecycle has started, which is after onViewCreated.
        recordViewModel = createRecordViewModel()
        observeViewModel()
        return inflater.inflate(R.layout.fragment_feed_shift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        avatarView = requireView().findViewById(R.id.iv_barrage_recording_avatar)
        timeDurationView = requireView().findViewById(R.id.time_duration)
        cancelStatusView = requireView().findViewById(R.id.status_cancel)
        recordingStatusView = requireView().findViewById(R.id.status_recording)
        recordLessStatusView = requireView().findViewById(R.id.status_less)
        countDownStatusView = requireView().findViewById(R.id.status_count_down)
        countDownTimeView = requireView().findViewById(R.id.status_count_down_time)

        leftPowerView = requireView().findViewById(R.id.comment_record_power_left)
        rightPowerView = requireView().findViewById(R.id.comment_record_power_right)

        val userInfoStore = UserInfoStore.getInstance()
        ImageLoader.loadUserPhoto(avatarView.context, avatarView, userInfoStore.getAvatarUrl())
        timeDurationView.typeface = FontManager.getOswaldRegularFor(context)

        countDownTimeView.typeface = FontManager.getOswaldRegularFor(context)

        // The click listener is cleared after the first tap, so the exit animation and fragment
        // removal start only once.
        tv_turn_back.clickWithTrigger {
            animateOut()
            tv_turn_back.setOnClickListener(null)
        }

        // Runs once, on the first pre-draw, when the container has a screen position. Without a
        // start location or a video layout, nothing moves and the video stays in its parent.
        video_container.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
            override fun onPreDraw(): Boolean {
                val location = IntArray(2)
                video_container.getLocationOnScreen(location)
                getStartLocation()?.let {
                    setTranslationOffset(it[1] - location[1])
                    getVideoLayout()?.run {
                        video_container.translationY = getTranslationOffset().toFloat()
                        video_container.animate()
                            .withLayer()
                            .translationY(0F)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationStart(animation: Animator) {
                                    // The video is moved into the container when the slide starts,
                                    // so it appears at the start offset instead of jumping.
                                    restoreVideoToParent()
                                }
                            })
                            .setDuration(500)
                            .start()
                        v_feed_shift_background.alpha = 0F
                        v_feed_shift_background.animate()
                            .alpha(0.9F)
                            .setDuration(500)
                            .start()
                        // The turn-back label is placed 32 dp left of the end location's x, at its
                        // y.
                        getEndLocation()?.let {
                            setTurnBackPosition(it[0].toFloat() - ScreenUtils.dpToPx(
                                32f
                            ),it[1].toFloat())
                        }
                        (tv_turn_back).alpha = 1F
                        tv_turn_back.animate()
                            .alpha(0.6F)
                            .setDuration(500)
                            .start()
                    }
                }

                video_container.viewTreeObserver.removeOnPreDrawListener(this)
                // Returning false skips this frame, so the first frame that is drawn already
                // carries the start translation.
                return false
            }

        })
    }

    private fun animateOut() {
        // Both values are set only after restoreVideoToParent has moved the layout. Before that
        // there is nothing to slide back.
        if (videoParent == null || videoLayout == null) return
        video_container.animate()
            .withLayer()
            .translationY(translationOffset.toFloat())
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                // The layout is put back only after the slide ends, so it returns to its parent
                // already at its original position.
                override fun onAnimationEnd(animation: Animator) {
                    returnToBarrage()
                }
            })
            .setDuration(500)
            .start()
        v_feed_shift_background.animate()
            .alpha(0F)
            .setDuration(400)
            .start()

        tv_turn_back.animate()
            .alpha(0F)
            .setDuration(500)
            .start()


        // The status hints fade out in 280 ms, faster than the 400 to 500 ms of the other fades.
        recordingStatusView.animate()
            .alpha(0F)
            .setDuration(280)
            .start()

        cancelStatusView.animate()
            .alpha(0F)
            .setDuration(280)
            .start()
    }

    private fun restoreVideoToParent() {
        // Clears the container, then records the layout's parent, child index and layout params
        // before detaching it. returnToBarrage needs all three to undo the move.
        video_container.removeAllViews()
        val parent = videoLayout?.parent as ViewGroup?
        if (parent != null) {
            videoParent = parent
            videoLayoutParams = videoLayout?.layoutParams as ConstraintLayout.LayoutParams?
            videoIndex = parent.indexOfChild(videoLayout)
            parent.removeView(videoLayout)
        }
        // Passing -1, -1 adds the layout with MATCH_PARENT width and height.
        video_container.addView(videoLayout, -1, -1)
        // The saved textures are given back after the move. Any failure is ignored, and the view
        // keeps whatever surface it then has.
        videoSurfaceTexture?.let {
            try {
                videoView?.setSurfaceTexture(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        barrageSurfaceTexture?.let {
            try {
                barrageView?.setSurfaceTexture(it)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    private fun returnToBarrage() {
        KwaiLog.tag("BarrageRelation").log("PressRecording", "TurnBackStatus:$turnBackStatus")
        // The layout is removed from the container and from any other parent, because addView
        // rejects a view that already has a parent.
        video_container?.removeView(videoLayout)
        (videoLayout?.parent as ViewGroup?)?.let {
            it.removeView(videoLayout)
        }
        // When videoParent is null nothing is added back, but the fragment is still removed below.
        videoParent?.addView(videoLayout, videoIndex, videoLayoutParams)
        videoSurfaceTexture?.let {
            try {
                videoView?.setSurfaceTexture(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        barrageSurfaceTexture?.let {
            try {
                barrageView?.setSurfaceTexture(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        (context as AppCompatActivity?)?.let {
            // The fragment is removed through the host activity's support fragment manager. When
            // the context is null, it is not removed.
            it.supportFragmentManager.beginTransaction().remove(this).commit()
        }
        // The close event carries the item id from the record view model, or an empty string when
        // there is none.
        EventBus.getDefault().post(
            WhaleProductionCommentEvent(
                "WHALE_PRODUCTION_COMMENT_CLOSE",
                getProductId()
            )
        )
    }

    fun dismiss() {
        animateOut()
    }

    fun setTurnBackPosition(x: Float, y: Float) {
        tv_turn_back?.x = (x)
        tv_turn_back?.y = (y)
    }

    fun getShiftListener(): ShiftListener? = shiftListener

    fun setShiftListener(listener: ShiftListener?) {
        shiftListener = listener
        // ShiftListener extends OnRecordListener, so the listener also receives volume callbacks.
        // If this runs before onCreateView, the view model is null and only the field is set.
        recordViewModel?.setVolumeListener(listener)
    }

    private fun obtainBarrageViewModel(): BarrageViewModel =
        ViewModelProvider(requireActivity()).get(BarrageViewModel::class.java)

    private fun createRecordViewModel(): VoiceCommentRecordViewModel =
        ViewModelProvider(this, BarrageViewModelFactory()).get(VoiceCommentRecordViewModel::class.java)

    /**
     * Starts a session: it marks recording, enables the view model, calls onShiftPrepare, prepares
     * recording for the given item, posts the open event and reports the start. Before
     * onCreateView, every view model call here is skipped.
     */
    fun openFeedShift(
        productId: String,
        llsid: String,
        productUserId: String,
        commentType: Int,
        duration: Int,
        currentTime: Long,
        properties: Map<String, Any>,
        barrageEnable: Boolean
    ) {
        recording = true
        setRecordingEnabled(true)
        productDuration = duration
        shiftListener?.onShiftPrepare()
        // The record view model takes the feed as a FeedInfo; only its ids are known here.
        val feed = FeedInfo().apply {
            itemId = productId
            this.llsid = llsid
            authorInfo = AuthorInfo().apply { id = productUserId }
        }
        recordViewModel?.prepareRecording(feed, commentType, duration, currentTime, properties, barrageEnable)
        EventBus.getDefault().post(
            WhaleProductionCommentEvent(
                "WHALE_PRODUCTION_COMMENT_OPEN",
                productId
            )
        )
        recordViewModel?.reportStartEvent()
    }

    /**
     * Setting the hint back to 10 lets onRecordStateChanged react to states again, and the view
     * model is released.
     */
    fun stopRecording() {
        recording = false
        currentStatus = 10
        recordViewModel?.release()
        hideStatusViews()
    }


    private fun observeViewModel() {
        recordViewModel?.getDurationTextLive()?.observe(viewLifecycleOwner, Observer { text ->
            text?.also {
                timeDurationView.text = it
            }
        })



        // Every countdown tick switches currentStatus to 13, but the countdown is shown only while
        // the last state is 0 or 1.
        recordViewModel?.getCountdownLive()?.observe(viewLifecycleOwner, Observer { seconds ->
            currentStatus = 13
            countDownTimeView.text = seconds
            if (turnBackStatus == 1 || turnBackStatus == 0) {
                showStatus(currentStatus)
            }
        })

        // Error codes go straight to showStatus. Codes outside 10 to 13 only hide the
        // time-running-out and countdown views.
        recordViewModel?.getErrorLive()?.observe(viewLifecycleOwner, Observer { errCode ->
            errCode?.also {
                showStatus(it)
            }
        })

        // State 1 shows the recording hint. Any other state ends a running session and slides the
        // video out.
        recordViewModel?.getRecordStateLive()?.observe(viewLifecycleOwner, Observer { state ->
            state?.also {
                resetRecording(it)
            }
        })



        recordViewModel?.getDbLevelLive()?.observe(viewLifecycleOwner, Observer { volume ->
            volume?.also {
                // The same level is appended to the left view and prepended to the right one.
                leftPowerView.appendLevel(volume)
                rightPowerView.prependLevel(volume)
            }
        })

        recordViewModel?.getTimeoutLive()?.observe(viewLifecycleOwner, Observer {
            // On timeout, a last state other than 0 or 1 abandons the recording and dismisses the
            // fragment. Otherwise the recording is finished and a short-record event is reported.
            val notReachEnd = (turnBackStatus != 1 && turnBackStatus != 0)
            if (notReachEnd) {
                recordViewModel?.stopRecording()
                resetRecording(0)
            } else {
                recordViewModel?.finishRecording()
                recordViewModel?.reportShortRecordEvent()
            }
        })

        // Unmuting runs on every emission, null included. Only a non-null barrage is then added to
        // the activity-scoped BarrageViewModel.
        recordViewModel?.getBarrageLive()?.observe(viewLifecycleOwner, Observer { barrage ->
            obtainBarrageViewModel().setMuteStatus(BarrageState.MuteStatus.UNMUTE)
            if (barrage != null) {
                obtainBarrageViewModel().addBarrage(barrage)
            }
        })



        recordViewModel?.getStopLive()?.observe(viewLifecycleOwner, Observer { success ->
            success?.also {
                if (success) {
                    shiftListener?.onShiftIn()
                } else {
                    // On failure the shared player seeks to 3000 before productDuration, for
                    // example from 15000 to 12000. This happens only when a player exists and the
                    // duration is positive.
                    if (DetailPlaybackManager.getInstance().player != null && productDuration > 0) {
                        DetailPlaybackManager.getInstance().player.seekTo(productDuration.toLong() - 3000)
                    }
                    shiftListener?.onShiftOut()
                }
            }
        })
    }

    /**
     * While recording, states 0 and 1 keep the current hint, 2 finishes recording, 5 shows cancel
     * (12), 6 and 7 cancel the recording and dismiss, and any other state shows the countdown
     * (13). Nothing happens while hint 11 is up. Otherwise each state is first stored in
     * turnBackStatus.
     */
    fun onRecordStateChanged(state: Int) {
        // the "time running out" hint ignores further state changes
        if (currentStatus == 11) {
            return
        }

        if (recording) {
            turnBackStatus = state
            val newStatus = when (state) {
                0, 1 -> {
                    currentStatus
                }
                2 -> {
                    recordViewModel?.finishRecording()
                    KwaiLog.tag("BarrageRelation").log("PressRecording", "FinishRecording")
                    return
                }
                5 -> {
                    12
                }
                6, 7 -> {
                    recordViewModel?.stopRecording(false, true)
                    resetRecording(0)
                    KwaiLog.tag("BarrageRelation").log("PressRecording", "CancelRecording:$state")
                    return
                }
                else -> {
                    13
                }
            }
            showStatus(newStatus)
        }
    }

    /**
     * Any state other than 1 ends a running session. dismiss starts the slide-out, then
     * stopRecording clears recording, so a second call does nothing.
     */
    private fun resetRecording(state: Int) {
        pendingStatus = state
        when (state) {
            1 -> {
                showStatus(10)
            }
            else -> {
                if (recording) {
                    dismiss()
                    stopRecording()
                }
            }
        }
    }

    private fun setRecordingEnabled(enabled: Boolean) {
        recordViewModel?.setEnabled(enabled)
    }

    private fun showStatus(state: Int) {
        // Returns early once the fragment is no longer added, because the status views belong to
        // its layout.
        if (!isAdded) {
            return
        }
        hideStatusViews()
        // 10: recording, 11: time running out, 12: cancel, 13: count down
        when (state) {
            10 -> {
                cancelStatusView.visibility = View.INVISIBLE
                recordingStatusView.visibility = View.VISIBLE
            }
            11 -> {
                recordingStatusView.visibility = View.INVISIBLE
                cancelStatusView.visibility = View.INVISIBLE
                recordingStatusView.visibility = View.VISIBLE
                recordLessStatusView.visibility = View.VISIBLE
                currentStatus = 11
                // Once shown, 11 stays: the view model's stop timer starts with 1000, and
                // onRecordStateChanged ignores states until stopRecording.
                recordViewModel?.startStopTimer(1000)
            }
            12 -> {
                recordingStatusView.visibility = View.INVISIBLE
                cancelStatusView.visibility = View.VISIBLE
            }
            13 -> {
                recordingStatusView.visibility = View.INVISIBLE
                cancelStatusView.visibility = View.INVISIBLE
                recordingStatusView.visibility = View.VISIBLE
                countDownStatusView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the two overlay hints are hidden. The recording and cancel views keep their visibility.
     */
    private fun hideStatusViews() {
        recordLessStatusView.visibility = View.INVISIBLE
        countDownStatusView.visibility = View.INVISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Pausing while the view model is enabled stops recording. Through resetRecording(0), it
        // also dismisses the fragment if a session is running.
        if (recordViewModel?.isEnabled() == true) {
            recordViewModel?.stopRecording()
            resetRecording(0)
        }
    }

    private fun getProductId(): String {
        return recordViewModel?.getItemId() ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class BarrageViewModelFactory : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a VoiceCommentRecordViewModel, so it fits only that
         * class. The cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VoiceCommentRecordViewModel() as T
        }
    }


    /**
     * onShiftPrepare fires when a session opens, onShiftIn when stopping succeeds, and onShiftOut
     * when it fails.
     */
    interface ShiftListener : RecordVolumeConstants.OnRecordListener {
        fun onShiftIn()
        fun onShiftPrepare()
        fun onShiftOut()
    }
}
