/*
 * Adds a right offset of spacing pixels to each RecyclerView item, 4dp by default, and leaves the
 * other sides of the offset at zero.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class RightSpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The value is in pixels, not dp, so assign a converted value when overriding it.
     */
    var spacing: Int = ScreenUtils.dpToPx(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, RightSpacingItemDecoration::class.java, "1")) return

        outRect.right = spacing
    }
}
