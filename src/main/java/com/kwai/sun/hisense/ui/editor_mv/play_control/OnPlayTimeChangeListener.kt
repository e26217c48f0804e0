/*
 * Declares callbacks for play time changes in seconds and for play and pause events from a
 * PreviewPlayer.
 */
package com.kwai.sun.hisense.ui.editor_mv.play_control

import com.kwai.video.editorsdk2.PreviewPlayer

interface OnPlayTimeChangeListener {
    fun onPlayTimeChange(timeFloat : Double)
    fun onPlay(player : PreviewPlayer)
    fun onPause(player : PreviewPlayer)
}
