/*
 * Shows gift records in a recycler list. Each row is inflated from the gift wall item layout into
 * a GiftRecordViewHolder, which receives the item and its position when bound.
 */
package ktv.room.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail
import com.kwai.sun.hisense.R
import app.intimate.ui.GiftRecordViewHolder

/**
 * 礼物墙
 */
class GiftWallAdapter : BaseRecyclerAdapter<KtvGiftRecordDetail.GiftRecords, GiftRecordViewHolder>() {

  override fun onBindViewHolder(holder: GiftRecordViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    // The base bind runs first, then the item at this position is handed to the holder.
    holder.bind(getItem(position), position)
  }

  /**
   * Passing false for attachToRoot leaves attaching the row to the RecyclerView.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftRecordViewHolder {
    return GiftRecordViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.ktv_item_room_gift_wall_item, parent, false)
    )
  }
}
