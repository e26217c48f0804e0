/*
 * Measures how long app processes stayed alive by pairing a stored pid and launch time with the
 * system's recorded exit for that pid. init runs the check once for the push_v3 process, using the
 * atlas_info store and keeping the result in exitInfoMap. initDelayed posts a CheckTask that later
 * walks the running processes and reports tracked ones, using the user_assist_info_helper store.
 * Both paths compute duration as exit time minus stored launch time, then overwrite the record
 * with a new pid and the current time.
 */
package app.process2

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context.ACTIVITY_SERVICE
import android.os.Build
import android.os.Process
import androidx.annotation.RequiresApi
import app.analytics.KanasReporter
import app.logging2.Logger2
import app.util6.AppContextHolder
import app.util8.ProcessUtils
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils
import com.tencent.mmkv.MMKV

/**
 * 使用[ActivityManager.getHistoricalProcessExitReasons]上报进程存活时长
 */
@RequiresApi(Build.VERSION_CODES.R)
object ProcessAliveTracker {
  private var application: Application? = null

  //各个进程信息
  private val userAssistStorage = lazy { createUserAssistStorage() }

  private fun createUserAssistStorage(): MMKV {
    return MMKV.mmkvWithID("user_assist_info_helper")
  }

  fun getUserAssistStorage(): MMKV {
    return userAssistStorage.value
  }

  /**
   * Keys are the process name plus a suffix, so each process has its own pid and launch time; 0
   * means no record yet.
   */
  fun getUserAssistLastPid(processName: String): Int {
    return getUserAssistStorage().getInt(processName + "_LastProcLaunchPid", 0)
  }

  fun setUserAssistLastPid(processName: String, value: Int) {
    getUserAssistStorage().putInt(processName + "_LastProcLaunchPid", value)
  }

  fun getUserAssistLastLaunchTime(processName: String): Long {
    return getUserAssistStorage().getLong(processName + "_LastProcLaunchTime", 0)
  }

  fun setUserAssistLastLaunchTime(processName: String, value: Long) {
    getUserAssistStorage().putLong(processName + "_LastProcLaunchTime", value)
  }


  //各个进程信息
  private val atlasStorage = lazy { createAtlasStorage() }

  private fun createAtlasStorage(): MMKV {
    return MMKV.mmkvWithID("atlas_info")
  }

  fun getAtlasStorage(): MMKV {
    return atlasStorage.value
  }

  /**
   * Same key scheme as the user-assist store, but kept in a separate store that init reads and
   * writes.
   */
  fun getAtlasLastPid(processName: String): Int {
    return getAtlasStorage().getInt(processName + "_LastProcLaunchPid", 0)
  }

  fun setAtlasLastPid(processName: String, value: Int) {
    getAtlasStorage().putInt(processName + "_LastProcLaunchPid", value)
  }

  fun getAtlasLastLaunchTime(processName: String): Long {
    return getAtlasStorage().getLong(processName + "_LastProcLaunchTime", 0)
  }

  fun setAtlasLastLaunchTime(processName: String, value: Long) {
    getAtlasStorage().putLong(processName + "_LastProcLaunchTime", value)
  }


  private val packageName = AppContextHolder.token
  private val pushProcessName = AppContextHolder.token + ":push_v3"

  private val suicideProcessName = AppContextHolder.token + ":suicide_notification"

  //消息SDK进程
  private val messageProcessName = AppContextHolder.token + ":messagesdk"

  private val pushProcess = AppContextHolder.token + ":push_v3"

  /**
   * init clears and refills it when an earlier exit is found; within this object it is only
   * logged.
   */
  val exitInfoMap = HashMap<String, String>()

