/*
 * Runs the preview step of a chains recording. It plays the recorded feed item, shows a seek bar
 * with elapsed and total time, lets the user shift the vocal alignment offset, and offers back,
 * re-record and publish actions. Two activity-scoped view models hold the state:
 * ChainsEditViewModel carries the feed, progress, play status, lock flag and upload result, and
 * ApplyViewModel carries the alignment offset and slice. User input goes into these view models,
 * and the LiveData observers in observeViewModels push changes back into the seek bar, time label,
 * offset slider and play button. The EventBus and shared VideoPlayer listener registered while the
 * view is built are released in onDestroyView.
 */
package com.kwai.sun.hisense.ui.chains_produce.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.chains.model.LocalChainsSlice
import com.zalmevik.framework.common.ui.ui.view.AudioAlignmentProgress
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.record.utils.SingChainsPrepareHelper
import com.kwai.incubation.videoengine.player.NativeVideoPlayer
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.editor_common.widget.PreviewSeekProgressBar
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.utility.TextUtils
import display.ScreenUtils
import app.toast.ToastHelper
import app.feed4.FeedCardFactory
import app.solitaire.SolitaireEventReporter
import app.process2.ResourcesHelper
import app.chains.edit.ChainsEditViewModel
import app.bridge6.VideoPlayer
import player.listener.PlayerEventListener
import feed.viewmodel.ApplyViewModel
import feed.chains.ui.SliceListener
import feed.chains.ui.PlaybackControl
import app.analytics.KanasReporter
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChainsMusicPreviewFragment : ChainsProduceBaseFragment(), PlayerEventListener {
    /**
     * Both dialogs are kept as fields so that onResetRequested can dismiss whichever one is still
     * showing when the view model reports a lock.
     */
    var remakeDialog: AlertDialog? = null
    var exitDialog: AlertDialog? = null
    private var chainsViewModel: ChainsEditViewModel? = null
    private var alignmentViewModel: ApplyViewModel? = null
    private var sliceHelper: SliceListener? = null
    private var videoHolder: ConstraintLayout? = null
    private var playbackController: PlaybackControl? = null
    private var presenter: PresenterV2? = null
    private var seekBarContainer: View? = null
    private var seekBar: PreviewSeekProgressBar? = null
    private var timeText: TextView? = null
    private var alignmentProgress: AudioAlignmentProgress? = null
    private var leftOffsetButton: ImageView? = null
    private var rightOffsetButton: ImageView? = null
    private var offsetValueText: TextView? = null
    private var backButton: View? = null
    private var remakeButton: View? = null
    private var publishButton: View? = null
    private var playToggleButton: ImageView? = null
    /**
     * These hold the total duration as zero-padded minute and second text. They stay empty until
     * setupDuration runs, so the time label shows blank totals when the feed has no video info.
     */
    private var minuteText: String = ""
    private var secondText: String = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This registration is paired with the unregister call in onDestroyView, and it lets
        // onToBackground receive OnBackgroundEvent on the main thread.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_chains_produce_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoHolder = view.findViewById(R.id.video_holder)
        // A 0x0 size with all four edges tied to the parent means match-constraints, so the card
        // view fills the holder.
        val params = ConstraintLayout.LayoutParams(0, 0)
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        val videoView: View = ServiceLocator.get(FeedCardFactory::class.java).createCardView(view.context)
        videoView.setVisibility(View.GONE)
        videoView.setId(R.id.video_view)
        // Index 0 puts the video view beneath the holder's other children. It starts out GONE.
        videoHolder?.addView(videoView, 0, params)
        seekBarContainer = view.findViewById(R.id.seek_bar_container)
        playToggleButton = view.findViewById(R.id.iv_video_switch_control)
        timeText = view.findViewById(R.id.tv_video_play_time)
        seekBar = view.findViewById(R.id.seek_bar_progress)
        leftOffsetButton = view.findViewById(R.id.iv_left_offset)
        rightOffsetButton = view.findViewById(R.id.iv_right_offset)
        alignmentProgress = view.findViewById(R.id.offset_progress)
        offsetValueText = view.findViewById(R.id.offset_value)
        backButton = view.findViewById(R.id.iv_pre_back)
        remakeButton = view.findViewById(R.id.btn_remake)
        publishButton = view.findViewById(R.id.btn_publish)
        // Both view models come from the activity's ViewModelProvider, so every fragment of the
        // same activity shares these instances.
        chainsViewModel = ViewModelProvider(requireActivity()).get(ChainsEditViewModel::class.java)
        alignmentViewModel = ViewModelProvider(requireActivity()).get(ApplyViewModel::class.java)
        sliceHelper = ServiceLocator.get(FeedCardFactory::class.java).createController(requireActivity())
        val videoPlayer: VideoPlayer = ServiceLocator.get(VideoPlayer::class.java)
        // This listener is needed for onFirstFrameRendered to fire. It is removed again in
        // onDestroyView.
        videoPlayer.addListener(this)
        sliceHelper?.onSlicesCleared()
        // 导入界面
        childFragmentManager.beginTransaction()
            .replace(R.id.layout_sing_chains_container, ServiceLocator.get(FeedCardFactory::class.java).getFragment())
            .commit()
        // A recreated fragment restores from its saved bundle; on first creation the fragment
        // arguments are used instead.
        restoreState(if (savedInstanceState != null) savedInstanceState else arguments)
        setupButtons()
        val feedInfo: FeedInfo? = chainsViewModel?.feedInfo?.value
        // The presenter, the playback controller and the seek bar duration are set up only when a
        // feed is already loaded. Otherwise playbackController stays null, and onResume and
        // pausePlayerIfPlaying do nothing.
        if (feedInfo != null) {
            videoPlayer.setFeedInfo(feedInfo)
            presenter = PresenterV2()
            playbackController = ServiceLocator.get(FeedCardFactory::class.java).createCardPresenter(feedInfo, getView())
            presenter?.add(playbackController as PresenterV2)
            presenter?.create(view)
            presenter?.bind(feedInfo)
            setupDuration(feedInfo)
        }
        observeViewModels()
        if (chainsViewModel?.chainsSlice != null) {
            // Seeds the offset LiveData from the stored slice's alignment, so the slider starts at
            // the saved offset.
            postAlignment(chainsViewModel?.chainsSlice)
        }
        videoHolder?.let {
            val observer = it.viewTreeObserver
            observer?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                // This runs once, before the first draw. If the holder's top is above the window,
                // it is shrunk to fit. Otherwise the gap above it is added to the seek bar
                // container's bottom margin.
                override fun onPreDraw(): Boolean {
                    val loc = IntArray(2)
                    getVideoHolder()?.getLocationInWindow(loc)
                    val oldHolderHeight = getVideoHolder()?.height ?: 0
                    if (oldHolderHeight < 0) {
                        return false
                    }
                    if (loc[1] < 0) {
                        // Example: loc[1] = -200 and height 1000 give a visible height of 800 and
                        // a scale of 0.8. With the pivot at the bottom edge, the scaled top lands
                        // at window y 0.
                        val oldHolderVisibleHeight = loc[1] + oldHolderHeight
                        val scale = oldHolderVisibleHeight / oldHolderHeight.toFloat()
                        getVideoHolder()?.pivotY = oldHolderHeight.toFloat()
                        getVideoHolder()?.scaleX = scale
                        getVideoHolder()?.scaleY = scale
                    } else {
                        val lp = getSeekBarContainer()?.layoutParams
                        if (lp is ViewGroup.MarginLayoutParams) {
                            lp.bottomMargin += loc[1]
                        }
                    }
                    // The listener removes itself so the adjustment is not applied again on later
                    // frames. Returning false cancels this one draw pass so the new layout is
                    // used.
                    getVideoHolder()?.viewTreeObserver?.removeOnPreDrawListener(this)
                    return false
                }
            })
        }
        setupListeners()
    }

    private fun getVideoHolder(): ConstraintLayout? {
        return videoHolder
    }

    fun getSeekBarContainer(): View? {
        return seekBarContainer
    }

    /**
     * Restarts the shared player only when it holds this feed's item id and is currently
     * buffering.
     */
    override fun onVisible(visible: Boolean) {
        super.onVisible(visible)
        val itemId = if (chainsViewModel?.feedInfo?.value != null) chainsViewModel?.feedInfo?.value?.getItemId() else null
        if (TextUtils.equals(itemId, ServiceLocator.get(VideoPlayer::class.java).videoId()) && ServiceLocator.get(VideoPlayer::class.java).isBuffering()) {
            ServiceLocator.get(VideoPlayer::class.java).start()
        }
    }

    private fun postAlignment(chainsSlice: LocalChainsSlice?) {
        chainsSlice?.let {
            alignmentViewModel?.offsetLiveData?.postValue(it.alignment.toInt())
        }
    }

    private fun setupListeners() {
        // While the user drags, only the time label follows the thumb. The real seek is sent to
        // the view model once in onStopTrackingTouch.
        seekBar?.seekListener = (object : PreviewSeekProgressBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: PreviewSeekProgressBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(bar: PreviewSeekProgressBar) {}
            override fun onStopTrackingTouch(bar: PreviewSeekProgressBar) {
                chainsViewModel?.seekTo(bar.progress.toLong())
            }

            override fun onState(bStart: Boolean) {}
        })
        playToggleButton?.clickWithTrigger {
            chainsViewModel?.togglePlayback()
        }
        leftOffsetButton?.clickWithTrigger {
            alignmentViewModel?.rewind()
            onAlignmentAdjusted()
        }
        rightOffsetButton?.clickWithTrigger {
            alignmentViewModel?.forward()
            onAlignmentAdjusted()
        }
        alignmentProgress?.setOnProgressListener(object : AudioAlignmentProgress.OnProgressListener {
            override fun onProgressUpdate(value: Int) {
                // The slider works in hundredths of a second and the view model works in
                // milliseconds. Slider value 25 becomes 25 * 1000 / 100 = 250 ms.
                val targetOffset = value * 1000 / 100
                alignmentViewModel?.applyOffset(targetOffset)
            }

            override fun onProgressDone(finalValue: Int, isUserInit: Boolean) {
                onAlignmentDone()
            }
        })
        // Moves the offset label horizontally together with the slider thumb.
        alignmentProgress?.setonTranslateListener { translateX -> onAlignmentTranslate(translateX) }
    }

    private fun onAlignmentTranslate(translateX: Int) {
        offsetValueText?.translationX = translateX.toFloat()
    }

    private fun seekTo(progress: Int) {
        updateTimeText(progress)
    }

    fun setupButtons() {
        (backButton?.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.getStatusBarHeight()
        backButton?.requestLayout()
        backButton?.setOnClickListener {
            onBackPressed()
        }
        remakeButton?.setOnClickListener {
            remakeDialog = AlertDialog.Builder(activity)
                .setTitle("确认重新录制吗？")
                .setPositiveButtonRes(R.string.cancel, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() })
                .setNeutralButtonRes(R.string.remake, DialogInterface.OnClickListener { _: DialogInterface, _: Int -> restartRecording() })
                .create()
            remakeDialog?.show()
            SolitaireEventReporter.reportReRecordClicked("solitarie_preview")
        }
        publishButton?.clickWithTrigger {
            KanasReporter.reportOperationTask("FINISH_BUTTON")
            // The progress dialog shown here is dismissed in onFeedInfoChanged when the upload
            // result arrives through resultFeed.
            showProgressDialog("正在发布", false)
            chainsViewModel?.uploadAudio()
        }
    }

    private fun onAlignmentDone() {
        onAlignmentAdjusted()
    }

    /**
     * Runs after a rewind or forward tap and after a slider drag ends. It reports the adjustment
     * and reloads the alignment view model's current slice into the slice helper.
     */
    private fun onAlignmentAdjusted() {
        KanasReporter.reportOperationTask("ALIGNMENT_ADJUST_SLIDER_BUTTON")
        val slice = alignmentViewModel?.slice
        slice?.let {
            sliceHelper?.onSingleSliceLoaded(slice)
        }
    }

    /**
     * Durations are in milliseconds. Example: 125000 gives floor(2.08) = 2 minutes, shown as "02",
     * and 125 % 60 = 5 seconds, shown as "05".
     */
    private fun setupDuration(feedInfo: FeedInfo) {
        feedInfo.getVideoInfo()?.let {
            val duration = it.duration
            seekBar?.maxProgress = duration
            val roughly = Math.floor(duration / 1000.0 / 60.0).toInt()
            minuteText = padTwoDigits(roughly)
            secondText = padTwoDigits((duration / 1000.0 % 60.0).toInt())
            feedInfo.getSequencedVoiceVO()?.grabbedSlice?.begin?.let {
                // The prelude length is the grabbed slice's begin time minus the feed's singing
                // start, and it is passed to the seek bar as a progress value.
                val preludeLen = (it - feedInfo.singBeginMs).toInt()
                seekBar?.preludeProgress = preludeLen
            }
        }
    }

    private fun padTwoDigits(value: Int): String {
        // Pads one-digit values with a leading zero: 7 becomes "07", while 12 stays "12".
        return if (value < 10) "0$value" else value.toString()
    }

    private fun updateTimeText(progress: Int) {
        // Example: progress 65400 ms gives 65 whole seconds, so the label shows 01:05 against the
        // cached total.
        val totalSecond = progress / 1000
        val minute = totalSecond / 60
        val second = totalSecond % 60
        timeText?.let {
            it.text = String.format(ResourcesHelper.getString(R.string.time_message), padTwoDigits(minute), padTwoDigits(second), minuteText, secondText)
        }
    }

    private fun formatOffsetText(value: Int): String {
        // Negative offsets use the front string and positive offsets use the delay string, each
        // with the absolute value. Zero falls back to the fixed alignment label, although the
        // observer hides the label in that case.
        return if (value < 0) {
            getString(R.string.whale_barrage_offset_front, Math.abs(value).toString())
        } else if (value > 0) {
            getString(R.string.whale_barrage_offset_delay, Math.abs(value).toString())
        } else {
            "人声对齐"
        }
    }

    private fun pausePlayerIfPlaying() {
        if (playbackController?.isPlaying() == true) {
            playbackController?.pause()
        }
    }

    private fun showExitDialog() {
        exitDialog = AlertDialog.Builder(context)
            .setTitle("确认放弃接龙挑战吗？")
            .setPositiveButtonRes(R.string.cancel, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int -> dialog.dismiss() })
            .setNeutralButtonRes(R.string.confirm_exit, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                chainsViewModel?.feedInfo?.value?.let {
                    // Confirming exit gives up this feed's grabbed slice by item id and slice
                    // index, then finishes the activity.
                    SingChainsPrepareHelper.giveUpSliceGrab(it.itemId, it.sequencedVoiceVO.grabbedSlice!!.sliceIdx!!)
                }
                dialog.dismiss()
                activity?.finish()
            })
            .create()
        exitDialog?.show()
    }

    fun restoreState(savedInstanceState: Bundle?) {
        chainsViewModel?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        chainsViewModel?.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        ServiceLocator.get(FeedCardFactory::class.java).refresh()
        playbackController?.let {
            it.play2()
            it.setMuted(false)
        }
    }

    /**
     * The base class handles back first. If it does not consume the event, the exit dialog is
     * shown and the event is always reported as handled.
     */
    public override fun onBackPressed(): Boolean {
        if (super.onBackPressed()) {
            return true
        }
        showExitDialog()
        return true
    }

    private fun restartRecording() {
        // The player's start position is the grabbed slice's voice id parsed as a Long. It falls
        // back to 0 when the feed, slice or id is missing or not numeric.
        ServiceLocator.get(VideoPlayer::class.java).setStartPosition((if (chainsViewModel?.feedInfo?.value != null) chainsViewModel?.feedInfo?.value
                ?.sequencedVoiceVO?.grabbedSlice?.getVoiceId() else null)?.toLongOrNull() ?: 0L)
        ServiceLocator.get(VideoPlayer::class.java).pause()
        chainsViewModel?.dirty = true
        // Marks the view model dirty and returns to step 0 through the base class's changeStep.
        changeStep(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        ServiceLocator.get(VideoPlayer::class.java).removeListener(this)
        // Reverses the solo-main-track mode set in onFirstFrameRendered, so the shared player goes
        // back to common playback after this page.
        ServiceLocator.get(VideoPlayer::class.java).setBarrageMode(NativeVideoPlayer.BarragePlayMode.PlayCommon)
        // The start position is taken from the stored slice's videoMockId, with 0 as the fallback
        // when it is absent or not numeric. onResetRequested uses the same rule.
        ServiceLocator.get(VideoPlayer::class.java).setStartPosition((if (chainsViewModel?.chainsSlice != null) chainsViewModel?.chainsSlice?.videoMockId else null)?.toLongOrNull() ?: 0L)
        presenter?.destroy()
    }

    override fun getPageParam(): Bundle? {
        return if (activity != null) {
            (activity as BaseActivity?)!!.getPageParam()
        } else super.getPageParam()
    }

    override fun getPageName(): String {
        return "SOLITARIE_PREVIEW_EDIT"
    }

    /**
     * Handles the upload result. A non-null feed means publishing succeeded, so a success toast is
     * shown and the activity closes.
     */
    private fun onFeedInfoChanged(feedInfo: FeedInfo?) {
        dismissProgressDialog()
        if (feedInfo != null) {
            ToastHelper.showSingChainsSuccessToast()
            activity?.finish()
        } else if (chainsViewModel?.locked?.value == true) {
            chainsViewModel?.locked?.value = true
        }
    }

    /**
     * Pauses playback when the app goes to the background. The event arrives through the EventBus
     * registration made in onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToBackground(event: OnBackgroundEvent?) {
        pausePlayerIfPlaying()
    }

    /**
     * The player's first frame is the point where the slice helper gets the feed and stored slice.
     * At that point the alignment view model also receives the grabbed slice and its offsetTime,
     * defaulting to 0, and the player switches to the solo main track.
     */
    override fun onFirstFrameRendered(videoId: String?) {
        super.onFirstFrameRendered(videoId)
        if (chainsViewModel?.feedInfo?.value != null) {
            val feedInfo: FeedInfo? = chainsViewModel?.feedInfo?.value
            feedInfo?.let { feed ->
                sliceHelper?.onSliceLoaded(feed, chainsViewModel?.chainsSlice)
                alignmentViewModel?.setSlice(feed.mSequencedVoiceVO?.grabbedSlice)
                alignmentViewModel?.setSelectedOffset(feed.mSequencedVoiceVO?.grabbedSlice?.offsetTime ?: 0)
                ServiceLocator.get(VideoPlayer::class.java).setBarrageMode(NativeVideoPlayer.BarragePlayMode.PlaySoloMainTrack)
            }
        }
    }

    private fun observeViewModels() {
        chainsViewModel?.resultFeed?.observe(viewLifecycleOwner, Observer<FeedInfo?> { feed -> onFeedInfoChanged(feed) })
        chainsViewModel?.locked?.observe(viewLifecycleOwner, Observer<Boolean> { isRequest -> onResetRequested(isRequest) })
        chainsViewModel?.playStatus?.observe(viewLifecycleOwner, Observer<Int?> { status -> onPlayStateChanged(status) })
        // Playback progress in milliseconds drives both the seek bar position and the time label.
        chainsViewModel?.progress?.observe(viewLifecycleOwner, Observer<Long> { progress ->
            seekBar?.progress = progress.toInt()
            updateTimeText(progress.toInt())
        })
        alignmentViewModel?.offsetLiveData?.observe(viewLifecycleOwner, Observer<Int> { offset ->
            val offs = offset ?: 0
            // This is the reverse of the slider conversion, with integer division: 250 ms becomes
            // 25, and 255 ms also becomes 25. setProgress is skipped when the value is unchanged,
            // so the slider is not re-set to the position it already shows.
            val progress = offs * 100 / 1000
            if (alignmentProgress?.progress != progress) {
                alignmentProgress?.setProgress(progress)
            }
            offsetValueText?.visibility = if (offs == 0) View.GONE else View.VISIBLE
            offsetValueText?.text = formatOffsetText(offs)
        })
    }

    /**
     * When the view model sets locked to true, any open remake or exit dialog is closed. The
     * player is then reset to the slice's start position and paused.
     */
    private fun onResetRequested(isRequest: Boolean) {
        if (isRequest) {
            if (remakeDialog?.isShowing == true) {
                remakeDialog?.dismiss()
            }
            if (exitDialog?.isShowing == true) {
                exitDialog?.dismiss()
            }
            ServiceLocator.get(VideoPlayer::class.java).setStartPosition((if (chainsViewModel?.chainsSlice != null) chainsViewModel?.chainsSlice?.videoMockId else null)?.toLongOrNull() ?: 0L)
            ServiceLocator.get(VideoPlayer::class.java).pause()
        }
    }

    private fun onPlayStateChanged(state: Int?) {
        // state 2 means the video is playing
        playToggleButton?.setImageResource(if (state == 2) R.drawable.icon_edit_bar_stop_black else R.drawable.icon_edit_bar_play_black)
    }
}
