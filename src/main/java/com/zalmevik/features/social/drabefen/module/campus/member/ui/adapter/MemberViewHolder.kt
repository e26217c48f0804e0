/*
 * Binds one regular member row from a DrabeFenMemberInfo: avatar, nickname, MVP badge, activity
 * text, in-room label and follow button. Most child views are found lazily through the companion
 * finders, and the room label is found at construction. Every bind resets text, visibility and
 * click listeners so a recycled view shows only the new member, and taps go to the optional
 * ItemOptionListener. Data of any other type is ignored, so the view keeps its last binding.
 */
package com.zalmevik.features.social.drabefen.module.campus.member.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.userinfo.DrabeFenMemberInfo
import com.kwai.sun.hisense.R
import recycler.ItemViewHolder
import com.kwai.module.component.common.utils.ResourceUtils

class MemberViewHolder(itemView: View, val itemOptionListener: SchoolMemberAdapter.ItemOptionListener?) :
        ItemViewHolder<Any>(itemView) {

    /**
     * Each lazy wrapper runs findViewById on the first read of its getter and caches the result,
     * so each lookup runs at most once per holder.
     */
    private val avatarContainer = lazy {
        findAvatarImage(itemView)
    }
    private val nicknameContainer = lazy {
        findNicknameView(itemView)
    }
    private val mvpContainer = lazy {
        findMvpView(itemView)
    }
    private val activeDayCountContainer = lazy {
        findActiveDayCountView(itemView)
    }
    private val followContainer = lazy {
        findFollowView(itemView)
    }
    /**
     * Found eagerly at construction, unlike the lazy views above.
     */
    private val roomLabelView: TextView = itemView.findViewById<TextView>(R.id.text_label_in_room)

    private val avatarView: KwaiImageView
        get() = avatarContainer.value

    private val mvpView: ImageView
        get() = mvpContainer.value

    private val activeDayCountView: TextView
        get() = activeDayCountContainer.value

    private val followView: TextView
        get() = followContainer.value

    private val nicknameView: TextView
        get() = nicknameContainer.value

    @SuppressLint("SetTextI18n")
    override fun bindData(data: Any, position: Int) {

        if (data is DrabeFenMemberInfo) {
            with(avatarView) {
                I(data.headUrl)
            }
            nicknameView.text = data.nickName
            bindFollowState(data, followView)
            // INVISIBLE rather than GONE keeps the badge's space, so the row doesn't shift between
            // MVP and non-MVP members.
            mvpView.visibility = if (data.mvp == 1) View.VISIBLE else View.INVISIBLE
            activeDayCountView.text = data.onlineInfo
            // A null onlineInfo makes the safe call yield null, which fails == true. The row then
            // takes the else styling, with empty text.
            if (data.onlineInfo?.contains("未活跃") == true) {
                activeDayCountView.setTextColor(ResourceUtils.getColor(R.color.hs_text_hint))
                activeDayCountView.setBackgroundResource(R.drawable.st_bg_radius_100_1a4e89d9)
            } else {
                activeDayCountView.setTextColor(ResourceUtils.getColor(R.color.st_color_FF2B11))
                activeDayCountView.setBackgroundResource(R.drawable.st_bg_radius_100_ff2b11)
            }

            roomLabelView.visibility = if (data.roomInfo != null) View.VISIBLE else View.GONE

            // The listeners are replaced on every bind and capture this bind's data and position,
            // so a recycled row never reports its previous member.
            itemView.setOnClickListener {
                itemOptionListener?.onUserClick(data, position)
            }
            avatarView.setOnClickListener {
                itemOptionListener?.onUserHeadClick(data, position)
            }
            followView.setOnClickListener {
                itemOptionListener?.onFollowClick(data, position)
            }
        }
    }

    /**
     * This uses the same mapping as LeaderViewHolder: 0 and 4 show the button with different
     * labels, and 1 to 3 hide it. Other values leave the previous text visible.
     */
    private fun bindFollowState(info: DrabeFenMemberInfo, view: TextView) {
        view.visibility = View.VISIBLE
        when (info.followStatus) {
            0 -> {
                view.text = "关注"
            }
            1 -> {
                view.visibility = View.GONE
            }
            2, 3 -> {
                view.visibility = View.GONE
            }
            4 -> {
                view.text = "回关"
            }
        }
    }

    companion object {
        /**
         * This finder is public, unlike the others, so code outside the companion can call it.
         */
        fun findAvatarImage(view: View): KwaiImageView {
            return view.findViewById(R.id.image_avatar)
        }

        private fun findNicknameView(view: View): TextView {
            return view.findViewById(R.id.text_nickname)
        }

        private fun findMvpView(view: View): ImageView {
            return view.findViewById(R.id.image_mvp)
        }

        private fun findActiveDayCountView(view: View): TextView {
            return view.findViewById(R.id.text_active_day_count)
        }

        private fun findFollowView(view: View): TextView {
            return view.findViewById(R.id.text_follow)
        }
    }
}
