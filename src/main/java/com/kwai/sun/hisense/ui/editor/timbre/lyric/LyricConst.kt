/*
 * Lyric display constants: highlighted and plain text sizes, a line cap, and a 44dp row height
 * converted to pixels.
 */
package com.kwai.sun.hisense.ui.editor.timbre.lyric

import display.ScreenUtils

object LyricConst {
    // 高亮的歌词大小
    const val HIGH_LIGHT_SIZE = 16

    // 未高亮的歌词大小
    const val ORIDINARY_SIZE = 14

    const val MAX_LINE_CNT = 9

    val ITEM_HEIGHT = ScreenUtils.dpToPx(44f)
}
