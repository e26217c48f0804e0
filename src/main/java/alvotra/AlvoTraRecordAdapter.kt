/*
 * Adapts AlvoTraRecordInfo items for a RecyclerView, inflating ktv_item_gift_codex_record_info for
 * every row into an AlvoTraRecordViewHolder under a single view type.
 */
package alvotra

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordInfo
import com.kwai.sun.hisense.R

class AlvoTraRecordAdapter : BaseRecyclerAdapter<AlvoTraRecordInfo, AlvoTraRecordViewHolder>() {

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):AlvoTraRecordViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.ktv_item_gift_codex_record_info, parent, false)
        return AlvoTraRecordViewHolder(itemView)
    }

    override fun onBindViewHolder(holder:AlvoTraRecordViewHolder, position:Int) {
        // Base binding runs before the holder is filled from dataList at the same position, which
        // must lie within the list's bounds.
        super.onBindViewHolder(holder, position)
        val item = dataList[position]
        holder.bind(item)
    }
}
