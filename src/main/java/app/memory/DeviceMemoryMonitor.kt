/*
 * Gathers memory figures for this process and the device from several Android sources, times each
 * read, and writes them as one error-level log entry. logMemoryInfo, or logMemoryInfoAsync on a
 * background task, calls the getters in turn and passes both Debug.MemoryInfo results to
 * logDetailedMemoryInfo for a per-category breakdown. All ActivityManager reads share the
 * activityManager field, resolved once when the object is first used. Each method starts with a
 * PatchProxy call; when it reports a handled result (a true flag, or a value other than the
 * PatchProxyResult class), the method returns early, and with that value where it has one.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Process
import app.util6.AppContextHolder
import com.kwai.async.Async
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.logging2.Logger2
import app.logging2.ModuleLogger
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

object DeviceMemoryMonitor {

    const val TAG = "DeviceMemory"

    const val KILOBYTE = 1024

    const val MEGABYTE = 1048576

    /**
     * Resolved from the application context at object initialisation, so that context must already
     * be available; getters treat a null manager as zero or no data.
     */
    @JvmField
    var activityManager: ActivityManager? = AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    /**
     * Returns at once and runs logMemoryInfo on a worker, keeping the timed reads off the calling
     * thread.
     */
    fun logMemoryInfoAsync(context: String) {
        if (PatchProxy.applyVoidOneRefs(context, this, DeviceMemoryMonitor::class.java, "7")) {
            return
        }
        Async.execute { 
            logMemoryInfo(context)
        }

    }

    @JvmStatic
    fun logMemoryInfo(origin: String) {

        // The label "9" must match the onMethodExit call at the end of the method.
        if (PatchProxy.applyVoidOneRefsWithListener(origin, null, DeviceMemoryMonitor::class.java, "9")) {
            return
        }

        try {

            // Each read is bracketed by its own start time, so every cost figure is the
            // milliseconds spent in that single call.
            var start = System.currentTimeMillis()
            // Heap limit in bytes, e.g. a memoryClass of 256 gives 256 * 1048576 = 268435456.
            val memoryClassLimit = getMemoryClassLimit()
            val memoryClass = "totalMemory:" + memoryClassLimit + "  cost:" + (System.currentTimeMillis() - start)

            start = System.currentTimeMillis()
            val systemMemoryInfo = getSystemMemoryInfo()
            // Logs total and available bytes plus the used fraction, e.g. total 8000 and avail
            // 2000 give 0.75; a total of 0 yields NaN rather than an exception.
            val systemMemoryStr =
                "totalMem:" + systemMemoryInfo.totalMem + "  availMem:" + systemMemoryInfo.availMem + "  ${
                    (systemMemoryInfo.totalMem - systemMemoryInfo
                        .availMem).toFloat() / systemMemoryInfo.totalMem
                }  cost:" + (System.currentTimeMillis() - start)

            start = System.currentTimeMillis()
            val systemMemoryInfoByAm = getProcessMemoryInfo()
            val memoryInfoByAm = "memoryInfoByAm:" + systemMemoryInfoByAm?.totalPss + "K  cost:" + (System.currentTimeMillis() - start)
            // Both PSS sources get the same breakdown, so their figures can be compared in the
            // log.
            logDetailedMemoryInfo(systemMemoryInfoByAm)

            start = System.currentTimeMillis()
            val debugMemoryInfo = getDebugMemoryInfo()
            val debugMemoryInfoStr = "debugMemoryInfo:" + debugMemoryInfo?.totalPss + "K  cost:" + (System.currentTimeMillis() - start)
            logDetailedMemoryInfo(debugMemoryInfo)

            start = System.currentTimeMillis()
            val processRealMemory = getProcessRealMemory()
            val processRealMemoryStr = "processRealMemory:" + processRealMemory + "  cost:" + (System.currentTimeMillis() - start)

            // PSS is in KB, so multiplying by 1024 turns it into bytes before dividing by the byte
            // limit: 131072 KB against 268435456 gives 0.5; RSS is already in bytes.
            val suspectOomStr =
                "debugMemoryInfo:${(debugMemoryInfo?.totalPss ?: 0).toFloat() * 1024 / memoryClassLimit}    processRealMemory:${processRealMemory / memoryClassLimit.toFloat()}    "
            // Any exception from a read or string building drops the whole entry silently.
            Logger2.ImLogger.error(
                TAG, ">>>>>>>>> " + origin + "   " + memoryClass + " \n" +
                        systemMemoryStr + " \n" +
                        memoryInfoByAm + " \n" +
                        debugMemoryInfoStr + " \n" +
                        processRealMemoryStr + " \n" +
                        suspectOomStr + " "
            )
        } catch (ignored: Exception) {

        }
        // Runs after the try/catch, so it is reached even when an exception was swallowed, but not
        // after the early return.
        PatchProxy.onMethodExit(DeviceMemoryMonitor::class.java, "9")

    }

    fun logDetailedMemoryInfo(debugMemoryInfo: Debug.MemoryInfo?) {
        if (PatchProxy.applyVoidOneRefs(debugMemoryInfo, this, DeviceMemoryMonitor::class.java, "6")) {
            return;
        }

        if (debugMemoryInfo == null) {
            return
        }

        try {
            // The summary.* memory stats are read only on API 23 and later; older devices log
            // nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val totalPss = debugMemoryInfo.totalPss
                val nativePss = debugMemoryInfo.nativePss
                val dalvikPss = debugMemoryInfo.dalvikPss
                val otherPss = debugMemoryInfo.otherPss
                // These stats are logged as returned, without formatMb, while the PSS fields go
                // through formatMb.
                val javaHeap = debugMemoryInfo.getMemoryStat("summary.java-heap")
                val nativeHeap = debugMemoryInfo.getMemoryStat("summary.native-heap")
                val code = debugMemoryInfo.getMemoryStat("summary.code")
                val stack = debugMemoryInfo.getMemoryStat("summary.stack")
                val graphics = debugMemoryInfo.getMemoryStat("summary.graphics")
                val privateOther = debugMemoryInfo.getMemoryStat("summary.private-other")
                val system = debugMemoryInfo.getMemoryStat("summary.system")
                val swap = debugMemoryInfo.getMemoryStat("summary.total-swap")
                ModuleLogger.log(
                    Logger2.ImLogger, TAG, "totalPss:${formatMb(totalPss)}  nativePss:${formatMb(nativePss)}  dalvikPss:${formatMb(dalvikPss)} otherPss:${formatMb(otherPss)}   \n" +
                            "javaHeap:${javaHeap} nativeHeap:${nativeHeap} code:${code}  stack:${stack}   \n" +
                            "graphics:${graphics} privateOther:${privateOther} system:${system} swap:${swap}")
            }
        } catch (ignored: Exception) {

        }
    }

    private fun getMemoryClassLimit(): Int {
        val result = PatchProxy.apply(null, this, DeviceMemoryMonitor::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // memoryClass is in megabytes; a null manager gives 0.
        return Math.min(
            (activityManager?.memoryClass ?: 0) * MEGABYTE,
            Int.MAX_VALUE
        )
    }

    fun getSystemMemoryInfo(): ActivityManager.MemoryInfo {
        val result = PatchProxy.apply(null, this, DeviceMemoryMonitor::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as ActivityManager.MemoryInfo
        }

        val memoryInfo = ActivityManager.MemoryInfo()
        // With a null manager the returned object keeps its default zero fields.
        activityManager?.getMemoryInfo(memoryInfo);
        return memoryInfo
    }

    fun getProcessMemoryInfo(): Debug.MemoryInfo? {
        val result = PatchProxy.apply(null, this, DeviceMemoryMonitor::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as Debug.MemoryInfo?
        }
        try {
            // Querying a single pid, so the result of interest is the first element.
            val pId = intArrayOf(Process.myPid())
            val memoryInfoArray: Array<Debug.MemoryInfo>? = activityManager?.getProcessMemoryInfo(pId)
            val debug_before_mi = Debug.getNativeHeapSize()
            // A null manager or array gives null, which the caller logs as "null" and
            // logDetailedMemoryInfo skips.
            return memoryInfoArray?.get(0)
        } catch (ignored: Exception) {
            return null
        }
    }

    fun getDebugMemoryInfo(): Debug.MemoryInfo? {
        val result = PatchProxy.apply(null, this, DeviceMemoryMonitor::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Debug.MemoryInfo?
        }
        return try {
            val debugMemoryInfo = Debug.MemoryInfo()
            // Fills the object for the current process directly, without going through
            // ActivityManager.
            Debug.getMemoryInfo(debugMemoryInfo)
            debugMemoryInfo
        } catch (ignored: Exception) {
            null
        } 
    }

    private fun getProcessRealMemory(): Long {

        val result = PatchProxy.apply(null, this, DeviceMemoryMonitor::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toLong()
        }


        // The per-process status file lists fields as "Name:   value unit" lines.
        val path = "/proc/" + Process.myPid() + "/status"
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(FileInputStream(path), "UTF-8"))
            // Lines are scanned until one containing VmRSS is found; any read error lands in the
            // catch and yields -1.
            var line: String? = reader.readLine()!!
            while (null != line) {
                if (line.isEmpty() || !line.contains("VmRSS")) {
                    line = reader.readLine()!!
                    continue
                }
                break
            }
            if (null == line) {
                return -1L
            }
            // VmRSS value is given in kB
            val values = line.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[1].trim { it <= ' ' }.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // "VmRSS:   123456 kB" splits on ':' to "123456 kB", then on spaces to "123456",
            // giving 123456 * 1024 = 126418944 bytes.
            return values[0].toInt() * 1024L
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing is attempted on every path, including after the early return and a parse
            // failure.
            try {
                reader?.close()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

        }
        // Reached only after an exception; -1 marks an unavailable value in the log ratios.
        return -1L
    }

    fun formatMb(number: Number): String {
        val result = PatchProxy.applyOneRefs(number, this, DeviceMemoryMonitor::class.java, "8")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // Converts kilobytes to megabytes with two decimals, e.g. 204800 becomes "200.00".
        return "%.2f".format(number.toFloat() / KILOBYTE)
    }
}
