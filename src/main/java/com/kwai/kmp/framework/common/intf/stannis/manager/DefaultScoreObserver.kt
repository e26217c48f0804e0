/*
 * Wraps a six-argument score callback so that each score event is logged under the
 * KmpStannisRecordManager tag and then passed on, with the same values in the same order.
 */
package com.kwai.kmp.framework.common.intf.stannis.manager

import logging.Logger as KmpLogger

/**
 * 打分观察者
 */
internal class DefaultScoreObserver(private val callback: (String, Int, Int, Int, Int, Int) -> Unit) : (String, Int, Int, Int, Int, Int) -> Unit {
    override fun invoke(songId: String, bestPitchScore: Int, bestTimeScore: Int, bestMeanScore: Int, bestScore: Int, rowIndex: Int) {
        KmpLogger.log("KmpStannisRecordManager", "[score] defaultObserver: songId=$songId, bestPitchScore=$bestPitchScore, bestTimeScore=$bestTimeScore, bestMeanScore=$bestMeanScore, bestScore=$bestScore, rowIndex=$rowIndex")
        // The callback runs after logging, so the log line is written even if the callback throws.
        callback.invoke(
            songId,
            bestPitchScore,
            bestTimeScore,
            bestMeanScore,
            bestScore,
            rowIndex,
        )
    }
}
