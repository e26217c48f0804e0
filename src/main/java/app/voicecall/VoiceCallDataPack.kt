/*
 * Runs one voice call with a bot as a view model, tying an RTC room, on-device speech recognition
 * and a set of reporting APIs into a loop of listen, send text, then play the reply. handleIntent
 * stores the room and, unless the call is incoming, joins RTC; a successful join reports the join
 * and, for user-started calls, starts recording. Raw audio frames go to SearchAsrManager while the
 * pipeline is running, and silence ends listening. The final text is posted to the server, the
 * bot's reply arrives as stream messages and RTC volume, and the session end restarts recording.
 * Main-handler timers, LiveData for the UI and the state field are shared by all these paths, and
 * release tears everything down once.
 */
package app.voicecall

import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.os.Vibrator
import androidx.lifecycle.MutableLiveData
import logging.AsrLogger
import voicecall.AiVoiceCallLogger
import voicecall.AiVoiceCallReporter
import java.util.HashMap
import com.zalmevik.feature.api.social.im.event.VoiceCallFinishStateEvent
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole
import com.zalmevik.features.social.voicecall.data.AiVoiceCallApiService
import com.zalmevik.features.social.voicecall.module.call.model.AiVoiceCallChatInfo
import com.zalmevik.features.social.voicecall.module.call.model.AiVoiceCallStreamMessage
import com.zalmevik.features.social.voicecall.module.call.model.JoinRtcResultModel
import com.zalmevik.features.social.voicecall.module.call.model.ReportAsrResultModel
import com.zalmevik.features.social.voicecall.module.call.model.VoiceCallLatency
import com.kwai.stentor.AsrProduct.Asr
import com.zalmevik.features.social.voicecall.module.main.viewmodel.SearchAsrManager
import com.kwai.hisense.framework.model.event.NetWorkEvent
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.observers.RawAudioObserver
import com.velbeno.utility.TextUtils
import app.digest.Base64Utils
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import app.logging2.Logger2.logger
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rtc.RtcEngine2
import rtc.RtcEngineProvider
import rtc.RtcEventCallback
import app.rtc.stats.AudioVolumeInfo
import app.util6.AppContextHolder
import app.util6.JsonUtils
import viewmodel.DisposableViewModel

/**
 * Observers read the public LiveData fields; the private fields hold per-round state that
 * startRecord resets and the RTC, ASR and timer callbacks update.
 */
class VoiceCallDataPack : DisposableViewModel() {

    companion object {
        private const val TAG = "AI_VoiceCall_DataPack"
        /**
         * Values for state and stateLiveData; setState is the only place they change.
         */
        private const val STATE_IDLE = 0
        private const val STATE_LISTENING = 1
        private const val STATE_SPEAKING = 2
    }

    private var state = STATE_IDLE // 0 空闲，1 录音中，2 机器人回复中

    /**
     * Starts at STATE_IDLE and is posted again only when setState sees a different value.
     */
    val stateLiveData = MutableLiveData<Int>(state)
    val roomInfoLiveData = MutableLiveData<AiChatRoomInfo?>()
    val incomingCallLiveData = MutableLiveData<Boolean>()

    /**
     * Starts true and is posted false once the RTC join succeeds.
     */
    val startedLiveData = MutableLiveData<Boolean>(true)
    val recordingLiveData = MutableLiveData<Boolean>()
    val micLiveData = MutableLiveData<Boolean>()
    val chatInfoLiveData = MutableLiveData<AiVoiceCallChatInfo>()
    val timeOverLiveData = MutableLiveData<Boolean>()
    /**
     * Replaced by a fresh object on each startRecord, so each round's latency fields start from
     * zero; statsLiveData is posted again when first-audio or bot latency figures arrive.
     */
    private var latencyStats = VoiceCallLatency("", "")
    val statsLiveData = MutableLiveData<VoiceCallLatency>(latencyStats)

    /**
     * Latest recognized text of the current round; cleared by startRecord and used by the raw
     * audio observer to start the silence clock only once some text exists.
     */
    private var asrText = ""
    /**
     * Filled from the join report response and used as the session in exception reports.
     */
    private var sessionId = ""
    /**
     * Replaced by handleIntent with the room's botId, or with an empty string when there is no
     * room.
     */
    private var botId = "1100000501000016"

    /**
     * Keys of sessionId-roundId-roundIndex already seen in stream messages, used to report
     * repeated chunks.
     */
    private var asrHistory: ArrayList<String> = ArrayList<String>()
    /**
     * Milliseconds of silence after speech before listening is stopped; handleIntent overrides it
     * only with a positive asrAutoStopTime.
     */
    private var autoStopDelay: Long = 500
    /**
     * New random id for each recording round, passed to startRecordVoice.
     */
    private var roundId: String = UUID.randomUUID().toString()

    private val vibrator by lazy {
        createVibrator()
    }

