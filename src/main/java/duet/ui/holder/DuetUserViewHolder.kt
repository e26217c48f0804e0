/*
 * Binds a DuetUserInfo into a list row with avatar, nickname, a relationship label and an optional
 * description. The invite view is public, and bind leaves it untouched.
 */
package duet.ui.holder

import android.view.View
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.features.ktv.duet.data.model.DuetUserInfo
import com.kwai.sun.hisense.R

class DuetUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val descText: TextView = itemView.findViewById(R.id.tv_desc)
    private val relationshipText: TextView = itemView.findViewById(R.id.text_relationship)
    private val nicknameText: TextView = itemView.findViewById(R.id.text_nickname)
    val inviteText: TextView= itemView.findViewById(R.id.text_invite)
    private val avatarImage: KwaiImageView = itemView.findViewById(R.id.image_avatar)

    fun bind(info: DuetUserInfo) {
        avatarImage.bindUrl(info.headUrl)
        nicknameText.text = info.nickName
        // Shown only when followStatus is exactly 3, and every other value hides it.
        relationshipText.isVisible=info.followStatus == 3
        if (info.duetDesc.isEmpty()) {
            descText.isGone = true
        } else {
            descText.isVisible = true
            descText.text = info.duetDesc
        }
    }
}
