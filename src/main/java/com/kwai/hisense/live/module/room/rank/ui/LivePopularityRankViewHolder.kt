/*
 * Binds one popularity-rank row, filling the rank, avatar, name, fan badge and popularity count
 * from a LivePopularityUserInfo and passing row taps to the adapter's listener. Child views are
 * found once, on first use, through lazy properties backed by the companion's findViewById
 * helpers, and the public getters return those cached views. bind must run for every position
 * shown, because it also resets the rank colour and click handler left over from a recycled row.
 */
package com.kwai.hisense.live.module.room.rank.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToPxRoundedInt
import com.kwai.module.component.common.utils.ResourceUtils
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.module.room.fenrevik.fansrole.ui.FansLevelIconView
import com.kwai.hisense.live.module.room.rank.model.LivePopularityUserInfo
import com.kwai.sun.hisense.R
import app.bridge6.AppFeatureApi
import service.ServiceLocator

class LivePopularityRankViewHolder(
    itemView: View,
    private val clickListener: LivePopularityRankAdapter.OnItemViewClickListener?,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lazy lookup runs findViewById only on first access, then reuses the result for every
     * later bind of this recycled holder.
     */
    private val rankText by lazy { findRankView(itemView) }
    private val avatarImage by lazy { findAvatarView(itemView) }
    private val nameText by lazy { findNameView(itemView) }
    private val fansIcon by lazy { findFansIconView(itemView) }
    private val popularityText by lazy { findPopularityView(itemView) }

    fun getRankView(): TextView = rankText

    fun getAvatarView(): KwaiImageView = avatarImage

    fun getNameView(): TextView = nameText

    fun getFansIconView(): FansLevelIconView = fansIcon

    fun getPopularityView(): TextView = popularityText

    @SuppressLint("SetTextI18n")
    fun bind(info: LivePopularityUserInfo?, position: Int) {
        // A null item returns early and leaves whatever the previous bind put into the views.
        info ?: return

        // The avatar URL is requested at 38dp by 38dp, converted to pixels for the current screen
        // density.
        val formatImage = ServiceLocator
                .get(AppFeatureApi::class.java)
                .formatImageUrl(info.avatar, 38.dpToPxRoundedInt(), 38.dpToPxRoundedInt())
        getAvatarView().bindUrl(formatImage)
        getNameView().text = info.nickName
        // Position is zero-based, so position 0 shows "1".
        getRankView().text = (position + 1).toString()
        // Positions 0 to 2 (ranks 1 to 3) get the highlight colour; the else branch is needed
        // because a recycled holder may still carry the highlight from a top-three row.
        if (position < 3) {
            getRankView().setTextColor(ResourceUtils.getColor(R.color.color_FF67A2))
        } else {
            getRankView().setTextColor(ResourceUtils.getColor(R.color.hs_text_main))
        }
        getPopularityView().text = info.popularity.toString()
        // A null title becomes an empty badge name.
        getFansIconView().setName(info.title ?: "")
        getFansIconView().applyLevelStyle(
            info.alightStatus == 1,
            info.medalRank,
            info.level
        )

        // The handler is replaced on every bind so it captures this row's info; with a null
        // listener a tap does nothing.
        itemView.clickWithTrigger {
            clickListener?.onClickAvatar(info)
        }
    }

    companion object {
        private fun findAvatarView(view: View) = view.findViewById<KwaiImageView>(R.id.image_user_head)

        private fun findRankView(view: View) = view.findViewById<TextView>(R.id.text_rank)

        private fun findNameView(view: View) = view.findViewById<TextView>(R.id.text_user_name)

        private fun findFansIconView(view: View) = view.findViewById<FansLevelIconView>(R.id.view_fans_icon)

        private fun findPopularityView(view: View) = view.findViewById<TextView>(R.id.text_popularity)
    }
}
