/*
 * Puts a fixed 4dp gap only on the right of each item, which separates items laid out in a single
 * row. The pixel size is computed once, when the decoration is created.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.util.DisplayUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    private var spacing: Int = DisplayUtils.dpToPx(4f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = spacing
    }
}
