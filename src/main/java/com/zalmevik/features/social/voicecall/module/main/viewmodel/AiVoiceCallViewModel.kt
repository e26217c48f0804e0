/*
 * Runs one turn of a voice chat with an AI bot: it records the microphone through a Stannis
 * pipeline, streams the audio to speech recognition, sends the final transcript to a backend, then
 * joins an RTC room as an audience member to hear the reply. startVoiceRecorder starts the
 * recorder, whose external-device start callback calls startRecord to set up ASR and the pipeline,
 * and captured PCM then reaches both ASR and the WAV recorder through onAudioData. When ASR
 * completes, onAsrEnd posts the text, and on success joinRtc uses the room info loaded earlier by
 * fetchRoomInfo. Reply segments arrive as IM messages and RTC volume callbacks drive the speaking
 * state, while one mutable VoiceCallLatency object collects timings that observers see only when
 * the LiveData value is reassigned.
 */
package com.zalmevik.features.social.voicecall.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.audio2.StannisExternalAudioDevice.AudioSink
import app.audio2.StannisExternalAudioDevice.RecordCallback
import app.logging2.Logger2
import app.music2.StannisUtil
import app.rtc.stats.AudioVolumeInfo
import app.recorder.RecorderControl
import app.storage.TempDirectory
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.account.AccountHolder
import app.network3.ErrorManager
import com.zalmevik.component.feature.record.service.ServiceManager
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole
import com.zalmevik.features.social.voicecall.data.AiVoiceCallApiService
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.model.VoiceCallAudioMessage
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.OnKwaiMessageChangeListener
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.DataProviderObserver
import com.velbeno.utility.TextUtils
import logging.AsrLogger
import com.kwai.stentor.AsrProduct.Asr
import rtc.RtcEngine2
import rtc.RtcEngineProvider
import rtc.RtcEventCallback
import viewmodel.DisposableViewModel
import voicecall.AiVoiceCallLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID

/**
 * Acts as the RecordCallback that receives captured PCM in onAudioData, alongside its own LiveData
 * and state handling.
 */
class AiVoiceCallViewModel : DisposableViewModel(), RecordCallback {

    companion object {
        const val TAG = "AI_VoiceCall_DataPack"

        /**
         * Stream id removed in onCleared; startPcmProvider passes the literal 1, so the two must
         * stay equal for onCleared to remove the stream it added.
         */
        const val RX_STREAM_ID = 1

        /**
         * Has the same value as STATE_SPEAKING.
         */
        const val FINAL_STATE = 4

        /** 空闲 */
        const val STATE_IDLE = 0

        /** 用户正在录音 */
        const val STATE_RECORDING = 1

        /** ASR 已结束，正在请求后端回复 */
        const val STATE_PROCESSING = 2

        /** 文本请求已发送成功，等待 AI 回复 */
        const val STATE_DONE = 3

        /** AI 正在播放回复 */
        const val STATE_SPEAKING = 4
    }

    /**
     * Random per-instance id passed to every ASR session that startRecord opens, so all turns of
     * this view model share it.
     */
    private val sessionId = UUID.randomUUID().toString()

    private var callStartTime: Long = 0
    /**
     * Reset to false by postChatText and startVoiceRecorder, and set true only by
     * handleMessageArrival on a lastSegment message.
     */
    private var lastSegmentReceived = false     // aiBot 最后一句是否回复完成

    /**
     * 700 ms of zeroed 16-bit stereo PCM at 44100 Hz, which is 123480 bytes as traced in
     * buildSilenceBuffer; calling a member here is fine because buildSilenceBuffer reads no
     * instance state.
     */
    private var silenceBuffer: ByteArray = buildSilenceBuffer(700)  // 700ms静音PCM

    /** RTC 引擎实例 */
    @Volatile
    private var rtcEngine: RtcEngine2? = null

    /** 是否已加入 RTC 频道 */
    @Volatile
    private var roomFinished = false

    /** 房间信息（token、roomId 等） */
    private var roomInfo: AiChatRoomInfo? = null

    /**
     * requestStartTime and testRequestTime are set by sendTestChat before and after its request,
     * and messageReceiveTime by handleMessageArrival; they feed only its timing log.
     */
    private var requestStartTime: Long = 0
    private var testRequestTime: Long = 0
    private var messageReceiveTime: Long = 0
    private var lastVoiceTime: Long = 0

    /**
     * Sink that the PCM provider feeds; startRecord passes null, so on that path the provider
     * outputs silence and the first-callback delay is 0.
     */
    private var audioSource: AudioSink? = null

    private var stannis: Stannis? = null
    /**
     * Stays false until the first Stannis pipeline callback computes the playback offset;
     * startRecord resets it so each recording computes it once.
     */
    private var pipelineStarted = false

