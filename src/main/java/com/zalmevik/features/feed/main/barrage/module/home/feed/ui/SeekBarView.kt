/*
 * Drives a video feed's playback overlay: a play/pause control, a draggable seek bar, current and
 * remaining time labels, and a barrage (danmu) toggle drawn with Lottie. showView fades the panel
 * in over 140 ms and starts an AutoHideHandler timer (5000 ms by default) that calls hide, which
 * fades it out over 280 ms and then sets it GONE. While the panel shows, an optional outer
 * progress bar is hidden, and both bars receive the same progress and max. The toggle's state
 * comes from the current FeedInfo when wellChosen is set and from BarragePrefs otherwise. The two
 * toggle compositions load asynchronously into the companion object. The view registers with
 * EventBus only while attached to a window, and it reacts to lifecycle pause and destroy.
 */
package com.zalmevik.features.feed.main.barrage.module.home.feed.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import barrage.BarragePrefs
import app.util6.ClickThrottle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.zalmevik.components.feed.common.event.BarrageUserSwitchChangeEvent
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.event.BarrageSwitchChangeEvent
import com.zalmevik.features.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.R.id as Id
import display.ScreenUtils
import app.pellelio.ClickEventReporter
import app.font2.FontManager
import java.util.Locale
import app.ktv.IxreNixView
import media.MediaBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import app.progress.TimeFormatter

@SuppressLint("ClickableViewAccessibility")
open class SeekBarView : FrameLayout, LifecycleObserver {

    /**
     * MODE_OFF and MODE_ON pick the asset subfolder for the barrage open and close animations.
     * Every instance shares the compositions, which stay null until their async load finishes.
     */
    companion object {
        private const val MODE_OFF = 0
        private const val MODE_ON = 1
        private var barrageOnComposition: LottieComposition? = null
        private var barrageOffComposition: LottieComposition? = null
        /**
         * Milliseconds that showView waits before the panel hides itself.
         */
        const val DEFAULT_DELAY = 5000L
    }

    /**
     * Every message this handler dispatches hides the panel. showView, hide and destroy clear
     * pending messages so that only the latest timer can fire.
     */
    private val autoHideHandler = AutoHideHandler()
    /**
     * It mirrors the seek bar's progress and max, and it is visible only while the panel is
     * hidden.
     */
    var outerProgressBar: ProgressBar? = null
    open lateinit var PLAY_PAUSE_LT: String

