/*
 * Runs one speech-recognition session at a time for recorded audio and keeps the parsed results.
 * It reuses one lazily created instance and one lazily created recognition client. startListen
 * creates the client if needed and registers a push listener that feeds server data back into the
 * client. It then files a record under the client's reqId. PCM is fed through writeAudioData or
 * writeByteData until stopListen. The client's messages leave through AsrMessageSender, and on end
 * or timeout asrListener parses the result into resultMap, optionally writes it as JSON, reports
 * analytics and wakes finish listeners. destroy detaches and drops the client, but the stored maps
 * remain until clearResult.
 */
package com.kwai.editor.video_edit.helper.asr

import android.os.Bundle
import android.text.TextUtils
import app.logging2.Logger2
import com.google.protobuf.MessageLite
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.chat.kwailink.client.SendPacketListener
import com.kwai.chat.kwailink.data.PacketData
import com.kwai.chat.sdk.signal.KwaiSignalListener
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.editor.video_edit.helper.asr.model.ImvAsrResult
import com.kwai.imsdk.internal.client.MessageSDKClient
import com.kwai.stentor.AsrProduct.Asr
import com.kwai.stentor.AsrProduct.AsrAdditionInfo
import com.kwai.stentor.AsrProduct.AsrDetailResult
import com.kwai.stentor.AsrProduct.AsrListener
import com.kwai.stentor.AsrProduct.AsrResult
import com.kwai.stentor.AsrProduct.AsrV2
import com.kwai.stentor.AsrProduct.AsrWorkMode
import com.kwai.stentor.commo.LogListener
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import com.kuaishou.protobuf.livestream.stentor.StentorMMU
import com.velbeno.utility.AbiUtil
import media.player.MainThreadRunner
import gw.FileUtils
import jc0.JsonFormatter
import jc0.SegmentInfo
import lc0.AsrMessageSender
import lc0.TrackData
import mc0.AsrRecordInfo
import com.zalmevik.base.tracker.page.Analytics
import app.account.AccountHolder
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class AsrHelper : TrackData {
    companion object {

        const val TAG = "Asr"

        const val DEBUG_ENABLED = false

        const val GLOBAL_RT_AUDIO_FIX = "Global.MMU.RtAudioFix"

        const val PUSH_RT_AUDIO_FIX = "Push.MMU.RtAudioFix"

        const val DEFAULT_THRESHOLD = 3f

        /**
         * Kotlin's lazy is synchronized by default, so every caller shares the one helper created
         * on first access.
         */
        val instance by lazy {
            AsrHelper()
        }
    }

    /**
     * Null until initAsrClient runs and null again after destroy; isBusy and every write path key
     * off this.
     */
    @Volatile
    private var asrClient: AsrV2? = null
    private var callback: AsrCallback? = null

    /**
     * Only used as an analytics field in stopListen.
     */
    private var deviceLevel = 0

    //语音识别工作模式
    private val workMode: AsrWorkMode = AsrWorkMode.AUDIO_FIX

    //透传接口
    private var additionInfo: AsrAdditionInfo = AsrAdditionInfo()

    private var pathMap = ConcurrentHashMap<String, AsrRecordInfo>()
    //节点对应唯一reqId

    @Transient
    private var resultMap = ConcurrentHashMap<String, ImvAsrResult>()

    /**
     * The request currently being recorded; notifyAsrFinish, getCurrentAsrPath and setPath all
     * look entries up by it. It stays empty until startListen gets a non-null reqId from the
     * client.
     */
    private var reqId: String = ""

    /**
     * These thresholds are in the units passed to setPackDuration; updateThreshold picks one of
     * them into packDuration.
     */
    private var silenceThreshold = DEFAULT_THRESHOLD

    private var speechThreshold = DEFAULT_THRESHOLD

    private var liveThreshold = DEFAULT_THRESHOLD

    /**
     * Read only when the client is created, and truncated by toInt there, so 3.5 becomes 3; a
     * later updateThreshold does not reach an existing client.
     */
    private var packDuration = DEFAULT_THRESHOLD

    /**
     * Starts true, turns false once startListen gets a reqId, and turns true again on a matching
     * finish or on destroy.
     */
    @Volatile
    private var finished = true

    /**
     * Pushed payloads on PUSH_RT_AUDIO_FIX are handed to the client; if the client is already gone
     * the data is dropped.
     */
    private val signalListener: KwaiSignalListener =
        KwaiSignalListener { _, _, data -> asrClient?.processResult(data) }

    /**
     * Copy-on-write lets notifyAsrFinish iterate while other threads add or remove listeners.
     */
    private var finishListeners: CopyOnWriteArrayList<IAsrFinishListener> = CopyOnWriteArrayList()

    /**
     * Null is ignored; adding the same listener twice makes it fire twice.
     */
    override fun addFinishListener(listener: IAsrFinishListener?) {
        listener?.let {
            finishListeners.add(listener)
        }
    }

    /**
     * Leaves the client and reqId untouched, so isBusy stays true while a client exists.
     */
    fun clearResult() {
        resultMap.clear()
        pathMap.clear()
    }

    private val asrListener: AsrListener = object : AsrListener {
        // Every outgoing message gets its own response listener and goes out on the
        // GLOBAL_RT_AUDIO_FIX channel.
        override fun <T : MessageLite> onSendMessage(message: MessageLite, classType: Class<T>) {
            val listener: SendPacketListener = object : SendPacketListener {
                override fun onResponse(data: PacketData) {
                    Logger2.logger.info(
                        TAG,
                        "AsrLog: onSendMessage onResponse: ${data.errorCode} data:${data.data.toString(StandardCharsets.UTF_8)}"
                    )
                }

                // The client is told about the network failure first; the callback is only reached
                // for recognition requests, because only they carry a reqId.
                override fun onFailed(errorCode: Int, errorMsg: String) {
                    //ASR 网络出错
                    asrClient?.localNetWorkError(errorCode, errorMsg)
                    if (message is StentorMMU.RtSpeechRecognitionRequest) {
                        callback?.onAsrError(
                            message.reqId, errorCode, errorMsg
                        )
                    }
                    Logger2.logger.error(TAG, "AsrLog: onSendMessage onFailed: $errorCode" + "message: $errorMsg")
                }
            }
            AsrMessageSender.sendMessage(message, classType, listener, GLOBAL_RT_AUDIO_FIX)
            Logger2.logger.info(TAG, "AsrLog: onSendMessage in")
        }

        override fun onStentorLog(s: String, stentorLogLevel: LogListener.StentorLogLevel) {
            Logger2.logger.info(TAG, "AsrLog: $s")
        }

        // Only ASR_END and ASR_OUT_OF_TIME cause work; every other code is just logged. Both
        // handled codes then call notifyAsrFinish, and a timeout also raises an error with code 0.
        override fun onAsrResult(result: AsrResult?, asrResultCode: AsrListener.ASRResultCode,
                                 asrStatus: AsrListener.ASRStatus, serialRealTime: Long, reqID: String) {
            // These defaults only keep the log line readable when result is null.
            var workmode: AsrWorkMode = workMode
            var dynamicRresult: String = ""
            var fixedResult: String = ""
            result?.let {
                fixedResult = formatResult(result)
                dynamicRresult = it.dynamicResult
                workmode = it.asrWorkMode
            }
            Logger2.logger.info(
                TAG,
                "AsrLog: onResult Fixed: " + fixedResult + " dynamic " + dynamicRresult + " code:" + asrResultCode + " status: " + asrStatus + " serialNo:" + serialRealTime + " reqID:" + reqID + "work mode: " + workmode
            )
            // Without a result the request is still reported, with zero counts and asr_result
            // "fail".
            if (asrResultCode === AsrListener.ASRResultCode.ASR_END) {
                result?.let {
                    processAsrResult(result, "end", reqID)
                } ?: kotlin.run {
                    reportAsrResult(reqID, "end", null)
                }
                Logger2.logger.info("asr", "asr end")
                notifyAsrFinish(reqID)
            } else if (asrResultCode === AsrListener.ASRResultCode.ASR_OUT_OF_TIME) {
                result?.let {
                    processAsrResult(result, "time out", reqID)
                } ?: kotlin.run {
                    reportAsrResult(reqID, "time out", null)
                }
                Logger2.logger.info("asr", "asr timeout")
                notifyAsrFinish(reqID)
                callback?.onAsrError(reqID, 0, "timeout")
            }
        }
    }

    /**
     * Creates the client only once; mode, pack duration, user id and listener are fixed at
     * creation until destroy clears the client.
     */
    private fun initAsrClient() {
        if (asrClient == null) {
            asrClient = AsrV2()
            asrClient?.setAsrWorkMode(workMode)
            asrClient?.setPackDuration(packDuration.toInt())
            asrClient?.setUserId(AccountHolder.getUserId())
            asrClient?.setAsrListener(asrListener)
            KwaiSignalManager.getInstance()
                .registerSignalListener(signalListener, PUSH_RT_AUDIO_FIX)
        }
    }

    //根据是否有人声设置两段音频之间的切片阈值
    fun updateThreshold(isSilence: Boolean) {
        // fromType "1" always uses liveThreshold. Otherwise the choice depends on isSilence: with
        // silence 2 and speech 4, a silent take gives 2 and a spoken one gives 4.
        packDuration = if ("1" == fromType) liveThreshold else {
            if (isSilence) silenceThreshold else speechThreshold
        }
    }

    /**
     * Builds a log string only. In AUDIO_FIX each detail becomes one line, for example "[0 120 980
     * 0.9 text]".
     */
    private fun formatResult(result: AsrResult): String {
        val builder = StringBuilder()
        when (workMode) {
            AsrWorkMode.AUDIO_FIX -> {
                val asrDetailResultList: List<AsrDetailResult> = result.audioFixResult
                for (i in asrDetailResultList.indices) {
                    builder.append("[" + i + " " + asrDetailResultList[i].startTime + " " + asrDetailResultList[i].endTime + " " + asrDetailResultList[i].confidence + " " + asrDetailResultList[i].fixedResult + "]" + "\n")
                }
            }
            AsrWorkMode.COMMON -> {
                builder.append(result.fixResult)
            }
            else -> {
                builder.append(result.fixResult + result.fixResult)
            }
        }
        return builder.toString()
    }

    /**
     * Nothing is stored or reported unless pathMap has an entry for key and the entry's path
     * yields a SegmentInfo. Results are keyed by that generated segment value, not by reqId.
     */
    private fun processAsrResult(result: AsrResult, state: String, key: String) {
        val asrInfo: AsrRecordInfo? = pathMap[key]
        Logger2.logger.info(
            "asr",
            "processAsrResult${asrInfo == null} path${asrInfo?.path} asrPath${asrInfo?.asrPath}"
        )
        asrInfo?.let { info ->
            val segmentInfo = info.path?.let {
                SegmentInfo.generate(it)
            }
            segmentInfo?.let {
                val asrResult = ImvAsrResult().parse(result)

                resultMap[it] = asrResult

                reportAsrResult(key, state, asrResult)

                info.asrPath?.let {
                    val content = JsonFormatter.getInstance().transferToJson(asrResult)
                    Logger2.logger.info("asr", "write file:$content")
                    FileUtils.writeFile(it, content)
                    // Clearing asrPath means the JSON file is written at most once per request,
                    // even if results arrive again.
                    info.asrPath = null
                }
                // Runs only after the result has been stored in resultMap.
                onResultSaved(result, key)
            }
        }
    }

    fun setLiveThreshold(liveThreshold: Float) {
        this.liveThreshold = liveThreshold
    }

    fun setSilenceThreshold(silenceThreshold: Float) {
        this.silenceThreshold = silenceThreshold
    }

    fun setSpeechThreshold(speechThreshold: Float) {
        this.speechThreshold = speechThreshold
    }

    fun setDeviceLevel(deviceLevel: Int) {
        this.deviceLevel = deviceLevel
    }

    /**
     * Does nothing before startListen creates the client; any exception from the client is printed
     * and swallowed so the audio producer keeps running.
     */
    override fun writeAudioData(data: ByteArray, sampleRate: Int, channelCount: Int) {
        try {
            asrClient?.writeAudioData(data, data.size, sampleRate, channelCount, 2, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The record is only updated when the stopped path matches the current request. Clearing
     * asrPath there means a result arriving later is stored but not written to a file.
     */
    override fun stopListen(path: String, duration: Long) {
        asrClient?.let {
            val asrInfo = pathMap[it.reqId]
            if (asrInfo?.path == path) {
                asrInfo?.duration = duration
                asrInfo?.asrPath = null
            }
            asrClient?.stopListen()
        }
        FrameDropMonitor.instance.stopMonitor()
        // Measured from the last startListen; both analytics events carry the same figures.
        val useTime = System.currentTimeMillis() - startTime
        val bundle = Bundle()
        bundle.putString("music_id", musicId)
        bundle.putLong("asr_use_time", useTime)
        bundle.putInt("frame_drop_count", frameDropCount)
        bundle.putInt("asr_type", 1)
        Analytics.logEvent("ASR_FRAME_DROP_ITEM", bundle)
        val params = HashMap<String, String>()
        // A null musicId becomes the text "null" here.
        params["music_id"] = musicId.toString()
        params["asr_use_time"] = useTime.toString()
        params["frame_drop_count"] = frameDropCount.toString()
        params["asr_type"] = "1"
        params["is_64"] = AbiUtil.is64Bit().toString()
        params["device_level"] = deviceLevel.toString()
        Analytics.logCustomEvent("ASR_FRAME_DROP_CUSTOM_ITEM", params, true)
    }

    /**
     * These TrackData callbacks are intentionally empty here; lyrics, playback and edit events do
     * not affect recognition.
     */
    override fun onLyrics(
        stannis: Stannis?,
        lyrics: Lyrics,
        audioStartTime: Long,
        playEndTime: Long,
        durationMs: Int
    ) {

    }

    /**
     * Per-session analytics state; fromType also selects the threshold in updateThreshold and is
     * copied into every report.
     */
    private var startTime: Long = 0
    private var frameDropCount = 0
    private var musicId: String? = ""
    private var fromType = ""

    override fun onLyricsReady(stannis: Stannis?, lyricsInfo: String?) {
    }

    override fun onStop() {
    }

    override fun onPlayProgress(progress: Long) {

    }

    override fun onStatus(status: Int) {
    }

    /**
     * The order matters: the client must exist before it is configured, and reqId is read only
     * after startToWrite and the new session id are set.
     */
    override fun startListen(path: String, asrPath: String, samplerate: Long) {
        startTime = System.currentTimeMillis()
        initAsrClient()
        asrState = Asr.PB.StentorASRState.ASREnd
        asrClient?.setRequestMode("ASR_LIVE_AUDIOFIX")
        asrClient?.startToWrite()
        asrClient?.setBizSessionId(UUID.randomUUID().toString())
        asrClient?.setAdditionInfo(additionInfo)
        // If the client returns no reqId, the previous reqId, its pathMap entry and finished are
        // all left as they were.
        val key: String? = asrClient?.reqId
        key?.let {
            reqId = it
            val asrInfo = AsrRecordInfo()
            asrInfo.path = path
            pathMap[key] = asrInfo
            finished = false
        }
        // The counter is reset for each session and incremented once per reported drop, whatever
        // its cost.
        frameDropCount = 0
        FrameDropMonitor.instance.startMonitor(object : FrameDropMonitor.FrameDropListener {
            override fun onFrameDrop(cost: Int) {
                frameDropCount++
            }
        })
    }

    /**
     * Detaching the listener before destroy keeps late results from reaching this helper. Nulling
     * the client makes the next startListen build a fresh one and register the push listener
     * again.
     */
    override fun destroy() {
        Logger2.logger.info("asr", "mmu asr destroy")
        fromType = ""
        finished = true
        try {
            asrState = Asr.PB.StentorASRState.ASREnd
            asrClient?.setAsrListener(null)
            asrClient?.destroy()
            asrClient = null
            KwaiSignalManager.getInstance().unregisterSignalListener(signalListener)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Null or empty text is ignored. The same object is reused, so later sessions also send the
     * last value.
     */
    override fun setAdditionInfo(info: String?) {
        if (!TextUtils.isEmpty(info)) {
            additionInfo.str = info
            asrClient?.setAdditionInfo(additionInfo)
        }
    }

    private var asrState: Asr.PB.StentorASRState = Asr.PB.StentorASRState.ASREnd

    override fun removeFinishListener(listener: IAsrFinishListener?) {
        listener?.let {
            finishListeners.remove(listener)
        }
    }

    /**
     * A finish from an older request leaves finished and the listeners untouched. For example, if
     * request A ends after B has started, A is ignored.
     */
    private fun notifyAsrFinish(far: String) {
        Logger2.logger.info("asr", "mmu asr  mReqId:$reqId reqId:$far")
        if (this.reqId != far) {
            return
        }
        Logger2.logger.info("asr", "mmu asr finish $reqId")
        finished = true
        finishListeners.forEach {
            it.onAsrFinish()
        }
    }

    override fun isFinished(): Boolean {
        Logger2.logger.info("asr", "mmu asr is Finish $finished")
        return finished
    }

    override fun getResultMap(): ConcurrentHashMap<String, ImvAsrResult> {
        return resultMap
    }

    /**
     * Does a linear scan and returns the first matching reqId; if several records share a path,
     * iteration order decides which one wins.
     */
    override fun findPathKey(path: String): String? {
        pathMap.forEach {
            if (TextUtils.equals(it.value.path, path)) {
                return it.key
            }
        }
        return null
    }

    /**
     * Unlike writeAudioData, the format is fixed at 44100 and 2 channels.
     */
    override fun writeByteData(byte: ByteArray) {
        try {
            asrClient?.writeAudioData(byte, byte.size, 44100, 2, 2, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onEditData(data: BrileDexData) {
    }

    /**
     * Becomes false only after both destroy and clearResult have run.
     */
    override fun isBusy(): Boolean {
        return asrClient != null || resultMap.isNotEmpty()
    }

    override fun setMusic(musicInfo: MusicInfo?) {
        musicId = musicInfo?.id
    }

    override fun setDraftId(draftId: String) {
    }

    /**
     * Returns the last chosen value, which may differ from what the running client was created
     * with.
     */
    fun getPackDuration(): Float? {
        return packDuration
    }

    override fun setFromType(fromType: String) {
        this.fromType = fromType
    }

    /**
     * Empty reqId or a missing record gives null here and makes setPath a no-op.
     */
    override fun getCurrentAsrPath(): String? {
        return pathMap.get(reqId)?.path
    }

    override fun setPath(path: String) {
        pathMap.get(reqId)?.asrPath = path
    }

    /**
     * Work is posted to the main thread, so fromType is read when the post runs, not when it is
     * queued.
     */
    fun reportAsrResult(reqId: String, reason: String, asrResult: ImvAsrResult?) {
        MainThreadRunner.post {
            val bundle = Bundle()
            bundle.putString("request_id", reqId)
            val lostCount = asrResult?.serverDroppedPackage?.size ?: 0
            val totalCount = asrResult?.totalPackage?.toInt() ?: 0
            val fixSize = asrResult?.audioFixResult?.size ?: 0
            bundle.putInt("lost_account", lostCount)
            bundle.putInt("total_account", totalCount)
            // Given as a percentage: 5 lost out of 200 gives 2.5; with no total it is 0.
            bundle.putDouble("lost_rate", if (totalCount > 0) lostCount.toDouble() * 100 / totalCount else 0.0)
            bundle.putString("asr_result", if (asrResult == null) "fail" else "success")
            bundle.putString("asr_code", reason)
            bundle.putInt("fix_size", fixSize)
            bundle.putInt("kwailink_status", MessageSDKClient.getLinkConnectState())
            bundle.putString("from_type", fromType)
            Analytics.logEvent("RECORDING_ASR_PACKET_LOSS_STATUS", bundle)
            // The same figures are sent again as strings for the custom event.
            val params = HashMap<String, String>()
            params["request_id"] = reqId
            params["lost_account"] = lostCount.toString()
            params["total_account"] = totalCount.toString()
            params["lost_rate"] = (if (totalCount > 0) lostCount.toDouble() * 100 / totalCount else 0.0).toString()
            params["asr_result"] = if (asrResult == null) "fail" else "success"
            params["asr_code"] = reason
            params["fix_size"] = fixSize.toString()
            params["kwailink_status"] = MessageSDKClient.getLinkConnectState().toString()
            params["from_type"] = fromType
            Analytics.logCustomEvent("CUSTOM_RECORDING_ASR_PACKET_LOSS_STATUS", params, true)
        }
    }

    /**
     * Hook called after processAsrResult stores a result; the body is empty here.
     */
    fun onResultSaved(result: AsrResult, key: String) {
    }
}
