/*
 * Binds one chorus singer entry to a list row by loading the avatar at 48dp, showing the nickname,
 * the score and a lead-singer badge, and passing avatar or name taps to the adapter's listener.
 * Each view is looked up lazily on first use and reused when the holder is rebound.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.isNull
import image.loadImage
import app.util6.ClickThrottle
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.chorus.model.ChorusSingerInfo
import com.kwai.sun.hisense.R
import service.ServiceLocator

class ChorusSingerViewHolder(
    itemView: View,
    private val itemClickListener: ChorusSingerListAdapter.OnItemClickListener?
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The lazy lookup caches each view, so a recycled holder doesn't search its layout again.
     */
    private val avatarView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_user_head) }
    private val nameView by lazy { itemView.findViewById<TextView>(R.id.text_user_name) }
    private val scoreView by lazy { itemView.findViewById<TextView>(R.id.text_singer_score) }
    private val leaderView by lazy { itemView.findViewById<TextView>(R.id.text_chorus_sing_leader) }

    fun bind(
        chorusSingerInfo: ChorusSingerInfo,
        index: Int
    ) {
        if (!chorusSingerInfo.avatar.isNullOrEmpty()) {
            val avatarWidth = 48.dpToPxRoundedInt()
            val avatarHeight = 48.dpToPxRoundedInt()
            val url = ServiceLocator.get(AppFeatureApi::class.java)
                .formatImageUrl(chorusSingerInfo.avatar, avatarWidth, avatarHeight)
            avatarView.loadImage(url)
        } else {
            // Clearing the image keeps a recycled row from showing the previous singer's avatar.
            avatarView.setImageDrawable(null)
        }

        nameView.text = chorusSingerInfo.nickName
        // A null or zero score hides the label; a score of 85 shows as "85分".
        if (!chorusSingerInfo.score.isNull() && chorusSingerInfo.score != 0) {
            scoreView.visibility = View.VISIBLE
            scoreView.text = "${chorusSingerInfo.score ?: 0}分"
        } else {
            scoreView.visibility = View.GONE
        }

        // Both branches set visibility because a recycled holder keeps the badge state of its last
        // item.
        if (chorusSingerInfo.isLeadSinger) {
            leaderView.visibility = View.VISIBLE
        } else {
            leaderView.visibility = View.GONE
        }

        // Each bind replaces the listener, so a tap reports the current item and the index passed
        // to this bind; with no listener, taps do nothing.
        avatarView.setOnClickListener {
            // Ignore rapid repeated clicks
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            itemClickListener?.onItemClick(chorusSingerInfo, index)
        }

        // Uses the same throttle check as the avatar.
        nameView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            itemClickListener?.onItemClick(chorusSingerInfo, index)
        }
    }
}
