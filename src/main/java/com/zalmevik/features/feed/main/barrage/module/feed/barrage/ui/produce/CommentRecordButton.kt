/*
 * A hold-to-record button: a FrameLayout that inflates a Lottie view, shows a static icon or an
 * animation depending on device level, and handles touches on that view. A down event on a
 * selected, enabled view marks a press as pending. Recording then starts either when the 120 ms
 * handler timeout fires or when a move inside the hit rect arrives after that delay.
 * startRecording tags the view and stops the parent from intercepting touches. While recording,
 * each touch is turned into a numeric status for OnTouchStatusListener, and an up or cancel clears
 * the recording state and the cached hit rect. The touch listener and the timeout share the
 * handler, pressPending, lastPressTime and recording, so every cancel path removes all of the
 * handler's callbacks.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.produce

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
import app.barrage.BarrageRecordGuide
import app.logging2.Logger2
import com.kwai.barrage.module.feed.barrage.ui.operation.OnTouchStatusListener
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.ui.ui.view.DegradeLottieAnimationView
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.util6.AppContextHolder
import xy.NetworkUtil

class CommentRecordButton : FrameLayout {
    /**
     * Lottie child found after inflation; every use is null-safe, so calls made before setupView
     * do nothing.
     */
    private var recordView: DegradeLottieAnimationView? = null

    /**
     * When true, selection changes fade the view between alpha 0.3 and 1 instead of only playing
     * the animation.
     */
    private var useAlphaFeedback = false

    /**
     * Y of the last in-rect event seen while recording; a cancel outside the rect is measured
     * against it.
     */
    private var downY = 0f

    /**
     * Built lazily on the first touch and cleared when a recorded gesture ends, so each recording
     * uses the view's visible area at its start.
     */
    private var hitRect: Rect? = null

    /**
     * recording runs from startRecording to the next up or cancel; pressPending runs from a down
     * until recording starts or the press is cancelled; lastPressTime is the time of the last down
     * or cancel.
     */
    private var recording = false
    private var pressPending = false
    private var lastPressTime: Long = 0

    private var dubbingMode = false

    private var touchStatusListener: OnTouchStatusListener? = null

    private var recordChangedStateListener: OnRecordChangedStateListener? = null

    private var commentTouchListener: OnCommentTouchListener? = null

    /**
     * Put on recordView while recording; status reporting needs both this tag and the recording
     * flag.
     */
    private val commentTag = "onVoiceCommentClick"
    private var lastLogTime: Long = 0
    private var dragging = false
    private var touchStatus = 0
    /**
     * Serves both as the long-press timeout and as the minimum hold before a move may start
     * recording.
     */
    private val pressDelayMs = 120L
    /**
     * Only the long-press timer is posted here, so clearing all callbacks cancels just that timer.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * When false, a down inside the rect shows a toast instead of recording.
     */
    private var touchEnabled = true
    /**
     * Empty means the default animation is used; otherwise it holds an animation folder name.
     */
    private var friendsMode = ""
    private var buttonSize = 0
    /**
     * Time of the previous down, used to detect rapid repeated presses.
     */
    private var lastClickTime: Long = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommentRecordButton, defStyleAttr, 0
        )
        // Read before setupView because the low-end branch pads the icon by 8% of it; for example,
        // 100 px gives 8 px on each side.
        buttonSize = a.getDimensionPixelOffset(R.styleable.CommentRecordButton_size, 0)
        a.recycle()
        setupView(context)
        setupTouchListener()
    }

    private fun onLongPressTimeout() {
        // Runs on the main looper pressDelayMs after a down. It starts recording only if the press
        // is still pending and neither dragging nor recording has begun, then reports status 0.
        if (dragging || recording) return
        if (!pressPending) return
        startRecording()
        touchStatusListener?.onTouchStatus(0)
    }

    fun setupView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.whale_view_comment_record_button, this)
        recordView = findViewById(R.id.whale_voice_comment_lottie)
        if (DeviceLevelManager.INSTANCE.isLowEndDevice()) {
            recordView?.setImageResource(
                if (BarrageRecordGuide.isSingDanmuImproveEnabled())
                    R.drawable.feed_icon_barrage_sing_record
                else R.drawable.icon_barrage_press_sing_record
            )
            recordView?.setPadding(
                (buttonSize * 0.08f).toInt(), (buttonSize * 0.08f).toInt(),
                (buttonSize * 0.08f).toInt(), (buttonSize * 0.08f).toInt()
            )
        } else {
            setRecordAnimation(getDefaultRecordAnimation())
        }
        recordView?.setUseOptimizeDraw(true)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        recordView?.setOnTouchListener(object : View.OnTouchListener {
            // Resetting lastPressTime here makes the move path's 120 ms check count from the
            // cancellation.
            private fun cancelPendingPress() {
                pressPending = false
                handler.removeCallbacksAndMessages(null)
                lastPressTime = System.currentTimeMillis()
            }

            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // The rect is built on the first event even when the view is not selected, because
                // the else branch uses it for the toast check.
                initHitRect(event)
                if (v.isSelected && touchEnabled) {
                    if (event != null) {
                        // Action codes are mapped to labels for the log only.
                        val action = if (event.action == 0) "down"
                        else if (event.action == 1) "up"
                        else if (event.action == 2) "move"
                        else if (event.action == 3) "cancel"
                        else event.action.toString() + ""
                        val isInRect = hitRect?.contains(event.x.toInt(), event.y.toInt()) == true
                        // Move events are logged at most once per second
                        if (System.currentTimeMillis() - lastLogTime > 1000 || action != "move") {
                            lastLogTime = System.currentTimeMillis()
                            Logger2.ImLogger.log(
                                "PressRecording",
                                "$action -> ${event.x}:${event.y} is in:$isInRect[" + (hitRect
                                    ?: "null").toString() + "]"
                            )
                        }
                    }
                    // Other actions skip all handling and reach the final return true.
                    if (event?.action == 0 ||
                        event?.action == 2 ||
                        event?.action == 1 ||
                        event?.action == 3) {
                        if (event?.action == 0) {
                            val now = System.currentTimeMillis()
                            val delta = now - lastClickTime
                            // The time is updated before the check, so each rapid down is compared
                            // with the one just before it; downs at 0, 500 and 900 ms report
                            // status 7 for the second and third.
                            lastClickTime = now
                            // A second press within 600 ms is reported as status 7 instead of recording
                            if (delta <= 600) {
                                cancelPendingPress()
                                touchStatusListener?.onTouchStatus(7)
                                return true
                            }
                            // Without network, or while dragging, no long-press timer is posted.
                            if (NetworkUtil.isNetworkAvailable(AppContextHolder.getContext()) && !dragging) {
                                pressPending = true
                                lastPressTime = System.currentTimeMillis()
                                scheduleLongPress()
                            }
                        }

                        // A down outside the rect also lands here and cancels the press just
                        // scheduled; the listener receives the current recording flag.
                        if ((event?.action == 3) || event?.action == 1 || !isInsideHitRect(event)) {
                            cancelPendingPress()
                            recordChangedStateListener?.onCommentRecordEnable(recording)
                        }

                        if (event != null) {
                            // A move can start recording before the timer fires. With a down at 0
                            // ms and a move inside the rect at 130 ms, the pending timer is
                            // removed and recording starts at once.
                            if (event.action == 2) {
                                if (isInsideHitRect(event)) {
                                    if (!dragging) {
                                        if (!recording) {
                                            if (System.currentTimeMillis() - lastPressTime >= pressDelayMs) {
                                                handler.removeCallbacksAndMessages(null)
                                                startRecording()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // True only after startRecording has tagged the view and until
                        // updateTouchStatus clears the tag.
                        if (recordView?.tag == commentTag && recording) {
                            event?.let { e ->
                                updateTouchStatus(e)
                            }
                            // Runs after updateTouchStatus has already reset the state, restoring
                            // the idle visuals.
                            if (event?.action == 1) {
                                showIdleState()
                            }
                        }
                        // Returning false outside the rect lets others handle the event; while
                        // recording, every event is consumed.
                        return isInsideHitRect(event) || recording
                    }
                } else {
                    var inside = false
                    if (event != null) {
                        inside = hitRect?.contains(event.x.toInt(), event.y.toInt()) == true
                    }
                    // The toast text depends on whether the network is available.
                    if (!touchEnabled && event?.action == 0 && inside) {
                        ToastUtil.showToast(
                            if (NetworkUtil.isNetworkAvailable(null))
                                "请先播放当前作品，再唱弹幕哦"
                            else
                                "暂时无法发送弹幕哦"
                        )
                    }
                }
                return true
            }
        })
    }

    fun initHitRect(event: MotionEvent?) {
        // The event is not used. The rect is in recordView's own coordinates, which match the
        // event because the listener sits on that view. A rect 160 dp tall exceeds 120 dp, so it
        // is inset by 20 dp per side to 120 dp.
        if (hitRect == null) {
            val rect = Rect()
            hitRect = rect
            recordView?.getLocalVisibleRect(rect)
            // Large buttons get a smaller touch area
            if ((hitRect?.height()
                    ?: 0) > ScreenUtils.dpToPx(120f)
            ) {
                hitRect?.inset(ScreenUtils.dpToPx(20f), ScreenUtils.dpToPx(20f))
            }
        }
    }

    fun isInsideHitRect(event: MotionEvent?): Boolean {
        return event != null && (hitRect?.contains(event.x.toInt(), event.y.toInt()) == true)
    }

    fun restoreIdleState() {
        showIdleState()
    }

    fun setSelectedState(enabled: Boolean, selected: Boolean) {
        // Once selected, later calls are ignored until resetSelection clears the selection.
        if (recordView?.isSelected == true) return
        touchEnabled = enabled
        val selectedFinal = enabled && selected
        recordView?.isSelected = selectedFinal
        if (useAlphaFeedback) {
            recordView?.alpha = if (selectedFinal) 0.3f else 1f
            // Selecting starts the view at alpha 0.3 and fades it to 1 over 280 ms; deselecting
            // resets it to the first frame and fades it back to 0.3.
            if (selectedFinal) {
                recordView?.playAnimation()
                recordView?.animate()
                    ?.alpha(1f)
                    ?.setDuration(280)
                    ?.start()
            } else {
                recordView?.cancelAnimation()
                recordView?.setProgress(0f)
                recordView?.animate()
                    ?.alpha(0.3f)
                    ?.setDuration(280)
                    ?.start()
            }
        } else {
            // Without alpha feedback, the animation plays whether or not the view is selected.
            recordView?.playAnimation()
        }
    }

    fun hideRecordView() {
        recordView?.visibility = GONE
        recordView?.cancelAnimation()
    }

    fun startRecording() {
        // Keeps a parent that scrolls from taking over the gesture once recording starts.
        if (parent is ViewGroup) {
            (parent as? ViewGroup)?.requestDisallowInterceptTouchEvent(true)
        }
        recordChangedStateListener?.onCommentRecordEnable(true)
        recording = true
        pressPending = false
        recordView?.tag = commentTag
        // A true result from the listener hides the button; showIdleState makes it visible again.
        if (commentTouchListener?.onLongClickToRecordComment() == true) {
            hideRecordView()
        }
    }

    fun scheduleLongPress() {
        // Each down posts one timer; every cancel path removes it.
        handler.postDelayed({ onLongPressTimeout() }, pressDelayMs)
    }

    // Maps the touch to a status: 0-3 inside the hit rect, 4-7 outside it
    fun updateTouchStatus(event: MotionEvent) {
        if (hitRect?.contains(event.x.toInt(), event.y.toInt()) == true) {
            downY = event.y
            touchStatus = if (event.action == 0) {
                0
            } else if (event.action == 2) {
                1
            } else if (event.action == 1) {
                2
            } else {
                3
            }
        } else {
            touchStatus = if (event.action == 0) {
                4
            } else if (event.action == 1) {
                // An up above the view (negative y) reports 6; an up elsewhere outside the rect
                // reports 2.
                if (event.y < 0) 6 else 2
            } else if (event.action == 2) {
                if (event.y >= 0) 1 else 5
            } else if (event.action == 3) {
                // A cancel outside the rect reports 2 only when the finger is more than 300 px
                // below downY; for example, downY 50 and y 400 gives 2.
                if (event.y - downY > 300) 2 else 7
            } else {
                7
            }
        }
        touchStatusListener?.onTouchStatus(touchStatus)
        if (event.action == 1 || event.action == 3) {
            // Clearing the rect makes the next touch compute it again from the current visible
            // area.
            hitRect = null
            recordView?.tag = null
            recording = false
            pressPending = false
        }
    }

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    fun setDubbingMode(mode: Boolean) {
        // Passing the current mode does nothing; dubbing mode takes priority over friends mode.
        if (mode == dubbingMode) return
        dubbingMode = mode
        setRecordAnimation(if (mode) PEIYIN_ANIM_NAME else getDefaultRecordAnimation())
    }

    fun setFriendsMode(senFriendsMode: String) {
        // Empty values are ignored, so friends mode cannot be cleared back to the default here.
        if (!TextUtils.isEmpty(senFriendsMode) && senFriendsMode != this.friendsMode) {
            this.friendsMode = senFriendsMode
            if (!dubbingMode) setRecordAnimation(senFriendsMode)
        }
    }

    fun getDefaultRecordAnimation(): String {
        // Friends mode takes priority over the sing-improve flag.
        if (!TextUtils.isEmpty(friendsMode)) return friendsMode
        return if (BarrageRecordGuide.isSingDanmuImproveEnabled()) SING_ANIM_NAME else NORMAL_ANIM_NAME
    }

    fun setRecordAnimation(animName: String) {
        // Expects an asset folder anim/<name>/ containing data.json and an images/ subfolder;
        // resetting progress shows the first frame.
        recordView?.setAnimation("anim/$animName/data.json")
        recordView?.setImageAssetsFolder("anim/$animName/images/")
        recordView?.setProgress(0f)
    }

    override fun onDetachedFromWindow() {
        recordView?.cancelAnimation()
        recordView?.setProgress(0f)
        // Removes the pending long-press so it cannot start recording after the view is detached.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun setOnCommentTouchListener(listener: OnCommentTouchListener) {
        commentTouchListener = listener
    }

    fun setOnRecordChangedStateListener(listener: OnRecordChangedStateListener?) {
        recordChangedStateListener = listener
    }

    fun setOnTouchStatusListener(listener: OnTouchStatusListener) {
        touchStatusListener = listener
    }

    /**
     * Clears the selection so setSelectedState works again, and disables touch so a later down
     * shows the toast.
     */
    fun resetSelection() {
        recordView?.let {
            it.cancelAnimation()
            it.setProgress(0f)
            if (useAlphaFeedback) it.alpha = 0.3f
        }
        recordView?.isSelected = false
        touchEnabled = false
    }

    fun showIdleState() {
        // Undoes hideRecordView and tells the listener that recording is off; restoreIdleState
        // delegates here.
        recordView?.visibility = VISIBLE
        recordView?.setProgress(0f)
        recordView?.playAnimation()
        recordChangedStateListener?.onCommentRecordEnable(false)
    }

    /**
     * Told true when recording starts, false when the view returns to idle, and the current flag
     * when a press is cancelled.
     */
    interface OnRecordChangedStateListener {
        fun onCommentRecordEnable(enable: Boolean)
    }

    /**
     * Called when recording starts; returning true hides the button.
     */
    interface OnCommentTouchListener {
        fun onLongClickToRecordComment(): Boolean
    }

    companion object {
        const val SING_ANIM_NAME = "feed_record_barrage_sing"
        const val PEIYIN_ANIM_NAME = "feed_touch_sing_normal_peiyin"

        const val NORMAL_ANIM_NAME = "record_comment_normal"
    }
}
