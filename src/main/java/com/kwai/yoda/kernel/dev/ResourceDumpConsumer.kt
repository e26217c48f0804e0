/*
 * On each tick, requests a resource dump whose result ResourceDumpCallback converts and records.
 */
package com.kwai.yoda.kernel.dev

import com.kuaishou.webkit.extension.KsWebExtensionStatics
import io.reactivex.functions.Consumer

internal object ResourceDumpConsumer : Consumer<Long> {
    override fun accept(t: Long) {
        KsWebExtensionStatics.requestResourceDump(0, ResourceDumpCallback)
    }
}
