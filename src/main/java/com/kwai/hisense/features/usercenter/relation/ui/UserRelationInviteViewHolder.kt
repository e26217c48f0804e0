/*
 * Binds one invite-list row: an avatar sized to 48dp square, the user's name, and an invite button
 * whose tap goes first to the adapter's listener and then to an analytics report. Views are looked
 * up lazily on first use and kept, and the listener is fixed at construction, so bind only pushes
 * the current user's data into them.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.analytics.KanasReporter

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickDebounced
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R

import dimension.dp

import image.ImageUrlService

import service.ServiceProvider

class UserRelationInviteViewHolder : RecyclerView.ViewHolder {

  /**
   * Each lazy pair looks its view up by id on first read and reuses that same view on every later
   * bind.
   */
  private val imageAvatarLazy = lazy { itemView.findViewById<KwaiImageView>(R.id.image_avatar) }

  private val imageAvatar by imageAvatarLazy

  private val textNicknameLazy = lazy { itemView.findViewById<TextView>(R.id.text_nickname) }

  private val textNickname by textNicknameLazy

  private val textInviteLazy = lazy { itemView.findViewById<TextView>(R.id.text_invite) }

  private val textInvite by textInviteLazy

  private val clickListener: UserRelationInviteAdapter.OnItemViewClickListener?

  constructor(
      onItemViewClickListener: UserRelationInviteAdapter.OnItemViewClickListener?,
      itemView: View
  ) : super(itemView) {
    clickListener = onItemViewClickListener
  }

  @SuppressLint("SetTextI18n")
  fun bind(user: UserRelationInviteUser?, position: Int) {
    // If the patch proxy claims this call, the method returns at once and none of the binding
    // below runs.
    if (PatchProxy.isSupport(UserRelationInviteViewHolder::class.java) &&
        PatchProxy.applyVoidTwoRefs(user, position, this, UserRelationInviteViewHolder::class.java,
            "4")) {
      return
    }

    // A null user returns here and leaves the views as the previous bind left them.
    val safeUser = user ?: return
    imageAvatar.bindUrl(
        ServiceProvider.instance.get(ImageUrlService::class.java)
            .getSizedUrl(safeUser.avatar, dp(48), dp(48)))
    textNickname.text = safeUser.name
    // The handler captures this call's user; the listener is told first, then INVITE_BUTTON is
    // reported with that user's id under the key bind_user_id.
    textInvite.clickDebounced {
      clickListener?.onInviteClick(safeUser)
      val bundle = Bundle()
      bundle.putString("bind_user_id", safeUser.userId)
      KanasReporter.reportOperationTaskWithParams("INVITE_BUTTON", bundle)
    }
  }
}
