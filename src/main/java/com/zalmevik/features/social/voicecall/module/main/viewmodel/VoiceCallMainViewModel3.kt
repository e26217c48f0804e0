/*
 * Runs one AI voice-call round: speech recognition results come in through a listener, a completed
 * result stops capture and posts the text to a chat endpoint, and the spoken reply comes back as
 * IM messages split into numbered audio segments. Segments are filed by message sequence id and
 * segment index, then played one at a time through a media player whose finish callback pulls the
 * next segment. LiveData fields expose the transcript, reply text, chat state, play state and a
 * mutable latency record that is changed in place and then reassigned to notify observers. The IM
 * listener is registered at construction and removed, together with the recorder, recognizer and
 * player, in onCleared.
 */
package com.zalmevik.features.social.voicecall.module.main.viewmodel

import androidx.lifecycle.MutableLiveData
import by.LogHolder
import com.zalmevik.component.component.player.CommonMediaPlayer
import com.zalmevik.features.social.voicecall.data.AiVoiceCallApiService
import com.zalmevik.framework.common.tools.barrage.extension.runAsync
import com.zalmevik.framework.dataclick.service.ServiceManager
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.features.social.im.model.VoiceCallAudioMessage
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.OnKwaiMessageChangeListener
import com.kwai.imsdk.internal.KwaiIMManagerInternal
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.video.stannis.Stannis
import com.kwai.video.stannis.observers.DataProviderObserver
import com.velbeno.utility.TextUtils
import com.kwai.modules.base.log.AppLog
import recorder.RecordController
import app.account.AccountHolder
import ux.Service2
import app.network3.ErrorManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * Implements the recorder listener so each captured PCM chunk is fed to the recognizer and the
 * recorder from one callback.
 */
