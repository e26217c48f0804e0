/*
 * Fills a single member row from one DrabeFenMemberInfo: avatar, nickname, follow button, MVP
 * badge, an activity text styled by its content, and an in-room label. Taps on the row, the avatar
 * and the follow button go to the shared ItemOptionListener. Data of any other type leaves the row
 * as it was.
 */
package com.zalmevik.features.social.drabefen.module.campus.member.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import resource.StringResolver
import viewholder.BaseViewHolder

class SchoolMemberViewHolder(containerView: View, private val itemListener: SchoolMemberAdapter.ItemOptionListener?) : BaseViewHolder<Any>(containerView) {

    /**
     * These views are resolved lazily on the first bind, while roomLabel below is resolved at
     * construction.
     */
    private val imageAvatar by lazy { containerView.findViewById<KwaiImageView>(R.id.image_avatar) }
    private val textNickName by lazy { containerView.findViewById<TextView>(R.id.text_nickname) }
    private val imageMvp by lazy { containerView.findViewById<ImageView>(R.id.image_mvp) }
    private val textActiveDayCount by lazy { containerView.findViewById<TextView>(R.id.text_active_day_count) }
    private val textFollow by lazy { containerView.findViewById<TextView>(R.id.text_follow) }
    private val roomLabel = containerView.findViewById<TextView>(R.id.text_label_in_room)

    @SuppressLint("SetTextI18n")
    override fun bind(data: Any, position: Int) {
        if (data is DrabeFenMemberInfo) {
            imageAvatar.bindUrl(data.headUrl)
            textNickName.text = data.nickName
            updateFollowButton(data, textFollow)
            // INVISIBLE keeps the badge's space so row layout stays fixed, unlike the GONE used in
            // the leader rows.
            imageMvp.visibility = if (data.mvp == 1) View.VISIBLE else View.INVISIBLE
            textActiveDayCount.text = data.onlineInfo
            // When onlineInfo contains the checked substring, the text uses hint colour and a
            // muted background. Otherwise, including when onlineInfo is null, it uses the red
            // colour and background.
            if (data.onlineInfo?.contains("未活跃") == true) {
                textActiveDayCount.setTextColor(StringResolver.getColor(R.color.hs_text_hint))
                textActiveDayCount.setBackgroundResource(R.drawable.st_bg_radius_100_1a4e89d9)
            } else {
                textActiveDayCount.setTextColor(StringResolver.getColor(R.color.st_color_FF2B11))
                textActiveDayCount.setBackgroundResource(R.drawable.st_bg_radius_100_ff2b11)
            }
            roomLabel.visibility = if (data.roomInfo == null) View.GONE else View.VISIBLE
            // Listeners are replaced on each bind so they capture the current data and position,
            // not those of an earlier binding of this recycled row.
            itemView.setOnClickListener {
                itemListener?.onUserClick(data, position)
            }
            imageAvatar.setOnClickListener {
                itemListener?.onUserHeadClick(data, position)
            }
            textFollow.setOnClickListener {
                itemListener?.onFollowClick(data, position)
            }
        }
    }

    // 0 shows the follow button, 4 the follow-back button, 1-3 hide it
    private fun updateFollowButton(itemData: DrabeFenMemberInfo, view: TextView) {
        // Visibility is reset first because rows are recycled. An unlisted status keeps the button
        // shown with its previous text.
        view.visibility = View.VISIBLE
        when (itemData.followStatus) {
            0 -> {
                view.text = "关注"
            }

            1 -> {
                view.visibility = View.GONE
            }

            2 -> {
                view.visibility = View.GONE
            }

            3 -> {
                view.visibility = View.GONE
            }

            4 -> {
                view.text = "回关"
            }
        }
    }
}
