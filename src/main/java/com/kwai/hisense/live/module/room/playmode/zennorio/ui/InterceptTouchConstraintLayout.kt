/*
 * A ConstraintLayout that takes over vertical drags once they pass the touch slop, then reports
 * the translationY the view would have after each move and on release, through two callbacks. It
 * never sets translationY itself, so the listeners must apply it. onInterceptTouchEvent records
 * the down position and sets lastY, which onTouchEvent then updates on each move.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class InterceptTouchConstraintLayout : ConstraintLayout {
    private var downY: Float = 0f
    private var lastY: Float = 0f
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Filled on the first handled move and then kept for all later gestures.
     */
    private var parentVisibleRect: Rect? = null
    var targetTranslationListener: ((translateY: Float) -> Unit)? = null
    var finalTranslationListener: ((finalTranslationY: Float) -> Unit)? = null


    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action.and(0xff)) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                lastY = event.rawY
                // Raw screen Y is used so the view's own movement doesn't skew it. With slop 8 px,
                // down at 500 and a move to 509, the gesture is stolen.
                if (abs(event.rawY - downY) > touchSlop) {
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action.and(0xff)) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                if (parentVisibleRect == null) {
                    val rect = Rect()
                    parentVisibleRect = rect
                    (parent as? View)?.getGlobalVisibleRect(rect)
                }
                // Ignore moves that leave the parent's visible area
                if (parentVisibleRect?.contains(event.rawX.toInt(), event.rawY.toInt()) == false) {
                    // The event is consumed but lastY is left as is, so re-entering the area
                    // reports the whole jump as one delta.
                    return true
                }
                val dy = event.rawY - lastY
                // With translationY 20, lastY 300 and rawY 310, the listener receives 30.
                val finalTranslationY = translationY + dy
                targetTranslationListener?.invoke(finalTranslationY)
                lastY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val dy = event.rawY - lastY
                val finalTranslationY = translationY + dy
                finalTranslationListener?.invoke(finalTranslationY)
            }
        }
        // Returning true keeps the rest of the gesture coming here.
        return true
    }
}