class VoiceCallMainViewModel3 : BaseViewModel(),
    RecordController.RecordListener {

    /**
     * Drawn once per view model instance, so it stays the same for every round of the call.
     */
    private val sessionId = UUID.randomUUID().toString()

    var requestTime: Long = 0
    var audioStartTime: Long = 0
    var receiveTime: Long = 0
    var lastEventTime: Long = 0
    var callback: RecordController.PcmSource? = null
    var stannis: Stannis? = null

    private var recording = false
    private var segmentCount = 0
    private var channelCount = 0
    private var retryCount = 0
    private var errorCount = 0
    private var audioBuffer: ByteArray? = null
    private var bufferSize = 0
    private var volume = 0
    private var dataProviderObserver: DataProviderObserver? = null

    private var recorder: VoiceCommentAudioRecorder? = null

    private var asrManager: SearchAsrManager? = null
    val recognizedText = MutableLiveData<String>()
    val audioText = MutableLiveData<String>()
    /**
     * Moves from STATE_LOADING after recognition, to STATE_REQUEST on a successful post, to
     * STATE_PLAYING on the first reply message, and back to STATE_IDLE through stopPlayback.
     */
    val chatState = MutableLiveData<Int>(STATE_IDLE)
    private var startTime: Long = 0
    private var sendTime:Long = 0
    /**
     * Both LiveData fields below start out holding this same instance, so changing a field through
     * one changes what the other holds.
     */
    var latency: VoiceCallLatency = VoiceCallLatency()
    val latencyLiveData = MutableLiveData<VoiceCallLatency>(latency)
    val latencyInfoLiveData = MutableLiveData<VoiceCallLatency>(latency)
    /**
     * Milliseconds from startTime to the latest change in transcript text.
     */
    val timeLiveData = MutableLiveData<Long>(0L)
    private val voice2TextListener = object : SearchAsrManager.OnVoice2TextListener {

        override fun onEnd(
            text: String,
            reqId: String,
            endReason: String,
            status: Asr.PB.StentorASRStatus,
            statusCode: Asr.PB.StentorASRState
        ) {
            // Only the text, end reason and request id go on; the two status arguments are not
            // read.
            onAsrEnd(text, endReason, reqId)
        }

        override fun onVolume(volume: Int) {
            // Zero readings are ignored and do not advance the counter.
            if (volume == 0) {
                return
            }
            ++index
            // Logs once every 11 non-zero readings: the counter climbs to 11, passes the check,
            // logs and resets to 0.
            if (index > 10) {
                AppLog.log("onVolume $volume")
                index = 0
            }
        }

        var index = 0

        override fun onVoice2Text(text: String) {
            if (!TextUtils.i(text)) {
                // The timestamp moves only when the text differs, so repeated identical partial
                // results keep the earlier time.
                if (text != recognizedText.value) {
                    timeLiveData.value = System.currentTimeMillis() - startTime
                }
                recognizedText.value = text
                AppLog.log("$TAG onVoice2Text>>>>>   $text ")
            }
        }
    }

    private val messageChangeListener = object : OnKwaiMessageChangeListener {
        override fun onKwaiMessageChanged(i: Int, list: List<KwaiMsg>) {
            // Empty batches are dropped; the first argument is not read.
            if (list.isEmpty()) {
                return
            }
            onMessagesReceived(list)
        }
    }

    private fun onAsrEnd(text: String, endReason: String, reqId: String) {
        AppLog.log("$TAG end with $text $endReason reqId:$reqId")
        if (endReason == "COMPLETE") {
            if (!TextUtils.i(text) && !TextUtils.i(text)) {
                recognizedText.value = text
                AppLog.log("$TAG onVoice2Text>>>>>   $text ")
            }
        }

        // A COMPLETE end only stops capture, while any other reason goes through stopPlayback,
        // which also returns the chat state to idle; in both cases the recognizer is then stopped
        // and deactivated.
        if (asrManager != null) {
            if (endReason == "COMPLETE") {
                stopPipeline()
            } else {
                stopPlayback()
            }
            asrManager?.stop()
            asrManager!!.setActive(false)
        }
        if (!TextUtils.i(text) && endReason == "COMPLETE") {
            // Both values are measured from startTime here; totalCost is overwritten later when
            // the request succeeds and again when the last segment arrives.
            latencyLiveData.value?.asrLatency = System.currentTimeMillis() - startTime
            // 测试 asr与 request 都结束的总耗时
            latencyLiveData.value?.totalCost = System.currentTimeMillis() - startTime
            // Reassigning the same object is what notifies observers, because the fields above
            // were changed in place.
            latencyLiveData.value = latencyLiveData.value
            chatState.value = STATE_LOADING
            postChatText(text)
        }
    }

    /**
     * Resets the chat to idle and stops capture and the recognizer; the media player is not
     * stopped here.
     */
    fun stopPlayback() {
        LogHolder.logger.log(TAG, "stopPipeline >> ")

        chatState.value = STATE_IDLE
        stopPipeline()
        asrManager?.stop()
        // asrManager may be null here, in which case the call is skipped.
        asrManager?.setActive(false)
    }

    private var playStartTime = 0L
    private val playerListener = object : CommonMediaPlayer.Listener {

        // Marking STOP before calling startPlayAudio lets its play-state check pass, so each
        // finished segment starts the next one.
        override fun onFinish() {
            LogHolder.logger.log(TAG, "player  onFinish")
            playStateLiveData.value = PLAY_STATE_STOP
            startPlayAudio()
        }

        override fun onError(what: Int, extra: Int) {
            LogHolder.logger.log(TAG, "player onError what:$what extra:$extra")
            // An error marks STOP but does not advance; playback continues only when a new message
            // arrives and calls startPlayAudio.
            playStateLiveData.value = PLAY_STATE_STOP
        }

        override fun onStop() {
            LogHolder.logger.log(TAG, "player  onStop")
        }

        override fun onPause() {
        }

        override fun onPrepared() {
            LogHolder.logger.log(TAG, "player  onPrepared")
        }

        override fun onPlay() {
            LogHolder.logger.log(TAG, "player  onPlay")
            playStateLiveData.value = PLAY_STATE_PLAY
            // Set only while still zero, so it keeps the delay between the first playAudio call
            // and its onPlay.
            if (latencyLiveData.value?.avgPlayTime == 0L) {
                latencyLiveData.value?.avgPlayTime = System.currentTimeMillis() - playStartTime
            }
            // 首次开始播放  总耗时 和 asr后耗时
            if (currentPlaySegmentIndex == 0) {
                latencyLiveData.value?.totalFirstAudioCost = System.currentTimeMillis() - startTime
                latencyLiveData.value?.afterAsrFirstTime = System.currentTimeMillis() - sendTime
                latencyLiveData.value = latencyLiveData.value
            }
        }

        override fun onProgressed(progress: Int) {
        }
    }

    private val mediaPlayer = CommonMediaPlayer(playerListener)

    /**
     * PLAY_STATE_PLAY is set before play is called so that any startPlayAudio call made while this
     * segment prepares returns without starting another.
     */
    private fun playAudio(path: String) {
        LogHolder.logger.log(
            TAG,
            "player  play  path:$path $currentMsgSeqId  $currentPlaySegmentIndex"
        )
        playStartTime = System.currentTimeMillis()
        playStateLiveData.value = PLAY_STATE_PLAY
        mediaPlayer.play(path, ServiceManager.getInstanceLazy().getService(Service2::class.java).getPlayOptions())
    }

    /**
     * Non-KS values are returned unchanged, null included; a KS URI resolves to its first origin
     * URL, or to an empty string when none exist, which startPlayAudio treats as a segment to
     * skip.
     */
    private fun resolveAudioUrl(data: String?): String? {
        var audioUrl = data
        if (KSUri.isKSUri(data)) {
            val imageOriginUrl = KwaiIMManagerInternal.getInstance(null)
                .getImageOriginUrl(KSUri(data))
            if (!imageOriginUrl.isEmpty()) {
                audioUrl = imageOriginUrl[0]
            } else {
                audioUrl = ""
            }
        }

        return audioUrl
    }

    /**
     * Builds zeroed 16-bit little-endian PCM. For 700 ms at 44100 Hz stereo: 700 * 44100 / 1000 =
     * 30870 frames, times 2 channels = 61740 samples, times 2 bytes = 123480 bytes.
     */
    private fun createSilence(
        durationMs: Int,
        sampleRate: Int = 44100,
        channels: Int = 2
    ): ByteArray {
        // The product durationMs * sampleRate is an Int, so at 44100 Hz durations above about
        // 48695 ms overflow.
        val sampleCount = (durationMs * sampleRate / 1000) * channels
        val buffer = ByteBuffer.allocate(sampleCount * 2) // 16bit = 2 bytes
        buffer.order(ByteOrder.LITTLE_ENDIAN)

        repeat(sampleCount) {
            buffer.putShort(0) // 静音 = 0
        }
        return buffer.array()
    }

    init {
        // Registered from construction onward; onCleared removes it.
        KwaiIMManager.getInstance().registerMessageChangeListener(messageChangeListener)
    }

    /**
     * Sequence ids in arrival order, each added once.
     */
    private val playMessageQueue: ArrayList<String> = arrayListOf()
    /**
     * Sequence id to a map of segment index to audio URL, so segments can arrive in any order; a
     * repeated index overwrites the earlier URL.
     */
    private val playMessageList: HashMap<String, HashMap<Int, String>> = hashMapOf()

    /**
     * An empty id together with index -1 means no reply has started playing; the first-message
     * check below relies on this pair.
     */
    private var currentMsgSeqId = ""
    private var currentPlaySegmentIndex = -1
    var playStateLiveData = MutableLiveData<Int>()

    /**
     * Set by any message marked last and cleared by postChatText; it decides whether running out
     * of segments ends the round or waits for more.
     */
    private var lastSegment = false

    private fun onMessagesReceived(messageList: List<KwaiMsg>) {
        for (message in messageList) {

            // Only messages of this type are handled, and they are cast to VoiceCallAudioMessage
            // without a further check.
            if (message.msgType == 1029) {
                receiveTime = System.currentTimeMillis()
                LogHolder.logger.log(
                    TAG,
                    "onReceiveMessage 总耗时：${receiveTime - requestTime} "
                            + " ${receiveTime - audioStartTime} 长链接耗时：${(receiveTime - requestTime) - ((audioStartTime - requestTime) - (LogHolder.lastRequestInfo()?.waitingCostMs ?: 0L) - (LogHolder.lastRequestInfo()?.bodyRecvCostMs ?: 0L))}"
                            + "  ${LogHolder.lastRequestInfo()?.toString()}"
                )
                val data = (message as VoiceCallAudioMessage).data
                LogHolder.logger.log(
                    TAG,
                    "onReceiveMessage audioText:${data?.audioText} msgSeqId:${data?.msgSeqId} index：${data?.msgSegmentIndex} path:${data?.audioUrl}   lastSegment:${data?.lastSegment} aiBotLatency:${data?.aiBotLatency}  segmentTtsLatency:${data?.segmentTtsLatency}"
                )

                if (data != null && data.lastSegment) {
                    lastSegment = true
                    latencyLiveData.value?.ttsLatency = data.segmentTtsLatency
                    // 测试asr与 request 都结束的总耗时
                    latencyLiveData.value?.totalCost =
                        System.currentTimeMillis() - startTime
                    // 测试最终asr结束事件距你发送事件的耗时
                    latencyLiveData.value?.afterAsrTime =
                        System.currentTimeMillis() - sendTime
                    latencyLiveData.value = latencyLiveData.value
                }

                // 测试大模型耗时
                latencyLiveData.value?.aiBotLatency = data?.aiBotLatency ?: 0

                // 生成的字
                if (data?.audioText?.isNotEmpty() == true) {
                    latencyLiveData.value?.aiBotAudioText = data?.audioText ?: ""
                    audioText.value = data?.audioText ?: ""
                }

                // tts耗时
                latencyLiveData.value?.avgTtsUpload =
                    if (latencyLiveData.value?.avgTtsUpload == 0L) {
                        data?.uploadLatency ?: 0L
                    } else {
                        // 求tts平均值
                        ((latencyLiveData.value?.avgTtsUpload
                            ?: 0L) + (data?.uploadLatency ?: 0L)) / 2
                    }

                // 接收到第一个事件 也就是第一句话的事件，就开始状态变成开始播放了
                if (currentMsgSeqId == "" && currentPlaySegmentIndex == -1) {
                    chatState.value = STATE_PLAYING
                    latencyLiveData.value?.totalFirstAudioCost =
                        System.currentTimeMillis() - startTime
                    latencyLiveData.value?.firstTtsLatency = data?.segmentTtsLatency ?: 0
                    // 测试最终asr结束事件距你发送事件的耗时
                    latencyLiveData.value?.afterAsrFirstTime =
                        System.currentTimeMillis() - sendTime
                    latencyLiveData.value = latencyLiveData.value
                }

//                第一步，将msgSeqId缓存到 playMessageQueue
                if (!playMessageQueue.contains(data?.msgSeqId)) {
                    playMessageQueue.add(data?.msgSeqId ?: "")
                }

//                第二步，将音频的url存放到 playMessageList, 键值对为msgSeqId : HashMap<Int, String>()
                if (playMessageList.containsKey(data?.msgSeqId)) {
                    val messageMap = playMessageList[data?.msgSeqId]
                    // 拿到每个消息的HashMap集合，然后将按照数据序号 存放对应到音频的URL链接， 0 ：http://xxxx  ， 1：http://xxxx
                    messageMap?.put(
                        data?.msgSegmentIndex ?: 0, data?.audioUrl ?: ""
                    )
                } else {
                    val messageMap = hashMapOf<Int, String>()
                    messageMap.put(data?.msgSegmentIndex ?: 0, data?.audioUrl ?: "")
                    playMessageList[data?.msgSeqId ?: ""] = messageMap
                }

                // Tries to play on every arrival; the play-state check inside keeps it from
                // cutting off a segment that is already playing.
                startPlayAudio()
            }

        }

    }

    /**
     * Example: segments 0 and 1 arrive, 0 plays and the index moves to 1; onFinish plays 1 and the
     * index moves to 2; on the next finish index 2 is missing, so the round ends if the last
     * segment was flagged and otherwise waits for segment 2 to arrive and call this again.
     */
    private fun startPlayAudio() {
        if (playMessageList.isNotEmpty() && playMessageQueue.isNotEmpty()) {
            // 如果当前音频正在播放 待播放队列等待
            val currentPlayState = playStateLiveData.value
            if (currentPlayState != null && currentPlayState == PLAY_STATE_PLAY) {
                LogHolder.logger.log(TAG, "startPlayAudio  return  PLAY_STATE_PLAY")
                return
            }
            // 首次进来是没有记录msgSeqId 取队列第一个做首次的消息ID
            if (currentMsgSeqId.isEmpty()) {
                currentMsgSeqId = playMessageQueue.first()
                currentPlaySegmentIndex = 0
            }
            val currentPlayMessage = playMessageList[currentMsgSeqId]

            val mapKeySet = currentPlayMessage?.containsKey(currentPlaySegmentIndex)

            if (mapKeySet == true) {
                val audioUrl = resolveAudioUrl(currentPlayMessage!![currentPlaySegmentIndex])
                // An empty URL skips to the next index by recursion, which ends once an index is
                // missing; a null URL makes the return below leave without advancing.
                if (audioUrl?.isEmpty() ?: false) {
                    LogHolder.logger.log(
                        TAG,
                        "startPlayAudio  return  audioUrl is null again  " + currentMsgSeqId + "  " + currentPlaySegmentIndex
                    )
                    currentPlaySegmentIndex++
                    startPlayAudio()
                    return
                }
                playAudio(audioUrl ?: return)

                // The index moves past a segment as soon as play is requested, not when it
                // finishes.
                currentPlaySegmentIndex++
            } else {
                LogHolder.logger.log(
                    TAG,
                    "startPlayAudio  return  currentPlaySegmentIndex is end again  " + currentMsgSeqId + "  " + currentPlaySegmentIndex + "  isLastSegment:" + lastSegment
                )

                // 如果是lastSegment 就清理ai音频播放的缓存数据
                if (lastSegment) {
                    playMessageList.clear()
                    playMessageQueue.clear()
                    currentMsgSeqId = ""
                    currentPlaySegmentIndex = -1
                    stopPlayback()
                }
            }
        } else {
            // Also cleans up when no segments were ever filed but the last-segment flag is set.
            if (lastSegment) {
                playMessageList.clear()
                playMessageQueue.clear()
                currentMsgSeqId = ""
                currentPlaySegmentIndex = -1
                LogHolder.logger.log(
                    TAG,
                    "startPlayAudio  return  playMessageList.isEmpty() || playMessageQueue.isEmpty()"
                )

                stopPlayback()
            }
        }
    }

    /**
     * Clearing lastSegment first keeps a flag from the previous reply from wiping the caches of
     * this one.
     */
    fun postChatText(text: String) {
        LogHolder.logger.log(TAG, "postChatEvent :$text ")
        lastSegment = false
        val currentTime = System.currentTimeMillis()
        // 发送请求的时间值
        sendTime = System.currentTimeMillis()
        addDisposable(AiVoiceCallApiService
            .getApiService()
            .sendChatText(AccountHolder.getUserId(), text),
            {
                chatState.value = STATE_REQUEST
                LogHolder.logger.log(TAG, "postChatEvent success :$text ")

                // 测试asr与 request 都结束的总耗时
                latencyLiveData.value?.requestLatency = (System.currentTimeMillis() - currentTime).toInt()
                latencyLiveData.value?.totalCost = System.currentTimeMillis() - startTime
                latencyLiveData.value = latencyLiveData.value
            }, {
                LogHolder.logger.log(
                    TAG,
                    "postChatEvent failed :${it.message} "
                )
                ErrorManager.handleError(it)
            })
    }

    fun releasePlayer() {
        mediaPlayer.release()
    }

    /**
     * The recorder is stopped through runAsync rather than directly on the calling thread.
     */
    private fun stopPipeline() {
        LogHolder.logger.log(TAG, "stopPipeline >> ")
        runAsync { recorder?.stop() }
    }

    /**
     * Only stored; nothing shown reads it.
     */
    override fun setVolume(volume: Int) {
        this.volume = volume
    }

    /**
     * The recognizer gets the whole buffer with its full size and the stored channelCount, while
     * the recorder gets the offset and length slice.
     */
    override fun onAudioData(buffer: ByteArray, offset: Int, length: Int, extra: Int) {
        asrManager?.pushAudio(buffer, buffer.size, length, channelCount)
        recorder?.pushRecordBuffer(buffer, offset, length)
    }

    /**
     * The recognizer listener is detached before release so its callbacks cannot reach a cleared
     * view model; the IM listener is removed and the player released last.
     */
    override fun onCleared() {
        super.onCleared()
        LogHolder.logger.log(TAG, "onCleared")
        stopPipeline()
        recorder?.release()
        if (asrManager != null) {
            asrManager?.setListener(null)
            asrManager?.release()
        }
        asrManager = null
        KwaiIMManager.getInstance().unregisterMessageChangeListener(messageChangeListener)
        releasePlayer()
    }

    /**
     * Fields are vars so the callbacks can update one shared instance in place instead of building
     * a new copy.
     */
    data class VoiceCallLatency(
        // 总耗时  发送请求到服务器端 到整个请求结束
        var totalCost: Long = 0,

        // 总耗 请求到首次音频回来耗时
        var totalFirstAudioCost: Long = 0,
        // asr识别耗时
        var asrLatency: Long = 0,

        // 请求耗时
        var requestLatency: Int = 0,

        // 大模型回复耗时
        var aiBotLatency: Int = 0,

        // 首次回复的第一句话的tts耗时
        var firstTtsLatency: Int = 0,

        // 最后一句tts的耗时
        var ttsLatency: Int = 0,

        // asr最终结束事件到第一句句话开始播放总耗时
        var afterAsrFirstTime: Long = 0,

        // asr最终结束事件到最后结束事件的耗时
        var afterAsrTime: Long = 0,

        // 平均播放延时
        var avgPlayTime: Long = 0,

        // 平均上行耗时
        var avgTtsUpload: Long = 0,

        // ai回复的文字
        var aiBotAudioText: String = "",

        // 推流延迟
        var pushStreamLatency: Long = 0,

        // 转码
        var transcodeLatency: Long = 0,

        // 进房云端IM延迟
        var joinRoomLatency: Long = 0
    )

    var pendingText: String = ""
    /**
     * Built at construction: 700 ms of stereo silence at 44100 Hz, 123480 bytes.
     */
    private var silenceBuffer = createSilence(700)

    companion object {
        const val TAG = "AI_VoiceCall_DataPack"

        // PLAY_STATE_* values go into playStateLiveData and STATE_* values into chatState, so
        // PLAY_STATE_STOP and STATE_PLAYING both being 4 does not clash.
        const val PLAY_STATE_STOP = 4
        const val PLAY_STATE_PLAY = 1

        const val STATE_IDLE = 0
        const val STATE_LISTENING = 1
        const val STATE_LOADING = 2
        const val STATE_REQUEST = 3
        // 播放中
        const val STATE_PLAYING = 4
    }

}
