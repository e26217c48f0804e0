/*
 * Plays one feed video on the shared detail player, lets the user pick a time span on a range seek
 * bar, and drives WhaleScreenRecorderWorkFlow to screen-record that span. onCreateView takes the
 * player from DetailPlaybackManager and loads the item from FeedItemsStore, fetching its detail
 * when fields are missing. onViewCreated then wires the barrage view models, the record button and
 * the workflow, and sets up presenters once a video URL is known. While the video plays, a
 * progress listener moves the seek bar and loops playback back to the span start near its end,
 * stopping the recording there when the button is in state 1. Workflow callbacks are posted to a
 * main-thread Handler to update the button and indicator, and onDestroyView undoes the
 * registrations made in onCreateView and setupPresentersInternal.
 */
package com.kwai.sun.hisense.ui.recoder

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import com.kwai.barrage.extension.clickWithTrigger
import com.kwai.barrage.module.feed.barrage.ui.BarrageView
import com.kwai.barrage.module.feed.barrage.ui.base.BarrageBaseOperateFragment
import com.kwai.barrage.module.feed.barrage.ui.produce.BarrageOffsetFragment
import app.barrage6.TextBarrageViewModel
import app.barrage6.VoiceBarrageViewModel2
import com.kwai.barrage.module.feed.barrage.viewmodel.BarrageViewModel
import com.kwai.barrage.module.feed.playerControl.PlayProgress
import com.zalmevik.features.feed.main.barrage.module.feed.playerControl.WhaleMixPlayEvent
import com.kwai.barrage.module.screenrecorder.IWhaleScreenRecorderWorkFlowListener
import com.kwai.barrage.module.screenrecorder.WhaleScreenRecorderWorkFlow
import com.kwai.barrage.module.screenrecorder.videorangeseekbar.WhaleVideoRangeSeekBarListener
import com.kwai.barrage.module.screenrecorder.videorangeseekbar.WhaleVideoRangeSeekLayout
import com.kwai.barrage.module.screenrecorder.widget.WhaleScreenRecorderBtn
import com.kwai.logger.KwaiLog
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.ui.detail.event.BehaviorEvent
import com.zalmevik.components.feed.common.event.VideoInfoEvent
import com.kwai.sun.hisense.ui.detail.presenter.VideoMediaPlayerPresenter
import com.kwai.sun.hisense.ui.detail.playback.DetailPlaybackManager
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedItems
import com.kwai.sun.hisense.ui.recoder.model.ScreenRecorderEvent
import com.kwai.sun.hisense.ui.setting.RecentPlayFeedStorage
import com.kwai.sun.hisense.util.BarrageSwitchManager
import feed.FeedItemsStore
import com.kwai.sun.hisense.util.okhttp.ApiClient
import com.kwai.sun.hisense.util.okhttp.ApiError
import com.kwai.sun.hisense.util.util.ScreenUtils
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.trello.rxlifecycle3.android.FragmentEvent
import com.velbeno.plugin.media.player.VideoPlayer
import app.keyboard.WindowInsetUtil
import com.velbeno.utility.StringUtils
import app.util8.ThreadUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

/**
 * Acts as the recorder workflow's listener for start, cancel, error and finish callbacks and as
 * the range seek layout's drag listener. Throughout, record button state 0 means idle and state 1
 * means recording, as isRecordingActive reads it.
 */
