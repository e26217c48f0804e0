/*
 * Records a voice comment over a feed item and turns it into a VoiceBarrage. beginRecording stores
 * the feed context, checks the record permission and starts the recorder on a fresh WAV path. It
 * then runs a 30 ms countdown that publishes elapsed seconds, the final countdown and the dB level
 * through LiveData. stopRecording ends the recorder, copies its waveform and computes vocal gain,
 * then either posts a too-short toast code or builds a barrage posted to barrageLive. The
 * recorder's external-device hooks start and stop auto-align with this instance as callback, which
 * feeds recordingTime and record buffers back in. onCleared releases the recorder and drops the
 * call listener.
 */
package com.kwai.barrage.module.feed.barrage.viewmodel

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appconfig.AppConfig
import appconfig.RecordSupport
import com.kwai.barrage.WhaleSharePreference
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.kwai.barrage.module.feed.comment.constants.RecordVolumeConstants
import com.kwai.barrage.module.fileMgr.WhaleAudioFileManager
import com.kwai.barrage.module.fileMgr.WhaleFileType
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.kwai.hisense.framework.model.produce.HeadsetState
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.HisenseApplication
import com.kwai.sun.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.sun.hisense.ui.comment.data.DanmuInfo
import com.kwai.sun.hisense.ui.feed.model.FeedInfo
import com.kwai.sun.hisense.util.TeenagerModeManager
import compat.PermissionCompat
import engine.AudioEngine
import json.JsonUtils
import media.AutoAlignManager
import player.PlayerManager
import com.kwai.chat.kwailink.config.ConfigManager
import report.ReportConstants
import stat.BarrageStatLogger
import user.UserManager
import valueutil.ValueUtils
import java.io.File

class WhaleVoiceCommentRecordViewModel : ViewModel(), AutoAlignManager.Callback {

