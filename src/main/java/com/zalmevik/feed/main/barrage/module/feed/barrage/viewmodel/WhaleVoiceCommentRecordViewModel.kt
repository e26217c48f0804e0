/*
 * Records a voice comment over a playing feed item and turns the take into a local VoiceBarrage.
 * startRecord sets the start position and time budget and checks the record permission.
 * startRecording then creates the WAV path and starts the recorder, lowering player volume when no
 * headset is connected. A RecordProgressTimer posts elapsed time, countdown and level to LiveData
 * until finishedEvent fires. finishRecording stops the recorder, reads wave data and volumes, and
 * either flags a too-short take or builds the barrage; these steps share the mutable timing
 * fields, and a ringing or active phone call resets recordState to 0.
 */
package com.zalmevik.feed.main.barrage.module.feed.barrage.viewmodel

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import c0.PermissionCompat
import c90.DeviceCapabilities
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.barrage.module.fileMgr.WhaleAudioFileManager
import com.zalmevik.framework.common.tools.barrage.module.fileMgr.WhaleFileType
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import dd.AccountManager
import app.runtime.AppContext
import gf.GsonProvider
import la.BarrageConfig
import service.ServiceLocator
import pe.LongUtils
import qh.ReportConstants
import ra.ImageService
import ra.UserService
import tb.AudioEngineConfig
import u9.AudioSyncManager
import xc.AnalyticsLogger
import java.io.File

class WhaleVoiceCommentRecordViewModel : ViewModel(), AudioSyncManager.AudioRecordCallback {

    //region event notify
    val recordState = MutableLiveData<Int>()
    /**
     * Receives 11 when a finished take is shorter than BarrageConfig's minimum; recordState
     * receives 0 on a call or when DelayResetTimer ends, 1 once recording starts and 2 after a
     * barrage is built.
     */
    val guideState = MutableLiveData<Int>()
    val timeText = MutableLiveData<String>()
    val countdownText = MutableLiveData<String>()
    val finishedEvent = MutableLiveData<Boolean>()
    val waveReady = MutableLiveData<Boolean>()
    val dbLevel = MutableLiveData<Int>()
    val barrageLive = MutableLiveData<VoiceBarrage>()
    val stopResult = MutableLiveData<Boolean>()
    //endregion