    /**
     * Format values copied in by initStannisPipeline; channelCount is also the channel count
     * onAudioData reports to ASR.
     */
    private var sampleRate = 0
    private var channelCount = 0
    private var frameSize = 0
    private var bufferFrameSize = 0
    /**
     * bufferFrameSize is the length of pcmBuffer in bytes and pcmOffset is the read position
     * inside it.
     */
    private var pcmBuffer: ByteArray? = null
    private var pcmOffset = 0

    /**
     * Last value passed to onLatencyChanged: sink delay plus buffered milliseconds minus the
     * pipeline's callback offset.
     */
    private var playbackOffsetMs = 0

    /**
     * At most one provider is registered at a time; startPcmProvider removes the previous stream
     * before replacing this.
     */
    private var pcmProviderObserver: DataProviderObserver? = null

    private var voiceRecorder: VoiceCommentAudioRecorder? = null

    /**
     * A new WAV path in the temp directory for each recording, stamped with the current
     * milliseconds.
     */
    private var recordingFilePath = ""

    private var asrManager: SearchAsrManager? = null

    /**
     * asrStartTime is the origin for asrLatency, totalCost, totalFirstAudioCost and playTime;
     * completeStartTime is taken when the transcript is posted and is the origin for the afterAsr
     * times.
     */
    private var asrStartTime: Long = 0
    private var completeStartTime: Long = 0

    val asrTextLiveData = MutableLiveData<String>()
    val aiTextLiveData = MutableLiveData<String>()

    /**
     * Holds one of the STATE_ constants and starts at STATE_IDLE; resetStateTask and
     * stopRecognition write 0 directly.
     */
    val stateLiveData = MutableLiveData(0)

    /**
     * The single object being filled for the current turn; its fields are mutated in place, so
     * each update ends with latencyLiveData.value = latencyLiveData.value to notify observers.
     */
    private var latency = VoiceCallLatency()

    val latencyLiveData = MutableLiveData(latency)
    /**
     * Both LiveData start out holding the same instance; startVoiceRecorder moves the finished
     * turn's object here before creating a new one.
     */
    val pendingLatencyLiveData = MutableLiveData(latency)

    /**
     * Milliseconds from asrStartTime to the latest partial transcript that differed from the
     * previous one.
     */
    val playTimeLiveData = MutableLiveData<Long>(0)

    /**
     * Attached to SearchAsrManager in ensureAsrManager; its callbacks write LiveData with
     * setValue, which LiveData allows only on the main thread.
     */
    private val voice2TextListener = object : SearchAsrManager.OnVoice2TextListener {

        // Counts non-zero volume callbacks so only every eleventh is logged: the counter reaches
        // 11, passes the > 10 test, logs and resets to 0.
        private var volumeCount = 0

        override fun onVoice2Text(text: String) {
            // Empty partial results are ignored, so the shown text never blanks out mid-utterance.
            if (!TextUtils.isEmpty(text)) {
                // Repeated identical partials leave playTime unchanged; only a changed text moves
                // it.
                if (text != asrTextLiveData.value) {
                    playTimeLiveData.value = System.currentTimeMillis() - asrStartTime;
                }
                asrTextLiveData.value = text
                AsrLogger.log("$TAG onVoice2Text>>>>>   $text ")
            }
        }

        override fun onEnd(
            text: String,
            reqId: String,
            endReason: String,
            status: Asr.PB.StentorASRStatus,
            statusCode: Asr.PB.StentorASRState
        ) {
            // Passes on the final text, end reason and request id; status and statusCode are not
            // used.
            onAsrEnd(text, endReason, reqId)
        }

        override fun onVolume(volume: Int) {
            if (volume == 0) {
                return
            }
            volumeCount++
            if (volumeCount > 10) {
                AsrLogger.log("onVolume $volume")
                volumeCount = 0
            }
        }
    }

    /**
     * Ends an ASR session; state receives the end reason. A "COMPLETE" result with text becomes
     * the final transcript, the recorder stops and the backend request starts; any other reason
     * goes through stopRecognition, which also returns the state to idle.
     */
    private fun onAsrEnd(all: String, state: String, reqId: String) {
        AsrLogger.log("$TAG end with $all $state reqId:${reqId}")
        if (state == "COMPLETE" &&
            !TextUtils.isEmpty(all) && !TextUtils.isEmpty(all)) {
            asrTextLiveData.value = all
            AsrLogger.log("$TAG onVoice2Text>>>>>   $all ")
        }

        // Teardown runs only when a manager exists; both branches stop the recorder, and
        // stopRecordAudioOnly(false) ends ASR capture.
        if (asrManager != null) {
            if (state == "COMPLETE") {
                stopPipeline()
            } else {
                stopRecognition()
            }
            asrManager?.stopRecordVoice()
            asrManager!!.stopRecordAudioOnly(false)
        }


        // At this point asrLatency and totalCost both equal now minus asrStartTime; postChatText
        // and handleMessageArrival overwrite totalCost later in the turn.
        if (!TextUtils.isEmpty(all) && state == "COMPLETE") {
            latencyLiveData.value?.asrLatency = System.currentTimeMillis() - asrStartTime
            latencyLiveData.value?.totalCost = System.currentTimeMillis() - asrStartTime
            latencyLiveData.value = latencyLiveData.value
            stateLiveData.value = STATE_PROCESSING
            postChatText(all)
        }

    }