    /** 对外 LiveData */
    val recordStateLive = MutableLiveData<Int>() // 录音状态切换：0 退出，1 开始，2 结束
    /**
     * Within this class, the only code posted is 11, meaning the recording was shorter than the
     * configured minimum.
     */
    val toastCodeLive = MutableLiveData<Int>()   // 用于 UI 显示 Toast 的 code
    val timerTextLive = MutableLiveData<String>()       // 已录时长（"30S"）
    /**
     * Set only while under 6000 ms remain; integer division by 1000 gives "5" at 5999 ms and "0"
     * at 400 ms.
     */
    val countdownTextLive = MutableLiveData<String>() // 临近结束倒计时（"5"~"0"）
    val finishLive = MutableLiveData<Boolean>()        // 录音结束通知
    /**
     * Posted true after copyWaveData refills waveData from the recorder.
     */
    private val waveDataLive = MutableLiveData<Boolean>()      // 波形数据就绪通知
    val dbLevelLive = MutableLiveData<Int>()
    val barrageLive = MutableLiveData<VoiceBarrage?>() // 完成后的弹幕对象
    val stopLive = MutableLiveData<Boolean>()
    var feedInfo: FeedInfo? = null
        private set
    var productId: String = ""
        private set
    /**
     * Passed unchanged to every BarrageStatLogger call.
     */
    private var llsid: String? = ""
    private var authorId: String = ""
    /**
     * Caller-supplied properties; buildProperties copies them first and then adds its own keys.
     */
    private var properties: Map<String, Any>? = null
    // ---------------- 依赖 ----------------
    private var audioRecorder: VoiceCommentAudioRecorder
    /**
     * Replaced with a new timestamped path by prepareRecordFile on each start; cleanRecordFiles
     * deletes whatever file sits at this path.
     */
    var wavePath: String = ""
        private set
    private var telephonyManager: TelephonyManager? = null
    private var volumeProvider: RecordVolumeConstants.OnRecordListener? = null
    /**
     * Evaluated once at construction. When true, the recorder's audio effect is not enabled even
     * with a headset, and the flag is stored in the barrage's voice info.
     */
    var autoGainEnabled: Boolean = UserManager.getInstance().isVocalAutoGainEnabled() &&
        !TeenagerModeManager.isTeenagerModeOn() && RecordSupport.isAutoGainSupported()
        private set
    /**
     * Saved by adjustPlayerVolume and written back by restorePlayerVolume; if adjust never ran,
     * restore sets the player volume to 1.
     */
    private var originalPlayerVolume = 1f
    val audioManager: AudioManager? by lazy {
        HisenseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    // ---------------- 运行时状态 ----------------
    var recordable = true
    /**
     * Guard for stopRecording: it proceeds only while this is false, then sets it true;
     * beginRecording and release reset it.
     */
    private var isRecording = false
    private var countDownTimer: CountDownTimer? = null
    var selectedEffect: SoundEffect? = null
    var pendingEffect: SoundEffect? = null
    var soundEffects: List<SoundEffect> = ArrayList()
        private set
    var barrage: VoiceBarrage? = null
        private set
    /**
     * The caller's start timestamp; startAudioRecording measures the delay from it to the real
     * recorder start.
     */
    private var recordResumeTime: Long = 0
    /**
     * Updated on every tick from the countdown, then overwritten with the recorder's own duration
     * in endRecording.
     */
    var recordDuration: Long = 0L               // 录音时长
    private var totalTime: Int = 0                      // 最大录音限制
    private var remainingTime: Int = 0                  // 剩余录音时间
    var recordedMillis: Int = 0                 // 已录时间
    var recordingTime: Int = 0                  // 实时采纳时间（Auto Align）
        private set
    var vocalGain: Float = 1.0f
        private set
    var vocalVolume: Float = 1.0f
        private set
    var playerVolumeOnStop: Float = 1.0f
        private set
    // 音量策略常量
    private val highVolumeThreshold = 0.7f
    private val midVolumeThreshold = 0.4f
    private val lowVolumeLevel = 0.25f
    private val midVolumeLevel = 0.6f
    // 波形缓存
    private var waveData: ArrayList<Float> = arrayListOf()
    private val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            // Any other call state, including idle, is ignored.
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                recordStateLive.value = 0
            }
        }
    }
    init {
        // 初始化录音器（内部以 hooker 上抛 auto-align）
        audioRecorder = VoiceCommentAudioRecorder(
            AudioEngine.instance.isExtAudioDeviceEnabled(),
            object : VoiceCommentAudioRecorder.ExternalRecordDevice {
                override fun start() {
                    // Registers this view model as the auto-align callback, so
                    // onAutoAlignTimeChanged and onRecordBuffer reach it while recording.
                    AutoAlignManager.getInstance().startAutoAlign(this@WhaleVoiceCommentRecordViewModel)
                }

                override fun stop() {
                    val autoAlignTimeMillis = AutoAlignManager.getInstance().stopAutoAlign()
                    "autoAlignTimeMillis is $autoAlignTimeMillis"
                    "mRecordStartTime is $recordedMillis, New recordingTime is $recordingTime"
                    // A zero result skips the sync adjustment entirely.
                    if (autoAlignTimeMillis != 0) {
                        if (!isHeadsetPlugged()) {
                            // Example: autoAlignTimeMillis 120 gives syncTime -120 - 80 = -200.
                            // This is applied only when no headset is plugged.
                            val syncTime = 0 - autoAlignTimeMillis - 80
                            AudioEngine.instance.setSyncTimeMillis(syncTime)
                        }
                    }
                    // Takes the latest value from onAutoAlignTimeChanged; if that never fired,
                    // this becomes 0, which createBarrage later raises to 600.
                    recordedMillis = recordingTime
                }
            })
        // Registered at construction and unregistered in onCleared.
        registerPhoneStateListener()
    }
    // ---------------- UI/外部设置 ----------------
    fun setVolumeProvider(provider: RecordVolumeConstants.OnRecordListener?) {
        volumeProvider = provider
    }
    // ---------------- 初始化 ----------------
    fun registerPhoneStateListener() {
        telephonyManager = (HisenseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
        // Skipped when the service lookup does not yield a TelephonyManager.
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }
    fun loadSoundEffects() {
        soundEffects = SoundEffect.getSoundBarrageEffectList().toList()
        // An empty list leaves selectedEffect as it was.
        if (soundEffects.isEmpty()) return
        // Defaults to the first effect; a saved id other than -1 overrides it, and if several
        // effects share that id the last one wins.
        selectedEffect = soundEffects[0]
        WhaleSharePreference.getInstanceLazy().getInt(
            "KEY_BARRAGE_EFFECT_ID",
            -1
        ).also {
            if (it != -1) {
                for (effect in soundEffects) {
                    if (effect.id == it) {
                        selectedEffect = effect
                    }
                }
            }
        }
    }
    // ---------------- 录音生命周期 ----------------
    fun beginRecording(
        feedInfo: FeedInfo,
        totalTimeMillis: Int,
        alreadyRecordedMillis: Int,
        now: Long,
        properties: Map<String, Any>,
        isGuide: Boolean
    ) {
        // Feed fields and recordResumeTime are stored before any check, so they change even when
        // recording is refused below.
        this.feedInfo = feedInfo
        this.productId = feedInfo.itemId
        llsid = feedInfo.llsid
        authorId = feedInfo.authorInfo.id
        this.properties = properties
        recordResumeTime = now
        isRecording = false
        if (isRecordingBlocked(isGuide)) return
        // isRecordSupported always returns true, so only the permission decides this branch.
        if (!hasPermissions(HisenseApplication.getAppContext(), "android.permission.RECORD_AUDIO") || !isRecordSupported()) {
            if (AppConfig.isToastEnabled()) ToastUtil.showToast("启动录音失败，请开启录音权限")
            return
        }
        recordedMillis = alreadyRecordedMillis
        totalTime = totalTimeMillis
        // Example: total 15000, already 3000 gives 12000. With a configured max of 10000 the limit
        // is 10500, so remainingTime becomes 10500.
        remainingTime = totalTimeMillis - alreadyRecordedMillis
        val maxLimit = 500L + ConfigManager.getMaxRecordDuration()
        remainingTime = if (remainingTime > maxLimit) maxLimit.toInt() else remainingTime

        // The timer runs for remainingTime after startAudioRecording has subtracted the start
        // delay; state 1 is posted only on success.
        if (startAudioRecording()) {
            startProgressTimer(remainingTime.toLong())
            recordStateLive.postValue(1)
        }
    }
    fun isRecordingBlocked(isGuide: Boolean): Boolean {
        val props = HashMap<String, Any>().apply { putAll(buildProperties()) }
        // Without permission, checkPermissionThen shows the settings toast, and returning true
        // makes beginRecording stop.
        if (!hasRecordPermission()) {
            checkPermissionThen(HisenseApplication.getAppContext(), {}, null)
            return true
        }
        props["is_guide"] = if (isGuide) "1" else "0"
        return false
    }
    fun startAudioRecording(): Boolean {
        if (!recordable) return false
        // The player is turned down only when no headset is plugged, before the new file is
        // prepared.
        if (!isHeadsetPlugged()) adjustPlayerVolume()

        // Must run before setRecordingFilePath, because it replaces wavePath and clears any file
        // at that path.
        prepareRecordFile()
        audioRecorder.setRecordingFilePath(wavePath)
        if (isHeadsetPlugged() && !autoGainEnabled) audioRecorder.enableAudioEffect(true)

        // Example: recordResumeTime 1000 and now 1250 gives adelay 250, which moves the start
        // position forward and shortens the remaining time by the same amount.
        val adelay = (System.currentTimeMillis() - recordResumeTime).toInt()
        recordedMillis += adelay
        remainingTime -= adelay

        // The recorder starts at recordedMillis; any nonzero result counts as failure, so volume
        // is restored and false is returned without starting the timer.
        if (audioRecorder.start(recordedMillis) != 0) {
            restorePlayerVolume()
            if (AppConfig.isToastEnabled()) ToastUtil.showToast("启动录音失败，请开启录音权限")
            return false
        }
        volumeProvider?.onStartVolume()
        return true
    }
    fun stopRecording() {
        if (isRecording) return
        isRecording = true

        // Passing true means stopLive posts true and no interruption is logged; the WAV file is
        // kept because the barrage points at wavePath.
        endRecording(true, false)
        copyWaveData()

        vocalVolume = audioRecorder.vocalVolume
        // The provider's player volume at stop time, or 1 without a provider, feeds the gain
        // calculation below.
        playerVolumeOnStop = volumeProvider?.onStopVolume() ?: 1f
        val enabled = AudioEngine.instance.isExtAudioDeviceEnabled()
        "VocalAGC- VocalVol:" + vocalVolume + " PlayerVol " + playerVolumeOnStop
        vocalGain = RecordVolumeConstants.calculateVocalGain(vocalVolume, playerVolumeOnStop, isHeadsetPlugged())
        "VocalAGC- Result is " + vocalGain + " isExtAudioDeviceEnabled is " + enabled

        // Uses the duration that endRecording just read from the recorder.
        handleStopResult(recordDuration)
    }
    fun handleStopResult(duration: Long) {
        // Short recordings give toast code 11 and a log entry. Otherwise state 2 is posted even if
        // createBarrage returns early for a missing profile.
        if (duration < ConfigManager.getMinRecordDuration()) {
            toastCodeLive.postValue(11)
            val prefer = feedInfo?.authorRelationship ?: -1
            BarrageStatLogger.logRecordTooShort(productId, llsid, prefer)
        } else {
            createBarrage()
            recordStateLive.postValue(2)
        }
    }
    fun endRecording(isFinish: Boolean = false, deleteTempFile: Boolean = false) {
        // The timer is cancelled before the recorder stops so no tick overwrites recordDuration
        // after the recorder's duration is read.
        recordable = false
        cancelCountDown()
        restorePlayerVolume()
        audioRecorder.stop()
        recordDuration = audioRecorder.duration
        stopLive.postValue(isFinish)
        // Any stop without isFinish is logged as an interruption.
        if (!isFinish) BarrageStatLogger.logRecordInterrupted(productId, llsid, feedInfo?.authorRelationship ?: -1)
        if (deleteTempFile) cleanRecordFiles()
    }
    // ---------------- 计时器 ----------------
    fun startProgressTimer(duration: Long) {
        // Cancelling first keeps at most one timer alive in countDownTimer.
        cancelCountDown()
        countDownTimer = ProgressCountDownTimer(duration, this).apply { start() }
    }
    fun startStopTimer(duration: Long) {
        cancelCountDown()
        // Because the interval equals the whole duration, onTick does nothing useful and onFinish
        // posts exit state 0 after the delay.
        countDownTimer = StopCountDownTimer(duration, this).apply { start() }
    }
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }
    class ProgressCountDownTimer(millis: Long, private val model: WhaleVoiceCommentRecordViewModel) :
        CountDownTimer(millis, 30) {
        override fun onTick(millisUntilFinished: Long) {
            // Example: remainingTime 10000 and millisUntilFinished 7000 give recordDuration 3000,
            // shown as "3S".
            model.recordDuration = model.remainingTime - millisUntilFinished
            if (millisUntilFinished < 6000) {
                model.countdownTextLive.value = (millisUntilFinished / 1000).toString()
            }
            val seconds = (model.recordDuration / 1000) % 61
            model.timerTextLive.value = String.format("%dS", seconds)
            // The dB level is sampled from the recorder on every 30 ms tick.
            model.dbLevelLive.value = model.audioRecorder.currentDbLevel
        }
        override fun onFinish() {
            // Only signals the limit; stopping is left to whoever observes finishLive.
            model.finishLive.postValue(true)
        }
    }
    class StopCountDownTimer(millis: Long, private val model: WhaleVoiceCommentRecordViewModel) :
        CountDownTimer(millis, millis) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            model.recordStateLive.postValue(0)
        }
    }
    // ---------------- 收尾/文件 ----------------
    fun prepareRecordFile() {
        // The current time in the name gives each recording its own file name.
        val recordName = "whale_recorded_${System.currentTimeMillis()}"
        wavePath = WhaleAudioFileManager.getInstance().getFilePath(recordName, WhaleFileType.FILE_TYPE_WAV)
        // Deletes any file at the new path and creates the record directory if it is missing.
        cleanRecordFiles()
    }
    fun createBarrage() {
        val user = UserManager.getInstance().getProfile()
        if (user == null) {
            ToastUtil.showToast("请重新登录")
            return
        }

        // Example: a start of 200 ms is raised to 600 ms and stored back into recordedMillis.
        val exposureRecordMillis = recordedMillis.coerceAtLeast(600)
        recordedMillis = exposureRecordMillis
        var duration = recordDuration
        // Clamps so start plus length fits the total. Example: total 15000, start 12000 and
        // recorded 4000 give a duration of 3000.
        if (recordDuration + recordedMillis > totalTime) {
            duration = (totalTime - recordedMillis).toLong()
        }

        val voiceComment = VoiceBarrage()
        // Kept so updateSoundEffect can change the effect after the barrage is posted.
        barrage = voiceComment
        val offsetTimeMillis = AudioEngine.instance.getOffsetTimeMillis()

        voiceComment.apply {
            mProductId = productId
            mProductUserId = authorId
            fromType = VoiceBarrage.FromType.LOCAL
            localVoiceInfo = VoiceBarrage.LocalVoiceInfo()

            localVoiceInfo?.also { voiceInfo ->
                voiceInfo.tempId = System.currentTimeMillis() / 1000
                voiceInfo.offsetTimeMillis = offsetTimeMillis
                voiceInfo.createTime = System.currentTimeMillis()
                voiceInfo.wavePath = wavePath
                voiceInfo.startTimeMillis = recordedMillis.toLong()
                voiceInfo.duration = duration
                voiceInfo.vocalGain = vocalGain
                voiceInfo.setWithAutoGain(autoGainEnabled)
                voiceInfo.headsetState = getHeadsetStateCode()
                voiceInfo.setHasBindPhone(true)
            }

            "produce:" + getStartTime(false) + "=" + getStartTime(true) + "+" + offsetTimeMillis
        }.apply {
            barrageInfo = DanmuInfo()
            barrageInfo?.apply {
                skinId = UserManager.getInstance().getSkinId()
                pathIndex = DanmuInfo.PREVIEW_PATH_INDEX
                pickType = 0
            }
            // The profile was checked for null at the top, so it is fetched again here.
            mUser = UserManager.getInstance().getProfile()!!.authorInfo
            mUser?.pendantUrl = UserManager.getInstance().getProfile()?.authorInfo?.medalInfo?.wearing?.widget
        }

        barrageLive.postValue(voiceComment)
        // The log receives the unclamped recordDuration, not the clamped duration stored in the
        // voice info.
        BarrageStatLogger.logRecordProduced(productId, feedInfo?.authorInfo?.id ?: "", llsid, recordDuration, feedInfo?.authorRelationship ?: -1)
    }
    fun cleanRecordFiles() {
        WhaleAudioFileManager.getInstance().getDirPath()
        // 清空老文件
        val oldPath = File(wavePath)
        // Removes the file at the current wavePath, if any.
        if (oldPath.exists()) oldPath.delete()
        val recordDir = File(WhaleAudioFileManager.getInstance().getDirPath())
        if (!recordDir.exists()) {
            try {
                // Failures while creating the directory are swallowed.
                recordDir.mkdirs()
            } catch (ignore: Exception) {
            }
        }
    }
    // ---------------- 权限/系统 ----------------
    fun hasRecordPermission(): Boolean {
        val context: Context = HisenseApplication.getAppContext() ?: return false
        return hasPermissions(context, "android.permission.RECORD_AUDIO")
    }
    fun hasPermissions(context: Context, vararg perms: String): Boolean {
        // Below API 23, or with no permissions passed, this returns true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in perms) {
                if (PermissionCompat.checkPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }
    fun checkPermissionThen(
        context: Context?,
        successAction: () -> Unit,
        failAction: (() -> Unit)? = null
    ) {
        // A null context does nothing. On failure only a toast is shown.
        if (context == null) return
        if (hasPermissions(context, "android.permission.RECORD_AUDIO") && isRecordSupported()) {
            successAction.invoke()
        } else {
            ToastUtil.showToast("请在设置里打开录音权限")
        }
    }
    // ---------------- 其他工具 ----------------
    fun adjustPlayerVolume() {
        originalPlayerVolume = volumeProvider?.playerVolume!!
        // Example: max 15 and current 12 meets 10.5, so the player volume becomes 0.25. Current 7
        // meets 6 and gives 0.6, while current 5 leaves it unchanged. A null AudioManager skips
        // the change.
        val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val curr = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        if (max != null) {
            when {
                curr >= max * highVolumeThreshold -> {
                    volumeProvider?.setPlayerVolume(lowVolumeLevel)
                }
                curr >= max * midVolumeThreshold -> {
                    volumeProvider?.setPlayerVolume(midVolumeLevel)
                }
            }
        }
    }
    fun restorePlayerVolume() {
        volumeProvider?.setPlayerVolume(originalPlayerVolume)
    }
    private fun isHeadsetPlugged(): Boolean {
        // Only wired and Bluetooth states count as plugged.
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON ||
            HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }
    /**
     * Stored as headsetState in the voice info.
     */
    fun getHeadsetStateCode(): Int = when (HeadsetBroadcastReceiver.getHeadsetState()) {
        HeadsetState.WIRED_ON -> 3
        HeadsetState.BLUETOOTH_ON -> 4
        else -> 1
    }
    /**
     * Reported under the is_headset key by buildProperties.
     */
    fun getHeadsetStateName(): String = when (HeadsetBroadcastReceiver.getHeadsetState()) {
        HeadsetState.WIRED_ON -> "WIRED_ON"
        HeadsetState.BLUETOOTH_ON -> "BLUETOOTH_ON"
        else -> "OFF"
    }
    fun copyWaveData() {
        // A null waveform returns early and keeps the previous data.
        val src = audioRecorder.vocalWaveData ?: return
        waveData.clear()
        src.forEach { waveData.add(it) }
        waveDataLive.postValue(true)
    }
    override fun onAutoAlignTimeChanged(recordingTime: Int) {
        // stopRecording's recorder stop copies this value into recordedMillis.
        this.recordingTime = recordingTime
    }
    override fun onRecordBuffer(data: ByteArray?, res: Int, size: Int) {
        // Forwards the auto-align buffers into the recorder.
        audioRecorder.pushRecordBuffer(data, res, size)
    }
    override fun onCleared() {
        // Releases the recorder and restores volume before the call listener is removed.
        release()
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        super.onCleared()
    }
    // 录音后立即更新弹幕特效
    fun updateSoundEffect(soundEffect: SoundEffect) {
        // Does nothing before a barrage exists; otherwise it updates the local info and applies
        // the effect to the danmu player by commentId.
        val comment: VoiceBarrage = barrage ?: return
        val localVoiceInfo = comment.localVoiceInfo
        localVoiceInfo?.soundEffect = soundEffect
        PlayerManager.getInstance().getDanmuPlayer().applySoundEffect(
            comment.commentId,
            JsonUtils.getGson().toJson(soundEffect.effectParam)
        )
    }
    fun isRecordSupported(): Boolean {
        return true
    }
    fun buildProperties(): MutableMap<String, Any> {
        // Caller properties go in first, so record_duration and is_headset override any same-named
        // keys.
        val result = HashMap<String, Any>()
        properties?.let { result.putAll(it) }
        result["record_duration"] = ValueUtils.formatDuration(recordDuration)
        result["is_headset"] = getHeadsetStateName()
        return result
    }
    fun saveSoundEffectPreference() {
        // Saves the id that loadSoundEffects reads back on the next load.
        val effect = selectedEffect ?: return
        WhaleSharePreference.getInstanceLazy().run {
            setInt("KEY_BARRAGE_EFFECT_ID", effect.id)
        }
    }
    fun reportRecordReady() {
        val min = ConfigManager.getMaxRecordDuration().toInt()
        // Logs reach-max when at least the configured max duration was still left when recording
        // started.
        if (remainingTime >= min) {
            val prefer = feedInfo?.authorRelationship ?: -1
            BarrageStatLogger.logRecordReachMax(productId, llsid, prefer)
        }
    }
    fun reportPreRecord() {
        val prefer = feedInfo?.authorRelationship ?: -1
        BarrageStatLogger.logRecordEntry(productId, llsid, feedInfo?.authorInfo?.id ?: "", ReportConstants.source, prefer)
    }
    fun release() {
        // Resets the stop guard and cancels the timer but leaves the reference in countDownTimer.
        isRecording = false
        restorePlayerVolume()
        audioRecorder.release()
        countDownTimer?.cancel()
    }
}
