/*
 * Callback for a detected block, carrying its start, end and cost times and a stack trace, plus
 * notices when stack sampling starts and stops.
 */
package com.kwai.performance.fluency.block.monitor.detect

interface OnBlockListener {

    fun onBlock(startTime: Long, endTime: Long, costTime: Long, stackTrace: String)

    fun onStartSampleStackTrace()

    fun onStopSampleStackTrace()

}
