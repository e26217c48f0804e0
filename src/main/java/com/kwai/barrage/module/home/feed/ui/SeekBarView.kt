package com.kwai.barrage.module.home.feed.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.kwai.barrage.module.feed.barrage.event.BarrageSwitchChangeEvent
import com.kwai.barrage.module.feed.barrage.event.BarrageUserSwitchChangeEvent
import com.kwai.barrage.module.feed.playerControl.PlaybackControl
import com.kwai.barrage.module.util.TimeFormatter2
import com.kwai.hisense.R
import com.kwai.sun.hisense.ui.detail.video.VideoPlayActivity
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.util.BarrageSettings
import com.kwai.sun.hisense.util.font.FontUtil
import com.kwai.sun.hisense.util.log.event.ClickLogger
import com.kwai.sun.hisense.util.log.event.CommentLogUtil

import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ClickableViewAccessibility")
class SeekBarView : FrameLayout, LifecycleObserver {
    var mOperateListener: OnOperateListener? = null
    var mOnVisibilityChangeListener: OnVisibilityChangeListener? = null
    var mOnSeekFinishListener: OnSeekFinishListener? = null

    private var perKeepVisible = false
    @Volatile
    private var visible = false
    private var paused = false
    private var seeking = false

    private var viewCache: HashMap<Int, View>? = null
    private val playControlLazy = lazy {
        findCachedView(com.kwai.sun.hisense.R.id.iv_operate_panel_play) as KwaiLottieAnimationView
    }
    private val seekProgressBarLazy = lazy {
        findCachedView(com.kwai.sun.hisense.R.id.seek_progress_bar) as SeekProgressBar
    }
    private val hideHandler = HideHandler()
    var mPageName: String = ""
    private var currentTimeView: TextView
    private var endTimeView: TextView
    var mSwitchBarrage: KwaiLottieAnimationView? = null
    private var openComposition: LottieComposition? = null
    private var closeComposition: LottieComposition? = null

    constructor(context: Context) : super(context) {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.whale_view_new_seek, this)
        currentTimeView = findViewById(R.id.currentTime)
        currentTimeView.typeface = FontUtil.getTypeface(context)
        endTimeView = findViewById(R.id.endTime)
        endTimeView.typeface = FontUtil.getTypeface(context)

