/*
 * Gives a view an oval outline that fills its whole current bounds.
 */
package com.kwai.sun.hisense.ui.editor_mv

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.kwai.robust.PatchProxy

class OvalOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        if (PatchProxy.applyVoidTwoRefs(view, outline, this,
                OvalOutlineProvider::class.java, "1")) {
            return
        }
        // The oval is built from the view's size at each request, so a 100x60 view gets an ellipse
        // 100 wide and 60 tall.
        outline.setOval(0, 0, view.width, view.height)
    }
}
