/*
 * Turns a recorded WAV file into an M4A voice message and sends it through the IM manager, pairing
 * the audio with speech-recognition text when the chat target is a robot user. encodeAndSendAudio
 * starts the encoder. On completion, a non-robot target gets a plain audio message at once. A
 * robot target stores the audio and waits, through sendIfReady, for receiveAsrResult to supply the
 * text. A five-second main-thread timeout and resetState clear the pending pair on failure, and
 * setState maps incoming state codes onto stateLiveData.
 */
package im.audio

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.KanasReporter
import com.kwai.hisense.features.social.im.IMDataService
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util8.NetworkUtils2
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.model.AudioWithAsrMsg
import com.kwai.imsdk.KwaiIMManager
import com.kwai.imsdk.KwaiSendMessageCallback
import com.kwai.imsdk.msg.AudioMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.incubation.audioengine.audioencoder.WavCompressEncodeTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class AudioWithAsrViewModel : ViewModel() {

    /**
     * Receives the values that setState maps from its input, not the raw state passed in.
     */
    public val stateLiveData = MutableLiveData<Int>()
    public val loadingLiveData = MutableLiveData<Boolean>()

    // last state passed to setState
    private var currentState = -1

    /**
     * One encoder is reused across recordings; it is stopped on completion and again in onCleared.
     */
    private val encodeTask = WavCompressEncodeTask()

    var sendCallback: KwaiSendMessageCallback? = null

    /**
     * used to get if current user is robot.
     */
    var userProvider: (() -> User?)? = null

    private val disposables = CompositeDisposable()

    /**
     * Changed only through setTarget; until then messages and ASR requests carry -1 and an empty
     * id.
     */
    public var targetType = -1
        private set

    public var targetId = ""
        private set

    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a field so removeCallbacks can cancel the exact instance that postDelayed scheduled.
     */
    internal val asrTimeoutTask = Runnable { onAsrTimeout() }

    /**
     * The ASR text and the encoded audio can arrive in either order; sendIfReady sends only once
     * both are non-empty.
     */
    private var asrResult: String? = null
    private var audioPath: String? = null
    private var audioDuration: Int = 0

    // used to report trace
    private var recordStartTime = 0L
    /**
     * Both durations are measured from recordStartTime, which is set when encoding starts; a zero
     * start time skips the measurement.
     */
    private var transcodeDuration = 0L
    private var asrDuration = 0L

    fun setTarget(targetId: String, targetType: Int) {
        this.targetType = targetType
        this.targetId = targetId
    }

    internal fun isRobotUser(): Boolean {
        return userProvider?.invoke()?.isRobotUser == true
    }

    /**
     * A null or empty id returns without a request; the call runs on the io scheduler, its result
     * is observed on the main thread, and the subscription is held in disposables so onCleared can
     * dispose it.
     */
    fun requestAsrResult(messageId: String?, chatTargetType: Int) {
        if (messageId.isNullOrEmpty()) {
            return
        }
        val bodyMap: HashMap<String, Any?> = HashMap()
        bodyMap.put("targetId", targetId)
        bodyMap.put("messageId", messageId)
        bodyMap.put("chatTargetType", chatTargetType)
        disposables.add(
            IMDataService.apiService.requestAsr(bodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    onRequestSuccess(it)
                }, {
                    onRequestError(it)
                })
        )
    }

    private fun onRequestSuccess(none: NONE) {
    }

    private fun onRequestError(e: Throwable) {
    }

    /**
     * After resetState clears audioPath, a late ASR result finds no audio, so sendIfReady only
     * logs and nothing is sent.
     */
    internal fun onAsrTimeout() {
        if (NetworkUtils2.isNetworkConnected()) {
            ToastUtil.showToast("未识别到语音")
        } else {
            ToastUtil.showToast("网络出错，稍后重试")
        }
        loadingLiveData.value = false
        resetState()
    }

    fun receiveAsrResult(data: String?) {
        ModuleLogger.log(Logger2.ImLogger, "AudioWithAsr", "receiveAsrResult:" + data)
        // Empty text is handled like a timeout, but the pending timer is also cancelled, so a
        // second failure toast cannot follow.
        if (data.isNullOrEmpty()) {
            mainHandler.removeCallbacks(asrTimeoutTask)
            if (NetworkUtils2.isNetworkConnected()) {
                ToastUtil.showToast("未识别到语音")
            } else {
                ToastUtil.showToast("网络出错，稍后重试")
            }
            loadingLiveData.value = false
            resetState()
            return
        }
        if (recordStartTime > 0) {
            // With encoding started at 1000 and text received at 3500, asrDuration is 2500 ms.
            asrDuration = System.currentTimeMillis() - recordStartTime
        }
        // send result
        asrResult = data
        sendIfReady()
    }

    internal fun sendIfReady() {
        val path = audioPath
        val asr = asrResult
        // Both values are read into locals once, so the check and the message use the same
        // snapshot.
        if (!asr.isNullOrEmpty() && !path.isNullOrEmpty()) {
            val msg =
                AudioWithAsrMsg(targetType, targetId, path, asr, audioDuration)
            val msgs = ArrayList<KwaiMsg>()
            msgs.add(msg)
            KwaiIMManager.getInstance().sendMessages(msgs, sendCallback)
            loadingLiveData.value = false
            mainHandler.removeCallbacks(asrTimeoutTask)
            reportAsrDuration()
        } else {
            ModuleLogger.log(
                Logger2.ImLogger,
                "AudioWithAsr",
                "checkSend:" + if (asrResult.isNullOrEmpty()) "wait asr" else "wait audio"
            )
        }
    }

    fun toM4aPath(wavePath: String): String {
        // With ignoreCase false, "/a/rec.wav" becomes "/a/rec.m4a", and every occurrence of ".wav"
        // is replaced, not only the extension.
        return wavePath.replace(".wav", ".m4a", false)
    }

    internal fun reportAsrDuration() {
        val paramsMap: HashMap<String, String> = HashMap()
        // An audioDuration of 3 is reported as "3000".
        paramsMap.put("audio_duration", (audioDuration * 1000L).toString())
        paramsMap.put("asr_duration", (asrDuration).toString())
        paramsMap.put("audio_tanscode_duration", (transcodeDuration).toString())
        KanasReporter.reportCustomStatWithMap("IM_AUDIO_ASR_DURATION", paramsMap, false)

    }

    /**
     * Leaves loadingLiveData and the timeout timer untouched; callers clear those themselves.
     */
    internal fun resetState() {
        audioPath = null
        audioDuration = 0
        asrResult = null

        recordStartTime = 0L
        transcodeDuration = 0L
        asrDuration = 0L
    }

    public fun encodeAndSendAudio(wavePath: String?, duration: Int) {
        // Cancels any timer left by an earlier recording first; a missing path or file then
        // returns without showing loading.
        mainHandler.removeCallbacks(asrTimeoutTask)
        if (wavePath.isNullOrEmpty()) {
            return
        }
        val waveFile = File(wavePath)
        if (!waveFile.exists()) {
            return
        }
        val m4aPath = toM4aPath(wavePath)
        loadingLiveData.value = true
        recordStartTime = System.currentTimeMillis()
        // The companion constants fix the encoder input at 16000 Hz, one channel and a 20480
        // buffer.
        encodeTask.start(
            false,
            wavePath,
            m4aPath,
            1.0f,
            true,
            bufferSize,
            channelCount,
            sampleRate,
            "",
            object : WavCompressEncodeTask.EncodeListener {
                override fun onCompletion() {
                    encodeTask.stop()
                    // The WAV source is deleted once the M4A exists, so only m4aPath remains
                    // usable.
                    waveFile.delete()
                    // Robot targets wait for recognition text; others skip ASR and send a plain
                    // m4a message right away.
                    if (isRobotUser()) {
                        if (recordStartTime > 0) {
                            transcodeDuration = System.currentTimeMillis() - recordStartTime
                        }
                        audioPath = m4aPath
                        audioDuration = duration
                        ModuleLogger.log(
                            Logger2.ImLogger,
                            "AudioWithAsr",
                            "completeAudioRecord:" + audioPath + " " + audioDuration
                        )
                        sendIfReady()
                        if (asrResult.isNullOrEmpty()) {
                            // if not in 5 sec will dismiss and alert failed
                            mainHandler.removeCallbacks(asrTimeoutTask)
                            mainHandler.postDelayed(asrTimeoutTask, 5000)
                        }
                    } else {
                        val msg = AudioMsg(
                            targetType,
                            targetId,
                            m4aPath,
                            "m4a",
                            duration.toLong()
                        );
                        val msgs = ArrayList<KwaiMsg>();
                        msgs.add(msg);
                        KwaiIMManager.getInstance().sendMessages(msgs, sendCallback)
                        loadingLiveData.value = false
                    }
                }

                override fun onProgress(progress: Int) {
                }

                override fun onError(errorCode: Int) {
                    // Clears loading only; any stored ASR text stays until resetState runs.
                    ToastUtil.showToast("上传失败，请稍后再试");
                    loadingLiveData.value = false
                }
            })
    }

    /**
     * Example mappings: 0 resets and emits 2, 2 emits 4 and 6 emits 3. For 1 and 5, a repeated
     * call emits nothing, so setState(1) twice emits 6 once. Unlisted codes emit nothing, but they
     * are still recorded in currentState.
     */
    fun setState(state: Int) {
        when (state) {
            0 -> {
                resetState()
                stateLiveData.value = 2
            }
            1 -> {
                if (currentState != 1) {
                    stateLiveData.value = 6
                }
            }
            2 -> stateLiveData.value = 4
            5 -> {
                if (currentState != 5) {
                    stateLiveData.value = 5
                }
            }
            6 -> stateLiveData.value = 3
        }
        currentState = state
    }

    /**
     * Stops the encoder, drops every pending handler message, including the timeout, and releases
     * the callbacks so no work reaches a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        encodeTask.stop()
        mainHandler.removeCallbacksAndMessages(null)
        sendCallback = null
        userProvider = null
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    companion object {
        const val sampleRate = 16000
        const val channelCount = 1
        const val bufferSize = 20480
    }
}
