/*
 * Batches volume key presses and reports each batch as one APP_VOLUME_ADJUST_INFO stat, and also
 * sends one-off volume reports. The first press of a batch builds a VolumeReportTask holding that
 * press's context and posts it to the main handler 3000 ms later. Each further press within 3000
 * ms of the previous one bumps the up or down counter and pushes the task back another 3000 ms.
 * When the task runs it broadcasts the volume ratio on EventBus, reports the counters, then clears
 * them and pendingTask so the next press opens a new batch. All state lives in this single object,
 * so every caller shares one batch.
 */
package app.audio.soundcard

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import app.analytics.KanasReporter
import app.logging2.ImLogger
import app.util6.AppContextHolder
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.media.VolumeAdjustEvent
import org.greenrobot.eventbus.EventBus

object VolumeController {
    /**
     * Down presses in the current batch; the task reads it into its report and then zeroes it.
     */
    private var keyCodeDownCount = 0
    /**
     * Up presses in the current batch, read and zeroed by the task in the same way.
     */
    private var keyCodeUpCount = 0
    /**
     * Non-null while a report is scheduled; onVolumeKey uses it to tell a new batch from a running
     * one.
     */
    private var pendingTask: Runnable? = null
    private const val DEBOUNCE_MS: Long = 3000
    /**
     * Set through setHomeFeedResume and copied into the task at a batch's first press, so later
     * changes do not reach that batch's report.
     */
    private var homeFeedResume = false
    /**
     * Wall-clock time of the previous key press, used to measure the gap to the next one.
     */
    private var lastEventTime: Long = 0
    /**
     * When not -1, getMaxVolume returns this instead of asking AudioManager.
     */
    private var cachedMaxVolume = -1

