/*
 * Serves a RecyclerView from a list and view-type mapping that subclasses supply. getItemCount,
 * getItemViewType and onCreateViewHolder defer to getItems, getItemType and createItemHolder.
 * onBindViewHolder binds the item, then wires click handlers through setListeners. Each override
 * first offers the call to PatchProxy. A result other than the PatchProxyResult class object, or
 * true from a void variant, replaces the method's own work. The listener fields are read only at
 * bind time, so rows already bound keep whatever listeners existed when they were bound.
 */
package com.zalmevik.features.feed.main.barrage.component.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.tools.barrage.extension.onThrottledClick
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import im.BaseViewHolder
import java.util.ArrayList

abstract class BaseMultiRecyclerViewAdapter<DataType> : RecyclerView.Adapter<BaseViewHolder<DataType>>() {
    /**
     * Invoked with the holder, the item and its bound position on a long press, and its return
     * value is ignored.
     */
    var longClickListener: ((BaseViewHolder<DataType>, DataType, Int) -> Any)? = null
    var clickListener: ((BaseViewHolder<DataType>, DataType, Int) -> Unit)? = null

    /**
     * The value returned here is what onCreateViewHolder later receives as viewType, so
     * createItemHolder must handle every type this can produce.
     */
    abstract fun getItemType(position: Int): Int
    abstract fun getItems(): ArrayList<DataType>
    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType>

    override fun getItemCount(): Int {
        val patchProxyResult = PatchProxy.apply(
                null, this, BaseMultiRecyclerViewAdapter::class.java,
                "4"
        )
        if (patchProxyResult !== PatchProxyResult::class.java) {
            return (patchProxyResult as Number).toInt()
        }
        return getItems().size
    }

    override fun getItemViewType(position: Int): Int {
        if (PatchProxy.isSupport(BaseMultiRecyclerViewAdapter::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(
                    position, this, BaseMultiRecyclerViewAdapter::class.java,
                    "5"
            )
            if (patchProxyResult !== PatchProxyResult::class.java) {
                return (patchProxyResult as Number).toInt()
            }
        }
        return getItemType(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DataType>, position: Int) {
        if (PatchProxy.isSupport(BaseMultiRecyclerViewAdapter::class.java) && PatchProxy.applyVoidTwoRefs(
                        holder, position, this, BaseMultiRecyclerViewAdapter::class.java,
                        "2"
                )
        ) {
            return
        }
        // Indexes the subclass list directly, so position must be below getItems().size or this
        // throws. A null item skips bind but still gets listeners.
        val data = getItems()[position]
        if (data != null) {
            holder.bind(data, position)
        }
        // The same holder is passed as both heldView and itemHolder.
        setListeners(holder, data, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataType> {
        if (PatchProxy.isSupport(BaseMultiRecyclerViewAdapter::class.java)) {
            val patchProxyResult = PatchProxy.applyTwoRefs(
                    parent, viewType, this,
                    BaseMultiRecyclerViewAdapter::class.java, "1"
            )
            if (patchProxyResult !== PatchProxyResult::class.java) {
                return patchProxyResult as BaseViewHolder<DataType>
            }
        }
        return createItemHolder(parent, viewType)
    }

    fun setListeners(
            heldView: BaseViewHolder<DataType>,
            data: DataType,
            position: Int,
            itemHolder: BaseViewHolder<DataType>
    ) {
        if (PatchProxy.isSupport(BaseMultiRecyclerViewAdapter::class.java)
            && PatchProxy.applyVoidFourRefs(
                        heldView,
                        data,
                        position,
                        itemHolder,
                        this,
                        BaseMultiRecyclerViewAdapter::class.java,
                        "3"
                )
        ) {
            return
        }
        // Handlers capture data and position as of this bind, and the holder's own onItemClick
        // runs before the external listener.
        clickListener?.let { clickListener ->
            heldView.itemView.onThrottledClick {
                heldView.onItemClick(data, position)
                clickListener.invoke(itemHolder, data, position)
            }
        }

        longClickListener?.let { longClickListener ->
            heldView.itemView.setOnLongClickListener {
                longClickListener.invoke(itemHolder, data, position)
                // The long click is always consumed, whatever the listener returns
                true
            }
        }
    }

    /**
     * Replaces only the click listener and leaves longClickListener as it is.
     */
    fun setListener(listener: ((BaseViewHolder<DataType>, DataType, Int) -> Unit)?) {
        clickListener = listener
    }

}
