/*
 * Runs one AI voice call. It joins an RTC channel for the room taken from the launching Intent,
 * captures the user's microphone, and feeds raw PCM frames into a SearchAsrManager. Recognized
 * text is posted to the backend, and the bot's reply then arrives as RTC stream messages and
 * audio. Turns move through the three states in the companion: startRecord opens a LISTENING turn,
 * the end of ASR or audible bot audio closes it, and a stream message flagged sessionEnd reopens
 * recording 500 ms later. Main-thread Handler timers guard each phase, and EventBus delivers reply
 * info and network loss. Per-round metrics and report state are reset in startRecord and shared by
 * the RTC, ASR and network callbacks, while release tears everything down once.
 */
package com.zalmevik.features.social.voicecall.module.call.viewmodel

import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.os.Vibrator
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import calllog.RtcLogger
import calllog.VoiceCallReporter
import codec.Base64Util
import com.zalmevik.feature.api.social.im.event.VoiceCallFinishStateEvent
import com.zalmevik.feature.api.social.im.model.AiChatRoomInfo
import com.zalmevik.features.social.voicecall.component.rtc.RtcEngineFactory
import com.zalmevik.features.social.voicecall.component.rtc.model.IxreNixUserRole
import com.zalmevik.features.social.voicecall.data.AiVoiceCallApiService
import com.zalmevik.features.social.voicecall.module.call.model.AiVoiceCallChatInfo
import com.zalmevik.features.social.voicecall.module.call.model.AiVoiceCallStreamMessage
import com.zalmevik.features.social.voicecall.module.call.model.ReportAsrResultModel
import com.zalmevik.features.social.voicecall.module.call.model.VoiceCallMetrics
import com.zalmevik.features.social.voicecall.module.main.viewmodel.Asr
import com.zalmevik.features.social.voicecall.module.main.viewmodel.SearchAsrManager
import com.kwai.hisense.framework.model.event.NetWorkEvent
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.sun.hisense.R
import com.kwai.video.krtc.observers.RawAudioObserver
import com.velbeno.utility.TextUtils
import app.network3.ErrorManager
import app.logging2.Logger2
import logutil.AppLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rtc.RtcEngine2
import rtc.RtcEventHandler
import rtcinfo.RtcSpeakerInfo
import util.DebugConfig
import util.JsonParser
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * AI 语音通话 ViewModel
 * 职责：
 * 1. RTC 引擎生命周期管理（初始化、加入/离开频道、流监听）
 * 2. ASR 语音识别管理（启动、停止、结果回调）
 * 3. 状态机管理（IDLE / LISTENING / SPEAKING）
 * 4. 指标收集与上报（VoiceCallMetrics）
 * 5. 定时器管理（用户静音超时、ASR 超时、机器人说话超时）
 */
class AiVoiceCallViewModel : BaseViewModel() {

    /**
     * States posted through stateLiveData and kept in currentState; only these three values are
     * ever passed to updateCurrentState.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_LISTENING = 1
        const val STATE_SPEAKING = 2
        const val LOG_TAG = "AI_VoiceCall_DataPack"
    }

    // ------------------------ LiveData ------------------------
    /** 当前语音通话状态 */
    val stateLiveData = MutableLiveData(STATE_IDLE)
    /** 房间信息 */
    val roomInfoLiveData = MutableLiveData<AiChatRoomInfo>()
    /** 是否为来电 */
    val incomingCallLiveData = MutableLiveData<Boolean>()
    /** 是否正在连接（RTC 初始化中） */
    val connectingLiveData = MutableLiveData(true)
    /** 是否正在录音 */
    val recordingLiveData = MutableLiveData<Boolean>()
    /** RTC 管道是否激活（true=拾音中, false=静默） */
    val muteLiveData = MutableLiveData<Boolean>()
    /** AI 回复到达的数据流 */
    val chatInfoLiveData = MutableLiveData<AiVoiceCallChatInfo>()
    /** 通话结束通知 */
    val finishLiveData = MutableLiveData<Boolean>()

    // ------------------------ 指标数据 ------------------------
    /** 通话指标数据 */
    private var metrics = VoiceCallMetrics("", "")

    /** 通话指标 */
    val metricsLiveData = MutableLiveData(metrics)

    // ------------------------ 内部状态 ------------------------
    private var muteTimerActive = false
    /**
     * Each timer flag is set when its runnable is posted and cleared when it runs or is cancelled,
     * so a second start call does not queue a duplicate.
     */
    private var asrTimeoutActive = false
    /**
     * Read by initAndJoinRtc and set in handleRtcJoined, which runs inside the RTC join callbacks,
     * so the value is marked volatile for visibility across threads.
     */
    @Volatile
    private var rtcStarted = false
    /**
     * Set once in release; the delayed sessionEnd callback checks it so it does not restart
     * recording after teardown.
     */
    @Volatile
    private var released = false
    /**
     * joinReported blocks a second join report when the rejoin callback fires. timeOverReported is
     * also set by every successful backend report, and once true it stops reportJoinRtc as well.
     */
    private var joinReported = false
    private var timeOverReported = false

    /** 是否正在录音 */
    var recording = false
        /**
         * Writes happen only in startRecord and stopPipeline, which are both synchronized on this
         * ViewModel, the same monitor the bot-volume barge-in check uses.
         */
        private set

