/*
 * Runs the voice-comment recording flow for a feed item, from the permission check through capture
 * and progress timing to the local voice barrage it produces. prepareRecording stores the feed
 * data, checks the record permission, clamps the time budget, starts the recorder and the progress
 * timer, and posts state 1. The recorder is fed by the external audio device: its start and stop
 * calls drive the device singleton, and onAudioData pushes the captured buffers back into the
 * recorder. finishRecording stops capture, reads the vocal stats, computes the vocal gain, and
 * then either posts error 11 or builds a VoiceBarrage and posts state 2. LiveData fields carry
 * every result to observers, and one shared CountDownTimer slot serves both the progress timer and
 * the stop timer.
 */
package app.barrage6

import app.analytics.KanasReporter
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.audio2.StannisExternalAudioDevice
import barrage.BarragePrefs
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.bridge6.UserProfileProvider
import com.zalmevik.component.component.gift.model.SendBarrageEvent
import com.zalmevik.component.feature.record.service.RecordOffsetHelper
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder
import config2.AppConfig
import constants.ReportConstants
import app.pellelio.ClickEventReporter
import app.progress.TimeFormatter
import app.barrage.BarrageRecordGuide
import service.ServiceLocator
import app.logging2.Logger2
import app.feed.state.ForegroundTracker
import org.greenrobot.eventbus.EventBus
import app.prefs2.AppPreferences
import app.storage.AudioDirectory
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.audio.dump.VocalAlignCalculatorRouter
import java.io.File

/**
 * Also serves as the record callback of the external audio device, so audio buffers and latency
 * updates arrive through the two overrides at the end of the class.
 */
