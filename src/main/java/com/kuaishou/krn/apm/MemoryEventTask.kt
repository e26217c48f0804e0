/*
 * Gathers a memory snapshot for one page and hands it to onResult. On the main thread, run creates
 * one MemoryEvent and zips two sources that fill it: a core-memory fetch and MemoryInfoFiller.
 * Once both succeed, ZipResultHandler passes the event on. If they take longer than three seconds,
 * a fallback passes on whatever has been filled so far.
 */
package com.kuaishou.krn.apm

import android.os.SystemClock
import com.kwai.robust.PatchProxy
import com.kuaishou.krn.instance.KrnReactInstance
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import stats.PkFragmentBuilder
import logging.CorePerformanceLogger

internal class MemoryEventTask(
    private val reactInstance: KrnReactInstance,
    private val instanceId: Int?,
    private val pageName: String,
    private val isFirstLaunch: Boolean,
    private val startTime: Long,
    private val onResult: (MemoryEvent) -> Unit,
    private val weakHolder: WeakReference<*>?,
    private val timing: MemoryEventTiming
) : Runnable {
    override fun run() {
        if (PatchProxy.applyVoid(null, this, MemoryEventTask::class.java, "1")) return
        val m = MemoryMonitor
        // This lookup happens before the hop to the main thread and may return null, which selects
        // the CoreMemoryReset branch below.
        val instance = m.findCatalystInstance(reactInstance, instanceId)
        m.runOnMainThread({ if (PatchProxy.applyVoid(null, this, MemoryEventTask::class.java, "1")) return@runOnMainThread
            val event = MemoryEvent(pageName, isFirstLaunch)
            // Both the zip path and the timeout path finish here. For example, a startTime of 1000
            // and a current time of 1250 give an overhead of 250, so startTime must come from the
            // elapsedRealtime clock.
            val onMemorySuccess: (MemoryEvent) -> Unit = fun(resultMemoryEvent) {
                if (PatchProxy.applyVoidOneRefs(resultMemoryEvent, this, MemoryEventTask::class.java, "1")) return
                resultMemoryEvent.overheadTime = SystemClock.elapsedRealtime() - startTime
                if (MemoryMonitor.isDebugEnabled) {
                    CorePerformanceLogger.log("KdsMemoryMonitor", "MemoryEvent: ${resultMemoryEvent.dumpDebugMemoryInfo()}")
                }
                onResult.invoke(resultMemoryEvent)
            }

            val fetchCoreMemory = object : SingleSource<Unit> {
                override fun subscribe(observer: SingleObserver<in Unit>) {
                    if (PatchProxy.applyVoidOneRefs(observer, this, javaClass, "1")) return
                    val onCoreMemory: (PkFragmentBuilder?) -> Unit = fun(coreMemoryInfo) {
                        if (PatchProxy.applyVoidOneRefs(coreMemoryInfo, this, javaClass, "1")) return
                        // The result is written on the main thread, where the event was created,
                        // and only then does this side of the zip complete.
                        MemoryMonitor.runOnMainThread({ if (PatchProxy.applyVoid(null, this, javaClass, "1")) return@runOnMainThread
                            event.coreMemoryInfo = coreMemoryInfo
                            MemoryMonitor.attachCoreInfo(weakHolder, coreMemoryInfo)
                            observer.onSuccess(Unit)
                        })
                    }
                    if (instance != null) {
                        MemoryMonitor.fetchCoreMemory(instance, onCoreMemory, timing)
                    } else {
                        // With no instance there is nothing to fetch, so the observer is handed to
                        // CoreMemoryReset on the main thread instead.
                        MemoryMonitor.runOnMainThread(CoreMemoryReset(observer))
                    }
                }
            }
            val fillMemoryInfo = MemoryInfoFiller(event)
            val callback = ZipResultHandler(onMemorySuccess, event)
            // Zip emits only after both sources succeed, and both sources write into the same
            // event object.
            Single.zip(fetchCoreMemory, fillMemoryInfo, callback)
                // Reports the event as collected so far if gathering takes longer than 3 seconds
                .timeout(3, TimeUnit.SECONDS, object : SingleSource<Unit> {
                    override fun subscribe(observer: SingleObserver<in Unit>) {
                        if (PatchProxy.applyVoidOneRefs(observer, this, javaClass, "1")) return
                        // The RxJava timeout fires off the main thread, so the fallback hops back
                        // before reporting the partly filled event.
                        MemoryMonitor.runOnMainThread({ if (PatchProxy.applyVoid(null, this, javaClass, "1")) return@runOnMainThread
                            onMemorySuccess(event)
                        })
                    }
                })
                .subscribe(NoOpConsumer, ErrorPrintingConsumer)
        })
    }
}
