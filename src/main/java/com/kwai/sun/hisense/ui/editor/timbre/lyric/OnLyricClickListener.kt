/*
 * Callback contract through which the lyric list reports a line being selected or deselected, a
 * seek, and pause or play requests.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import com.kwai.editor.video_edit.model.tune.TuneLine

interface OnLyricClickListener {
    /**
     * 点击一句歌词
     */
    fun onLyricSelected(curLine: TuneLine, nextLine: TuneLine?, selected: Boolean)

    /**
     * seek到position
     */
    fun onSeek(position: Int)

    /**
     * 暂停歌词播放
     */
    fun onPause()

    /**
     * 播放歌词
     */
    fun onPlay(startPos: Int)
}
