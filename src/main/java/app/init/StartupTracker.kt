/*
 * Collects startup timestamps and reports startup and per-task timing as custom statistics, also
 * writing each report to the log. trackAttachStart and trackMainStart record the starting points,
 * and processStartTime is assigned directly; reportStartup then turns the elapsed time since those
 * points into duration fields. Each scene and end-progress pair is reported once per process.
 */
package app.init

import app.analytics.KanasReporter
import app.logging2.ImLogger
import app.prefs2.AppPreferences
import app.switchconfig.SwitchConfigManagerImpl

/**
 * define class for tracking local startup info
 */
object StartupTracker {

    var processStartTime = 0L

    private var attachStartTime = 0L
    private var mainStartTime = 0L

    private val reportedScenes = HashSet<Int>()

    fun trackAttachStart(time: Long) {
        attachStartTime = time
    }

    fun trackMainStart(time: Long) {
        mainStartTime = time
    }

    fun reportStartup(scene: Int, endProgress: Int) {
        // Example: scene 1 with endProgress 2 gives key 12; keys stay distinct only while
        // endProgress is below 10.
        val uniqueKey = scene * 10 + endProgress
        if (reportedScenes.contains(uniqueKey)) {
            return
        }
        reportedScenes.add(uniqueKey)
        val data = HashMap<String, String>()
        data["scene"] = scene.toString()
        data["end_progress"] = endProgress.toString()
        var duration = 0L
        var totalDuration = 0L
        when (endProgress) {
            // For early progress values only scene 1 measures from the main start; scenes 0 and 2
            // measure from attach, and any other scene reports zeros.
            0, 1 -> {
                when (scene) {
                    0 -> {
                        duration = System.currentTimeMillis() - attachStartTime
                        totalDuration = System.currentTimeMillis() - attachStartTime
                    }
                    1 -> {
                        duration = System.currentTimeMillis() - mainStartTime
                        totalDuration = System.currentTimeMillis() - attachStartTime
                    }
                    2 -> {
                        duration = System.currentTimeMillis() - attachStartTime
                        totalDuration = System.currentTimeMillis() - attachStartTime
                    }
                }
            }
            2, 3 -> {
                // If trackMainStart was never called the duration falls back to the attach start.
                duration = if (mainStartTime > 0) {
                    System.currentTimeMillis() - mainStartTime
                } else {
                    System.currentTimeMillis() - attachStartTime
                }
                totalDuration = System.currentTimeMillis() - attachStartTime
            }
        }
        data["duration"] = duration.toString()
        data["total_duration"] = totalDuration.toString()
        data["enable_opt"] = SwitchConfigManagerImpl.getInstance().getBoolean("androidBootupOptimize", false).toString()
        data["enable_cold_opt"] = AppPreferences.getInstance().getInt("KEY_COLD_UP_OPT_1", 0).toString()
        // Time between process start and attach, which is negative or large if either setter was
        // not called.
        data["attach_init"] = (attachStartTime - processStartTime).toString()
        KanasReporter.reportCustomStatWithMap("IMV_APP_STARTUP", data, false)
        ImLogger.verboseWithThrowable("IMV_APP_STARTUP", "scene:$scene endProgress:$endProgress cost:$duration totalDuration:$totalDuration")
    }

    fun reportTask(name: String, duration: Long, type: String) {
        // Task timings are dropped, not queued, until the reporter is initialised.
        if (!KanasReporter.isInited()) {
            return
        }
        val data = HashMap<String, String>()
        data["name"] = name
        data["duration"] = duration.toString()
        data["main_thread"] = type
        KanasReporter.reportCustomStatWithMap("IMV_APP_STARTUP_TASK", data, false)
        ImLogger.verboseWithThrowable("IMV_APP_STARTUP_TASK", "name:$name cost:$duration main:$type")
    }
}
