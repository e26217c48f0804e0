/*
 * Lays out a stack of match cards, each centered horizontally at the top padding, with the front
 * card at full size and the cards behind it shrunk and pushed down. Each layout pass scraps the
 * attached views and rebuilds the stack from the adapter's first positions. Back cards are added
 * first, so the card at position 0 is drawn on top.
 */
package com.zalmevik.features.ktv.duet.module.match.ui.slide

import android.view.View
import androidx.recyclerview.widget.KwaiItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import duet.matchcard.SlideConstants

class DuetMatchCardSlideLayoutManager(
    val recyclerView: RecyclerView?,
    val itemTouchHelper: KwaiItemTouchHelper?
) : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(0, 0)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Returning every child to the scrap lets the loops below reuse those views through
        // getViewForPosition instead of piling up duplicates on each pass.
        detachAndScrapAttachedViews(recycler)

        val layoutCount: Int = minOf(6, itemCount)

        // True only for three or more items, and the cap of six never changes which branch runs.
        // With two items the else branch lays out positions 1 and 0, and with none it adds
        // nothing.
        if (layoutCount > 2) {
            // Only the first three cards are laid out
            for (position in 2 downTo 0) {
                val view: View = recycler.getViewForPosition(position)
                addView(view)

                measureChildWithMargins(view, 0, 0)

                var widthSpace = width - getDecoratedMeasuredWidth(view)

                layoutDecoratedWithMargins(
                    view, widthSpace / 2,
                    paddingTop,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    paddingTop + getDecoratedMeasuredHeight(view)
                )

                // Position 2 gets scale 0.9 and one translationOffset, the same as position 1, so
                // the two cards overlap exactly.
                if (position == 2) {
                    // The third card takes the same scale and offset as the second one
                    view.scaleX = 1 - 0.1f * (position - 1)
                    view.scaleY = 1 - 0.1f * (position - 1)
                    view.translationY = SlideConstants.translationOffset * (position - 1)
                } else if (position > 0) {
                    view.scaleX = 1 - 0.1f * position
                    view.scaleY = 1 - 0.1f * position
                    view.translationY = SlideConstants.translationOffset * position
                } else {
                    view.scaleX = 1f
                    view.scaleY = 1f
                    view.translationY = 0f
                }

                // With the pivot at bottom center, scaling keeps the bottom edge fixed while
                // translationY shifts the whole card down.
                view.pivotX = view.measuredWidth / 2f
                view.pivotY = view.measuredHeight.toFloat()
            }
        } else {
            for (position in layoutCount - 1 downTo 0) {
                val view: View = recycler.getViewForPosition(position)
                addView(view)

                measureChildWithMargins(view, 0, 0)

                var widthSpace = width - getDecoratedMeasuredWidth(view)

                layoutDecoratedWithMargins(
                    view, widthSpace / 2,
                    paddingTop,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    paddingTop + getDecoratedMeasuredHeight(view)
                )

                if (position > 0) {
                    view.scaleX = 1 - 0.1f * position
                    view.scaleY = 1 - 0.1f * position
                    view.translationY = SlideConstants.translationOffset * position
                } else {
                    view.scaleX = 1f
                    view.scaleY = 1f
                    view.translationY = 0f
                }

                view.pivotX = view.measuredWidth / 2f
                view.pivotY = view.measuredHeight.toFloat()
            }
        }
    }

}
