/*
 * Receives preview play time updates; pause and resume hooks default to empty, so implementers may
 * skip them.
 */
package com.kwai.sun.hisense.ui.new_editor.play_control

import com.kwai.video.editorsdk2.PreviewPlayer

interface OnPlayTimeChangeListener {
    /**
     * 播放时间变化
     */
    fun onPlayTimeChange(playTime: Double)

    /**
     * 暂停播放
     */
    fun onPause(player: PreviewPlayer?) {
    }

    /**
     * 继续播放
     */
    fun onPlay(player: PreviewPlayer?) {
    }
}
