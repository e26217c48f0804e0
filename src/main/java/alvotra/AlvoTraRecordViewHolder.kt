/*
 * Shows one record row: the sender's avatar and nickname from senderInfo, plus the sent count.
 */
package alvotra

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.gift.codex.model.AlvoTraRecordInfo
import com.kwai.sun.hisense.R

class AlvoTraRecordViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
    private val imageUserHead = itemView.findViewById<KwaiImageView>(R.id.image_user_head)!!
    private val textNickname = itemView.findViewById<TextView>(R.id.text_nickname)!!
    private val textCount = itemView.findViewById<TextView>(R.id.text_count)!!
    fun bind(info:AlvoTraRecordInfo) {
        imageUserHead.loadImage(info.senderInfo.avatar)
        textNickname.text = info.senderInfo.nickName
        // The count gets an X prefix, so sentCnt 12 shows as "X12".
        textCount.text = "X${info.sentCnt}"
    }
}
