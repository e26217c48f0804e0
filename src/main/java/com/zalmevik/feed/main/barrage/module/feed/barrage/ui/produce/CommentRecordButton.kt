/*
 * Turns a press-and-hold on an inflated Lottie view into a voice comment recording gesture, and
 * reports the gesture's progress to listeners. One touch listener on the Lottie view handles every
 * event. It caches a touch rectangle from the view's visible bounds and throttles its logging. On
 * ACTION_DOWN it arms a press, and recording starts either when a posted 120 ms callback fires or
 * on a later move inside the rectangle. While recording, each event becomes a numeric status for
 * OnTouchStatusListener, and up or cancel clears the recording state. Touches do nothing until
 * setRecordEnabled selects the view.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.ui.produce

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import logging.FeedActionHandler
import com.zalmevik.feed.main.barrage.module.feed.barrage.ui.operation.OnTouchStatusListener
import com.zalmevik.framework.common.ui.ui.view.DegradeLottieAnimationView
import com.kwai.sun.hisense.R
import app.runtime.AppContext
import network.NetworkChecker
import service.ServiceLocator
import feature.FeatureConfig
import com.kwai.sun.hisense.util.util.DisplayUtils
import voice.VoiceConfig

class CommentRecordButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 上次点击(down)时间，可用于处理双击事件
    private var lastClickTime: Long = 0L

    // 触摸状态监听器
    private var touchStatusListener: OnTouchStatusListener? = null

    // 触摸事件监听器
    private var commentTouchListener: OnCommentTouchListener? = null

    // 录制状态改变的监听器
    private var recordChangedStateListener: OnRecordChangedStateListener? = null

    // 判断用户时间是否处于录制区域
    private var touchRect: Rect? = null

    // 按下操作开始时间
    private var pressStartTime: Long = 0L

    // 判断用户是否处于按下操作
    private var pressed = false

    // 录制按钮tag标识
    private val recordTag = "onVoiceCommentClick"

    // 用作长按监听
    private val handler = Handler(Looper.getMainLooper())
    // 长按判定间隔
    private val longPressDelay = 120L

    /**
     * The inflated button view. Its isSelected flag gates all touch handling, and its tag marks an
     * active recording.
     */
    private var lottieView: DegradeLottieAnimationView? = null
    /**
     * Last folder name applied by setAnimationMode, so repeated calls with the same name are
     * skipped.
     */
    private var animationMode = ""

    /**
     * Read from the size styleable attribute before initViews runs, so the static icon padding can
     * use it; if the attribute is missing this is 0 and so is the padding.
     */
    private var buttonSize: Int = 0

    /**
     * Used to throttle move logging to roughly one line per second.
     */
    private var lastLogTime: Long = 0L
    private var touchStatus: Int = 0
    /**
     * Y of the latest in-rectangle event while recording; a cancel compares against it.
     */
    private var downY = 0F

    private var recording = false
    private var dragging = false

    /**
     * Order matters: buttonSize must be read before initViews computes padding, and
     * setupTouchListener must run after inflation or lottieView is still null and no listener is
     * attached.
     */
    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CommentRecordButton, defStyleAttr, 0)
        buttonSize = a.getDimensionPixelOffset(R.styleable.CommentRecordButton_size, 0)
        a.recycle()
        initViews(context)
        setupTouchListener()
    }

    /**
     * 处理录制按钮触摸事件
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // 取消按下状态与长按回调，并刷新按下时间
        fun resetPress() {
            pressed = false
            // Removing with a null token drops every pending runnable on this handler, which
            // cancels any scheduled long press.
            handler.removeCallbacksAndMessages(null)
            // Refreshing the start time also restarts the elapsed-time check of the move fallback
            // below.
            pressStartTime = System.currentTimeMillis()
        }

        lottieView?.setOnTouchListener { v: View, event: MotionEvent? ->
            if (!v.isSelected) {
                // 未选中状态下跳过触摸事件
                return@setOnTouchListener true
            }
            // 计算触摸范围矩形
            computeTouchArea(event)

            // 绘制触摸事件的状态日志
            if (event != null) {
                val action: String = when (event.action) {
                    MotionEvent.ACTION_DOWN -> "down"
                    MotionEvent.ACTION_MOVE -> "move"
                    MotionEvent.ACTION_UP -> "up"
                    MotionEvent.ACTION_CANCEL -> "cancel"
                    else -> event.action.toString()
                }
                val isInRect = touchRect?.contains(event.x.toInt(), event.y.toInt()) == true
                // Non-move events are always logged; moves are logged only when more than 1000 ms
                // have passed since the last log line.
                if (System.currentTimeMillis() - lastLogTime > 1000 || action != "move") {
                    lastLogTime = System.currentTimeMillis()
                    FeedActionHandler.logger.log(
                        "PressRecording",
                        "$action -> ${event.x}:${event.y} is in:${isInRect}[${touchRect ?: "null"}]"
                    )
                }
            }

            // 仅处理按下、抬起、移动、取消事件
            if (event?.action in 0..3) {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    val now = System.currentTimeMillis()
                    // The first down gives a huge interval because lastClickTime starts at 0, so
                    // it is never taken as a repeat tap.
                    val interval = now - lastClickTime
                    lastClickTime = now
                    // Example: downs at 1000 ms and 1500 ms give 500 ≤ 600, so the press is
                    // disarmed, status 7 is sent and no long press is armed; lastClickTime is
                    // already updated, so a third down at 1900 ms also counts as a repeat.
                    if (interval <= 600L) {
                        resetPress()
                        touchStatusListener?.onTouchStatus(7)
                        // 当前点击事件处理完毕
                        return@setOnTouchListener true
                    } else if (NetworkChecker.isNetworkConnected(AppContext.get()) && !dragging) {
                        // 按下操作可进行长按录制操作
                        // 无网络或者其他状态下取消长按录制
                        pressed = true
                        //记录按下起始时间
                        pressStartTime = System.currentTimeMillis()
                        // Armed only with a network connection and while not dragging; otherwise
                        // the down is consumed without a long press.
                        scheduleLongPress()
                    }
                }
                // 按压区域限制
                if (!isTouchInside(event) || event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_UP) {
                    // During an up while recording, this reports true because handleRecordTouch
                    // has not cleared recording yet; showAndReset then reports false.
                    resetPress()
                    recordChangedStateListener?.onCommentRecordEnable(recording)
                }
                // This is a fallback for the posted long press. Once 120 ms have passed since
                // pressStartTime, a move inside the area starts recording even if the handler has
                // not fired yet. It only applies while the press is armed; resetPress clears it,
                // so leaving the area ends the press.
                if (event?.action == MotionEvent.ACTION_MOVE && isTouchInside(event) && !dragging && !recording && pressed && System.currentTimeMillis() - pressStartTime >= longPressDelay) {
                    // 触发长按操作
                    handler.removeCallbacksAndMessages(null)
                    startRecording()
                }
                // The tag check ties this branch to presses that went through startRecording.
                if (lottieView?.tag == recordTag && recording) {
                    // 当前处于录制按钮操作
                    if (event != null) {
                        handleRecordTouch(event)
                    }
                    // Only ACTION_UP makes the view visible again and restarts its animation here.
                    if (event?.action == MotionEvent.ACTION_UP) {
                        showAndReset()
                    }
                }
                // Outside the rectangle and not recording, the event is left unconsumed, so other
                // handlers can receive it.
                if (!isTouchInside(event) && !recording) {
                    return@setOnTouchListener false
                }
            }
            true
        }
    }

    /**
     * 计算触摸事件可生效的区域
     */
    private fun computeTouchArea(event: MotionEvent?) {
        // The rectangle is reused across events until handleRecordTouch clears it on up or cancel.
        if (touchRect == null) {
            // 计算按钮可见矩形区域，记录作为触摸区域
            touchRect = Rect()
            // Local visible coordinates share the origin of event.x and event.y, since the
            // listener sits on this same view.
            lottieView?.getLocalVisibleRect(touchRect)
            // 可见区域高度超过120dp时，四边各向内收缩20dp
            if ((touchRect?.height() ?: 0) > DisplayUtils.dpToPx(120F)) {
                // Example: a visible area 150dp tall becomes 110dp tall and 40dp narrower, because
                // all four sides move inward.
                touchRect?.inset(DisplayUtils.dpToPx(20F), DisplayUtils.dpToPx(20F))
            }
        }
    }

    /**
     * 判断触摸事件是否作用于可生效区域
     */
    private fun isTouchInside(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        return touchRect?.contains(event.x.toInt(), event.y.toInt()) == true
    }

    /**
     * 重置View显示状态
     */
    fun resetView() {
        showAndReset()
    }

    /**
     * 设置录制开关状态改变
     */
    fun setRecordEnabled(value: Boolean, differentSen: Boolean) {
        // Once selected, the button ignores further calls until disableButton clears the
        // selection.
        if (lottieView?.isSelected == true) {
            return
        }
        // isEnabled follows value alone; with value true and differentSen false the view stays
        // unselected, fades to 0.3 and swallows touches.
        val enabled = value && differentSen
        isEnabled = value
        lottieView?.isSelected = enabled
        // Alpha starts at the opposite end so the 280 ms animation visibly fades toward the
        // target.
        lottieView?.alpha = if (enabled) 0.3f else 1f
        if (enabled) {
            lottieView?.startAnim()
            lottieView?.animate()?.alpha(1f)?.setDuration(280L)?.start()
        } else {
            lottieView?.stopAnim()
            lottieView?.progress = 0f
            lottieView?.animate()?.alpha(0.3f)?.setDuration(280L)?.start()
        }
    }

    /**
     * 隐藏视图并停止动画
     */
    fun hideAndStop() {
        lottieView?.visibility = View.GONE
        lottieView?.stopAnim()
    }

    /**
     * 开始启动录制
     */
    private fun startRecording() {
        // 优化滑动流程，防止发生滑屏
        (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
        // Listeners hear about the start before the flags below change.
        recordChangedStateListener?.onCommentRecordEnable(true)
        recording = true
        pressed = false
        lottieView?.tag = recordTag
        // 通知监听方处理长按录制，返回true时隐藏按钮
        val result = commentTouchListener?.onLongClickToRecordComment() ?: false
        if (result) {
            hideAndStop()
        }
    }

    /**
     * 为录制按钮增加长按监听
     */
    private fun scheduleLongPress() {
        // Runs on the main looper 120 ms later unless resetPress or detach removes it first.
        handler.postDelayed({
            // Rechecked because state can change during the delay; if the move fallback already
            // started recording, this does nothing.
            if (!dragging && !recording && pressed) {
                // 延时到达且仍处于按下状态，开始录制
                startRecording()
                // Status 0 is sent only on this timer path, not by the move fallback.
                touchStatusListener?.onTouchStatus(0)
            }
        }, longPressDelay)
    }

    /**
     * 处理录制下，录制按钮的触摸事件
     */
    private fun handleRecordTouch(event: MotionEvent) {
        // Inside the rectangle: down 0, move 1, up 2, anything else 3. Outside: down 4, move 1 or
        // 5 above the top edge, up 2 or 6 above the top edge, cancel 2 or 7, other 7.
        var status: Int
        if (touchRect?.contains(event.x.toInt(), event.y.toInt()) == true) {
            downY = event.y
            status = when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    0
                }
                MotionEvent.ACTION_MOVE -> 1
                MotionEvent.ACTION_UP -> 2
                else -> 3
            }
        } else {
            status = when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    4
                }
                MotionEvent.ACTION_MOVE -> {
                    // Example: a move at y = -40, above the view's top edge, gives 5.
                    if (event.y >= 0) {
                        1
                    } else {
                        5
                    }

                }
                MotionEvent.ACTION_CANCEL -> {
                    // Example: downY 200 and a cancel at y 550 differ by 350 > 300, giving 2; a
                    // cancel at y 450 gives 7.
                    if (event.y - downY > 300) {
                        2
                    } else {
                        7
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (event.y >= 0) {
                        2
                    } else {
                        6
                    }
                }
                else -> 7
            }
        }
        touchStatus = status
        touchStatusListener?.onTouchStatus(touchStatus)
        // Clearing touchRect makes the next event recompute it from the current visible bounds.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // 重置状态，防止状态滞留
            touchRect = null
            lottieView?.tag = null
            recording = false
            pressed = false
        }
    }

    /**
     * 设置录制按钮动画资源
     */
    fun setAnimationMode(senFriendsMode: String) {
        // Empty names and the current mode are ignored, so the animation is not reloaded or
        // rewound.
        if (TextUtils.isEmpty(senFriendsMode) || senFriendsMode == animationMode) {
            return
        }
        animationMode = senFriendsMode
        lottieView?.setAnimation("anim/$senFriendsMode/data.json")
        lottieView?.setImageAssetsFolder("anim/$senFriendsMode/images/")
        lottieView?.progress = 0f
    }

    /**
     * Removing pending callbacks keeps the long press from firing after the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        lottieView?.let {
            it.stopAnim()
            it.progress = 0f
        }
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * While true, no press is armed and neither the timer nor the move path starts recording.
     */
    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    fun setOnTouchStatusListener(listener: OnTouchStatusListener) {
        this.touchStatusListener = listener
    }

    fun setOnCommentTouchListener(listener: OnCommentTouchListener) {
        this.commentTouchListener = listener
    }

    fun setOnRecordChangedStateListener(recordChangedStateListener: OnRecordChangedStateListener?) {
        this.recordChangedStateListener = recordChangedStateListener
    }

    /**
     * Unselecting makes the touch listener swallow events and lets setRecordEnabled take effect
     * again.
     */
    fun disableButton() {
        lottieView?.let {
            it.stopAnim()
            it.progress = 0f
            it.alpha = 0.3f
        }
        lottieView?.isSelected = false
        isEnabled = false
    }

    /**
     * Shows the view, rewinds and restarts it, and reports recording as off.
     */
    private fun showAndReset() {
        lottieView?.visibility = View.VISIBLE
        lottieView?.progress = 0f
        lottieView?.startAnim()
        recordChangedStateListener?.onCommentRecordEnable(false)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.whale_view_comment_record_button, this)
        lottieView = findViewById(R.id.whale_voice_comment_lottie)
        // The static icon gets padding of 8% of buttonSize, for example 100px gives 8px per side;
        // otherwise the default animation assets load.
        if (VoiceConfig.instance.isStaticIconEnabled()) {
            lottieView?.setImageResource(R.drawable.icon_barrage_press_sing_record)
            val padding = (buttonSize * 0.08F).toInt()
            lottieView?.setPadding(padding, padding, padding, padding)
        } else {
            lottieView?.setAnimation("anim/record_comment_normal/data.json")
            lottieView?.setImageAssetsFolder("anim/record_comment_normal/images/")
        }
        lottieView?.setUseOptimizeDraw(ServiceLocator.instance.get(FeatureConfig::class.java).isOptimizeDrawEnabled())
    }

    /**
     * 触摸事件监听。
     */
    interface OnCommentTouchListener {
        /**
         * 长按录制
         */
        fun onLongClickToRecordComment(): Boolean
    }

    /**
     * Receives true when recording starts and false when the view is reset after it.
     */
    interface OnRecordChangedStateListener {
        /**
         * 录制按钮状态改变（长按录制或者取消录制）
         */
        fun onCommentRecordEnable(enable: Boolean)
    }
}
