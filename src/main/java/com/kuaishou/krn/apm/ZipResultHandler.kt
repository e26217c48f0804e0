/*
 * Zip combiner that ignores both Unit results and forwards the shared event once both sources have
 * succeeded.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.functions.BiFunction

internal class ZipResultHandler(private val onZipped: (MemoryEvent) -> Unit, private val event: MemoryEvent) :
    BiFunction<Unit, Unit, Unit> {
    override fun apply(t1: Unit, t2: Unit) {
        if (PatchProxy.applyVoidTwoRefs(t1, t2, this, ZipResultHandler::class.java, "1")) return
        onZipped.invoke(event)
    }
}
