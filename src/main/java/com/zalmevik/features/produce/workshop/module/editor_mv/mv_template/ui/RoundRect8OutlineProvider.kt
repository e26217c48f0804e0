/*
 * Supplies a rounded-rectangle outline that covers the whole view, with an 8 dp corner radius
 * converted to pixels through ScreenUtils.dpToPx.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.mv_template.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import display.ScreenUtils

class RoundRect8OutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(8F).toFloat())
    }
}