    /**
     * Marks the channel joined so joinRtc will not join again until resetRtcState clears the flag.
     */
    fun onRoomJoined(){
        roomFinished = true
    }

    /**
     * Receives IM batches from messageChangeListener; each message is checked on its own.
     */
    fun onMessagesReceived(messages: List<KwaiMsg>) {
        for (msg in messages) {
            handleMessageArrival(msg)
        }
    }

    private fun handleMessageArrival(msg: KwaiMsg) {
        // Only messages of type 1029 are handled; the cast below assumes such a message is a
        // VoiceCallAudioMessage and throws otherwise.
        if (msg.msgType != 1029) {
            return
        }
        messageReceiveTime = System.currentTimeMillis();
        // Logs the time since sendTestChat's request start, the time since its response, and a
        // long-connection estimate: the total minus the test request's round trip after that round
        // trip has had its server wait and body receive costs from Logger2.lastRequestInfo
        // removed.
        Logger2.logger.log(TAG,
            "onReceiveMessage 总耗时：${messageReceiveTime - requestStartTime}" +
                    "  ${messageReceiveTime - testRequestTime}" +
                    " 长链接耗时：${(messageReceiveTime - requestStartTime) - ((testRequestTime - requestStartTime) - (Logger2.lastRequestInfo()?.waitingCostMs ?: 0L) - (Logger2.lastRequestInfo()?.bodyRecvCostMs ?: 0L))}" +
                    "  ${Logger2.lastRequestInfo()}")

        val customMsg = msg as VoiceCallAudioMessage
        val data = customMsg.data
        Logger2.logger.log(TAG,
            "onReceiveMessage audioText:${data?.audioText} msgSeqId:${data?.msgSeqId}" +
                    " index：${data?.msgSegmentIndex}" +
                    " path:${data?.audioUrl}" +
                    "   lastSegment:${data?.lastSegment}" +
                    " aiBotLatency:${data?.aiBotLatency}" +
                    "  segmentTtsLatency:${data?.segmentTtsLatency}")

        // Keeps the first segment's TTS latency; later segments overwrite it only while it is
        // still 0 or negative.
        if ((latencyLiveData.value?.firstTtsLatency  ?: 0) <= 0) {
            latencyLiveData.value?.firstTtsLatency = data?.segmentTtsLatency ?: 0
        }
        if (!data?.audioText.isNullOrEmpty()){
            latencyLiveData.value?.aiBotAudioText = data?.audioText ?: ""
            aiTextLiveData.value = data?.audioText
        }

        // Per-turn metrics come from the segment with index 0 and fill only fields still at 0, so
        // a repeated index-0 message does not change them.
        if ((data?.msgSegmentIndex ?: -1) == 0) {
            if (latencyLiveData.value?.transcodeLatency == 0L) {
                latencyLiveData.value?.transcodeLatency = data?.transcodeLatency ?: 0L
            }
            if (latencyLiveData.value?.pushStreamLatency == 0L) {
                latencyLiveData.value?.pushStreamLatency = data?.pushStreamLatency ?: 0L
            }
            if (latencyLiveData.value?.aiBotLatency  == 0) {
                latencyLiveData.value?.aiBotLatency = data?.aiBotLatency ?: 0
            }
        }

        // The last segment closes the turn: both afterAsr fields get now minus completeStartTime,
        // and the reassignment below also publishes the fields written earlier in this call, which
        // were mutated without notifying.
        if (data?.lastSegment == true) {
            lastSegmentReceived = true
            latencyLiveData.value?.ttsLatency = data?.segmentTtsLatency ?: 0
            latencyLiveData.value?.totalCost = System.currentTimeMillis() - asrStartTime
            latencyLiveData.value?.afterAsrTime = System.currentTimeMillis() - completeStartTime
            latencyLiveData.value?.afterAsrFirstTime = System.currentTimeMillis() - completeStartTime
            latencyLiveData.value?.joinRoomLatency = data?.joinRoomLatency ?: 0L
            latencyLiveData.value = latencyLiveData.value

        }
    }


