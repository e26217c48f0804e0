/*
 * Keeps one shared speech-recognition session that runs an AsrV2 engine in audio-fix mode.
 * startAsr creates the engine if needed, starts a request and links its request id to the
 * recording path. Audio then reaches the engine through onAudioData or onAudioBytes. The engine's
 * outgoing messages go out through SignalSender on GLOBAL_SIGNAL, and server pushes on PUSH_SIGNAL
 * come back through signalListener. On end or timeout, onAsrResult parses the result, caches it,
 * writes it as JSON to any result path that was set, reports statistics and, for the current
 * request only, marks the session finished and notifies the finish listeners.
 */
package com.kwai.editor.video_edit.helper.asr

import android.os.Bundle
import android.text.TextUtils
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.logging2.Logger2
import media.AsrHelper
import app.media.SignalSender
import app.model.TextRecord
import app.util8.ThreadUtils2
import com.google.protobuf.MessageLite
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.chat.sdk.signal.KwaiSignalListener
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult
import com.kwai.imsdk.internal.client.MessageSDKClient
import com.kwai.stentor.AsrProduct.Asr
import com.kwai.stentor.AsrProduct.AsrAdditionInfo
import com.kwai.stentor.AsrProduct.AsrListener
import com.kwai.stentor.AsrProduct.AsrResult
import com.kwai.stentor.AsrProduct.AsrV2
import com.kwai.stentor.AsrProduct.AsrWorkMode
import com.kwai.stentor.commo.LogListener
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import com.velbeno.utility.AbiUtil
import display.FileUtils2
import file.util.FileNameHelper
import app.util6.JsonUtils
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * All callers share the one instance from getInstance, so request maps, rates and fromType carry
 * over from one recording to the next.
 */
class AsrAudioFixManager : AsrHelper {
    /**
     * Gets error logs on timeout here and on send failures from PacketSendListener, which is why
     * it is internal.
     */
    internal var callback: AsrLogWriter? = null

    /**
     * Null until initAsr and again after destroy; PacketSendListener reads it from network
     * callbacks, so every use goes through a null-safe call.
     */
    @Volatile
    internal var asrV2: AsrV2? = null

    private var deviceLevel = 0 //设置资源的高中低端机

    private var additionInfo = AsrAdditionInfo()

    /**
     * Each TextRecord keeps the recording path in label and the result file path in token; entries
     * stay until clearCaches, so older recordings can still be looked up.
     */
    private var asrPaths = ConcurrentHashMap<String, TextRecord>() //KEY - reqId,  VALUE - path 识别路径记录

    /**
     * Keyed by FileNameHelper.getBaseName of the recording path rather than by request id.
     */
    @Transient
    private var asrResults = ConcurrentHashMap<String, ImvAsrResult>()
    /**
     * Only callbacks carrying this id flip finished, and setResultPath and getResultPath act on
     * its entry.
     */
    private var currentReqId: String = ""

    private var rateOfDoubleTrue = DEFAULT_DURATION
    private var rateOfDoubleFalse = DEFAULT_DURATION

    /**
     * Starts true, turns false once startAsr gets a request id, and turns true again on a matching
     * end or timeout, or on destroy.
     */
    @Volatile
    private var finished = true
    private var finishListeners: CopyOnWriteArrayList<IAsrFinishListener> = CopyOnWriteArrayList()

    /**
     * Reaches the engine only when initAsr creates it, and only as an Int, so 3.5 is sent as 3.
     */
    private var packDuration: Float = DEFAULT_DURATION

    private var asrState = Asr.PB.StentorASRState.ASREnd

    private var startTimeMs: Long = 0
    /**
     * Reset by each startAsr and raised by one for every onFrameDrop callback, whatever frameDrop
     * holds; pauseRecording reports it.
     */
    private var frameDropCount = 0
    private var musicId: String? = ""
    private var fromType = ""
    private var specialRate = DEFAULT_DURATION

    //音频修复
    private val workMode = AsrWorkMode.AUDIO_FIX

