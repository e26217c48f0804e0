/*
 * Shows a list of relation keepsake models in a RecyclerView, tracks one selected row and forwards
 * row taps to an optional listener. setData replaces the list and clears the selection.
 * setSelectedPosition moves the selection and refreshes only the old and new rows, and
 * getSelectedItem reads it back. Each bind hands the holder the current selectedPosition and, if a
 * listener is set at that moment, adds a click handler that goes through dispatchItemClick. Every
 * method except setOnItemClickListener first asks PatchProxy and skips its own body when
 * PatchProxy reports that it handled the call.
 */
package com.kwai.hisense.live.module.room.playmode.auction.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.playmode.auction.model.UserRelationKeepsakeModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import relationgift.RelationGiftViewHolder

class KtvRelationGiftAdapter : RecyclerView.Adapter<RelationGiftViewHolder>() {

    /**
     * Receives the tapped model and the adapter position the row had when it was bound.
     */
    interface OnItemClickListener {
        fun onClickItem(model: UserRelationKeepsakeModel, position: Int)
    }

    /**
     * Read only in onBindViewHolder, so setting it later affects a row only once that row is bound
     * again.
     */
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Backing list for getItemCount and onBindViewHolder. Code that edits it directly instead of
     * calling setData must notify the adapter itself.
     */
    val items = ArrayList<UserRelationKeepsakeModel>()
    /**
     * -1 means nothing is selected. getSelectedItem treats any value outside 0 until itemCount the
     * same way.
     */
    private var selectedPosition = -1

    companion object {
        /**
         * If the patch hook takes the call, the listener is not invoked at all. Otherwise the
         * listener gets the item and position, and onMethodExit is reported after it returns. The
         * view argument only goes to the hook.
         */
        fun dispatchItemClick(
            onItemClickListener: OnItemClickListener,
            item: UserRelationKeepsakeModel,
            position: Int,
            it: View,
        ) {
            if (PatchProxy.isSupport2(KtvRelationGiftAdapter::class.java, "7")) {
                val apply = PatchProxy.applyFourRefsWithListener(
                    onItemClickListener,
                    item,
                    position,
                    it,
                    null,
                    KtvRelationGiftAdapter::class.java,
                    "7"
                )
                if (apply != PatchProxyResult::class.java) {
                    return
                }
            }
            onItemClickListener.onClickItem(item, position)
            PatchProxy.onMethodExit(KtvRelationGiftAdapter::class.java, "7")
        }
    }

    fun getSelectedItem(): UserRelationKeepsakeModel? {
        val apply = PatchProxy.apply(null, this, KtvRelationGiftAdapter::class.java, "5")
        if (apply != PatchProxyResult::class.java) {
            return apply as UserRelationKeepsakeModel?
        }

        // Uses itemCount rather than items.size, so the bounds check follows whatever getItemCount
        // returns. With 3 items, selectedPosition 2 yields items[2], while -1 or 3 yields null.
        val count = itemCount
        if (selectedPosition in 0 until count) {
            return items[selectedPosition]
        }
        return null
    }

    fun setSelectedPosition(position: Int) {
        if (PatchProxy.isSupport(KtvRelationGiftAdapter::class.java) && PatchProxy.applyVoidOneRefs(
                position,
                this,
                KtvRelationGiftAdapter::class.java,
                "6"
            )
        ) {
            return
        }

        // Both rows are notified so each rebinds with the new selectedPosition. With 8 items,
        // moving from 2 to 5 notifies rows 2 and 5. Passing -1 refreshes only the old row. An
        // out-of-range position is stored but notifies nothing.
        val oldPosition = selectedPosition
        selectedPosition = position

        if (oldPosition in 0 until itemCount) {
            notifyItemChanged(oldPosition)
        }
        if (selectedPosition in 0 until itemCount) {
            notifyItemChanged(selectedPosition)
        }
    }

    fun setData(data: List<UserRelationKeepsakeModel>?) {
        if (PatchProxy.applyVoidOneRefs(data, this, KtvRelationGiftAdapter::class.java, "4")) {
            return
        }

        // The selection is cleared before the list is swapped so an old index never points into
        // new data. A null list leaves the adapter empty.
        selectedPosition = -1
        items.clear()
        data?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RelationGiftViewHolder, position: Int) {
        if (PatchProxy.isSupport(KtvRelationGiftAdapter::class.java) &&
            PatchProxy.applyVoidTwoRefs(holder, position, this, KtvRelationGiftAdapter::class.java, "3")
        ) {
            return
        }
        // The position is captured here, so the click handler reports the position the row had at
        // its last bind.
        val item = items[position]
        holder.bind(item, position, selectedPosition)
        onItemClickListener?.let { listener ->
            holder.itemView.clickWithTrigger {
                dispatchItemClick(listener, item, position, it)
            }
        }
    }

    override fun getItemCount(): Int {
        // A patched result is accepted as any Number and narrowed to Int.
        val apply = PatchProxy.apply(null, this, KtvRelationGiftAdapter::class.java, "2")
        return if (apply != PatchProxyResult::class.java) {
            (apply as Number).toInt()
        } else {
            items.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelationGiftViewHolder {
        if (PatchProxy.isSupport(KtvRelationGiftAdapter::class.java)) {
            val apply =
                PatchProxy.applyTwoRefs(
                    parent,
                    viewType,
                    this,
                    KtvRelationGiftAdapter::class.java,
                    "1"
                )
            if (apply != PatchProxyResult::class.java) {
                return apply as RelationGiftViewHolder
            }
        }

        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself. viewType is not used, so every row inflates the same layout.
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.ktv_item_relation_gift, parent, false)
        return RelationGiftViewHolder(root)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }
}
