package com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.viewholder

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalmevik.framework.common.tools.barrage.extension.singleClick
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import com.kwai.sun.hisense.R
import gameholder.BaseViewHolder
import timeformat.TimeFormatter

@SuppressLint("SetTextI18n")
class UndercoverReviewViewHolder constructor(itemView: View, private val onUndercoverActionListener: OnUndercoverActionListener) :
    BaseViewHolder(itemView, onUndercoverActionListener) {

    private val textReviewTime: TextView by lazy { itemView.findViewById<TextView>(R.id.text_review_time) }
    private val imageAgain: ImageView by lazy { itemView.findViewById<ImageView>(R.id.image_again) }
    private val textUndercoverWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_undercover_word) }
    private val textNormalWord: TextView by lazy { itemView.findViewById<TextView>(R.id.text_normal_word) }

    private var remainMs = 0L
    /**
     * Main looper, because the runnable writes to textReviewTime.
     */
    private var handler = Handler(Looper.getMainLooper())

    // Refreshes the review time label once per second
    private var countdownRunnable = object : Runnable {
        override fun run() {
            textReviewTime.text = "复盘时间 ${TimeFormatter.format(remainMs)}"
            // Each tick removes one second, so a state bound with 5000 ms shows 5000, then 4000, then
            // 3000, and the label stops at zero.
            if (remainMs <= 0L) return
            remainMs = maxOf(remainMs - 1000, 0L)
            // Clearing the pending copy first keeps a single runnable queued.
            handler.removeCallbacks(this)
            handler.postDelayed(this, 1000L)
        }
    }

    init {
        imageAgain.singleClick {
            onUndercoverActionListener.finishGame()
        }
    }

    override fun unbind() {
        // remainMs is reset here, so a later bind on this holder starts from its new state.
        super.unbind()
        handler.removeCallbacks(countdownRunnable)
        remainMs = 0L
    }

    override fun bind(gameInfo: UndercoverGameInfoModel) {
        // Only the room owner or a room manager gets the button that ends the game.
        if (IxreNixManager.instance.isRoomOwner() || IxreNixManager.instance.isRoomManager()) {
            imageAgain.visibility = View.VISIBLE
        } else {
            imageAgain.visibility = View.GONE
        }
        textUndercoverWord.text = gameInfo.gameResult?.undercoverWord
        textNormalWord.text = gameInfo.gameResult?.normalWord

        // The timer is started only once, from the first bound state
        if (remainMs == 0L) {
            remainMs = gameInfo.statusRemainMs
            handler.removeCallbacks(countdownRunnable)
            handler.post(countdownRunnable)
        }

    }
}
