/*
 * Implements a video seek-bar overlay that shows and hides the play controls, the current and
 * remaining time, and a barrage (danmu) on/off switch. It fades itself in and out, and an
 * AutoHideHandler message hides it again after a timeout. Each fade reports its progress to an
 * OnVisibilityChangeListener, which can move an attached BarrageView. Seek drags, play taps and
 * switch taps are passed to the three listener fields. The switch state comes from a device check
 * or, in well-chosen mode, from the current feed's default. It is also kept in sync through
 * EventBus while the view is attached.
 */
package com.zalmevik.feed.main.barrage.module.home.feed.ui

import android.animation.ValueAnimator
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
import ck0.o_2
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.feed.main.barrage.module.feed.barrage.event.BarrageSwitchChangeEvent
import com.zalmevik.feed.main.barrage.module.feed.barrage.event.BarrageUserSwitchChangeEvent
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.BarrageView
import com.zalmevik.feed.main.common.track.FeedLogHelper
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R
import c90.DeviceCapabilities
import media.MediaBean
import app.util6.ClickThrottle
import lf.FontUtil
import com.kwai.hisense.live.component.service.IxreNixService
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pe.convertMillis
import com.velbeno.utility.ScreenUtil
import xc.AnalyticsLogger
import z1.d
import java.util.Locale
import kotlin.jvm.JvmOverloads

@SuppressLint("ClickableViewAccessibility")
open class SeekBarView : FrameLayout, LifecycleObserver {
    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(
        context,
        attributeSet,
        i
    )

    /**
     * Binds a BarrageView to this bar under a feed token and installs a visibility listener that
     * moves that barrage's bottom as the bar fades. The bottom moves only while the token is
     * non-empty and still equals the barrage's own token; otherwise it is reset to 0. In hide mode
     * (1) the value is inverted, so a fade fraction of 0.25 gives 0.75.
     */
    fun attachBarrage(barrage: BarrageView, token: String) {
        barrageView = barrage
        feedToken = token
        mOnVisibilityChangeListener = object : OnVisibilityChangeListener {
            override fun onAnimationUpdate(mode: Int, value: Float) {
                if (feedToken.isNotEmpty() && feedToken == barrageView?.feedToken) {
                    barrageView?.setBarrageBottom(if (mode == 1) 1 - value else value)
                } else {
                    barrageView?.setBarrageBottom(0f)
                }
            }
        }
    }

    var mOnVisibilityChangeListener: OnVisibilityChangeListener? = null
    var mOnSeekFinishListener: OnSeekFinishListener? = null
    var mOperateListener: OnOperateStateListener? = null
    /**
     * True after a feed tap and cleared by hideControls; when a drag ends, it decides between
     * showing the bar again and hiding it.
     */
    private var feedActive = false

    /**
     * Volatile because it is written on the main thread by show and hide but may be read
     * elsewhere; it tells whether the controls count as shown.
     */
    @Volatile
    var mIsShow = false
    private var isPaused = false

    /**
     * Set while the user drags the progress bar, so playback progress updates do not overwrite the
     * time being dragged.
     */
    private var isSeeking = false
    /**
     * In well-chosen mode the switch follows the current feed's defaultEnableDanmu, and global
     * BarrageSwitchChangeEvents are ignored.
     */
    private var isWellChosen = false
    var mCurrentFeed: FeedInfo? = null
    var isHideSwitch = false
    var mPageName: String = ""
    private var barrageView: BarrageView? = null

    private val playControl by lazy { findViewById<KwaiLottieAnimationView>(R.id.iv_operate_panel_play) }
    private val playControlPlayMiddle by lazy { findViewById<ImageView>(R.id.iv_operate_panel_play_middle) }
    private val playControlPauseMiddle by lazy { findViewById<ImageView>(R.id.iv_operate_panel_pause_middle) }
    private val seekProgressBar by lazy { findViewById<SeekProgressBar>(R.id.seek_progress_bar) }
    private val seekBarBackground by lazy { findViewById<View>(R.id.v_seek_bar_background) }
    private var barrageSwitchView: KwaiLottieAnimationView? = null
    private val handler = AutoHideHandler()
    private var feedToken: String = ""

