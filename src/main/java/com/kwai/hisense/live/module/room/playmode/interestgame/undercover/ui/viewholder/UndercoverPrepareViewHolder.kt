/*
 * Shows the preparation stage of an undercover game: a colored count of joined players and
 * remaining seats, a join or cancel button, a start button and a hint line. bind stores the model
 * and records in isCancelJoinShown which image the join button shows. The join click set up in
 * init reads that flag and the stored model to choose between the listener's joinGame and
 * cancelJoinGame. The start click calls startGame, and the QA click opens a rules dialog. Before
 * the first bind, gameInfo is null and the flag is false, so a join click calls joinGame.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalmevik.framework.common.tools.barrage.extension.click
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import undercover.ui.UndercoverViewHolder
import display.ScreenUtils

class UndercoverPrepareViewHolder(itemView: View, onUndercoverActionListener: OnUndercoverActionListener) :
    UndercoverViewHolder(itemView, onUndercoverActionListener) {
    private val rootView = itemView

    /**
     * Set by bind. While null, the creator-joined check in the join click evaluates to false.
     */
    private var gameInfo: UndercoverGameInfoModel? = null

    /**
     * Mirrors the image bind last put on the join button: true means the cancel image is showing.
     */
    private var isCancelJoinShown = false

    /**
     * Each view is looked up on first access. For the three click targets this first access
     * happens in init.
     */
    private val layoutButton: View by lazy {
        rootView.findViewById(R.id.layout_button)
    }

    private val textJoinState: TextView by lazy {
        rootView.findViewById(R.id.text_join_state)
    }

    // 开始游戏
    private val imageStartGame: ImageView by lazy {
        rootView.findViewById(R.id.image_start_game)
    }

    // 加入游戏
    private val imageJoinGame: ImageView by lazy {
        rootView.findViewById(R.id.image_join_game)
    }

    // QA
    private val imageQA: ImageView by lazy {
        rootView.findViewById(R.id.image_qa)
    }

    private val textHint: TextView by lazy {
        rootView.findViewById(R.id.text_hint)
    }

    init {
        imageStartGame.click {
            onUndercoverActionListener.startGame()
        }
        imageJoinGame.click {
            // The creator-joined check wins while in the room. Otherwise the click follows the
            // join or cancel image the button shows.
            if (IxreNixManager.getInstance().isInRoom() && gameInfo?.creatorJoint == true) {
                onUndercoverActionListener.cancelJoinGame()
                return@click
            } else {
                if (!isCancelJoinShown) {
                    onUndercoverActionListener.joinGame()
                } else {
                    onUndercoverActionListener.cancelJoinGame()
                }
            }

        }
        // Shows a fixed rules dialog with start-aligned text. The positive button's listener does
        // nothing besides the dialog's own handling.
        imageQA.click {
            AlertDialog.Builder(rootView.context)
                .setTitle("玩法说明")
                .setMessage(
                    "1、谁是卧底是一款多人互动玩法，需至少4名以上用户。\n" +
                            "2、用户分为平民、卧底两个角色，平民角色用户获得相同词语，卧底角色用户获得与平民相似但不同的词语。\n" +
                            "3、用户每一轮在30s内描述自己拿到的词语，但不能说出词语中具体的字词。\n" +
                            "4、用户按麦位顺序描述完词语后进入到投票环节，如投出卧底，则平民胜利；如投出平民则平民淘汰，如只剩1名平民则卧底胜利。\n"
                )
                .setGravity(Gravity.START)
                .setPositiveButton("知道了") { _, _ ->

                }
                .show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(gameInfo: UndercoverGameInfoModel) {
        this.gameInfo = gameInfo
        val text =
            "已加入 ${gameInfo.jointPlayerCount} 人，剩余 ${gameInfo.remainSeatCount} 席"
        val spanText = SpannableStringBuilder()
        spanText.append(text)
        // Colors from index 3 up to the index of "人，", which covers the spaces around the joined
        // count. For example, "已加入 5 人，…" colors " 5 ".
        spanText.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFE42C")),
            3,
            spanText.indexOf("人，"),
            0
        )
        textJoinState.text = spanText

        // Within 3000 ms of joinedGameTime, the isJoinedGame flag picks the button directly. Not
        // joined shows "join" and joined shows "cancel", whatever canOperate returns.
        if (!gameInfo.isJoinedGame && System.currentTimeMillis() - gameInfo.joinedGameTime < 3000) {
            imageJoinGame.setBackgroundResource(R.drawable.ktv_icon_game_undercover_button_bg_yellow)
            imageJoinGame.setImageResource(R.drawable.ktv_icon_game_undercover_join_text)
            isCancelJoinShown = false
        } else {
            // Outside that window, canOperate decides. For example, a player who joined 5000 ms
            // ago gets the cancel image only if canOperate returns true, and otherwise gets the
            // join image.
            if (canOperate(gameInfo) || (gameInfo.isJoinedGame && System.currentTimeMillis() - gameInfo.joinedGameTime < 3000)) {
                imageJoinGame.setBackgroundResource(R.drawable.ktv_icon_game_undercover_button_bg_light_yellow)
                imageJoinGame.setImageResource(R.drawable.ktv_icon_game_undercover_cancel_join_text)
                isCancelJoinShown = true

            } else {
                imageJoinGame.setBackgroundResource(R.drawable.ktv_icon_game_undercover_button_bg_yellow)
                imageJoinGame.setImageResource(R.drawable.ktv_icon_game_undercover_join_text)
                isCancelJoinShown = false
            }
        }

        // The button dims to 0.3 only when not in the room, no seats remain and canOperate is false.
        if (IxreNixManager.getInstance()
                .isInRoom() || gameInfo.remainSeatCount > 0 || canOperate(gameInfo)
        ) {
            imageJoinGame.alpha = 1f
        } else {
            imageJoinGame.alpha = 0.3f
        }

        // Users who are neither in the room nor admins get no start button. The button row then
        // narrows to 114 dp.
        if (!IxreNixManager.getInstance()
                .isInRoom() && !IxreNixManager.getInstance().isAdmin()
        ) {
            imageStartGame.visibility = View.GONE
            val params = layoutButton.layoutParams
            if (params is ConstraintLayout.LayoutParams) {
                params.width = ScreenUtils.dpToPx(114f)
            }
            layoutButton.layoutParams = params
        } else {
            imageStartGame.visibility = View.VISIBLE
            // The start button is fully opaque once the joined count reaches minPlayerCount. For
            // example, with a minimum of 4 and 3 joined, the alpha is 0.4.
            if (gameInfo.jointPlayerCount >= gameInfo.minPlayerCount) {
                imageStartGame.alpha = 1f
            } else {
                imageStartGame.alpha = 0.4f
            }
            // The wider width is restored only when the measured width equals the narrowed 114 dp,
            // so it is undone only after the narrowing branch has been laid out. It becomes the
            // root width minus 40 dp. Before layout, the measured width is 0, so nothing changes.
            if (layoutButton.width == ScreenUtils.dpToPx(114f)) {
                val params = layoutButton.layoutParams
                if (params is ConstraintLayout.LayoutParams) {
                    params.width = rootView.width - ScreenUtils.dpToPx(40f)
                }
                layoutButton.layoutParams = params
            }
        }
        // The hint is visible in both branches. Its text switches at the same threshold that sets
        // the start button's opacity.
        if (gameInfo.jointPlayerCount >= gameInfo.minPlayerCount) {
            textHint.visibility = View.VISIBLE
            textHint.text = "本轮即将开始..."
        } else {
            textHint.visibility = View.VISIBLE
            textHint.text = "超过${gameInfo.minPlayerCount}人加入即可开启玩法"
        }
    }
}
