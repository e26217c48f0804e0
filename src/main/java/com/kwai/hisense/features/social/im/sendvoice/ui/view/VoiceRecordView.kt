/*
 * Turns touches on this view into voice-recording gestures and reports them through listener
 * callbacks. The touch listener set up in init does most of the work: initRects lazily sizes the
 * touch area and button rectangles, and eventLog filters out presses that fall outside the button.
 * Then come double-tap detection, long-press scheduling on mainHandler, and the dispatch of each
 * event while recording. The flags recording and longPressPending, lastPressTime and the handler's
 * pending callbacks are shared across these steps. The gesture state and touchArea are cleared
 * when a recorded gesture ends.
 */
package com.kwai.hisense.features.social.im.sendvoice.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.logging2.Logger2
import com.kwai.barrage.module.feed.barrage.ui.operation.OnTouchStatusListener
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils

class VoiceRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 上报给 OnTouchStatusListener 的状态码
    var touchStatus = 0
    /**
     * Time of the previous ACTION_DOWN, compared against each new DOWN for the 600 ms double-tap
     * window.
     */
    var lastClickTime = 0L
    /**
     * Milliseconds, used both as the handler delay and as the minimum hold time checked on MOVE.
     */
    val longPressDelay = 120L
    var touchStatusListener: OnTouchStatusListener? = null
    var commentTouchListener: OnCommentTouchListener? = null
    var recordStateListener: OnRecordStateListener? = null
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Local visible rect widened by 10dp on each side; null means initRects rebuilds both rects on
     * the next event.
     */
    var touchArea: Rect? = null
    var buttonRect: Rect? = null
    var stateName = ""
    var lastPressTime = 0L
    /**
     * True between a qualifying DOWN and the long press firing or being cancelled; checkLongPress
     * starts recording only while it is set.
     */
    var longPressPending = false

    var recording = false      // 真正 recording
    var tapLocked = false      // 单击锁定

    /**
     * Throttles logging of move events to one per second.
     */
    var lastLogTime = 0L

    init {
        setupTouchListener()
    }

    //region TouchStatus
    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        setOnTouchListener { _, event ->
            initRects(event)
            if (!eventLog(event)) {
                return@setOnTouchListener true
            }

            // Other actions skip all gesture logic and are consumed.
            if (event?.action == MotionEvent.ACTION_DOWN
                || event?.action == MotionEvent.ACTION_MOVE
                || event?.action == MotionEvent.ACTION_UP
                || event?.action == MotionEvent.ACTION_CANCEL
            ) {
                // double click detection
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    val now = System.currentTimeMillis()
                    // On the first DOWN, lastClickTime is 0, so delta is huge. With a DOWN at 1000
                    // ms and the next at 1500 ms, delta is 500, which takes the double-tap path.
                    val delta = now - lastClickTime
                    lastClickTime = now

                    if (delta <= 600) {
                        // 双击
                        longPressPending = false
                        // Drops the pending long-press check so a double tap never also starts
                        // recording.
                        mainHandler.removeCallbacksAndMessages(null)
                        lastPressTime = System.currentTimeMillis()

                        recordStateListener?.onStateChange(2)
                        return@setOnTouchListener true
                    }

                    // 单击长按逻辑
                    if (!tapLocked) {
                        longPressPending = true
                        lastPressTime = System.currentTimeMillis()
                        scheduleLongPress()
                    }
                }

                // 离开区域，或者手势结束
                if (!isPointInArea(event) ||
                    (event?.action == MotionEvent.ACTION_CANCEL) ||
                    (event?.action == MotionEvent.ACTION_UP)
                ) {
                    // Leaving the area or lifting cancels the pending long press. Resetting
                    // lastPressTime makes the MOVE path below wait a full delay again.
                    longPressPending = false
                    mainHandler.removeCallbacksAndMessages(null)
                    lastPressTime = System.currentTimeMillis()
                }

                // Backup trigger for when the posted check has not run yet. For example, with a
                // DOWN at t=0 and an in-area MOVE at t=130, 130 ≥ 120, so recording starts on this
                // MOVE.
                if (event?.action == MotionEvent.ACTION_MOVE &&
                    isPointInArea(event) &&
                    !tapLocked && !recording &&
                    System.currentTimeMillis() - lastPressTime >= longPressDelay
                ) {
                    mainHandler.removeCallbacksAndMessages(null)
                    startRecording()
                }

                // recording 管理
                if (recording) {
                    if (event != null) {
                        // A MOVE that just started recording is dispatched in the same pass.
                        dispatchTouchStatus(event)
                    }

                    // By now dispatchTouchStatus has already cleared recording and touchArea for
                    // this UP.
                    if (event?.action == MotionEvent.ACTION_UP) {
                        // 正常结束
                        recordStateListener?.onStateChange(2)
                    }
                }

                // 是否继续消费事件
                return@setOnTouchListener isPointInArea(event) || recording
            }

            // Reached only for actions outside the four above.
            return@setOnTouchListener true
        }
    }

    /**
     * 记录触摸日志；未在录音且触点不在按钮区域内时返回 false，此时事件直接被消费。
     */
    fun eventLog(event: MotionEvent?): Boolean {
        if (event != null) {
            val actionName = when (event.action) {
                MotionEvent.ACTION_DOWN -> "down"
                MotionEvent.ACTION_UP -> "up"
                MotionEvent.ACTION_MOVE -> "move"
                MotionEvent.ACTION_CANCEL -> "cancel"
                else -> event.action.toString()
            }

            // Outside the button and not recording, the event is logged nothing and the listener
            // consumes it untouched. An UP or CANCEL here still cancels any pending long press.
            if (!recording && buttonRect?.contains(event.x.toInt(), event.y.toInt()) != true) {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    longPressPending = false
                    mainHandler.removeCallbacksAndMessages(null)
                }
                return false
            }

            val isInArea = touchArea?.contains(event.x.toInt(), event.y.toInt()) == true

            // Non-move actions are always logged.
            if (System.currentTimeMillis() - lastLogTime > 1000 || actionName != "move") {
                lastLogTime = System.currentTimeMillis()
                Logger2.ImLogger.verbose(
                    "PressRecording",
                    "$actionName -> ${event.x}:${event.y} is in:$isInArea[$touchArea]"
                )
            }
        }
        return true
    }

    fun startRecording() {
        (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
        recording = true
        longPressPending = false

        // recording is set either way, but state 1 is reported only when the comment listener
        // returns true.
        val triggered = commentTouchListener?.onLongClickToRecordComment() == true
        if (triggered) {
            recordStateListener?.onStateChange(1)
        }
    }

    private fun scheduleLongPress() {
        // Fires checkLongPress after longPressDelay unless a later step clears the handler.
        mainHandler.postDelayed({
            checkLongPress()
        }, longPressDelay)
    }

    private fun checkLongPress() {
        if (tapLocked || recording) return

        if (longPressPending) {
            startRecording()
            // Status 0 is reported here only for timer-started recordings; the MOVE path reports
            // through dispatchTouchStatus instead.
            touchStatusListener?.onTouchStatus(0)
        }
    }

    private fun isPointInArea(event: MotionEvent?): Boolean {
        // A null touchArea counts as outside.
        return event != null && (touchArea?.contains(event.x.toInt(), event.y.toInt()) ?: false)
    }

    fun dispatchTouchStatus(event: MotionEvent) {
        // Inside the area, DOWN, MOVE and UP map to 0, 1 and 2, and anything else maps to 3. Each
        // in-area event also records startY for the CANCEL rule below.
        touchStatus = if (touchArea?.contains(event.x.toInt(), event.y.toInt()) == true) {
            startY = event.y

            when (event.action) {
                MotionEvent.ACTION_DOWN -> 0

                MotionEvent.ACTION_MOVE -> 1

                MotionEvent.ACTION_UP -> 2

                else -> 3
            }
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> 4

                MotionEvent.ACTION_MOVE -> {
                    // A negative y means the finger is above the view's top edge, which gives 5
                    // for MOVE and 6 for UP.
                    if (event.y >= 0) {
                        1
                    } else {
                        5
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (event.y >= 0) {
                        2
                    } else {
                        6
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // For example, with the last in-area y at 200 and a CANCEL at y=550, the
                    // difference is 350, which is over 300, so the result is 2.
                    if (event.y - startY > 300) {
                        2
                    } else {
                        7
                    }
                }

                else -> 7
            }
        }

        touchStatusListener?.onTouchStatus(touchStatus)

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // Clearing touchArea makes initRects recompute both rects on the next gesture.
            touchArea = null
            recording = false
            longPressPending = false
        }
    }

    fun initRects(event: MotionEvent?) {
        if (touchArea == null) {
            touchArea = Rect().apply {
                getLocalVisibleRect(this)
            }

            // right and bottom serve as width and height, which holds when the visible rect starts
            // at 0.
            val width = touchArea!!.right
            val height = touchArea!!.bottom

            // At density 3 with a 1080 px width, 96dp is 288 px, giving left 396, top 180, right
            // 684 and bottom 468.
            buttonRect = Rect(
                (width - 96.dpToPxRoundedInt()) / 2, 60.dpToPxRoundedInt(),
                (width + 96.dpToPxRoundedInt()) / 2, 156.dpToPxRoundedInt()
            )

            touchArea?.apply {
                // 单位: dp
                inset(
                    ScreenUtils.dpToPx(-10f),
                    ScreenUtils.dpToPx(-10f)
                )
            }
        }
    }

    /**
     * Y of the last in-area event seen while recording.
     */
    var startY = 0f

    override fun onDetachedFromWindow() {
        // Stops a posted long-press check from starting recording after detach.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun setOnCommentTouchListener(listener: OnCommentTouchListener) {
        commentTouchListener = listener
    }

    fun setOnRecordStateListener(listener: OnRecordStateListener) {
        recordStateListener = listener
    }

    //endregion

    interface OnCommentTouchListener {
        /**
         * Returning true confirms recording began and leads to state 1.
         */
        fun onLongClickToRecordComment(): Boolean
    }

    fun setOnTouchStatusListener(listener: OnTouchStatusListener) {
        touchStatusListener = listener
    }

    interface OnRecordStateListener {
        /**
         * Receives 1 when recording is confirmed, and 2 on a double tap or on an UP while
         * recording.
         */
        fun onStateChange(state: Int)
    }
}
