/*
 * Rx error consumer that logs each resource-dump error unchanged.
 */
package com.kwai.yoda.kernel.dev

import io.reactivex.functions.Consumer
import logging.YodaLog

internal object ResourceDumpErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        YodaLog.e(t)
    }

}
