/*
 * Gives a view a rounded-rectangle outline covering its full width and height, with a 4dp corner
 * radius.
 */
package com.kwai.sun.hisense.ui.imp.adapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.kwai.robust.PatchProxy
import uiutil.DensityUtils

class RoundOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // When applyVoidTwoRefs returns true, the method returns without setting any outline.
        if (PatchProxy.applyVoidTwoRefs(view, outline, this, RoundOutlineProvider::class.java, "1")) {
            return;
        }
        outline.setRoundRect(0, 0, view.width, view.height, DensityUtils.dpToPx(view.context, 4F).toFloat())
    }
}
