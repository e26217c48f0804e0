package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.model.GuessSongPlayerInfo
import com.kwai.sun.hisense.R

/**
 * The guess-song game's final ranking: one row per player, by rank, with the total score.
 */
class GuessSongResultDialog(context: Context) : Dialog(context, R.style.Theme_Dialog_Translucent) {

    private val listLayout by lazy { findViewById<LinearLayout>(R.id.layout_guess_song_result_list) }

    init {
        setContentView(R.layout.ktv_dialog_guess_song_result)
        findViewById<TextView>(R.id.text_guess_song_result_close).setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(true)
    }

    fun showPlayerResults(players: List<GuessSongPlayerInfo>): GuessSongResultDialog {
        listLayout.removeAllViews()
        // Players without a rank go last.
        players.sortedBy { it.rank ?: Int.MAX_VALUE }.forEach { info ->
            val row = TextView(context)
            row.setTextColor(0xFFFFFFFF.toInt())
            row.textSize = 14f
            row.setPadding(0, 8, 0, 8)
            row.text = "第${info.rank ?: "-"}名  ${info.player?.nickName ?: ""}  ${info.totalScore ?: "0"}分"
            listLayout.addView(row)
        }
        return this
    }

    override fun show() {
        super.show()
        // Full width, content height, as the room's other result dialogs.
        window?.setLayout(-1, -2)
    }
}
