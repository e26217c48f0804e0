package app.intimate.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.hisense.live.module.room.usercard.model.KtvGiftRecordDetail
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView
import image.loadImage

/**
 * One row of a gift wall: the sender's place in the list, avatar and name, and how many of the
 * gift they sent.
 */
class GiftRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val rankView: TextView = itemView.findViewById(R.id.tv_ranking)
    private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    private val countView: TextView = itemView.findViewById(R.id.tv_gift_count)

    fun bind(record: KtvGiftRecordDetail.GiftRecords?, position: Int) {
        rankView.text = (position + 1).toString()
        avatarView.loadImage(record?.senderInfo?.avatar)
        nameView.text = record?.senderInfo?.nickName
        countView.text = "x${record?.sentCnt ?: 0}"
    }
}