    /**
     * Sends the final transcript for the current user. Success moves the state to STATE_DONE,
     * records requestLatency and joins the RTC room; failure goes to ErrorManager and leaves the
     * state where it was, which is STATE_PROCESSING when onAsrEnd called this.
     */
    fun postChatText(text: String) {

        Logger2.logger.log(TAG, "postChatEvent :$text ")

        lastSegmentReceived = false

        // l marks the request start for requestLatency; completeStartTime, taken separately, is
        // the origin for handleMessageArrival's afterAsr times.
        val l = System.currentTimeMillis()

        completeStartTime = System.currentTimeMillis()

        subscribeSafely(
            AiVoiceCallApiService.apiService.sendChatText(AccountHolder.getUserId(), text),
            { t : NONE? ->
                stateLiveData.value = STATE_DONE

                Logger2.logger.log(TAG, "postChatEvent success :$text ")
                latencyLiveData.value?.requestLatency = (System.currentTimeMillis() - l).toInt()

                latencyLiveData.value?.totalCost = System.currentTimeMillis() - asrStartTime

                latencyLiveData.value = latencyLiveData.value

                // joinRtc returns early when room info, token or room id is missing or the channel
                // is already joined, so later successful requests reuse a joined channel.
                joinRtc()
            },
            { e: Throwable ->
                Logger2.logger.log(TAG, "postChatEvent failed :${e.message} ")
                ErrorManager.handleError(e)
            })

    }

    /**
     * Stops capture and preview and detaches rtcEventHandler before dropping the reference;
     * roomFinished is left as it is.
     */
    fun releaseRtc() {
        rtcEngine?.stopAudioCapture()
        rtcEngine?.stopPreview()
        rtcEngine?.removeEventCallback(rtcEventHandler)
        rtcEngine = null
    }

    /**
     * Clears the joined flag together with the engine, so the next joinRtc gets an engine and
     * joins again.
     */
    fun resetRtcState() {
        rtcEngine = null
        roomFinished = false
    }

    /**
     * Diagnostic request whose start and response times feed the timing log in
     * handleMessageArrival; its errors are ignored.
     */
    fun sendTestChat() {
        requestStartTime = System.currentTimeMillis()
        subscribeSafely(
            AiVoiceCallApiService.apiService.sendChatTextTest(AccountHolder.getUserId()),
            { t: NONE? ->
                testRequestTime = System.currentTimeMillis()
            },
            { }
        )
    }

    /**
     * Starts a recording turn. Any open RTC session is closed first; the recorder is created once,
     * and its device callbacks run startRecord on start and stopAccompaniment on stop.
     */
    fun startVoiceRecorder() {
        closeRoom()

        if (voiceRecorder == null) {
            voiceRecorder =
                VoiceCommentAudioRecorder(true, object : VoiceCommentAudioRecorder.ExternalRecordDevice {
                    override fun start() {
                        Logger2.logger.log(TAG, "startPipeline start callback ")
                        startRecord()
                    }

                    override fun stop() {
                        Logger2.logger.log(TAG, "startPipeline stop callback ")

                        stopAccompaniment()
                    }
                })
        }
        recordingFilePath = TempDirectory.instance.getDirectoryPath() + "/test_audio_" + System.currentTimeMillis() + ".wav"
        voiceRecorder?.setRecordingFilePath(recordingFilePath)
        val startResult = voiceRecorder?.start(0)
        Logger2.logger.log(TAG, "startPipeline startResult:" + startResult + "  mRecordingFilePath:" + recordingFilePath)

        // A null result, meaning there is no recorder, or any non-zero code aborts before any
        // state changes; the toast appears only in debuggable builds.
        if (startResult == null || startResult != 0) {
            if (AppContextHolder.isDebuggable()){
                ToastUtil.showToast("启动录音失败，请开启录音权限")
            }
            return
        }

        // Moves the previous turn's latency object to pendingLatencyLiveData, then starts a fresh
        // one so the new turn's metrics begin at zero.
        pendingLatencyLiveData.value = latency

        latency = VoiceCallLatency()
        latencyLiveData.value = latency
        stateLiveData.value = STATE_RECORDING
        lastSegmentReceived = false
    }

    /**
     * Returns the state to idle (0); onVolumeIndication reschedules it on every qualifying
     * callback, so it fires 600 ms after the last one.
     */
    private val resetStateTask = Runnable { stateLiveData.postValue(0) }