class VoiceCommentRecordViewModel :
    ViewModel(),
    StannisExternalAudioDevice.RecordCallback {

    companion object {
        const val TAG = "WhaleVoiceCommentRecordViewModel"
    }

    private val recordStateLive = MutableLiveData<Int>()          // 0=stopped, 1=recording, 2=barrage produced
    private val errorLive = MutableLiveData<Int>()               // recording error codes, 11 = recording too short
    private val durationTextLive = MutableLiveData<String>()     // progress text like "16S"
    private val countdownLive = MutableLiveData<String>()        // seconds left during the last 6 seconds
    private val timeoutLive = MutableLiveData<Boolean>()         // true when max time reached
    private val waveReadyLive = MutableLiveData<Boolean>()       // true when vocal wave data ready
    private val dbLevelLive = MutableLiveData<Int>()             // mic volume db while recording
    private val barrageLive = MutableLiveData<VoiceBarrage>()    // pending local barrage after finish
    private val stopLive = MutableLiveData<Boolean>()            // true if recording ended normally

    /**
     * Copied from the FeedInfo in prepareRecording and then reused by the report calls and
     * produceBarrage.
     */
    private var feedInfo: FeedInfo? = null
    private var itemId: String = ""
    private var llsid: String? = ""
    private var authorId: String = ""
    /**
     * Null until produceBarrage runs; applySoundEffect does nothing while it is null.
     */
    private var pendingBarrage: VoiceBarrage? = null
    private var properties: Map<String, Any>? = null

    private var selectedEffect: SoundEffect? = null
    private var previewEffect: SoundEffect? = null
    private var enabled = true
    /**
     * Set by the first finishRecording so that repeated calls do nothing; prepareRecording and
     * release clear it.
     */
    private var stopRequested = false

    /**
     * Filled from the recorder in finishRecording; the values here are only defaults until the
     * first recording finishes.
     */
    private var vocalVolume = 1.0f
    private var vocalStatsDB = -10
    private var vocalGain = 1.0f
    private var stopVolume = 1.0f

    /**
     * Set by prepareFilePaths for each recording. dryFilePath stays empty unless the dirty flag is
     * on and a headset is connected.
     */
    private var recordingFilePath: String = ""
    private var dryFilePath: String = ""

    /**
     * Playback position where the recording starts. startAudioRecording adds the resume delay to
     * it, the external device stop overwrites it with recordingTime, and produceBarrage raises it
     * to at least 600.
     */
    private var startOffsetMillis: Int = 0
    /**
     * Holds the latest latency reported through onLatencyChanged, not an elapsed time.
     */
    private var recordingTime: Int = 0
    private var duration: Long = 0L
    private var maxDuration: Int = 0
    /**
     * Time budget for the progress timer. startAudioRecording shortens it by the resume delay, and
     * onTick uses it to work out the elapsed duration.
     */
    private var remainingTime: Int = 0
    /**
     * Only one timer exists at a time, because both start methods call cancelCountDown before they
     * assign this field.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Wall-clock time from which startAudioRecording measures the delay before the recorder
     * starts.
     */
    private var resumeTimestamp: Long = 0L

    /**
     * Evaluated once, when the ViewModel is constructed, so later changes to the profile, teenager
     * mode or preview setting do not affect this instance.
     */
    private val autoGainEnabled: Boolean =
        ServiceLocator.get(UserProfileProvider::class.java).hasCovers() &&
                !ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode() &&
                BarragePrefs.INSTANCE.isBarragePreviewOff()
    private var soundEffects: List<SoundEffect> = mutableListOf()
    private val vocalRmsGainEnabled: Boolean =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableVocalRmsGain", false)
    private var volumeListener: RecordVolumeConstants.OnRecordListener? = null
    /**
     * The up-mic flag is read once, at construction. The anonymous device below forwards start and
     * stop to the external audio device singleton.
     */
    private var audioRecorder: VoiceCommentAudioRecorder = VoiceCommentAudioRecorder(
        BarrageRecordGuide.isUpMicEnabled(),
        object : VoiceCommentAudioRecorder.ExternalRecordDevice {
            override fun start() {
                // Registers this ViewModel as the callback, so audio data comes back through
                // onAudioData.
                StannisExternalAudioDevice.getInstance().startRecordWithAutoMix(this@VoiceCommentRecordViewModel, isVocalRmsGainEnabled())
                Logger2.logger.log(TAG, "start record")
            }

            override fun stop() {
                val autoAlignTimeMillis = StannisExternalAudioDevice.getInstance().stopRecord()
                Logger2.logger.info(TAG, "mRecordStartTime is $startOffsetMillis, New recordingTime is $recordingTime autoAlignTimeMillis is $autoAlignTimeMillis")
                VocalAlignCalculatorRouter.instance.logRecordingParams(getVocalVolume(), autoAlignTimeMillis)
                // Alignment only runs when the device reports a non-zero offset and no headset is
                // connected.
                if (autoAlignTimeMillis != 0 && !isHeadsetOn()) {
                    val clipDuration = VocalAlignCalculatorRouter.instance.getClipDuration(autoAlignTimeMillis)
                    BarrageRecordGuide.setRecordMode(clipDuration)
                    RecordOffsetHelper.reportOffset(RecordOffsetHelper.computeCapType(VocalAlignCalculatorRouter.instance.useToBDevice, HeadsetBroadcastReceiver.isBluetoothOn(), HeadsetBroadcastReceiver.isWiredOn()), 2, clipDuration)
                }
                // Replaces the start offset with the last latency value from onLatencyChanged, so
                // produceBarrage works from that value rather than from the one computed at start.
                startOffsetMillis = recordingTime
            }
        }
    )

    /**
     * Resolved on first access; yields null when there is no context or the service is not an
     * AudioManager.
     */
    private val audioManagerLazy = lazy {
        val service = AppContextHolder.getContext()?.getSystemService(Context.AUDIO_SERVICE)
        if (service is AudioManager) service else null
    }
    /**
     * Player volume saved by initSystemVolume and written back by restorePlayerVolume.
     */
    private var playerVolumeBackup = 1.0f
    /**
     * Thresholds are fractions of the maximum music stream volume; the paired player volumes are
     * applied while recording without a headset.
     */
    private val highVolumeRatio = 0.7f
    private val midVolumeRatio = 0.4f
    private val highPlayerVolume = 0.25f
    private val midPlayerVolume = 0.6f
    /**
     * Replaced completely on each updateVocalWave call.
     */
    private val vocalWave = ArrayList<Float>()
    /**
     * Stays null when registration is skipped, and the unregister in onCleared then does nothing.
     */
    private var telephonyManager: TelephonyManager? = null

    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            // If phone is ringing or offhook, signal the recording to stop
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                recordStateLive.setValue(0)
            }
        }
    }

    val audioManager: AudioManager?
        get() = audioManagerLazy.value

    /**
     * The phone listener is registered once per ViewModel and removed in onCleared.
     */
    init {
        registerPhoneStateListener()
    }

    fun setVolumeListener(listener: RecordVolumeConstants.OnRecordListener?) { this.volumeListener = listener }
    fun setEnabled(enable: Boolean) { this.enabled = enable }
    fun isEnabled(): Boolean = enabled
    fun setPreviewEffect(effect: SoundEffect?) { this.previewEffect = effect }
    fun getPreviewEffect(): SoundEffect? = previewEffect
    fun setSelectedEffect(effect: SoundEffect?) { this.selectedEffect = effect }
    fun getSelectedEffect(): SoundEffect? = selectedEffect
    fun getPendingBarrage(): VoiceBarrage? = pendingBarrage
    fun getStopVolume(): Float = stopVolume
    fun getVocalVolume(): Float = vocalVolume
    fun getVocalGain(): Float = vocalGain
    fun getStartOffsetMillis(): Int = startOffsetMillis
    fun setStartOffsetMillis(startOffsetMillis: Int) { this.startOffsetMillis = startOffsetMillis }
    fun getDuration(): Long = duration
    fun setDuration(duration: Long) { this.duration = duration }
    fun getStopLive(): MutableLiveData<Boolean> = stopLive
    fun getRecordStateLive(): MutableLiveData<Int> = recordStateLive
    fun getErrorLive(): MutableLiveData<Int> = errorLive
    fun getCountdownLive(): MutableLiveData<String> = countdownLive
    fun getTimeoutLive(): MutableLiveData<Boolean> = timeoutLive
    fun getDurationTextLive(): MutableLiveData<String> = durationTextLive
    fun getDbLevelLive(): MutableLiveData<Int> = dbLevelLive
    fun getBarrageLive(): MutableLiveData<VoiceBarrage> = barrageLive

    fun getFeedInfo(): FeedInfo? = feedInfo
    fun getItemId(): String = itemId
    fun getRecordingTime(): Int = recordingTime
    fun isAutoGainEnabled(): Boolean = autoGainEnabled
    fun isRecording(): Boolean = audioRecorder.isRecording()
    fun isVocalRmsGainEnabled(): Boolean = vocalRmsGainEnabled
    fun getSoundEffects(): List<SoundEffect> = soundEffects

    /**
     * Returns false when no application context is available.
     */
    fun hasRecordPermission(): Boolean {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        val context = AppContextHolder.getContext() ?: return false
        return hasPermissions(context, *permissions)
    }

    /**
     * A null context returns without doing anything. On failure a toast is shown and failAction is
     * not invoked.
     */
    fun checkPermissionThen(context: Context?, successAction: () -> Unit, failAction: (() -> Unit)? = null) {
        context ?: return
        if (hasPermissions(context, Manifest.permission.RECORD_AUDIO) && canRecord()) {
            successAction.invoke()
        } else {
            ToastUtil.showToast("请在设置里打开录音权限")
        }
    }

    /**
     * Calls must come in this order: prerequisites, then the permission check, then the budget
     * clamp, then the recorder start. The timer and state 1 follow only if the recorder starts
     * successfully.
     */
    fun prepareRecording(feedInfo: FeedInfo, maxDurationMillis: Int, startOffsetMillis: Int, resumeTimestampMillis: Long, props: Map<String, Any>, isGuide: Boolean) {
        this.feedInfo = feedInfo
        this.itemId = feedInfo.itemId
        this.llsid = feedInfo.llsid
        this.authorId = feedInfo.authorInfo.id
        this.properties = props
        this.resumeTimestamp = resumeTimestampMillis
        stopRequested = false
        // Returns early when the permission is missing; the prerequisite check has already shown
        // its toast in that case.
        if (checkPrerequisites(isGuide)) return
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        val context = AppContextHolder.getContext()
        if (hasPermissions(context, *permissions) && canRecord()) {
            this.startOffsetMillis = startOffsetMillis
            this.maxDuration = maxDurationMillis
            // For example, a 30000 ms maximum with a 5000 ms offset leaves 25000 ms.
            this.remainingTime = maxDurationMillis - startOffsetMillis
            // With a configured maximum of 15000 ms, the cap is 15500 ms, so the 25000 ms budget
            // from the example above becomes 15500 ms.
            val guard = AppConfig.getMaxRecordDuration() + 500
            this.remainingTime = if (remainingTime > guard) guard.toInt() else remainingTime
            // startAudioRecording shortens remainingTime first, so the timer runs on the already
            // reduced budget.
            if (startAudioRecording()) {
                startProgressTimer(remainingTime.toLong())
                recordStateLive.postValue(1)
            }
        } else if (ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground) {
            ToastUtil.showToast("启动录音失败，请开启录音权限")
        }
    }

    // Returns true when recording cannot start because the record permission is missing.
    fun checkPrerequisites(isGuide: Boolean): Boolean {
        val props = HashMap<String, Any>()
        props.putAll(buildReportProperties())
        // Only the permission decides the result, because canRecord always returns true.
        if (!hasRecordPermission()) {
            checkPermissionThen(AppContextHolder.getContext(), successAction = {}, failAction = null)
            return true
        }
        props["is_guide"] = if (isGuide) "1" else "0"
        return false
    }

    fun canRecord(): Boolean = true

    /**
     * Cancels the timer without nulling the field, and puts back the player volume that was saved
     * before recording.
     */
    fun release() {
        stopRequested = false
        restorePlayerVolume()
        audioRecorder.release()
        countDownTimer?.cancel()
    }

    /**
     * Updates the effect on the local voice info, converts effectParam to JSON with Gson, and
     * sends it to the foreground session under the barrage's commentId.
     */
    fun applySoundEffect(effect: SoundEffect) {
        val barrage = pendingBarrage ?: return
        barrage.localVoiceInfo?.soundEffect = effect
        val player = ForegroundTracker.getInstance().getSession()
        val commentId = barrage.commentId
        val effectJson = JsonUtils.getGson().toJson(effect.effectParam)
        player.updateBarrageAudioEffectParam(commentId, effectJson)
    }

    /**
     * Saves the effect under the key that loadSoundEffects reads back; nothing is saved when no
     * effect is selected.
     */
    fun saveSoundEffectId() {
        val effect = selectedEffect
        if (effect != null) {
            AppPreferences.get().putInt("KEY_BARRAGE_EFFECT_ID", effect.id)
        }
    }

    /**
     * Returns false without side effects when disabled. stopRecording disables the ViewModel, so
     * setEnabled(true) is needed before another recording.
     */
    fun startAudioRecording(): Boolean {
        if (!enabled) return false

        // The player volume is only lowered when sound can leak from the speaker into the
        // microphone.
        if (!isHeadsetOn()) {
            initSystemVolume()
        }

        // Paths must exist before the recorder is configured; prepareFilePaths also clears any old
        // file at the new path.
        prepareFilePaths()
        audioRecorder.setRecordingFilePath(recordingFilePath)
        audioRecorder.setNoEffectAudioFilePath(dryFilePath)
        // The recorder's audio effect is enabled only with a headset and without auto gain.
        if (isHeadsetOn() && !autoGainEnabled) {
            audioRecorder.enableAudioEffect(true)
        }

        // For example, if resumeTimestamp was 200 ms ago, an offset of 5000 becomes 5200 and a
        // budget of 15500 becomes 15300.
        val elapsed = (System.currentTimeMillis() - resumeTimestamp).toInt()
        startOffsetMillis += elapsed
        remainingTime -= elapsed

        val result = audioRecorder.start(startOffsetMillis)
        // Any non-zero result counts as a failure, so prepareRecording starts no timer and posts
        // no state.
        if (result != 0) {
            Logger2.logger.log(TAG, "start recording error")
            if (ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground) {
                ToastUtil.showToast("启动录音失败，请开启录音权限")
            }
            return false
        }
        volumeListener?.onStartVolume()
        return true
    }

    // Lowers the player volume while recording without a headset, depending on the system volume.
    fun initSystemVolume() {
        playerVolumeBackup = volumeListener?.getPlayerVolume()!!
        val streamMaxVolume: Int? = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentSystemVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        Logger2.logger.log(TAG, "initSystemVolume streamMaxVolume$streamMaxVolume currentSystemVolume:$currentSystemVolume")
        if (streamMaxVolume != null) {
            val currentVolume = currentSystemVolume.toFloat()
            // With a maximum of 15: a volume of 12 is at least 10.5, so the player is set to 0.25;
            // a volume of 7 is at least 6, so it is set to 0.6; a volume of 5 leaves the player
            // unchanged.
            if (currentVolume >= streamMaxVolume * highVolumeRatio) {
                volumeListener?.setPlayerVolume(highPlayerVolume)
            } else if (currentVolume >= streamMaxVolume * midVolumeRatio) {
                volumeListener?.setPlayerVolume(midPlayerVolume)
            }
        }
    }

    /**
     * The file name uses the current milliseconds, so each call produces a new path.
     */
    fun prepareFilePaths() {
        val fileName = "whale_recorded_" + System.currentTimeMillis()
        val fileType = WhaleFileType.FILE_TYPE_WAV
        recordingFilePath = AudioDirectory.instance.getFilePath(fileName, fileType)
        // Reset on every call, so a dry path from an earlier recording is never reused.
        dryFilePath = ""
        if (ServiceLocator.get(FeatureFlags::class.java).isDirty() && isHeadsetOn()) {
            val dryFileName = "whale_recorded_no_effect_" + System.currentTimeMillis()
            dryFilePath = AudioDirectory.instance.getFilePath(dryFileName, fileType)
        }
        // Runs after the new path is set, so it deletes a file at the new path (if one exists) and
        // makes sure the directory exists.
        deleteTempFiles()
    }

    /**
     * Releases the recorder and timer before removing the phone listener.
     */
    public override fun onCleared() {
        release()
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        super.onCleared()
    }

    fun registerPhoneStateListener() {
        // On API 31 or later, when the app targets 31 or later, registration needs
        // READ_PHONE_STATE; without it the listener is skipped.
        if (Build.VERSION.SDK_INT >= 31 && AppContextHolder.getContext().applicationInfo.targetSdkVersion >= 31
            && ContextCompat.checkSelfPermission(AppContextHolder.getContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val systemService = AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE)
        val manager = systemService as? TelephonyManager
        telephonyManager = manager
        manager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    /**
     * Puts back the value last saved by initSystemVolume, or 1.0 if no volume was saved.
     */
    fun restorePlayerVolume() {
        volumeListener?.setPlayerVolume(playerVolumeBackup)
    }

    /**
     * Only the file at recordingFilePath is deleted; the dry file is not touched.
     */
    fun deleteTempFiles() {
        AudioDirectory.instance.getDirectoryPath()
        val file = File(recordingFilePath)
        if (file.exists()) {
            file.delete()
        }
        // Any exception from mkdirs is ignored.
        val directory = File(AudioDirectory.instance.getDirectoryPath())
        if (!directory.exists()) {
            try {
                directory.mkdirs()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * An empty list returns early and leaves selectedEffect unchanged.
     */
    fun loadSoundEffects() {
        val soundBarrageEffectList = SoundEffect.getSoundBarrageEffectList()
        soundEffects = soundBarrageEffectList.toList()
        if (soundEffects.isEmpty()) return
        // The first effect is the default when no saved id matches.
        selectedEffect = soundEffects[0]
        val savedEffectId = AppPreferences.get().getInt("KEY_BARRAGE_EFFECT_ID", -1)
        if (savedEffectId != -1) {
            // The loop does not stop at the first match, so if ids repeat, the last matching
            // effect is selected.
            for (effect in soundEffects) {
                if (effect.id == savedEffectId) {
                    selectedEffect = effect
                }
            }
        }
    }

    /**
     * A null result from the recorder leaves the previous wave data and posts nothing.
     */
    fun updateVocalWave() {
        val vocalWaveData = audioRecorder.getVocalWaveData() ?: return
        vocalWave.clear()
        for (value in vocalWaveData) {
            vocalWave.add(value)
        }
        waveReadyLive.postValue(true)
    }

    /**
     * Ticks every 30 ms and updates the duration text, the countdown and the dB level on each
     * tick.
     */
    fun startProgressTimer(durationMillis: Long) {
        cancelCountDown()
        countDownTimer = object : CountDownTimer(durationMillis, 30L) {
            override fun onTick(millisUntilFinished: Long) {
                // With a budget of 15300 and 12300 ms left, the duration is 3000 ms and the text
                // shows "3S".
                setDuration(remainingTime - millisUntilFinished)
                // With 5400 ms left, the countdown shows "5".
                if (millisUntilFinished < 6000L) {
                    countdownLive.value = (millisUntilFinished / 1000).toString()
                }
                val seconds = getDuration() / 1000
                // Seconds are taken modulo 61 before they are formatted.
                durationTextLive.setValue(String.format("%dS", seconds % 61))
                val db = audioRecorder.getCurrentDbLevel()
                dbLevelLive.setValue(db)
            }

            override fun onFinish() {
                timeoutLive.postValue(true)
            }
        }
        countDownTimer?.start()
    }

    /**
     * The tick interval equals the duration, so the work happens in onFinish, which posts state 0.
     */
    fun startStopTimer(durationMillis: Long) {
        cancelCountDown()
        countDownTimer = object : CountDownTimer(durationMillis, durationMillis) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                recordStateLive.postValue(0)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Disables the ViewModel, cancels the timer, restores the player volume, stops the recorder,
     * and reads the final duration back from the recorder.
     */
    fun stopRecording(isNaturalEnd: Boolean = false, deleteFiles: Boolean = false) {
        enabled = false
        cancelCountDown()
        restorePlayerVolume()
        audioRecorder.stop()
        duration = audioRecorder.getDuration()
        stopLive.postValue(isNaturalEnd)
        // A stop that is not a natural end is reported as a cancel press.
        if (!isNaturalEnd) {
            ClickEventReporter.reportPressSingCancelButton(itemId, llsid, feedInfo?.getAuthorRelationship() ?: -1)
        }
        if (deleteFiles) {
            deleteTempFiles()
        }
    }

    /**
     * Stops the recorder before reading the wave, volume and dB values, because these come from
     * the stopped recording.
     */
    fun finishRecording() {
        if (stopRequested) return
        stopRequested = true
        stopRecording(isNaturalEnd = true)
        updateVocalWave()
        // These values feed the gain calculation below and are later copied into the barrage's
        // local voice info.
        vocalVolume = audioRecorder.getVocalVolume()
        vocalStatsDB = audioRecorder.getVocalStatsDB()
        stopVolume = volumeListener?.onStopVolume() ?: 1.0f
        val externalAudioEnabled = BarrageRecordGuide.isUpMicEnabled()
        val autoMixOffset = StannisExternalAudioDevice.getInstance().getAutoMixOffset()
        val logger = Logger2.logger
        logger.info("problem", "VocalAGC- VocalVol $vocalVolume Db $vocalStatsDB PlayerVol $stopVolume $autoMixOffset")
        // The RMS variant also uses the auto-mix offset; both variants use the player volume at
        // stop and the headset state.
        vocalGain = if (vocalRmsGainEnabled) {
            RecordVolumeConstants.INSTANCE.calculateVocalGainWithRMS(vocalVolume, autoMixOffset, stopVolume, isHeadsetOn())
        } else {
            RecordVolumeConstants.INSTANCE.calculateVocalGain(vocalVolume, stopVolume, isHeadsetOn())
        }
        if (vocalRmsGainEnabled) {
            reportVocalGainStats(vocalVolume, stopVolume, vocalGain, isHeadsetOn(), autoMixOffset)
        }
        logger.info("problem", "VocalAGC- Result is $vocalGain isExtAudioDeviceEnabled is $externalAudioEnabled")
        // Uses the duration read in stopRecording.
        handleRecordResult(duration)
    }

    /**
     * A duration below the configured minimum posts error 11 and no barrage; otherwise a barrage
     * is built before state 2 is posted.
     */
    fun handleRecordResult(durationMillis: Long) {
        if (durationMillis < AppConfig.getMinRecordDuration()) {
            errorLive.postValue(11)
            ClickEventReporter.reportPressSingShortDialog(itemId, llsid, feedInfo?.getAuthorRelationship() ?: -1)
        } else {
            produceBarrage()
            recordStateLive.postValue(2)
        }
    }

    /**
     * Stops with a toast and builds nothing when there is no author info.
     */
    fun produceBarrage() {
        if (ServiceLocator.get(UserProfileProvider::class.java).getAuthorInfo() == null) {
            ToastUtil.showToast("请重新登录")
            return
        }
        // An offset of 200 becomes 600, while an offset of 900 stays the same.
        if (startOffsetMillis < 600) {
            startOffsetMillis = 600
        }
        // Keep the barrage within the feed's length
        var clippedDuration = duration
        // With a maximum of 30000, an offset of 25000 and a duration of 8000, the stored duration
        // becomes 5000.
        if (startOffsetMillis + clippedDuration > maxDuration) {
            clippedDuration = (maxDuration - startOffsetMillis).toLong()
        }
        // A new barrage replaces any earlier pending one.
        pendingBarrage = VoiceBarrage()
        // The record mode, set during the external device stop, is stored as the barrage's offset
        // time.
        val offsetMillis = BarrageRecordGuide.getRecordMode()
        pendingBarrage!!.mProductId = itemId
        pendingBarrage!!.mProductUserId = authorId
        pendingBarrage!!.fromType = VoiceBarrage.FromType.LOCAL
        pendingBarrage!!.localVoiceInfo = VoiceBarrage.LocalVoiceInfo()
        val localVoiceInfo = pendingBarrage!!.localVoiceInfo
        if (localVoiceInfo != null) {
            // tempId is in seconds while createTime is in milliseconds.
            localVoiceInfo.tempId = System.currentTimeMillis() / 1000
            localVoiceInfo.offsetTimeMillis = offsetMillis.toLong()
            localVoiceInfo.createTime = System.currentTimeMillis()
            localVoiceInfo.wavePath = recordingFilePath
            localVoiceInfo.waveDryPath = dryFilePath
            localVoiceInfo.startTimeMillis = startOffsetMillis.toLong()
            localVoiceInfo.duration = clippedDuration
            localVoiceInfo.vocalGain = vocalGain
            localVoiceInfo.withAutoGain = autoGainEnabled
            localVoiceInfo.headsetState = getHeadsetStateCode()
            localVoiceInfo.hasBindPhone = true
            localVoiceInfo.vocalVolume = vocalStatsDB.toFloat()
        }
        StringBuilder().append("produce:").append(pendingBarrage!!.getStartTime(false)).append('=')
            .append(pendingBarrage!!.getStartTime(true)).append('+').append(offsetMillis)
        pendingBarrage!!.barrageInfo = DanmuInfo()
        val barrageInfo = pendingBarrage!!.barrageInfo
        if (barrageInfo != null) {
            barrageInfo.skinId = 1000
            barrageInfo.pathIndex = DanmuInfo.PREVIEW_PATH_INDEX
            barrageInfo.pickType = 0
            barrageInfo.danmuSkin = ServiceLocator.get(UserProfileProvider::class.java).getBarrageSkin()
        }
        pendingBarrage!!.mUser = ServiceLocator.get(UserProfileProvider::class.java).getAuthorInfo()
        val user = pendingBarrage!!.mUser
        if (user != null) {
            user.pendantUrl = ServiceLocator.get(UserProfileProvider::class.java).getAuthorInfo()?.medalInfo?.wearing?.widget
        }
        val feed = feedInfo
        if (feed != null && feed.showCalsaVo) {
            pendingBarrage?.showCalsaVoMusicInfo = feed.karableMusicInfo
        }
        // Observers receive the barrage before the send event is posted; the event is only posted
        // when feedInfo is set.
        barrageLive.postValue(pendingBarrage!!)
        feedInfo?.let { EventBus.getDefault().post(SendBarrageEvent(it)) }
        val reportAuthorId = feedInfo?.authorInfo?.id ?: ""
        ClickEventReporter.reportPressSingDurationDialog(itemId, reportAuthorId, llsid, duration, feedInfo?.getAuthorRelationship() ?: -1)
    }

    /**
     * Nulling the field ensures the next timer start begins from an empty slot.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Only wired and Bluetooth states count as a connected headset.
     */
    fun isHeadsetOn(): Boolean {
        return HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON || HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON
    }

    /**
     * Below Android M this always returns true; otherwise it returns false as soon as any
     * permission is not granted, and true when no permissions are passed.
     */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * finishRecording passes the auto-mix offset as realAudioVolumeDb. The three linear values are
     * also reported after conversion to dB.
     */
    fun reportVocalGainStats(audioVolume: Float, playerVolume: Float, vocalGain: Float, isHeadsetOn: Boolean, realAudioVolumeDb: Int) {
        val params = HashMap<String, String>()
        params["audioVolume"] = audioVolume.toString()
        params["playerVolume"] = playerVolume.toString()
        params["vocalGain"] = vocalGain.toString()
        params["isHeadsetOn"] = if (isHeadsetOn) "1" else "0"
        params["realAudioVolumeDB"] = realAudioVolumeDb.toString()
        params["audioVolumeDB"] = RecordVolumeConstants.INSTANCE.linearToDb(audioVolume).toString()
        params["playerVolumeDB"] = RecordVolumeConstants.INSTANCE.linearToDb(playerVolume).toString()
        params["vocalGainDB"] = RecordVolumeConstants.INSTANCE.linearToDb(vocalGain).toString()
        KanasReporter.reportCustomStatWithMap("BARRAGE_RECORD_VOCAL", params, true)
    }

    /**
     * The incoming properties are copied first, so the duration and headset keys override any
     * entries with the same names.
     */
    fun buildReportProperties(): Map<String, Any> {
        val result = HashMap<String, Any>()
        properties?.let { incoming ->
            result.putAll(incoming)
        }
        result["record_duration"] = TimeFormatter.formatDuration(duration)
        result["is_headset"] = getHeadsetStateName()
        return result
    }

    fun reportStartEvent() {
        val reportAuthorId = feedInfo?.authorInfo?.id ?: ""
        ClickEventReporter.reportPressSingButton(itemId, llsid, reportAuthorId, ReportConstants.RECORD_SOURCE, feedInfo?.getAuthorRelationship() ?: -1)
    }

    /**
     * Reports only when the remaining budget is at least the configured maximum record duration.
     */
    fun reportShortRecordEvent() {
        if (remainingTime >= AppConfig.getMaxRecordDuration().toInt()) {
            ClickEventReporter.reportPressSingLongDialog(itemId, llsid, feedInfo?.getAuthorRelationship() ?: -1)
        }
    }

    /**
     * Maps the headset state to "WIRED_ON", "BLUETOOTH_ON" or "OFF".
     */
    fun getHeadsetStateName(): String {
        val state = HeadsetBroadcastReceiver.getHeadsetState()
        val map = when (state) {
            HeadsetState.WIRED_ON -> 1
            HeadsetState.BLUETOOTH_ON -> 2
            else -> -1
        }
        return when (map) {
            1 -> "WIRED_ON"
            2 -> "BLUETOOTH_ON"
            else -> "OFF"
        }
    }

    /**
     * Wired maps to 3, Bluetooth to 4, and any other state to 1; the result is stored as the
     * barrage's headset state.
     */
    fun getHeadsetStateCode(): Int {
        val state = HeadsetBroadcastReceiver.getHeadsetState()
        val map = when (state) {
            HeadsetState.WIRED_ON -> 1
            HeadsetState.BLUETOOTH_ON -> 2
            else -> -1
        }
        return when (map) {
            1 -> 3
            2 -> 4
            else -> 1
        }
    }

    /**
     * Called by the external audio device while recording; the sample rate is not passed on to the
     * recorder.
     */
    override fun onAudioData(data: ByteArray?, channels: Int, bytesPerSample: Int, sampleRate: Int) {
        audioRecorder.pushRecordBuffer(data, channels, bytesPerSample)
    }

    /**
     * The value stored here replaces startOffsetMillis when the external device stops.
     */
    override fun onLatencyChanged(latencyMs: Int) {
        recordingTime = latencyMs
    }
}
