/*
 * Turns a list supplied by a subclass into RecyclerView rows; the subclass also supplies the view
 * type for each position and the holder. RecyclerView creation goes through createDataHolder to
 * createViewHolder. Binding goes through bindDataHolder, which calls the holder's bind and then
 * attaches the optional click listeners. Item count and per-position lookups both read
 * getDataList, so the returned list must not change between those calls.
 */
package com.kwai.barrage.component.view

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.kwai.barrage.extension.clickWithTrigger

abstract class ItemDataAdapter<DataType> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * bindListeners casts this listener's result to Boolean for the long-click return value, so
     * any listener stored here must return a Boolean.
     */
    private var itemLongClickListener: (ItemViewHolder<DataType>.(DataType, Int) -> Any)? = null
    private var itemClickListener: (ItemViewHolder<DataType>.(DataType, Int) -> Unit)? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast holds because createDataHolder only produces ItemViewHolder
        // instances.
        bindDataHolder(holder as ItemViewHolder<DataType>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createDataHolder(parent, viewType)
    }

    fun setItemClickListener(listener: (ItemViewHolder<DataType>.(DataType, Int) -> Unit)?) {
        this.itemClickListener = listener
    }


    open fun createDataHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<DataType> =
            createViewHolder(parent.context, parent, viewType)

    open fun bindDataHolder(holder: ItemViewHolder<DataType>, position: Int) {
        // The position comes from RecyclerView and is below getItemCount, which reads the same
        // list's size.
        val data = getDataList()[position]
        // When DataType is nullable, a null entry skips bind but still gets listeners, which
        // receive the null.
        data?.let {
            holder.bind(it, position)
        }
        // Listeners are reattached on every bind, so their captured data and position are those of
        // the latest bind for this holder.
        holder.bindListeners(data, position, holder)
    }


    private fun ItemViewHolder<DataType>.bindListeners(data: DataType, position: Int, holder: ItemViewHolder<DataType>) {
        itemClickListener?.let { listener ->
            this.itemView.clickWithTrigger {
                onBind(data, position)
                listener(holder, data, position)
            }
        }
        itemLongClickListener?.let { listener ->
            this.itemView.setOnLongClickListener {
                listener(holder, data, position) as Boolean
            }
        }
    }

    override fun getItemCount(): Int = getDataList().size

    override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    abstract fun getItemType(position: Int): Int

    abstract fun getDataList(): ArrayList<DataType>

    abstract fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): ItemViewHolder<DataType>


}
