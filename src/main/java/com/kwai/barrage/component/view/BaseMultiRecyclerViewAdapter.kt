/*
 * Generic RecyclerView adapter that leaves the data list, view types and holder creation to
 * subclasses, and binds items and attaches optional click handlers itself. Item count, view type
 * and holder creation all read from the abstract methods. On each bind it reads the item at that
 * position, binds it, then attaches whichever listeners are set at that moment. A listener must
 * therefore be set before binding to reach a holder, and clearing one later does not remove
 * handlers already attached to bound views.
 */
package com.kwai.barrage.component.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import viewholder.BaseViewHolder
import com.kwai.barrage.extension.clickWithTrigger

abstract class BaseMultiRecyclerViewAdapter<DataType> : RecyclerView.Adapter<BaseViewHolder<DataType>>() {
    /**
     * Runs after the holder's own onItemClick, with the data and position captured at bind time.
     */
    private var clickListener: ((BaseViewHolder<DataType>, each: DataType, position: Int) -> Unit)? = null
    /**
     * Its return value is ignored.
     */
    private var longClickListener: ((BaseViewHolder<DataType>, each: DataType, position: Int) -> Any)? = null

    override fun getItemCount(): Int {
        return getDataList().size
    }

    abstract fun getDataList(): ArrayList<DataType>

    override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    abstract fun getItemType(position: Int): Int

    override fun onBindViewHolder(holder: BaseViewHolder<DataType>, position: Int) {
        // The position must be a valid index into the subclass's list.
        val item = getDataList()[position]
        // A null item is not bound, but listeners are still attached and receive the null item.
        if (item != null) {
            holder.bind(item, position)
        }
        setListener(holder, item, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType> {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType>

    private fun setListener(
        itemHolder: BaseViewHolder<DataType>,
        data: DataType,
        position: Int, holder: BaseViewHolder<DataType>
    ) {
        clickListener?.let { listener ->
            itemHolder.itemView.clickWithTrigger {
                // The holder reacts first, then the adapter-level listener.
                itemHolder.onItemClick(data, position)
                listener(holder, data, position)
            }
        }
        longClickListener?.let { listener ->
            itemHolder.itemView.apply {
                // The long click is always consumed, whatever the listener returns
                setOnLongClickListener {
                    listener(holder, data, position)
                    true
                }
            }
        }
    }

    fun setItemClickListener(listener: ((BaseViewHolder<DataType>, each: DataType, position: Int) -> Unit)?) {
        this.clickListener = listener
    }

    fun setItemLongClickListener(listener: ((BaseViewHolder<DataType>, each: DataType, position: Int) -> Any)?) {
        this.longClickListener = listener
    }
}
