/*
 * Gives each RecyclerView item a right and a bottom offset of spacing pixels, 4dp by default, so
 * neighbouring items are separated both horizontally and vertically.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.music_effect.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.robust.PatchProxy
import display.ScreenUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The value is in pixels, so set a converted value to change the gap.
     */
    var spacing: Int = ScreenUtils.dpToPx(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, SpacingItemDecoration::class.java, "1")) return

        outRect.right = spacing
        outRect.bottom = spacing
    }
}
