/*
 * Base holder for the card adapter: it keeps the click listener that the adapter sets before each
 * bind and exposes it through getItemClickListener. Its bind does nothing unless a subclass
 * overrides it.
 */
package com.kwai.hisense.live.module.room.reco.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.reco.model.BaseZalriLinCard

open class ZalriLinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var itemClickListener: KtvZalriLinItemAdapter.OnItemClickListener? = null

    open fun bind(zalriLinCard: BaseZalriLinCard, position: Int, type: Int) {
        // No-op by default.
    }

    fun getItemClickListener(): KtvZalriLinItemAdapter.OnItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(itemClickListener: KtvZalriLinItemAdapter.OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }
}