class ScreenRecorderFragment : BaseFragment(), IWhaleScreenRecorderWorkFlowListener,
    WhaleVideoRangeSeekBarListener {

    /**
     * Kept so dispatchVisible and dispatchInvisible can toggle keepScreenOn on the inflated root.
     */
    private var rootView: View? = null
    /**
     * Built in setupPresentersInternal and destroyed in onDestroyView; it stays null if presenters
     * were never set up.
     */
    private var presenters: PresenterV2? = null

    /**
     * Only element 0 of this list is used; it becomes feedInfo and is replaced after a detail
     * fetch.
     */
    private var videoItems: FeedItems? = null
    private var feedInfo: FeedInfo? = null
    private var itemId: String? = null
    private var sourceFrom: Int = 0
    /**
     * Decides in the detail callback whether presenters still need setting up (false) or only an
     * update event is posted (true).
     */
    private var hasVideoUrl: Boolean = false

    private var playerPresenter: VideoMediaPlayerPresenter? = null
    private var uiHelper: BarragePresenter? = null
    /**
     * The shared instance from DetailPlaybackManager, not one owned by this fragment, which is why
     * its progress listener is removed in onDestroyView.
     */
    private var player: VideoPlayer? = null


    /**
     * The barrage view models come from an activity-scoped ViewModelProvider, so other fragments
     * of the same activity get the same instances.
     */
    private var barrageViewModel: BarrageViewModel? = null
    private var viewModel: VoiceBarrageViewModel2? = null
    private var barrageCallback: TextBarrageViewModel? = null
    private var barrageView: BarrageView? = null
    /**
     * Handed to VideoMediaPlayerPresenter when presenters are set up.
     */
    private val behaviorSubject: PublishSubject<BehaviorEvent> =
        PublishSubject.create<BehaviorEvent>()
    /**
     * Every workflow callback posts its UI work here; onDestroyView clears pending posts so none
     * runs after the view is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Created on first access, which is normally attachActivity in onViewCreated.
     */
    private val screenRecordWorkFlow: WhaleScreenRecorderWorkFlow by lazy {
        WhaleScreenRecorderWorkFlow()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // EventBus registration here is matched by the unregister in onDestroyView. The player is
        // fetched before loadVideoInfo because that method adds the progress listener to it.
        rootView = inflater.inflate(R.layout.fragment_screen_recorder, container, false)
        EventBus.getDefault().register(this)
        player = DetailPlaybackManager.getInstance().player
        loadVideoInfo()
        startPlayerInternal()
        return rootView
    }

    /**
     * Reads the FeedItemsStore key from the fragment arguments (arguments!! throws if none were
     * set) and the source flag from the activity intent. An empty or missing list finishes the
     * activity instead of loading anything.
     */
    private fun loadVideoInfo() {
        val activity = activity ?: return
        val intent = activity.intent
        videoItems = FeedItemsStore.getInstance().get(arguments!!.getString("video_info_key"))
        sourceFrom = intent.getIntExtra("source_from", 0)
        if (!videoItems?.list.isNullOrEmpty()) {
            feedInfo = videoItems?.list?.get(0)
            itemId = feedInfo?.itemId
            // True only when videoInfo exists and its url is non-empty; false sends setup through
            // the detail fetch callback instead of onViewCreated.
            hasVideoUrl =
                feedInfo?.videoInfo != null && !StringUtils.isEmpty(feedInfo?.videoInfo?.url)
            loadDetail()
            // Added only when an item was found; this listener drives seek bar updates and the
            // loop back to the span start.
            player?.addPlayProgressListener(playerListener)
        } else {
            KwaiLog.b(TAG, "mVideoItems is null  $videoItems")
            activity.finish()
        }

    }

    /**
     * Computes how far playback is through the span as a fraction: (current − start) / (duration ×
     * endPercent − start). For example, duration 60000 ms, end percent 0.5 and start 10000 ms give
     * an end of 30000 ms, so current 20000 gives (20000−10000)/(30000−10000) = 0.5. The arithmetic
     * is Float, so a zero-length span gives infinity or NaN rather than an exception. Returns
     * without effect when there is no player.
     */
    private fun updateSeekBar(currentTime: Long, endTime: Float, startPositionTimeInMills: Float) {
        val internalPlayer = player ?: return
        val startPosPercent =
            (currentTime - startPositionTimeInMills) / (internalPlayer.duration * endTime - startPositionTimeInMills)
        view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
            ?.setStartPositionPercent(startPosPercent)
    }

    /**
     * Fires when playback is within 500 ms of the span end, which is getEndTime, end percent ×
     * duration. For example, duration 60000 and end percent 0.5 give 30000, so position 29600 (400
     * ms off) triggers it. If the button is in state 1 and the workflow's recording flag is false,
     * the recording is stopped first. Either way the player then seeks to the third argument,
     * which both callers pass as the span start in ms, so playback loops over the span.
     */
    private fun processReSeek(
        currentPlayPosition: Long,
        endPositionPercent: Float,
        endRecordTimeInMills: Float,
    ) {
        val endTime = getEndTime()
        KwaiLog.a(
            TAG,
            "processReSeek currentPlayPosition = $currentPlayPosition endPositionPercent = $endPositionPercent endRecordTimeInMills = $endTime",
        )
        if (abs(currentPlayPosition - endTime) < 500L) {
            val recBtn = view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
            if (recBtn != null) {
                if (1 == recBtn.currentState
                    && !screenRecordWorkFlow.recording.get()
                ) {
                    stopScreenRecordAndCombine()
                }
            }
            player?.seekTo(endRecordTimeInMills.toLong())
        }
    }

    override fun dispatchVisible(isFirstVisible: Boolean) {
        super.dispatchVisible(isFirstVisible)
        // The screen is kept on only while this fragment reports itself visible; dispatchInvisible
        // clears it.
        rootView?.keepScreenOn = true
    }

    override fun dispatchInvisible(isFirstInvisible: Boolean) {
        super.dispatchInvisible(isFirstInvisible)
        rootView?.keepScreenOn = false
    }

    /**
     * Skips the request when both videoInfo and thumbnailInfo are already present. Otherwise it
     * fetches on the IO scheduler, delivers on the main thread, and is disposed at DESTROY_VIEW,
     * so no callback reaches a destroyed view.
     */
    private fun loadDetail() {
        val feed = feedInfo ?: return
        if (feed.videoInfo != null && feed.thumbnailInfo != null) {
            return
        }
        ApiClient.getInstance().apiService.getFeedDetail(feed.itemId, feed.llsid)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ detailResponse ->
                feedInfo = detailResponse.feedInfo
                // Replaces element 0 of videoItems so the list holds the fetched item rather than
                // the partial one.
                videoItems?.list?.set(0, feedInfo)
                // Complements onViewCreated. When the URL was unknown at view creation, presenters
                // are set up here on the first successful fetch. When it was known, other
                // components are told through VideoInfoUpdateEvent instead.
                if (!hasVideoUrl) {
                    setupPresentersInternal()
                    hasVideoUrl = true
                } else {
                    EventBus.getDefault()
                        .post(VideoInfoEvent.VideoInfoUpdateEvent(detailResponse.feedInfo))
                }
            }) { throwable ->
                if (throwable is ApiError) {
                    // For error code 3 the item is announced as missing and hidden, but the screen
                    // stays open. Other ApiErrors finish the activity. Other throwables finish it
                    // only when no video URL is known, and are ignored otherwise.
                    if (throwable.errorCode == 3) {
                        ToastUtil.showToast("作品不存在")
                        EventBus.getDefault()
                            .post(VideoInfoEvent.VideoNotExistEvent(feedInfo?.itemId))
                        RecentPlayFeedStorage.getInstance().removeFeed(feedInfo)
                    } else {
                        KwaiLog.b(TAG, Log.getStackTraceString(throwable))
                        activity?.finish()
                    }
                } else if (!hasVideoUrl) {
                    KwaiLog.b(TAG, Log.getStackTraceString(throwable))
                    activity?.finish()
                }
            }
    }


    /**
     * Order matters here: the view models must exist before observeBarrageLiveData and
     * observeVoiceBarrage observe them, and the workflow is attached with this fragment as its
     * listener before any record click can happen. The hardware volume keys are pointed at the
     * music stream while this activity is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initBarrageViews()
        observeBarrageLiveData()
        initCutter()
        activity?.run {
            volumeControlStream = AudioManager.STREAM_MUSIC
            screenRecordWorkFlow.attachActivity(this, this@ScreenRecorderFragment)
        }
        if (hasVideoUrl) {
            setupPresentersInternal()
        }
        observeVoiceBarrage()
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Wires the record button, the range seek layout and the close icon. The state listener flips
     * the seek layout between editing, where the handles are shown and the range is disabled
     * (state 0), and recording, where the handles are hidden and the range is enabled (state 1).
     */
    private fun initCutter() {
        view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
            ?.listener = (object :
                WhaleScreenRecorderBtn.Listener {
                override fun onStateChanged(currentState: Int) {
                    when (currentState) {
                        0 -> {
                            val seekLayout =
                                view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
                            seekLayout?.setRangeEnabled(false)
                            seekLayout?.setLeftHandlerVisible(true)
                            seekLayout?.setRightHandlerVisible(true)
                        }
                        1 -> {
                            val seekLayout =
                                view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
                            seekLayout?.setLeftHandlerVisible(false)
                            seekLayout?.setRightHandlerVisible(false)
                            seekLayout?.setRangeEnabled(true)
                        }
                    }
                }
            })
        view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)?.
        clickWithTrigger { recordBtn ->
                when (recordBtn.currentState) {
                    0 -> {
                        ThreadUtils2.runOnUiThread {
                            val seekLayout =
                                view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
                            // A missing seek layout falls back to 0, so the player seeks to the
                            // beginning. For example, percent 0.25 of a 60000 ms video seeks to
                            // 15000.
                            val startPositionPercent = seekLayout?.getStartPositionPercent() ?: 0.0f
                            player?.pause()
                            player?.let { internalPlayer ->
                                val newPos =
                                    (internalPlayer.duration * startPositionPercent)
                                        .toLong()
                                internalPlayer.seekTo(newPos)
                            }
                            KwaiLog.a(
                                TAG,
                                "start recording height: ",
                            )
                            KwaiLog.a(
                                TAG,
                                "getNavigationBarHeight height:  "
                                        + display.ScreenUtils.getNavigationBarHeight(),
                            )

                            KwaiLog.a(
                                TAG,
                                "screen height:  "
                                        + ScreenUtils.getScreenHeight(
                                    activity!!
                                ) + "   screen width:   " + ScreenUtils.getScreenWidth(
                                    activity!!
                                ),
                            )
                            val hasNavbar = WindowInsetUtil.hasNavigationBar(activity!!.window)
                            KwaiLog.a(
                                TAG,
                                "screenRecorderBottomPanel height:  " + view?.findViewById<ConstraintLayout>(
                                    R.id.screenRecorderBottomPanel)?.height + "   hasNavbar?? " + hasNavbar,
                            )
                            // Tells the workflow how tall the bottom area is: panel height plus
                            // the navigation bar height when one exists, plus 1. For example, a
                            // 300 px panel and a 126 px bar give 427. The !! throws if the panel
                            // view is absent.
                            screenRecordWorkFlow.setPanelHeight(
                                view?.findViewById<ConstraintLayout>(
                                    R.id.screenRecorderBottomPanel
                                )!!.height +
                                        (if (hasNavbar) display.ScreenUtils.getNavigationBarHeight() else 0) + 1,
                            )
                            val bundle = Bundle()
                            bundle.putString("item_id", itemId)
                            bundle.putString("llsid", feedInfo?.llsid)
                            KanasReporter.reportOperationTaskWithParams("START_RECORD_SCREEN_BUTTON", bundle)
                        }
                    }
                    1 -> {
                        stopScreenRecordAndCombine()
                    }
                }
            }
        // The fragment receives the layout's drag callbacks (onHandlerDrag, onStartDrag,
        // onEndDrag).
        val seekLayout = view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
        seekLayout?.listener = this
        // Closing while in state 1 pauses the workflow before the cancel report and the activity
        // finish.
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            if (isRecordingActive()) {
                screenRecordWorkFlow.pause()
            }
            KanasReporter.reportOperationTask("CANCEL_RECORD_SCREEN_BUTTON")
            activity?.finish()
        }
    }

    /**
     * Hands the recorded span to the workflow as start plus length. For example, duration 60000,
     * start percent 0.25 and current position 27000 give start 15000 and length 12000.
     * getStartTime needs a non-null player, and without a current position the range is not set
     * and finish_record is left out of the report.
     */
    private fun stopScreenRecordAndCombine() {
        val startTime = getStartTime()
        val currentPosition = getCurrentPlayPosition()
        KwaiLog.b(
            TAG,
            "stopScreenRecordAndCombine  startTime: $startTime  currentPosition:  $currentPosition ",
        )
        if (currentPosition != null) {
            screenRecordWorkFlow.setTimeRange(startTime, currentPosition - startTime)
        }
        hideRecordingIndicatorView()
        // Resets the button to 0, which makes the state listener show the handles again and
        // disable the range.
        view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
            ?.setState(0)
        val bundle = Bundle()
        bundle.putString("item_id", itemId)
        bundle.putString("llsid", feedInfo?.llsid)
        bundle.putLong("start_record", startTime)
        // video_duration is reported only when the feed carries videoInfo.
        feedInfo?.videoInfo?.let { bundle.putLong("video_duration", it.duration.toLong()) }
        if (currentPosition != null) {
            bundle.putLong("finish_record", currentPosition.toLong())
        }
        KanasReporter.reportOperationTaskWithParams("FINISH_RECORD_SCREEN_BUTTON", bundle)
    }

    /**
     * clearAnimation is needed because the dot's blink animation repeats forever once started.
     */
    private fun hideRecordingIndicatorView() {
        view?.findViewById<TextView>(R.id.tv_title)?.run {
            visibility = View.GONE
            view?.findViewById<View>(R.id.dot_view)?.visibility = View.GONE
            view?.findViewById<View>(R.id.dot_view)?.clearAnimation()
        }
    }

    /**
     * Shows the recording title and makes the dot fade from opaque to transparent over 1120 ms,
     * reverse, and repeat until hideRecordingIndicatorView clears it.
     */
    private fun showRecordingIndicatorView() {
        view?.findViewById<TextView>(R.id.tv_title)?.run {
            text = "录屏中，请勿退出..."
            visibility = View.VISIBLE
            view?.findViewById<View>(R.id.dot_view)?.visibility = View.VISIBLE
            val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
            alphaAnimation.duration = 1120
            alphaAnimation.repeatCount = Animation.INFINITE
            alphaAnimation.repeatMode = Animation.REVERSE;
            alphaAnimation.fillAfter = true // 告诉系统，保持动画结束后的效果
            view?.findViewById<View>(R.id.dot_view)?.startAnimation(alphaAnimation)
        }
    }

    /**
     * Converts the layout's start percent to ms, so 0.5 of a 60000 ms video gives 30000. A missing
     * layout gives 0, and a null player throws.
     */
    private fun getStartTime(): Long {
        return ((view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)?.getStartPositionPercent()
            ?: 0f) * player!!.duration).toLong()
    }

    /**
     * Same conversion for the end percent; with the layout missing it returns 0, which is what
     * processReSeek then compares against.
     */
    private fun getEndTime(): Long {
        return ((view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)?.getEndPositionPercent()
            ?: 0f) * player!!.duration).toLong()
    }


    /**
     * Intermediate drag movements are ignored; only the start and end of a drag act.
     */
    override fun onHandlerDrag(handlerIndex: Int, left: Float, right: Float) {
    }

    /**
     * Starting a drag resets the layout's start position to 0 and pauses playback until onEndDrag
     * resumes it.
     */
    override fun onStartDrag(builder: Int, left: Float, right: Float) {
        view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
            ?.setStartPositionPercent(0.0f)
        pausePlayer()
    }

    /**
     * Seeks to the left handle's fraction of the duration and resumes playback. For example, left
     * 0.1 of 50000 ms seeks to 5000.
     */
    override fun onEndDrag(left: Float, right: Float) {
        player?.let { internalPlayer ->
            val newPos = (internalPlayer.duration * left)
                .toLong()
            internalPlayer.seekTo(newPos)
        }
        startPlayerInternal()
    }

    /**
     * False when the button view is missing as well as when it is in any state other than 1.
     */
    private fun isRecordingActive(): Boolean {
        val recBtn = view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
        return recBtn != null && 1 == recBtn.currentState
    }

    /**
     * Null only when there is no player.
     */
    private fun getCurrentPlayPosition(): Long? {
        return player?.currentPosition
    }

    /**
     * Prepares the player with the item id and URL, then builds a PresenterV2 group of the media
     * player presenter and UiAdapterPresenter, created on the activity's content view and bound to
     * feedInfo. BarragePresenter and the player-control binding happen only while the fragment
     * view exists. dispatchVisible(true) at the end turns keepScreenOn on.
     */
    private fun setupPresentersInternal() {
        bindPlayerFeedInfo()
        presenters = PresenterV2()
        playerPresenter = VideoMediaPlayerPresenter(behaviorSubject, feedInfo)
        // Requires an attached activity because of activity!! below.
        presenters?.add(playerPresenter!!)
        presenters?.add(UiAdapterPresenter())
        presenters?.create(activity!!.findViewById(android.R.id.content))
        presenters?.bind(feedInfo)
        view?.let {
            // BarragePresenter looks up its views in its constructor.
            uiHelper = BarragePresenter(it, feedInfo)
            getPlayerControl()?.run {
                bindPlayerControl(this)
            }
        }
        dispatchVisible(true)
    }

    private fun bindPlayerFeedInfo() {
        feedInfo?.run {
            // Does nothing when feedInfo is null; otherwise a null videoInfo passes a null URL.
            player?.prepare(itemId, videoInfo?.url)
        }
    }

    /**
     * Attaches the barrage view to the helper, binds the feed with the media's duration, clears
     * barrage properties with an empty map, and sizes the seek layout from the player's duration.
     * It runs again on each matching WHALE_MIX_START_PLAY event. feedInfo, viewModel and player
     * must be non-null or the !! throws.
     */
    private fun bindPlayerControl(playerControl: PlayProgress) {
        barrageView?.let { uiHelper?.attachBarrage(it) }
        barrageViewModel?.bindFeed(feedInfo!!, playerControl.duration)

        viewModel!!.setBarrageProperties(HashMap())
        // seekbar 按 要截取的时长 初始化
        view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
            ?.setTimeRange(player!!.duration.toLong(), 1000, 3000)
    }

    /**
     * Returns the shared player's current media, which may be null before anything is playing.
     */
    private fun getPlayerControl(): PlayProgress? {
        return DetailPlaybackManager.getInstance().player.currentMedia
    }

    /**
     * Scoped to the activity, and activity!! means it may only be called while the fragment is
     * attached.
     */
    private fun createBarrageViewModel(): BarrageViewModel {
        return ViewModelProvider(activity!!).get(BarrageViewModel::class.java)
    }

    private fun createViewModel(): VoiceBarrageViewModel2 {
        return ViewModelProvider(activity!!).get(VoiceBarrageViewModel2::class.java)
    }

    /**
     * Creates the view models, attaches the shared player and turns auto-play off. It then
     * registers the voice and text models as observers of the barrage model before building
     * BarrageView from all three. BarrageView is tied to the fragment lifecycle, not the view
     * lifecycle, and is released explicitly in onDestroyView.
     */
    private fun initBarrageViews() {
        barrageViewModel = createBarrageViewModel()
        viewModel = createViewModel()
        barrageCallback = TextBarrageViewModel()
        barrageViewModel?.attachPlayer(DetailPlaybackManager.getInstance().player)
        /**
         * 设置自动播放开关
         */
        barrageViewModel?.setActive(false)
        viewModel?.run {
            barrageViewModel?.addObserver(this)
        }
        barrageViewModel?.addObserver(barrageCallback!!)

        barrageView = viewModel?.run {
            BarrageView(
                barrageViewModel,
                this,
                barrageCallback!!,
                context,
                lifecycle,
            )
        }
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop with the view. A voice barrage update
     * while the manager holds no voice barrages hides the offset panel, and any view action
     * dismisses whichever operate panel is visible. Both are skipped when the fragment has no
     * context.
     */
    private fun observeBarrageLiveData() {
        viewModel?.allVoiceBarrages?.observe(
            viewLifecycleOwner,
            Observer {
                if (barrageViewModel?.barrageManager?.voiceBarrages == null) {
                    if (context != null) {
                        BarrageOffsetFragment.hidePanel(context!!)
                    }
                }
            },
        )
        viewModel?.viewActions?.observe(
            viewLifecycleOwner,
            Observer {
                if (context != null) {
                    BarrageBaseOperateFragment.dismissVisiblePanel(
                        context!!,
                        true,
                    )
                }
            },
        )
    }


    /**
     * EventBus delivers this on the main thread because of ThreadMode.MAIN, and only between the
     * register in onCreateView and the unregister in onDestroyView. The rebind assumes current
     * media exists, since getPlayerControl()!! throws otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WhaleMixPlayEvent) {
        // Events carrying another item's id are ignored. Only WHALE_MIX_START_PLAY for the current
        // id rebinds.
        if (!StringUtils.equals(event.id, feedInfo?.itemId)) {
            return
        }
        when (event.mAction) {
            "WHALE_MIX_START_PLAY" -> bindPlayerControl(getPlayerControl()!!)
            else -> {
                //no-op
            }
        }
    }

    /**
     * Whenever the fragment stops while the button is in state 1, the recording is paused.
     */
    override fun onStop() {
        super.onStop()
        if (isRecordingActive()) {
            screenRecordWorkFlow.pause()
        }
    }

    /**
     * Undoes the setup in reverse spirit. It stops events, releases the workflow, drops pending
     * Handler posts, removes the listener from the shared player, and releases the barrage helper,
     * the barrage view and the presenters.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        screenRecordWorkFlow.release()
        mainHandler.removeCallbacksAndMessages(null)
        player?.removePlayProgressListener(playerListener)
        uiHelper?.release()
        barrageView?.release()
        presenters?.destroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unfiltered, so the workflow sees all request codes.
        screenRecordWorkFlow.handleActivityResult(requestCode, resultCode, data)
    }

    private fun observeVoiceBarrage() {
        // Observed with the view lifecycle as owner. When voice barrage is disabled, null is passed
        // so the workflow gets no voice barrages.
        viewModel?.allVoiceBarrages?.observe(
            viewLifecycleOwner,
            Observer {
                // The switch is read on each emission, so a change takes effect at the next voice
                // barrage update.
                if (BarrageSwitchManager.isBarrageEnabled()) {
                    screenRecordWorkFlow.setVoiceBarrages(it)
                } else {
                    screenRecordWorkFlow.setVoiceBarrages(null)
                }
            },
        )
    }

    /**
     * Playback resumes here because the start click paused it. Setting state 1 also triggers the
     * state listener, which hides the handles.
     */
    override fun onRecordStart() {
        mainHandler.post {
            startPlayerInternal()
            view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
                ?.setState(1)
            showRecordingIndicatorView()
        }
    }

    private fun startPlayerInternal() {
        player?.start()
    }

    private fun pausePlayer() {
        player?.pause()
    }

    /**
     * Returns the UI to state 0. Playback stays paused here, unlike the permission-failure path.
     */
    override fun onRecordCanceled() {
        mainHandler.post {
            view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
                ?.setState(0)
            hideRecordingIndicatorView()
        }
    }

    /**
     * Posts a ScreenRecorderEvent with the feed and the output path (empty when null), closes the
     * progress dialog, and finishes the activity. feedInfo must be non-null at this point.
     */
    override fun onRecordCombinedFinished(path: String?) {
        mainHandler.post {
            hideRecordingIndicatorView()
            view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
                ?.setState(0)
            EventBus.getDefault().post(ScreenRecorderEvent(feedInfo!!, path ?: ""))
            dismissProgressDialog()
            activity?.finish()
        }
    }

    /**
     * The error is logged at once, while the toast (whose message may be null) and the UI reset
     * wait for the main thread.
     */
    override fun onRecordError(recorderErrorCode: Int, throwable: Throwable?) {
        KwaiLog.b(TAG, "code = $recorderErrorCode msg = ${throwable?.message}")
        mainHandler.post {
            ToastUtil.showToast(throwable?.message)
            view?.findViewById<WhaleScreenRecorderBtn>(R.id.recordBtn)
                ?.setState(0)
            hideRecordingIndicatorView()
        }
    }

    /**
     * Playback is resumed because the start click had paused it before permission was requested.
     */
    override fun onRequestMediaProjectionPermissionFailed() {
        mainHandler.post {
            ToastUtil.showToast("未获取到录屏权限")
            startPlayerInternal()
        }
    }


    /**
     * Gives the workflow the remote URL, or null when videoInfo is missing.
     */
    override val playSourceUrl: String?
        get() = feedInfo?.videoInfo?.url

    /**
     * Returns the player's cache path only when the shared player currently holds this fragment's
     * item, and "" otherwise. In the matching case a null cachedPath throws.
     */
    override val cachedVideoSourcePath: String get() {
        KwaiLog.a(TAG, "getCachedVideoSourcePath current  = $itemId     mPlayer: = ${player?.itemId}")
        return if (StringUtils.equals(itemId, player?.itemId)) {
            player!!.cachedPath!!
        } else {
            ""
        }
    }

    override fun onDownloadVideoFinished(videoPath: String?) {
        // A null path returns early and leaves the seek layout unchanged.
        view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)?.loadVideo(videoPath ?: return)
    }

    override fun showProgressDialog(msg: String) {
        showProgressDialog(msg, false)
    }

    /**
     * onSeek and onProgress run the same steps on the UI thread and ignore their own position
     * arguments, reading the player instead. The layout percents default to 0 and 1, and the start
     * becomes duration × start percent, so 60000 × 0.25 gives 15000 ms. processReSeek runs first.
     * The position is then read again for updateSeekBar, so the bar uses whatever the player
     * reports after any loop-back seek.
     */
    private val playerListener = object : VideoPlayer.PlayProgressListener {
        override fun onSeek(path: String, position: Long) {
            ThreadUtils2.runOnUiThread {
                val seekLayout = view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
                val segmentStartPercent = seekLayout?.getStartPositionPercent() ?: 0.0f
                val segmentEndPercent = seekLayout?.getEndPositionPercent() ?: 1.0f
                val startRecTimeInMills = player?.let {
                    it.duration * segmentStartPercent
                }

                startRecTimeInMills?.run {
                    val currentPlayPosition = getCurrentPlayPosition()
                    processReSeek(
                        currentPlayPosition!!.toLong(),
                        segmentEndPercent,
                        this,
                    )
                }

                startRecTimeInMills?.run {
                    val currentPlayPosition = getCurrentPlayPosition()
                    updateSeekBar(
                        currentPlayPosition!!.toLong(),
                        segmentEndPercent,
                        this,
                    )
                }
            }
        }

        // Identical to onSeek; position and totalMs are not used.
        override fun onProgress(path: String, position: Long, totalMs: Long) {
            ThreadUtils2.runOnUiThread {
                val seekLayout = view?.findViewById<WhaleVideoRangeSeekLayout>(R.id.seekbarLayout)
                val segmentStartPercent = seekLayout?.getStartPositionPercent() ?: 0.0f
                val segmentEndPercent = seekLayout?.getEndPositionPercent() ?: 1.0f
                val startRecTimeInMills = player?.let {
                    it.duration * segmentStartPercent
                }

                startRecTimeInMills?.run {
                    val currentPlayPosition = getCurrentPlayPosition()
                    processReSeek(
                        currentPlayPosition!!.toLong(),
                        segmentEndPercent,
                        this,
                    )
                }

                startRecTimeInMills?.run {
                    val currentPlayPosition = getCurrentPlayPosition()
                    updateSeekBar(
                        currentPlayPosition!!.toLong(),
                        segmentEndPercent,
                        this,
                    )
                }
            }
        }

    }

    companion object {
        private const val TAG = "ScreenRecorderFragment"
    }
}
