/*
 * Adapter for a list of selectable intimate cards. Each row gets the shared pkGroupsItem, its own
 * card model and its position, and is then highlighted if its position equals selectIndex.
 */
package com.kwai.hisense.live.module.room.playmode.intimate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimateCardModel
import com.kwai.hisense.live.module.room.playmode.intimate.model.KtvIntimatePkGroupsItem
import com.kwai.sun.hisense.R
import propertydelegate.observableProperty
import viewholder.IntimateSelectCardViewHolder

class IntimateSelectCardAdapter(
  private val pkGroupsItem: KtvIntimatePkGroupsItem?
) :
  BaseRecyclerAdapter<KtvIntimateCardModel, IntimateSelectCardViewHolder>() {

  /**
   * Starts at -1, which matches no position, so no row is highlighted. Each assignment refreshes
   * the row at selectIndex.
   */
  var selectIndex: Int by observableProperty(-1) {
    notifyItemChanged(
      selectIndex
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntimateSelectCardViewHolder {
    val view =
      LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_intimate_select_card, parent, false)
    return IntimateSelectCardViewHolder(view)
  }

  override fun onBindViewHolder(holder: IntimateSelectCardViewHolder, position: Int) {
    // The base adapter's binding runs before the row-specific data is applied.
    super.onBindViewHolder(holder, position)
    val data = getData(position)
    holder.bindData(pkGroupsItem, data, position)
    // Only the row whose position equals selectIndex is marked selected.
    holder.updateSelected(selectIndex == position)
  }
}
