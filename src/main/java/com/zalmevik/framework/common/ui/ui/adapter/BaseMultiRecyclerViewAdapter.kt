/*
 * A base RecyclerView adapter whose subclasses supply the item list, the view type for each
 * position and the holder for each type. The adapter callbacks delegate to those three methods. On
 * every bind, the class also attaches whichever click and long-click listeners are set at that
 * moment, so the listeners capture that item's data and position.
 */
package com.zalmevik.framework.common.ui.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import viewholder.BaseViewHolder

abstract class BaseMultiRecyclerViewAdapter<DataType> : RecyclerView.Adapter<BaseViewHolder<DataType>>() {

    var itemClickListener: ((BaseViewHolder<DataType>, DataType, Int) -> Unit)? = null
    var itemLongClickListener: ((BaseViewHolder<DataType>, DataType, Int) -> Any)? = null

    abstract fun getItemType(position: Int): Int

    abstract fun getItems(): ArrayList<DataType>

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType>

    override fun getItemCount(): Int {
        return getItems().size
    }

    override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType> {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DataType>, position: Int) {
        val data = getItems()[position]
        // A null item is not bound but still gets listeners, which then receive null as their
        // data.
        if (data != null) {
            holder.bind(data, position)
        }
        // Listeners are reattached on every bind, so a change to itemClickListener or
        // itemLongClickListener reaches an already shown row only after it is bound again.
        bindListeners(holder, data, position, holder)
    }

    fun bindListeners(
        holder: BaseViewHolder<DataType>,
        data: DataType,
        position: Int,
        listenerHolder: BaseViewHolder<DataType>
    ) {
        val clickListener = itemClickListener
        if (clickListener != null) {
            holder.itemView.clickWithTrigger {
                // The holder's own onItemClick runs before the external listener.
                holder.onItemClick(data, position)
                clickListener.invoke(listenerHolder, data, position)
            }
        }
        val longClickListener = itemLongClickListener
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener {
                longClickListener.invoke(listenerHolder, data, position)
                // Returning true consumes the long press, whatever the listener itself returns.
                true
            }
        }
    }
}
