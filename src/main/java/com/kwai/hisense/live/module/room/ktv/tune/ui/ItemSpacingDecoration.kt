/*
 * Item decoration that puts a fixed gap to the right of each RecyclerView item, 10 dp in pixels by
 * default.
 */
package com.kwai.hisense.live.module.room.ktv.tune.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.kwai.robust.PatchProxy

import app.util8.DimenUtils

public class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    public var spacing: Int = 0

    public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If PatchProxy reports that it handled the call, outRect is left as is.
        if (PatchProxy.applyVoidFourRefs(outRect, view, parent, state, this, ItemSpacingDecoration::class.java, "1")) {
            return
        }
        // Only the right edge is set, so the last item gets the gap too.
        outRect.right = spacing
    }

    init {
        spacing = DimenUtils.dpToPx(10f)
    }
}
