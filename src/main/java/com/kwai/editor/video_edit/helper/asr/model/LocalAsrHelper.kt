/*
 * Runs on-device speech recognition through a Stannis engine and gathers the recognized words into
 * one shared result keyed by RESULT_KEY. Callers are expected to go in order: prepareAsr starts
 * the engine's recognition workshop with the observer below, startAsr sets the language model and
 * starts processing (or seeks if already running), and destroy stops processing. A successful
 * onFinish from the engine hands the rest to a single-thread executor. That runnable writes the
 * result as JSON, marks the draft file and edit data with whether a result exists, notifies
 * listeners, stops the workshop and, when the language model was accepted, reports timing and
 * frame-drop stats. The running, finished and workshopStarted flags decide which of these steps
 * each call actually performs.
 */
package com.kwai.editor.video_edit.helper.asr.model

import android.os.Bundle
import app.analytics.KanasReporter
import app.logging2.Logger2
import media.AsrHelper
import app.media.SourceTypeReporter
import app.util6.JsonUtils
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.editor.video_edit.helper.asr.FrameDropMonitor
import com.kwai.editor.video_edit.helper.asr.IAsrFinishListener
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.AsrObserver
import com.velbeno.utility.AbiUtil
import display.FileUtils2
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class LocalAsrHelper : AsrHelper {

    companion object {
        const val RESULT_KEY = "ASR_RESULT_KEY"
        const val VERSION = 1
        /**
         * Kotlin's default lazy is synchronized, so getInstance creates one instance on first use
         * and returns that same one afterwards.
         */
        val lazyInstance = lazy { LocalAsrHelper() }

        fun getInstance(): LocalAsrHelper {
            return lazyInstance.value
        }
    }

    /**
     * Listeners are called from the executor thread; the copy-on-write list lets add and remove
     * run while that iteration is in progress.
     */
    private val finishListeners = CopyOnWriteArrayList<IAsrFinishListener>()

    private var frameDropCount = 0
    private var musicId: String? = ""
    private var asrOffset = 0L
    private var asrStartTime = 0L
    /**
     * Set in destroy; the finish runnable subtracts it to get how long the engine took to finish
     * after being stopped.
     */
    private var stopTime = 0L
    private var deviceLevel = 0
    private var pausePosition = 0

    private var workshopStarted = false
    private var asrSupported = false
    private var running = false
    /**
     * Volatile because isAsrDone may be read on other threads; destroy sets it false and it turns
     * true again once the finish runnable has run.
     */
    @Volatile
    private var finished = true
    private var resultPath: String = ""
    private var draftPath: String = ""
    private var stannis: Stannis? = null
    /**
     * One worker thread, so finish work runs off the engine callback and never overlaps with
     * itself.
     */
    private val executor = Executors.newSingleThreadExecutor()
    @Transient
    private val resultMap = ConcurrentHashMap<String, ImvAsrResult>()
    private var editData: BrileDexData? = null

    private val asrObserver: AsrObserver = object : AsrObserver() {
        /**
         *
         * @param word_context 识别结果
         * @param start_time   起始时间
         * @param end_time     结束时间
         */
        override fun onAsrResult(
            word_context: String?,
            start_time: Int,
            end_time: Int,
            extra1: String?,
            extra2: String?
        ) {
            // A null word is ignored and creates no entry, so hasAsrResult stays false.
            word_context ?: return
            if (resultMap[RESULT_KEY] == null) {
                resultMap[RESULT_KEY] = ImvAsrResult()
            }
            val result = resultMap[RESULT_KEY]!!
            // fixResult keeps the whole concatenated text; trimResults only prunes the timed list,
            // not this string.
            result.fixResult = (result.fixResult ?: "") + word_context
            // Trimming runs before the add so the new word survives; e.g. a stored word ending at
            // 5.2 s is removed when a word starting at 4000 ms arrives, since 5200 > 4000.
            trimResults(start_time)
            // Engine times are milliseconds and are stored as seconds, e.g. 1500 becomes 1.5f.
            result.audioFixResult.add(
                ImvAsrDetailResult(
                    word_context,
                    start_time / 1000f,
                    end_time / 1000f,
                    0f
                )
            )
            Logger2.ImLogger.verboseWithThrowable(
                "asr",
                "onAsrResult word_context:$word_context  start_time:$start_time end_time:$end_time"
            )
        }

        override fun onFinish(success: Boolean) {
            // On failure nothing is written and finished keeps whatever destroy left, until
            // prepareAsr or stopAsr sets it again.
            if (!success) return
            Logger2.ImLogger.verboseWithThrowable("asr", "finish start")
            executor.execute(finishRunnable)
            Logger2.ImLogger.verboseWithThrowable("asr", "finish end")
        }
    }

    private val finishRunnable = Runnable {
        val result = resultMap[RESULT_KEY]
        Logger2.ImLogger.verboseWithThrowable(
            "asr",
            "runnable finish start" + (result == null)
        )
        // With no recognized word no file is written, but the draft is still updated below, with
        // useAsr false.
        if (result != null) {
            val content = JsonUtils.toJson(result)
            FileUtils2.writeStringToFile(resultPath, content)
            Logger2.ImLogger.verboseWithThrowable(
                "asr",
                "runnable write file path:" + resultPath + " content:" + content
            )
        }
        saveAsrResult()
        // Set before the listeners run, so isAsrDone already returns true inside onAsrFinish.
        finished = true
        finishListeners.forEach {
            it.onAsrFinish()
        }
        stannis?.stopAsrWorkshop()
        Logger2.ImLogger.verboseWithThrowable("asr", "runnable stopAsrWorkshop")
        // Cleared so the next prepareAsr starts the workshop again.
        workshopStarted = false

        if (asrSupported) {
            // Time from destroy until this point.
            val asrFinishTime = System.currentTimeMillis() - stopTime
            KanasReporter.reportTaskOfType3(
                "LOCAL_ASR_FINISH_TIME_ITEM",
                Bundle().apply {
                    putString("music_id", musicId)
                    putString("is_64", AbiUtil.b().toString())
                    putString("device_level", deviceLevel.toString())
                    putLong("asr_finish_time", asrFinishTime)
                })

            // Time from startAsr until this point.
            val asrUseTime = System.currentTimeMillis() - asrStartTime
            KanasReporter.reportTaskOfType3(
                "ASR_FRAME_DROP_ITEM",
                Bundle().apply {
                    putString("music_id", musicId)
                    putLong("asr_use_time", asrUseTime)
                    putInt("frame_drop_count", frameDropCount)
                    putInt("asr_type", 2)
                }
            )

            KanasReporter.reportCustomStatWithMap(
                "ASR_FRAME_DROP_CUSTOM_ITEM",
                hashMapOf(
                    "music_id" to musicId.toString(),
                    "asr_use_time" to asrUseTime.toString(),
                    "frame_drop_count" to frameDropCount.toString(),
                    "asr_type" to "2",
                    "is_64" to AbiUtil.b().toString(),
                    "device_level" to deviceLevel.toString()
                ),
                true
            )

            FrameDropMonitor.getInstance().stopMonitoring()
        }
        // Reset so a later finish without a new startAsr sends no stats and does not touch the
        // frame monitor.
        asrSupported = false
    }

    // Drops recognized words that end after the given time (ms), e.g. after a seek back
    private fun trimResults(start_time: Int) {
        val values = resultMap.values
        values.forEach { result ->
            val timeOutList = ArrayList<ImvAsrDetailResult>()
            result.audioFixResult.forEach { item ->
                if (item.endTime * 1000 > start_time) {
                    timeOutList.add(item)
                }
            }
            result.audioFixResult.removeAll(timeOutList)
        }
    }

    private fun saveAsrResult() {
        // The draft JSON is read, given the new useAsr flag and written back; if parsing yields
        // null the file is left as it is.
        if (draftPath.isNotEmpty() && File(draftPath).exists()) {
            val file = File(draftPath)
            val data = JsonUtils.fromJson(
                FileUtils2.readFileToString(file),
                BrileDexData::class.java
            )
            if (data != null) {
                data.useAsr = hasAsrResult()
                FileUtils2.writeStringToFile(draftPath, JsonUtils.toJson(data))
            }
        }
        editData?.useAsr = hasAsrResult()
        // Dropped after one update, so setEditData must be called again before the next session's
        // finish can update it.
        editData = null
    }

    fun setDeviceLevel(deviceLevel: Int) {
        this.deviceLevel = deviceLevel
    }

    override fun onAudioData(data: ByteArray, start: Int, length: Int) {
    }

    override fun pauseRecording(recordPath: String, millisecond: Long) {
        stannis?.pauseAsr()
        // Falls back to 0 when there is no engine.
        pausePosition = stannis?.asrCurrentPosition ?: 0
    }

    override fun setRecordOffset(read: Long) {
        asrOffset = read
    }

    override fun prepareAsr(stannis: Stannis?, modelName: String?) {
        this.stannis = stannis
        asrOffset = 0

        // While a session is running, prepare only swaps the engine reference and resets the
        // offset; collected results are kept.
        if (!running) {
            resultMap.clear()
            Logger2.ImLogger.verboseWithThrowable("asr", "real prepare asr")
            finished = true
            if (!workshopStarted) {
                stannis?.startAsrWorkshop(asrObserver, modelName + "/acoustic_model_1.0.0.mdl", 1)
                workshopStarted = true
            }
        }
    }

    override fun startAsr(
        recordPath: String,
        asrPath: String,
        durationMillisecond: Long
    ) {
        resultPath = ""
        if (!running) {
            // Without an engine the version falls back to VERSION, which is 1.
            val version = stannis?.asrAcousticModelVersion ?: VERSION
            // False when there is no engine; this flag gates both the frame-drop monitoring and
            // all the stats sent at finish.
            asrSupported = stannis?.setAsrLanguageModel(asrPath, version) ?: false
            asrStartTime = System.currentTimeMillis()
            running = true
            stannis?.startAsrProcess()
            frameDropCount = 0

            if (asrSupported) {
                FrameDropMonitor.getInstance().startMonitoring(object : FrameDropMonitor.FrameDropListener {
                    override fun onFrameDrop(dropStartTime: Int) {
                        frameDropCount++
                    }
                })
            }
        } else {
            // A second startAsr while running is treated as a seek to durationMillisecond,
            // narrowed to Int.
            Logger2.ImLogger.verboseWithThrowable(
                "asr",
                "seekAsr:$durationMillisecond"
            )
            stannis?.seekAsr(durationMillisecond.toInt())
        }
    }

    override fun onAudioBytes(byteData: ByteArray) {
    }

    // Splits the lyric lines into VAD points: a new point starts at a line that follows
    // a gap of more than 500 ms and lies more than intervalSeconds after the last point
    override fun setAsrVadPoints(
        stannis: Stannis?,
        lyrics: Lyrics,
        offset: Long,
        duration: Long,
        intervalSeconds: Int
    ) {
        val list = ArrayList<Int>()
        // A negative interval skips splitting entirely, so the engine gets just [0].
        if (intervalSeconds > -1) {
            val dividePoint = intervalSeconds * 1000
            val vadOffset = 500
            var lastLineStartTime = 0
            var lastLineEndTime = 0
            lyrics.mLines.forEach {
                // Only lines lying fully between offset and duration count. Example with interval
                // 10: a line at 1000 ms ending at 3000 becomes the first reference and is not
                // added; a line at 12000 after a line ending at 5200 passes both tests (6800 >
                // 500, 11000 > 10000) and is added.
                if (it.mStart >= offset && it.mStart + it.mDuration <= duration) {
                    if (lastLineStartTime != 0) {
                        if (it.mStart - lastLineEndTime > vadOffset
                            && it.mStart - lastLineStartTime > dividePoint
                        ) {
                            list.add(it.mStart)
                            lastLineStartTime = it.mStart
                        }
                    } else {
                        // A line starting at 0 leaves lastLineStartTime at 0, so the next line is
                        // still treated as the first.
                        lastLineStartTime = it.mStart
                    }
                    lastLineEndTime = it.mStart + it.mDuration
                }
            }
        }
        if (list.isEmpty()) {
            // The engine always receives at least one point.
            list.add(0)
        }
        Logger2.ImLogger.verboseWithThrowable(
            "asr",
            "vad list:" + JsonUtils.toJson(list)
        )
        stannis?.setAsrVad(list.toIntArray())
    }

    override fun setDraftPath(draftPath: String) {
        this.draftPath = draftPath
    }

    override fun setEditData(editData: BrileDexData) {
        this.editData = editData
        // Lets the edit data reflect results already collected, before any finish runs.
        editData?.useAsr = hasAsrResult()
    }

    override fun getAsrAudioPath(audioFilePath: String): String? {
        // Always returns an empty string, whatever path is passed in.
        return ""
    }

    override fun setMusicInfo(music: MusicInfo?) {
        // A null music gives a null id, which the stats send as the text "null".
        musicId = music?.id
    }

    override fun notifyMessage(message: String?) {
        SourceTypeReporter.reportSource(this, message)
    }

    override fun setResultPath(path: String) {
        this.resultPath = path
    }

    override fun destroy() {
        Logger2.ImLogger.verboseWithThrowable("LocalAsrHelper", "destroy asr")
        // Only stops processing; results are saved later, when the engine calls onFinish.
        running = false
        stopTime = System.currentTimeMillis()
        stannis?.stopAsrProcess()
        finished = false
        stannis?.lastAsrResult
    }

    override fun hasAsrResult(): Boolean {
        return resultMap.isNotEmpty()
    }

    override fun isAsrDone(): Boolean {
        return finished
    }

    /**
     * Marks the session done at once and stops the workshop without running the finish runnable,
     * so no file or draft is written.
     */
    override fun stopAsr() {
        running = false
        finished = true
        stannis?.stopAsrWorkshop()
        Logger2.ImLogger.verboseWithThrowable("asr", "to stopAsrWorkshop")
        workshopStarted = false
    }

    override fun setAsrBeam(asrBeam: Int) {
        stannis?.setAsrBeam(asrBeam)
        Logger2.ImLogger.verboseWithThrowable("asr", "asrBeam $asrBeam")
    }

    override fun getResultPath(): String? {
        return resultPath
    }

    override fun getResultMapView(): ConcurrentHashMap<String, ImvAsrResult>? {
        // Returns the live map, so callers see later words and clears as they happen.
        return resultMap
    }

    override fun addFinishListener(listener: IAsrFinishListener?) {
        listener?.let {
            // Adding the same listener twice gets it notified twice; each remove takes away one
            // occurrence.
            finishListeners.add(it)
        }
    }

    override fun removeFinishListener(listener: IAsrFinishListener?) {
        listener?.let {
            finishListeners.remove(it)
        }
    }

    override fun onAsrEvent(s: String?) {
    }
}
