/*
 * Binds one visitor entry to a list row: it finds the row's child views lazily, then bindData
 * fills the avatar, name, medals, unread highlight, follow button, special-follow marker and
 * relation tag from a VisitorInfo. Taps on the follow button pass through ClickThrottle and then
 * go to the follow listener. Taps on the row content clear the unread styling, mark the entry read
 * and open the user center for that visitor. The click handlers exist only after bindData has run,
 * and each call with non-null data resets the optional views because the holder is reused across
 * rows.
 */
package com.kwai.hisense.features.usercenter.module.visitors.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.bridge6.AppFeatureApi

import app.user.UserCardLogger

import app.util6.ClickThrottle

import app.ui.util.EmptyEvent
import app.ui.util.Event2
import app.ui.util.dpToPxRoundedInt

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.kwai.hisense.features.usercenter.module.visitors.model.VisitorInfo
import com.kwai.sun.hisense.R

import service.ServiceLocator

/**
 * followListener may be null; follow taps then do nothing beyond the throttle check.
 */
class VisitorViewHolder(
    itemView: View,
    val followListener: VisitorListAdapter.OnClickFollowListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once, on first access, and kept for the holder's lifetime, so later
     * binds reuse the same references.
     */
    val avatarImage by lazy { findAvatarImage(itemView) }
    val followStatusText by lazy { findFollowStatusText(itemView) }
    val specialFollowTips by lazy { findSpecialFollowTips(itemView) }
    val relationTagImage by lazy { findRelationTagImage(itemView) }
    val moreOptionImage by lazy { findMoreOptionImage(itemView) }
    val enterTipsImage by lazy { findEnterTipsImage(itemView) }
    val nameText by lazy { findNameText(itemView) }
    val contentLayout by lazy { findContentLayout(itemView) }
    val medalListView by lazy { findMedalListView(itemView) }
    val unreadBackground by lazy { findUnreadBackground(itemView) }
    val noDataNoticeText by lazy { findNoDataNoticeText(itemView) }

    private fun findEnterTipsImage(itemView: View?): ImageView {
        return itemView!!.findViewById<ImageView>(R.id.image_enter_tips)
    }

    private fun findMoreOptionImage(itemView: View?): ImageView {
        return itemView!!.findViewById<ImageView>(R.id.image_more_option)
    }

    private fun findRelationTagImage(itemView: View?): KwaiImageView {
        return itemView!!.findViewById<KwaiImageView>(R.id.image_relation_tag)
    }

    private fun findSpecialFollowTips(itemView: View?): ImageView {
        return itemView!!.findViewById<ImageView>(R.id.image_special_follow_tips)
    }

    private fun findAvatarImage(itemView: View?): KwaiImageView {
        return itemView!!.findViewById<KwaiImageView>(R.id.user_image_iv)
    }

    private fun findContentLayout(itemView: View?): ConstraintLayout {
        return itemView!!.findViewById<ConstraintLayout>(R.id.content_cl)
    }

    private fun findFollowStatusText(itemView: View?): TextView {
        return itemView!!.findViewById<TextView>(R.id.follow_status_iv)
    }

    private fun findNameText(itemView: View?): TextView {
        return itemView!!.findViewById<TextView>(R.id.name_tv)
    }

    private fun findNoDataNoticeText(itemView: View?): TextView {
        return itemView!!.findViewById<TextView>(R.id.textview_nodata_bottom_notice)
    }

    private fun findUnreadBackground(itemView: View?): ConstraintLayout {
        return itemView!!.findViewById<ConstraintLayout>(R.id.view_visitors_item_background_unread)
    }

    private fun findMedalListView(itemView: View?): UserMedalListView {
        return itemView!!.findViewById<UserMedalListView>(R.id.view_user_tag)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(data: VisitorInfo?, position: Int, showNoDataNotice: Boolean) {
        // With null data nothing is reset, so the row keeps whatever the previous binding showed.
        if (data == null) return
        if (showNoDataNotice) {
            noDataNoticeText.visibility = View.VISIBLE
        } else {
            noDataNoticeText.visibility = View.GONE
        }
        // The avatar's current pixel size is passed to formatImageUrl; on a row that has not been
        // laid out yet, width and height are still 0.
        val imageUrl = ServiceLocator.getService(AppFeatureApi::class.java).formatImageUrl(
            data.headUrl,
            avatarImage.width,
            avatarImage.height
        )
        avatarImage.bindUrl(imageUrl)
        nameText.text = data.nickname
        // 180dp is converted to whole pixels and set as the medal list's width limit.
        medalListView.setLimitedWidth(180.dpToPxRoundedInt())
        // The second argument is true only when showMark equals 0.
        medalListView.bindFriendView(data, data.showMark == 0)
        // A null or false unRead takes the EmptyEvent branch. Both branches set the background and
        // the button drawable, so a recycled row never keeps the previous row's unread look.
        when (if (data.unRead == true) Event2(Unit) else EmptyEvent) {
            is EmptyEvent -> {
                unreadBackground.visibility = View.GONE
                followStatusText.setBackgroundResource(R.drawable.bg_corner_f4f4fc)
            }
            is Event2<*> -> {
                unreadBackground.visibility = View.VISIBLE
                followStatusText.setBackgroundResource(R.drawable.uc_bg_circle_ffffff_32)
            }
        }
        // Follow status: 0 not following, 1 following, 3 mutual, 4 followed by the visitor
        when (data.followStatus) {
            0 -> {
                followStatusText.visibility = View.VISIBLE
                // Statuses 0 and 4 share one text colour, and 1 and 3 share another; every visible
                // case centres the label.
                followStatusText.text = "关注"
                followStatusText.setTextColor(Color.parseColor("#8965ff"))
                followStatusText.gravity = Gravity.CENTER
            }
            1 -> {
                followStatusText.visibility = View.VISIBLE
                followStatusText.text = "已关注"
                followStatusText.setTextColor(Color.parseColor("#1F2A36"))
                followStatusText.gravity = Gravity.CENTER
            }
            3 -> {
                followStatusText.visibility = View.VISIBLE
                followStatusText.text = "互相关注"
                followStatusText.setTextColor(Color.parseColor("#1F2A36"))
                followStatusText.gravity = Gravity.CENTER
            }
            4 -> {
                followStatusText.visibility = View.VISIBLE
                followStatusText.text = "回关"
                followStatusText.setTextColor(Color.parseColor("#8965ff"))
                followStatusText.gravity = Gravity.CENTER
            }
            else -> {
                // Any other status, 2 included, hides the button so it cannot be tapped.
                followStatusText.visibility = View.GONE
            }
        }
        // The marker needs both hasFollowed() and specialFollow; otherwise it is hidden, which
        // also clears a marker left from a recycled row.
        if (data.hasFollowed() && data.specialFollow) specialFollowTips.visibility =
            View.VISIBLE else specialFollowTips.visibility = View.GONE
        val userLabelInfo = data.userLabelInfo
        // The tag shows only when label info exists, hasCompanion() is true and the companion
        // image is non-null; every other path hides it.
        if (userLabelInfo != null && userLabelInfo.hasCompanion()) {
            userLabelInfo.companion?.image?.let {
                relationTagImage.visibility = View.VISIBLE
                relationTagImage.bindUrl(it.url)

                // Scale the tag width to keep the icon's aspect ratio at a 14dp height
                val layoutParams = relationTagImage.layoutParams as ViewGroup.LayoutParams
                // The integer product is divided as a float and then truncated. At density 3, 14dp
                // is 42px, so a 60x20 icon gives 42*60/20 = 126px.
                layoutParams.width =
                    ((14.dpToPxRoundedInt() * it.width).toFloat() / it.height).toInt()
                relationTagImage.layoutParams = layoutParams
            } ?: kotlin.run {
                relationTagImage.visibility = View.GONE
            }
        } else {
            relationTagImage.visibility = View.GONE
        }
        // This holder always hides both views, whatever the data.
        moreOptionImage.visibility = View.GONE
        enterTipsImage.visibility = View.GONE
        // The listeners are replaced on every bind so that they capture the current row's data,
        // not a recycled one.
        followStatusText.setOnClickListener {
            this.onFollowClick(
                data,
                it
            )
        }
        contentLayout.setOnClickListener { this.onVisitorClick(data, it) }
    }

    private fun onFollowClick(data: VisitorInfo, it: View) {
        // A tap is dropped when ClickThrottle.isShortInterval() returns true.
        if (ClickThrottle.isShortInterval()) {
            return
        }
        followListener?.doFollow(data)
    }

    private fun onVisitorClick(data: VisitorInfo, it: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // The unread look is cleared at once without waiting for a rebind, matching the read
        // branch in bindData.
        unreadBackground.visibility = View.GONE
        followStatusText.setBackgroundResource(R.drawable.bg_corner_f4f4fc)
        // Writing false into the data object makes a later rebind of this entry show it as read.
        if (data.unRead == true) {
            data.unRead = false
            Event2(Unit)
        } else {
            EmptyEvent
        }
        // The visitor id is passed as "userId" to the user center route, and the click is logged
        // after navigation starts.
        ServiceLocator.build("hisense://user/user_center").withString("userId", data.id)
            .navigate(itemView.context)
        UserCardLogger.logUserCardClick(data.id)
    }
}