    /** RTC 引擎实例 */
    @Volatile
    private var rtcEngine: RtcEngine2? = null
    /** 用户说话结束时间戳（用于计算延迟） */
    private var requestStartTime = 0L
    /** 最近一次检测到语音的时间戳 */
    private var hasVoiceTime = 0L
    /** 当前 ASR 结果 */
    private var asrResult = ""
    /** 当前语音通话状态 */
    private var currentState = STATE_IDLE
    /** 是否已上报 ASR 结果 */
    private var asrReported = false
    /** 是否为 AI Bot 发起的通话 */
    private var isCallFromAiBot = false
    /** 当前会话 ID（上报用） */
    private var joinSessionId = ""
    /** ASR 结果上报模型 */
    private var reportAsrResult: ReportAsrResultModel? = null

    /** 当前 AI Bot ID */
    private var botId = "1100000501000016"
    /** 通话房间信息 */
    private var roomInfo: AiChatRoomInfo? = null
    /** ASR 管理器 */
    private var asrManager: SearchAsrManager? = null
    /** 持续未说话时长上报次数（超过 2 次挂断） */
    private var muteDurationTimes = 0
    /** ASR 请求 UUID */
    private var uuid = UUID.randomUUID().toString()
    /** 是否收到序号为 1 的流分片（上报参数用） */
    private var firstRound = false
    /** 最近一次开始录音的时间 */
    private var lastRecordTime: Long = -1
    /** 最近一次震动的时间 */
    private var lastVibrateTime = -1L
    /** 震动器实例 */
    private val vibrator: Vibrator by lazy {
        // Resolved lazily on the first startRecord call that checks hasVibrator.
        DebugConfig.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    /** 是否向 ASR 输送音频 */
    private val tokenAtomic = AtomicBoolean(false)

    // ------------------------ 音效 ------------------------
    /** 挂断音效 SoundPool */
    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1).build()
    /**
     * Stays -1 until init loads the hang-up sound, and is played once in release.
     */
    private var hangUpSoundId = -1

