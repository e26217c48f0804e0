/*
 * CoordinatorLayout behavior that fades its child out while the user drags a nested scroll and
 * fades it back in when the scroll stops. onStartNestedScroll accepts every nested scroll and
 * records its type. onNestedPreScroll starts a 280 ms fade to transparent, and onStopNestedScroll
 * restores full opacity. The canAnimate flag keeps the fade-out from restarting on each pre-scroll
 * event until it ends or a stop resets it.
 */
package com.kwai.sun.hisense.ui.mine.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class ListenerScrollBehavior :
    CoordinatorLayout.Behavior<View> {

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Holds the type passed to the last onStartNestedScroll, compared against the stop type in
     * onStopNestedScroll.
     */
    private var nestedScrollAxes = 0

    private var canAnimate = true

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean {
        nestedScrollAxes = type
        return true
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        // For a RecyclerView the fade only starts while the list can still scroll down, so at the
        // bottom the child stays visible; other targets always count as scrollable.
        val canScrollVertically = if (target is RecyclerView) {
            target.canScrollVertically(1)
        } else {
            true
        }
        if (type == ViewCompat.TYPE_TOUCH &&
            canScrollVertically &&
            canAnimate) {
            canAnimate = false
            child.animate().cancel()
            child.animate().alpha(0f)
                .setDuration(280)
                .withEndAction {
                    restoreAnimateFlag()
                }.start()
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int,
    ) {
        // A non-touch stop always restores the child; a touch stop restores it only when it
        // matches the recorded start type.
        if (type == ViewCompat.TYPE_NON_TOUCH || nestedScrollAxes == type) {
            canAnimate = true
            child.animate().cancel()
            child.animate().alpha(1f)
                .setDuration(280)
                .start()
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
    }

    private fun restoreAnimateFlag() {
        canAnimate = true
    }
}
