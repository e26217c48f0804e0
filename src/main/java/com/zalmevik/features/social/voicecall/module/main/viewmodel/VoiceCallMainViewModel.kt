/*
 * Runs one voice turn with an AI bot: recording starts through a VoiceCommentAudioRecorder whose
 * device callbacks set up the Stannis pipeline and ASR, and recorded buffers arriving through
 * onRecordBuffer go to both the ASR manager and the recorder. When ASR ends with reason COMPLETE
 * and non-empty text, the text is posted to the chat API, and on success an RTC engine is created
 * and joins, as audience, the room stored by fetchRoomInfo. IM messages of type 1029 carry the
 * reply segments, whose latencies fill the current VoiceCallLatency. status moves from IDLE to
 * RECORDING, SENT, REPLIED and SPEAKING, and returns to IDLE 600 ms after the last remote volume
 * report or on abort. fetchRoomInfo must have stored a room first, or initAndJoinRtc returns
 * without joining.
 */
package com.zalmevik.features.social.voicecall.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zalmevik.component.feature.record.service.ServiceManager
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.features.social.voicecall.component.rtc.RtcEngineFactory
import com.zalmevik.features.social.voicecall.component.rtc.model.IxreNixUserRole
import com.zalmevik.features.social.voicecall.data.AiVoiceCallApiService
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.barrage.extension.runInBackground
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.filemanager.WhaleTempFileManager
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.features.social.im.model.VoiceCallAudioMessage
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.OnKwaiMessageChangeListener
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.DataProviderObserver
import com.velbeno.utility.TextUtils
import rtc.RtcEngine2
import gu.RtcEventHandler
import fu.RtcLogger
import hu.RtcSpeakerInfo
import com.kwai.modules.base.log.AppLog
import recorder.RecordController
import debugconfig.DebugConfig
import com.google.gson.JsonParser
import ti.StannisManager
import app.network3.ErrorManager
import app.account.AccountHolder
import by.LogHolder
import pi.AudioPlayService
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID

/**
 * Implements RecordController.RecordListener, so recorded buffers and play offsets reach this view
 * model through onRecordBuffer and onPlayOffset.
 */
class VoiceCallMainViewModel : BaseViewModel(), RecordController.RecordListener {
    /**
     * Fixed for the life of the view model and passed to every startAsr call.
     */
    private val uuid: String = UUID.randomUUID().toString()

    /**
     * Millisecond measurements for one turn, most of them relative to startTime or postChatTime.
     * Zero means not yet measured: several fields are written only while they are still zero, so
     * the first value of a turn is kept. Instances are changed in place and then republished.
     */
    data class VoiceCallLatency(
        var totalCost: Long = 0,
        var totalFirstAudioCost: Long = 0,
        var asrLatency: Long = 0,
        var requestLatency: Int = 0,
        var aiBotLatency: Int = 0,
        var firstTtsLatency: Int = 0,
        var ttsLatency: Int = 0,
        var afterAsrFirstTime: Long = 0,
        var afterAsrTime: Long = 0,
        var avgPlayTime: Long = 0,
        var avgTtsUpload: Long = 0,
        var aiBotAudioText: String = "",
        var pushStreamLatency: Long = 0,
        var transcodeLatency: Long = 0,
        var joinRoomLatency: Long = 0
    )

    val voiceText = MutableLiveData<String>()
    val aiBotText = MutableLiveData<String>()
    /**
     * Holds one of the STATUS_ constants from the companion object.
     */
    val status = MutableLiveData<Int>(STATUS_IDLE)
    /**
     * The object that latencyData publishes for the running turn; startPipeline swaps in a fresh
     * instance each turn.
     */
    private var currentLatency = VoiceCallLatency()
    val latencyData = MutableLiveData<VoiceCallLatency>(currentLatency)
    /**
     * When a new recording starts, this receives the previous turn's object. It therefore holds
     * finished numbers while latencyData starts again from zeros.
     */
    val latencySnapshot = MutableLiveData<VoiceCallLatency>(currentLatency)
    /**
     * Set each time ASR reports text that differs from voiceText. It therefore ends up holding the
     * time of the latest change, not of the first word.
     */
    val firstVoiceLatency = MutableLiveData<Long>(0)
    private var pcmSource: RecordController.PcmSource? = null
    /**
     * With the defaults of 44100 Hz and 2 channels: 44100 * 700 / 1000 = 30870 samples, times 2
     * channels times 2 bytes, gives 123480 zero bytes.
     */
    private val silentPcm: ByteArray = createSilentBuffer(700)
    private var recordingFilePath: String = ""
    /**
     * Counts non-zero volume reports so that only every eleventh one is logged.
     */
    private var volumeCount = 0
    private var stannis: Stannis? = null
    /**
     * Cleared by startRecord and set by the first pipeline callback, so the play offset is
     * computed once per recording.
     */
    private var pipelineStarted = false

    /**
     * The format values below are filled by initStannis. bufferSize always equals frameSize, and
     * pcmBuffer holds one frame read from pcmSource.
     */
    private var sampleRate = 0
    private var channelCount = 0
    private var frameSize = 0
    private var bufferSize = 0
    private var pcmBuffer: ByteArray? = null
    private var pcmObserver: DataProviderObserver? = null

    private var voiceRecorder: VoiceCommentAudioRecorder? = null
    private var asrManager: SearchAsrManager? = null