    /**
     * Sets the pattern, starts the view GONE and inflates the layout into this view. It returns
     * nothing, and it has to run before initViews, which looks up ids in the inflated layout.
     */
    fun getLayoutId() {
        PLAY_PAUSE_LT = "lottie/feed_play_pause/%d/"
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.whale_view_new_seek, this)
    }

    /**
     * These are resolved lazily after inflation. mPlayControl.isSelected doubles as the stored
     * "playing" flag, which setPlayStatus writes.
     */
    val mPlayControl by lazy { findViewById<KwaiLottieAnimationView>(Id.iv_operate_panel_play) }
    val mPlayControlPlayMiddle by lazy { findViewById<ImageView>(Id.iv_operate_panel_play_middle) }
    val mPlayControlPauseMiddle by lazy { findViewById<ImageView>(Id.iv_operate_panel_pause_middle) }
    val mSeekProgressBar by lazy { findViewById<SeekProgressBar>(Id.seek_progress_bar) }
    val vSeekBarBackground by lazy { findViewById<View>(Id.v_seek_bar_background) }

    /**
     * Each constructor inflates first and then wires up the views, because the lookups need the
     * inflated layout.
     */
    constructor(context: Context) : super(context) {
        getLayoutId()
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        getLayoutId()
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        getLayoutId()
        initViews()
    }

    var mOnVisibilityChangeListener: OnVisibilityChangeListener? = null
    var mOperateListener: OnOperateStateListener? = null
    var mOnSeekFinishListener: OnSeekFinishListener? = null
    /**
     * requestShow sets this and hide clears it. When a drag ends, it decides whether the panel
     * shows again or hides.
     */
    private var pendingShow = false

    /**
     * showView and hide set this when their fade starts, not when it finishes.
     */
    @Volatile
    var mIsShow = false
    /**
     * paused is set on lifecycle pause and cleared by showView or a user drag. seeking is true
     * from drag start to drag end and stops playback updates from overwriting the time label.
     */
    private var paused = false
    private var seeking = false

    /**
     * When true, the toggle follows the feed's defaultEnableDanmu and ignores global switch
     * events. When false, it follows BarragePrefs, and setDanmuEnabled and resetDanmuSwitch do
     * nothing.
     */
    private var wellChosen: Boolean = false

    fun setWellChosen(wellChosen: Boolean) {
        this.wellChosen = wellChosen
    }

    /**
     * The margin changes only when the seek bar sits in ConstraintLayout params; otherwise the
     * call does nothing.
     */
    fun setPlayButtonMargin(margin: Int) {
        if (mSeekProgressBar.layoutParams is ConstraintLayout.LayoutParams) {
            (mSeekProgressBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = margin
        }
    }

    private var barrageView: com.kwai.barrage.module.feed.barrage.ui.BarrageView? =
        null

    /**
     * The first two callbacks receive View visibility constants. onAnimationUpdate receives 0 for
     * the show fade or 1 for the hide fade, together with the animator's fraction from 0 to 1.
     */
    interface OnVisibilityChangeListener {
        fun onSeekBarChange(int: Int) {}
        fun onTimeViewChange(int: Int) {}
        fun onAnimationUpdate(int: Int, fraction: Float)
    }
    /**
     * Stores the choice on the feed and redraws the toggle at once, with fromInit set to true, so
     * no animation plays.
     */
    fun setDanmuEnabled(boo: Boolean) {
        if (!wellChosen) return
        mCurrentFeed?.videoInfo?.defaultEnableDanmu = boo
        updateBarrageSwitchStatus(boo, true)
    }
    /**
     * updateProgressInfo passes 0 as the start, so the label shows the whole duration.
     */
    fun updateRemainingTime(start: Int, end: Int) {
        endTime.text = TimeFormatter.formatMinutesSeconds((end - start).toLong())
    }

    fun resetDanmuSwitch() {
        if (!wellChosen) return
        mCurrentFeed?.videoInfo?.defaultEnableDanmu = false
    }

    /**
     * Unlike hideBarrageSwitch, this also sets hideSwitch, which stops updateProgressInfo from
     * showing the toggle again.
     */
    fun disableBarrageSwitch() {
        hideSwitch = true
        barrageSwitchView?.visibility = View.GONE
    }

    interface OnOperateStateListener {
        fun onPlayClick()
        fun onShowStateChanged(isShow: Boolean)
    }

    interface OnSeekFinishListener {
        fun seekTo(progress: Int)
        fun onStartSeek()
    }

    private fun initViews() {
        currentTime = findViewById(Id.currentTime)
        currentTime.typeface = FontManager.getOswaldRegularFor(context)
        endTime = findViewById(Id.endTime)
        endTime.typeface = FontManager.getOswaldRegularFor(context)
        // The toggle can be missing from the layout, so every later use goes through a null check.
        barrageSwitchView = findViewById<KwaiLottieAnimationView?>(Id.iv_barrage_switch)?.apply {

            setOnClickListener { onBarrageSwitchClick(it) }
        }
        barrageSwitchView?.visibility = View.GONE
        // The load runs only while nothing is cached; the listener stores the result in the
        // companion so later views skip the load.
        if (barrageOnComposition == null) {
            LottieCompositionFactory.fromAsset(
                context,
                String.format(
                    Locale.CHINA,
                    "lottie/barrage_open_close/%d/data.json",
                    MODE_ON
                )
            ).addListener {
                barrageOnComposition = it
            }
        }
        if (barrageOffComposition == null) {
            LottieCompositionFactory.fromAsset(
                context,
                String.format(
                    Locale.CHINA,
                    "lottie/barrage_open_close/%d/data.json",
                    MODE_OFF
                )
            ).addListener {
                barrageOffComposition = it
            }
        }
        // These listeners only stop the parent from intercepting; they return false, so the views
        // still handle the touches themselves.
        vSeekBarBackground.setOnTouchListener { touchedView, event -> onSeekTouch(touchedView, event) }
        mPlayControl.setOnTouchListener { touchedView, event -> onSeekTouch(touchedView, event) }
        mPlayControlPlayMiddle.setOnClickListener { onPlayMiddleClick(it) }
        mSeekProgressBar.isSeekState = true
        mSeekProgressBar.seekListener = (object : SeekProgressBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekProgressBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags update the label here; playback updates go through
                // refreshTimeIfNotSeeking. A maxProgress of zero means no duration is known yet.
                if (fromUser && isEnabled) {
                    paused = false
                    if (seekBar.maxProgress > 0) {
                        setCurrentTimeText(progress)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekProgressBar) {
                if (!isEnabled) return
                // A non-positive delay keeps the panel visible while dragging
                showView(-1)
                seeking = true
                mOnSeekFinishListener?.onStartSeek()
                // Hides whichever middle icon is showing: the play icon while playing (selected)
                // and the pause icon otherwise.
                if (mPlayControl.isSelected) mPlayControlPlayMiddle.visibility = INVISIBLE else mPlayControlPauseMiddle.visibility =
                    INVISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekProgressBar) {
                if (!isEnabled) return
                seeking = false
                if (mPlayControl.isSelected) mPlayControlPlayMiddle.visibility = VISIBLE else mPlayControlPauseMiddle.visibility =
                    VISIBLE
                // After a lifecycle pause the drag ends without a seek until showView clears paused.
                if (paused) return
                // The panel shows again with the default timer if requestShow set pendingShow;
                // otherwise it hides. In both cases the seek is sent afterwards.
                if (pendingShow) showView() else hide()
                mOnSeekFinishListener?.seekTo(seekBar.progress)
            }

            override fun onState(isDragging: Boolean) {}
        })
        // For example, a short side of 1080 px gives a 360 px top margin.
        val barMerginTop = ScreenUtils.getScreenShortSide() / 3
        (mSeekProgressBar.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = barMerginTop

    }

    /**
     * from fades in to alpha 1, and to fades out and then turns INVISIBLE. Running animations are
     * cancelled first, which drops their pending end actions, so a quick toggle cannot hide the
     * view that was just shown.
     */
    private fun crossFadeViews(from: View, to: View) {
        from.animate().cancel()
        to.animate().cancel()
        from.visibility = VISIBLE
        to.visibility = VISIBLE
        from.alpha = 0f
        to.alpha = 1f
        from.animate().alpha(1f).setDuration(280).start()
        to.animate().alpha(0f).setDuration(280).withEndAction { makeInvisible(to) }.start()

    }

    private fun makeInvisible(view: View) {
        view.visibility = INVISIBLE
    }

    private fun makeGone() {
        visibility = GONE
    }

    var mCurrentFeed: FeedInfo? = null
    /**
     * In wellChosen mode the toggle is redrawn at once from the feed's flag; a null feed counts as
     * off.
     */
    fun applyFeedInfo(feedInfo: FeedInfo?) {
        this.mCurrentFeed = feedInfo
        if (wellChosen) updateBarrageSwitchStatus(feedInfo?.videoInfo?.defaultEnableDanmu == true, true)
    }

    /**
     * An empty token means no barrage view is bound, and the listener then resets the barrage
     * bottom to 0.
     */
    private var feedToken: String = ""
    /**
     * Replaces the visibility listener with one that moves the barrage bottom along with the panel
     * fade, as long as the tokens match. On hide (int 1) at fraction 0.25, the bottom is 0.75; on
     * show it equals the fraction. The visibility callbacks keep their empty defaults.
     */
    fun bindBarrageView(
        barrageView: com.kwai.barrage.module.feed.barrage.ui.BarrageView?,
        feedToken: String
    ) {
        this.barrageView = barrageView
        this.feedToken = feedToken
        mOnVisibilityChangeListener = object : OnVisibilityChangeListener {
            override fun onAnimationUpdate(int: Int, fraction: Float) {
                if (this@SeekBarView.feedToken.isNotEmpty() && this@SeekBarView.feedToken == this@SeekBarView.barrageView?.feedToken) {
                    this@SeekBarView.barrageView?.setBarrageBottom(if (int == 1) 1 - fraction else fraction)
                } else {
                    this@SeekBarView.barrageView?.setBarrageBottom(0f)
                }
            }
        }
    }

    private lateinit var currentTime: TextView
    private lateinit var endTime: TextView
    private var barrageSwitchView: KwaiLottieAnimationView? = null
    private var hideSwitch = false

    fun setHideSwitch(hideSwitch: Boolean) {
        this.hideSwitch = hideSwitch
    }

    fun hideBarrageSwitch() {
        barrageSwitchView?.visibility = View.GONE
    }

    /**
     * This is throttled and only acts while the panel shows. It restarts the hide timer, and if
     * the room-state service returns a state, the play click waits for that state's start
     * callback.
     */
    private fun onPlayMiddleClick(view: View) {
        if (ClickThrottle.isShortInterval()) return
        if (mIsShow) {
            showView()
            val roomState = ServiceLocator.getService(IxreNixView::class.java).getRoomState()
            if (roomState != null) {
                roomState.start(context) { mOperateListener?.onPlayClick() }
            } else {
                mOperateListener?.onPlayClick()
            }
        }
    }

    /**
     * The tag holds the state last drawn as a Boolean, and a null tag counts as off. The posted
     * event carries the state before the click. The log says "off" when the toggle is turned off.
     */
    private fun onBarrageSwitchClick(view: View) {
        if (mIsShow) showView()
        // Clicks are ignored while the switch is animating; a missing switch also ends
        // here.
        if (barrageSwitchView?.isAnimating != false) return
        val isOn = view.tag != null && view.tag as Boolean
        setDanmuEnabled(!isOn)
        EventBus.getDefault().post(BarrageUserSwitchChangeEvent(mCurrentFeed, isOn, wellChosen))
        FeedLogHelper.reportDanmuButton(mPageName, "off".takeIf { isOn } ?: "on")
        // When playback is paused, the current progress is sent as a seek.
        if (!mPlayControl.isSelected) mOnSeekFinishListener?.seekTo(mSeekProgressBar.progress)

    }

    // Stops the parent from intercepting the gesture once a touch goes down
    private fun onSeekTouch(view: View, event: MotionEvent): Boolean {
        // Action 0 is ACTION_DOWN, so interception is blocked from the start of the gesture.
        if (event.action == 0) {
            (view.parent as ViewGroup?)?.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    /**
     * When the panel is hidden, it refreshes the toggle, shows the panel and reports the tap. When
     * the panel shows, a paused video resumes through the play path and a playing one hides the
     * panel. pendingShow is raised first in either case.
     */
    fun requestShow(feedInfo: FeedInfo?) {
        pendingShow = true
        if (mIsShow) {
            if (!mPlayControl.isSelected) {
                val roomState = ServiceLocator.getService(IxreNixView::class.java).getRoomState()
                if (roomState != null) {
                    roomState.start(context) { mOperateListener?.onPlayClick() }
                } else {
                    mOperateListener?.onPlayClick()
                }
            } else {
                hide()
            }
        } else {
            refreshBarrageSwitch()
            showView()
            feedInfo?.let { ClickEventReporter.reportItemSeekButtonAlt(it.itemId, it.llsid) }
        }
    }

    /**
     * The flags and callbacks change at once, and the outer bar appears immediately. The view
     * turns GONE only after the 280 ms fade ends.
     */
    open fun hide() {
        pendingShow = false
        mIsShow = false
        mOperateListener?.onShowStateChanged(false)
        autoHideHandler.removeCallbacksAndMessages(null)
        mOnVisibilityChangeListener?.onSeekBarChange(INVISIBLE)
        animate()
            .alpha(0f)
            .setDuration(280)
            .withEndAction { makeGone() }
            .setUpdateListener {
                (it.animatedValue as? Float)?.let { fl ->
                    mOnVisibilityChangeListener?.onAnimationUpdate(
                        1,
                        fl
                    )
                }
            }.start()
        outerProgressBar?.visibility = VISIBLE
    }

    @JvmOverloads
    fun showView(delay: Long = DEFAULT_DELAY) {
        paused = false
        autoHideHandler.removeCallbacksAndMessages(null)
        if (delay > 0) {
            autoHideHandler.sendMessageDelayed(autoHideHandler.obtainMessage(), delay)
        }
        if (mIsShow) return
        mOperateListener?.onShowStateChanged(true)
        mIsShow = true
        mOnVisibilityChangeListener?.onSeekBarChange(VISIBLE)
        animate()
            .alpha(1f)
            .setDuration(140)
            .setUpdateListener {
                (it.animatedValue as? Float)?.let { fl ->
                    mOnVisibilityChangeListener?.onAnimationUpdate(
                        0,
                        fl
                    )
                }
            }
            .withStartAction { showAfterFade() }
            .start()
        outerProgressBar?.visibility = GONE
    }

    private fun showAfterFade() {
        visibility = VISIBLE
    }

    /**
     * With the listener gone, later fades no longer move any barrage view.
     */
    fun clearBarrage() {
        barrageView = null
        mOnVisibilityChangeListener = null
        feedToken = ""
    }

    fun setProgressBarHeight(height: Int) {
        mSeekProgressBar.layoutParams?.height = height
    }

    /**
     * An unchanged tag skips the redraw. A missing toggle or an unfinished composition load also
     * returns early without setting the tag, so a later call can still draw that state. The
     * animation jumps to its last frame when fromInit is true or the panel is hidden; otherwise it
     * plays.
     */
    fun updateBarrageSwitchStatus(open: Boolean, fromInit: Boolean = false) {
        val switchView = barrageSwitchView ?: return
        if (switchView.tag == open) {
            return
        }
        val oncomp = barrageOnComposition ?: return
        val offcomp = barrageOffComposition ?: return
        switchView.setComposition(
            if (open) oncomp else offcomp
        )
        switchView.setImageAssetsFolder(
            String.format(
                Locale.CHINA,
                "lottie/barrage_open_close/%d/images",
                if (open) MODE_ON else MODE_OFF
            )
        )
        if (fromInit || !mIsShow) {
            switchView.setProgress(1f)
        } else {
            if (switchView.isAnimating) switchView.cancelAnimation()
            switchView.playAnimation()
        }
        switchView.tag = open
    }

    fun refreshBarrageSwitch() {
        if (wellChosen) {
            updateBarrageSwitchStatus(
                open = mCurrentFeed?.videoInfo?.defaultEnableDanmu == true,
                fromInit = true
            )
        } else {
            updateBarrageSwitchStatus(
                open = BarragePrefs.INSTANCE.isBarrageShown(),
                fromInit = true
            )
        }
    }

    /**
     * isSelected stores the play state. A call with the same state only makes sure the pause icon
     * is visible while paused. A switch to playing also redraws the toggle.
     */
    fun setPlayStatus(isPlay: Boolean) {
        if (isPlay == mPlayControl.isSelected) {
            if (!isPlay && mPlayControlPauseMiddle.visibility != VISIBLE) {
                mPlayControlPauseMiddle.visibility = VISIBLE
            }
            return
        }
        if (isPlay) {
            crossFadeViews(mPlayControlPlayMiddle, mPlayControlPauseMiddle)
        } else {
            crossFadeViews(mPlayControlPauseMiddle, mPlayControlPlayMiddle)
        }
        mPlayControl.isSelected = isPlay

        if (isPlay) {
            refreshBarrageSwitch()
        }
    }

    open fun setCurrentTimeText(progress: Int) {
        currentTime.text = TimeFormatter.formatMinutesSeconds(progress.toLong()).toString()
    }

    /**
     * The Long is truncated to Int for both bars.
     */
    fun setMaxProgressTime(time: Long) {
        mSeekProgressBar?.maxProgress = time.toInt()
        outerProgressBar?.max = time.toInt()
    }

    /**
     * Negative values clamp to 0; for example, -40 sets both bars to 0.
     */
    fun updateProgress(progress: Int) {
        val clamp = progress.coerceAtLeast(0)
        mSeekProgressBar?.progress = clamp
        outerProgressBar?.progress = clamp
        refreshTimeIfNotSeeking(clamp)
    }

    fun refreshTimeIfNotSeeking(currentPlayTime: Int) {
        if (seeking) return
        setCurrentTimeText(currentPlayTime)
    }

    /** A reset item drops a drag left unfinished, so its time text follows the progress again. */
    fun resetSeekState() {
        seeking = false
    }

    /**
     * Dropping pending messages stops the handler from calling hide after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        autoHideHandler.removeCallbacksAndMessages(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // While this is set, the next drag end skips the seek and leaves the panel as it is.
        paused = true
        mOnVisibilityChangeListener?.onTimeViewChange(INVISIBLE)
    }

    /**
     * Runs on the main thread. Global switch events only drive the toggle outside wellChosen mode,
     * and they animate it when the panel shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchBarrage(event: BarrageSwitchChangeEvent) {
        if (wellChosen) return
        updateBarrageSwitchStatus(event.isOpen)
    }

    fun updateProgressInfo(progress: MediaBean?, isPlay: Boolean) {
        if (progress != null) {
            // The current progress is applied again so the time label refreshes before the new max
            // is set.
            updateRemainingTime(0, progress.duration.toInt())
            updateProgress(mSeekProgressBar?.progress ?: 0)
            mSeekProgressBar?.maxProgress = progress.duration.toInt()
            outerProgressBar?.max = progress.duration.toInt()
            setPlayStatus(isPlay)
            // The toggle becomes visible unless hideSwitch was set by setHideSwitch or
            // disableBarrageSwitch.
            if (!hideSwitch) barrageSwitchView?.visibility = View.VISIBLE
            refreshBarrageSwitch()
        }
    }

    // Hides the panel whenever a delayed message is dispatched
    @SuppressLint("HandlerLeak")
    inner class AutoHideHandler : Handler(Looper.getMainLooper()) {
        /**
         * The normal handling runs first, and then every message hides the panel, whatever its
         * contents.
         */
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            hide()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check keeps EventBus from throwing on a second register when the view is attached
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * This page name goes into the barrage button log.
     */
    var mPageName = ""
}
