/*
 * Shows the tie-break stage of the undercover game: a title with the civilian and undercover
 * counts, plus one avatar and nickname for each tied player, laid out in two horizontal rows. bind
 * builds these views only while both rows are empty. So the first bind creates the avatars, and
 * every later bind on the same holder returns before touching any view, including the title.
 */
package undercover.ui2

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import undercover.ui.UndercoverViewHolder
import app.ui.util.dpToPxRoundedInt

/**
 * 谁是卧底PK阶段
 */
class UndercoverPkViewHolder(itemView: View, onUndercoverActionListener: OnUndercoverActionListener) : UndercoverViewHolder(itemView, onUndercoverActionListener) {
    private val titleHint by lazy { itemView.findViewById<TextView>(R.id.text_title_hint) } // 标题提示
    private val topLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_pk_user_top) } // 平票玩家列表容器1
    private val bottomLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_pk_user_bottom) } // 平票玩家列表容器2

    @SuppressLint("SetTextI18n")
    override fun bind(item: UndercoverGameInfoModel) {
        // Children in either row mean an earlier bind already built the avatars, and returning
        // here stops a second set from being added.
        if (topLayout.childCount != 0 || bottomLayout.childCount != 0) {
            // 平票用户头像已更新，不再刷新显示
            return
        }

        // 平票用户头像列表更新
        val players = item.drawPkUserList
        // The living count is shown only when fewer civilians are alive than in total. For
        // example, 4 civilians with 3 alive gives the longer text.
        titleHint.text =
            if (item.normalPlayerCount > item.normalPlayerLivingCount) {
                "${item.normalPlayerCount}名平民(${item.normalPlayerLivingCount}名存活)，${item.undercoverCount}名卧底"
            } else {
                "${item.normalPlayerCount}名平民，${item.undercoverCount}名卧底"
            }

        if (players.isNullOrEmpty()) {
            topLayout.visibility = View.GONE
            bottomLayout.visibility = View.GONE
        } else {
            //根据玩家数量确定显示行数
            if (players.size <= 3) {
                topLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.GONE
            } else {
                topLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE
            }

            //根据不同玩家数展示不同大小
            val avatarSize = (if (players.size <= 3) 56 else 44).dpToPxRoundedInt()
            for (index in players.indices) {
                val iconView = View.inflate(itemView.context, R.layout.ktv_layout_game_undercover_avatar_item, null)
                val avatarImg = iconView.findViewById<KwaiImageView>(R.id.image_avatar)!!
                val nickName = iconView.findViewById<TextView>(R.id.text_nickname)!!
                nickName.text = players[index].getNickName()
                // The nickname is capped at the avatar width, so a long name cannot make its
                // column wider than the avatar.
                nickName.maxWidth = avatarSize
                avatarImg.I(players[index].avatar)
                val avatarParams = avatarImg.layoutParams
                if (avatarParams is LinearLayout.LayoutParams) {
                    avatarParams.width = avatarSize
                    avatarParams.height = avatarSize
                }
                // Setting the params back on the view applies the new width and height.
                avatarImg.layoutParams = avatarParams
                val rowParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Every index except 0, 4, 8 and so on gets a 12dp left gap. With five players,
                // indices 1 to 3 are spaced in the top row and index 4 starts the bottom row with
                // no gap.
                if (index % 4 != 0) {
                    rowParams.leftMargin = 12.dpToPxRoundedInt()
                }
                // Indices 0 to 3 fill the top row, and every later index goes to the bottom row.
                if (index <= 3) {
                    topLayout.addView(iconView, rowParams)
                } else {
                    bottomLayout.addView(iconView, rowParams)
                }
            }
        }
    }
}
