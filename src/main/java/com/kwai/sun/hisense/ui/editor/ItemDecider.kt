package com.kwai.sun.hisense.ui.editor

import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.sun.hisense.ui.new_editor.publish.SongSuggestionAdapter

/**
 * The text of one song suggestion: "song - singer", the form the work's title keeps, or the one of
 * the two that a typed-keyword entry holds.
 */
class ItemDecider : SongSuggestionAdapter.SuggestionTextDecider {
    override fun getDisplayText(musicInfo: MusicInfo): String {
        val name = musicInfo.name ?: ""
        val singer = musicInfo.singer ?: ""
        return if (name.isEmpty() || singer.isEmpty()) name + singer else "$name - $singer"
    }
}
