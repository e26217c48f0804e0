/*
 * Shows one player's entry in a drawing game list: avatar, chosen word and drawn picture. The
 * three views are found lazily on first use and then reused, and the item may be narrowed when the
 * holder is built. bindInfo fills them from one player's info, and a null info leaves every view
 * as it was. Tapping the avatar opens that player's user card.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.util.DisplayUtils
import display.ScreenUtils

import app.util6.ClickThrottle
import app.util8.DimenUtils

class DranenexPicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageUserHead: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_user_head) }

    val textUserName: TextView by lazy { itemView.findViewById<TextView>(R.id.text_user_name) }

    val imageUserPic: KwaiImageView by lazy { itemView.findViewById<KwaiImageView>(R.id.image_user_pic) }

    init {
        // Narrow screens get a smaller item width
        if (ScreenUtils.pxToDp(DisplayUtils.getScreenWidth().toFloat()) < 360){
            // If layoutParams is null, the width stays as inflated.
            itemView.layoutParams?.width = DimenUtils.dpToPx(90f)
        }
    }

    fun bindInfo(info: RoomDranenexGameInfo.DranenexPlayerInfo?) {
        info?.let {
            imageUserHead.bindUrl(it.playerInfo?.avatar)
            textUserName.text = info.selectedWord
            // GONE rather than INVISIBLE, so a null or empty word frees the name's space.
            textUserName.visibility = if (info.selectedWord.isNullOrEmpty()) View.GONE else View.VISIBLE

            // A null or empty picUrl shows the not-drawn drawable instead.
            if (info.picUrl.isNullOrEmpty()) {
                imageUserPic.bindResId(R.drawable.ktv_icon_dranenex_game_not_draw, 0, 0)
            } else {
                imageUserPic.bindUrl(info.picUrl)
            }

            imageUserHead.setOnClickListener(View.OnClickListener {
                // Taps that ClickThrottle reports as too quick are dropped, so one burst opens
                // one card.
                if (ClickThrottle.isFastClick()) {
                    return@OnClickListener
                }
                // The cast requires the item view's context to be a FragmentActivity.
                RoomUserCardFragment.show(itemView.context as FragmentActivity, info.playerInfo.userId)
            })
        }
    }
}
