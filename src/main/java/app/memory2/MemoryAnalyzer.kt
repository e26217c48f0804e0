/*
 * Takes one memory snapshot and feeds each figure into its matching stat on a MemoryEvent. Every
 * figure is stamped with the same time since startTime, so all of them land in the same trend tier
 * and slot.
 */
package app.memory2

import android.app.ActivityManager
import android.os.Build
import android.os.Debug
import androidx.annotation.RequiresApi
import com.kwai.performance.overhead.memory.monitor.MemoryEvent

/**
 * getMemoryStat needs API 23, so both functions carry that requirement.
 */
@RequiresApi(Build.VERSION_CODES.M)
fun MemoryEvent.analyze(memoryInfo: Debug.MemoryInfo, deviceMemoryInfo: ActivityManager.MemoryInfo) {
    val timeElapsed = System.currentTimeMillis() - startTime

    // availMem is in bytes, so dividing by 1024 stores kilobytes.
    deviceAvailRamSize.update((deviceMemoryInfo.availMem / 1024).toInt(), timeElapsed)

    lowMemory.update(deviceMemoryInfo.lowMemory, timeElapsed)

    javaHeapStat.update(parseMemoryStat(memoryInfo, "summary.java-heap"), timeElapsed)

    nativeHeapStat.update(parseMemoryStat(memoryInfo, "summary.native-heap"), timeElapsed)

    codeSizeStat.update(parseMemoryStat(memoryInfo, "summary.code"), timeElapsed)

    stackStat.update(parseMemoryStat(memoryInfo, "summary.stack"), timeElapsed)

    graphicsStat.update(parseMemoryStat(memoryInfo, "summary.graphics"), timeElapsed)

    privateOtherStat.update(parseMemoryStat(memoryInfo, "summary.private-other"), timeElapsed)

    systemStat.update(parseMemoryStat(memoryInfo, "summary.system"), timeElapsed)

    totalPssStat.update(parseMemoryStat(memoryInfo, "summary.total-pss"), timeElapsed)

    totalSwapStat.update(parseMemoryStat(memoryInfo, "summary.total-swap"), timeElapsed)
}

@RequiresApi(Build.VERSION_CODES.M)
fun parseMemoryStat(info: Debug.MemoryInfo, key: String): Int {
    // A missing key, or a value that does not parse as Int, yields 0. A failed read is therefore
    // recorded as a zero sample.
    val memoryStat = info.getMemoryStat(key) ?: return 0
    return try {
        memoryStat.toInt()
    } catch (e: Throwable) {
        e.printStackTrace()
        0
    }
}
