/*
 * Fills one player row of the game: it loads the avatar, shows the chosen word only when there is
 * one, and shows either the drawing or a "not drawn" placeholder. Tapping the avatar opens that
 * player's user card, with rapid repeat taps ignored. The row's views are looked up through the
 * companion finders on first use. The constructor narrows the row to 90dp on screens whose short
 * side is under 360dp.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt

/**
 * Binds one player's avatar, chosen word and drawing in the dranenex player list.
 */
class DranenexPlayerHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * These are lazy, so each findViewById runs once, on the first bind, and later rebinds of a
     * recycled holder reuse the found views.
     */
    private val headView by lazy { findHeadView(itemView) }
    private val wordView by lazy { findWordView(itemView) }
    private val picView by lazy { findPicView(itemView) }

    companion object {
        @JvmStatic
        fun findHeadView(view: View) = view.findViewById<KwaiImageView>(R.id.image_user_head)

        @JvmStatic
        fun findWordView(view: View) = view.findViewById<TextView>(R.id.text_user_name)

        @JvmStatic
        fun findPicView(view: View) = view.findViewById<KwaiImageView>(R.id.image_user_pic)

        @JvmStatic
        fun openUserCard(
            holder: DranenexPlayerHolder,
            info: RoomDranenexGameInfo.DranenexPlayerInfo,
            view: View
        ) {
            // Taps inside the throttle's short interval return early, so a quick double tap opens
            // only one card.
            if (ClickThrottle.isShortInterval()) {
                return
            }
            // This cast requires the row's context to be a FragmentActivity; with any other
            // context the cast throws ClassCastException.
            val activity = holder.itemView.context as FragmentActivity
            val userId = info.playerInfo.userId
            RoomUserCardFragment.show(activity, userId)
        }
    }

    init {
        // The short side is compared in dp. For example, 720px at density 2.25 is 320dp, which is
        // under 360, so the row is set to 90dp wide. At density 2.0 the same 720px is exactly
        // 360dp, so the width is left as inflated.
        if (ScreenUtils.pxToDp(ScreenUtils.getScreenShortSide().toFloat()) < 360) {
            // When the item has no layout params yet, run is skipped and the width stays as
            // inflated.
            this.itemView.layoutParams?.run {
                width = 90.dpToPxRoundedInt()
            }
        }
    }

    fun bind(info: RoomDranenexGameInfo.DranenexPlayerInfo?) {
        // A null info returns before any view is touched.
        if (info == null) {
            return
        }
        headView.bindUrl(info.playerInfo?.avatar)
        wordView.text = info.selectedWord
        // The word view is hidden when selectedWord is null or empty.
        wordView.isVisible = !info.selectedWord.isNullOrEmpty()
        // A missing or empty picUrl shows the "not drawn" drawable instead of loading an image.
        if (info.picUrl.isNullOrEmpty()) {
            picView.bindResId(R.drawable.ktv_icon_dranenex_game_not_draw, 0, 0)
        } else {
            picView.bindUrl(info.picUrl)
        }
        // The listener is replaced on every bind, so a recycled row opens the card of the player
        // it currently shows.
        headView.setOnClickListener {
            openUserCard(
                this@DranenexPlayerHolder,
                info,
                it
            )
        }
    }
}
