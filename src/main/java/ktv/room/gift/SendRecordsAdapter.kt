/*
 * Lists send records for one gift and user. When the last row is bound, it asks the shared view
 * model for the next page, using the giftId and userId given at construction.
 */
package ktv.room.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalmevik.framework.common.ui.middleware.adapter.BaseRecyclerAdapter
import com.kwai.hisense.live.module.room.usercard.model.SendRecords
import com.kwai.hisense.live.module.room.usercard.ui.SendRecordViewHolder
import com.kwai.hisense.live.module.room.usercard.viewmodel.GiftRoomViewModel
import com.kwai.sun.hisense.R

class SendRecordsAdapter(
  val viewModel: GiftRoomViewModel?,
  val giftId: String,
  val userId: String
) : BaseRecyclerAdapter<SendRecords, SendRecordViewHolder>() {

  override fun onBindViewHolder(holder: SendRecordViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)
    val item = dataList[position]
    holder.bind(item)
    // The cursor value "-1" marks that no more pages remain. With 20 rows, binding position 19
    // requests more unless detailCursor is "-1". With a null viewModel the comparison is true, but
    // the safe call then does nothing.
    if (position == dataList.size - 1 && viewModel?.detailCursor != "-1") {
      viewModel?.loadGiftRoomDetail(giftId, userId)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendRecordViewHolder {
    return SendRecordViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.ktv_item_gift_room_detail, parent, false)
    )
  }
}
