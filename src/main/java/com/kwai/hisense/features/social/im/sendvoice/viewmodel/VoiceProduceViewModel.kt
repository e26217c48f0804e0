/*
 * Sends a recorded voice message. encodeAudio compresses a WAV recording into an .m4a file. For
 * most users it then sends the file at once as an AudioMsg. When the user from userProvider is a
 * robot user, it waits for receiveAsrResult so audio and text go out together as one
 * AudioWithAsrMsg. The two inputs can arrive in either order, so each stores its half in shared
 * fields and calls checkAndSend, which sends only when both are non-empty, while a 5-second
 * main-thread timeout gives up on missing text. setTarget should run first, since chatType and
 * targetId start as -1 and an empty string.
 */
package com.kwai.hisense.features.social.im.sendvoice.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.LogHolder
import logging.Logger2
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.social.im.IMDataService
import com.kwai.hisense.features.social.im.model.AudioWithAsrMsg
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiSendMessageCallback
import com.kwai.imsdk.msg.AudioMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.incubation.audioengine.audioencoder.WavCompressEncodeTask
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import conversation.ConversationPinFunc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.analytics.KanasReporter

class VoiceProduceViewModel : ViewModel() {
    var sendCallback: KwaiSendMessageCallback? = null
    var userProvider: (() -> User?)? = null

    /**
     * asrText and audioPath are the two halves checkAndSend waits for; resetState clears them with
     * the timing fields so a new recording does not pair with an old half.
     */
    private var asrText: String? = null
    private var audioPath: String? = null
    private var duration: Int = 0
    /**
     * Set when encoding starts; the duration fields below are measured from it only while it is
     * positive, and resetState puts it back to zero.
     */
    private var recordStartTime: Long = 0
    private var transcodeDuration: Long = 0L
    private var asrDuration: Long = 0

    val statusLiveData = MutableLiveData<Int>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Starts at -1, so the first state 5 or 1 passed to setState always posts a value.
     */
    private var lastState: Int = -1

    private val encodeTask = WavCompressEncodeTask()
    private val disposables = CompositeDisposable()
    var chatType = -1
        private set
    var targetId: String = ""
        private set
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread and may set
     * LiveData values directly.
     */
    val handler = Handler(Looper.getMainLooper())

    fun setTarget(targetId: String, chatType: Int) {
        // When PatchProxy reports the call handled, the body is skipped; most methods below open
        // with a guard of this kind.
        if (PatchProxy.isSupport(
                VoiceProduceViewModel::class.java
            ) && PatchProxy.applyVoidTwoRefs(targetId, chatType, this, VoiceProduceViewModel::class.java, "2")
        ) {
            return
        }

        this.chatType = chatType
        this.targetId = targetId
    }

    fun isUserRobot(): Boolean {
        val result = PatchProxy.apply(null, this, VoiceProduceViewModel::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }

        // Reads the current user's isRobotUser flag; with no provider, or a provider that yields
        // null, the answer is false.
        userProvider?.invoke()?.apply {
            return isRobotUser
        }
        return false
    }

    fun markListened(messageId: String?, chatTargetType: Int) {
        if (PatchProxy.isSupport(
                VoiceProduceViewModel::class.java
            ) && PatchProxy.applyVoidTwoRefs(messageId, chatTargetType, this, VoiceProduceViewModel::class.java, "4")
        ) {
            return
        }

        // A null or empty id returns without making a request.
        if (messageId.isNullOrEmpty()) return
        HashMap<String, Any>().apply {
            put("targetId", targetId)
            put("messageId", messageId)
            put("chatTargetType", chatTargetType)
        }.let {
            // The request runs on the io scheduler and both results are ignored; the subscription
            // goes into disposables so onCleared can dispose it.
            IMDataService.getInstance().markAudioListened(it)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({}, {})
                .apply { disposables.add(this) }
        }
    }

