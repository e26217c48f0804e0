/*
 * Base RecyclerView adapter that leaves item count, view types and holder creation to subclasses
 * through getItems, getItemType and createItemViewHolder. On each bind it passes the item to the
 * holder. When listeners are set, it attaches click and long-click handlers that capture that item
 * and its position. A click calls the holder's onItemClick first, then the adapter-level listener.
 */
package com.zalmevik.features.feed.main.barrage.component.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BaseViewHolder
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import java.util.ArrayList

abstract class BaseRecyclerAdapter2<DataType> : RecyclerView.Adapter<BaseViewHolder<DataType>>() {
    var itemClickListener: ((BaseViewHolder<DataType>, DataType, Int) -> Unit)? = null
    var itemLongClickListener: ((BaseViewHolder<DataType>, DataType, Int) -> Any)? = null

    abstract fun getItemType(position: Int): Int

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType>

    abstract fun getItems(): ArrayList<DataType>

    override fun getItemCount(): Int {
        return getItems().size
    }

    override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DataType>, position: Int) {
        // getItems is called again on every bind and count, so a subclass should return the same
        // list it mutates.
        val currentData = getItems().get(position)
        // A null item skips bind but still gets click listeners, so listeners can receive null.
        if (currentData != null) holder.bind(currentData, position)
        holder.bindClickListeners(currentData, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType> {
        return createItemViewHolder(parent, viewType)
    }

    fun BaseViewHolder<DataType>.bindClickListeners(
        currentData: DataType,
        position: Int,
        viewHolder: BaseViewHolder<DataType>
    ) {
        itemClickListener?.let { clickListener ->
            itemView.clickWithTrigger {
                onItemClick(currentData, position)
                clickListener(viewHolder, currentData, position)
            }
        }
        itemLongClickListener?.let { longClickListener ->
            itemView.setOnLongClickListener {
                longClickListener(viewHolder, currentData, position)
                // Returning true consumes the long press, so it does not also fire a normal click.
                true
            }
        }
    }
}
