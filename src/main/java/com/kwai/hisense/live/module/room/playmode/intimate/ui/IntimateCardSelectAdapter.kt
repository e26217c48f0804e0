/*
 * A RecyclerView adapter lists selectable relationship cards, binding each row with the shared pk
 * group item, its card and its position.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ktv.holder.IntimateCardViewHolder
import app.ui.util.observableNotify
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimateCardModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem
import com.kwai.sun.hisense.R

class IntimateCardSelectAdapter(private val pkGroupsItem: KtvIntimatePkGroupsItem?) :
    BaseRecyclerAdapter<KtvIntimateCardModel, IntimateCardViewHolder>() {


    /**
     * The initial -1 matches no position, so no row starts selected. Assigning a value triggers a
     * refresh of the row at selectIndex.
     */
    var selectIndex: Int by observableNotify(-1) {
        notifyItemChanged(selectIndex)
    }

    override fun onBindViewHolder(holder: IntimateCardViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bindCard(pkGroupsItem, getItem(position), position)
        // Selection is recomputed on every bind, so recycled holders don't keep a stale highlight.
        holder.setSelectedState(selectIndex == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntimateCardViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return IntimateCardViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.ktv_item_intimate_select_card,
                parent,
                false
            )
        )
    }
}
