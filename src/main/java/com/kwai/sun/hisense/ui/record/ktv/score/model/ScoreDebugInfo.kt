/*
 * Carries one lyric line with its score before and after boosting.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.model

data class ScoreDebugInfo(val lrc: String, val originalScore: Int, val boostedScore: Int)
