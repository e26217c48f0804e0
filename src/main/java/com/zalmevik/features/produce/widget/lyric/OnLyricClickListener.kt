/*
 * Callbacks for a lyric view: row selection, seeking to a time, and pausing or resuming playback.
 */
package com.zalmevik.features.produce.widget.lyric

import com.kwai.editor.video_edit.model.tune.TuneLine

interface  OnLyricClickListener {
    fun onLyricSelected(lyric: TuneLine, lastSelectedLyric: TuneLine?, shouldPlay: Boolean)

    fun onSeek(time: Int)

    fun onPlay(time: Int)

    fun onPause()
}
