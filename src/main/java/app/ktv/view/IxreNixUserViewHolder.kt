/*
 * Holds the views of one user row and fills them from an IxreNixUser: the avatar is loaded from
 * its URL, the nickname goes into the name text, and the medal list is bound from a fresh
 * AuthorInfo built from the user's id and label info.
 */
package app.ktv.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.sun.hisense.R

class IxreNixUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)

  private val nameView: TextView = itemView.findViewById(R.id.tv_user_name)

  private val medalListView: UserMedalListView = itemView.findViewById(R.id.medal_list_view)

  /**
   * Public and never set by bindUser, so its text and behaviour come only from outside this
   * holder.
   */
  val operationView: TextView = itemView.findViewById(R.id.tv_operation)

  fun bindUser(user: IxreNixUser, position: Int) {
    avatarView.bindUrl(user.avatar)
    nameView.text = user.nickName
    // A new AuthorInfo is built on every bind and carries only the id and label info, because the
    // medal view takes an AuthorInfo rather than the user model.
    medalListView.bindAuthorInfo(AuthorInfo().apply {
      id = user.userId
      userLabelInfo = user.userLabelInfo
    }, 1, "gefang")
  }
}
