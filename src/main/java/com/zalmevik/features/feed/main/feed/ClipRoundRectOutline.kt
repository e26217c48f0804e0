/*
 * Outlines a view as a rounded rectangle over its whole bounds with a 4dp corner radius, used with
 * clipToOutline to round a view's corners.
 */
package com.zalmevik.features.feed.main.feed

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import display.ScreenUtils

class ClipRoundRectOutline : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(4f).toFloat())
    }
}
