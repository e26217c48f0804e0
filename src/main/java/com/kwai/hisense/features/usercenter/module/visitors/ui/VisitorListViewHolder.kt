/*
 * Binds one visitor row of a RecyclerView list from a VisitorInfo: avatar, nickname, medal tags,
 * unread highlight, follow button, special-follow and relation badges, and an optional bottom
 * notice. Child views are looked up lazily and reused across binds, so bind sets each view's state
 * on every call to replace what a recycled row showed before. Taps on the follow button go to the
 * adapter's follow listener. Taps on the row clear the item's unread state and open that user's
 * user-center page.
 */
package com.kwai.hisense.features.usercenter.module.visitors.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.features.usercenter.module.visitors.model.VisitorInfo
import com.kwai.sun.hisense.R

import gh0.UserTracker

import service.ServiceLocator

import app.util6.ClickThrottle

import uk.ErrorReporter

import app.util8.DimenUtils

/**
 * followListener may be null, in which case follow taps pass the throttle check and then do
 * nothing.
 */
class VisitorListViewHolder(itemView: View, val followListener: VisitorListAdapter.OnClickFollowListener?) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is found by id on first access and then cached for the holder's lifetime, because
     * the holder's itemView never changes.
     */
    val imageUserAvatar: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.user_image_iv) }
    val textFollowStatus: TextView by lazy { itemView.findViewById<TextView>(R.id.follow_status_iv) }
    val imageSpecialFollowTips: ImageView by lazy { itemView.findViewById<ImageView>(R.id.image_special_follow_tips) }

    val imageRelationTag: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_relation_tag) }

    val imageMoreAction: ImageView by lazy { itemView.findViewById<ImageView>(R.id.image_more_option) }

    val imageEnterTips: ImageView by lazy { itemView.findViewById<ImageView>(R.id.image_enter_tips) }

    val textName: TextView by lazy { itemView.findViewById<TextView>(R.id.name_tv) }

    val layoutContent: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.content_cl) }

    val viewUserTag: UserMedalListView by lazy { itemView.findViewById<UserMedalListView>(R.id.view_user_tag) }
    val viewUnreadBackground: ConstraintLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.view_visitors_item_background_unread) }
    val textNodataBottom: TextView by lazy { itemView.findViewById<TextView>(R.id.textview_nodata_bottom_notice) }

    @SuppressLint("SetTextI18n")
    fun bind(info: VisitorInfo?, position: Int, showNodataBottom: Boolean) {

        // A null item returns before any view is touched, so the row keeps whatever the previous
        // bind set.
        info ?: return
        if (showNodataBottom) {
            textNodataBottom.visibility = View.VISIBLE
        } else {
            textNodataBottom.visibility = View.GONE
        }

        // The avatar URL is built from headUrl and the avatar view's current width and height,
        // then passed to P.
        val userHead =
            ServiceLocator.get(ErrorReporter::class.java)
                .buildResizedUrl(
                    info.headUrl,
                    imageUserAvatar.width,
                    imageUserAvatar.height
                )
        imageUserAvatar.P(userHead)
        val userName = info.nickname
        textName.text = userName
        viewUserTag.setLimitedWidth(DimenUtils.dpToPx(180)) //180dp
        // The medal list gets the whole info and a flag that is true only when showMark equals 0.
        viewUserTag.bindUserInfo(info,info.showMark ==0)
        // unRead is compared with true, so both false and null take the read branch. Both branches
        // set the follow button background, so a recycled row never keeps the other state's look.
        if(info.unRead==true){
            viewUnreadBackground.visibility = View.VISIBLE
            textFollowStatus.setBackgroundResource(R.drawable.uc_bg_circle_ffffff_32)

        }else{
            viewUnreadBackground.visibility = View.GONE
            textFollowStatus.setBackgroundResource(R.drawable.bg_corner_f4f4fc)
        }
        // Status 1 shows "已关注" and status 3 shows "互相关注" in dark text, while 0 shows "关注" and 4
        // shows "回关" in purple. Any other value, such as 2, hides the button.
        when (info.followStatus) {
            1 -> {
                textFollowStatus.visibility = View.VISIBLE
                textFollowStatus.text = "已关注"
                textFollowStatus.setTextColor(Color.parseColor("#1F2A36"))
                textFollowStatus.gravity = Gravity.CENTER
            }
            0 -> {
                textFollowStatus.visibility = View.VISIBLE
                textFollowStatus.text = "关注"
                textFollowStatus.setTextColor(Color.parseColor("#8965ff"))
                textFollowStatus.gravity = Gravity.CENTER
            }
            3 -> {
                textFollowStatus.visibility = View.VISIBLE
                textFollowStatus.text = "互相关注"
                textFollowStatus.setTextColor(Color.parseColor("#1F2A36"))
                textFollowStatus.gravity = Gravity.CENTER
            }
            4 -> {
                textFollowStatus.visibility = View.VISIBLE
                textFollowStatus.text = "回关"
                textFollowStatus.setTextColor(Color.parseColor("#8965ff"))
                textFollowStatus.gravity = Gravity.CENTER
            }
            else -> {
                textFollowStatus.visibility = View.GONE
            }
        }
        //显示特别关注标志
        if (info.hasFollowed() && info.specialFollow) {
            imageSpecialFollowTips.visibility = View.VISIBLE
        } else {
            imageSpecialFollowTips.visibility = View.GONE
        }
        //显示是够有关系标志
        val userLabelInfo = info.userLabelInfo
        // The tag is hidden when the label info is null, has no companion, or the companion has no
        // image.
        if (userLabelInfo != null && userLabelInfo.hasCompanion()) {
            val iconInfos: IconInfo? = userLabelInfo.companion?.image
            if (iconInfos != null) {
                imageRelationTag.visibility = View.VISIBLE
                imageRelationTag.G(iconInfos.url)
                val view = imageRelationTag
                val params = view.layoutParams
                // Keeps the icon's aspect ratio against a 14dp basis. For example, a 60x20 icon
                // with 14dp at 42px gives 60*42/20 = 126px wide. Only the width is changed here.
                params.width =
                    (iconInfos.width * DimenUtils.dpToPx(14) / iconInfos.height.toFloat()).toInt()
                view.layoutParams = params
            } else {
                imageRelationTag.visibility = View.GONE
            }
        } else {
            imageRelationTag.visibility = View.GONE
        }

        // Both views are hidden on every bind, so this holder never shows them.
        imageMoreAction.visibility = View.GONE
        imageEnterTips.visibility = View.GONE

        // Listeners are replaced on every bind and capture this bind's info, so a tap acts on the
        // item currently shown.
        textFollowStatus.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            followListener?.doFollow(info)
        }

        layoutContent.setOnClickListener {

            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Clears the unread look at once and writes unRead = false into the item, so a later
            // rebind of the same object draws it as read.
            viewUnreadBackground.visibility = View.GONE
            textFollowStatus.setBackgroundResource(R.drawable.bg_corner_f4f4fc)

            if(info.unRead==true){
                info.unRead = false
            }

            // Opens the user-center route with the visitor's id, then passes that id to
            // UserTracker.
            ServiceLocator.route("hisense://user/user_center")
                .putParam("userId", info.id)
                .open(itemView.context)
            UserTracker.track(info.id)

        }


    }
}