    fun encodeAudio(originPath: String?, durationSecond: Int) {
        if (PatchProxy.isSupport(
                VoiceProduceViewModel::class.java
            ) && PatchProxy.applyVoidTwoRefs(originPath, durationSecond, this, VoiceProduceViewModel::class.java, "5")
        ) {
            return
        }

        // Cancels a timeout left from an earlier recording before any early return, so it cannot
        // fire during this one.
        handler.removeCallbacks(timeoutRunnable)
        if (originPath.isNullOrEmpty()) return
        val originFile = File(originPath)
        if (!originFile.exists()) return

        // The output sits beside the input, for example /a/b.wav becomes /a/b.m4a.
        val path = toM4aPath(originPath)
        loadingLiveData.value = true
        recordStartTime = System.currentTimeMillis()
        encodeTask.start(
            false,
            originPath,
            path, 1f, true, BUFFER_SIZE, 1, SAMPLE_RATE, "",
            object : WavCompressEncodeTask.EncodeListener {
                override fun onCompletion() {
                    if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                        return
                    }

                    // Stops the encoder and deletes the source WAV, so only the .m4a remains.
                    encodeTask.stop()
                    originFile.delete()
                    if (userProvider?.invoke()?.isRobotUser == true) {
                        if (recordStartTime > 0) {
                            // Encode time in milliseconds, for example a start at 1000 and a
                            // completion at 1800 give 800.
                            transcodeDuration = System.currentTimeMillis() - recordStartTime
                        }
                        audioPath = path
                        duration = durationSecond
                        Logger2.log(
                            LogHolder.logger,
                            "AudioWithAsr",
                            "completeAudioRecord:$audioPath $duration"
                        )
                        // Sends now if ASR text already arrived; otherwise checkAndSend only logs
                        // "wait asr" and the timeout below is armed.
                        checkAndSend()
                        // Wait for the ASR result; give up after the timeout
                        if (asrText.isNullOrEmpty()) {
                            handler.removeCallbacks(timeoutRunnable)
                            handler.postDelayed(timeoutRunnable, 5000)
                        }
                    } else {
                        // Non-robot path: the message is handed to the IM manager at once, and
                        // loading is cleared without waiting for sendCallback.
                        val msg = AudioMsg(chatType, targetId, path, "m4a", durationSecond)
                        val msgList = arrayListOf<KwaiMsg>(msg)
                        KwaiIMManager.getInstance()
                            .sendMessages(msgList, sendCallback)
                        loadingLiveData.value = false
                    }
                }

                override fun onProgress(current: Int) {}
                override fun onError(error: Int) {
                    if (PatchProxy.isSupport(
                            javaClass
                        ) && PatchProxy.applyVoidOneRefs(error, this, javaClass, "2")
                    ) {
                        return
                    }

                    // Encoding failed, so the user sees a toast and the loading flag is cleared.
                    ToastUtil.showToast("上传失败，请稍后再试")
                    loadingLiveData.value = false
                }
            })
    }

    private fun toM4aPath(path: String): String {
        val result = PatchProxy.applyOneRefs(path, this, VoiceProduceViewModel::class.java, "10")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        // Every ".wav" in the path is replaced, and a path without one comes back unchanged.
        return path.replace(".wav", ".m4a")
    }

    /**
     * Runs 5 seconds after encoding completes if no ASR text has arrived. The toast depends on
     * whether ASR is open, and the stored halves are cleared.
     */
    val timeoutRunnable = Runnable {
        if (PatchProxy.applyVoidOneRefsWithListener(
                this,
                null,
                VoiceProduceViewModel::class.java,
                "12"
            )
        ) return@Runnable
        if (ConversationPinFunc.isAsrOpen()) {
            ToastUtil.showToast("未识别到语音")
        } else {
            ToastUtil.showToast("网络出错，稍后重试")
        }
        loadingLiveData.value = false
        resetState()
        // Pairs with the listener call at the top of the runnable.
        PatchProxy.onMethodExit(VoiceProduceViewModel::class.java, "12")
    }

    /**
     * Second input of the robot path. Empty content is handled like a timeout: the pending timeout
     * is removed, a toast is shown and the state is reset.
     */
    fun receiveAsrResult(content: String?) {
        if (PatchProxy.applyVoidOneRefs(
                content,
                this,
                VoiceProduceViewModel::class.java,
                "7"
            )
        ) return
        Logger2.log(LogHolder.logger, "AudioWithAsr", "receiveAsrResult:$content")
        if (content.isNullOrEmpty()) {
            handler.removeCallbacks(timeoutRunnable)
            if (ConversationPinFunc.isAsrOpen()) {
                ToastUtil.showToast("未识别到语音")
            } else {
                ToastUtil.showToast("网络出错，稍后重试")
            }
            loadingLiveData.value = false
            resetState()
            return
        }
        // Measured from the start of encoding; if the text arrives before encodeAudio has run,
        // recordStartTime is zero and asrDuration keeps its reset value.
        if (recordStartTime > 0) {
            asrDuration = System.currentTimeMillis() - recordStartTime
        }
        asrText = content
        checkAndSend()
    }

    private fun checkAndSend() {
        if (PatchProxy.applyVoid(
                null,
                this,
                VoiceProduceViewModel::class.java,
                "8"
            )
        ) return
        // Copied into locals so the smart-cast non-null values are the ones passed to the message.
        val asr = asrText
        val audio = audioPath
        if (asr.isNullOrEmpty() || audio.isNullOrEmpty()) {
            Logger2.log(
                LogHolder.logger,
                "AudioWithAsr",
                "checkSend:${if (asr.isNullOrEmpty()) "wait asr" else "wait audio"}"
            )
            return
        }
        // duration is the whole-second value passed to encodeAudio.
        val msg = AudioWithAsrMsg(chatType, targetId, audio, asr, duration)
        val msgList = arrayListOf<KwaiMsg>(msg)
        KwaiIMManager.getInstance().sendMessages(
            msgList, sendCallback
        )
        // After sending, loading ends, the timeout is cancelled and timings are reported; the
        // stored halves stay set until setState(0) or a failure path calls resetState.
        loadingLiveData.value = false
        handler.removeCallbacks(timeoutRunnable)
        reportAsrDuration()
    }

    fun reportAsrDuration() {
        if (PatchProxy.applyVoid(
                null,
                this,
                VoiceProduceViewModel::class.java,
                "9"
            )
        ) return
        HashMap<String, String>().apply {
            // Seconds are turned into milliseconds to match the other fields, for example 7
            // becomes "7000".
            put("audio_duration", (duration * 1000L).toString())
            put("asr_duration", asrDuration.toString())
            put("audio_tanscode_duration", transcodeDuration.toString())
        }.let {
            KanasReporter.reportCustomStatWithMap("IM_AUDIO_ASR_DURATION", it, false)
        }
    }

    fun setState(state: Int) {
        if (PatchProxy.isSupport(
                VoiceProduceViewModel::class.java
            ) && PatchProxy.applyVoidOneRefs(state, this, VoiceProduceViewModel::class.java, "3")
        ) {
            return
        }

        // Maps raw states to status codes: 5 to 5, 6 to 3, 1 to 6, 0 to 2 and 2 to 4. States 5 and
        // 1 post only when they differ from the previous raw state, and any other value posts
        // nothing.
        when (state) {
            5 -> {
                if (lastState != 5) {
                    statusLiveData.value = 5
                }
            }
            6 -> {
                statusLiveData.value = 3
            }
            1 -> {
                if (lastState != 1) {
                    statusLiveData.value = 6
                }
            }
            0 -> {
                // A 0 clears the halves and timings, so the next recording starts clean.
                resetState()
                statusLiveData.value = 2
            }
            2 -> statusLiveData.value = 4
        }
        // Recorded for every input, including values the when does not match.
        lastState = state
    }

    private fun resetState() {
        asrText = null
        audioPath = null
        duration = 0
        recordStartTime = 0
        transcodeDuration = 0L
        asrDuration = 0L
    }

    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, VoiceProduceViewModel::class.java, "11")) {
            return
        }
        super.onCleared()
        // Stops the encoder before the handler and listeners are dropped, so no later completion
        // works on a cleared model.
        encodeTask.stop()
        // A null token removes every pending callback, including the ASR timeout.
        handler.removeCallbacksAndMessages(null)
        sendCallback = null
        userProvider = null
        // Disposes the markListened subscriptions unless they are already disposed.
        disposables.takeIf { c -> !c.isDisposed }?.dispose()
    }

    companion object {
        /**
         * Sample rate and buffer size passed to the encoder in encodeAudio.
         */
        const val SAMPLE_RATE = 16000
        const val CHANNEL_COUNT = 1
        const val BUFFER_SIZE = 20480
    }
}