    //region record status temp
    private var lastStartMillis: Long = 0L
    /**
     * Start position in milliseconds. startRecord seeds it from the duration argument,
     * startRecording adds the delay since originStartMillis, the external device's stop callback
     * replaces it with recordingTime, and createBarrage raises it to at least 600.
     */
    var recordStartTime: Int = 0
    /**
     * Elapsed milliseconds, rewritten on every progress tick and then replaced by the recorder's
     * own duration in stopRecording.
     */
    var duration: Long = 0L
    private var totalTime: Int = 0
    /**
     * Budget handed to the progress timer: totalTime minus the start position, capped at
     * maxRecordMillis plus 500 and reduced by the start delay.
     */
    private var remainingTime: Int = 0
    /**
     * Makes finishRecording run once per take; startRecord and stopAndRelease clear it.
     */
    private var isStarted: Boolean = false
    var feedInfo: FeedInfo? = null
        private set
    var itemId: String = ""
        private set
    private var llsid: String? = ""
    private var authorId: String = ""
    var vocalVolume = 1f
        private set
    var vocalGain = 1f
        private set
    var playerVolume = 1f
        private set
    var currentEffect: SoundEffect? = null
    private val phoneStateListener: PhoneStateListener
    var barrage: VoiceBarrage? = null
        private set
    var effects: List<SoundEffect> = arrayListOf()
        private set
    var selectedEffect: SoundEffect? = null
    private var timer: CountDownTimer? = null
    var volumeListener: RecordVolumeConstants.OnRecordListener? = null
    private var originalPlayerVolume = 1f
    var recordPath: String = ""
        private set
    /**
     * External-device callbacks tie the recorder to AudioSyncManager, which feeds buffers and
     * timestamps back through the AudioRecordCallback overrides below.
     */
    private val recorder: VoiceCommentAudioRecorder = VoiceCommentAudioRecorder(
        AudioEngineConfig.instance.isExternalAudioDeviceEnabled(),
        object : VoiceCommentAudioRecorder.ExternalRecordDevice {
            override fun start() {
                AudioSyncManager.instance().startSync(this@WhaleVoiceCommentRecordViewModel)
            }
            override fun stop() {
                // With no headset, a measured alignment becomes a negative delay: an alignment of
                // 120 ms sets the delay to -200 ms (0 - 120 - 80); a zero alignment leaves the
                // delay untouched.
                val autoAlignTimeMillis = AudioSyncManager.instance().alignTimeMillis()
                if (autoAlignTimeMillis != 0 && !isHeadsetConnected()) {
                    AudioEngineConfig.instance.setDelay(0 - autoAlignTimeMillis - 80)
                }
                recordStartTime = recordingTime
            }
        })
    /**
     * Null when there is no context or no audio service, in which case adjustPlayerVolume skips
     * both thresholds.
     */
    val audioManager: AudioManager? by lazy {
        val context = AppContext.getContext()
        context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    //endregion

    //region acg
    var canRecord: Boolean = true
    /**
     * Auto gain needs all three conditions: a logged-in user, the image service not disabling it,
     * and device support; it is evaluated once when the view model is built.
     */
    var autoGain: Boolean = ServiceLocator.instance.get(UserService::class.java).isLoggedIn() &&
        !ServiceLocator.instance.get(ImageService::class.java).isAutoGainDisabled() &&
        DeviceCapabilities.instance.isSupported()
        private set
    //endregion

    //region utils
    private val highRatio = 0.7f
    /**
     * Fractions of the maximum music-stream volume that adjustPlayerVolume compares against.
     */
    private val midRatio = 0.4f
    private val lowPlayerVolume = 0.25f //播放音乐0.25倍音量
    private val midPlayerVolume = 0.60f  //播放音乐0.60倍音量
    //endregion

    //region data
    private val waveData = mutableListOf<Float>()
    //endregion

    private var properties: Map<String, Any>? = null

    /**
     * Latest recorder timestamp reported by AudioSyncManager through setRecordingTime.
     */
    private var recordingTime = 0

    private var telephonyManager: TelephonyManager? = null

    /**
     * The call listener is registered at construction and unregistered in onCleared.
     */
    init {
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                when (state) {
                    // Ringing and off-hook both reset recordState to 0; the idle state is ignored.
                    TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK ->
                        recordState.value = 0
                }
            }
        }
        initPhoneListener()
    }

    //region reporter

    fun reportClick() {
        val tid = feedInfo?.authorInfo?.id ?: ""
        AnalyticsLogger.reportClick(itemId, llsid, tid, ReportConstants.source, feedInfo?.authorRelationship ?: -1)
    }

    fun reportExpose() {
        // The expose event is sent only while remainingTime is at least maxRecordMillis.
        if (remainingTime < BarrageConfig.instance.maxRecordMillis().toInt()) {
            return
        }
        AnalyticsLogger.reportExpose(itemId, llsid, feedInfo?.authorRelationship ?: -1)
    }
    //endregion

    fun changeSoundEffect(effect: SoundEffect) {
        // Does nothing until createBarrage has built a barrage; otherwise it sets the effect on
        // the local voice info and stores its effectParam as JSON under the comment id.
        barrage?.let { item ->
            item.localVoiceInfo?.soundEffect = effect
            AccountManager.instance().barrageRepository().updateSoundEffect(item.getCommentId(), GsonProvider.getGson().toJson(effect.effectParam))
        }
    }

    fun loadEffects() {
        // The first effect is the default; a stored id that matches replaces it, the last match
        // winning if ids repeat, and an unknown stored id keeps the default.
        effects = SoundEffect.getSoundBarrageEffectList().toList()
        if (effects.isEmpty()) {
            return
        }
        selectedEffect = effects[0]
        val selectedEffectId = WhaleSharePreference.instance().getInt("KEY_BARRAGE_EFFECT_ID", -1)
        if (selectedEffectId != -1) {
            effects.forEach { effect ->
                if (effect.id == selectedEffectId) {
                    selectedEffect = effect
                }
            }
        }
    }

    fun initPhoneListener() {
        val manager = AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        this.telephonyManager = manager
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Order matters: the feed fields and originStartMillis are stored before the permission check
     * so report parameters and the start-delay offset use this take's values.
     */
    fun startRecord(feedInfo: FeedInfo, timeLimit: Int, duration: Int, originStartMillis: Long, properties: Map<String, Any>, isGuide: Boolean) {
        this.feedInfo = feedInfo
        this.itemId = feedInfo.itemId
        this.llsid = feedInfo.llsid
        this.authorId = feedInfo.authorInfo.id
        this.properties = properties
        this.lastStartMillis = originStartMillis
        this.isStarted = false

        // A missing permission ends the call here; checkBeforeRecord has already shown a settings
        // toast.
        if (checkBeforeRecord(isGuide)) {
            return
        }
        if (hasPermissions(AppContext.getContext(), Manifest.permission.RECORD_AUDIO) && isDeviceReady()) {
            this.recordStartTime = duration
            this.totalTime = timeLimit
            // Example: timeLimit 30000 and duration 5000 leave 25000 ms; if maxRecordMillis is
            // 15000, the cap below cuts this to 15500.
            this.remainingTime = totalTime - recordStartTime
            val recordTime = BarrageConfig.instance.maxRecordMillis() + 500
            if (this.remainingTime > recordTime) {
                this.remainingTime = recordTime.toInt()
            }
            val success = startRecording()
            if (success) {
                // The timer starts only after a successful start, using remainingTime already
                // reduced by startRecording's delay offset.
                this.startProgressTimer(remainingTime.toLong())
                this.recordState.postValue(1)
            }
        } else if (AppContext.isDebug()) {
            ToastUtil.showToast("启动录音失败，请开启录音权限")
        }
    }

    fun checkBeforeRecord(isGuide: Boolean): Boolean {
        val properties: MutableMap<String, Any> = HashMap()
        properties.putAll(buildReportParams())
        // The callback is empty, so the only visible effect while permission is missing is the
        // toast.
        if (!hasRecordPermission()) {
            checkPermissionThen(AppContext.getContext(), {
            })
            return true
        }
        properties["is_guide"] = if (isGuide) "1" else "0"
        return false
    }

    fun buildReportParams(): Map<String, Any> {
        val properties: MutableMap<String, Any> = HashMap()
        this.properties?.let { properties.putAll(it) }
        // Reports whatever duration holds now, which is the last tick or stop value of the
        // previous take.
        properties["record_duration"] = LongUtils.toReportValue(duration)
        properties["is_headset"] = headsetName()
        return properties
    }

    fun checkPermissionThen(context: Context?, callback: () -> Unit, callbackFail: (() -> Unit)? = null) {
        context ?: return
        if (hasPermissions(context, Manifest.permission.RECORD_AUDIO) && isDeviceReady()) {
            callback.invoke()
        } else {
            ToastUtil.showToast("请在设置里打开录音权限")
        }
    }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // Below Android M nothing is checked and the result is true; an empty permission list is
        // also true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (PermissionCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    fun isDeviceReady(): Boolean {
        return true
    }

    fun hasRecordPermission(): Boolean {
        val context = AppContext.getContext() ?: return false
        return hasPermissions(
            context, Manifest.permission.RECORD_AUDIO
        )
    }

    fun createRecordFile() {
        val fileName = "whale_recorded_${System.currentTimeMillis()}"
        recordPath = WhaleAudioFileManager.instance().createFile(fileName, WhaleFileType.FILE_TYPE_WAV)
        prepareDir()
    }

    fun startRecording(): Boolean {
        if (!canRecord) {
            return false
        }

        if (!isHeadsetConnected()) {
            adjustPlayerVolume()
        }

        createRecordFile()
        recorder.setRecordingFilePath(recordPath)

        // The recorder's audio effect is switched on only with a headset connected and auto gain
        // off.
        if (isHeadsetConnected() && !autoGain) {
            recorder.enableAudioEffect(true)
        }

        val currentMillis = System.currentTimeMillis()
        // Example: a start 200 ms after originStartMillis turns a start position of 5000 into 5200
        // and a budget of 25000 into 24800.
        val offsetTime = (currentMillis - lastStartMillis).toInt()
        recordStartTime += offsetTime
        val startTimeMillis = recordStartTime
        remainingTime -= offsetTime
        val code = recorder.start(startTimeMillis)
        // A nonzero code undoes the volume change and returns false, so startRecord starts no
        // timer and posts no state.
        if (code != 0) {
            restorePlayerVolume()
            if (AppContext.isDebug()) {
                ToastUtil.showToast("启动录音失败，请开启录音权限")
            }
            return false
        }
        volumeListener?.onStartVolume()
        return true
    }

    override fun onRecordBuffer(buffer: ByteArray?, offset: Int, length: Int) {
        recorder.pushRecordBuffer(buffer, offset, length)
    }

    /**
     * Stored here and copied into recordStartTime only when the external device stops.
     */
    override fun setRecordingTime(timeMillis: Int) {
        recordingTime = timeMillis
    }

    fun headsetName(): String {
        return when (HeadsetBroadcastReceiver.currentState()) {
            HeadsetState.WIRED_ON -> "WIRED_ON"
            HeadsetState.BLUETOOTH_ON -> "BLUETOOTH_ON"
            else -> "OFF"
        }
    }

    fun startProgressTimer(timeMillisInFuture: Long) {
        cancelTimer()
        // Cancelling first keeps one timer at a time, since progress and delay timers share the
        // same field.
        timer = RecordProgressTimer(timeMillisInFuture, this)
        timer?.start()
    }

    fun startDelayTimer(timeMillisInFuture: Long) {
        cancelTimer()
        timer = DelayResetTimer(timeMillisInFuture, this)
        timer?.start()
    }

    fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    fun stopRecording(isEndFinish: Boolean = false, isNeedRelease: Boolean = false) {
        // While canRecord stays false, later startRecording calls return false without touching
        // the recorder.
        canRecord = false
        cancelTimer()
        restorePlayerVolume()
        recorder.stop()

        // The recorder's measured duration replaces the tick-based estimate, and the length checks
        // and barrage use this value.
        val duration = recorder.duration
        this.duration = duration
        stopResult.postValue(isEndFinish)
        // Only stops that are not the normal finish send the stop report.
        if (!isEndFinish) {
            AnalyticsLogger.reportStop(itemId, llsid, feedInfo?.authorRelationship ?: -1)
        }
        if (isNeedRelease) {
            prepareDir()
        }
    }


    /**
     * Maps a wired headset to 3, Bluetooth to 4 and anything else to 1; createBarrage stores this
     * code in the local voice info.
     */
    fun headsetStateCode(): Int {
        return when (HeadsetBroadcastReceiver.currentState()) {
            HeadsetState.WIRED_ON -> {
                3
            }

            HeadsetState.BLUETOOTH_ON -> {
                4
            }

            else -> {
                1
            }
        }
    }

    fun isHeadsetConnected(): Boolean {
        return HeadsetBroadcastReceiver.currentState() == HeadsetState.WIRED_ON || HeadsetBroadcastReceiver.currentState() == HeadsetState.BLUETOOTH_ON
    }

    /**
     * Saves the player volume for restorePlayerVolume, then ducks music by system level: with a
     * maximum of 15, a level of 11 (at least 10.5) gives 0.25, 7 (at least 6) gives 0.60, and 5
     * leaves it unchanged.
     */
    fun adjustPlayerVolume() {
        originalPlayerVolume = volumeListener?.getPlayerVolume()!!
        val maxSystemVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentSystemVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        if (maxSystemVolume != null && currentSystemVolume >= maxSystemVolume * highRatio) {
            volumeListener?.setPlayerVolume(lowPlayerVolume)
        } else if (maxSystemVolume != null && currentSystemVolume >= maxSystemVolume * midRatio) {
            volumeListener?.setPlayerVolume(midPlayerVolume)
        }
    }

    fun restorePlayerVolume() {
        volumeListener?.setPlayerVolume(originalPlayerVolume)
    }

    /**
     * Deletes any file at recordPath and creates the audio directory if needed; a failure to
     * create it is ignored.
     */
    fun prepareDir() {
        val dirPath = WhaleAudioFileManager.instance().getDirPath()
        val recordFile = File(recordPath)
        if (recordFile.exists()) {
            recordFile.delete()
        }
        val dir = File(WhaleAudioFileManager.instance().getDirPath())
        if (!dir.exists()) {
            try {
                dir.mkdirs()
            } catch (error: Exception) {
                // ignore
            }
        }
    }

    /**
     * Returns before building anything when no user is logged in, so barrage and barrageLive keep
     * their previous values.
     */
    fun createBarrage() {
        // 校验用户
        val user = ServiceLocator.instance.get(UserService::class.java).currentUser
        if (user == null) {
            ToastUtil.showToast("请重新登录")
            return
        }
        // 获取录制时长，handle上传音频长度
        var recordTime = recordStartTime
        // Example: a start position of 400 becomes 600 and is written back to recordStartTime.
        if (recordTime < 600) {
            recordTime = 600
        }
        this.recordStartTime = recordTime
        val fullTime = totalTime
        var recordLength = duration
        // uploadAudioLength
        if (recordTime + recordLength > fullTime) {
            recordLength = fullTime - recordTime.toLong()
        }

        val voiceBarrage = VoiceBarrage()
        barrage = voiceBarrage

        // The current engine delay is stored as the barrage's offset, so it reflects any value set
        // by the external device's stop callback.
        val corrected = AudioEngineConfig.instance.delayMillis()

        voiceBarrage.setMProductId(itemId)
        voiceBarrage.setMProductUserId(authorId)
        voiceBarrage.setFromType(VoiceBarrage.FromType.LOCAL)
        // voiceBarrageRecordConfig
        voiceBarrage.setLocalVoiceInfo(VoiceBarrage.LocalVoiceInfo())
        voiceBarrage.localVoiceInfo?.apply {
            // tempId is the current time in whole seconds, while createTime stays in milliseconds.
            tempId = System.currentTimeMillis() / 1000
            offsetTimeMillis = corrected
            createTime = System.currentTimeMillis()
            wavePath = recordPath
            startTimeMillis = this@WhaleVoiceCommentRecordViewModel.recordStartTime.toLong()
            duration = recordLength
            vocalGain = this@WhaleVoiceCommentRecordViewModel.vocalGain
            withAutoGain = autoGain
            headsetState = headsetStateCode()
            isHasBindPhone = true
        }

        // barrageInfo
        voiceBarrage.setBarrageInfo(DanmuInfo().apply {
            // Skin, path and pick type are fixed values for a locally previewed barrage.
            skinId = 1000
            pathIndex = DanmuInfo.PREVIEW_PATH_INDEX
            pickType = 0
        })
        voiceBarrage.setMUser(ServiceLocator.instance.get(UserService::class.java).currentUser)
        voiceBarrage.getMUser()?.apply {
            pendantUrl = ServiceLocator.instance.get(UserService::class.java).currentUser?.medalInfo?.wearing?.widget
        }
        barrageLive.postValue(voiceBarrage)

        val tid = feedInfo?.authorInfo?.id ?: ""
        AnalyticsLogger.reportBarrageProduce(itemId, tid, llsid, duration, feedInfo?.authorRelationship ?: -1)
    }

    fun finishRecording() {
        if (isStarted) {
            return
        }
        isStarted = true

        // Passing true posts stopResult true and skips the stop report.
        stopRecording(true)
        collectWaveData()
        vocalVolume = recorder.vocalVolume
        playerVolume = volumeListener?.onStopVolume() ?: 1f
        val extAudioEnabled = AudioEngineConfig.instance.isExternalAudioDeviceEnabled()
        // The gain is computed from the recorder's vocal volume, the player volume returned at
        // stop and the headset state.
        vocalGain = RecordVolumeConstants.VocalGainCalculator.calculateVocalGain(
            vocalVolume,
            playerVolume,
            isHeadsetConnected()
        )
        // Uses the duration that stopRecording just read from the recorder.
        checkRecordLength(duration)
    }

    fun checkRecordLength(duration: Long) {
        // Short takes post guideState 11 and build nothing; longer ones build the barrage before
        // recordState moves to 2.
        if (duration < BarrageConfig.instance.minRecordMillis()) {
            guideState.postValue(11)
            AnalyticsLogger.reportShortRecord(itemId, llsid, feedInfo?.authorRelationship ?: -1)
        } else {
            createBarrage()
            recordState.postValue(2)
        }
    }

    fun saveEffect() {
        // Stores the effect id only when an effect is selected, so loadEffects can pick it again
        // later.
        if (selectedEffect != null) {
            WhaleSharePreference.instance().putInt("KEY_BARRAGE_EFFECT_ID", selectedEffect?.id ?: -1)
        }
    }

    /**
     * Releases the recorder and stops call-state updates before the view model goes away.
     */
    override fun onCleared() {
        stopAndRelease()
        telephonyManager?.let {
            it.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        super.onCleared()
    }

    /**
     * Clearing isStarted lets a later finishRecording run again; unlike cancelTimer, the timer
     * field is not set to null.
     */
    fun stopAndRelease() {
        isStarted = false
        restorePlayerVolume()
        recorder.release()
        timer?.cancel()
    }

    /**
     * The interval equals the full time, so only onFinish matters, and it moves recordState back
     * to 0.
     */
    class DelayResetTimer(timeMillisInFuture: Long, private val model: WhaleVoiceCommentRecordViewModel) : CountDownTimer(timeMillisInFuture, timeMillisInFuture) {
        override fun onTick(timeLeft: Long) {
            // Intentionally left blank
        }

        override fun onFinish() {
            model.recordState.postValue(0)
        }
    }

    /**
     * Ticks every 30 ms to update elapsed time, countdown, label and level.
     */
    class RecordProgressTimer(timeMillisInFuture: Long, private val model: WhaleVoiceCommentRecordViewModel) : CountDownTimer(timeMillisInFuture, 30L) {
        override fun onFinish() {
            model.finishedEvent.postValue(true)
        }

        override fun onTick(timeLeft: Long) {
            // Example: a budget of 15500 with 12000 ms left gives a duration of 3500, which shows
            // as "3S".
            model.duration = model.remainingTime - timeLeft

            // The countdown appears only under 6000 ms left: 5500 ms shows "5".
            if (timeLeft < 6000) {
                model.countdownText.value = (timeLeft / 1000).toString()
            }

            val recordDuration = model.duration / 1000
            val text = String.format("%dS", recordDuration % 61)
            model.timeText.value = text
            model.dbLevel.value = model.recorder.currentDbLevel
        }
    }

    fun collectWaveData() {
        // waveData is replaced only when the recorder returns data, and waveReady is posted only
        // in that case.
        val pcmData = recorder.vocalWaveData
        if (pcmData != null) {
            waveData.clear()
            for (value in pcmData) {
                waveData.add(value)
            }
            waveReady.postValue(true)
        }
    }

}
