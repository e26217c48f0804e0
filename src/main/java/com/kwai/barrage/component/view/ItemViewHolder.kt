/*
 * Base holder for ItemDataAdapter rows that also implements ItemBinder; a null view throws when
 * the holder is constructed.
 */
package com.kwai.barrage.component.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<DataType>(view: View?) : RecyclerView.ViewHolder(view!!), ItemBinder<DataType> {
    /**
     * An empty hook that ItemDataAdapter calls on each accepted click, before the item click
     * listener.
     */
    open fun onBind(itemData: DataType, position: Int) {
    }

}