    /**
     * Set when a recording starts successfully. It is the base for asrLatency, totalCost and
     * totalFirstAudioCost.
     */
    private var startTime = 0L
    private var postChatTime = 0L
    /**
     * Cleared when a recording starts or when text is posted, and set when the reply's last
     * segment arrives.
     */
    private var lastSegmentReceived = false
    /**
     * requestStartTime and responseTime are set only by sendTestRequest and are used in
     * onReceiveMessage's timing log.
     */
    private var requestStartTime = 0L
    private var responseTime = 0L
    /**
     * Volatile because RTC callbacks and the main thread both read it. It is created inside a
     * synchronized block in initAndJoinRtc.
     */
    @Volatile
    private var rtcEngine: RtcEngine2? = null

    /**
     * Set by the join and rejoin callbacks and cleared only by resetRtc. While true,
     * initAndJoinRtc does not join again.
     */
    @Volatile
    private var rtcJoined = false
    private var roomInfo: AiChatRoomInfo? = null
    /**
     * Receives ASR progress: volume levels, partial text, and the end of recognition.
     */
    private val voice2TextListener = object : SearchAsrManager.OnVoice2TextListener {
        override fun onVolume(volume: Int) {
            // When PatchProxy reports that it handled the call, the body is skipped. Most methods
            // in this class open with the same guard.
            if (PatchProxy.isSupport(javaClass)
                && PatchProxy.applyVoidOneRefs(volume, this, javaClass, "1")
            ) {
                return
            }
            // Zero volumes are not counted. The counter resets after reaching 11, so one log line
            // appears per eleven non-zero reports.
            if (volume == 0) return
            volumeCount++
            if (volumeCount > 10) {
                AppLog.log("onVolume $volume")
                volumeCount = 0
            }
        }

        override fun onVoice2Text(text: String) {
            if (PatchProxy.applyVoidOneRefs(text, this, javaClass, "2")) {
                return
            }
            if (!TextUtils.isEmpty(text)) {
                // Compared before voiceText is overwritten, so repeated identical partial text
                // leaves the latency unchanged.
                if (text != voiceText.value) {
                    firstVoiceLatency.value = System.currentTimeMillis() - startTime
                }
                voiceText.value = text
                AppLog.log("$TAG onVoice2Text>>>>>   $text ")
            }
        }

        override fun onEnd(
            text: String,
            reqId: String,
            endReason: String,
            asrStatus: Asr.PB.StentorASRStatus,
            statusCode: Asr.PB.StentorASRState
        ) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoid(
                    arrayOf<Any>(text, reqId, endReason, asrStatus, statusCode),
                    this,
                    javaClass,
                    "3"
                )
            ) {
                return
            }
            onAsrEnd(text, endReason, reqId)
        }
    }

    /**
     * Handles the end of ASR. Only the reason COMPLETE together with non-empty text moves the turn
     * on to sending; any other outcome just winds down recording and ASR.
     */
    private fun onAsrEnd(text: String, reason: String, reqId: String) {
        if (PatchProxy.applyVoidThreeRefs(text, reason, reqId, this, VoiceCallMainViewModel::class.java, "2")) {
            return
        }
        AppLog.log("AI_VoiceCall_DataPack end with $text $reason reqId:$reqId")
        if (reason == "COMPLETE" && !TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(text)) {
                voiceText.value = text
                AppLog.log("AI_VoiceCall_DataPack onVoice2Text>>>>>   $text ")
            }
        }
        // Skipped entirely when asrManager is null. COMPLETE ends the recording through
        // stopPipeline and any other reason through abortPipeline; then ASR is stopped and its
        // record flag cleared.
        asrManager?.run {
            if (reason == "COMPLETE") {
                stopPipeline()
            } else {
                abortPipeline()
            }
            stopAsr()
            setRecord(false)
        }
        // asrLatency and totalCost get the same elapsed time here; totalCost is overwritten later
        // as the reply progresses.
        if (!TextUtils.isEmpty(text) && reason == "COMPLETE") {
            latencyData.value?.run {
                asrLatency = System.currentTimeMillis() - startTime
            }
            latencyData.value?.run {
                totalCost = System.currentTimeMillis() - startTime
            }
            // The fields were changed in place, so assigning the same object again is what
            // notifies observers.
            latencyData.value = latencyData.value
            status.value = STATUS_SENT
            postChatEvent(text)
        }
    }

    /**
     * Sends the recognized text to the chat API under the current user id. Success joins the RTC
     * room where the reply is heard. Failure is logged and passed to ErrorManager, leaving status
     * at STATUS_SENT.
     */
    private fun postChatEvent(text: String) {
        if (PatchProxy.applyVoidOneRefs(text, this, VoiceCallMainViewModel::class.java, "9")) {
            return
        }
        LogHolder.logger.log(TAG, "postChatEvent :$text ")
        lastSegmentReceived = false
        val start = System.currentTimeMillis()
        // postChatTime is the base for afterAsrFirstTime and afterAsrTime. start is kept locally
        // for requestLatency.
        postChatTime = System.currentTimeMillis()
        addDisposable(
            AiVoiceCallApiService.getApiService()
                .sendChatText(
                    AccountHolder.getUserId(),
                    text
                ), {
                if (PatchProxy.isSupport2(VoiceCallMainViewModel::class.java, "29")
                    && PatchProxy.applyVoidFourRefsWithListener(
                        this, text, start, it, null, VoiceCallMainViewModel::class.java, "29")
                ) {
                    return@addDisposable
                }
                status.value = STATUS_REPLIED
                LogHolder.logger.log(TAG, "postChatEvent success :$text ")
                latencyData.value?.run {
                    requestLatency = (System.currentTimeMillis() - start).toInt()
                }
                latencyData.value?.run {
                    totalCost = System.currentTimeMillis() - startTime
                }
                latencyData.value = latencyData.value
                // The RTC join happens only after the server has accepted the text, and only if
                // roomInfo is already set.
                initAndJoinRtc()
                PatchProxy.onMethodExit(VoiceCallMainViewModel::class.java, "29")
            }, {
                if (PatchProxy.applyVoidOneRefsWithListener(it, null, VoiceCallMainViewModel::class.java, "30")) {
                    return@addDisposable
                }
                LogHolder.logger.log(TAG, "postChatEvent failed :${it.message} ")
                ErrorManager.handleError(it)
                PatchProxy.onMethodExit(VoiceCallMainViewModel::class.java, "30")
            }
        )
    }

    /**
     * Times a test chat request. responseTime is later compared with the arrival time of type-1029
     * messages in the receive log. Errors are ignored by the empty lambda.
     */
    fun sendTestRequest() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "10")) {
            return
        }
        requestStartTime = System.currentTimeMillis()
        addDisposable(AiVoiceCallApiService.getApiService()
            .sendChatTextTest(AccountHolder.getUserId()),
            {
                if (PatchProxy.applyVoidTwoRefsWithListener(
                        this, it, null, VoiceCallMainViewModel::class.java, "31")
                ) {
                    return@addDisposable
                }
                responseTime = System.currentTimeMillis()
                PatchProxy.onMethodExit(VoiceCallMainViewModel::class.java, "31")
            },
            { });
    }

    /**
     * Last value passed to onPlayOffset.
     */
    private var recordOffset = 0

    /**
     * Builds silent 16-bit little-endian PCM. For example, 10 ms at 44100 Hz in stereo gives 441
     * samples times 2 channels times 2 bytes, which is 1764 bytes.
     */
    fun createSilentBuffer(durationMs: Int, sampleRate: Int = 44100, channelCount: Int = 2): ByteArray {
        if (PatchProxy.isSupport(VoiceCallMainViewModel::class.java)) {
            val proxyResult = PatchProxy.applyThreeRefs(
                durationMs,
                sampleRate,
                channelCount,
                this,
                VoiceCallMainViewModel::class.java,
                "20"
            )
            // The PatchProxyResult class object is the marker for "not handled", so any other
            // value is returned as the buffer.
            if (proxyResult != PatchProxyResult::class.java) {
                return proxyResult as ByteArray
            }
        }
        // Integer division truncates, so durations that do not land on a whole sample lose the
        // fraction.
        val samples = sampleRate * durationMs / 1000
        val buffer = ByteBuffer.allocate(samples * channelCount * 2)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        repeat(samples * channelCount) { buffer.putShort(0) }
        return buffer.array()
    }
    /**
     * Starts a new turn. An open RTC room is closed first, the recorder is created once and
     * started with a fresh file, and only a zero start result resets latencies, startTime and
     * status. On failure every earlier state is left as it was.
     */
    fun startPipeline() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "11")) {
            return
        }
        // Closing the room also clears rtcJoined through resetRtc, so the next reply can join
        // again.
        closeIxreNix();
        if(voiceRecorder == null){
            // The recorder's device callbacks tie it to this class: start runs startRecord (ASR
            // and Stannis), and stop runs stopRecordAccFile.
            voiceRecorder = VoiceCommentAudioRecorder(true,object : VoiceCommentAudioRecorder.ExternalRecordDevice {
                override fun start() {
                    if(PatchProxy.applyVoid(null, this, javaClass, "1")){
                        return
                    }
                    LogHolder.logger.log(TAG,"startPipeline start callback ")
                    startRecord()
                }

                override fun stop() {
                    if(PatchProxy.applyVoid(null, this, javaClass, "2")){
                        return
                    }
                    LogHolder.logger.log(TAG,"startPipeline stop callback ")
                    stopRecordAccFile()
                }
            })


        }
        // The timestamp makes each recording's file name new.
        val fileName = WhaleTempFileManager.getInstance().getTempDirPath()+"/test_audio_"+System.currentTimeMillis()+".wav";
        recordingFilePath = fileName
        voiceRecorder?.setRecordingFilePath(fileName)
        val startResult = voiceRecorder?.start(0)
        LogHolder.logger.log(TAG,"startPipeline startResult:"+startResult+"  mRecordingFilePath:"+recordingFilePath)
        // A null result (no recorder) and any non-zero code both count as failure. The toast
        // appears only in debug builds.
        if(startResult == null || startResult != 0){
            if (DebugConfig.isDebug()) {
                ToastUtil.showToast("启动录音失败，请开启录音权限")
            }
            return
        }
        // The old object goes to latencySnapshot before a new one is published, so observers of
        // the two never see the same turn's object reset.
        latencySnapshot.value = currentLatency
        currentLatency = VoiceCallLatency()
        latencyData.value = currentLatency
        startTime = System.currentTimeMillis()
        status.value = STATUS_RECORDING
        lastSegmentReceived = false
    }

    /**
     * Called from the recorder's start callback. initAsr does nothing once a manager exists.
     * Local-live mode (AEC mode 3) is chosen only when no headset is connected and
     * AudioPlayService is not playing; otherwise mode 2.
     */
    fun startRecord() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "14")) {
            return
        }
        initAsr()
        pipelineStarted = false
        val useLocalLive =
            !isHeadsetConnected() && !ServiceManager.getLazyInstance().getService(AudioPlayService::class.java).isPlaying()

        StannisManager.reset()
        LogHolder.logger.log(TAG, "startRecord >>>>")
        // A null pcmSource means the PCM observer feeds silence and the play offset's base time is
        // 0.
        initStannis(44100, 2, 1024, null)
        asrManager?.startAsr("请说，我在听...", uuid)
        stannis?.enableRecordWithAEC(true, if (useLocalLive) 3 else 2)
        stannis?.startVocalBgmSync(null, 0, 0)
        LogHolder.logger.log(TAG, "startRecord >>>>")
    }



    /**
     * Stops the recorder on a background thread; the recorder's stop callback then runs
     * stopRecordAccFile.
     */
    fun stopPipeline() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "12")) {
            return
        }
        LogHolder.logger.log(TAG, "stopPipeline >> ")
        runInBackground {
            voiceRecorder?.run{
                stop();
            }
        }

    }

    /**
     * Used when ASR ends without COMPLETE: it returns status to IDLE before stopping the recorder
     * and ASR.
     */
    fun abortPipeline() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "13")) {
            return
        }
        LogHolder.logger.log(TAG, "stopPipeline >> ")
        status.value = STATUS_IDLE
        stopPipeline()
        asrManager?.stopAsr()
        asrManager!!.setRecord(false)
    }

    /**
     * Returns the vocal/BGM shift in ms, read before sync and AEC recording are switched off.
     * Returns 0 when stannis is null.
     */
    fun stopRecordAccFile(): Int {
        val proxyResult = PatchProxy.apply(null, this, VoiceCallMainViewModel::class.java, "16")
        if (proxyResult != PatchProxyResult::class.java) {
            return (proxyResult as Number).toInt()
        }
        LogHolder.logger.log(TAG, "stopRecordAccFile vocal_offset:${stannis?.getVocalBgmShiftMs()}")
        val offset = stannis?.getVocalBgmShiftMs()
        stannis?.stopVocalBgmSync()
        stannis?.enableRecordWithAEC(false, 2)
        return offset ?: 0
    }

    /**
     * Creates the ASR manager once and attaches voice2TextListener. Later calls do nothing until
     * onCleared sets it to null.
     */
    fun initAsr() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "15")) {
            return
        }
        if (asrManager != null) {
            return
        }
        asrManager = SearchAsrManager().apply { initialize() }
        asrManager?.setListener(voice2TextListener)
    }




    /**
     * Uses postValue so that it works from any thread. rtcHandler reschedules it after every
     * remote volume report, so IDLE follows 600 ms after the last one.
     */
    private val resetStatusRunnable = Runnable {
        if (PatchProxy.applyVoidOneRefsWithListener(this, null, VoiceCallMainViewModel::class.java, "26")) {
            return@Runnable
        }
        status.postValue(STATUS_IDLE)
        PatchProxy.onMethodExit(VoiceCallMainViewModel::class.java, "26")
    }



    /**
     * True for a wired or Bluetooth headset. The state is read twice from
     * HeadsetBroadcastReceiver.
     */
    fun isHeadsetConnected(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, VoiceCallMainViewModel::class.java, "22")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON || HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }


    override fun onPlayOffset(offset: Int) {
        this.recordOffset = offset
    }

    /**
     * Each recorded buffer goes to ASR (with both the incoming and the configured channel counts)
     * and to the recorder for the file.
     */
    override fun onRecordBuffer(buffer: ByteArray, sampleRate: Int, channelCount: Int, isSilent: Int) {
        if (PatchProxy.isSupport(VoiceCallMainViewModel::class.java) && PatchProxy.applyVoidFourRefs(
                buffer, sampleRate, channelCount, isSilent, this, VoiceCallMainViewModel::class.java, "23")
        ) {
            return
        }
        asrManager?.feedAudio(buffer, buffer.size, channelCount, this.channelCount)
        voiceRecorder?.pushRecordBuffer(
            buffer,
            sampleRate,
            channelCount
        )
    }
    private var hasVoiceTime = 0L

    /**
     * Read position inside pcmBuffer. A value of bufferSize or more means the frame has been used
     * up and must be refilled from pcmSource.
     */
    private var pcmWritten = 0

    /**
     * Registers the observer that supplies PCM for stream 1. Any previous observer's stream is
     * removed first, so only one stays registered.
     */
    private fun registerPcmObserver(sampleRate: Int, channelCount: Int) {
        if (PatchProxy.isSupport(VoiceCallMainViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                sampleRate, channelCount, this, VoiceCallMainViewModel::class.java, "21")
        ) {
            return
        }
        if (pcmObserver != null) {
            stannis?.RemoveRxStream(1)
        }
        pcmObserver = object : DataProviderObserver {
            override fun onFetchPcm(source: Int, pcm: ByteBuffer, timestamp: Int, pcmSize: Int, numChannels: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoid(
                        arrayOf<Any>(source, pcm, timestamp, pcmSize, numChannels), this, javaClass, "1")
                ) {
                    return
                }
                // The timestamp argument is used as the sample count per channel. For example, 441
                // * 2 channels * 2 bytes gives 1764 bytes.
                val bufferLen = timestamp * numChannels * 2
                val buffer = ByteArray(bufferLen)
                // Without a running pcmSource the stream gets zeros of the requested length.
                if (pcmSource != null && pcmSource!!.isRunning()) {
                    var outOff = 0
                    var needed = bufferLen
                    // refill the frame buffer from the PCM source whenever it has been consumed
                    while (needed > 0) {
                        var available = pcmWritten
                        if (available >= bufferSize) {
                            pcmSource!!.readPcm(pcmBuffer, bufferSize)
                            pcmWritten = 0
                            available = pcmWritten
                        }
                        val toCopy = minOf(needed, bufferSize - available)
                        System.arraycopy(pcmBuffer, available, buffer, outOff, toCopy)
                        needed -= toCopy
                        outOff += toCopy
                        pcmWritten += toCopy
                    }
                } else {
                    Arrays.fill(buffer, 0.toByte())
                }
                // The whole buffer is written at the ByteBuffer's current position.
                pcm.put(buffer)
            }

            // Apart from the guard, this callback writes nothing into pcm.
            override fun onFetchPcmWithCustomData(
                scene: Int, pcm: ByteBuffer, numChannels: Int, sampleRate: Int, bytesPerSample: Int,
                timestamp: Long, sourceId: Int, onlyAudio: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoid(
                        arrayOf<Any>(scene, pcm, numChannels, sampleRate, bytesPerSample, timestamp, sourceId, onlyAudio),
                        this, javaClass, "2")
                ) {
                    return
                }
            }
        }
        stannis?.AddRxStream(1, pcmObserver, sampleRate, channelCount)
    }

    /**
     * Saves the format and resets the frame buffer, then picks one of four paths. If Stannis is
     * initialized with the same sample rate and channel count, nothing more happens. If it is
     * started with a different config, only the config values and observer change. If it is
     * initialized but not started, it is reset and fully set up. Otherwise it is fully set up.
     */
    private fun initStannis(
        sampleRate: Int, channelCount: Int, frameSize: Int, pcmSource: RecordController.PcmSource?
    ) {
        if (PatchProxy.isSupport(VoiceCallMainViewModel::class.java) && PatchProxy.applyVoidFourRefs(
                sampleRate, channelCount, frameSize, pcmSource, this, VoiceCallMainViewModel::class.java, "17")
        ) {
            return
        }
        LogHolder.logger.log(TAG, "initStannis >>>")
        stannis = Stannis.getInstance()

        this.pcmSource = pcmSource
        this.sampleRate = sampleRate
        this.channelCount = channelCount
        this.frameSize = frameSize
        bufferSize = frameSize
        // The buffer is reallocated only when the frame size changes.
        if (pcmBuffer == null || pcmBuffer!!.size != frameSize) pcmBuffer = ByteArray(frameSize)
        // Setting pcmWritten to frameSize marks the buffer as used up, so the first onFetchPcm
        // reads a fresh frame.
        pcmWritten = frameSize
        LogHolder.logger.log(
            TAG, "initStannis isInited:${stannis?.isInited}  STANNIS_CONFIG null?:${StannisManager.stannisConfig == null}"
                    + "  isSamePlayerConfig:${StannisManager.stannisConfig?.isSamePlayerConfig(sampleRate, channelCount)}")
        if (stannis?.isInited == true && StannisManager.stannisConfig != null) {
            if (StannisManager.stannisConfig.isSamePlayerConfig(sampleRate, channelCount)) {
                return
            }
            if (StannisManager.stannisConfig.isStarted()) {
                StannisManager.stannisConfig.channelCount = channelCount
                StannisManager.stannisConfig.sampleRate = sampleRate
                registerPcmObserver(sampleRate, channelCount)
                return
            }
            StannisManager.reset()
            doInitStannis(sampleRate, channelCount)
            registerPcmObserver(sampleRate, channelCount)
        } else {
            doInitStannis(sampleRate, channelCount)
            registerPcmObserver(sampleRate, channelCount)
        }
    }

    /**
     * Leaves the RTC room only when a room id is known. Afterwards the engine is gone and
     * rtcJoined is false.
     */
    fun closeIxreNix() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "7")) {
            return;
        }
        if (!isRoomActive()) {
            return
        }
        RtcLogger.log("AI_VoiceCall_DataPack closeIxreNix:${roomInfo?.roomId}")
        rtcEngine?.closeRoom()
        // leaveRtc destroys the engine and sets it to null, and resetRtc clears rtcJoined.
        leaveRtc()
        resetRtc()
        RtcLogger.log("AI_VoiceCall_DataPack closeIxreNix end:${roomInfo?.roomId}")
    }

    /**
     * Stops AudioPlayService playback, writes the format into StannisManager's config, configures
     * Stannis (noise suppression, AEC dump, volumes, AEC recording off) and starts its pipeline
     * with 256 and a callback.
     */
    private fun doInitStannis(sampleRate: Int, channelCount: Int) {
        if (PatchProxy.isSupport(VoiceCallMainViewModel::class.java) && PatchProxy.applyVoidTwoRefs(
                sampleRate, channelCount, this, VoiceCallMainViewModel::class.java, "18")
        ) {
            return
        }
        LogHolder.logger.log(TAG, "doInitStannis >>>")
        ServiceManager.getLazyInstance().getService(AudioPlayService::class.java).stopPlay("record barrage")
        StannisManager.setup(0, 2)
        StannisManager.stannisConfig.sampleRate = sampleRate
        StannisManager.stannisConfig.channelCount = channelCount
        stannis = Stannis.getInstance().apply {
            setBgmPitch(0)
            setRemoteBgmVolume(0f);
            setBgmVolume(1f);
            setEnableNoiseSuppression(true)
            enableAecDump(true)
            enableRecordWithAEC(false, 2)
            setRemoteMixVolume(0f)
            // Kept so the callback can read playBackCallbackOffset from this same instance.
            val pipelineStannis = this
            startPipeline(256) { scene, pcm, samples, sampleFormat, numChannels, timestamp, vadInfo, playTime ->
                if (PatchProxy.isSupport2(VoiceCallMainViewModel::class.java, "32") && PatchProxy.applyVoid(
                        arrayOf<Any>(
                            this@VoiceCallMainViewModel, channelCount, sampleRate, pipelineStannis, scene, pcm,
                            samples, sampleFormat, numChannels, timestamp, vadInfo, playTime
                        ),
                        null,
                        VoiceCallMainViewModel::class.java,
                        "32"
                    )
                ) {
                    return@startPipeline
                }
                // 16-bit samples, so bytes equal samples times channels times 2. The read moves
                // pcm's position past the data.
                val bufferLen = samples * numChannels * 2
                val buffer = ByteArray(bufferLen)
                pcm.get(buffer)

                if (!pipelineStarted) {
                    pipelineStarted = true
                    val baseTimeMillis = pcmSource?.baseTimeMillis()?:0
                    // Turns pcmWritten bytes into ms using this method's channelCount and
                    // sampleRate. Example: 1024 bytes at 2 channels and 44100 Hz gives 1024 * 1000
                    // / 2 / 2 / 44100 = 5.8, truncated to 5.
                    val stepTimeMillis = (pcmWritten * 1000.0 / 2 / channelCount / sampleRate).toInt()
                    val playBackCallbackOffset = pipelineStannis.playBackCallbackOffset
                    LogHolder.logger.log("StannisExternalAudioDevice","stepTimeMillis:"+stepTimeMillis+"  playBackCallbackOffset:"+playBackCallbackOffset+"  final："+(stepTimeMillis-playBackCallbackOffset))
                    // With no pcmSource the base is 0, so the offset is step time minus the
                    // callback offset; a negative result is passed on as is.
                    val time = baseTimeMillis + stepTimeMillis - playBackCallbackOffset

                    onPlayOffset(time)
                }
                LogHolder.logger.log(
                    TAG, "startPipeline >> scene:$scene  sample_num:$samples"
                            + "  vad_info:${vadInfo.toInt()}  pts:$timestamp"
                            + " hasVoiceTime:${hasVoiceTime}  silenceTime：${System.currentTimeMillis()-hasVoiceTime}"
                            + "  samples:${samples*numChannels*2}  bufferLen:$bufferLen  sampleRate:$sampleRate")
                PatchProxy.onMethodExit(VoiceCallMainViewModel::class.java, "32")
            }

        }
    }

    /**
     * Fetches the AI chat room and keeps it in roomInfo for the RTC join. On failure the previous
     * roomInfo stays.
     */
    fun fetchRoomInfo() {
        if(PatchProxy.applyVoid(null,this,VoiceCallMainViewModel::class.java,"3")){
            return
        }
        addDisposable(AiVoiceCallApiService.getApiService().getAiChatRoomInfo(), {
            if(PatchProxy.applyVoidTwoRefsWithListener(this,it,null,VoiceCallMainViewModel::class.java,"27")){
                return@addDisposable
            }
            LogHolder.logger.log(TAG, "joinRoom getAiChatRoomInfo success :${JsonParser.toJson(it)} ")
            roomInfo = it
            PatchProxy.onMethodExit(VoiceCallMainViewModel::class.java, "27")
        }, {
            if (PatchProxy.applyVoidOneRefsWithListener(it, null, VoiceCallMainViewModel::class.java, "28")) {
                return@addDisposable
            }
            LogHolder.logger.log(TAG, "joinRoom getAiChatRoomInfo failed :${it.message} ")
            ErrorManager.handleError(it)
            PatchProxy.onMethodExit(VoiceCallMainViewModel::class.java, "28")
        })
    }

    /**
     * Tears down in this order: leave the room, stop the recorder in the background, drop the
     * room, release the recorder, detach and release ASR, and unregister the IM listener added in
     * init.
     */
    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "25")) {
            return
        }
        super.onCleared()
        LogHolder.logger.log(TAG, "onCleared")
        closeIxreNix()
        stopPipeline()
        roomInfo = null
        voiceRecorder?.release()
        asrManager?.setListener(null)
        asrManager?.release()
        asrManager = null
        KwaiIMManager.getInstance().unregisterMessageChangeListener(messageListener)
    }

    /**
     * RTC callbacks: joins mark rtcJoined, remote volume drives the SPEAKING status and the
     * first-audio latency, and token expiry renews the token.
     */
    val rtcHandler = object : RtcEventHandler {

        override fun onJoinChannelSuccess(channel: String, user: Long, code: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                    channel, user, code, this, javaClass, "2")
            ) {
                return
            }
            RtcLogger.log("AI_VoiceCall_DataPack onJoinChannelSuccess  roomId:${roomInfo?.roomId}  channel:$channel")
            onRtcJoined()
        }

        override fun onRejoinChannelSuccess(channel: String?, user: Int, reason: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidThreeRefs(
                    channel, user, reason, this, javaClass, "3")
            ) {
                return
            }
            RtcLogger.log("AI_VoiceCall_DataPack onRejoinChannelSuccess  roomId:${roomInfo?.roomId}  channel:$channel")
            onRtcJoined()
        }

        // Every entry whose uid is not "0" counts as the bot speaking, and the 600 ms idle timer
        // restarts for each one.
        override fun onAudioVolumeIndication(user: ArrayList<RtcSpeakerInfo>, state: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(user, state, this, javaClass, "5")) {
                return
            }
            super.onAudioVolumeIndication(user, state)
            for (info in user) {
                if (info.uid != "0") {
                    var notifyLatency = false
                    // A zero cost means this turn has not heard audio yet, so only the first
                    // report sets SPEAKING and records totalFirstAudioCost.
                    if ((latencyData.value?.totalFirstAudioCost ?: 0L) <= 0L) {
                        status.postValue(STATUS_SPEAKING)
                        notifyLatency = true
                        latencyData.value?.run {
                            totalFirstAudioCost = System.currentTimeMillis() - startTime
                        }
                    }
                    // LiveData.setValue must run on the main thread, so republishing is posted to
                    // mainHandler.
                    mainHandler().post {
                        // re-publish so observers see the first audio cost
                        if (notifyLatency) {
                            latencyData.value = latencyData.value
                        }
                    }
                    RtcLogger.log("AI_VoiceCall_DataPack onAudioVolumeIndication  uid:${info.uid} volume:${info.volume}  totalVolume:${state}");
                    mainHandler().removeCallbacks(resetStatusRunnable)
                    mainHandler().postDelayed(resetStatusRunnable, 600)
                }
            }
        }

        override fun onUserJoined(user: Int, elapsed: Int) {
            if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(user, elapsed, this, javaClass, "1")) {
                return
            }
            super.onUserJoined(user, elapsed)
            RtcLogger.log("AI_VoiceCall_DataPack onUserJoined  roomId:${roomInfo?.roomId}  uid:${user}  elapsed:$elapsed")
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            if (PatchProxy.applyVoidOneRefs(token, this, javaClass, "4")) {
                return
            }
            super.onTokenPrivilegeWillExpire(token)
            RtcLogger.log("AI_VoiceCall_DataPack onTokenPrivilegeWillExpire roomId:${roomInfo?.roomId}   token:${token}");
            // Uses the token stored with roomInfo, or an empty string when there is no room.
            rtcEngine?.renewToken(roomInfo?.rtcToken ?: "")
        }
    }


    /**
     * Passes non-empty message batches to onReceiveMessage.
     */
    private val messageListener = object : OnKwaiMessageChangeListener {
        override fun onKwaiMessageChanged(p0: Int, p1: List<KwaiMsg>) {
            if (PatchProxy.isSupport(javaClass)
                && PatchProxy.applyVoidTwoRefs(
                    p0,
                    p1,
                    this,
                    javaClass,
                    "1"
                )
            ) {
                return
            }
            if (p1.isEmpty()) {
                return
            }
            onReceiveMessage(p1)
        }

    }
    /**
     * Registered for the view model's lifetime and removed in onCleared.
     */
    init {
        KwaiIMManager.getInstance().registerMessageChangeListener(messageListener)
    }

    private fun onRtcJoined() {
        rtcJoined = true
    }

    /**
     * Only type-1029 messages are handled, each cast to VoiceCallAudioMessage. Segment 0 fills the
     * first-segment latencies, and the last segment closes the turn's numbers and republishes
     * them.
     */
    private fun onReceiveMessage(msgs: List<KwaiMsg>) {
        if (PatchProxy.applyVoidOneRefs(msgs, this, VoiceCallMainViewModel::class.java, "24")) {
            return
        }
        for (msg in msgs) {
            if (msg.getMsgType() == 1029) {
                receiveTime = System.currentTimeMillis()
                LogHolder.logger.log(TAG, "onReceiveMessage 总耗时：${receiveTime-requestStartTime}  ${receiveTime-responseTime} 长链接耗时：${receiveTime-requestStartTime-(responseTime-requestStartTime-(LogHolder.lastRequestInfo()?.waitingCostMs?:0L)-(LogHolder.lastRequestInfo()?.bodyRecvCostMs ?: 0L))}  ${LogHolder.lastRequestInfo()?.toString()}")
                val audioMessage = msg as VoiceCallAudioMessage
                val data = audioMessage.getData()
                LogHolder.logger.log(
                    TAG, "onReceiveMessage audioText:${data?.audioText}"
                            + " msgSeqId:${data?.msgSeqId}"
                            + " index：${data?.msgSegmentIndex}"
                            + " path:${data?.audioUrl}"
                            + "   lastSegment:${data?.lastSegment}"
                            + " aiBotLatency:${data?.aiBotLatency}  segmentTtsLatency:${data?.segmentTtsLatency}"
                )

                // The elvis operator binds tighter than <=, so this reads (value ?: 0) <= 0 and
                // keeps the first segment's TTS latency.
                if (latencyData.value?.firstTtsLatency ?: 0 <= 0) {
                    latencyData.value?.firstTtsLatency = data?.segmentTtsLatency ?: 0
                }
                // Each segment with non-empty text replaces aiBotText, so observers see the latest
                // segment's text.
                data?.audioText?.let { text ->
                    if (text.isNotEmpty()) {
                        latencyData.value?.run {
                            aiBotAudioText = data.audioText ?: ""
                        }
                        aiBotText.value = text
                    }
                }
                // These fields are written only while zero, so a repeated segment 0 in the same
                // turn does not overwrite them.
                if (data?.msgSegmentIndex == 0) {
                    //取第一个分片的链接耗时 AIbot耗时
                    if (latencyData.value?.transcodeLatency == 0L) {
                        latencyData.value?.transcodeLatency = data.transcodeLatency
                    }
                    if (latencyData.value?.pushStreamLatency == 0L) {
                        latencyData.value?.pushStreamLatency = data.pushStreamLatency
                    }
                    if (latencyData.value?.aiBotLatency == 0) {
                        latencyData.value?.aiBotLatency = data.aiBotLatency
                    }
                    latencyData.value?.run {
                        afterAsrFirstTime = System.currentTimeMillis() - postChatTime
                    }
                }
                // Only the last segment republishes latencyData; values set on earlier segments
                // become visible here or on the next republish.
                if (data?.lastSegment == true) {
                    lastSegmentReceived = true
                    latencyData.value?.run {
                        ttsLatency = data.segmentTtsLatency;
                    }
                    latencyData.value?.run {
                        totalCost = System.currentTimeMillis() - startTime
                    }
                    latencyData.value?.run {
                        afterAsrTime = System.currentTimeMillis() - postChatTime
                    }
                    latencyData.value?.run {
                        joinRoomLatency = data.joinRoomLatency;
                    }
                    latencyData.value = latencyData.value
                }
            }
        }

    }

    /**
     * Returns -1 with no room or an inactive room; in the latter case the engine is also left.
     * Otherwise it returns the engine's join result, or null if no engine exists.
     */
    fun joinRtcChannel(): Int? {
        val proxyResult = PatchProxy.apply(null, this, VoiceCallMainViewModel::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Int?
        }
        val info = roomInfo ?: return -1;
        if (!isRoomActive()) {
            RtcLogger.logTag("AI_VoiceCall_DataPack", "joinRtcChannel  isRoomFinished:${false}  roomId:${info.roomId}")
            leaveRtc();
            return -1;
        }
        RtcLogger.logTag("AI_VoiceCall_DataPack", "joinRtcChannel  roomId:${info.roomId}")
        return rtcEngine?.joinChannel(info.rtcToken, info.roomId, IxreNixUserRole.AUDIENCE)
    }

    /**
     * A room counts as active when its roomId is non-empty.
     */
    fun isRoomActive(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, VoiceCallMainViewModel::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return (roomInfo?.roomId?.length ?: 0) > 0
    }
    /**
     * Does nothing without roomInfo, with an empty token, when already joined, or when the room is
     * inactive. The engine is created and given rtcHandler once under the lock, so concurrent
     * callers do not create two.
     */
    fun initAndJoinRtc() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "4")) {
            return;
        }
        val info = roomInfo ?: return
        val token = info.rtcToken;
        if (android.text.TextUtils.isEmpty(token) || rtcJoined || !isRoomActive()) {
            return
        }
        RtcLogger.logTag("AI_VoiceCall_DataPack", "initAndJoinRtc  >>>> ")


        synchronized(this) {
            if (rtcEngine == null) {
                RtcLogger.log("AI_VoiceCall_DataPack initAndJoinRtc roomId:${info.roomId}");
                rtcEngine = RtcEngineFactory.create();
                rtcEngine?.initEngine()
                rtcEngine?.addEventHandler(rtcHandler)
            }
        }
        if (!rtcJoined) {
            joinRtcChannel();
        }
    }

    /**
     * Leaves, destroys and forgets the engine. rtcJoined is left unchanged; closeIxreNix clears it
     * afterwards through resetRtc.
     */
    fun leaveRtc() {
        if (PatchProxy.applyVoid(null, this, VoiceCallMainViewModel::class.java, "6")) {
            return;
        }
        rtcEngine?.leaveChannel()
        rtcEngine?.destroy();
        rtcEngine?.removeEventHandler(rtcHandler);
        rtcEngine = null
    }

    /**
     * Clears rtcJoined so that initAndJoinRtc will join again.
     */
    fun resetRtc() {
        rtcEngine = null
        rtcJoined = false
    }

    /**
     * Arrival time of the latest type-1029 message; it is used only in the timing log.
     */
    private var receiveTime = 0L
    /**
     * The STATUS_ values follow the order of a turn: idle, recording, text sent, reply accepted,
     * bot audio playing.
     */
    companion object {
        const val TAG = "AI_VoiceCall_DataPack"
        const val STATUS_IDLE = 0
        const val STATUS_RECORDING = 1
        const val STATUS_SENT = 2
        const val STATUS_REPLIED = 3
        const val STATUS_SPEAKING = 4

    }

}
