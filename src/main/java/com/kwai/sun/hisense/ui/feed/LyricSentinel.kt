/*
 * One shared RankedItem that LrcScroller.findSentenceIndex reuses as its search key.
 */
package com.kwai.sun.hisense.ui.feed

import com.kwai.sun.hisense.ui.feed.model.cursor.RankedItem

object LyricSentinel {
    val sentinel = RankedItem(0, 0, "")
}