    private val rtcEventHandler: RtcEventCallback = object : RtcEventCallback {
        override fun onVolumeIndication(
            speakers: ArrayList<AudioVolumeInfo>,
            totalVolume: Int
        ) {
            super.onVolumeIndication(speakers, totalVolume)

            // Only speakers whose uid is not "0" affect the state or the latency.
            for (speaker in speakers) {
                if (speaker.uid != "0") {
                    // One-element flag read by the lambda posted below; it is true only when this
                    // callback recorded the first audio time.
                    val refreshLiveData = BooleanArray(1)
                    // First remote audio of the turn: totalFirstAudioCost is still 0, so the state
                    // becomes STATE_SPEAKING through postValue and the cost is stored as now minus
                    // asrStartTime; later callbacks skip this block.
                    if ((latencyLiveData.value?.totalFirstAudioCost ?: 0L) <= 0L) {
                        stateLiveData.postValue(STATE_SPEAKING)
                        refreshLiveData[0] = true

                        latencyLiveData.value?.totalFirstAudioCost =
                            System.currentTimeMillis() - asrStartTime
                    }

                    // The notifying reassignment is posted to the main handler because setValue
                    // must run on the main thread, just as postValue is used above.
                    mainHandler.post{
                        if (refreshLiveData[0]){
                            latencyLiveData.value = latencyLiveData.value
                        }
                    }

                    AiVoiceCallLogger.log("${TAG} onAudioVolumeIndication  uid:${speaker.uid} volume:${speaker.volume}  totalVolume:$totalVolume")

                    // Removing before posting keeps a single pending reset. Example: callbacks at
                    // 0 ms and 400 ms leave one reset, firing at 1000 ms.
                    mainHandler.removeCallbacks(resetStateTask)
                    mainHandler.postDelayed(resetStateTask, 600)
                }
            }
        }

        override fun onLocalUserJoined(roomId: String?, uid: Int, elapsed: Int) {
            super.onLocalUserJoined(roomId, uid, elapsed)
            AiVoiceCallLogger.log("${TAG} onUserJoined  roomId:${roomInfo?.roomId}  uid:${uid}  elapsed:${elapsed}")
        }

        // Renews with the token already held in roomInfo, or an empty string when there is none;
        // no new token is fetched here.
        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            AiVoiceCallLogger.log("${TAG} onTokenPrivilegeWillExpire roomId:${roomInfo?.roomId}   token:${token}")
            val rtcToken = roomInfo?.rtcToken ?: ""
            rtcEngine?.setToken(rtcToken)
        }

        // Join and rejoin both mark the channel joined through onRoomJoined.
        override fun onJoinSuccess(channel: String, uid: Long, elapsed: Int) {
            AiVoiceCallLogger.log("${TAG} onJoinChannelSuccess  roomId:${roomInfo?.roomId}  channel:${channel}")
            onRoomJoined()
        }

