/*
 * A preparation-stage panel for a draw-and-guess room game, which redraws itself from the
 * RoomDranenexGameInfo passed to bindGameInfo. bindGameInfo picks which views show by status, then
 * refreshes the player counts, the start button's enabled look and the join button. Enabled state
 * is stored as view alpha, and the click handlers read that alpha back, treating anything below 1f
 * as disabled. So updateStartGameState and updateJoinState decide whether later taps go through.
 * Taps that pass the throttle and the alpha check send the clicked view's id to the single
 * listener set by setListener.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.dranenex.model.RoomDranenexGameInfo
import com.kwai.sun.hisense.R
import app.util6.ClickThrottle

/**
 * 游戏准备中界面
 */
class DranenexPreparePartView : DranenexBasePartView {

    /**
     * Each view is looked up in asView on first access. The constructors read imageQa right after
     * inflate, so the layout must be inflated before any of these are touched.
     */
    val constraintPrepare: ConstraintLayout by lazy { asView.findViewById<ConstraintLayout>(R.id.constraint_prepare) }
    val imageQa: ImageView by lazy { asView.findViewById<ImageView>(R.id.image_qa) }
    val imageTitle: ImageView by lazy { asView.findViewById<ImageView>(R.id.image_title) }
    val layoutPrepareGamePrompt: LinearLayout by lazy { asView.findViewById<LinearLayout>(R.id.layout_prepare_game_prompt) }
    val textCurrentUserCount: TextView by lazy { asView.findViewById<TextView>(R.id.text_current_user_count) }
    val textCenterPrompt: TextView by lazy { asView.findViewById<TextView>(R.id.text_center_prompt) }
    val textNeedUserCount: TextView by lazy { asView.findViewById<TextView>(R.id.text_need_user_count) }
    val textEndPrompt: TextView by lazy { asView.findViewById<TextView>(R.id.text_end_prompt) }
    val layoutStartGame: LinearLayout by lazy { asView.findViewById<LinearLayout>(R.id.layout_start_game) }
    val imageStart: ImageView by lazy { asView.findViewById<ImageView>(R.id.image_start) }
    val layoutOperator: LinearLayout by lazy { asView.findViewById<LinearLayout>(R.id.layout_operator) }
    val imageJoin: ImageView by lazy { asView.findViewById<ImageView>(R.id.image_join) }
    val textWillStart: TextView by lazy { asView.findViewById<TextView>(R.id.text_will_start) }
    val lottieStartGame: KwaiLottieAnimationView by lazy { asView.findViewById<KwaiLottieAnimationView>(R.id.lottie_start_game) }

