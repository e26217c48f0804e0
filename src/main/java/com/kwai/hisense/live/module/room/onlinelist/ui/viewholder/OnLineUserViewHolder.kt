/*
 * Binds one online-room user into a list row. It loads a 48dp avatar, shows the nickname and a
 * state label worked out from the mic position and the manager flag, and toggles an animated guard
 * medal. It also sizes a fan-club badge from its aspect ratio and fills a width-limited medal
 * list. The badge and medal-list views are looked up lazily on the first bind, and the others when
 * the holder is created. Every branch in bindUser sets visibility explicitly, so a recycled row
 * never keeps the previous user's badge or medal.
 */
package com.kwai.hisense.live.module.room.onlinelist.ui.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.components.user.common.view.UserMedalListView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.ui.live.common.view.frameanim.FrameAnimImageView
import com.kwai.sun.hisense.R

import uiutil.DensityUtils

import service.ServiceLocator

import uk.ErrorReporter

import app.util8.DimenUtils

class OnLineUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarView: KwaiImageView = itemView.findViewById(R.id.image_user_head)
    val nameView: TextView = itemView.findViewById(R.id.tv_user_name)
    val stateView: TextView = itemView.findViewById(R.id.tv_state)
    val medalPreview: FrameAnimImageView =
        itemView.findViewById(R.id.image_user_medal_preview_effect)
    val imageLordeRio: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_fan_club) }
    val medalListView: UserMedalListView by lazy { itemView.findViewById<UserMedalListView>(R.id.medal_list_view) }
    fun bindUser(user: IxreNixUser, position: Int) {
        // Asks the error-reporter service for an avatar URL sized to 48dp by 48dp, converted to
        // pixels.
        val optimizeUrl = ServiceLocator.get(ErrorReporter::class.java).getOptimizedUrl(
            user.avatar,
            DimenUtils.dpToPx(48),
            DimenUtils.dpToPx(48)
        )
        avatarView.bindUrl(
            optimizeUrl
        )
        nameView.setText(user.nickName)
        // Position 1 gets the owner label, 0 clears the label, and any other value gets the on-mic
        // label.
        when (user.singPosition) {
            1 -> stateView.setText("房主")
            0 -> stateView.setText("")
            else -> stateView.setText("在麦上")
        }

        if (!TextUtils.isEmpty(user.guardMedalUrl)) {
            medalPreview.setVisibility(View.VISIBLE)
            medalPreview.startAnim(user.guardMedalUrl)
        } else {
            // Stopping the animation here keeps a recycled row from still playing the previous
            // user's medal.
            medalPreview.stopAnim()
            medalPreview.setVisibility(View.GONE)
        }
        // This runs after the position label, so a manager always shows the manager label, even at
        // position 1.
        if (user.isRoomManager) {
            stateView.setText("管理员")
        }

        // The badge is hidden both when the label is missing and when its URL is null or empty.
        if (user.userLabelInfo?.lordeRioLabel == null
        ) {
            imageLordeRio.setVisibility(View.GONE)
        } else {
            user.userLabelInfo?.lordeRioLabel?.let {
                if (it.url.isNullOrEmpty()) {
                    imageLordeRio.setVisibility(View.GONE)
                } else {
                    imageLordeRio.setVisibility(View.VISIBLE)
                    imageLordeRio.bindUrl(it.url)
                    val layoutParams = imageLordeRio.layoutParams
                    if (layoutParams is LinearLayout.LayoutParams) {
                        // The height is fixed at 14dp and the width keeps the label's aspect
                        // ratio. For example, a 60x20 label becomes 3 × 14dp wide.
                        layoutParams.width =
                            ((it.width.toFloat() / it.height.toFloat()) * DimenUtils.dpToPx(14)).toInt()
                        layoutParams.height = DimenUtils.dpToPx(14)
                    }
                    imageLordeRio.setLayoutParams(layoutParams)
                }
            }
        }

        // The medal list may use the screen width minus 120dp.
        medalListView.setLimitedWidth(DensityUtils.getScreenWidth() - DimenUtils.dpToPx(120))
        with(medalListView) {
            // A fresh AuthorInfo is filled with only the id and label info, which is all the medal
            // list receives here.
            val authorInfo = AuthorInfo()
            authorInfo.id = user.userId
            authorInfo.userLabelInfo = user.userLabelInfo
            setUserMedals(
                authorInfo,
                1
            )
        }
    }
}
