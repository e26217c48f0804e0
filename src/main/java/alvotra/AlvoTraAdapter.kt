/*
 * Adapts a list of AlvoTraInfo items for a RecyclerView: each row inflates
 * ktv_item_gift_codex_info into an AlvoTraViewHolder, and binding hands the item at that position
 * to the holder's bind.
 */
package alvotra

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraInfo
import com.kwai.sun.hisense.R

/**
 * Shows one row per AlvoTraInfo, with a single view type inflated from ktv_item_gift_codex_info.
 */
class AlvoTraAdapter : BaseRecyclerAdapter<AlvoTraInfo, AlvoTraViewHolder>() {

	override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):AlvoTraViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_gift_codex_info, parent, false)
        return AlvoTraViewHolder(itemView)
    }

    override fun onBindViewHolder(holder:AlvoTraViewHolder, position:Int) {
        // The base class's binding runs first, then the holder fills its views from the item at
        // the same position in dataList.
        super.onBindViewHolder(holder, position)
        val item = dataList[position]
        holder.bind(item)
    }
}
