/*
 * Gives a view an outline covering its current full width and height with a 16 dp corner radius,
 * read again whenever the outline is requested.
 */
package com.zalmevik.features.feed.main.feed.picfeed.top_panel.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import display.ScreenUtils

/**
 * 圆角裁剪
 */
internal class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(16f).toFloat())
    }
}
