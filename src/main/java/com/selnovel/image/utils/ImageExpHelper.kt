/*
 * Runs a switch-driven image memory experiment and reports disk usage. When the level read from
 * switch config is above zero, scheduleNextTrim posts a task that measures heap use, trims
 * Fresco's bitmap memory cache once the level's threshold is met, reports the rate and posts
 * itself again, so one call starts a repeating cycle. reportDiskUsage sends app, total and free
 * storage from StorageUtils2 as one stat.
 */
package com.selnovel.image.utils

import android.os.Build
import android.os.Debug
import app.analytics.KanasReporter
import app.util8.AppContextHolder
import com.facebook.common.memory.MemoryTrimType
import com.facebook.drawee.backends.pipeline.Fresco
import com.kwai.logger.KwaiLog
import com.kwai.async.PerformanceThread
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import com.google.gson.reflect.TypeToken as TypeToken2
import app.switchconfig.SwitchConfigManagerImpl

object ImageExpHelper {

    const val MODE_STRICT = 1
    const val MODE_LENIENT = 2

    const val TRIM_BITMAP_EVENT = "TRIM_BITMAP"
    /** 周期性裁剪间隔基准值（ms），实际间隔 = TRIM_INTERVAL_MS / oomExpLevel */
    private const val TRIM_INTERVAL_MS = 120_000L

    /**
     * Read once, on first access, from the enableImageOomExp switch; the default 0 turns the
     * experiment off, and the value also divides the trim interval.
     */
    val oomExpLevel by lazy { loadOomExpLevel() }
    /**
     * Keys for which the experiment is off; an empty list when the switch gives no value.
     */
    val disabledOomList by lazy { loadDisabledOomList() }
    private val trimTask = Runnable { trimBitmapIfNeeded() }

    private fun loadDisabledOomList(): List<String> = SwitchConfigManagerImpl.getInstance().getValue(
        "disableImageOomList",
        object : TypeToken2<List<String>>() {}.getType(),
        listOf<String>()
    )

    private fun loadOomExpLevel(): Int = SwitchConfigManagerImpl.getInstance().getInt("enableImageOomExp", 0)

    @JvmStatic
    fun isOomExpEnabled(): Boolean = oomExpLevel > 0

    @JvmStatic
    fun isOomDisabledFor(key: String): Boolean = disabledOomList.contains(key)

    @JvmStatic
    fun reportDiskUsage(isActiveClick: Boolean) {
        // The size lookup runs on an io thread, and the report is built on the main thread.
        StorageUtils2.observeUsedStorage(AppContextHolder.getApp())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { appSize ->
                val params = HashMap<String, String>()
                if (!isActiveClick) {
                    params["activeClick"] = "1"
                }
                params["totalSpace"] = StorageUtils2.getTotalSpace().toString()
                params["freeSpace"] = StorageUtils2.getFreeSpace().toString()
                params["appSpace"] = appSize.toString()
                KanasReporter.reportCustomStatWithMap("IMV_DISK_SIMPLE_STORAGE", params, false)
            }
    }

    private fun trimBitmapIfNeeded() {
        val rate: Float
        // Up to Android O the rate is Java heap use against the heap limit; on later versions it
        // is native heap use against the current native heap size.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            val totalVmSize = Runtime.getRuntime().totalMemory()
            val maxVmSize = Runtime.getRuntime().maxMemory()
            val usedVmSize = totalVmSize - Runtime.getRuntime().freeMemory()
            rate = usedVmSize.toFloat() / maxVmSize.toFloat()
        } else {
            val totalSize = Debug.getNativeHeapSize()
            val freeSize = Debug.getNativeHeapFreeSize()
            rate = (totalSize - freeSize).toFloat() / totalSize.toFloat()
        }
        // A failed trim is logged and reported as fail, and the next trim is still scheduled
        // below.
        try {
            trimMemoryByRate(rate)
            KanasReporter.reportOperationTaskWithKeyValue(TRIM_BITMAP_EVENT, "rate", rate.toString())
        } catch (e: Exception) {
            KwaiLog.d("ImageExpHelper", "ImageExpHelper", "trim fail: $e")
            KanasReporter.reportOperationTaskWithValue(TRIM_BITMAP_EVENT, "fail")
        }
        scheduleNextTrim()
    }

    @JvmStatic
    fun scheduleNextTrim() {
        if (oomExpLevel <= 0) return
        // Level 1 gives 120000 ms, and level 2 gives 60000 ms.
        val intervalMs = TRIM_INTERVAL_MS / oomExpLevel
        PerformanceThread.getHandler().postDelayed(trimTask, intervalMs)
    }

    /**
     * Only levels 1 and 2 trim, level 1 at 95% use or more and level 2 at 80%; a rate of 0.85
     * trims under level 2 but not under level 1.
     */
    fun trimMemoryByRate(rate: Float) {
        when (oomExpLevel) {
            MODE_STRICT -> if (rate >= 0.95) {
                Fresco.getImagePipeline().bitmapMemoryCache.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
            }
            MODE_LENIENT -> if (rate >= 0.8) {
                Fresco.getImagePipeline().bitmapMemoryCache.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
            }
        }
    }
}
