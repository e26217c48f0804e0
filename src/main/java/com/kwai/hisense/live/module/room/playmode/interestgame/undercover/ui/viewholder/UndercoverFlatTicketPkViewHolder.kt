/*
 * Renders a tied-vote card with a count title and one avatar-and-nickname tile per entry in
 * drawPkUserList, spread over a top row and a bottom row. bindGameInfo inflates one tile layout
 * per user and adds it to a row. It does this only while both rows are empty, so the first bind
 * fixes the title and tiles, and later binds change nothing. itemView is kept as a property so
 * that inflation can use its context.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import base.BaseViewHolder
import util.DimensionUtils

class UndercoverFlatTicketPkViewHolder(
    private val itemView: View,
    private val onUndercoverActionListener: OnUndercoverActionListener
) : BaseViewHolder(itemView, onUndercoverActionListener) {
    private val textTitleHint: TextView by lazy { this.itemView.findViewById<TextView>(R.id.text_title_hint) }
    private val layoutPkUserTop: LinearLayout by lazy { this.itemView.findViewById<LinearLayout>(R.id.layout_pk_user_top) }
    private val layoutPkUserBottom: LinearLayout by lazy { this.itemView.findViewById<LinearLayout>(R.id.layout_pk_user_bottom) }

    @SuppressLint("SetTextI18n")
    override fun bindGameInfo(gameInfo: UndercoverGameInfoModel) {
        // Children in either row mean the tiles were already built. Skipping here prevents
        // duplicate tiles on a rebind.
        if (layoutPkUserTop.childCount == 0 && layoutPkUserBottom.childCount == 0) {
            if (gameInfo.normalPlayerCount > gameInfo.normalPlayerLivingCount) {
                textTitleHint.text =
                    "${gameInfo.normalPlayerCount}名平民(${gameInfo.normalPlayerLivingCount}名存活)，1名卧底"
            } else {
                textTitleHint.text = "${gameInfo.normalPlayerCount}名平民，${gameInfo.undercoverCount}名卧底"
            }

            // pk人员信息
            val drawPkUserList = gameInfo.drawPkUserList
            // A null or empty list hides both rows and adds no tiles.
            if (drawPkUserList.isNullOrEmpty()) {
                layoutPkUserTop.visibility = View.GONE
                layoutPkUserBottom.visibility = View.GONE
            } else {
                // Up to three users fit in the top row alone. Four or more users also reveal the
                // bottom row.
                if (drawPkUserList.size <= 3) {
                    layoutPkUserTop.visibility = View.VISIBLE
                    layoutPkUserBottom.visibility = View.GONE
                } else {
                    layoutPkUserTop.visibility = View.VISIBLE
                    layoutPkUserBottom.visibility = View.VISIBLE
                }

                // 一个view昵称的最大宽度值
                val maxWidth = if (drawPkUserList.size <= 3) {
                    DimensionUtils.dp2px(56)
                } else {
                    DimensionUtils.dp2px(44)
                }
                (0 until drawPkUserList.size).forEach {
                    val avatarView = View.inflate(
                        itemView.context,
                        R.layout.ktv_layout_game_undercover_avatar_item,
                        null
                    )
                    val imageAvatar: KwaiImageView = avatarView.findViewById(R.id.image_avatar)
                    val textNickname = avatarView.findViewById<TextView>(R.id.text_nickname)
                    textNickname.text = drawPkUserList[it].nickName
                    textNickname.maxWidth = maxWidth
                    imageAvatar.G(drawPkUserList[it].avatar)

                    // Width and height are changed only when the avatar has LinearLayout params.
                    // Params of any other type are assigned back unchanged.
                    val lp = imageAvatar.layoutParams
                    val llp = if (lp is LinearLayout.LayoutParams) lp else null
                    llp?.let {
                        llp.width = maxWidth
                        llp.height = maxWidth
                    }
                    imageAvatar.layoutParams = lp
                    // -2 is WRAP_CONTENT for both the width and the height of the tile.
                    val parentLp = LinearLayout.LayoutParams(-2, -2)
                    // Indexes 0 and 4 start a row and get no left margin, while every other tile
                    // gets 12dp of spacing. For example, with six users, tiles 0–3 go in the top
                    // row with margins on 1, 2 and 3, and tiles 4–5 go in the bottom row with a
                    // margin on 5.
                    if (it % 4 != 0) {
                        parentLp.leftMargin = DimensionUtils.dp2px(12)
                    }
                    // Indexes 0 to 3 fill the top row with up to four tiles, and every later index
                    // goes to the bottom row.
                    if (it <= 3) {
                        layoutPkUserTop.addView(avatarView, parentLp)
                    } else {
                        layoutPkUserBottom.addView(avatarView, parentLp)
                    }
                }
            }
        }
    }
}
