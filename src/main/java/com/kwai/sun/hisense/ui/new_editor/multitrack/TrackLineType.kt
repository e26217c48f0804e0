/*
 * The kinds a track line can be: general text, lyrics, subtitles or stickers.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

enum class TrackLineType {

    /**
     * 通用
     */
    TEXT,

    /**
     * 歌词
     */
    LYRICS,

    /**
     * 字幕
     */
    SUBTITLE,

    STICKER,
}
