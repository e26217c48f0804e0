/*
 * Gives a view a rounded-rectangle outline covering its full current width and height, with an 8
 * dp corner radius converted to pixels; if PatchProxy.applyVoidTwoRefs returns true, the outline
 * is left untouched.
 */
package com.zalmevik.features.feed.main.topic

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class CornerOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.applyVoidTwoRefs(
                view,
                outline,
                this,
                CornerOutlineProvider::class.java,
                "1"
            )
        ) {
            return
        }
        outline.setRoundRect(
            0, 0, view.getWidth(), view.getHeight(),
            ScreenUtils.dpToPx(8f).toFloat()
        )
    }
}
