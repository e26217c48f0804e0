/*
 * Gives any view an outline that is a rounded rectangle over its full current width and height.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.bomb.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class RoundRectOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.applyVoidTwoRefs(view, outline, this, RoundRectOutlineProvider::class.java, "1")) {
            return
        }
        // A radius of 16dp is converted to pixels, so the corners keep the same physical size on
        // every screen density.
        outline.setRoundRect(0, 0, view.width, view.height, ScreenUtils.dpToPx(16f).toFloat())
    }
}
