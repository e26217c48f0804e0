/*
 * On each tick, reports the dev tool's current perfData snapshot, and the tick value is unused.
 */
package com.kwai.yoda.kernel.dev

import io.reactivex.functions.Consumer

internal object PerfReportConsumer : Consumer<Long> {
    override fun accept(t: Long) {
        with(YodaDevTool.instance) {
            reportPerf(perfData())
        }
    }

}
