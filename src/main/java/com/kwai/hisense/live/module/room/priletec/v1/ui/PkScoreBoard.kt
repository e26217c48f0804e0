package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.os.CountDownTimer
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.kwai.sun.hisense.R
import java.util.Locale

/**
 * The score board the PK screens share (ktv_fragment_pk_score_screen): both sides' names and
 * scores, the bar (the self side's share of the total; half each at 0:0) and the time left, counted
 * down each second from the last bound model's remaining milliseconds.
 */
class PkScoreBoard(root: View) {
    private val selfName: TextView = root.findViewById(R.id.text_pk_self_name)
    private val targetName: TextView = root.findViewById(R.id.text_pk_target_name)
    private val selfScore: TextView = root.findViewById(R.id.text_pk_self_score)
    private val targetScore: TextView = root.findViewById(R.id.text_pk_target_score)
    private val scoreBar: ProgressBar = root.findViewById(R.id.progress_pk_score)
    private val remainText: TextView = root.findViewById(R.id.text_pk_remain_time)
    private var countDown: CountDownTimer? = null

    fun bind(selfTitle: String?, self: Long, targetTitle: String?, target: Long, remainMillis: Long) {
        selfName.text = selfTitle.orEmpty()
        targetName.text = targetTitle.orEmpty()
        selfScore.text = self.toString()
        targetScore.text = target.toString()
        val total = self + target
        scoreBar.progress = if (total <= 0L) 50 else (self * 100L / total).toInt()
        startCountDown(remainMillis)
    }

    /** A time of 0 or less clears the text: the round is over or has not started. */
    private fun startCountDown(remainMillis: Long) {
        release()
        if (remainMillis <= 0L) {
            remainText.text = ""
            return
        }
        showRemain(remainMillis)
        countDown = object : CountDownTimer(remainMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) = showRemain(millisUntilFinished)

            override fun onFinish() = showRemain(0L)
        }.start()
    }

    private fun showRemain(millis: Long) {
        val seconds = (millis + 999L) / 1000L
        val time = String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L)
        remainText.text = remainText.context.getString(R.string.ktv_pk_remain_time, time)
    }

    fun release() {
        countDown?.cancel()
        countDown = null
    }
}
