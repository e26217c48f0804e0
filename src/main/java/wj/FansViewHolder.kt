package wj

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.R
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.chirper.data.model.ChirperHumanInfo
import com.zalmevik.features.social.chirper.data.model.ChirperInfo

/**
 * A row of a chirper's fans list: the fan's head, name and introduction, and the follow button
 * (followView) that FansListAdapter listens on; the button is hidden on the user's own row.
 */
class FansViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageUserHead: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    private val textNickName: TextView = itemView.findViewById(R.id.text_nick_name)
    private val textDescription: TextView = itemView.findViewById(R.id.text_description)
    val followView: TextView = itemView.findViewById(R.id.text_follow_status)

    fun bind(info: ChirperHumanInfo, position: Int) {
        imageUserHead.bindUrl(info.headUrl)
        textNickName.text = info.nickName
        textDescription.text = info.introduction
        followView.visibility = if (info.followStatus == ChirperInfo.MY_SELF) View.GONE else View.VISIBLE
        followView.text = when (info.followStatus) {
            ChirperInfo.MY_FOLLOW, ChirperInfo.MUTUAL_FOLLOW -> "已关注"
            ChirperInfo.OTHER_FOLLOW -> "回关"
            else -> "关注"
        }
    }
}
