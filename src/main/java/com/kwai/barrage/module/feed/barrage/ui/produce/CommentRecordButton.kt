/*
 * A FrameLayout that hosts a Lottie view and turns a press-and-hold on it into a voice comment
 * recording gesture, reporting progress to up to three listeners. A press arms recording and posts
 * a 120 ms check; when it fires, or a move arrives after 120 ms, beginRecording marks recording as
 * active and tags the view. Later events of the same gesture go to computeTouchStatus, which maps
 * action and position to status codes and clears the gesture state on up or cancel. Touches are
 * handled only while the view is selected, which updateEnabledState sets and resetRecordState
 * clears.
 */
package com.kwai.barrage.module.feed.barrage.ui.produce

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.kwai.barrage.module.feed.barrage.ui.operation.OnTouchStatusListener
import com.kwai.hisense.R
import com.kwai.logger.KwaiLog
import app.util6.AppContextHolder
import xy.NetworkUtil

class CommentRecordButton @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val recordTag = "onVoiceCommentClick"
    // Milliseconds a press must be held before recording begins, checked both by the posted
    // runnable and on move events.
    private val longPressDelay = 120L

    // Last status code sent to touchStatusListener; computeTouchStatus sets it on each event of an
    // active recording.
    private var touchStatus = 0

    private var touchStatusListener: OnTouchStatusListener? = null

    private var commentTouchListener: OnCommentTouchListener? = null

    private var recordStateListener: OnRecordChangedStateListener? = null

    // Runs on the main looper; it carries only the posted long-press check, so clearing all its
    // messages cancels that check.
    private var handler = Handler(Looper.getMainLooper())
    // Bounds of the Lottie view in its own coordinates, measured lazily and cleared only when an
    // active recording ends.
    private var touchRect: Rect? = null
    private var downY = 0f

    // True from beginRecording until the up or cancel that ends that recording.
    private var recordActive = false

    private var lastClickTime: Long = 0

    // True while a press is armed but recording has not yet begun; beginRecording and
    // resetTouchState clear it.
    private var recording = false

    private var dragging = false

    private var lottieView: LottieAnimationView? = null

    private var animator: CommentRecordAnimator? = null

    // Time the press was armed or last reset, compared with longPressDelay on move events.
    private var lastPressTime = 0L
    // Throttles move logging to about one line per second.
    private var lastLogTime = 0L

    init {
        initView(context)
        setupTouchListener()
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.whale_view_comment_record_button, this)
        lottieView = findViewById(R.id.whale_voice_comment_lottie)
        animator = CommentRecordAnimator(lottieView)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        lottieView?.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // An unselected view consumes every event without acting, so no recording can
                // start while disabled.
                if (!v.isSelected) {
                    return true
                }

                this@CommentRecordButton.ensureTouchRect(event)

                if (event != null) {
                    val action = when(event.action) {
                        MotionEvent.ACTION_DOWN -> "down"
                        MotionEvent.ACTION_UP -> "up"
                        MotionEvent.ACTION_MOVE -> "move"
                        MotionEvent.ACTION_CANCEL -> "cancel"
                        else -> event.action.toString()
                    }
                    val isInRect = touchRect?.contains(event.x.toInt(), event.y.toInt()) ?: false

                    // Down, up and cancel are always logged; moves only when more than a second
                    // has passed since the last log line.
                    if (System.currentTimeMillis() - lastLogTime > 1000 || action != "move") {
                        lastLogTime = System.currentTimeMillis()
                        KwaiLog.a("BarrageRelation")
                            .a("PressRecording", "$action -> ${event.x}:${event.y} is in:$isInRect[$touchRect]")
                    }
                }

                if (event != null) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                            // lastClickTime is updated before the check, so repeated taps keep
                            // extending the window: presses at 0, 500 and 1000 ms are all dropped.
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                val now = System.currentTimeMillis()
                                val interval = now - lastClickTime
                                lastClickTime = now
                                // a press within 600 ms of the previous one is dropped
                                if (interval <= 600) {
                                    resetTouchState()
                                    return true
                                }
                                // Recording is armed only with a network connection and while no
                                // drag is in progress.
                                if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext()) && !dragging) {
                                    recording = true
                                    lastPressTime = System.currentTimeMillis()
                                    postLongPressCheck()
                                }
                            }

                            // Leaving the rect, or ending the gesture, disarms the press and
                            // cancels the pending timer; recordActive is not cleared here, so an
                            // up during recording still reaches the block below.
                            if (!isPointInTouchRect(event) || event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                                resetTouchState()
                                recordStateListener?.onCommentRecordEnable(recordActive)
                            }

                            // While the press is armed, a move inside the rect can start
                            // recording once 120 ms have passed, before the timer fires; the timer
                            // is cancelled so beginRecording runs once.
                            if (event.action == MotionEvent.ACTION_MOVE
                                && isPointInTouchRect(event)
                                && !dragging
                                && !recordActive
                                && recording
                                && System.currentTimeMillis() - lastPressTime >= longPressDelay
                            ) {
                                handler.removeCallbacksAndMessages(null)
                                beginRecording()
                            }

                            // Status tracking runs only after beginRecording has tagged the view
                            // and set recordActive.
                            if (lottieView?.tag == recordTag && recordActive) {
                                event?.let { computeTouchStatus(it) }
                                // After a recording gesture ends, the animation is restarted and
                                // the listener is told recording is disabled.
                                if (event.action == MotionEvent.ACTION_UP) {
                                    showLottieView()
                                }
                            }
                        }
                    }
                }

                // Every event is consumed so the rest of the gesture keeps reaching this listener.
                return true
            }

            // Disarms the press; lastPressTime moves to now so an old press time cannot satisfy
            // the 120 ms move check.
            private fun resetTouchState() {
                recording = false
                handler.removeCallbacksAndMessages(null)
                lastPressTime = System.currentTimeMillis()
            }
        })
    }

    private fun beginRecording() {
        (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
        recordStateListener?.onCommentRecordEnable(true)
        recordActive = true
        // Clearing the armed flag stops both the timer and the move path from starting recording a
        // second time.
        recording = false
        lottieView?.tag = recordTag
        // The Lottie view is hidden only when the listener returns true.
        commentTouchListener?.let { if (it.onLongClickToRecordComment()) hideLottieView() }
    }

    // Posts a single check for 120 ms later; if the press is still armed and no drag started,
    // recording begins and an inside-down status is reported.
    private fun postLongPressCheck() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (!dragging && !recordActive && recording) {
                    beginRecording()
                    touchStatusListener?.onTouchStatus(OnTouchStatusListener.ACTION_INSIDE_DOWN)
                }
            }
        }, longPressDelay)
    }

    override fun onDetachedFromWindow() {
        // Drops the pending long-press check so it cannot run after the view leaves the window.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private fun hideLottieView() {
        lottieView?.visibility = GONE
        lottieView?.cancelAnimation()
    }

    // Resets the animation to its start and plays it, then reports recording as disabled.
    private fun showLottieView() {
        lottieView?.apply {
            visibility = VISIBLE
            progress = 0f
            playAnimation()
        }
        recordStateListener?.onCommentRecordEnable(false)
    }

    // Measures the rect only when none is held, so the bounds from the first event are reused
    // until computeTouchStatus clears them.
    private fun ensureTouchRect(event: MotionEvent?) {
        if (touchRect == null) {
            touchRect = Rect()
            lottieView?.getLocalVisibleRect(touchRect)
        }
    }

    // Returns false when there is no event or no rect yet.
    private fun isPointInTouchRect(event: MotionEvent?): Boolean {
        return if (event != null && touchRect != null) {
            touchRect?.contains(event.x.toInt(), event.y.toInt()) ?: false
        } else false
    }

    // Picks an inside or outside status for the event and reports it; for example a move outside
    // the rect at y = -10 gives ACTION_OUTSIDE_MOVE, while one at y = 50 gives ACTION_INSIDE_MOVE.
    private fun computeTouchStatus(event: MotionEvent) {
        downY = event.y
        val insideStatus: Int? = when (event.action) {
            MotionEvent.ACTION_DOWN -> OnTouchStatusListener.ACTION_INSIDE_DOWN
            MotionEvent.ACTION_MOVE -> OnTouchStatusListener.ACTION_INSIDE_MOVE
            MotionEvent.ACTION_UP -> OnTouchStatusListener.ACTION_INSIDE_UP
            else -> null
        }
        // outside the rect, points at or below its top edge still count as inside
        val outsideStatus = when (event.action) {
            MotionEvent.ACTION_DOWN -> OnTouchStatusListener.ACTION_OUTSIDE_DOWN
            MotionEvent.ACTION_MOVE -> if (event.y >= 0) OnTouchStatusListener.ACTION_INSIDE_MOVE else OnTouchStatusListener.ACTION_OUTSIDE_MOVE
            MotionEvent.ACTION_UP -> if (event.y >= 0) OnTouchStatusListener.ACTION_INSIDE_UP else OnTouchStatusListener.ACTION_OUTSIDE_UP
            MotionEvent.ACTION_CANCEL -> if (event.y - downY > 300) OnTouchStatusListener.ACTION_INSIDE_UP else OnTouchStatusListener.ACTION_OUTSIDE_CANCEL
            else -> null
        }

        when {
            // Inside the rect, actions with no mapping, such as cancel, fall back to
            // ACTION_INSIDE_CANCEL; outside, unmapped actions give ACTION_OUTSIDE_CANCEL.
            touchRect?.contains(
                event.x.toInt(), event.y.toInt()
            ) ?: false -> touchStatus = insideStatus ?: OnTouchStatusListener.ACTION_INSIDE_CANCEL
            else -> touchStatus = outsideStatus ?: OnTouchStatusListener.ACTION_OUTSIDE_CANCEL
        }
        touchStatusListener?.onTouchStatus(touchStatus)
        // Ending the gesture clears the rect, the tag and both flags, so the next press starts
        // from a clean state.
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            touchRect = null
            lottieView?.tag = null
            recordActive = false
            recording = false
        }
    }

    // While dragging, presses are not armed and the timer and move paths do not start recording.
    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    // Clearing the selection makes the touch listener ignore events and lets updateEnabledState
    // apply again.
    fun resetRecordState() {
        lottieView?.apply {
            cancelAnimation()
            progress = 0f
            animate().setDuration(280).alpha(0.3f).start()
        }
        lottieView?.isSelected = false
        isEnabled = false
    }

    fun updateEnabledState(enabled: Boolean, active: Boolean) {
        // Once selected, later calls do nothing until resetRecordState clears the selection.
        if (lottieView?.isSelected == true) {
            return
        }
        isEnabled = enabled
        val selected = enabled && active
        lottieView?.isSelected = selected
        // The alpha is set to the opposite end first so the 280 ms animation fades it: selected
        // goes from 0.3 to 1, unselected from 1 to 0.3.
        lottieView?.alpha = if (selected) 0.3f else 1f
        if (selected) {
            lottieView?.apply {
                playAnimation()
                animate().setDuration(280).alpha(1f).start()
            }
        } else {
            lottieView?.apply {
                cancelAnimation()
                progress = 0f
                animate().setDuration(280).alpha(0.3f).start()
            }
        }
    }

    // Lets callers restore the hidden Lottie view and report recording as disabled.
    fun showRecordingHint() {
        showLottieView()
    }

    fun setOnTouchStatusListener(listener: OnTouchStatusListener) {
        touchStatusListener = listener
    }

    fun setOnCommentTouchListener(listener: OnCommentTouchListener) {
        commentTouchListener = listener
    }

    fun setOnRecordChangedStateListener(listener: OnRecordChangedStateListener?) {
        recordStateListener = listener
    }

    // Asked when recording begins; returning true hides the Lottie view for the rest of the
    // recording.
    interface OnCommentTouchListener {
        fun onLongClickToRecordComment(): Boolean
    }

    // Receives true when recording begins and false when the animation is shown again; leaving the
    // rect, up or cancel report the current recordActive value.
    interface OnRecordChangedStateListener {
        fun onCommentRecordEnable(enable: Boolean)
    }
}
