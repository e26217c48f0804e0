/*
 * Binds one AuthorInfo into a RecyclerView row: an avatar loaded through the AppFeatureApi
 * image-URL formatter, the nickname, a medal list view, and two text views whose visibility, text,
 * background, colour and gravity follow followStatus. bind sets each of these views on every call,
 * so a recycled row keeps none of the previous author's state. getInviteText hands the action
 * label to code outside bind.
 */
package app.drabefen.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

class AuthorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val avatarImage = itemView.findViewById<KwaiImageView>(R.id.iv_user_head)
    private val nameText = itemView.findViewById<TextView>(R.id.tv_user_name)
    /**
     * Looked up as a TextView despite the iv_ id, and shown only when followStatus is 3.
     */
    private val followStatusText = itemView.findViewById<TextView>(R.id.iv_follow_status)
    private val userTagView = itemView.findViewById<UserMedalListView>(R.id.view_user_tag)
    private val inviteText = itemView.findViewById<TextView>(R.id.tv_invite)

    fun bind(userInfo: AuthorInfo) {
        // The avatar URL is first rewritten by the feature service for a 48dp by 48dp target,
        // converted to pixels for this screen, and only then loaded.
        val headUrl = ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
            userInfo.headUrl,
            ScreenUtils.dpToPx(48f),
            ScreenUtils.dpToPx(48f)
        )
        avatarImage.bindUrl(headUrl)
        nameText.text = userInfo.nickname
        // The medal list is capped at 156dp of width, bound with its second argument true, then
        // disabled.
        userTagView.setLimitedWidth(ScreenUtils.dpToPx(156f))
        userTagView.bindFriendView(userInfo, true)
        userTagView.setEnabled(false)
        // followStatus 3 drives both this label and the 3 branch below, so that state shows two
        // labels at once.
        followStatusText.visibility = if (userInfo.followStatus == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Statuses 0 and 4 share the drawable background, accent colour and centred text. Statuses
        // 1 and 3 share a transparent background (colour 0), grey text and end-aligned text. Any
        // other value, for example 2, hides the label.
        when (userInfo.followStatus) {
            0 -> {
                inviteText.visibility = View.VISIBLE
                inviteText.text = "关注"
                inviteText.setBackgroundResource(R.drawable.bg_corner_f4f4fc)
                inviteText.setTextColor(Color.parseColor("#8965ff"))
                inviteText.gravity = Gravity.CENTER
            }
            1 -> {
                inviteText.visibility = View.VISIBLE
                inviteText.text = "已关注"
                inviteText.setBackgroundColor(0)
                inviteText.setTextColor(Color.parseColor("#93A4BB"))
                inviteText.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            }
            3 -> {
                inviteText.visibility = View.VISIBLE
                inviteText.text = "互相关注"
                inviteText.setBackgroundColor(0)
                inviteText.setTextColor(Color.parseColor("#93A4BB"))
                inviteText.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            }
            4 -> {
                inviteText.visibility = View.VISIBLE
                inviteText.text = "回关"
                inviteText.setBackgroundResource(R.drawable.bg_corner_f4f4fc)
                inviteText.setTextColor(Color.parseColor("#8965ff"))
                inviteText.gravity = Gravity.CENTER
            }
            else -> {
                inviteText.visibility = View.GONE
            }
        }
    }

    /**
     * Exposes the action label so outside code can attach behaviour to it; its look is still reset
     * on every bind.
     */
    fun getInviteText(): TextView {
        return inviteText
    }

}
