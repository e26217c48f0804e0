/*
 * Base RecyclerView adapter that leaves the item list, view types and holder creation to
 * subclasses. It binds non-null items to their holders and attaches the optional click and
 * long-click callbacks on every bind.
 */
package recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger

import java.util.ArrayList

abstract class DataAdapter<DataType> : RecyclerView.Adapter<ItemViewHolder<DataType>>() {

    // 点击事件监听器
    var clickListener: ((ItemViewHolder<DataType>, DataType?, Int) -> Unit)? =
        null

    var longClickListener: ((ItemViewHolder<DataType>, DataType?, Int) -> Any?)? =
        null


    abstract fun getItems(): ArrayList<DataType>

    override fun getItemCount() = getItems().size

    override fun getItemViewType(position: Int) = getItemType(position)

    override fun onBindViewHolder(holder: ItemViewHolder<DataType>, position: Int) {
        val data = getItems()[position]
        // A null item skips bindData but still gets listeners, which then receive null data.
        data?.let {
            holder.bindData(it, position)
        }
        bindListeners(holder, data, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createItemViewHolder(parent, viewType)

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<DataType>

    abstract fun getItemType(position: Int): Int

    /**
     * d and holder are the same object when this is called from onBindViewHolder.
     */
    fun bindListeners(
        d: ItemViewHolder<DataType>, data: DataType?, pos: Int,
        holder: ItemViewHolder<DataType>,
    ) {
        // Listeners are attached only if set at bind time, and pos is the position at bind time.
        clickListener?.let { listener ->
            d.itemView.clickWithTrigger {
                // The holder's own hook runs before the adapter listener.
                d.onItemClicked(data, pos)
                listener.invoke(holder, data, pos)
            }
        }

        longClickListener?.let { listener ->
            d.itemView.setOnLongClickListener { v ->
                listener.invoke(holder, data, pos)
                // Returning true consumes the long click.
                true
            }
        }
    }
}
