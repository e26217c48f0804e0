/*
 * A grid layout manager that takes its span count from the caller and turns off vertical
 * scrolling, leaving horizontal scrolling to the superclass.
 */
package com.kwai.hisense.live.module.room.playmode.teampk.ui

import android.content.Context

import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeGridLayoutManager

class UpdateUiLayoutManager2(spanCount: Int, context: Context) : SafeGridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
