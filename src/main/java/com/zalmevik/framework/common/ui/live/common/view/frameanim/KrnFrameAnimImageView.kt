/*
 * Hosts a FrameAnimImageView inside a FrameLayout, so a url can be played or stopped through two
 * calls.
 */
package com.zalmevik.framework.common.ui.live.common.view.frameanim

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

class KrnFrameAnimImageView(context: Context) : FrameLayout(context) {

    private val frameView = FrameAnimImageView(context)

    init {
        frameView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(frameView)
    }

    fun playUrl(url: String) {
        // Resetting first makes startAnim restart even for the url already playing, instead of
        // returning early.
        frameView.reset()
        frameView.startAnim(url)
    }

    fun stop() {
        frameView.reset()
    }

    /**
     * Touches are never passed to the child and never consumed here.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
