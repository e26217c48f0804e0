/*
 * Gives AppBarLayout an InterceptFlingBehavior whose intercept condition follows the
 * onInterceptTouch property: getBehavior passes the current value at creation and later
 * assignments are pushed to the stored behavior.
 */
package com.zalmevik.features.social.chirper.module.detail.ui

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import app.ui.util.observableNotify

class SafeAppbarLayout : AppBarLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private var flingBehavior: InterceptFlingBehavior? = null

    /**
     * Each call creates and stores a fresh behavior, so later condition changes reach only the
     * newest one.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        val interceptBehavior = InterceptFlingBehavior(this)
        flingBehavior = interceptBehavior
        interceptBehavior.setInterceptCondition(onInterceptTouch)
        return interceptBehavior
    }

    // Passes a changed condition on to the behavior already created
    var onInterceptTouch: (() -> Boolean)? by observableNotify<(() -> Boolean)?>(null) {
        flingBehavior?.setInterceptCondition(onInterceptTouch)
    }
}
