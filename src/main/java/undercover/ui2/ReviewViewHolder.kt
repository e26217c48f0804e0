/*
 * Renders the undercover game's review stage: both words, a replay button and a countdown of the
 * remaining review time. The countdown runs as a self-reposting Runnable on a main-looper Handler.
 * reviewTimeMs is the state that bind, the ticker and onReset share. Because bind only seeds the
 * countdown while that value is zero, rebinding mid-countdown keeps the current count. onReset
 * removes the ticker and zeroes the value, so the next bind reads statusRemainMs again.
 */
package undercover.ui2

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.date.DateUtil
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.model.UndercoverGameInfoModel
import com.kwai.hisense.live.module.room.playmode.interestgame.undercover.ui.OnUndercoverActionListener
import undercover.ui.UndercoverViewHolder

@SuppressLint("SetTextI18n")
class ReviewViewHolder(
    itemView: View,
    onUndercoverActionListener: OnUndercoverActionListener
) :
    UndercoverViewHolder(itemView, onUndercoverActionListener) {

    private val reviewTimeView: TextView by lazy {
        itemView.findViewById<TextView>(com.kwai.sun.hisense.R.id.text_review_time)
    }

    private val againImageView: ImageView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.image_again)
    }

    private val undercoverWordView: TextView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.text_undercover_word)
    }

    private val normalWordView: TextView by lazy {
        itemView.findViewById(com.kwai.sun.hisense.R.id.text_normal_word)
    }

    /**
     * Zero means idle. It also becomes zero when a countdown finishes, so a later bind will start
     * again from the model's remaining time.
     */
    private var reviewTimeMs: Long = 0

    /**
     * Reading againImageView here forces its lazy lookup while the holder is being constructed.
     */
    init {
        againImageView.clickWithTrigger {
            onUndercoverActionListener.finishGame()
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Counts down one second per tick, starting from the value set in bind, and stops at zero. For
     * example, a start of 5000 ms shows 5000, then 4000, 3000. Removing pending callbacks before
     * reposting keeps only one chain running.
     */
    private val ticker = object : Runnable {
        override fun run() {
            reviewTimeView.text = "复盘时间 ${DateUtil.formatDuration(reviewTimeMs)}"
            if (reviewTimeMs <= 0L) return
            reviewTimeMs = maxOf(reviewTimeMs - 1000, 0L)
            handler.removeCallbacks(this)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onReset() {
        super.onReset()
        // Stopping the ticker before zeroing the time means no queued tick can run with the old
        // state after a reset.
        handler.removeCallbacks(ticker)
        reviewTimeMs = 0
    }

    override fun bind(gameInfo: UndercoverGameInfoModel) {
        if (!IxreNixManager.getInstance().isAutoPlay && !IxreNixManager.getInstance().isRoomPublic) {
            //非自动的开黑房，无重新再来按钮
            againImageView.visibility = View.GONE
        } else {
            againImageView.visibility = View.VISIBLE
        }
        // A null gameResult passes null to setText, which leaves the word views empty.
        undercoverWordView.text = gameInfo.gameResult?.undercoverWord
        normalWordView.text = gameInfo.gameResult?.normalWord
        // If statusRemainMs is 0, the ticker shows zero once and stops, and the next bind posts it
        // again.
        if (reviewTimeMs == 0L) {
            reviewTimeMs = gameInfo.statusRemainMs
            handler.removeCallbacks(ticker)
            handler.post(ticker)
        }
    }

}