    /**
     * -1 means no vibration yet, so the first startRecord always vibrates.
     */
    private var lastVibrateTime: Long = -1
    /**
     * A single stream is enough because the pool only plays the hang-up sound; the sound is loaded
     * when the view model is built so it is ready by release.
     */
    private val soundPool = SoundPool.Builder().setMaxStreams(1).build()
    private var hangupSoundId = soundPool.load(AppContextHolder.getContext(), R.raw.voicecall_hangup, 1)
    /**
     * Set by startRecord; bot volume only interrupts recording once more than 500 ms have passed
     * since then.
     */
    private var lastVolumeTime: Long = -1
    /**
     * 0 means no silence clock is running; otherwise the time of the last voiced frame, or the
     * time silence was first noticed after text arrived.
     */
    private var hasVoiceTime: Long = 0
    /**
     * -1 after startRecord means the round has no start time yet; the silence logic then sets it,
     * and latency values are measured from it.
     */
    private var recordStartTime: Long = 0

    /**
     * Counts mute timeouts since the last completed recognition; it is reset only when ASR
     * completes with text.
     */
    private var muteDurationTimes: Int = 0
    /**
     * Each Scheduled flag stops a second post of the same runnable and is cleared when the task
     * runs or is cancelled.
     */
    private var muteTimerScheduled: Boolean = false
    private var asrTimeoutScheduled: Boolean = false
    private var roomInfo: AiChatRoomInfo? = null
    /**
     * Server reply for the last posted text; its sessionId and roundId decide which stream
     * messages and chat info belong to the current round.
     */
    private var response: ReportAsrResultModel? = null
    /**
     * True from a successful text post until the matching session end, and tells release whether
     * to report stage 3.
     */
    private var chatPosted: Boolean = false
    /**
     * Set once a stream chunk with roundIndex "1" is seen in the current round; startRecord clears
     * it.
     */
    private var textReady: Boolean = false
    /**
     * Set by any successful join, hang-up, time-over or mute report, and checked by reportJoinRtc.
     */
    private var reported: Boolean = false
    private var joinReportSent: Boolean = false
    private var asrManager: SearchAsrManager? = null

    /**
     * Public for reading only; startRecord and stopPipeline are the only writers.
     */
    var recording: Boolean = false
        private set

    fun isRecording() = recording
    private var isBotCall: Boolean = false
    /**
     * These three fields are volatile so that writes are visible across threads.
     */
    @Volatile
    private var rtcJoined: Boolean = false
    @Volatile
    private var released: Boolean = false
    @Volatile
    private var rtcEngine: RtcEngine2? = null
    /**
     * Atomic flag that tells the raw audio observer whether to pass frames to ASR.
     */
    private var pipelineRunning = AtomicBoolean(false)

    /**
     * Each timeout is kept as one Runnable instance so removeCallbacks can cancel the exact task
     * that was posted.
     */
    private val muteCheckTask = Runnable {
        onMuteTimeout()
    }

    private val asrTimeoutTask = Runnable {
        onAsrTimeout()
    }

    private val botSpeakTimeoutTask = Runnable {
        onBotSpeakTimeout()
    }

