/*
 * Records one voice clip at a time. startRecording opens a timestamped .wav path in the cache dir
 * and starts the recorder. A countdown timer then feeds loudness levels, and a repeating task
 * posts elapsed time until finishRecording or the 60000 ms cap ends the take. State, progress,
 * level, timeout and ASR results are exposed as LiveData for observers. Capture buffers from
 * StannisExternalAudioDevice arrive in onAudioData and go to the recorder for the file. When ASR
 * was requested, they are also downsampled to 16 kHz mono and written to VideoEditorBridge. The
 * useAsr flag set at start governs the device hooks and the cleanup in onCleared.
 */
package im.audio

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.KanasReporter
import app.util6.AppContextHolder
import app.audio.buffer.PackageStats
import app.audio2.StannisExternalAudioDevice
import com.velbeno.drabelia.media.audio.AudioUtils
import app.task3.CacheDirs
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.editor.video_edit.helper.asr.AsrAudioFixManager
import com.kwai.editor.video_edit.helper.asr.IAsrFinishListener
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import display.FileUtils2
import app.logging2.Logger2
import service.ServiceLocator
import app.util8.Handler2
import app.util8.ThreadUtils2
import app.bridge6.VideoEditorBridge
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Also receives raw capture buffers as the RecordCallback that RecorderDevice.start registers.
 */
class VoiceProduceRecordViewModel : ViewModel(), StannisExternalAudioDevice.RecordCallback {

    companion object {
        /**
         * RECORDING is posted on start and FINISHED on a take of at least MIN_DURATION_MS. FAILED
         * follows a start error or a too-short take, and IDLE follows deletion or cancel.
         */
        const val STATE_IDLE = 1
        const val STATE_RECORDING = 2
        const val STATE_FINISHED = 3
        const val STATE_FAILED = 4

        /**
         * Milliseconds. A take shorter than 1000 fails in finishRecording, and progress reaching
         * 60000 ends the take automatically.
         */
        const val MIN_DURATION_MS = 1000
        const val MAX_DURATION_MS = 60 * 1000
        const val TICK_INTERVAL_MS = 30L

        /**
         * Target format for ASR input; onAudioData resamples any other rate or channel count to
         * it.
         */
        @JvmField
        val SAMPLE_RATE = 16 * 1000
        @JvmField
        val CHANNEL_COUNT = 1
    }

    private val stateLiveData = MutableLiveData<Int>()
    private val progressLiveData = MutableLiveData<Int>()
    private val asrResultLiveData = MutableLiveData<PackageStats>()
    private val dbLevelLiveData = MutableLiveData<Int>()
    private val timeoutLiveData = MutableLiveData<Boolean>()

    /**
     * Set from the recorder only on a valid finish; zeroed on start, delete and reset.
     */
    private var durationMs = 0L
    /**
     * Guards finishRecording, so a second call, such as from the progress task after a manual
     * stop, does nothing.
     */
    private var recording = false

    private var audioFilePath = ""

    private var tickTimer: CountDownTimer? = null
    private var durationTimer: Handler2? = null

    private var asrListener = AsrFinishListener()
    private var useAsr = false
    /**
     * The recorder is given a RecorderDevice, whose start and stop hooks attach the external
     * capture device and the ASR pipeline.
     */
    private var audioRecorder : VoiceCommentAudioRecorder = VoiceCommentAudioRecorder(true, RecorderDevice())

    /**
     * Zero means no ASR session is being timed; stop reports the time and clears it only when it
     * is positive.
     */
    private var asrStartTime = 0L

    /**
     * Debug-only dump of the resampled ASR audio. It is null in release builds or when the file
     * could not be opened.
     */
    private var pcmStream: OutputStream? = null
    private var recordDir: File? = null

    init {
        // Every TICK_INTERVAL_MS the task reads the recorder's elapsed time and hands it to
        // postProgress, which also enforces the length cap.
        durationTimer = Handler2(TICK_INTERVAL_MS) {
            val duration = audioRecorder.duration.toInt()
            AudioUtils.getVolumeLevelByDuration(duration, MAX_DURATION_MS)
            ThreadUtils2.post { postProgress(duration) }
        }
    }

    fun getStateLiveData() : MutableLiveData<Int> {
        return stateLiveData
    }

    fun getProgressLiveData() : MutableLiveData<Int> {
        return progressLiveData
    }

    fun getAsrResultLiveData() : MutableLiveData<PackageStats> {
        return asrResultLiveData
    }

    fun getDbLevelLiveData() : MutableLiveData<Int> {
        return dbLevelLiveData
    }

    fun getAudioFilePath() : String {
        return audioFilePath
    }

    fun getDuration() : Long {
        return durationMs
    }

    fun getTimeoutLiveData() : MutableLiveData<Boolean> {
        return timeoutLiveData
    }

    @Suppress("FunctionName")
    private fun postProgress(duration: Int) {
        progressLiveData.postValue(duration)
        if (duration >= MAX_DURATION_MS) {
            finishRecording()
        }
    }