    companion object {
        const val DEBUG = false
        const val LOG_TAG = "Asr"
        const val GLOBAL_SIGNAL = "Global.MMU.RtAudioFix"
        const val PUSH_SIGNAL = "Push.MMU.RtAudioFix"

        const val DEFAULT_DURATION: Float = 3.0f

        private val lazyInstance: AsrAudioFixManager by lazy { AsrAudioFixManager() }

        @JvmStatic
        fun getInstance(): AsrAudioFixManager = lazyInstance
    }

    fun clearCaches() {
        asrResults.clear()
        asrPaths.clear()
    }

    /**
     * A late end or timeout for an older request is only logged, so it cannot mark a newer
     * recording finished.
     */
    private fun onAsrFinished(reqId: String?) {
        Logger2.ImLogger.verboseWithThrowable("asr", "mmu asr  mReqId:$currentReqId reqId:$reqId")
        if (currentReqId == reqId) {
            Logger2.ImLogger.verboseWithThrowable("asr", "mmu asr finish $currentReqId")
            finished = true
            finishListeners.forEach {
                it.onAsrFinish()
            }
        }
    }

    fun getPackDuration(): Float? {
        return packDuration
    }

    /**
     * Does nothing while an engine exists, so the push listener is registered once per engine;
     * destroy unregisters it and clears the engine so that the next call builds a fresh one.
     */
    fun initAsr() {
        if (asrV2 == null) {
            asrV2 = AsrV2().apply {
                setAsrWorkMode(workMode)
            }
            asrV2?.setPackDuration(packDuration.toInt())
            asrV2?.setUserId(AccountHolder.getUserId())
            asrV2?.setAsrListener(asrListener)
            KwaiSignalManager.getInstance().registerSignalListener(signalListener, PUSH_SIGNAL)
        }
    }

    // fromType "1" uses its own pack duration
    fun updatePackDuration(isDoubleVoice: Boolean) {
        // Example: if fromType is "1" and specialRate is 2.0, the result is 2.0 whatever
        // isDoubleVoice is. Because the value only reaches the engine in initAsr, call this before
        // the engine is created.
        packDuration = if ("1" == fromType) specialRate
                       else if (isDoubleVoice) rateOfDoubleTrue
                       else rateOfDoubleFalse
    }

    fun setSpecialDuration(rate: Float) {
        specialRate = rate
    }

    fun setDurationWhenTrue(rate: Float) {
        rateOfDoubleTrue = rate
    }

    fun setDurationWhenFalse(rate: Float) {
        rateOfDoubleFalse = rate
    }

    fun setDeviceLevel(deviceLevel: Int) {
        this.deviceLevel = deviceLevel
    }

