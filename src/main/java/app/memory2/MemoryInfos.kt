/*
 * Tier boundaries for the stat updaters, plus helpers that read device and process memory.
 */
package app.memory2

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Process

/**
 * Each boundary adds one tier's span to the previous one. 60000 covers 12 five-second slots,
 * 360000 adds 10 thirty-second slots, 1260000 adds 15 one-minute slots, 4860000 adds 12
 * five-minute slots, 22860000 adds 10 thirty-minute slots and 87660000 adds 18 one-hour slots.
 */
const val FIRST_TIER_MS = 60000L
const val SECOND_TIER_MS = 360000L
const val THIRD_TIER_MS = 1260000L
const val FOURTH_TIER_MS = 4860000L
const val FIFTH_TIER_MS = 22860000L
const val SIXTH_TIER_MS = 87660000L

/**
 * Returns false, leaving memoryInfo untouched, when no ActivityManager is available.
 */
fun fillSystemMemoryInfo(context: Context, memoryInfo: ActivityManager.MemoryInfo): Boolean {
    val activityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    return if (activityManager != null) {
        activityManager.getMemoryInfo(memoryInfo)
        true
    } else {
        false
    }
}

fun getMemoryInfo(context: Context): Debug.MemoryInfo {
    // Older SDKs try ActivityManager first and fall back to Debug when it yields nothing.
    return if (Build.VERSION.SDK_INT > 28) {
        getCurrentMemoryInfo()
    } else {
        getProcessMemoryInfo(context) ?: getCurrentMemoryInfo()
    }
}

fun getCurrentMemoryInfo(): Debug.MemoryInfo {
    val memoryInfo = Debug.MemoryInfo()
    Debug.getMemoryInfo(memoryInfo)
    return memoryInfo
}

@SuppressLint("ServiceCast")
fun getProcessMemoryInfo(context: Context): Debug.MemoryInfo? {
    // Get the memory info for the process
    @Suppress("DEPRECATION")
    val memInfo = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)
        ?.getProcessMemoryInfo(intArrayOf(Process.myPid()))

    if (memInfo != null) {
        return memInfo.firstOrNull()
    }
    return null
}