    /***
     * 开始录音
     */
    fun startRecording(useAsr: Boolean) {

        durationMs = 0
        recording = true
        this.useAsr = useAsr

        stateLiveData.postValue(STATE_RECORDING)
        progressLiveData.postValue(0)
        audioFilePath = CacheDirs.getCacheDir().absolutePath + "/moment_audio_${System.currentTimeMillis()}.wav"
        audioRecorder.setRecordingFilePath(audioFilePath)
        startTimer()

        // A non-zero return means the recorder did not start. The timers are stopped and the failed
        // state is posted; the toast appears only in debuggable builds.
        if (0 != audioRecorder.start(0)) {
            cancelTimer()
            durationTimer?.stop()
            recording = false
            stateLiveData.postValue(STATE_FAILED)
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("启动录音失败，请开启录音权限")
            }
        }
    }

    private fun startTimer() {
        cancelTimer()
        /***
         * 比最长录音时长多2S，结束后通知超时
         */
        tickTimer = object :
            CountDownTimer(MAX_DURATION_MS + 2 * 1000L, TICK_INTERVAL_MS) {
            override fun onTick(millisUntilFinished: Long) {

                var dbLevel = audioRecorder.currentDbLevel
                // The countdown lasts 60000 + 2000 = 62000 ms, so remaining time above 59400
                // covers the first 2600 ms. In that window, levels above 60 are reported as 0. For
                // example, at 1000 ms elapsed the remaining time is 61000, so a level of 75 shows
                // as 0.
                if (59400L < millisUntilFinished) {
                    if (dbLevel > 60) {
                        dbLevel = 0
                    }
                }

                dbLevelLiveData.value = dbLevel
            }

            override fun onFinish() {
                timeoutLiveData.postValue(true)
            }
        }

        tickTimer?.start()
    }

    fun cancelIfRecording() {
        // Only an active take is discarded. reset stops the recorder and deletes the file before
        // IDLE is posted again.
        val currentState = stateLiveData.value
        if (currentState == STATE_RECORDING) {
            reset()
            stateLiveData.postValue(STATE_IDLE)
        }
    }

    private fun cancelTimer() {
        tickTimer?.cancel()
        tickTimer = null
    }

    /***
     * 结束录音状态可能流转到：失败（根据时长做判断）、完成
     */
    fun finishRecording() {
        if (!recording) {
            return
        }
        cancelTimer()
        recording = false

        // The length is read from the recorder before it is stopped; a take under 1000 ms is
        // discarded via reset and marked FAILED.
        if (isDurationValid()) {
            audioRecorder.stop()
            durationMs = audioRecorder.duration
            stateLiveData.postValue(STATE_FINISHED)
        } else {
            reset()
            // reset already posted IDLE through deleteRecordingFile. Because postValue keeps only
            // the latest pending value, observers may see FAILED alone.
            stateLiveData.postValue(STATE_FAILED)
        }
    }

    /***
     * 判断时长是否可用
     */
    private fun isDurationValid(): Boolean {
        val durationValid = audioRecorder.duration >= MIN_DURATION_MS
        if (!durationValid) {
            ToastUtil.showToast("说话时间太短")
        }
        return durationValid
    }

    /***
     * 删除录音文件
     */
    fun deleteRecordingFile() {
        // An empty path means nothing was recorded, so no file is touched, but the state still
        // returns to IDLE.
        if (audioFilePath.isNotEmpty()) {
            val file = File(audioFilePath)
            // The file is removed now.
            file.delete()
        }
        durationMs = 0
        audioFilePath = ""
        stateLiveData.postValue(STATE_IDLE)
    }

    fun reset() {
        recording = false
        audioRecorder.stop()
        // Posts IDLE as a side effect, so a caller that posts another state afterwards overrides
        // it.
        deleteRecordingFile()
        cancelTimer()
        durationMs = 0
        audioFilePath = ""
    }

    override fun onCleared() {
        super.onCleared()
        // The ASR manager is torn down only if the last take used ASR. The listener is removed in
        // case onAsrFinish never ran.
        if (useAsr) {
            AsrAudioFixManager.getInstance().removeFinishListener(asrListener)
            AsrAudioFixManager.getInstance().destroy()
        }
        releaseRecorder()
    }

    fun releaseRecorder() {
        audioRecorder.release()
    }

    private inner class RecorderDevice : VoiceCommentAudioRecorder.ExternalRecordDevice {
        override fun start() {
            // With ASR, the session is timed, started on the current file path, a debug PCM dump
            // is opened and the bridge state is set, all before capture is started.
            if (useAsr) {
                asrStartTime = System.currentTimeMillis()
                AsrAudioFixManager.getInstance().run { notifyMessage("1"); startAsr(audioFilePath, "", 0L) }
                openPcmStream(System.currentTimeMillis().toString())
                ServiceLocator.get(VideoEditorBridge::class.java).setState("")
            }
            // Registers this ViewModel as the capture callback, after which durationTimer begins
            // posting progress.
            StannisExternalAudioDevice.getInstance().startRecord(this@VoiceProduceRecordViewModel)
            durationTimer?.start()
        }

        override fun stop() {
            // Capture is stopped and the dump closed before ASR is told to stop. The finish
            // listener is added here and removes itself in onAsrFinish.
            StannisExternalAudioDevice.getInstance().stopRecord()
            durationTimer?.stop()
            closePcmStream()
            if (useAsr) {
                AsrAudioFixManager.getInstance().run { addFinishListener(asrListener); stopAsr() }
                ServiceLocator.get(VideoEditorBridge::class.java).addMarker("", 0L);
                // Reports the time from start to stop once per session, then clears the start time
                // so a repeated stop does not report again.
                if (asrStartTime > 0) {
                    val asrUseTime = System.currentTimeMillis() - asrStartTime;
                    Logger2.IM.log("VoiceProduceRecordViewModel", "asr stopListen type 1 asrUseTime:${asrUseTime}");
                    val bundle = Bundle()
                    bundle.putInt("asr_type", 1)
                    bundle.putLong("duration", asrUseTime)
                    bundle.putString("scene", "im_bot")
                    KanasReporter.reportTaskOfType3("USE_ASR_DURATION", bundle)
                    asrStartTime = 0
                }
            }
        }
    }

    override fun onAudioData(
        bytes: ByteArray?,
        bufferSize: Int,
        sampleRate: Int,
        channelCount: Int
    ) {
        // Every buffer goes to the recorder for the file, whether or not ASR is on.
        audioRecorder.pushRecordBuffer(bytes, bufferSize, sampleRate)

        if (useAsr && bytes != null) {
            // 重采样为 16k 单声道后再送去识别
            if (sampleRate != SAMPLE_RATE || channelCount != CHANNEL_COUNT) {
                // Picks every ratio-th 16-bit sample by truncated index, with no filtering. For
                // example, 48000 Hz mono with 960 bytes gives 480 samples, a resampleCount of 160
                // and a ratio of 3.0, so output sample k copies bytes 6k and 6k+1 into a 320-byte
                // buffer. For 48000 Hz with two channels, the divisor and the ratio are both 6.
                val sampleCount = bytes.size / 2
                val resampleCount = (sampleCount.toDouble()
                        / (sampleRate.toDouble() * channelCount / SAMPLE_RATE)).toInt()
                val buffer = ByteArray(resampleCount * 2)
                val ratio = 1.0f * sampleRate * (channelCount / CHANNEL_COUNT) / SAMPLE_RATE
                for (i in buffer.indices step 2) {
                    val index = ((i / 2) * ratio).toInt() * 2
                    buffer[i] = bytes[index]
                    buffer[i + 1] = bytes[index + 1]
                }

                // The resampled audio is also written to the debug dump; write errors are printed
                // and do not stop ASR input.
                if (AppContextHolder.isDebuggable()) {
                    try {
                        pcmStream?.write(buffer);
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                ServiceLocator.get(VideoEditorBridge::class.java).writeBuffer(buffer, SAMPLE_RATE, CHANNEL_COUNT)
            } else {
                // Input already at 16000 Hz mono is passed through unchanged.
                ServiceLocator.get(VideoEditorBridge::class.java).writeBuffer(bytes, SAMPLE_RATE, CHANNEL_COUNT)
            }
        }
    }

    private inner class AsrFinishListener : IAsrFinishListener {
        override fun onAsrFinish() {
            // Removes itself first, so each stop delivers its result once.
            AsrAudioFixManager.getInstance().removeFinishListener(this)
            val asrResultConfig = ServiceLocator.get(VideoEditorBridge::class.java).config
            getMainHandler().post {
                // Setting null right after delivers the result to current observers, while
                // observers added later receive null instead of an old result.
                asrResultLiveData.value = asrResultConfig
                asrResultLiveData.value = null
            }
        }
    }

    private fun getPcmFile(name: String): File {
        // Each dump gets its own directory, named with the current time plus the given name,
        // holding one file called pcm.
        val recordsDir = File(FileUtils2.getCacheSubPath("audio_evaluator"))
        recordDir = File(recordsDir , "${System.currentTimeMillis()}_$name")
        if (!(recordDir?.exists() ?: true)) {
            recordDir?.mkdirs()
        }
        return File(recordDir?.absolutePath + "/pcm")
    }

    private fun openPcmStream(pcmName: String) {
        if (!AppContextHolder.isDebuggable()) { // 非debug版本下不进行pcm流的写入操作
            return;
        }
        // Any earlier dump stream is closed first. If the file cannot be opened, pcmStream stays
        // null and writes to it are skipped.
        closePcmStream()
        try {
            pcmStream = BufferedOutputStream(
                FileOutputStream(
                    getPcmFile(
                        pcmName
                    ).path
                )
            )
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        }
    }

    private fun closePcmStream() {
        try {
            pcmStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Cleared even when close throws, so the next open starts from null.
        pcmStream = null
    }

    override fun onLatencyChanged(latency: Int) {

    }
}
