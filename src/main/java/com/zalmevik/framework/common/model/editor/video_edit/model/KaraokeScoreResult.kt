/*
 * Holds one karaoke scoring result: float score, pitch, timing and mean values, integer total and
 * improvement scores, a tip, and a start-to-end line range with its count.
 */
package com.zalmevik.framework.common.model.editor.video_edit.model

import org.parceler.Parcel

@Parcel
class KaraokeScoreResult {
    /**
     * 评分
     */
    var score = 0f

    /**
     * 音准评分
     */
    var pitchScore = 0f

    /**
     * 节奏评分
     */
    var timeScore = 0f

    /**
     * 总分
     */
    var totalScore = 0

    /**
     * 平均分
     */
    var meanScore = 0f

    /**
     * 提升分
     */
    var improveScore = 0

    /**
     * 评分提示
     */
    var scoreTip = ""

    /**
     * 起始句
     */
    var startLine = 0

    /**
     * 结束句
     */
    var endLine = 0

    /**
     * 句数
     */
    var lineCount = 0
}
