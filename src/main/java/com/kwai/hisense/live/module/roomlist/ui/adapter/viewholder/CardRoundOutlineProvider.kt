/*
 * Gives a view a rounded-rectangle outline covering its full bounds, with 16 dp corners.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class CardRoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // If PatchProxy reports that it handled the call, the outline is left untouched.
        if (PatchProxy.applyVoidTwoRefs(view, outline, this, CardRoundOutlineProvider::class.java, "1")) {
            return
        }
        outline.setRoundRect(
            0, 0, view.width,
            view.height, ScreenUtils.dpToPx(16f).toFloat()
        )
    }
}
