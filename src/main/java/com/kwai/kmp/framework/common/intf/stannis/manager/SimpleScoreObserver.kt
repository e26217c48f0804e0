package com.kwai.kmp.framework.common.intf.stannis.manager

import logging.Logger as KmpLogger

/**
 * 打分观察者
 */
internal val SimpleScoreObserver: (String, Int, Int, Int) -> Unit = { songId, sentenceScore, totalScore, rowIndex ->
    KmpLogger.log("KmpStannisRecordManager", "[score] simpleObserver: songId=$songId, sentenceScore=$sentenceScore, totalScore=$totalScore, rowIndex=$rowIndex")
}