    // ------------------------ RTC 事件处理器 ------------------------
    /**
     * RTC 引擎事件处理器
     * 接收频道加入、用户事件、音频流消息等回调
     */
    private val rtcEventHandler = object : RtcEventHandler {
        // Both the join and rejoin callbacks go through handleRtcJoined. Repeated joins are
        // harmless because reportJoinRtc is guarded and startRecord returns early while already
        // recording.
        override fun onJoinChannelSuccess(channel: String, uid: Long, elapsed: Int) {
            RtcLogger.log("$LOG_TAG onJoinChannelSuccess  roomId:${roomInfo?.roomId}  channel:$channel")
            handleRtcJoined()
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            RtcLogger.log("$LOG_TAG onRejoinChannelSuccess  roomId:${roomInfo?.roomId}  channel:$channel")
            handleRtcJoined()
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            RtcLogger.log("$LOG_TAG onUserJoined  roomId:${roomInfo?.roomId}  uid:$uid  elapsed:$elapsed")
        }

        // Detects the bot talking and uses that as a barge-in signal that ends the user's
        // listening turn.
        override fun onAudioVolumeIndication(speakers: ArrayList<RtcSpeakerInfo>, totalVolume: Int) {
            super.onAudioVolumeIndication(speakers, totalVolume)
            // 与机器人相关的说话人
            val botSpeaker = speakers.firstOrNull { it.uid != "0" }
            if (botSpeaker != null && botSpeaker.volume > 0) {
                synchronized(this@AiVoiceCallViewModel) {
                // Skipped for the first 500 ms after startRecord. For example, a recording started
                // at 10,000 ms is not interrupted by bot volume at 10,300 ms, but one at 10,600 ms
                // stops the pipeline.
                if (recording && System.currentTimeMillis() - lastRecordTime > 500L) {
                    RtcLogger.log("$LOG_TAG onAudioVolumeIndication handStopPipeline isStartRecord：$recording   botSpeaker.volume:${botSpeaker.volume}")
                    stopPipeline()
                    updateCurrentState(STATE_SPEAKING)
                    // reportAsrResult is null when no text was reported this round, or when the
                    // mute timer cleared it, so the error is labelled as the timeout variant.
                    if (reportAsrResult == null) {
                        VoiceCallReporter.reportError(roomInfo?.roomId, roomInfo?.botId, joinSessionId,
                            "bot_volume_interrupt_timeout", "botSpeaker:${botSpeaker.volume}")
                    } else {
                        VoiceCallReporter.reportError(roomInfo?.roomId, roomInfo?.botId, joinSessionId,
                            "bot_volume_interrupt", "botSpeaker:${botSpeaker.volume}")
                    }
                }
                }
                // Every audible bot frame pushes the 2-second bot-speak timeout back. It therefore
                // fires 2 s after the last audible indication, and restarts recording only if the
                // state is still SPEAKING.
                cancelUserMuteTimer()
                cancelAsrTimeoutTimer()
                getMainHandler().removeCallbacks(botSpeakTimeoutRunnable)
                getMainHandler().postDelayed(botSpeakTimeoutRunnable, 2000)
            }
        }

        override fun onReceiveStreamMessage(
            channelId: String?,
            streamId: String?,
            payloadType: Int,
            data: ByteArray
        ) {
            super.onReceiveStreamMessage(channelId, streamId, payloadType, data)
            RtcLogger.log("$LOG_TAG onReceiveStreamMessage channelId:$channelId   userId:$streamId  streamId:$payloadType  ${String(Base64Util.base64Decode(data))}")
            // A decode or JSON failure anywhere below is swallowed. The ASR timeout cancelled on
            // the next line stays cancelled even when the message cannot be parsed.
            try {
                cancelAsrTimeoutTimer()
                // 如果当前不是 SPEAKING 状态，强制切换到 SPEAKING
                if (stateLiveData.value != STATE_SPEAKING) {
                    cancelUserMuteTimer()
                    updateCurrentState(STATE_SPEAKING)
                    metrics.firstPacketLatency = System.currentTimeMillis() - requestStartTime
                    metricsLiveData.postValue(metrics)
                }

                val message = JsonParser.fromJson(String(Base64Util.base64Decode(data)), AiVoiceCallStreamMessage::class.java)
                // Compares the reply's round with the round returned by the last successful text
                // report; a mismatch is reported but the message is still processed.
                reportAsrResult?.let {
                    if (message.roundId != reportAsrResult?.roundId) {
                        VoiceCallReporter.reportRoundMismatch(roomInfo?.roomId, reportAsrResult?.botId, reportAsrResult?.sessionId,
                            message.roundId, reportAsrResult?.roundId, message.sessionId)
                    }
                }
                var isFirstRoundIndexMatch = false
                val roundIndex = message.roundIndex
                // Chunks are keyed by session, round and index. A repeated key is only reported,
                // and the rest of the handling, including sessionEnd, still runs for it.
                if (!roundIndex.isNullOrEmpty()) {
                    isFirstRoundIndexMatch = true
                    val key = "${message.sessionId}-${message.roundId}-${message.roundIndex}"
                    if (processedRounds.contains(key)) {
                        VoiceCallReporter.reportDuplicateRound(roomInfo?.roomId, reportAsrResult?.botId,
                            message.sessionId, message.roundId, message.roundIndex)
                    } else {
                        processedRounds.add(key)
                    }
                }
                // firstRound latches true once a chunk with index "1" is seen this round;
                // startRecord resets it to false.
                if (isFirstRoundIndexMatch && !firstRound) {
                    firstRound = message.roundIndex == "1"
                }
                // The end of the bot's reply reopens the user's turn after 500 ms. Metrics and
                // stage 2 are reported only if the reply belongs to the currently reported round.
                if (message.sessionEnd) {
                    getMainHandler().postDelayed({
                        if (released) return@postDelayed
                        if (reportAsrResult?.sessionId == message.sessionId &&
                            reportAsrResult?.roundId == message.roundId
                        ) {
                            // Clearing asrReported means release will not report stage 3 for a
                            // round that already finished.
                            asrReported = false
                            VoiceCallReporter.reportMetrics(metrics)
                            VoiceCallReporter.reportRoundStage(roomInfo?.roomId, reportAsrResult?.botId,
                                reportAsrResult?.sessionId, reportAsrResult?.roundId,
                                2, firstRound)
                        }
                        RtcLogger.log("$LOG_TAG onReceiveStreamMessage startRecord  >>> ")
                        startRecord()
                    }, 500L)
                }
            } catch (e: Exception) {
            }
        }

        // Renews with the token held in roomInfo, or an empty string when no room is set.
        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            RtcLogger.log("$LOG_TAG onTokenPrivilegeWillExpire roomId:${roomInfo?.roomId}")
            rtcEngine?.renewToken(roomInfo?.rtcToken ?: "")
        }
    }

    // ------------------------ 定时任务 ------------------------
    /** 用户静音/未说话超时 Runnable */
    private val userMuteRunnable = Runnable {
        // Fires 10 s after startUserMuteTimeout. It clears the round's report so later barge-ins
        // are labelled as timeouts, then counts one more silent period.
        muteTimerActive = false
        reportAsrResult = null
        muteDurationTimes++
        Logger2.logger.i(LOG_TAG, "userMuteDurationCheckTask 未说话 muteDurationTimes：$muteDurationTimes")
        // The counter is reset only by a COMPLETE ASR result. On the first and second firings it
        // reports 10 and 20 seconds; on the third, the call ends with finish code 1.
        if (muteDurationTimes > 2) {
            EventBus.getDefault().post(VoiceCallFinishStateEvent(1))
            finishLiveData.value = true
        } else {
            reportUserMute(muteDurationTimes * 10)
        }
    }
    /** ASR 超时 Runnable */
    private val asrTimeoutRunnable = Runnable {
        // Fires when no stream message or bot volume arrived within 10 s of a successful text
        // report, and gives the turn back to the user.
        asrTimeoutActive = false
        startRecord()
        VoiceCallReporter.reportError(roomInfo?.roomId, roomInfo?.botId, joinSessionId, "report_asr_timeout", "")
    }
    /** 机器人说话超时 Runnable */
    private val botSpeakTimeoutRunnable = Runnable {
        // Does nothing if recording already restarted, since startRecord moves the state to
        // LISTENING.
        if (currentState == STATE_SPEAKING) {
            startRecord()
            VoiceCallReporter.reportError(roomInfo?.roomId, roomInfo?.botId, joinSessionId, "bot_speak_timeout", "")
        }
    }

    // ------------------------ 流式音频 ------------------------
    /** 已处理的轮次集合（去重） */
    private val processedRounds = ArrayList<String>()
    /** 原始音频数据帧计数器 */
    private var frameCount = 1
    /** ASR 自动停止时间（毫秒） */
    private var asrAutoStopTime = 500L

    /**
     * 原始音频数据观察者
     * 接收 RTC 的原始 PCM 音频帧，送入 SearchAsrManager 做 ASR
     */
    private val rawAudioObserver = object : RawAudioObserver() {
        override fun onRawAudio(
            scene: Int,
            buffer: ByteBuffer,
            sampleNum: Int,
            sampleRate: Int,
            channelNum: Int,
            pts: Long,
            vadInfo: Short,
            offset: Int
        ) {
            // Uses 2 bytes per sample per channel. For example, 480 samples in 1 channel give 960
            // bytes.
            val size = sampleNum * channelNum * 2
            val buf = ByteArray(size)
            // ByteBuffer.get copies the frame out and advances the buffer's position before the
            // gate check, so the buffer is consumed even when frames are not forwarded to ASR.
            buffer[buf]
            if (!tokenAtomic.get()) {
                return
            }
            frameCount++
            if (DebugConfig.isDebug() && frameCount % 500 == 0) {
                "scene:${scene}  vad_info:${vadInfo}  buffer:${buffer}  sample_num:${sampleNum}  sample_rate:${sampleRate}  channel_num:${channelNum}  pts:${pts}  offset:${offset}  "
            }
            asrManager?.operator(buf, size, sampleRate, channelNum)
            // 处理静音/说话状态
            if (vadInfo < 15) { // 未说话
                // Covers the case where ASR produced text without any voiced frame being seen.
                // requestStartTime is -1 from startRecord, so this stamp happens at most once per
                // turn.
                if (requestStartTime <= 0L && hasVoiceTime <= 0L && asrResult.length > 0) {
                    RtcLogger.log("$LOG_TAG onRawAudio hasVoiceTime:${hasVoiceTime} asrResult:$asrResult ")
                    hasVoiceTime = System.currentTimeMillis()
                }
                // 静音超过阈值则结束本轮输入
                if (hasVoiceTime > 0L && System.currentTimeMillis() - hasVoiceTime > asrAutoStopTime) {
                    Logger2.logger.e(LOG_TAG, "scene:$scene  sample_num:$sampleNum  vad_info:${vadInfo.toInt()}  pts:$pts  silenceTime：${System.currentTimeMillis() - hasVoiceTime}")
                    // The arithmetic reduces to the last-voiced time, so ASR and first-packet
                    // latencies are measured from when the user stopped talking. For example,
                    // hasVoiceTime 20,000 and now 20,600 give 20,000.
                    requestStartTime = System.currentTimeMillis() - (System.currentTimeMillis() - hasVoiceTime)
                    hasVoiceTime = -1L
                    AppLog.logTag(LOG_TAG, " end with startPipeline")
                    asrManager?.stopInput()
                    hasVoiceTime = 0L
                }
            } else { // 有语音
                hasVoiceTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * ASR 回调监听器
     * 接收识别结果和音量更新
     */
    private val asrListener = object : SearchAsrManager.OnVoice2TextListener {
        // Throttles logging: volumeCount counts non-zero volumes from 1 to 11, logs on the 11th,
        // and resets to 0.
        private var volumeCount = 0
        override fun onVolume(volume: Int) {
            if (volume == 0) return
            if (++volumeCount > 10) {
                AppLog.log("onVolume $volume")
                volumeCount = 0
            }
        }

        override fun onVoice2Text(text: String) {
            // Interim text updates asrResult, which onRawAudio uses to start the silence clock.
            // Each such update also cancels the user-mute timer.
            if (!TextUtils.i(text)) {
                asrResult = text
                cancelUserMuteTimer()
                AppLog.log("$LOG_TAG onVoice2Text>>>>>   $text ")
            }
        }

        override fun onEnd(
            text: String,
            reqId: String,
            endReason: String,
            status: Asr.PB.StentorASRStatus?,
            statusCode: Asr.PB.StentorASRState?
        ) {
            handleAsrEnd(text, endReason, reqId, status, statusCode)
        }
    }


    // ------------------------ 公开方法 ------------------------
    init {
        // The sound loads asynchronously here, well before release plays it.
        hangUpSoundId = soundPool.load(DebugConfig.getAppContext(), R.raw.voicecall_hangup, 1)
        lastRecordTime = -1
        // Registration enables both onEventMainThread handlers; release unregisters it.
        EventBus.getDefault().register(this)
    }

    /**
     * 解析通话 Intent 参数，初始化房间信息
     */
    fun parseCallIntent(intent: Intent?) {
        // roomInfo must be assigned before setIncomingCall, because an outgoing call joins RTC
        // from inside that call.
        roomInfo = intent?.getSerializableExtra("aiBotInfo") as? AiChatRoomInfo
        isCallFromAiBot = intent?.getBooleanExtra("isBotCall", false) ?: false
        setIncomingCall(intent?.getBooleanExtra("isIncomingCall", false) ?: false)
        botId = roomInfo?.botId ?: ""
        roomInfoLiveData.value = roomInfo
        // Overrides the silence threshold only with a positive value; a missing or zero value
        // keeps 500 ms.
        if ((roomInfo?.asrAutoStopTime ?: 0L) > 0L) {
            asrAutoStopTime = roomInfo?.asrAutoStopTime ?: 500L
        }
        RtcLogger.logTag(LOG_TAG, "join room roomInfo:${roomInfo?.toJson()} isCallFromAiBot:${isCallFromAiBot}")
    }

    /**
     * 是否有效房间信息
     */
    fun hasValidRoom(): Boolean {
        // True only when a room exists and its roomId is non-empty; closeIxreNix and
        // joinRtcChannel depend on this check.
        return roomInfo != null && (roomInfo?.roomId?.length ?: 0) > 0
    }

    /**
     * 初始化并加入 RTC 频道（核心入口）
     * 1. 创建 RTC 引擎
     * 2. 注册事件回调
     * 3. 加入 KTV 房间频道
     */
    fun initAndJoinRtc() {
        // Returns without effect when there is no room, no RTC token, or a join has already
        // succeeded.
        val room = roomInfo ?: return
        if (room.rtcToken.isNullOrEmpty() || rtcStarted) {
            return
        }
        if (!hasValidRoom()) {
            return
        }
        RtcLogger.logTag(LOG_TAG, "initAndJoinRtc  >>>> ")
        // Engine creation is locked so concurrent callers build and register at most one engine;
        // an existing engine is reused.
        synchronized(this) {
            if (rtcEngine == null) {
                RtcLogger.log("$LOG_TAG initAndJoinRtc roomId:${room.roomId}")
                rtcEngine = RtcEngineFactory.create()
                rtcEngine?.initEngine()
                rtcEngine?.addEventHandler(rtcEventHandler)
            }
        }
        // rtcStarted only becomes true in the join callback, so a call made before that callback
        // still reaches joinRtcChannel.
        if (!rtcStarted) {
            joinRtcChannel()
        }
    }

    /**
     * 设置来电状态，如果不是来电则立即加入 RTC
     */
    fun setIncomingCall(isIncoming: Boolean) {
        // With isIncoming true, no join happens here; the call joins only after a later
        // setIncomingCall(false).
        incomingCallLiveData.value = isIncoming
        maybeJoinRtc()
    }

    /**
     * 条件性加入 RTC（仅在非来电状态下立即加入）
     */
    fun maybeJoinRtc() {
        if (incomingCallLiveData.value == true) return
        initAndJoinRtc()
    }

    /**
     * RTC 频道加入成功回调处理
     */
    private fun handleRtcJoined() {
        // postValue is used because this runs inside RTC callbacks rather than on the main thread.
        connectingLiveData.postValue(false)
        rtcStarted = true
        // 切换为主播角色
        rtcEngine?.setClientRole(IxreNixUserRole.OWNER)
        // 注册原始音频观察者
        rtcEngine?.setRawAudioObserver(rawAudioObserver)
        // The user role is raised from AUDIENCE, which joinRtcChannel used, before the observer
        // starts receiving frames.
        reportJoinRtc()
        // 非 AI 来电则立即开始录音
        if (!isCallFromAiBot) {
            startRecord()
        }
    }

    /**
     * 启动录音流程（核心方法）
     * 1. 震动反馈并重置本轮数据
     * 2. 取消机器人说话超时检测
     * 3. 设置状态为 LISTENING
     * 4. 启动 ASR 语音识别
     * 5. 激活 RTC 管道（开始拾音）
     */
    @Synchronized
    private fun startRecord() {
        // Idempotent while a turn is open. The volume callback, the timers and the stream end can
        // all call this, and only the first call takes effect.
        if (recording) {
            return
        }
        // 震动反馈
        if (vibrator.hasVibrator() &&
            (lastVibrateTime <= 0L || System.currentTimeMillis() - lastVibrateTime > 1000L)
        ) {
            try {
                lastVibrateTime = System.currentTimeMillis()
                vibrator.vibrate(80L)
            } catch (e: Exception) {
            }
        }
        // -1 lets onRawAudio stamp the silence start for this turn. The fresh metrics object
        // replaces the previous round's, but metricsLiveData keeps the old one until the next
        // post.
        requestStartTime = -1L
        asrResult = ""
        lastRecordTime = System.currentTimeMillis()
        metrics = VoiceCallMetrics(roomInfo?.roomId ?: "", roomInfo?.botId ?: "")
        firstRound = false
        Logger2.logger.i(LOG_TAG, "startRecord >>>>")

        // 取消 BOT 说话超时检测
        getMainHandler().removeCallbacks(botSpeakTimeoutRunnable)
        recording = true
        recordingLiveData.postValue(true)
        updateCurrentState(STATE_LISTENING)
        // The ASR manager is created once and reused. Each turn gets a new uuid for its remote
        // session before capture starts and tokenAtomic opens the gate.
        initAsrManager()
        uuid = UUID.randomUUID().toString()
        asrManager?.initRemoteSearchASR("", uuid)
        setPipelineActive(true)
        tokenAtomic.set(true)
        Logger2.logger.i(LOG_TAG, "startRecord end  >>>>")

        // Has no effect if a mute timer is already pending from an earlier turn.
        startUserMuteTimeout()
    }

    /**
     * 停止管道（结束当前轮次）
     */
    @Synchronized
    fun stopPipeline() {
        Logger2.logger.i(LOG_TAG, "stopPipeline >> ")
        // Closes the turn: the state goes to IDLE, the audio gate is shut before capture stops,
        // and the ASR manager is stopped and disabled until the next startRecord.
        updateCurrentState(STATE_IDLE)
        recording = false
        recordingLiveData.postValue(false)
        tokenAtomic.set(false)
        setPipelineActive(false)
        Logger2.logger.i(LOG_TAG, "stopRecord")
        asrManager?.stopAsr()
        asrManager?.setEnabled(false)
    }

    /**
     * 设置 RTC 管道是否激活（拾音开关）
     */
    fun setPipelineActive(active: Boolean) {
        // muteLiveData mirrors capture: true while capturing, false while silent.
        if (active) {
            rtcEngine?.startAudioCapture()
        } else {
            rtcEngine?.stopAudioCapture()
        }
        muteLiveData.postValue(active)
    }

    /**
     * 离开 RTC 频道并清理
     */
    fun leaveRtc() {
        // The engine is dropped after leaving. Clearing rtcStarted is left to resetRtcEngine.
        rtcEngine?.leaveChannel()
        rtcEngine?.destroy()
        rtcEngine?.removeEventHandler(rtcEventHandler)
        rtcEngine = null
    }

    /**
     * 重置 RTC 引擎（通话结束时调用）
     */
    fun resetRtcEngine() {
        // Clearing rtcStarted lets a later initAndJoinRtc build a new engine and join again.
        rtcEngine = null
        rtcStarted = false
    }

    /**
     * 释放所有资源（ViewModel 销毁时调用）
     */
    fun release(reason: String) {
        // Runs at most once. Stage 3 marks a round whose text was reported but whose reply never
        // reached sessionEnd.
        if (released) return
        if (asrReported) {
            val result = reportAsrResult
            if (result != null) {
                VoiceCallReporter.reportRoundStage(roomInfo?.roomId, result.botId,
                    result.sessionId, result.roundId, 3)
            }
        }
        Logger2.logger.e(LOG_TAG, "release>>>>>  $reason")
        // Set before teardown so a pending sessionEnd callback returns instead of calling
        // startRecord.
        released = true
        hangUp2()
        // 播放挂断音效
        soundPool.play(hangUpSoundId, 0.5f, 0.5f, 1, 0, 1f)
        // Releasing after 100 ms gives the hang-up sound a chance to start before the pool is
        // freed.
        getMainHandler().postDelayed({ soundPool.release() }, 100L)
        getMainHandler().removeCallbacks(botSpeakTimeoutRunnable)

        // 取消所有定时器
        cancelUserMuteTimer()
        cancelAsrTimeoutTimer()
        EventBus.getDefault().unregister(this)
        // 停止 RTC 引擎
        rtcEngine?.stop()
        // closeIxreNix checks hasValidRoom, so it must run before roomInfo is cleared below.
        closeIxreNix()
        // By this point closeIxreNix may have cleared rtcEngine, so the capture calls inside
        // become no-ops. The state and LiveData are still reset.
        stopPipeline()
        roomInfo = null
        // 释放 ASR 管理器
        asrManager?.setOnVoice2TextListener(null)
        asrManager?.release()
        asrManager = null
    }

    override fun onCleared() {
        super.onCleared()
        // Every exit path through onCleared releases resources, including the hang-up request and
        // the sound.
        release("onCleared")
    }

    /**
     * 设置当前语音通话状态（线程安全）
     */
    @Synchronized
    fun updateCurrentState(state: Int) {
        // Posts only on a real change. stateLiveData is updated through postValue and can lag
        // behind currentState, which holds the value the timers read.
        if (currentState != state) {
            Logger2.logger.i(LOG_TAG, "updateCurrentState state:$state")
            currentState = state
            stateLiveData.postValue(state)
        }
    }

    /**
     * 初始化 ASR 管理器
     */
    fun initAsrManager() {
        // Called at the start of every turn; only the first call creates and wires the manager.
        if (asrManager != null) {
            return
        }
        Logger2.logger.i(LOG_TAG, "initAsrManagerAsync>>>")
        asrManager = SearchAsrManager()
        asrManager?.initAsr()
        asrManager?.setOnVoice2TextListener(asrListener)
    }

    /**
     * ASR 结束处理（停止识别 + 上报文本或重新录音 + 事件上报）
     */
    private fun handleAsrEnd(
        text: String, endReason: String, reqId: String,
        status: Asr.PB.StentorASRStatus?, statusCode: Asr.PB.StentorASRState?
    ) {
        AppLog.log("$LOG_TAG end with $text $endReason reqId:$reqId  status:$status  statusCode:$statusCode")

        // A COMPLETE end carrying text replaces any interim result in asrResult.
        if (endReason == "COMPLETE" && !TextUtils.i(text) && !TextUtils.i(text)) {
            asrResult = text
            AppLog.log("$LOG_TAG onVoice2Text>>>>>   $text ")
        }

        // The turn is closed before deciding what to do next, so recording restarts only through
        // the branches below or other callbacks.
        if (asrManager != null) {
            stopPipeline()
            asrManager?.stopAsr()
            asrManager!!.setEnabled(false)
        }
        if (!TextUtils.i(text) && endReason == "COMPLETE") {
            // ASR latency is measured from the silence start. For example, silence from 20,000 and
            // the result at 20,450 give 450 ms. A successful result also resets the silent-period
            // count that would end the call.
            metrics.asrLatency = System.currentTimeMillis() - requestStartTime
            muteDurationTimes = 0
            cancelUserMuteTimer()
            reportChatEvent(text)
        } else if (TextUtils.i(text) && (endReason == "NO_VOICE" || endReason == "NO_DISCERM")) {
            // 未识别到语音：重新开始录音
            startRecord()
            // This runs after startRecord has already reopened the turn. End reasons other than
            // COMPLETE, NO_VOICE and NO_DISCERM take neither branch.
            VoiceCallReporter.reportError(
                roomInfo?.roomId, roomInfo?.botId, joinSessionId,
                "asr_error", "endReason：$endReason  code：${statusCode} status：${status}"
            )
        }
        // Every ASR end is reported, with 1 for COMPLETE and 0 for any other reason.
        VoiceCallReporter.reportAsrEnd(
            roomInfo?.roomId, roomInfo?.botId, joinSessionId,
            reqId, if (endReason == "COMPLETE") 1 else 0, endReason,
            statusCode?.name, status?.name
        )
    }

    /**
     * 上报 ASR 识别文本到后端
     */
    private fun reportChatEvent(text: String) {
        // Sends the recognized text for the bot to answer. The reply arrives later as stream
        // messages and an AiVoiceCallChatInfo event.
        val params = ArrayMap<String, String?>()
        params.put("botId", botId)
        params.put("asrText", text)
        Logger2.logger.i(LOG_TAG, "postChatEvent :$text ")
        addDisposable(AiVoiceCallApiService.getApiService().reportVoiceCallText(params),
            { result ->
                Logger2.logger.i(LOG_TAG, "postChatEvent success :$text response:${result.toJson()}")
                asrReported = true
                // The stored result defines the current session and round: stream messages,
                // chat-info metrics and release all match against it.
                reportAsrResult = result
                metrics.sessionId = result.sessionId
                metrics.roundId = result.roundId
                VoiceCallReporter.reportRoundStage(roomInfo?.roomId, reportAsrResult?.botId,
                    reportAsrResult?.sessionId, reportAsrResult?.roundId, 1)
                // Starts the 10-second wait for the bot's reply, which is cancelled by the first
                // stream message or audible bot volume.
                startAsrTimeout()
            }, { error ->
                Logger2.logger.i(LOG_TAG, "VoiceCallError  postChatEvent failed :${error.message} ")
                ErrorManager.handleError(error)
                // On failure the user gets the turn back instead of waiting for a reply that will
                // not come.
                startRecord()
                VoiceCallReporter.reportError(roomInfo?.roomId, roomInfo?.botId, joinSessionId,
                    "report_asr_error", error.message.toString())
            })
    }

    /**
     * 上报 RTC 通话加入事件到后端
     */
    fun reportJoinRtc() {
        // Reports once per ViewModel. Any earlier successful report that set timeOverReported also
        // suppresses it.
        if (timeOverReported || joinReported) return
        joinReported = true
        val params = ArrayMap<String, String?>()
        params.put("botId", botId)
        params.put("roomId", roomInfo?.roomId)
        // Type 2 marks a bot-initiated call and 1 a user-initiated one.
        params.put("type", if (isCallFromAiBot) "2" else "1")
        Logger2.logger.i(LOG_TAG, "reportJoinRtcSuccess params:${params} ")
        addDisposable(AiVoiceCallApiService.getApiService().reportJoinSuccess(params),
            { report ->
                joinSessionId = report.sessionId
                timeOverReported = true
                Logger2.logger.i(LOG_TAG, "reportJoinRtcSuccess success ")
            }, { error ->
                Logger2.logger.i(LOG_TAG, "VoiceCallError  reportJoinRtcSuccess failed :${error.message} isCallFromAiBot:${isCallFromAiBot}")
                ErrorManager.handleError(error)
                // A bot-initiated call would otherwise wait for a bot greeting, so recording
                // starts here after a failed report.
                if (isCallFromAiBot) {
                    startRecord()
                    VoiceCallReporter.reportError(roomInfo?.roomId, roomInfo?.botId, joinSessionId,
                        "report_join_error", error.message.toString())
                }
            })
    }

    /**
     * 上报通话超时事件到后端
     */
    fun reportTimeOver2() {
        // Reports only the botId; success sets timeOverReported.
        val params = ArrayMap<String, String?>()
        params.put("botId", botId)
        Logger2.logger.i(LOG_TAG, "reportTimeOver params:${params} ")
        addDisposable(AiVoiceCallApiService.getApiService().reportTimeOver(params),
            {
                timeOverReported = true
                Logger2.logger.i(LOG_TAG, "reportTimeOver success ")
            }, { error ->
                Logger2.logger.i(LOG_TAG, "reportTimeOver failed :${error.message} ")
                ErrorManager.handleError(error)
            })
    }

    /**
     * 上报用户持续未说话事件到后端
     */
    fun reportUserMute(second: Int) {
        // seconds is the number of silent periods times 10, for example 20 on the second period.
        val params = ArrayMap<String, String?>()
        params.put("botId", botId)
        params.put("seconds", second.toString())
        Logger2.logger.i(LOG_TAG, "reportTimeOver params:${params} ")
        addDisposable(AiVoiceCallApiService.getApiService().reportUserMuteTime(params),
            {
                timeOverReported = true
                Logger2.logger.i(LOG_TAG, "reportTimeOver success ")
            }, { error ->
                Logger2.logger.i(LOG_TAG, "reportTimeOver failed :${error.message} ")
                ErrorManager.handleError(error)
            })
    }

    /**
     * 挂断通话
     */
    fun hangUp2() {
        // Sent from release; the response only sets timeOverReported and is logged.
        val params = ArrayMap<String, String?>()
        params.put("botId", botId)
        params.put("roomId", roomInfo?.roomId)
        Logger2.logger.i(LOG_TAG, "hangUp params:${params} ")
        addDisposable(AiVoiceCallApiService.getApiService().hangUp(params),
            {
                timeOverReported = true
                Logger2.logger.i(LOG_TAG, "hangUp success ")
            }, { error ->
                Logger2.logger.i(LOG_TAG, "hangUp failed :${error.message} ")
                ErrorManager.handleError(error)
            })
    }

    // ------------------------ 定时器管理 ------------------------

    /**
     * 启动用户持续未说话超时检测（10 秒后触发）
     */
    fun startUserMuteTimeout() {
        // Arms the user-silence check once. Only cancelUserMuteTimer or the runnable itself clears
        // the flag.
        if (muteTimerActive) return
        muteTimerActive = true
        getMainHandler().postDelayed(userMuteRunnable, 10_000)
    }

    /**
     * 取消用户持续未说话超时检测
     */
    private fun cancelUserMuteTimer() {
        // Called when interim text arrives, when bot audio or a reply starts, on a COMPLETE
        // result, and in release.
        muteTimerActive = false
        getMainHandler().removeCallbacks(userMuteRunnable)
    }

    /**
     * 启动 ASR 超时检测（10 秒后触发）
     */
    fun startAsrTimeout() {
        // Arms the 10-second wait for a reply once; the flag clears when the wait is cancelled or
        // fires.
        if (asrTimeoutActive) return
        asrTimeoutActive = true
        getMainHandler().postDelayed(asrTimeoutRunnable, 10_000)
    }

    /**
     * 取消 ASR 超时检测
     */
    private fun cancelAsrTimeoutTimer() {
        // Cancelled by the first stream message, audible bot volume, and release.
        asrTimeoutActive = false
        getMainHandler().removeCallbacks(asrTimeoutRunnable)
    }

    // ------------------------ 事件订阅 ------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AiVoiceCallChatInfo) {
        // Every chat-info event is forwarded to the UI, but only an event for the current reported
        // round fills the metrics.
        Logger2.logger.i(LOG_TAG, "AiVoiceCallChatInfo:${event.toJson()}")
        chatInfoLiveData.value = event
        if (reportAsrResult?.sessionId == event.sessionId && reportAsrResult?.roundId == event.roundId) {
            // 仅在本轮尚未记录服务端耗时时写入
            if (metrics.serverFirstCost == 0L) {
                metrics.serverFirstCost = event.latencyInfo?.firstCost ?: 0L
                metrics.serverLlmCost = event.latencyInfo?.llmCost ?: 0L
                metrics.serverTtsCost = event.latencyInfo?.ttsCost ?: 0L
                metrics.serverTotalCost = event.latencyInfo?.totalCost ?: 0L
            }
        }
        // Metrics are posted on every event, including ones for other rounds.
        metricsLiveData.postValue(metrics)
    }

    /**
     * Losing the network ends the call with finish code 2, while three silent periods use code 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NetWorkEvent) {
        // Connectivity restored does not change anything here.
        if (!event.isNetworkConnected) {
            EventBus.getDefault().post(VoiceCallFinishStateEvent(2))
            finishLiveData.value = true
        }
    }

    // ------------------------ RTC 频道管理 ------------------------

    /**
     * 加入 KTV 房间频道
     */
    fun joinRtcChannel(): Int? {
        // Returns -1 without a valid room, and otherwise the engine's result; the result is null
        // if no engine exists.
        val room = roomInfo ?: return -1
        if (!hasValidRoom()) {
            RtcLogger.logTag(LOG_TAG, "joinRtcChannel  isRoomFinished:false  roomId:${room.roomId}")
            leaveRtc()
            return -1
        }
        RtcLogger.logTag(LOG_TAG, "joinRtcChannel  roomId:${room.roomId}")
        // The channel is joined as AUDIENCE; handleRtcJoined switches to OWNER once the join
        // succeeds.
        return rtcEngine?.joinChannel(room.rtcToken, room.roomId, IxreNixUserRole.AUDIENCE)
    }

    /**
     * 关闭 KTV 房间（退出房间 + 离开频道 + 重置引擎）
     */
    fun closeIxreNix() {
        // Does nothing without a valid room; release calls this before clearing roomInfo.
        if (!hasValidRoom()) return
        RtcLogger.log("$LOG_TAG closeIxreNix:${roomInfo?.roomId}")
        // Order matters: close the room, leave and destroy the engine, then clear the engine and
        // rtcStarted.
        rtcEngine?.closeRoom()
        leaveRtc()
        resetRtcEngine()
        RtcLogger.log("$LOG_TAG closeIxreNix end:${roomInfo?.roomId}")
    }
}
