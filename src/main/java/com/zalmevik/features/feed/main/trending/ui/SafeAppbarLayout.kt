/*
 * AppBarLayout that supplies InterceptFlingBehavior as its default behavior. It forwards its
 * onInterceptTouch callback to that behavior, both when the behavior is created and on later
 * assignment.
 */
package com.zalmevik.features.feed.main.trending.ui

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import app.ui.util.observableNotify

class SafeAppbarLayout : AppBarLayout {
    /**
     * Null until getBehavior runs; a callback assigned before then is copied in at creation.
     */
    private var behavior: InterceptFlingBehavior? = null

    // Pushes every new callback into the behavior that is currently attached.
    var onInterceptTouch: (() -> Boolean)? by observableNotify(null) {
        this.behavior?.apply {
            this.onInterceptTouch = this@SafeAppbarLayout.onInterceptTouch
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each call builds a new behavior and replaces the stored one, so later callback changes reach
     * only the most recent instance.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return InterceptFlingBehavior(this).also {
            behavior = it
            it.onInterceptTouch = onInterceptTouch
        }
    }
}
