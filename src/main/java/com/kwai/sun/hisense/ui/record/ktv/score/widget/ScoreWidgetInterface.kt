/*
 * Defines the events a scoring widget receives while recording: pitch, hit state, score, sing
 * status, tone, play time, pause and resume, waiting for the next turn, and reset.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.widget

import com.kwai.sun.hisense.ui.record.ktv.KtvRecordContext

interface ScoreWidgetInterface {
    fun onPitchChange(pitch: Int)
    fun onHitStateChanged(isHit: Boolean)
    fun onScoreChange(score: Int)

    fun onSingStatusChanged(oldStatus: KtvRecordContext.SingStatus, newStatus: KtvRecordContext.SingStatus)

    /**
     * 音调变化的时候
     */
    fun onToneModified(tone: Int)
    fun onPlayTimeChange(time: Long)
    fun onPause()
    fun onResume()
    fun waitForNextTime()
    fun reset()
}
