/*
 * Error handler for Rx subscriptions that prints the stack trace of any throwable it receives,
 * skipping null.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer

internal object ErrorPrintingConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(e, this, ErrorPrintingConsumer::class.java, "1")) return
        e?.printStackTrace()
    }
}
