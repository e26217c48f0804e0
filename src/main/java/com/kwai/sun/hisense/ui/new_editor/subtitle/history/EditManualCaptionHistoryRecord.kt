/*
 * Caption record extended with a lyric row and an index that defaults to -1.
 */
package com.kwai.sun.hisense.ui.new_editor.subtitle.history

import com.kwai.sun.hisense.ui.editor.lyrics.data.LrcRow

class EditManualCaptionHistoryRecord : CaptionHistoryRecord() {
    var lyricRow: LrcRow? = null
    var index = -1
}
