/*
 * Returns constant durations whatever the distance: 250 ms for each scrolling pass and 300 ms for
 * the final deceleration.
 */
package com.zalmevik.features.social.torrenor.module.chat.ui

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateTimeForDeceleration(displayHeight: Int): Int {
        return 300
    }

    override fun calculateTimeForScrolling(displayHeight: Int): Int {
        return 250
    }
}
