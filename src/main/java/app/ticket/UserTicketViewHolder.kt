/*
 * Shows a user's avatar and vote count in one row. bindUser loads the avatar from an image URL
 * formatted for 26dp by 26dp and then sets the votes. bindVotes can be called on its own to
 * refresh only the count without reloading the image.
 */
package app.ticket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator

class UserTicketViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_user_head)
    private val votesView: TextView = itemView.findViewById(R.id.tv_gift_total)

    fun bindUser(info: UserTicketInfo) {
        // The service is looked up on every bind rather than stored in the holder.
        val router = ServiceLocator.getService(AppFeatureApi::class.java)
        val formatUrl = router.formatImageUrl(
            info.userInfo?.avatar,
            26.dpToPxRoundedInt(),
            26.dpToPxRoundedInt()
        )
        avatarView.I(formatUrl)
        bindVotes(info)
    }

    fun bindVotes(info: UserTicketInfo) {
        votesView.text = UiStringUtils.formatWanCount(info.votes)
    }
}