    /**
     * Lottie compositions held at class level, so they are loaded only once and shared by every
     * SeekBarView instance.
     */
    companion object {
        private var openComposition: d? = null
        private var closeComposition: d? = null

        private fun setOpenComposition(composition: d) {
            openComposition = composition
        }

        private fun setCloseComposition(composition: d) {
            closeComposition = composition
        }

        /**
         * Stops the parent from intercepting the gesture from ACTION_DOWN onward. Returning false
         * leaves the touched view free to handle the event itself.
         */
        private fun onSeekBarTouch(view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                (view.parent as ViewGroup?)?.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }
    }

    /**
     * In well-chosen mode, sets the switch without animation from the new feed's default, which
     * counts as off when any part of the chain is null.
     */
    fun onFeedChanged(feedInfo: FeedInfo?) {
        this.mCurrentFeed = feedInfo
        if (isWellChosen) {
            updateBarrageSwitchStatus(feedInfo?.videoInfo?.defaultEnableDanmu ?: false, true)
        }
    }

    /**
     * Unlike hideBarrageSwitch, also sets isHideSwitch, so later setPlayInfo calls do not make the
     * switch visible again.
     */
    fun disableBarrageSwitch() {
        isHideSwitch = true
        barrageSwitchView?.visibility = View.GONE
    }

    fun hideBarrageSwitch() {
        barrageSwitchView?.visibility = View.GONE
    }

    /**
     * Clears the pending auto-hide message so a timer cannot fire again mid-fade. It then fades
     * alpha to 0 over 280 ms and sets GONE only at the end, so the view is still visible while
     * fading. The outer progress bar is shown in its place.
     */
    open fun hideControls() {
        feedActive = false
        mIsShow = false
        mOperateListener?.onShowStateChanged(false)
        handler.removeCallbacksAndMessages(null)
        mOnVisibilityChangeListener?.onSeekBarChange(INVISIBLE)
        animate().alpha(0f).setDuration(280).withEndAction { hideAfterAnimation() }
            .setUpdateListener { animation -> onFadeAnimationUpdate(animation) }.start()
        outerProgressBar?.visibility = VISIBLE
    }

    private fun hideAfterAnimation() {
        visibility = GONE
    }

