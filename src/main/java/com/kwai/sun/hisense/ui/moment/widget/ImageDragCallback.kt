/*
 * Handles long-press drag reordering of images in a RecyclerView through ItemTouchHelper, with
 * swiping turned off. Each accepted move goes first to MomentEditViewModel and then to the
 * adapter, so the data and the list keep the same order. Item decorations are redrawn on a later
 * pass, after the RecyclerView has processed the move. While an item is held it is scaled up and
 * disabled; clearView restores it and posts a full adapter refresh, and dragReady is set back to
 * true after each move and at drag end.
 */
package com.kwai.sun.hisense.ui.moment.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.logging2.Logger2
import app.moment.at.SquareImageViewHolder
import app.moment.edit.MomentEditViewModel

class ImageDragCallback(val adapter: ScreenSettingImageAdapter, val viewModel: MomentEditViewModel) : ItemTouchHelper.Callback() {
    var dragReady = true

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // SquareImageViewHolder items get no drag or swipe directions, so they cannot be picked
        // up.
        if (viewHolder is SquareImageViewHolder) {
            return makeMovementFlags(0, 0)
        }
        // Swipe flags are zero, so items are never swiped and onSwiped stays empty.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false keeps a dragged image from taking the slot of a SquareImageViewHolder,
        // which therefore keeps its position.
        if (target is SquareImageViewHolder) {
            return false
        }

        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition
        // The view model is updated before the adapter so both hold the same order; for example,
        // dragging from 0 to 2 moves the same image in each.
        viewModel.moveImage(fromPos, toPos)
        adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        //RecyclerView刷新完成后再invalidate decoration
        recyclerView.post { invalidateDecorations(recyclerView) }
        return true
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        dragReady = true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // The drag state enlarges the held item to 110% and disables it until clearView undoes
            // both.
            viewHolder?.itemView?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.start()
            viewHolder?.itemView?.isEnabled = false
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView?.animate()?.scaleX(1f)?.scaleY(1f)?.start()
        viewHolder.itemView.isEnabled = true
        // Posting defers the full refresh until the RecyclerView has finished with the drag; an
        // exception from notifyDataSetChanged is only logged.
        recyclerView.post { notifyAdapterSafely(this) }
        dragReady = true
    }

    private fun invalidateDecorations(recyclerView: RecyclerView) {
        recyclerView.invalidateItemDecorations()
    }

    private fun notifyAdapterSafely(itemDragCallback: ImageDragCallback) {
        try {
            itemDragCallback.adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            Logger2.instance.e("DragItemHelper", "notifyDataSetChanged fail")
        }
    }
}
