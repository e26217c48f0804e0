/*
 * Binds one invitable user row: avatar, nickname and an invite button whose tap hands the user to
 * the adapter's listener and reports an INVITE_BUTTON event with that user's id. Child views are
 * found lazily through the companion's extension finders.
 */
package com.kwai.hisense.features.usercenter.relation.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.features.usercenter.relation.model.UserRelationInviteUser
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt
import service.ServiceLocator

class InviteUserViewHolder(
    private val listener: UserRelationInviteAdapter.OnItemViewClickListener?,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up by findViewById on first use and then cached, so each view is found once per
     * holder, not on every bind.
     */
    private val avatarView by lazy { itemView.findAvatarView() }
    private val nicknameView by lazy { itemView.findNicknameView() }
    private val inviteView by lazy { itemView.findInviteView() }

    @SuppressLint("SetTextI18n")
    fun bind(user: UserRelationInviteUser?, position: Int) {
        // A null user returns before touching any view, so the row keeps whatever it last showed.
        if (user == null) {
            return
        }

        // The same 48dp size, converted to pixels, is passed as both width and height when
        // building the avatar URL.
        val cdnUrl = ServiceLocator.get(AppFeatureApi::class.java).formatImageUrl(
            user.avatar,
            48.dpToPxRoundedInt(),
            48.dpToPxRoundedInt()
        )
        avatarView.bindUrl(cdnUrl)

        nicknameView.text = user.name

        inviteView.clickWithTrigger {
            // With no listener set, the tap still reaches the report below.
            listener?.onInviteClick(user)

            val params = Bundle()
            params.putString("bind_user_id", user.userId)
            KanasReporter.reportOperationTaskWithParams(
                "INVITE_BUTTON",
                params
            )
        }
    }

    companion object {

        private fun View.findAvatarView(): KwaiImageView {
            return findViewById(R.id.image_avatar)
        }

        private fun View.findNicknameView(): TextView {
            return findViewById(R.id.text_nickname)
        }

        private fun View.findInviteView(): TextView {
            return findViewById(R.id.text_invite)
        }
    }
}
