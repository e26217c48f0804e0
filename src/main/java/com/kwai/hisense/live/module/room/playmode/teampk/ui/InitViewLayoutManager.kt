/*
 * A grid layout manager with six columns that cannot scroll in either direction, so the items stay
 * in a fixed grid.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.content.Context

import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager

class InitViewLayoutManager(context: Context) : SafeGridLayoutManager(context, SPAN) {
    companion object { private const val SPAN = 6 }
    override fun canScrollVertically(): Boolean = false
    override fun canScrollHorizontally(): Boolean = false
}