    /**
     * Receives the id of the tapped start or operator layout. While it is null, taps that pass
     * every check are dropped.
     */
    private var listener: ((Int) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.ktv_layout_dranenex_prepare_part, this)
        // The rules icon is wired here once per constructor. The start and operator clicks are
        // wired later, in bindGameInfo, and only for status 0.
        imageQa.setOnClickListener(::onRulesClick)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(getContext(), R.layout.ktv_layout_dranenex_prepare_part, this)
        imageQa.setOnClickListener(::onRulesClick)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        inflate(getContext(), R.layout.ktv_layout_dranenex_prepare_part, this)
        imageQa.setOnClickListener(::onRulesClick)
    }

    override fun bindGameInfo(gameInfo: RoomDranenexGameInfo) {
        // Status 1 hides the whole prepare UI and shows the start animation. Other statuses change
        // no visibility here, but the counts and join state below still update.
        when (gameInfo.status) {
            0 -> {
                // The start button is shown only when the room is auto-play or public.
                setStartGameVisible(IxreNixManager.getInstance().isAutoPlay || IxreNixManager.getInstance().isRoomPublic)
                // The lambda captures this gameInfo, so the toast uses its minPlayerCnt. Each
                // rebind with status 0 replaces the handler.
                layoutStartGame.setOnClickListener { onStartGameClick(gameInfo, it) }
                layoutOperator.setOnClickListener(::onOperatorClick)
            }

            1 -> {
                imageQa.isVisible = false
                imageTitle.isVisible = false
                layoutPrepareGamePrompt.isVisible = false
                setStartGameVisible(false)
                layoutOperator.isVisible = false
                lottieStartGame.isVisible = true
            }

            else -> {}
        }
        // The second value shown is remainSeatCnt, written into the need-count text.
        updatePlayerCount(gameInfo.jointPlayerCnt, gameInfo.remainSeatCnt)
        // For example, 1 joined with a minimum of 2 gives false. The alpha drops to 0.3, and a tap
        // on start shows the toast.
        updateStartGameState(gameInfo.jointPlayerCnt >= gameInfo.minPlayerCnt)

        // In auto-play a user counts as joined if either join flag is set, and the button is never
        // dimmed. mightJoint forces the joined look. Otherwise the button dims when remainSeatCnt
        // is 0 or less.
        if (IxreNixManager.getInstance().isAutoPlay) {
            val joined = gameInfo.isJoinedGame || gameInfo.creatorIsJoin
            val dimmed = false
            updateJoinState(joined, dimmed)
        } else if (gameInfo.mightJoint) {
            updateJoinState(joined = true, dimmed = false)
        } else {
            val joined = gameInfo.isJoinedGame
            val dimmed = gameInfo.remainSeatCnt <= 0
            updateJoinState(joined, dimmed)
        }
    }

    fun setStartGameVisible(visible: Boolean) {
        layoutStartGame.isVisible = visible
    }

    fun updatePlayerCount(playerCount: Int, needPlayerCount: Int) {
        textCurrentUserCount.text = "$playerCount"
        textNeedUserCount.text = "$needPlayerCount"
    }

    fun updateStartGameState(enabled: Boolean) {
        layoutStartGame.alpha = if (enabled) 1f else 0.3f
        // Because status 1 hides imageQa before this runs, the will-start text stays hidden in
        // that state even when the player count is enough.
        val visible = (imageQa.isVisible && enabled)
        textWillStart.isVisible = visible
    }

    fun updateJoinState(joined: Boolean, dimmed: Boolean) {
        imageJoin.setImageResource(if (joined) R.drawable.ktv_icon_dranenex_text_cancel_join else R.drawable.ktv_icon_dranenex_text_join)
        // Dimming needs all three conditions: not auto-play, not joined and dimmed. A joined user
        // therefore always keeps full alpha and can tap to cancel.
        layoutOperator.alpha = if (!IxreNixManager.getInstance().isAutoPlay && !joined && dimmed) 0.3f else 1f
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    // Shows the rules of the game in a dialog
    private fun onRulesClick(view: View) {
        // Rapid repeat taps inside the medium interval are ignored, so only one dialog opens.
        if (ClickThrottle.isMediumInterval()) {
            return
        }
        AlertDialog.Builder(context)
            .setTitle("玩法说明")
            .setMessage(
                """1、你画我猜 玩法最少需2名以上用户。
2、用户按麦位顺序依次作画，其他用户猜词。
3、用户猜对则越先答对得分越高；每有1人答对，则作画者可得1分，多人答对累加得分。
4、全部用户完成作画后，公布总得分结果。
                """.trimIndent()
            )
            .setGravity(Gravity.START)
            .setNeutralButton("知道了") { _, _ -> }
            .show()
    }

    private fun onStartGameClick(gameInfo: RoomDranenexGameInfo, view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // Alpha below 1f is the disabled state set by updateStartGameState. Instead of reaching
        // the listener, the tap shows a toast.
        if (layoutStartGame.alpha < 1f) {
            ToastUtil.showToast("不足 ${gameInfo.minPlayerCnt} 人无法开启玩法")
            return
        }
        listener?.invoke(view.id)
    }

    private fun onOperatorClick(view: View) {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        // A dimmed join button (no seats left, not joined) ignores the tap without any feedback.
        if (layoutOperator.alpha < 1f) {
            return
        }
        listener?.invoke(view.id)
    }

}
