/*
 * Describes a view's outline as a rounded rectangle covering its full width and height, with a
 * 16dp corner radius converted to pixels on each call.
 */
package com.zalmevik.features.common.setting.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import display.ScreenUtils

class RoundRectOutline : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(
            0, 0, view.width,
            view.height, ScreenUtils.dpToPx(16f).toFloat()
        )
    }
}
