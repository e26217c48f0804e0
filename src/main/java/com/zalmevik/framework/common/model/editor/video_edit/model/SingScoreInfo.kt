/*
 * Records one score event at a playback position, with its score, combo level and combo count.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class SingScoreInfo(
    var currentPosition: Long,
    var score: Int,
    var comboLevel: Int,
    var comboCount: Int
) : BaseItem() {
    /**
     * Two infos are equal only when all four properties match; BaseItem state plays no part.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is SingScoreInfo && currentPosition == obj.currentPosition
                && score == obj.score && comboLevel == obj.comboLevel && comboCount == obj.comboCount
    }

    /**
     * Example: position 0, score 1, level 0, count 2 gives (1*31+0)*31+2 = 963.
     */
    override fun hashCode(): Int {
        var result = currentPosition.hashCode()
        result = 31 * result + score
        result = 31 * result + comboLevel
        result = 31 * result + comboCount
        return result
    }

    override fun toString(): String {
        return "SingScoreInfo(currentPosition=$currentPosition, score=$score, comboLevel=$comboLevel, comboCount=$comboCount)"
    }
}
