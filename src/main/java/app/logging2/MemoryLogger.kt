/*
 * Reads the runtime's max, total and free heap figures in bytes, then writes them with their
 * difference to KwaiLog.d, labelled by scene.
 */
package app.logging2

import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy

object MemoryLogger {
    @JvmStatic
    fun logMemory(scene: String) {
        if (PatchProxy.applyVoidOneRefs(scene, null, MemoryLogger::class.java, "1")) {
            return
        }
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory()
        val totalMemory = runtime.totalMemory()
        val freeMemory = runtime.freeMemory()
        // For example, total 64000000 and free 16000000 give Use:48000000.
        val message =
            "[$scene]\nMax:$maxMemory\nTotal:$totalMemory\nFree:$freeMemory\nUse:${totalMemory - freeMemory}"
        KwaiLog.d("AppHeapMemory", "AppMemoryState", message)
    }
}