        override fun onRejoin() {

            AiVoiceCallLogger.log("${TAG} onRejoinChannelSuccess  roomId:${roomInfo?.roomId}")
            onRoomJoined()
        }
    }

    /**
     * Stops the recorder inside launchTask instead of in the caller; callers stop the ASR session
     * separately.
     */
    fun stopPipeline() {
        Logger2.logger.log(TAG, "stopPipeline >> ")

        launchTask {
            voiceRecorder?.stop()
        }
    }

    /**
     * Stores the playback offset computed in initStannis's first pipeline callback.
     */
    override fun onLatencyChanged(latency: Int) {
        playbackOffsetMs = latency
    }

    /**
     * Registers a PCM provider as RX stream 1 on Stannis; index and count go straight to
     * AddRxStream, and initStannisPipeline passes its sample rate and channel count for them.
     */
    fun startPcmProvider(index: Int, count: Int) {
        if (pcmProviderObserver != null) {
            stannis?.RemoveRxStream(1)
        }
        pcmProviderObserver = object : DataProviderObserver {
            override fun onFetchPcm(
                channels: Int,
                buffer: ByteBuffer,
                nFrames: Int,
                pts: Int,
                sampleRate: Int
            ) {
                // The byte count is nFrames times the sampleRate argument times 2, and the whole
                // array is put into buffer after it is filled.
                var samples = nFrames * sampleRate * 2
                val data = ByteArray(samples)

                val source = audioSource
                if (source != null) {
                    if (source.isRunning) {
                        var dstPos = 0
                        // Example with bufferFrameSize 1024, pcmOffset 1024 and 1500 bytes wanted:
                        // write and reset, copy 1024, write again, copy 476, leaving pcmOffset at
                        // 476.
                        while (samples > 0) {
                            // 缓冲区取完后先交给外部设备，再从头开始读取
                            if (pcmOffset >= bufferFrameSize) {
                                audioSource!!.write(pcmBuffer, bufferFrameSize)
                                pcmOffset = 0
                            }

                            val len = samples.coerceAtMost(bufferFrameSize - pcmOffset)
                            System.arraycopy(pcmBuffer, pcmOffset, data, dstPos, len);
                            samples -= len
                            dstPos += len
                            pcmOffset += len
                        }

                    } else {
                        // Silence when the sink exists but is not running, and also below when
                        // there is no sink.
                        Arrays.fill(data, 0);
                    }
                } else {
                    Arrays.fill(data, 0);
                }

                buffer.put(data);
            }

            // Left empty; only onFetchPcm supplies data.
            override fun onFetchPcmWithCustomData(
                streamIndex: Int,
                byteBuffer: ByteBuffer,
                channels: Int,
                frames: Int,
                pts: Int,
                ntpTimestamp: Long,
                sampleRate: Int,
                bytes: Int
            ) {
            }

        }
        // Does nothing when stannis is null, although pcmProviderObserver has already been
        // replaced.
        stannis?.AddRxStream(1, pcmProviderObserver, index, count)
    }

    /**
     * Closes the RTC session only when roomInfo has a room id; roomInfo itself is kept, so a later
     * joinRtc can reuse it.
     */
    fun closeRoom() {
        val value = roomInfo

        if (!isRoomValid()) {
            return
        }
        AiVoiceCallLogger.log("${TAG} closeIxreNix:${value?.roomId}")
        // releaseRtc detaches the handler and nulls the engine, then resetRtcState clears
        // roomFinished.
        rtcEngine?.startAudioCapture()
        releaseRtc()
        resetRtcState()

        AiVoiceCallLogger.log("${TAG} closeIxreNix end:${roomInfo?.roomId}")
    }

    /**
     * Configures the shared Stannis instance: it sets the recorder's output target, resets
     * StannisUtil's config, and stores nSampleRate and nChannels in that config's index and count.
     */
    fun initStannis(nSampleRate: Int, nChannels: Int) {
        Logger2.logger.log(TAG, "doInitStannis >>>")

        val recorderControl =
            ServiceManager.instance.getService(RecorderControl::class.java)
        recorderControl.setAudioOutputTarget("record barrage")

        StannisUtil.initStannis(0, 2)

        StannisUtil.instance.index = nSampleRate
        StannisUtil.instance.count = nChannels

        stannis = Stannis
            .getInstance()
            .apply {
                setBgmPitch(0)

                setRemoteBgmVolume(0F) // 远端背景音乐音量
                setBgmVolume(1F) // 本地背景音乐音量
                setEnableNoiseSuppression(true) // 启用噪音抑制
                enableAecDump(true) // 启用 AEC dump
                enableRecordWithAEC(
                    false,
                    2
                ) // 关闭带 AEC 的录制
                setRemoteMixVolume(0F) // 远端混音音量
                // Starts the capture pipeline with 256; the callback copies each batch out as
                // nFrames * channels * 2 bytes of 16-bit samples, and only on the first call
                // computes the playback offset.
                startPipeline(256) { scene, data, nFrames, sr, channels, timeStamp, vad_info, reserve ->

                    val samples = nFrames * channels * 2
                    val buffer = ByteArray(samples)
                    data.get(buffer)

                    // 首次回调时计算播放偏移
                    if (!pipelineStarted) {
                        pipelineStarted = true

                        var delay = 0
                        if (audioSource != null) {
                            delay = audioSource?.delayMs ?: 0
                        }
                        // Converts buffered bytes to milliseconds for 16-bit samples. Example:
                        // pcmOffset 1024, 2 channels and 44100 Hz give 1024000 / 176400 = 5.8,
                        // truncated to 5.
                        val stepTimeMillis = (pcmOffset * 1000.0 / 2 / nChannels / nSampleRate).toInt()

                        val playBackCallbackOffset = this@apply.playBackCallbackOffset
                        Logger2.logger.log("StannisExternalAudioDevice", "stepTimeMillis:${stepTimeMillis}  playBackCallbackOffset:${playBackCallbackOffset}  final：${stepTimeMillis- playBackCallbackOffset}")

                        // The offset is the sink delay (0 without a sink) plus buffered ms minus
                        // the pipeline's playBackCallbackOffset, and it can be negative.
                        onLatencyChanged(delay + stepTimeMillis - playBackCallbackOffset)
                    }

                    Logger2.logger.log(TAG, "startPipeline >> scene:$scene  sample_num:$nFrames  vad_info:$vad_info  pts:$timeStamp hasVoiceTime:$lastVoiceTime  silenceTime：${System.currentTimeMillis() - lastVoiceTime}  samples:${samples}  bufferLen:${samples}  sampleRate:${nSampleRate}")

                }
            }

    }

    /**
     * Sends each captured buffer to ASR and to the WAV recorder; ASR is told channelCount, the
     * value stored by initStannisPipeline.
     */
    override fun onAudioData(buffer: ByteArray, size: Int, sampleRate: Int, channels: Int) {

        asrManager?.writeAudio(buffer, size, sampleRate, channelCount)
        voiceRecorder?.pushRecordBuffer(buffer, size, sampleRate)
    }

    /**
     * Integer math runs left to right, so sampleRate * durationMs is divided by 1000 before the
     * multiply by channels: 700 ms at 44100 Hz stereo gives 30870 frames, 61740 samples and 123480
     * bytes.
     */
    fun buildSilenceBuffer(durationMs: Int, sampleRate: Int = 44100, channels: Int = 2): ByteArray {
        val totalSamples = sampleRate * durationMs / 1000 * channels
        val buffer = ByteBuffer.allocate(totalSamples * 2)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        repeat(totalSamples) { buffer.putShort(0) }
        return buffer.array()
    }

    /**
     * Reads vocalBgmShiftMs before stopping the sync and returns it (0 without a Stannis
     * instance), then turns AEC recording off with the same scene argument 2 that initStannis
     * uses.
     */
    fun stopAccompaniment(): Int {
        Logger2.logger.log(TAG, "stopRecordAccFile vocal_offset:" + stannis?.vocalBgmShiftMs)
        val offset = stannis?.vocalBgmShiftMs ?: 0
        stannis?.stopVocalBgmSync()

        stannis?.enableRecordWithAEC(false, 2)

        return offset
    }

    /**
     * Passes non-empty IM change batches to onMessagesReceived; the change type is not checked.
     */
    private val messageChangeListener = object :
        OnKwaiMessageChangeListener() {
        override fun onKwaiMessageChanged(
            type: Int,
            list: List<KwaiMsg>?
        ) {
            if (list.isNullOrEmpty()) {
                return
            }
            onMessagesReceived(list)
        }
    }

    /**
     * Registered here and unregistered in onCleared, so the IM listener lives exactly as long as
     * the view model.
     */
    init {
        KwaiIMManager.getInstance().registerMessageChangeListener(messageChangeListener)
    }


    /**
     * Tears down the RTC room, stops and releases the recorder, detaches and releases ASR, removes
     * the PCM stream and the Stannis config if a provider was registered, and finally unregisters
     * the IM listener; roomInfo is cleared only after closeRoom, which needs the room id.
     */
    override fun onCleared() {
        super.onCleared()
        Logger2.logger.log(TAG, "onCleared")

        closeRoom()
        stopPipeline()
        roomInfo = null
        voiceRecorder?.release()
        asrManager?.setVoiceListener(null)
        asrManager?.release()
        asrManager = null

        if (pcmProviderObserver != null) {
            stannis?.RemoveRxStream(RX_STREAM_ID)
            pcmProviderObserver = null
            StannisUtil.clearStannis()
        }

        KwaiIMManager.getInstance().unregisterMessageChangeListener(messageChangeListener)
    }

    /**
     * Abandons recognition: the state goes back to idle, the recorder stops and ASR capture ends;
     * unlike onAsrEnd it requires asrManager, and the !! throws when it is null.
     */
    fun stopRecognition() {

        Logger2.logger.log(TAG, "stopPipeline >> ")

        stateLiveData.value = 0
        stopPipeline()

        asrManager?.stopRecordVoice()
        asrManager!!.stopRecordAudioOnly(false)
    }

    /**
     * Joins only when room info has a token and a room id and the channel is not already joined;
     * the engine comes from RtcEngineProvider once, with audio enabled and rtcEventHandler
     * attached.
     */
    fun joinRtc() {
        val info = roomInfo ?: return
        if (info.rtcToken.isNullOrEmpty()) {
            return
        }
        if (roomFinished) {
            return
        }
        if (!isRoomValid()) {
            return
        }
        AiVoiceCallLogger.logWithTag("${TAG}", "initAndJoinRtc  >>>> ")
        // Makes the null check and the creation atomic, so two concurrent calls cannot both create
        // an engine and attach the handler.
        synchronized(this) {
            if (rtcEngine == null) {
                AiVoiceCallLogger.log("${TAG} initAndJoinRtc roomId:${info.roomId}")
                rtcEngine = RtcEngineProvider.INSTANCE.getEngine()
                rtcEngine?.enableAudio()
                rtcEngine?.addEventCallback(rtcEventHandler)
            }
        }

        // roomFinished is checked again because a join callback may have set it since the check
        // above.
        if (!roomFinished) {
            joinRtcChannel()
        }
    }

    /**
     * Idempotent: creates the manager once, registers its listeners and attaches
     * voice2TextListener.
     */
    fun ensureAsrManager() {
        if (asrManager != null) {
            return
        }
        asrManager = SearchAsrManager()
        asrManager!!.registerListeners()
        asrManager?.setVoiceListener(voice2TextListener)
    }

    /**
     * Prepares ASR, then reinitializes the Stannis pipeline at 44100 Hz stereo with a 1024-byte
     * buffer and no sink, starts ASR with the prompt and session id, enables AEC recording with
     * scene 3 for the external mic or 2 otherwise, and starts vocal sync.
     */
    fun startRecord() {
        ensureAsrManager()
        // Cleared so the first pipeline callback computes the playback offset again for this
        // recording.
        pipelineStarted = false

        // Uses the external-mic scene only when no wired or Bluetooth headset is connected and the
        // RecorderControl service does not report speaker barrage AEC disabled.
        val isRecordExternalMic = !isHeadsetConnected()
                && !ServiceManager.instance
            .getService(RecorderControl::class.java).isSystemCapabilityEnabled

        StannisUtil.clearStannis()

        Logger2.logger.log(TAG, "startRecord >>>>")

        initStannisPipeline(44100, 2, 1024, null)

        asrManager?.startRecordVoice("请说，我在听...", sessionId)
        val recordScene = if (isRecordExternalMic) 3 else 2
        stannis?.enableRecordWithAEC(true, recordScene)
        stannis?.startVocalBgmSync(null as String?, 0, 0)

        Logger2.logger.log(TAG, "startRecord >>>>")
    }

    /**
     * Applies a format and returns early when Stannis is initialized with a config that matches;
     * if the config isStateOne, only the config and the PCM provider are updated, and otherwise
     * Stannis is reinitialized and the provider restarted.
     */
    fun initStannisPipeline(
        nSampleRate: Int,
        nChannels: Int,
        nFrameSize: Int,
        audioDevice: AudioSink?
    ) {
        Logger2.logger.log(TAG, "initStannis >>>")
        stannis = Stannis.getInstance()

        audioSource = audioDevice

        sampleRate = nSampleRate
        channelCount = nChannels
        frameSize = nFrameSize
        bufferFrameSize = nFrameSize
        // pcmBuffer is reallocated only when its size changes, so the array is kept across calls
        // with the same size.
        if (pcmBuffer == null || pcmBuffer?.size != nFrameSize) {
            pcmBuffer = ByteArray(nFrameSize)
        }

        // Starting at the end makes the first onFetchPcm hand the buffer to the sink before it
        // reads from offset 0.
        pcmOffset = nFrameSize

        Logger2.logger.log(TAG, "initStannis isInited:" + (stannis?.isInited) +
                "  STANNIS_CONFIG null?:" + (StannisUtil.instance == null) +
                "  isSamePlayerConfig:" + (StannisUtil.instance
            ?.matchesState(nSampleRate, nChannels)))

        if (stannis?.isInited == true) {
            val config = StannisUtil.instance
            if (config != null) {
                if (config.matchesState(nSampleRate, nChannels)) {
                    return
                }
                if (config.isStateOne()) {
                    config.count = nChannels
                    config.index = nSampleRate
                    startPcmProvider(nSampleRate, nChannels)
                    return
                }
                StannisUtil.clearStannis()
                initStannis(nSampleRate, nChannels)
                startPcmProvider(nSampleRate, nChannels)
                return
            }
        }
        initStannis(nSampleRate, nChannels)
        startPcmProvider(nSampleRate, nChannels)

    }

    /**
     * True for a wired or Bluetooth headset; startRecord uses it to choose AEC scene 2 over 3.
     */
    fun isHeadsetConnected(): Boolean {
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON
                || HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }

    /**
     * A null roomInfo counts as invalid, the same as an empty roomId.
     */
    fun isRoomValid(): Boolean {
        return !roomInfo?.roomId.isNullOrEmpty()

    }

    /**
     * Loads the room info, with its token and room id, that joinRtc and closeRoom need; on failure
     * roomInfo keeps its previous value.
     */
    fun fetchRoomInfo() {
        subscribeSafely(
            AiVoiceCallApiService.apiService.getAiChatRoomInfo(),
            { info: AiChatRoomInfo? ->
                Logger2.logger.log(TAG, "joinRoom getAiChatRoomInfo success :${JsonUtils.toJson(info)} ")
                roomInfo = info
            },
            { e: Throwable ->
                Logger2.logger.log(TAG, "joinRoom getAiChatRoomInfo failed :${e.message} ")
                ErrorManager.handleError(e)
            }
        )
    }

    /**
     * Returns -1 without room info or room id, releasing the engine in the latter case; returns
     * null when no engine exists, and otherwise the engine's joinRoom result, joining as
     * IxreNixUserRole.AUDIENCE.
     */
    fun joinRtcChannel(): Int? {
        val info = roomInfo ?: return -1

        if (!isRoomValid()) {
            AiVoiceCallLogger.logWithTag(
                "${TAG}",
                "joinRtcChannel  isRoomFinished:false  roomId:${info.roomId}"
            )
            releaseRtc()
            return -1
        }
        AiVoiceCallLogger.logWithTag(
            "${TAG}",
            "joinRtcChannel  roomId:${info.roomId}"
        )
        return rtcEngine?.joinRoom(
            info.roomId,
            info.rtcToken,
            IxreNixUserRole.AUDIENCE
        )
    }

    /**
     * Timing record for one turn whose vars are mutated in place; 0 means not yet recorded, which
     * the fill-once checks in handleMessageArrival and onVolumeIndication rely on.
     */
    data class VoiceCallLatency(
        var totalCost : Long = 0,

        var totalFirstAudioCost : Long = 0,

        var asrLatency : Long = 0,

        var requestLatency : Int = 0,

        var aiBotLatency : Int = 0,

        var firstTtsLatency : Int = 0,

        var ttsLatency : Int = 0,

        var afterAsrFirstTime : Long = 0,

        var afterAsrTime : Long = 0,

        var avgPlayTime : Long = 0,

        var avgTtsUpload : Long = 0,

        var aiBotAudioText: String = "",

        var pushStreamLatency: Long = 0,

        var transcodeLatency: Long = 0,

        var joinRoomLatency: Long = 0

    )
}