    /**
     * Does nothing before initAsr; errors are printed and swallowed so the caller's audio loop
     * keeps running.
     */
    override fun onAudioData(data: ByteArray, sampleRate: Int, channel: Int) {
        try {
            asrV2?.writeAudioData(data, data.size, sampleRate, channel, 2, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onAudioBytes(byteData: ByteArray) {
        try {
            // Passes 44100 and 2 in the same argument slots where onAudioData passes sampleRate
            // and channel.
            asrV2?.writeAudioData(byteData, byteData.size, 44100, 2, 2, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The timestamp is set only when the current request's label matches recordPath. Stopping the
     * engine does not set finished; that waits for the engine's ASR_END or timeout callback.
     */
    override fun pauseRecording(recordPath: String, durationMs: Long) {
        val auto = asrV2?.let { asrPaths[it.reqId] }
        if (auto?.label == recordPath) {
            auto?.timestamp = durationMs
        }
        asrV2?.stopListen()
        FrameDropMonitor.getInstance().stopMonitoring()
        //上报时长
        val useTimeMs = System.currentTimeMillis() - startTimeMs
        val params = Bundle()
        params.putString("music_id", musicId)
        params.putLong("asr_use_time", useTimeMs)
        params.putInt("frame_drop_count", frameDropCount)
        params.putInt("asr_type", 1)
        KanasReporter.reportTaskOfType3("ASR_FRAME_DROP_ITEM", params)
        val customParams = HashMap<String, String>()
        customParams.put("music_id", musicId.toString())
        customParams.put("asr_use_time", useTimeMs.toString())
        customParams.put("frame_drop_count", frameDropCount.toString())
        customParams.put("asr_type", "1")
        customParams.put("is_64", AbiUtil.b().toString())
        customParams.put("device_level", deviceLevel.toString())
        KanasReporter.reportCustomStatWithMap("ASR_FRAME_DROP_CUSTOM_ITEM", customParams, true)
    }

    /**
     * In audio-fix mode each fixed segment becomes one line "[index start end confidence text]",
     * so two segments give two lines, each ending in a newline.
     */
    fun formatResult(asrResult: AsrResult): String {
        var result = StringBuilder()
        when (workMode) {
            AsrWorkMode.AUDIO_FIX-> {
                asrResult.audioFixResult.forEachIndexed { index, asrDetailResult ->
                    result.append("[$index ${asrDetailResult.startTime} ${asrDetailResult.endTime} ${asrDetailResult.confidence} ${asrDetailResult.fixedResult}]\n")
                }
            }
            AsrWorkMode.COMMON-> {
                result.append(asrResult.fixResult)
            }
            else -> {
                result.append("${asrResult.fixResult}${asrResult.fixResult}")
            }
        }
        return result.toString()
    }

    private val asrListener: AsrListener? = object : AsrListener {
        override fun <T : MessageLite> onSendMessage(messageV3: MessageLite, responseClass: Class<T>) {
            // Each message gets its own PacketSendListener holding that message, so a failed send
            // can report the request id inside it.
            val sendPacketListener = PacketSendListener(this@AsrAudioFixManager, messageV3)
            SignalSender.sendMessage(messageV3, responseClass, sendPacketListener, GLOBAL_SIGNAL)
            Logger2.ImLogger.verboseWithThrowable("Asr", "AsrLog: onSendMessage in")
        }

        // Only ASR_END and ASR_OUT_OF_TIME end a request; every other code is only logged.
        override fun onAsrResult(
                asrResult: AsrResult?,
                code: AsrListener.ASRResultCode,
                status: AsrListener.ASRStatus,
                serialNo: Long,
                reqId: String
        ) {
            var result = ""
            var dynamic = ""
            // When there is no result, the log shows the manager's own mode.
            var mode = workMode

            if (asrResult != null) {
                result = formatResult(asrResult)
                dynamic = asrResult.dynamicResult
                mode = asrResult.asrWorkMode
            }

            Logger2.ImLogger.verboseWithThrowable("Asr", "AsrLog: onResult Fixed: $result dynamic $dynamic code:$code status: $status " +
                    "serialNo:$serialNo reqID:$reqId" + "work mode: $mode")

            if (code == AsrListener.ASRResultCode.ASR_END) {
                // With a result, processAsrResult caches, writes and reports it; without one, the
                // request is reported directly as a failure.
                if (asrResult != null) {
                    processAsrResult(asrResult, "end", reqId)
                } else {
                    reportAsrResult(reqId, "end", null)
                }
                Logger2.ImLogger.verboseWithThrowable("asr","asr end")
                // Listeners run after processing, so they can already read the cached result and
                // the written file.
                onAsrFinished(reqId)
            } else if (code == AsrListener.ASRResultCode.ASR_OUT_OF_TIME) {
                if (asrResult != null) {
                    processAsrResult(asrResult, "time out", reqId)
                } else {
                    reportAsrResult(reqId, "time out", null)
                }
                Logger2.ImLogger.verboseWithThrowable("asr","asr timeout")
                onAsrFinished(reqId)
                // A timeout is also passed to callback, with error code 0.
                callback?.logError(reqId,0,"timeout")
            } else if (status == AsrListener.ASRStatus.ASR_SILENCE) {
            }
        }

        override fun onStentorLog(log: String, level: LogListener.StentorLogLevel) {
            Logger2.ImLogger.verboseWithThrowable("Asr", "AsrLog: $log")
        }
    }

    /**
     * Does nothing, and reports nothing, when reqId has no entry or the entry has no label. The
     * file is written once: token is cleared afterwards, so a second result for the same request
     * updates the cache but not the file.
     */
    fun processAsrResult(asrResult: AsrResult, code: String, reqId: String) {
        val auto = asrPaths[reqId]
        Logger2.ImLogger.verboseWithThrowable("asr","processAsrResult" + (auto == null) + " path" + auto?.label + " asrPath"+auto?.token)

        auto?.label?.let {
            val baseName = FileNameHelper.getBaseName(it)
            val formatAsrResult = ImvAsrResult().parse(asrResult)
            asrResults.put(baseName, formatAsrResult)
            reportAsrResult(reqId, code, formatAsrResult)
            auto.token?.let {
                val items = JsonUtils.getGson().toJson(formatAsrResult)
                Logger2.ImLogger.verboseWithThrowable("asr", "write file:$items")
                FileUtils2.writeStringToFile(it, items)
                auto.token = null
            }
            onResultWritten(asrResult, reqId)
        }
    }

    private fun onResultWritten(result: AsrResult, reqId: String?) {
    }

    /**
     * Runs on a ThreadUtils2 worker and sends the same figures twice, once as a Bundle and once as
     * a string map.
     */
    private fun reportAsrResult(reqId: String, code: String, formatAsrResult: ImvAsrResult?) {
        ThreadUtils2.execute {
            val params = Bundle()
            params.putString("request_id", reqId)
            val lostCount = formatAsrResult?.serverDroppedPackage?.size ?: 0
            val totalCount = formatAsrResult?.totalPackage?.toInt() ?: 0
            val fixSize = formatAsrResult?.audioFixResult?.size ?: 0
            params.putInt("lost_account", lostCount)
            params.putInt("total_account", totalCount)
            // A percentage: 3 dropped packets out of 120 gives 2.5; a total of 0 gives 0.0 and
            // avoids dividing by zero.
            params.putDouble("lost_rate", if (totalCount > 0) lostCount.toDouble() * 100 / totalCount else 0.0)
            // A null result reports "fail" with all counts at zero.
            params.putString("asr_result", if (formatAsrResult == null) "fail" else "success")
            params.putString("asr_code", code)
            params.putInt("fix_size", fixSize)
            params.putInt("kwailink_status", MessageSDKClient.getLinkConnectState())
            params.putString("from_type", fromType)

            KanasReporter.reportTaskOfType3("RECORDING_ASR_PACKET_LOSS_STATUS", params)

            val customParams = HashMap<String, String>()
            customParams.put("request_id", reqId)
            customParams.put("lost_account", lostCount.toString())
            customParams.put("total_account", totalCount.toString())
            customParams.put("lost_rate", (if (totalCount > 0) lostCount.toDouble() * 100 / totalCount else 0.0).toString())
            customParams.put("asr_result", if (formatAsrResult == null) "fail" else "success")
            customParams.put("asr_code", code)
            customParams.put("fix_size", fixSize.toString())
            customParams.put("kwailink_status", MessageSDKClient.getLinkConnectState().toString())
            customParams.put("from_type", fromType)

            KanasReporter.reportCustomStatWithMap("CUSTOM_RECORDING_ASR_PACKET_LOSS_STATUS", customParams, true)
        }
    }

    /**
     * Server pushes on PUSH_SIGNAL are handed to the engine, which answers through
     * asrListener.onAsrResult.
     */
    private val signalListener = KwaiSignalListener { uid, signal, byteString ->
        asrV2?.processResult(byteString)
    }

    override fun setEditData(editData: BrileDexData) {
    }

    /** The MMU engine aligns by its own request clock and takes no record offset. */
    override fun setRecordOffset(offset: Long) {
    }

    /** The beam depth tunes the on-device decoder only. */
    override fun setAsrBeam(depth: Int) {
    }

    override fun stopAsr() {
        asrV2?.stopListen()
    }

    /**
     * Clearing fromType means the next updatePackDuration no longer picks specialRate. The
     * listener is removed before the engine is destroyed, so no result callbacks follow. Cached
     * results stay, and finished becomes true without notifying listeners.
     */
    override fun destroy() {
        Logger2.ImLogger.verboseWithThrowable("asr", "mmu asr destroy")
        fromType = ""
        finished = true
        try {
            asrState = Asr.PB.StentorASRState.ASREnd
            asrV2?.setAsrListener(null)
            asrV2?.destroy()
            asrV2 = null
            KwaiSignalManager.getInstance().unregisterSignalListener(signalListener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * True as long as an engine exists, even before any result arrives.
     */
    override fun hasAsrResult(): Boolean {
        return asrV2 != null || asrResults.isNotEmpty()
    }

    override fun isAsrDone(): Boolean {
        Logger2.ImLogger.verboseWithThrowable("asr", "mmu asr is Finish $finished")
        return finished
    }

    override fun removeFinishListener(listener: IAsrFinishListener?) {
        if (listener != null) {
            finishListeners.remove(listener)
        }
    }

    /**
     * Acts only on the current request's entry and does nothing if that entry is missing;
     * processAsrResult writes the JSON to this path and then clears it.
     */
    override fun setResultPath(path: String) {
        asrPaths[currentReqId]?.token = path
    }

    override fun getResultMapView(): ConcurrentHashMap<String, ImvAsrResult> {
        return asrResults
    }

    /**
     * A null fromType is stored as empty; the value affects updatePackDuration and every later
     * report.
     */
    override fun notifyMessage(fromType: String?) {
        this.fromType = fromType.orEmpty()
    }

    override fun getResultPath(): String? {
        return asrPaths[currentReqId]?.label
    }

    override fun addFinishListener(listener: IAsrFinishListener?) {
        if (listener != null) {
            finishListeners.add(listener)
        }
    }

    /**
     * The request id is read after startToWrite. If the engine gives none, currentReqId and
     * finished keep their earlier values and no path entry is added.
     */
    override fun startAsr(recordPath: String, asrPath: String, startMs: Long) {
        startTimeMs = System.currentTimeMillis()
        initAsr()
        asrState = Asr.PB.StentorASRState.ASREnd
        asrV2?.setRequestMode("ASR_LIVE_AUDIOFIX")
        asrV2?.startToWrite()
        asrV2?.bizSessionId = UUID.randomUUID().toString()
        asrV2?.setAdditionInfo(additionInfo)
        asrV2?.reqId?.let { reqId ->
            currentReqId = reqId
            asrPaths[reqId] = TextRecord().apply {
                label = recordPath
            }
            finished = false
        }

        frameDropCount = 0
        FrameDropMonitor.getInstance().startMonitoring(object : FrameDropMonitor.FrameDropListener {
            override fun onFrameDrop(frameDrop: Int) {
                frameDropCount ++
            }

        })
    }

    /**
     * Null or empty JSON is ignored; the same additionInfo object is kept, so each later startAsr
     * sends the latest JSON again.
     */
    override fun onAsrEvent(json: String?) {
        if (!TextUtils.isEmpty(json)) {
            additionInfo.str = json
            asrV2?.setAdditionInfo(additionInfo)
        }
    }

    /**
     * Scans every entry and returns the request id (the map key) whose label equals audioFilePath,
     * or null if none match; if several match, iteration order decides which one is returned.
     */
    override fun getAsrAudioPath(audioFilePath: String): String? {
        asrPaths.forEach {
            if (TextUtils.equals(it.value.label, audioFilePath)) {
                return it.key
            }
        }
        return null
    }

    override fun setMusicInfo(musicInfo: MusicInfo?) {
        // A null musicInfo leaves musicId null, which the custom report then writes as the text
        // "null".
        musicId = musicInfo?.id
    }

    override fun prepareAsr(stannis: Stannis?, url: String?) {

    }

    override fun setAsrVadPoints(
            holder: Stannis?,
            lyrics: Lyrics,
            textDuration: Long,
            duration: Long,
            lyricIndex: Int
    ) {
    }

    override fun setDraftPath(draftId: String) {

    }

    fun onProgress(position: Long) {

    }

    fun onRateChanged(rate: Int) {

    }

    fun onCancel() {

    }
}