    fun onVolumeKey(
        event: KeyEvent,
        pageName: String,
        resume: Boolean,
        banAndSoarInfo: Boolean,
        headsetType: String,
        effectEnable: Boolean,
        isKtvDeno: Boolean,
        roomMode: Int,
        roomStatus: Boolean
    ) {
        // lastEventTime starts at 0, so the first gap is huge, but pendingTask is null then and
        // the gap is not consulted.
        val currentEventTime = System.currentTimeMillis() - lastEventTime
        lastEventTime = System.currentTimeMillis()
        val isHomeFeedResume = homeFeedResume
        // The first press sets only its own counter to 1; the other stays at 0 from the task's
        // reset, so up, up, down within the window reports 2 up and 1 down.
        if (pendingTask == null) {
            if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                keyCodeUpCount = 1
            } else {
                keyCodeDownCount = 1
            }
            ImLogger.log("reportVolumeAdjustEvent", "change  currentKeyCode:${event.keyCode} keyCodeUpCount:$keyCodeUpCount  keyCodeDownCount:$keyCodeDownCount")
            // The task captures this first press's event and flags; later presses in the batch
            // change only the counters and the delay.
            pendingTask = VolumeReportTask(
                pageName,
                isHomeFeedResume,
                resume,
                event,
                banAndSoarInfo,
                headsetType,
                effectEnable,
                isKtvDeno,
                roomMode,
                roomStatus
            )
            getMainHandler().postDelayed(pendingTask!!, DEBOUNCE_MS)
        } else if (currentEventTime < DEBOUNCE_MS) {
            if (event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                keyCodeUpCount++
            } else {
                keyCodeDownCount++
            }
            ImLogger.log("reportVolumeAdjustEvent", "currentKeyCode:${event.keyCode} keyCodeUpCount:$keyCodeUpCount  keyCodeDownCount:$keyCodeDownCount")
            // Removing before reposting keeps a single scheduled run: presses at 0, 1000 and 2500
            // ms give one report at 5500 ms with three presses counted.
            getMainHandler().removeCallbacks(pendingTask!!)
            getMainHandler().postDelayed(pendingTask!!, DEBOUNCE_MS)
        }
    }

    private class VolumeReportTask(
        private val page: String,
        private val homeFeedResume: Boolean,
        private val resume: Boolean,
        private val event: KeyEvent,
        private val banAndSoarInfo: Boolean,
        private val headsetTypeV4: String,
        private val effectEnable: Boolean,
        private val isKtvDeno: Boolean,
        private val roomMode: Int,
        private val roomStatus: Boolean
    ) : Runnable {
        override fun run() {
            // Subscribers receive the clamped ratio of music volume to its maximum.
            EventBus.getDefault().post(VolumeAdjustEvent(getVolumeRatio()))
            val kaNasMap: MutableMap<String, String?> = HashMap()
            kaNasMap["page"] = page
            kaNasMap["homeFeedResume"] = if (homeFeedResume) 1.toString() else 0.toString()
            kaNasMap["foreground"] = if (resume) 1.toString() else 0.toString()
            kaNasMap["keyCode"] = event.keyCode.toString()
            kaNasMap["headsetOn"] = if (banAndSoarInfo) 1.toString() else 0.toString()
            kaNasMap["headsetType"] = headsetTypeV4
            kaNasMap["upCount"] = getKeyCodeUpCount().toString()
            kaNasMap["downCount"] = getKeyCodeDownCount().toString()
            // Clamped ratio; for example volume 10 of max 15 gives 0.6666667.
            kaNasMap["currentVolume"] = (minOf(getCurrentVolume(), getMaxVolume()).toFloat() / getMaxVolume()).toString()
            kaNasMap["maxVolume"] = getMaxVolume().toString()
            kaNasMap["ktvLiving"] = if (effectEnable) 1.toString() else 0.toString()
            // The KTV detail fields are added only while effectEnable is true.
            if (effectEnable) {
                kaNasMap["ktvStreaming"] = if (isKtvDeno) 1.toString() else 0.toString()
                kaNasMap["roomMode"] = roomMode.toString()
                kaNasMap["roomSinging"] = if (roomStatus) 1.toString() else 0.toString()
            }
            if (AppContextHolder.isDebuggable()) {
                ImLogger.log("reportVolumeAdjustEvent", kaNasMap.toString())
            }
            KanasReporter.reportCustomStatWithMap("APP_VOLUME_ADJUST_INFO", kaNasMap, false)
            // Counters and pendingTask are cleared only after the report has read them, so the
            // next press starts a fresh batch.
            setKeyCodeUpCount(0)
            setKeyCodeDownCount(0)
            setPendingTask(null)
        }
    }

    /**
     * Sends one report at once, with no debouncing or counters, marked with keyCode -1 and the
     * caller's scene.
     */
    fun reportVolumeAdjust(banAndSoarInfo: Boolean, headsetType: String, scene: String) {
        val kaNasMap: MutableMap<String, String?> = HashMap()
        kaNasMap["keyCode"] = "-1"
        kaNasMap["headsetOn"] = if (banAndSoarInfo) 1.toString() else 0.toString()
        kaNasMap["headsetType"] = headsetType
        kaNasMap["currentVolume"] = (minOf(getCurrentVolume(), getMaxVolume()).toFloat() / getMaxVolume()).toString()
        kaNasMap["maxVolume"] = getMaxVolume().toString()
        kaNasMap["scene"] = scene

        if (AppContextHolder.isDebuggable()) {
            ImLogger.log("reportVolumeAdjustEvent", kaNasMap.toString())
        }
        KanasReporter.reportCustomStatWithMap("APP_VOLUME_ADJUST_INFO", kaNasMap, false)
    }

    private fun getKeyCodeDownCount(): Int {
        return keyCodeDownCount
    }

    private fun getKeyCodeUpCount(): Int {
        return keyCodeUpCount
    }

    fun setPendingTask(pendingTask: Runnable?) {
        this.pendingTask = pendingTask
    }

    private fun setKeyCodeDownCount(keyCodeDownCount: Int) {
        this.keyCodeDownCount = keyCodeDownCount
    }

    private fun setKeyCodeUpCount(keyCodeUpCount: Int) {
        this.keyCodeUpCount = keyCodeUpCount
    }

    fun setHomeFeedResume(homeFeedResume: Boolean) {
        this.homeFeedResume = homeFeedResume
    }

    /**
     * Asks AudioManager on every call; the music stream is the default.
     */
    fun getCurrentVolume(streamType: Int = AudioManager.STREAM_MUSIC): Int {
        val audioManager = AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getStreamVolume(streamType)
    }

    /**
     * Current volume is capped at the maximum before dividing, so the result stays in 0 to 1; 7 of
     * 15 gives about 0.467.
     */
    fun getVolumeRatio(): Float {
        return minOf(getCurrentVolume(), getMaxVolume()).toFloat() / getMaxVolume()
    }

    /**
     * Returns the cached value when set, otherwise queries AudioManager for the given stream on
     * every call.
     */
    fun getMaxVolume(streamType: Int = AudioManager.STREAM_MUSIC): Int {
        return if (cachedMaxVolume != -1) {
            cachedMaxVolume
        } else {
            val audioManager = AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.getStreamMaxVolume(streamType)
        }
    }
}