        mSwitchBarrage = findViewById(R.id.iv_barrage_switch)
        mSwitchBarrage?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (visible) {
                    show()
                }
                if (mSwitchBarrage != null) {
                    if (!mSwitchBarrage!!.d()) {
                        val open = if (v.tag != null) v.tag as Boolean else false
                        EventBus.a().d(BarrageUserSwitchChangeEvent(open))
                        CommentLogUtil.logBarrageSwitch(mPageName, if (open) "" else "")
                    }
                }
            }
        })

        if (context is VideoPlayActivity) {
            mSwitchBarrage?.visibility = View.GONE
        } else {
            val resOpenLottieLoader = LottieCompositionFactory.c(context, String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 1))
            openComposition = resOpenLottieLoader.a()
            val resCloseLottieLoader = LottieCompositionFactory.c(context, String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 0))
            closeComposition = resCloseLottieLoader.a()
        }

        setOnTouchListener(DisallowInterceptTouchListener)
        playControlLazy.value.setOnTouchListener(DisallowInterceptTouchListener)
        playControlLazy.value.setOnClickListener {
            if (visible) {
                show()
                mOperateListener?.onPlayClick()
            }
        }
        playControlLazy.value.setAnimation(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/data.json", 1))
        playControlLazy.value.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/images", 1))
        playControlLazy.value.setProgress(1f)
        seekProgressBarLazy.value.setSeekState(true)
        seekProgressBarLazy.value.setSeekListener(object : SeekProgressBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekProgressBar) {
                if (!this@SeekBarView.isEnabled) {
                    return
                }
                seeking = false
                if (paused) {
                    return
                }
                if (perKeepVisible) {
                    show()
                } else {
                    hide()
                }
                mOnSeekFinishListener?.seekTo(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekProgressBar) {
                if (!this@SeekBarView.isEnabled) {
                    return
                }
                // 拖动期间不自动隐藏
                show(-1)
                seeking = true
                mOnSeekFinishListener?.onStartSeek()
            }

            override fun onProgressChanged(seekBar: SeekProgressBar, progress: Int, fromUser: Boolean) {
                if (fromUser && this@SeekBarView.isEnabled) {
                    paused = false
                    if (seekBar.getMaxProgress() > 0) {
                        currentTimeView.text = TimeFormatter2.format(progress).toString()
                    }
                }
            }

            override fun onState(isEnabled: Boolean) {
            }
        })
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.whale_view_new_seek, this)
        currentTimeView = findViewById(R.id.currentTime)
        currentTimeView.typeface = FontUtil.getTypeface(context)
        endTimeView = findViewById(R.id.endTime)
        endTimeView.typeface = FontUtil.getTypeface(context)

        mSwitchBarrage = findViewById(R.id.iv_barrage_switch)
        mSwitchBarrage?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (visible) {
                    show()
                }
                if (mSwitchBarrage != null) {
                    if (!mSwitchBarrage!!.d()) {
                        val open = if (v.tag != null) v.tag as Boolean else false
                        EventBus.a().d(BarrageUserSwitchChangeEvent(open))
                        CommentLogUtil.logBarrageSwitch(mPageName, if (open) "" else "")
                    }
                }
            }
        })

        if (context is VideoPlayActivity) {
            mSwitchBarrage?.visibility = View.GONE
        } else {
            val resOpenLottieLoader = LottieCompositionFactory.c(context, String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 1))
            openComposition = resOpenLottieLoader.a()
            val resCloseLottieLoader = LottieCompositionFactory.c(context, String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 0))
            closeComposition = resCloseLottieLoader.a()
        }

        setOnTouchListener(DisallowInterceptTouchListener)
        playControlLazy.value.setOnTouchListener(DisallowInterceptTouchListener)
        playControlLazy.value.setOnClickListener {
            if (visible) {
                show()
                mOperateListener?.onPlayClick()
            }
        }
        playControlLazy.value.setAnimation(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/data.json", 1))
        playControlLazy.value.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/images", 1))
        playControlLazy.value.setProgress(1f)
        seekProgressBarLazy.value.setSeekState(true)
        seekProgressBarLazy.value.setSeekListener(object : SeekProgressBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekProgressBar) {
                if (!this@SeekBarView.isEnabled) {
                    return
                }
                seeking = false
                if (paused) {
                    return
                }
                if (perKeepVisible) {
                    show()
                } else {
                    hide()
                }
                mOnSeekFinishListener?.seekTo(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekProgressBar) {
                if (!this@SeekBarView.isEnabled) {
                    return
                }
                // 拖动期间不自动隐藏
                show(-1)
                seeking = true
                mOnSeekFinishListener?.onStartSeek()
            }

            override fun onProgressChanged(seekBar: SeekProgressBar, progress: Int, fromUser: Boolean) {
                if (fromUser && this@SeekBarView.isEnabled) {
                    paused = false
                    if (seekBar.getMaxProgress() > 0) {
                        currentTimeView.text = TimeFormatter2.format(progress).toString()
                    }
                }
            }

            override fun onState(isEnabled: Boolean) {
            }
        })
    }

    constructor(context: Context, attr: AttributeSet, defStyle: Int) : super(context, attr, defStyle) {
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.whale_view_new_seek, this)
        currentTimeView = findViewById(R.id.currentTime)
        currentTimeView.typeface = FontUtil.getTypeface(context)
        endTimeView = findViewById(R.id.endTime)
        endTimeView.typeface = FontUtil.getTypeface(context)
        mSwitchBarrage = findViewById(R.id.iv_barrage_switch)
        mSwitchBarrage?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                if (visible) {
                    show()
                }
                if (mSwitchBarrage != null) {
                    if (!mSwitchBarrage!!.d()) {
                        val open = if (v.tag != null) v.tag as Boolean else false
                        EventBus.a().d(BarrageUserSwitchChangeEvent(open))
                        CommentLogUtil.logBarrageSwitch(mPageName, if (open) "" else "")
                    }
                }
            }
        })
        if (context is VideoPlayActivity) {
            mSwitchBarrage?.visibility = View.GONE
        } else {
            openComposition = LottieCompositionFactory.c(context, String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 1)).a()
            closeComposition = LottieCompositionFactory.c(context, String.format(Locale.CHINA, "lottie/barrage_open_close/%d/data.json", 0)).a()
        }

        setOnTouchListener(DisallowInterceptTouchListener)
        playControlLazy.value.setOnTouchListener(DisallowInterceptTouchListener)
        playControlLazy.value.setOnClickListener {
            if (visible) {
                show()
                mOperateListener?.onPlayClick()
            }
        }
        playControlLazy.value.setAnimation(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/data.json", 1))
        playControlLazy.value.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/images", 1))
        playControlLazy.value.setProgress(1f)
        seekProgressBarLazy.value.setSeekState(true)
        seekProgressBarLazy.value.setSeekListener(object : SeekProgressBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekProgressBar) {
                if (!this@SeekBarView.isEnabled) {
                    return
                }
                seeking = false
                if (paused) {
                    return
                }
                if (perKeepVisible) {
                    show()
                } else {
                    hide()
                }
                mOnSeekFinishListener?.seekTo(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekProgressBar) {
                if (!this@SeekBarView.isEnabled) {
                    return
                }
                // 拖动期间不自动隐藏
                show(-1)
                seeking = true
                mOnSeekFinishListener?.onStartSeek()
            }

            override fun onProgressChanged(seekBar: SeekProgressBar, progress: Int, fromUser: Boolean) {
                if (fromUser && this@SeekBarView.isEnabled) {
                    paused = false
                    if (seekBar.getMaxProgress() > 0) {
                        currentTimeView.text = TimeFormatter2.format(progress).toString()
                    }
                }
            }

            override fun onState(isEnabled: Boolean) {
            }
        })
    }

    fun setPlayStatus(isPlaying: Boolean) {
        if (isPlaying == playControlLazy.value.isSelected) {
            return
        }
        if (playControlLazy.value.d()) {
            playControlLazy.value.e()
        }
        if (isPlaying) {
            playControlLazy.value.setAnimation(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/data.json", 0))
            playControlLazy.value.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/images", 0))
            if (playControlLazy.value.isSelected) {
                playControlLazy.value.setProgress(1f)
                return
            } else {
                playControlLazy.value.isSelected = true
            }
        } else {
            playControlLazy.value.setAnimation(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/data.json", 1))
            playControlLazy.value.setImageAssetsFolder(String.format(Locale.CHINA, "lottie/feed_play_pause/%d/images", 1))
            if (!playControlLazy.value.isSelected) {
                playControlLazy.value.setProgress(1f)
                return
            } else {
                playControlLazy.value.isSelected = false
            }
        }
        if (visible) {
            playControlLazy.value.a()
        } else {
            playControlLazy.value.setProgress(1f)
        }
    }

    fun updateCurrentTime(position: Int) {
        if (seeking) {
            return
        }
        setCurrentTimeText(position)
    }

    private fun setCurrentTimeText(position: Int) {
        currentTimeView.text = TimeFormatter2.format(position).toString()
    }

    // time <= 0 时不自动隐藏
    fun show(time: Long = 5000) {
        paused = false
        hideHandler.removeCallbacksAndMessages(null)
        if (time > 0) {
            hideHandler.sendMessageDelayed(hideHandler.obtainMessage(), time)
        }
        if (visible) {
            return
        }
        visible = true
        mOnVisibilityChangeListener?.onSeekBarChange(View.VISIBLE)

        animate()
            .alpha(1f)
            .setDuration(140)
            .withStartAction { visibility = View.VISIBLE }
            .start()
    }

    fun hide() {
        perKeepVisible = false
        visible = false
        hideHandler.removeCallbacksAndMessages(null)
        mOnVisibilityChangeListener?.onSeekBarChange(View.INVISIBLE)
        animate()
            .alpha(0f)
            .setDuration(280)
            .withEndAction { visibility = View.GONE }
            .start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        paused = true
        mOnVisibilityChangeListener?.onTimeViewChange(View.INVISIBLE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        hideHandler.removeCallbacksAndMessages(null)
    }

    // 初始化剩余时间信息
    @SuppressLint("")
    private fun setRemainingTime(curPlayTime: Int, videoDiration: Int) {
        val remainingTime = videoDiration - curPlayTime
        endTimeView.text = TimeFormatter2.format(remainingTime)
    }


    fun bindPlayer(playControl: PlaybackControl?, state: Boolean) {
        if (playControl != null) {
            setRemainingTime(0, playControl.duration.toInt())
            // 设置进度条最大值为视频时长
            seekProgressBarLazy.let {
                seekProgressBarLazy.value.setMaxProgress(playControl.duration.toInt())
            }
            setPlayStatus(state)
        }
    }

    // 点击切换进度条的显示与隐藏
    fun onFeedClick(mFeedInfo: FeedInfo?) {
        perKeepVisible = true
        if (visible) {
            hide()
        } else {
            refreshBarrageSwitch()
            show()
            mFeedInfo?.apply {
                ClickLogger.logFeedClick(itemId, llsid)
            }
        }
    }

    fun updateProgress(progress: Int) {
        val position = if (progress < 0) 0 else progress
        seekProgressBarLazy.let {
            seekProgressBarLazy.value.setProgress(position)
        }
        updateCurrentTime(position)
    }

    private fun refreshBarrageSwitch() {
        updateBarrageIcon(open = BarrageSettings.isBarrageOpen(), immediately = true)
    }

    private fun updateBarrageIcon(open: Boolean, immediately: Boolean = false) {
        mSwitchBarrage?.apply {
            if (tag == open) {
                return
            }
            // 开、关两个动画都加载成功后才切换
            if (openComposition != null && closeComposition != null) {
                setComposition(if (open) openComposition!! else closeComposition!!)
                setImageAssetsFolder(String.format(Locale.CHINA, "lottie/barrage_open_close/%d/images", if (open) 1 else 0))
                if (immediately || !visible) {
                    progress = 1f
                } else {
                    if (d()) {
                        e()
                    }
                    a()
                }
                tag = open
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchBarrage(event: BarrageSwitchChangeEvent) {
        updateBarrageIcon(open = event.isOpen)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.a().b(this)) {
            EventBus.a().a(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.a().b(this)) {
            EventBus.a().c(this)
        }
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(viewId)
        if (view == null) {
            view = findViewById(viewId)
            viewCache?.put(viewId, view)
        }
        return view
    }

    @SuppressLint("HandlerLeak")
    inner class HideHandler : Handler() {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            hide()
        }
    }

    interface OnVisibilityChangeListener {
        fun onSeekBarChange(visibility: Int)

        fun onTimeViewChange(visibility: Int)
    }

    interface OnSeekFinishListener {
        fun seekTo(progress: Int)

        fun onStartSeek()
    }

    interface OnOperateListener {
        fun onPlayClick()
    }

    private object DisallowInterceptTouchListener : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                (v.parent as ViewGroup?)?.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }
    }

    companion object
}