    /**
     * Receives RTC engine events; it is registered when the engine is created and removed in
     * destroyRtcEngine.
     */
    private val rtcEventListener = object : RtcEventCallback {

        override fun onJoinSuccess(channel: String, uid: Long, elapsed: Int) {
            AiVoiceCallLogger.log("${TAG} onJoinChannelSuccess  roomId:${roomInfo?.roomId}  channel:$channel")
            onRtcJoinSuccess()
        }

        // A rejoin goes through the same path as a first join; reportJoinRtc's guards stop a
        // second join report.
        override fun onRejoin() {
            AiVoiceCallLogger.log("${TAG} onRejoinChannelSuccess  roomId:${roomInfo?.roomId}")
            onRtcJoinSuccess()
        }

        // Treats the first speaker whose uid is not "0" as the bot; any nonzero bot volume counts
        // as the bot talking.
        override fun onVolumeIndication(speakers: ArrayList<AudioVolumeInfo>, totalVolume: Int) {
            val botSpeaker = speakers.firstOrNull { it.uid != "0" }
            if (botSpeaker != null && botSpeaker.volume > 0) {
                // 机器人说话时打断用户录音
                if (recording && System.currentTimeMillis() - lastVolumeTime > 500) {
                    AiVoiceCallLogger.log(
                        "${TAG} onAudioVolumeIndication handStopPipeline isStartRecord：${recording}   botSpeaker.volume:${botSpeaker.volume}"
                    )
                    stopPipeline()
                    setState(STATE_SPEAKING)
                    // The reason differs by whether a text reply had been received before the bot
                    // started talking.
                    if (response == null) {
                        AiVoiceCallReporter.reportExceptionRate(
                            roomInfo?.roomId,
                            roomInfo?.botId,
                            sessionId,
                            "bot_volume_interrupt_timeout",
                            "botSpeaker:${botSpeaker.volume}"
                        )
                    } else {
                        AiVoiceCallReporter.reportExceptionRate(
                            roomInfo?.roomId,
                            roomInfo?.botId,
                            sessionId,
                            "bot_volume_interrupt",
                            "botSpeaker:${botSpeaker.volume}"
                        )
                    }
                }
                // Runs on every nonzero bot volume, so the 2 s bot speak timeout keeps moving back
                // while the bot talks and fires 2 s after the last loud frame.
                cancelMuteTimerTask()
                cancelAsrTimeoutTask()
                mainHandler.removeCallbacks(botSpeakTimeoutTask)
                mainHandler.postDelayed(botSpeakTimeoutTask, 2000)
            }
        }

        override fun onLocalUserJoined(roomId: String?, uid: Int, elapsed: Int) {
            AiVoiceCallLogger.log("${TAG} onUserJoined  roomId:${roomInfo?.roomId}  uid:$uid  elapsed:$elapsed")
        }

        override fun onTokenPrivilegeWillExpire(token: String?) {
            AiVoiceCallLogger.log("${TAG} onTokenPrivilegeWillExpire roomId:${roomInfo?.roomId}")
            // Renews with the token stored in roomInfo, or an empty string when no room is set.
            rtcEngine?.setToken(roomInfo?.rtcToken ?: "")
        }

        // The payload is Base64 of UTF-8 JSON that maps to AiVoiceCallStreamMessage; the first
        // message of a reply switches to speaking.
        override fun onDataReceived(channelId: String?, userId: String?, streamId: Int, data: ByteArray) {
            AiVoiceCallLogger.log(
                "${TAG} onReceiveStreamMessage channelId:$channelId   userId:$userId  streamId:$streamId  ${
                    String(Base64Utils.decodeBase64(data), Charsets.UTF_8)
                }"
            )
            try {
                // Any reply data means the server answered, so the 10 s ASR timeout is no longer
                // needed.
                cancelAsrTimeoutTask()
                if (state != STATE_SPEAKING) {
                    cancelMuteTimerTask()
                    setState(STATE_SPEAKING)
                    // Time from the round's start to the first reply audio; recordStartTime was
                    // set by the silence logic when listening ended.
                    latencyStats.totalFirstAudioCost = System.currentTimeMillis() - recordStartTime
                    statsLiveData.postValue(latencyStats)
                }
                val message = JsonUtils.fromJson(
                    String(Base64Utils.decodeBase64(data), Charsets.UTF_8),
                    AiVoiceCallStreamMessage::class.java
                )
                // Reported only when a reply is known and the message belongs to another round;
                // the message is still handled.
                if (response != null && message.roundId != response?.roundId) {
                    AiVoiceCallReporter.reportRtcPlayError(
                        roomInfo?.roomId,
                        response?.botId,
                        response?.sessionId,
                        message.roundId,
                        response?.roundId,
                        message.sessionId
                    )
                }
                // Only chunks that carry a roundIndex are tracked for repeats and for textReady.
                val hasRoundIndex = !message.roundIndex.isNullOrEmpty()
                if (hasRoundIndex) {
                    val key = "${message.sessionId}-${message.roundId}-${message.roundIndex}"
                    if (asrHistory.contains(key)) {
                        AiVoiceCallReporter.reportRtcPlayRepeat(
                            roomInfo?.roomId,
                            response?.botId,
                            message.sessionId,
                            message.roundId,
                            message.roundIndex
                        )
                    } else {
                        asrHistory.add(key)
                    }
                }
                if (hasRoundIndex && !textReady) {
                    // Latches true: once true it is not checked again until startRecord clears it.
                    textReady = message.roundIndex == "1"
                }
                if (message.sessionEnd) {
                    // Waits 500 ms before handleSessionEnd restarts recording.
                    mainHandler.postDelayed({ handleSessionEnd(message) }, 500)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Gets captured PCM frames from the RTC engine after onRtcJoinSuccess sets it, forwards them
     * to ASR and ends listening after silence.
     */
    private var rawAudioObserver = object : RawAudioObserver {

        var frameCount = 1

        override fun onRawAudio(
            scene: Int,
            buffer: ByteBuffer,
            sampleNum: Int,
            sampleRate: Int,
            channelNum: Int,
            pts: Long,
            vad: Short,
            offset: Int
        ) {

            // Two bytes per sample per channel; for example 480 samples in one channel give 960
            // bytes.
            val bufferLen = sampleNum * channelNum * 2
            val bytes = ByteArray(bufferLen)
            // The frame is always read from the buffer, even when the pipeline is not running, so
            // nothing is forwarded then.
            buffer.get(bytes)

            if (pipelineRunning.get()) {
                frameCount++
                if (AppContextHolder.isDebuggable() && frameCount % 500 == 0) {
                    StringBuilder().append("scene:").append(scene).append(
                        "  vad_info:").append(vad).append("  buffer:")
                        .append(buffer).append("  sample_num:").append(sampleNum)
                        .append("  sample_rate:").append(sampleRate).append(
                            "  channel_num:").append(channelNum)
                        .append("  pts:").append(pts)
                        .append("  offset:").append(offset).append("  ")
                }
                asrManager?.writeAudio(bytes, bufferLen, sampleRate, channelNum)
                // A vad below 15 counts as silence; 15 or more counts as voice and restarts the
                // silence clock.
                if (vad < 15) { //非发声阶段
                    // Starts the silence clock only once per round: right after startRecord
                    // (recordStartTime -1), before any voice was seen, and only once some text
                    // exists.
                    if (recordStartTime <= 0 && hasVoiceTime <= 0 && asrText.isNotEmpty()) {
                        AiVoiceCallLogger.log(
                            "${TAG} onRawAudio hasVoiceTime:${hasVoiceTime} asrResult:${asrText} "
                        )
                        hasVoiceTime = System.currentTimeMillis()
                    }

                    // For example with hasVoiceTime at 1000 and autoStopDelay 500, a silent frame
                    // at 1600 gives 600 > 500 and stops listening.
                    if (hasVoiceTime > 0 && System.currentTimeMillis() - hasVoiceTime > autoStopDelay) {
                        logger.error(
                            TAG,
                            "scene:${scene}  sample_num:${sampleNum}  vad_info:${vad.toInt()}  pts:${pts}  silenceTime：${System.currentTimeMillis() - hasVoiceTime}"
                        )
                        // Works out to the hasVoiceTime value, so the round's start time becomes
                        // the moment the silence began and later latencies are measured from
                        // there.
                        recordStartTime = System.currentTimeMillis() - (System.currentTimeMillis() - hasVoiceTime)
                        hasVoiceTime = -1
                        AsrLogger.logTagged(TAG, " end with startPipeline")
                        // stopListen lets ASR finish; the result comes back through onEnd, which
                        // calls onAsrEnd.
                        asrManager?.stopListen()
                        // Back to 0, and with recordStartTime now positive the silence clock
                        // cannot start again until the next startRecord.
                        hasVoiceTime = 0
                    }
                } else {
                    hasVoiceTime = System.currentTimeMillis()
                }
            }

        }

    }

    /**
     * Listener that SearchAsrManager calls with partial text, the final result and input volume.
     */
    private val voice2TextListener = object : SearchAsrManager.OnVoice2TextListener {
        override fun onEnd(
            text: String,
            reqId: String,
            endReason: String,
            status: Asr.PB.StentorASRStatus?,
            stateCode: Asr.PB.StentorASRState?
        ) {
            onAsrEnd(text, endReason, reqId, status, stateCode)
        }

        private var volumeCount = 0
        // Empty partial text is ignored so asrText keeps the last non-empty text.
        override fun onVoice2Text(text: String) {
            if (!TextUtils.isEmpty(text)) {
                asrText = text
                cancelMuteTimerTask() // 语音有输入，则可以取消静音检测
                AsrLogger.log("AI_VoiceCall_DataPack onVoice2Text>>>>>   $text ")
            }
        }

        // Zero volumes are skipped; the count reaches 11 on the eleventh nonzero call, which is
        // logged before the count goes back to 0.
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
     * Registered for the network and chat info events here; release unregisters.
     */
    init {
        EventBus.getDefault().register(
            this
        )
    }

    /**
     * Handles the final ASR result: stops capture, then either posts the text, restarts listening
     * or does neither, and always reports the outcome.
     */
    private fun onAsrEnd(
        text: String,
        code: String,
        reqId: String?,
        status: Asr.PB.StentorASRStatus?,
        stateCode: Asr.PB.StentorASRState?
    ) {
        AsrLogger.log("AI_VoiceCall_DataPack end with $text $code reqId:${reqId}  status:${status}  statusCode:${stateCode}")
        if (code == "COMPLETE" && !TextUtils.isEmpty(text)) {
            if (!TextUtils.isEmpty(text)) {
                asrText = text
                AsrLogger.log("AI_VoiceCall_DataPack onVoice2Text>>>>>   $text ")
            }
        }

        // Stops capture and the pipeline whatever the result, so no frames reach ASR while the
        // text is posted.
        if (asrManager != null) {
            stopPipeline()
            asrManager?.stopRecordVoice()
            asrManager!!.stopRecordAudioOnly(false)
        }

        // For any other code, or COMPLETE with empty text, nothing is posted and recording is not
        // restarted here.
        if (!TextUtils.isEmpty(text) && code == "COMPLETE") {
            // Measured from recordStartTime, which the silence logic set to when the user stopped
            // talking.
            latencyStats.asrLatency = System.currentTimeMillis() - recordStartTime
            // A completed recognition clears the mute count so the three-timeout limit counts from
            // zero again.
            muteDurationTimes = 0
            cancelMuteTimerTask()
            postChatEvent(text)
        } else if (TextUtils.isEmpty(text) && (code == "NO_VOICE" || code == "NO_DISCERM")) {
            startRecord()
            AiVoiceCallReporter.reportExceptionRate(
                roomInfo?.roomId,
                roomInfo?.botId,
                sessionId,
                "asr_error",
                "endReason：${code}  code：${stateCode} status：${status}"
            )
        }
        // Success is 1 only for COMPLETE, even when the text was empty.
        AiVoiceCallReporter.reportAsrResult(
            roomInfo?.roomId,
            roomInfo?.botId,
            sessionId,
            reqId, if (code == "COMPLETE") 1 else 0,
            code,
            stateCode?.name,
            status?.name
        )
    }

    /**
     * Sends the bot id and recognized text; success waits for the reply, failure goes back to
     * listening.
     */
    private fun postChatEvent(text: String) {

        val param = HashMap<String, String?>()
        param["botId"] = botId
        param["asrText"] = text
        logger.verboseWithThrowable(TAG, "postChatEvent :$text ")

        subscribeSafely(
            AiVoiceCallApiService.apiService.reportVoiceCallText(param),
            { onPostChatEventSuccess(text, it) },
            { onPostChatEventFailure(it) }
        )
    }

    /**
     * Keeps the server's session and round ids so later stream messages and chat info can be
     * matched to this round.
     */
    private fun onPostChatEventSuccess(text: String, response: ReportAsrResultModel) {
        logger.verboseWithThrowable(TAG, "postChatEvent success :$text response:${response.toJson()}")
        chatPosted = true
        this.response = response
        latencyStats.sessionId = response.sessionId
        latencyStats.roundId = response.roundId
        // Stage 1 is reported here, stage 2 at the matching session end and stage 3 in release.
        AiVoiceCallReporter.reportRtcStreamMessage(
            roomInfo?.roomId,
            this.response?.botId,
            this.response?.sessionId,
            this.response?.roundId,
            1
        )
        // Starts the 10 s wait for reply data; onDataReceived or bot volume cancels it, and if it
        // fires, onAsrTimeout starts listening again.
        scheduleAsrTimeout()
    }

    private fun onPostChatEventFailure(it: Throwable) {
        logger.verboseWithThrowable(TAG, "VoiceCallError  postChatEvent failed :${it.message} ")
        ErrorManager.handleError(it)
        // Goes back to listening so the user can try again.
        startRecord()
        AiVoiceCallReporter.reportExceptionRate(
            roomInfo?.roomId,
            roomInfo?.botId,
            sessionId, "report_asr_error",
            it.message.toString()
        )
    }

    private fun onHangUpSuccess(it: NONE) {
        reported = true
        logger.verboseWithThrowable(TAG, "hangUp success ")
    }

    private fun onHangUpFailure(it: Throwable) {
        logger.verboseWithThrowable(TAG, "hangUp failed :${it.message} ")
        ErrorManager.handleError(it)
    }

    /**
     * Tells the server the call ended for this bot and room; release is its only caller.
     */
    private fun hangUp2() {

        val param = HashMap<String, String?>()
        param["botId"] = botId
        param["roomId"] = roomInfo?.roomId
        logger.verboseWithThrowable(TAG, "hangUp params:$param ")

        subscribeSafely(
            AiVoiceCallApiService.apiService.hangUp(param),
            { onHangUpSuccess(it) },
            { onHangUpFailure(it) }
        )
    }

    /**
     * Runs 500 ms after a stream message marks the session end, so release may already have run;
     * released guards that case.
     */
    private fun handleSessionEnd(e: AiVoiceCallStreamMessage) {
        if (released) {
            return
        }
        // Only the end of the current round clears chatPosted and reports costs; any session end
        // still restarts recording.
        if (response?.sessionId == e.sessionId && response?.roundId == e.roundId) {
            chatPosted = false
            AiVoiceCallReporter.reportCostDetail(latencyStats)
            AiVoiceCallReporter.reportRtcStreamMessage(
                roomInfo?.roomId,
                response?.botId,
                response?.sessionId,
                response?.roundId,
                2,
                textReady
            )
        }
        AiVoiceCallLogger.log("${TAG} onReceiveStreamMessage startRecord  >>> ")
        startRecord()
    }

    private fun createVibrator(): Vibrator {
        return AppContextHolder.getContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * For bot-started calls recording is not started on join, so a failed join report starts it
     * here.
     */
    private fun onJoinRtcReportFailed(it: Throwable) {
        logger.verboseWithThrowable(
            TAG,
            "VoiceCallError  reportJoinRtcSuccess failed :${it.message} isCallFromAiBot:${isBotCall}"
        )
        ErrorManager.handleError(it)
        if (isBotCall) {
            startRecord()
            AiVoiceCallReporter.reportExceptionRate(
                roomInfo?.roomId,
                roomInfo?.botId,
                sessionId,
                "report_join_error",
                it.message.toString()
            )
        }
    }

    /**
     * Stores the session id used in later exception reports.
     */
    private fun onJoinRtcReported(it: JoinRtcResultModel) {
        sessionId = it.sessionId
        reported = true
        logger.verboseWithThrowable(TAG, "reportJoinRtcSuccess success ")
    }

    /**
     * Waits 10 s; a non-empty partial text, an ASR completion or bot activity cancels it before it
     * fires.
     */
    private fun scheduleMuteTimer() { // 开始录音的时候调用一次
        if (muteTimerScheduled) {
            return
        }
        muteTimerScheduled = true
        mainHandler.postDelayed(
            muteCheckTask,
            10000
        )
    }

    private fun scheduleAsrTimeout() {
        if (asrTimeoutScheduled) {
            return
        }
        asrTimeoutScheduled = true
        mainHandler.postDelayed(asrTimeoutTask, 10000)
    }

    /**
     * Runs when no reply data arrived within 10 s of the text post.
     */
    private fun onAsrTimeout() {
        asrTimeoutScheduled = false
        startRecord()
        AiVoiceCallReporter.reportExceptionRate(
            roomInfo?.roomId,
            roomInfo?.botId,
            sessionId,
            "report_asr_timeout",
            ""
        )
    }

    /**
     * Restarts listening only if no other path has already moved the state out of speaking.
     */
    private fun onBotSpeakTimeout() {
        if (state == STATE_SPEAKING) {
            startRecord()
            AiVoiceCallReporter.reportExceptionRate(
                roomInfo?.roomId,
                roomInfo?.botId,
                sessionId,
                "bot_speak_timeout",
                ""
            )
        }
    }

    /**
     * Clears the reply so later bot volume is reported as a timeout interrupt; the timer is not
     * re-armed here, only by the next startRecord.
     */
    private fun onMuteTimeout() {
        muteTimerScheduled = false
        response = null
        muteDurationTimes++
        logger.verboseWithThrowable(
            TAG,
            "userMuteDurationCheckTask 未说话 muteDurationTimes：$muteDurationTimes"
        )
        // The third timeout since the last completed recognition ends the call with finish state
        // 1; the first two report 10 and 20 seconds.
        if (muteDurationTimes > 2) {
            EventBus.getDefault().post(VoiceCallFinishStateEvent(1))
            timeOverLiveData.value = true
        } else {
            reportUserMuteTime2(muteDurationTimes * 10)
        }
    }

    private fun onTimeOverReported(it: NONE) {
        reported = true
        logger.verboseWithThrowable(TAG, "reportTimeOver success ")

    }

    private fun onTimeOverReportFailed(it: Throwable) {
        logger.verboseWithThrowable(TAG, "reportTimeOver failed :${it.message} ")
        ErrorManager.handleError(it)
    }

    private fun onMuteReported(it: NONE) {
        reported = true
        logger.verboseWithThrowable(TAG, "reportTimeOver success ")
    }

    private fun onMuteReportFailed(it: Throwable) {
        logger.verboseWithThrowable(TAG, "reportTimeOver failed :${it.message} ")
        ErrorManager.handleError(it)
    }

    /**
     * Covers the view model being cleared without an explicit release; release's own guard stops a
     * second teardown.
     */
    override fun onCleared() {
        super.onCleared()
        release("onCleared")
    }


    /**
     * Shows every chat info and copies its latency figures only when it matches the current round.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AiVoiceCallChatInfo) {
        logger.verboseWithThrowable(TAG, "AiVoiceCallChatInfo:${event.toJson()}")
        chatInfoLiveData.value = event
        if (response?.sessionId == event.sessionId && response?.roundId == event.roundId) {
            // Only the first matching event per round fills these, since a nonzero aiBotLatency
            // blocks later copies.
            if (latencyStats.aiBotLatency == 0L) {
                latencyStats.pushStreamLatency = event.latencyInfo?.pushStream ?: 0L
                latencyStats.joinRoomLatency = event.latencyInfo?.rtcJoinRoom ?: 0L
                latencyStats.aiBotLatency = event.latencyInfo?.reco ?: 0L
                latencyStats.firstTtsLatency = event.latencyInfo?.tts ?: 0L
            }
        }
        // Posts the same object again so observers see the updated fields.
        statsLiveData.postValue(statsLiveData.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NetWorkEvent) {
        // Losing the network ends the call with finish state 2.
        if (!event.isNetworkConnected) {
            EventBus.getDefault().post(VoiceCallFinishStateEvent(2))
            timeOverLiveData.value = true
        }
    }

    /**
     * An incoming call does not join RTC here until setIncomingCall is called with false.
     */
    fun startRtcIfReady() {
        if (incomingCallLiveData.value != true) {
            initAndJoinRtc()
        }
    }

    /**
     * Must run before any join: it sets the room that initAndJoinRtc and joinRtcChannel need.
     */
    fun handleIntent(intent: Intent?) {

        roomInfo = intent?.getSerializableExtra("aiBotInfo") as? AiChatRoomInfo
        isBotCall = intent?.getBooleanExtra("isBotCall", false) ?: false
        // Called after roomInfo is set, so for a call that is not incoming the RTC join can start
        // right away.
        setIncomingCall(intent?.getBooleanExtra("isIncomingCall", false) ?: false)
        botId = roomInfo?.botId ?: ""
        roomInfoLiveData.value = roomInfo
        if ((roomInfo?.asrAutoStopTime ?: 0L) > 0) {
            autoStopDelay = roomInfo?.asrAutoStopTime ?: 500
        }
        AiVoiceCallLogger.logWithTag(TAG, "join room roomInfo:${roomInfo?.toJson()} isCallFromAiBot:${isBotCall}")
    }

    /**
     * Needs a room with a token and a room id and no existing join; the engine is created and the
     * callback added only once.
     */
    fun initAndJoinRtc() {
        val localRoomInfo = roomInfo ?: return
        if (android.text.TextUtils.isEmpty(localRoomInfo.rtcToken) || rtcJoined || !isRoomActive()) {
            return
        }
        AiVoiceCallLogger.logWithTag(TAG, "initAndJoinRtc  >>>> ")
        // Locked so two callers cannot each create an engine and add the callback twice.
        synchronized(this) {

            if (rtcEngine == null) {
                AiVoiceCallLogger.log("${TAG} initAndJoinRtc roomId:${localRoomInfo.roomId}")

                rtcEngine = RtcEngineProvider.INSTANCE.getEngine()
                rtcEngine?.enableAudio()
                rtcEngine?.addEventCallback(rtcEventListener)
            }
        }
        if (!rtcJoined) {
            joinRtcChannel()
        }
    }

    /**
     * Returns -1 when there is no active room, after destroying the engine; otherwise the engine's
     * joinRoom result, or null with no engine.
     */
    fun joinRtcChannel(): Int? {
        val localRoomInfo = roomInfo ?: return -1
        if (!isRoomActive()) {
            AiVoiceCallLogger.logWithTag(TAG, "joinRtcChannel  isRoomFinished:false  roomId:${localRoomInfo.roomId}")
            destroyRtcEngine()
            return -1
        }
        AiVoiceCallLogger.logWithTag(TAG, "joinRtcChannel  roomId:${localRoomInfo.roomId}")
        // Joins as audience; onRtcJoinSuccess switches to owner once the join succeeds.
        return rtcEngine?.joinRoom(localRoomInfo.roomId, localRoomInfo.rtcToken, IxreNixUserRole.AUDIENCE)
    }

    fun isRoomActive(): Boolean {
        return roomInfo?.roomId?.isNotEmpty() == true
    }

    /**
     * Creates the ASR manager once; startRecord calls it every round and release clears it.
     */
    fun initAsrManager() {
        if (asrManager != null) {
            return
        }
        logger.verboseWithThrowable(TAG, "initAsrManagerAsync>>>")
        asrManager = SearchAsrManager()
        asrManager?.registerListeners()
        asrManager?.setVoiceListener(voice2TextListener)
    }

    /**
     * Shared by join and rejoin; the raw audio observer is set only after joining, so frames reach
     * ASR only from then on.
     */
    private fun onRtcJoinSuccess() {
        startedLiveData.postValue(false)
        rtcJoined = true
        rtcEngine?.setUserRole(IxreNixUserRole.OWNER)
        rtcEngine?.setRawAudioObserver(rawAudioObserver)
        reportJoinRtc()
        // Bot-started calls wait for the bot's reply or a failed join report before recording.
        if (!isBotCall) {
            startRecord()
        }
    }

    /**
     * joinReportSent keeps a rejoin from sending a second request while the first is pending.
     */
    private fun reportJoinRtc() {
        if (reported || joinReportSent) {
            return
        }
        joinReportSent = true
        val param = HashMap<String, String?>().apply {
            put("botId", botId)
            put("roomId", roomInfo?.roomId)
            // Type 2 is sent for bot-started calls and 1 otherwise.
            put("type", if (isBotCall) "2" else "1")
        }
        logger.verboseWithThrowable(TAG, "reportJoinRtcSuccess params:$param ")

        subscribeSafely(
            AiVoiceCallApiService.apiService.reportJoinSuccess(param),
            { onJoinRtcReported(it) },
            { onJoinRtcReportFailed(it) }
        )
    }

    fun reportTimeOver2() {
        val param = HashMap<String, String?>()
        param["botId"] = botId
        logger.verboseWithThrowable(TAG, "reportTimeOver params:$param ")

        subscribeSafely(
            AiVoiceCallApiService.apiService.reportTimeOver(param),
            { onTimeOverReported(it) },
            { onTimeOverReportFailed(it) }
        )
    }

    /**
     * The seconds value comes from onMuteTimeout as mute count times 10.
     */
    private fun reportUserMuteTime2(muteApiRequest: Int) {
        val param = HashMap<String, String?>()
        param["botId"] = botId
        param["seconds"] = muteApiRequest.toString()
        logger.verboseWithThrowable(TAG, "reportTimeOver params:$param ")

        subscribeSafely(
            AiVoiceCallApiService.apiService.reportUserMuteTime(param),
            { onMuteReported(it) },
            { onMuteReportFailed(it) }
        )
    }

    /**
     * Starts a new listening round; it does nothing while already recording, so only the first
     * call per round resets state and arms the mute timer.
     */
    private fun startRecord() {

        if (recording) {
            return
        }

        if (vibrator.hasVibrator()) {
            val currentTime = System.currentTimeMillis()
            // Vibrates at most once per second, for 80 ms.
            if (lastVibrateTime <= 0 || currentTime - lastVibrateTime > 1000) {
                try {
                    lastVibrateTime = currentTime
                    vibrator.vibrate(80)
                } catch (e: Exception) {
                }
            }
        }

        // -1 marks a new round for the silence logic in the raw audio observer.
        recordStartTime = -1
        asrText = ""
        lastVolumeTime = System.currentTimeMillis()
        val localRoomInfo = roomInfo
        latencyStats = VoiceCallLatency(localRoomInfo?.roomId ?: "", localRoomInfo?.botId ?: "")
        textReady = false
        logger.verboseWithThrowable(TAG, "startRecord >>>>")
        // Listening again means the bot is no longer speaking, so its timeout is dropped.
        mainHandler.removeCallbacks(botSpeakTimeoutTask)
        recording = true
        recordingLiveData.postValue(recording)
        setState(STATE_LISTENING)
        initAsrManager()
        roundId = UUID.randomUUID().toString()
        asrManager?.startRecordVoice("", roundId)
        setMicEnabled(true)
        // Set last, after the ASR round has started, so frames are forwarded only when ASR is
        // ready.
        pipelineRunning.set(true)
        logger.verboseWithThrowable(TAG, "startRecord end  >>>>")
        scheduleMuteTimer()
    }

    private fun cancelMuteTimerTask() {
        muteTimerScheduled = false
        mainHandler.removeCallbacks(muteCheckTask)
    }

    private fun cancelAsrTimeoutTask() {
        asrTimeoutScheduled = false
        mainHandler.removeCallbacks(asrTimeoutTask)
    }

    /**
     * Clears pipelineRunning so the raw audio observer stops feeding ASR, and turns the mic off.
     */
    fun stopPipeline() {
        logger.verboseWithThrowable(TAG, "stopPipeline >> ")
        setState(STATE_IDLE)
        recording = false
        recordingLiveData.postValue(recording)
        pipelineRunning.set(false)
        setMicEnabled(false)
        logger.verboseWithThrowable(TAG, "stopRecord")
        asrManager?.stopRecordVoice()
        asrManager?.stopRecordAudioOnly(false)
    }

    /**
     * Does nothing without a room id, which is why release clears roomInfo only afterwards.
     */
    fun closeIxreNix() {
        if (!isRoomActive()) {
            return
        }
        AiVoiceCallLogger.log("${TAG} closeIxreNix:${roomInfo?.roomId}")

        rtcEngine?.stopAudioCapture()
        destroyRtcEngine()
        resetRtcState()
        AiVoiceCallLogger.log("${TAG} closeIxreNix end:${roomInfo?.roomId}")
    }

    /**
     * The callback is removed before destroy so no more events reach this view model.
     */
    private fun destroyRtcEngine() {
        rtcEngine?.stopPreview()
        rtcEngine?.removeEventCallback(rtcEventListener)
        rtcEngine?.destroy()
        rtcEngine = null
    }

    /**
     * Clearing rtcJoined lets a later initAndJoinRtc create an engine and join again.
     */
    private fun resetRtcState() {
        rtcEngine = null
        rtcJoined = false
    }

    fun setIncomingCall(incoming: Boolean) {
        incomingCallLiveData.value = incoming
        startRtcIfReady()
    }

    /**
     * Locked because RTC, ASR and handler callbacks all change state; postValue lets callers on
     * any thread publish.
     */
    fun setState(newState: Int) {
        synchronized(this) {
            if (state == newState) {
                return
            }
            logger.verboseWithThrowable(TAG, "updateCurrentState state:$newState")
            state = newState
            stateLiveData.postValue(state)
        }
    }

    /**
     * Without an engine only the LiveData changes.
     */
    fun setMicEnabled(enable: Boolean) {
        if (enable) {
            rtcEngine?.startAudioCapture()
        } else {
            rtcEngine?.stopAudioCapture()
        }
        micLiveData.postValue(enable)
    }

    /**
     * Runs its teardown only once; later calls return at once.
     */
    fun release(flag: String) {
        if (released) {
            return
        }
        // A posted round that never reached its session end is closed with stage 3.
        if (chatPosted) { // 已上报才需要上报结束
            response?.let {
                AiVoiceCallReporter.reportRtcStreamMessage(
                    roomInfo?.roomId,
                    it.botId,
                    it.sessionId,
                    it.roundId,
                    3
                )
            }
        }
        logger.error(TAG, "release>>>>>  $flag")
        released = true
        hangUp2()
        // Plays the hang-up sound at half volume and frees the pool 100 ms later, giving the sound
        // time to start.
        soundPool.play(hangupSoundId, 0.5f, 0.5f, 1, 0, 1.0f)
        mainHandler.postDelayed(
            {
                releaseSoundPool()
            },
            100
        )

        mainHandler.removeCallbacks(botSpeakTimeoutTask)
        cancelMuteTimerTask()
        cancelAsrTimeoutTask()
        // After this, network and chat info events no longer reach the view model.
        EventBus.getDefault().unregister(this)
        rtcEngine?.release()
        closeIxreNix()
        stopPipeline()
        // Cleared after closeIxreNix, which needs isRoomActive to be true.
        roomInfo = null
        // The listener is detached first so the ASR release cannot call back into this view model.
        asrManager?.setVoiceListener(null)
        asrManager?.release()
        asrManager = null
    }

    private fun releaseSoundPool() {
        soundPool.release()
    }
}
