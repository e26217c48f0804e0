/*
 * Gives an AppBarLayout an InterceptFlingBehavior and keeps that behavior's touch-intercept
 * callback matching onInterceptTouch, applying it when a behavior is built and on each later
 * change.
 */
package com.zalmevik.feed.main.trending.ui

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.kwai.sun.hisense.ui.view.behavior.InterceptFlingBehavior
import delegate.observableDelegate

/**
 * @Description 适配传递触摸事件功能的AppbarLayout
 */
class SafeAppbarLayout : AppBarLayout {

    // Pushes every new value on to the behavior that is currently attached
    var onInterceptTouch: (() -> Boolean)? by observableDelegate<(() -> Boolean)?>(null) {
        behavior?.setOnInterceptTouch(onInterceptTouch)
    }

    /**
     * Latest behavior built by getBehavior; null before the first call, so assignments made
     * earlier are only stored until then.
     */
    private var behavior: InterceptFlingBehavior? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        // Each call builds a new behavior and replaces the stored one, so only the latest receives
        // later callback changes.
        val behavior = InterceptFlingBehavior(this)
        this.behavior = behavior
        behavior.setOnInterceptTouch(onInterceptTouch)
        return behavior
    }

}
