/*
 * Insets every RecyclerView item by 7.5 dp, converted to pixels, on all four sides.
 */
package com.kwai.sun.hisense.ui.editor_mv.music_effect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.util.ScreenUtils

class EqualizerSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Two neighbours each add 7.5 dp, so inner gaps total 15 dp while outer edges get 7.5 dp.
        val halfPadding = ScreenUtils.dpToPx(7.5f)
        outRect.top = halfPadding
        outRect.bottom = halfPadding
        outRect.left = halfPadding
        outRect.right = halfPadding
    }
}
