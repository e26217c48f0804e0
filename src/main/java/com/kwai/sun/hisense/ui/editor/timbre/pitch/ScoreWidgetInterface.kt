/*
 * Declares the callbacks a score widget gets for pause, resume, playback time and score changes.
 */
package com.kwai.sun.hisense.ui.editor.timbre.pitch

interface ScoreWidgetInterface {

    fun onPause()

    fun onPlayTimeChange(playTime: Long)

    fun onResume(isFromPause: Boolean)

    fun onScoreChange(score: Int, info: ScoreTextInfo?): Boolean
}