    private fun onFadeAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let { fraction ->
            mOnVisibilityChangeListener?.onAnimationUpdate(1, fraction)
        }
    }

    /**
     * Without well-chosen mode the state comes from the device check; with it, from the current
     * feed's default. Either way it is applied without animation.
     */
    fun refreshBarrageSwitch() {
        if (!isWellChosen) {
            updateBarrageSwitchStatus(DeviceCapabilities.shouldShowFireDanmu(), true)
        } else {
            updateBarrageSwitchStatus(mCurrentFeed?.videoInfo?.defaultEnableDanmu ?: false, true)
        }
    }

    /**
     * Does nothing for a null media bean. The remaining time is computed from 0, so it shows the
     * full duration, for example 90000 ms. Both progress bars get the duration as their maximum.
     */
    fun setPlayInfo(mediaBean: MediaBean?, isPlaying: Boolean) {
        mediaBean?.run {
            updateEndTime(0, duration.toInt())
            setProgressValue(seekProgressBar?.progress ?: 0)
            seekProgressBar?.setMaxProgress(duration.toInt()) // 设置最大进度
            outerProgressBar?.max = duration.toInt()
            setPlayStatus(isPlaying)
            if (!isHideSwitch) {
                barrageSwitchView?.visibility = VISIBLE
            }
            refreshBarrageSwitch()
        }
    }

    /**
     * When the bar is hidden, a tap refreshes the switch, shows the bar and logs the click. When
     * it is shown and playback is paused, the tap goes to onPlayClick, through the play
     * interceptor if one exists. When it is shown and playing, the tap hides the bar. When there
     * is no interceptor, or intercept yields null, onPlayClick is called directly.
     */
    fun onFeedClick(feedInfo: FeedInfo?) {
        feedActive = true
        if (mIsShow) {
            if (!playControl.isSelected) {
                ServiceLocator.get(IxreNixService::class.java).getPlayInterceptor()?.intercept(context) {
                    mOperateListener?.onPlayClick()
                } ?: mOperateListener?.onPlayClick()
            } else {
                hideControls()
            }
        } else {
            refreshBarrageSwitch()
            showView()
            feedInfo?.run { AnalyticsLogger.logFeedClick(itemId, llsid) }
        }
    }

    fun onProgressUpdate(current: Int) {
        if (isSeeking) return
        updateCurrentTime(current)
    }

    //切换按钮状态，并设置是否默认
    fun setDanmuEnabled(isEnabled: Boolean) {
        if (!isWellChosen) return
        mCurrentFeed?.videoInfo?.defaultEnableDanmu = isEnabled
        updateBarrageSwitchStatus(isEnabled, true)
    }


    open fun updateCurrentTime(time: Int) {
        currentTimeText.text = time.convertMillis().toString()
    }

    fun resetDanmuDefault() {
        if (!isWellChosen) return
        mCurrentFeed?.videoInfo?.defaultEnableDanmu = false
    }

    @SuppressLint("SetTextI18n")
    fun updateEndTime(current: Int, duration: Int) {
        // Shows the remaining time rather than the end time: duration 60000 with current 15000
        // displays 45000 ms converted.
        endTimeText.text = (duration - current).convertMillis()
    }

    /**
     * Every call restarts the auto-hide timer, even when the bar is already shown, so each
     * interaction buys another 5000 ms. A timeOut of 0 or less, such as the -1 used while
     * dragging, leaves no timer. The fade-in (140 ms) and listener callbacks run only on a
     * hidden-to-shown change.
     */
    @JvmOverloads
    fun showView(timeOut: Long = 5000) {
        isPaused = false
        handler.removeCallbacksAndMessages(null)
        if (timeOut > 0) handler.sendMessageDelayed(handler.obtainMessage(), timeOut)
        if (mIsShow) return
        mOperateListener?.onShowStateChanged(true)
        mIsShow = true
        mOnVisibilityChangeListener?.onSeekBarChange(VISIBLE)
        animate()
            .alpha(1f)
            .setDuration(140)
            .setUpdateListener { animation -> onShowAnimationUpdate(animation) }
            .withStartAction { makeVisibleAfterFade() }.start()
        outerProgressBar?.visibility = GONE
    }

    private fun onShowAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as? Float)?.let { fraction ->
            mOnVisibilityChangeListener?.onAnimationUpdate(0, fraction)
        }
    }

    private fun makeVisibleAfterFade() {
        visibility = VISIBLE
    }

    /**
     * Detaches the barrage link set by attachBarrage; afterwards fades no longer move any barrage.
     */
    fun clearBarrage() {
        barrageView = null
        mOnVisibilityChangeListener = null
        feedToken = ""
    }

    //切换按钮状态
    fun updateBarrageSwitchStatus(isOpen: Boolean, isAutoSwitch: Boolean = false) {
        barrageSwitchView?.let {
            //相同的tag过滤掉
            if ( it.tag == isOpen){
                return
            }
            val open = openComposition ?: return
            val close = closeComposition ?: return
            it.setComposition(if (isOpen) open else close)
            val imageAssertsPath =
                String.format(Locale.CHINA, "lottie/barrage_open_close/%d/images", if (isOpen) 1 else 0)
            it.setImageAssetsFolder(imageAssertsPath)
            if (isAutoSwitch || !mIsShow) {
                it.setProgress(1f) // 设置此值没有动画
            } else {
                if (it.u()) it.m()
                it.x()
            }
            it.tag = isOpen
        }
    }

    fun setMaxProgress(max: Long) {
        seekProgressBar?.setMaxProgress(max.toInt()) // 设置最大进度
        outerProgressBar?.max = max.toInt()
    }

    fun setProgressValue(progress: Int) {
        // The clamped value is written to both progress bars and then passed through
        // onProgressUpdate, so the time text is updated unless a drag is in progress.
        val p = o_2.b(progress, 0)
        seekProgressBar?.progress = p
        outerProgressBar?.progress = p
        onProgressUpdate(p)
    }

    // 获取播放进度条外部进度条
    var outerProgressBar: ProgressBar? = null

    /**
     * Removes any pending auto-hide message when the lifecycle owner is destroyed, so hideControls
     * does not run afterward.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Called from init before any findViewById. It inflates the layout into this view and starts
     * it GONE, so every lazy view lookup depends on this having run first.
     */
    fun getLayoutId() {
        PLAY_PAUSE_LT = "lottie/feed_play_pause/%d/"
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.whale_view_new_seek, this)
    }

    /**
     * Registration is guarded by isRegistered, so repeated attach and detach cycles never register
     * twice; events arrive only while attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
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
     * Marks the bar as paused so that a drag ending after the pause neither reshows the bar nor
     * reports a seek.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isPaused = true
        mOnVisibilityChangeListener?.onTimeViewChange(View.INVISIBLE)
    }

    fun setWellChosen(wellChosen: Boolean) {
        isWellChosen = wellChosen
    }

    fun setPlayButtonMargin(top: Int) {
        (seekProgressBar.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = top
    }

    /**
     * When the state is unchanged, only makes sure the pause icon is visible while paused. On a
     * change it cross-fades the middle icons, records the state in playControl's selected flag
     * and, on play, refreshes the switch.
     */
    fun setPlayStatus(isPlay: Boolean) {
        if (isPlay == playControl.isSelected) {
            if (!isPlay) {
                if (playControlPauseMiddle.visibility != VISIBLE) {
                    playControlPauseMiddle.visibility = VISIBLE
                }
            }
            return
        }
        if (isPlay) crossFade(playControlPlayMiddle, playControlPauseMiddle)
        else crossFade(playControlPauseMiddle, playControlPlayMiddle)
        playControl.isSelected = isPlay
        if (isPlay) refreshBarrageSwitch()
    }

    fun setProgressBarHeight(height: Int) {
        seekProgressBar.layoutParams?.let { lp ->
            lp.height = height
        }
    }

    interface OnSeekFinishListener {
        fun onStartSeek()
        fun seekTo(progress: Int)
    }

    interface OnOperateStateListener {
        fun onPlayClick()
        fun onShowStateChanged(isShow: Boolean)
    }

    /**
     * mode 0 reports a show fade and mode 1 a hide fade; value is the animator's fraction.
     */
    interface OnVisibilityChangeListener {
        /**
         * 0 显示
         * 1 隐藏
         */
        fun onAnimationUpdate(mode: Int, value: Float)
        fun onSeekBarChange(visibility: Int) {}
        fun onTimeViewChange(visibility: Int) {}
    }

    /**
     * Delivered on the main thread. Not applied in well-chosen mode, and animated when the bar is
     * visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchBarrage(barrageSwitchChangeEvent: BarrageSwitchChangeEvent) {
        if (isWellChosen) return
        updateBarrageSwitchStatus(barrageSwitchChangeEvent.isOpen)
    }


    /**
     * Any message dispatched to this handler hides the controls after normal handling. showView
     * posts the delayed message that drives the auto-hide.
     */
    @SuppressLint("HandlerLeak")
    inner class AutoHideHandler : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(message: Message) {
            super.dispatchMessage(message)
            hideControls()
        }
    }

    /**
     * Cancels running animations first, so an earlier fade's end action cannot hide a view that is
     * now fading in. The outgoing view becomes INVISIBLE, not GONE, after 280 ms, so the layout
     * does not shift.
     */
    private fun crossFade(fadeIn: View, fadeOut: View) {
        fadeIn.animate().cancel()
        fadeOut.animate().cancel()
        fadeIn.visibility = View.VISIBLE
        fadeOut.visibility = View.VISIBLE
        fadeIn.alpha = 0f
        fadeOut.alpha = 1f
        fadeIn.animate().alpha(1f).setDuration(280).start()
        fadeOut.animate().alpha(0f).setDuration(280)
            .withEndAction { hideView(fadeOut) }
            .start()
    }

    private fun hideView(view: View) {
        view.visibility = INVISIBLE
    }

    private lateinit var currentTimeText: TextView
    private lateinit var endTimeText: TextView
    /**
     * Set in getLayoutId as a format pattern with a %d slot.
     */
    open lateinit var PLAY_PAUSE_LT: String

    /**
     * The compositions are loaded asynchronously only while still null. Switch updates that arrive
     * before loading completes are skipped by updateBarrageSwitchStatus.
     */
    init {
        getLayoutId()
        currentTimeText = findViewById(R.id.currentTime)
        currentTimeText.typeface = FontUtil.getTypeface(context)
        endTimeText = findViewById(R.id.endTime)
        endTimeText.typeface = FontUtil.getTypeface(context)

        barrageSwitchView = findViewById(R.id.iv_barrage_switch)
        barrageSwitchView?.setOnClickListener(::onBarrageSwitchClick)

        barrageSwitchView?.visibility = View.GONE
        // 初始化弹幕按钮动画
        if (openComposition == null) {
            com.airbnb.lottie.a_2.d(
                context,
                String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 1)
            ).f { composition ->
                setOpenComposition(composition)
            }
        }
        if (closeComposition == null) {
            com.airbnb.lottie.a_2.d(
                context,
                String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 0)
            ).f { composition ->
                setCloseComposition(composition)
            }
        }

        seekBarBackground.setOnTouchListener(::onSeekBarTouch)
        playControl.setOnTouchListener(::onSeekBarTouch)

        playControlPlayMiddle.setOnClickListener(::onPlayMiddleClick)

        seekProgressBar.setSeekState(true)
        // Drag callbacks do nothing while the view is disabled. Only user drags update the time
        // text, and only when the maximum is positive.
        seekProgressBar.setSeekListener(object : SeekProgressBar.OnSeekBarChangeListener {
            override fun onState(state: Boolean) {
            }

            override fun onProgressChanged(
                seekBar: SeekProgressBar,
                progress: Int,
                byuser: Boolean
            ) {
                if (!byuser || !isEnabled) return
                isPaused = false
                if (seekBar.getMaxProgress() > 0) updateCurrentTime(progress)
            }

            // Shows the bar without a timeout so it cannot auto-hide during the drag, and hides
            // whichever middle icon matches the play state.
            override fun onStartTrackingTouch(seekBar: SeekProgressBar) {
                if (!isEnabled) return
                showView(-1)
                isSeeking = true
                mOnSeekFinishListener?.onStartSeek()
                if (playControl.isSelected) playControlPlayMiddle.visibility = INVISIBLE
                else playControlPauseMiddle.visibility = INVISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekProgressBar) {
                if (!isEnabled) return
                isSeeking = false
                if (playControl.isSelected) playControlPlayMiddle.visibility = VISIBLE
                else playControlPauseMiddle.visibility = VISIBLE
                // When paused, the drag ends without reshowing the bar or calling seekTo.
                // Otherwise the bar is reshown or hidden according to feedActive, and the final
                // position is reported.
                if (isPaused) return
                if (feedActive) {
                    showView()
                } else {
                    hideControls()
                }
                mOnSeekFinishListener?.seekTo(seekBar.getProgress())
            }
        })
        // Places the progress bar a third of the way down the screen; for example, a 2400 px
        // screen gives an 800 px top margin.
        val seekBarTopMargin = ScreenUtil.getScreenHeight() / 3
        (seekProgressBar.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = seekBarTopMargin
    }

    // 弹幕开关点击
    private fun onBarrageSwitchClick(view: View) {
        if (mIsShow) showView()
        if (barrageSwitchView?.u()
                ?: return
        ) return
        val tag = view.tag
        val danmuOpen = if (tag != null) tag as Boolean else false
        setDanmuEnabled(!danmuOpen)
        EventBus.getDefault().post(
            BarrageUserSwitchChangeEvent(
                mCurrentFeed,
                danmuOpen,
                isWellChosen
            )
        )

        FeedLogHelper.logDanmuButtonClick(mPageName, if (danmuOpen) "off" else "on")

        if (!playControl.isSelected) {
            mOnSeekFinishListener?.seekTo(seekProgressBar.progress)
        }
    }

    /**
     * Fast repeated clicks are dropped, and the tap has effect only while the bar is shown; it
     * restarts the auto-hide timer before routing to onPlayClick.
     */
    private fun onPlayMiddleClick(view: View) {
        if (ClickThrottle.isFastClick()) return
        if (mIsShow) {
            showView()
            ServiceLocator.get(IxreNixService::class.java).getPlayInterceptor()?.intercept(context) {
                mOperateListener?.onPlayClick()
            } ?: mOperateListener?.onPlayClick()

        }
    }
}