  /**
   * Asks for at most one exit record for lastPid and returns its wall-clock timestamp in
   * milliseconds; an empty result or any throwable gives -1. With lastPid 0 the query is not tied
   * to one pid, so callers also require oldPid != 0.
   */
  fun getLastExitTime(manager: ActivityManager, lastPid: Int): Long {
    try {
      val pids = manager.getHistoricalProcessExitReasons(AppContextHolder.token, lastPid, 1)
      if (pids.isNotEmpty()) {
        val info: ApplicationExitInfo = pids[0]
        Logger2.ImLogger.log(
            "ProcessAliveCounter",
            "${info.processName} lastPid:$lastPid" +
                " time:${DateUtils.formatDatePattern(info.timestamp, "HH:mm:ss")}" +
                " reason:${info.description}"
        )
        return info.timestamp
      }
    } catch (t: Throwable) {
      // no exit info available, fall through to -1
    }
    return -1
  }

  /**
   * Names outside the four tracked ones are ignored; for a tracked one, the previous lifetime is
   * reported if the stored pid exited after the stored launch time, then the record is replaced.
   */
  fun checkProcess(manager: ActivityManager, process: ActivityManager.RunningAppProcessInfo) {
    if (process.processName == packageName
        || process.processName == pushProcessName
        || process.processName == suicideProcessName
        || process.processName == messageProcessName
    ) {
      val oldPid = getUserAssistLastPid(process.processName)
      val oldProcLaunchTime = getUserAssistLastLaunchTime(process.processName)
      val lastExitTime = getLastExitTime(manager, oldPid)
      // Example: stored launch 1,000,000 and exit 1,060,000 give duration 60000 ms; an exit not
      // later than the launch is skipped.
      if (oldPid != 0 && lastExitTime != -1L && lastExitTime > oldProcLaunchTime) {
        val info = HashMap<String, String>()
        info["process"] = process.processName
        info["duration"] = (lastExitTime - oldProcLaunchTime).toString()
        info["last_launch_time"] = oldProcLaunchTime.toString()
        info["last_exit_time"] = lastExitTime.toString()
        Logger2.ImLogger.log("ProcessAliveCounter", info.toString())
        KanasReporter.reportCustomStatWithMap("IMV_APP_PROCESS_ALIVE", info, false)
      }
      // The time stored is when this check runs, not when the process started.
      setUserAssistLastPid(process.processName, process.pid)
      setUserAssistLastLaunchTime(process.processName, System.currentTimeMillis())
    }
  }

  fun checkRunningProcesses() {
    val manager = application?.getSystemService(ACTIVITY_SERVICE) as? ActivityManager
    // A null application, manager or process list leaves nothing to check.
    manager?.runningAppProcesses?.forEach { checkProcess(manager, it) }
  }

  class CheckTask : Runnable {
    override fun run() {
      checkRunningProcesses()
    }
  }

  fun init(application: Application) {
    this.application = application
    val manager = application.getSystemService(ACTIVITY_SERVICE) as? ActivityManager ?: return
    val processName = ProcessUtils.getCurrentProcessName()
    // Every other process stops here, with application already stored.
    if (processName != pushProcess) {
      return
    }
    val oldPid = getAtlasLastPid(processName)
    val oldProcLaunchTime = getAtlasLastLaunchTime(processName)
    val lastExitTime = getLastExitTime(manager, oldPid)
    //如果上一次启动的PID不为0，退出时间不为-1，上次退出时间比较大
    if (oldPid != 0 && lastExitTime != -1L && lastExitTime > oldProcLaunchTime) {
      exitInfoMap.clear()
      exitInfoMap["process"] = processName
      exitInfoMap["duration"] = (lastExitTime - oldProcLaunchTime).toString()
      exitInfoMap["last_launch_time"] = oldProcLaunchTime.toString()
      exitInfoMap["last_exit_time"] = lastExitTime.toString()
      //这里只记录日志，结果保留在exitInfoMap中
      Logger2.ImLogger.log(
          "ProcessAliveCounter",
          exitInfoMap.toString()
      )
    }
    // Unlike checkProcess, this stores the pid of the calling process itself.
    setAtlasLastPid(processName, Process.myPid())
    setAtlasLastLaunchTime(processName, System.currentTimeMillis())
  }

  fun initDelayed(application: Application) {
    this.application = application
    // The check runs on the main thread about 2000 ms later; each call posts another task.
    getMainHandler().postDelayed(CheckTask(), 2_000)
  }

}
