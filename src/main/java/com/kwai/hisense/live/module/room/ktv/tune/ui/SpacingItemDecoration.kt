/*
 * Adds a fixed right gap of 10 dp, converted to pixels once when constructed, after every item in
 * the preset list, including the last one.
 */
package com.kwai.hisense.live.module.room.ktv.tune.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import display.ScreenUtils

/**
 * 预设效果栏间距
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    var itemSpacing = ScreenUtils.dpToPx(10.0f)
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        outRect.right = itemSpacing
    }
}
