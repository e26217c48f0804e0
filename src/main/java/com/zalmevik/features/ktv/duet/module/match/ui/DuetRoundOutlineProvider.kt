/*
 * Gives a view a rounded-rectangle outline over its full current bounds with a 16 dp corner
 * radius; DuetMatchActivity uses it to clip the filter sheet's panel.
 */
package com.zalmevik.features.ktv.duet.module.match.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class DuetRoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.applyVoidTwoRefs(view, outline, this, DuetRoundOutlineProvider::class.java, "1")) {
            return
        }
        outline.setRoundRect(
            0, 0, view.width, view.height,
            ScreenUtils.dpToPx(16f).toFloat()
        )
    }
}
