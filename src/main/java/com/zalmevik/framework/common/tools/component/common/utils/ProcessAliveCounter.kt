/*
 * Measures how long selected app processes stayed alive before their last exit, using the
 * exit-reason history that needs API level R. Each check stores a process's pid and the current
 * time in MMKV under its name, and on the next check asks ActivityManager for the exit record of
 * the stored pid; an exit later than the stored time yields a duration. scheduleScan runs this 2 s
 * later for four named processes and reports results to KanasReporter. initAtlasStats checks only
 * the current process in a separate store and keeps its result in atlasStat. Both entry points set
 * the shared application field.
 */
package com.zalmevik.framework.common.tools.component.common.utils

import app.analytics.KanasReporter
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.annotation.RequiresApi
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.tencent.mmkv.MMKV
import debugconfig.DebugConfig
import app.logging2.Logger2
import app.monitor.ProcessNames

@RequiresApi(Build.VERSION_CODES.R)
object ProcessAliveCounter {
    private val dataSet by lazy { MMKV.mmkvWithID("user_assist_info_helper") }
    private val atlasDataSet by lazy { MMKV.mmkvWithID("atlas_info") }
    private val packageName = DebugConfig.applicationId
    private val pushProcessName = "${DebugConfig.applicationId}:push_v3"
    private val suicideProcessName = "${DebugConfig.applicationId}:suicide_notification"
    private val messageProcessName = "${DebugConfig.applicationId}:messagesdk"

    /**
     * Same string as pushProcessName, so that process is tracked in both MMKV files independently.
     */
    private val atlasProcessName = "${DebugConfig.applicationId}:push_v3"

    private var application: Application? = null


    /**
     * Holds the latest atlas record; atlasStatMap hands out this same mutable map, which stays
     * empty or keeps earlier contents when no new exit is found.
     */
    private val atlasStat = hashMapOf<String, String>()

    private fun prefs(): MMKV = dataSet
    private fun atlasPrefs(): MMKV = atlasDataSet

    /**
     * Both stores use keys of the form <process>_LastProcLaunchPid and
     * <process>_LastProcLaunchTime; missing values read as 0.
     */
    private fun getLastPid(process: String) =
        prefs().getInt("${process}_LastProcLaunchPid", 0)

    private fun getAtlasLastPid(process: String): Int {
        return atlasPrefs().getInt("${process}_LastProcLaunchPid", 0)
    }

    private fun getAtlasLastTime(process: String): Long {
        return atlasPrefs().getLong("${process}_LastProcLaunchTime", 0)
    }

    fun atlasStatMap(): HashMap<String, String> {
        return atlasStat
    }


    private fun setLastPid(process: String, pid: Int) {
        prefs().putInt("${process}_LastProcLaunchPid", pid)
    }

    private fun getLastTime(process: String) =
        prefs().getLong("${process}_LastProcLaunchTime", 0)

    private fun setAtlasLastPid(process: String, pid: Int) {
        atlasPrefs().putInt("${process}_LastProcLaunchPid", pid)
    }

    private fun setAtlasLastTime(process: String, time: Long) {
        atlasPrefs().putLong("${process}_LastProcLaunchTime", time)
    }

    private fun setLastTime(process: String, time: Long) {
        prefs().putLong("${process}_LastProcLaunchTime", time)
    }

    /**
     * Fetches at most one exit record for pid and returns its timestamp in ms, or -1 when there is
     * none or the call throws. A pid of 0 matches any process, which is why callers also require a
     * nonzero stored pid.
     */
    private fun getExitTimestamp(am: ActivityManager, pid: Int): Long {
        return try {
            val exitReasons =
                am.getHistoricalProcessExitReasons(packageName, pid, 1)
            if (exitReasons.isNotEmpty()) {
                Logger2.logger.log(
                    "ProcessAliveCounter",
                    "${exitReasons[0].processName} lastPid:$pid time:${DateUtils.formatDatePattern(exitReasons[0].timestamp, "HH:mm:ss")} reason:${exitReasons[0].description}"
                )
                exitReasons[0].timestamp
            } else {
                -1
            }
        } catch (exception: Throwable) {
            -1
        }
    }

    private fun checkProcessAlive(am: ActivityManager, process: ActivityManager.RunningAppProcessInfo) {
        var needScan = process.processName == packageName
        needScan = needScan || (process.processName == pushProcessName)
        needScan = needScan || (process.processName == suicideProcessName)
        needScan = needScan || (process.processName == messageProcessName)
        if (needScan) {
            val lastPid = getLastPid(process.processName)
            val lastTime = getLastTime(process.processName)
            val exitTime = getExitTimestamp(am, lastPid)
            // Example: stored time 1000 and exit timestamp 61000 give duration 60000. An exit at
            // or before the stored time produces no report.
            if (lastPid != 0 && exitTime != -1L && exitTime > lastTime) {
                val reason = hashMapOf<String, String>()
                reason["process"] = process.processName
                reason["duration"] = (exitTime - lastTime).toString()
                reason["last_launch_time"] = lastTime.toString()
                reason["last_exit_time"] = exitTime.toString()
                Logger2.logger.log("ProcessAliveCounter", reason.toString())
                KanasReporter.reportCustomStatWithMap("IMV_APP_PROCESS_ALIVE", reason, false)
            }
            // Overwritten on every scan, reported or not, so the next scan compares against this
            // run; the stored time is when the scan ran, not when the process started.
            setLastPid(process.processName, process.pid)
            setLastTime(process.processName, System.currentTimeMillis())
        }
    }

    fun scheduleScan(application: Application) {
        this.application = application
        // The scan runs 2000 ms later on getMainHandler(), not at once.
        getMainHandler().postDelayed(ScanRunnable(), 2000)
    }

    private fun scanRunningProcesses() {
        // Returns without scanning when no ActivityManager is available; a null process list also
        // skips the loop.
        val am = application?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
        am.runningAppProcesses?.let { list ->
            for (process in list) {
                checkProcessAlive(am, process)
            }
        }
    }


    /**
     * 记录图谱进程的最后一次启动信息
     */
    fun initAtlasStats(application: Application) {
        this.application = application

        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        am?.let {
            val processName = ProcessNames.currentProcessName()
            // let is inline, so this return leaves initAtlasStats and writes nothing for other
            // processes.
            if (processName != atlasProcessName) return
            val lastPid = getAtlasLastPid(processName)
            val lastTime = getAtlasLastTime(processName)
            val exitTime = getExitTimestamp(am, lastPid)
            // Unlike the scan, this result is only logged and kept in atlasStat, not reported.
            if (lastPid != 0 && exitTime != -1L && exitTime > lastTime) {
                atlasStat.clear()
                atlasStat["process"] = processName
                atlasStat["duration"] = (exitTime - lastTime).toString()
                atlasStat["last_launch_time"] = lastTime.toString()
                atlasStat["last_exit_time"] = exitTime.toString()
                Logger2.logger.log("ProcessAliveCounter", atlasStat.toString())
            }
            // Uses this process's own pid, since the check runs inside the atlas process.
            setAtlasLastPid(processName, Process.myPid())
            setAtlasLastTime(processName, System.currentTimeMillis())
        }


    }

    class ScanRunnable : Runnable {
        override fun run() {
            scanRunningProcesses()
        }
    }
}
