/*
 * Declares the single binding contract that ItemViewHolder implements and ItemDataAdapter calls.
 */
package com.kwai.barrage.component.view

interface ItemBinder<Data> {
    fun bind(data: Data, position: Int)
}
