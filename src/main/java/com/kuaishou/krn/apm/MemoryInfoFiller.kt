/*
 * Single source that fills a MemoryEvent with current memory readings and the JVM heap and RAM
 * limits, then succeeds at once.
 */
package com.kuaishou.krn.apm

import com.kwai.robust.PatchProxy
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import stats.NsrViewConfigProvider

internal class MemoryInfoFiller(private val event: MemoryEvent) : SingleSource<Unit> {
    override fun subscribe(observer: SingleObserver<in Unit>) {
        if (PatchProxy.applyVoidOneRefs(observer, this, MemoryInfoFiller::class.java, "1")) return
        val m = MemoryMonitor
        NsrViewConfigProvider.fill(event, m.currentMemoryInfo())
        event.maxJvmHeapSize = m.maxJvmHeapSize()
        event.maxRamSize = m.maxRamSize()
        // This side succeeds synchronously, so in a zip it is ready as soon as it is subscribed.
        observer.onSuccess(Unit)
    }
}
