/*
 * Records a voice comment against a feed item and turns the result into a local VoiceBarrage.
 * startRecording checks the record permission, works out the start position and remaining time,
 * creates the WAV paths, starts VoiceCommentAudioRecorder and a 30 ms tick timer that publishes
 * elapsed time, countdown tips and volume level through LiveData. The recorder's external device
 * hands start and stop to RecordController, which calls back onRecordingTimeChanged and
 * onAudioBuffer on this ViewModel. finishRecording stops everything, reads the vocal statistics,
 * picks a gain and either reports a too-short take or builds the barrage. When no headset is
 * connected, volumeListener must be set before startRecording, because initSystemVolume
 * dereferences its playerVolume with !!.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.viewmodel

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

import com.zalmevik.component.feature.record.service.RecordOffsetHelper
import com.zalmevik.components.feed.common.constants.RecordVolumeConstants
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SoundEffect
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.filemanager.WhaleAudioFileManager
import com.zalmevik.framework.common.tools.filemanager.WhaleFileType
import com.zalmevik.framework.common.tools.framework.model.produce.HeadsetState
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.editor.video_edit.helper.vocalalgin.KtvVocalAlignProxy
import com.kwai.incubation.audioengine.audiorecorder.VoiceCommentAudioRecorder

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import recordconfig.RecordTimeConfig
import service.ServiceLocator
import recorder.RecordController
import serviceapi.UserService2
import serviceapi.ErrorReporter
import serviceapi.AudioConfigService
import report.RecordReporter
import common.DebugConfig
import common.JsonParser
import app.analytics.KanasReporter
import constants.ReportConstants
import format.NumberFormatter
import app.logging2.Logger2
import audioengine.AudioEngineConfig
import player.PlayerManager
import feature.FeatureGate

/**
 * 语音弹幕录制 ViewModel
 */
class WhaleVoiceCommentRecordViewModel : ViewModel(), RecordController.RecordListener {
  /**
   * Makes finishRecording run at most once per take; startRecording and releaseRecorder set it
   * back to false.
   */
  private var stopped = false

  /**
   * Only one timer slot is kept, so starting the tick timer cancels an auto-stop timer and the
   * other way round.
   */
  private var timer: CountDownTimer? = null

  /**
   * 最后存储的弹幕
   */
  var barrage: VoiceBarrage? = null
      private set
  var selectedEffect: SoundEffect? = null
  var lastEffect: SoundEffect? = null
  /**
   * Stays null when the phone-state permission check in registerPhoneListener returns early, so
   * onCleared then has nothing to unregister.
   */
  private var telephonyManager: TelephonyManager? = null

  var volumeListener: RecordVolumeConstants.OnRecordListener? = null

  var feedInfo: FeedInfo? = null
  private var properties: Map<String, Any>? = null

  /**
   * 录制请求时的系统时间戳
   */
  var baseTimeMillis: Long = 0L

  /**
   * 录制开始位置
   */
  var recordStartTime: Int = 0

  /**
   * 录制时间
   */
  var recordingTime = 0
      private set

  /**
   * 持续录制时长
   */
  var duration: Long = 0L

  /**
   * 总时长
   */
  private var totalDuration = 0

  /**
   * 剩余录制时长
   */
  private var remainingTime: Int = 0

  val statusLiveData = MutableLiveData<Int>()
  val countdownLiveData = MutableLiveData<Int>()
  val timeTextLiveData = MutableLiveData<String>()
  val tipLiveData = MutableLiveData<String>()
  val finishLiveData = MutableLiveData<Boolean>()
  val waveLiveData = MutableLiveData<Boolean>()
  val volumeLiveData = MutableLiveData<Int>()
  val barrageLiveData = MutableLiveData<VoiceBarrage>()
  val recordingLiveData = MutableLiveData<Boolean>()
  var productId: String = ""
  var llsid: String? = ""
  var authorId: String = ""

  var enabled = true
  var vocalGain = 1F
      private set
  var vocalVolume = 1F
      private set
  /**
   * Holds the recorder's vocalStatsDB after finishRecording and is written into the barrage's
   * vocalVolume field, not the linear vocalVolume.
   */
  private var vocalStatsDB = -10
  var playerVolume = 1F
      private set
  /**
   * True only when the user setting is on, the error reporter has not disabled auto gain and the
   * feature gate is open; it is read once, when the ViewModel is created.
   */
  val autoGain: Boolean = ServiceLocator.get(UserService2::class.java).isAutoGainEnabled() &&
      !ServiceLocator.get(ErrorReporter::class.java).isAutoGainDisabled() && FeatureGate.isEnabled()

  var soundEffects: List<SoundEffect> = ArrayList()
      private set

  val vocalRmsGainEnabled =
      ServiceLocator.get(UserService2::class.java).getBoolean("enableVocalRmsGain", false)
  /**
   * 录制器
   */
  private var audioRecorder: VoiceCommentAudioRecorder = VoiceCommentAudioRecorder(
      AudioEngineConfig.isExtAudioDeviceEnabled(),
      object : VoiceCommentAudioRecorder.ExternalRecordDevice {
        override fun start() {
          // RecordController then pushes audio back through onAudioBuffer and reports progress
          // through onRecordingTimeChanged.
          RecordController.getInstance().startRecord(this@WhaleVoiceCommentRecordViewModel, vocalRmsGainEnabled)
          Logger2.logger.info(TAG, "start record")
        }

        override fun stop() {
          // The value returned by stopRecord is fed to the vocal aligner; zero skips the offset
          // update below.
          val autoAlignTimeMillis = RecordController.getInstance().stopRecord()
          Logger2.logger.debug(
              "WhaleVoiceCommentRecordViewModel",
              "mRecordStartTime is $recordStartTime, New recordingTime is $recordingTime " +
                  "autoAlignTimeMillis is $autoAlignTimeMillis"
          )
          KtvVocalAlignProxy.getInstance().updateAlign(vocalVolume, autoAlignTimeMillis)
          // The external offset is only replaced when no headset is connected; produceBarrage
          // later reads it back from AudioEngineConfig.
          if (autoAlignTimeMillis != 0 && !isHeadsetConnected()) {
            val restAlignValue = KtvVocalAlignProxy.getInstance().getAlignOffset(autoAlignTimeMillis)
            AudioEngineConfig.setExternalRecordOffset(restAlignValue)
            RecordOffsetHelper.reportRecordInfo(
                RecordOffsetHelper.encodeRecordFlags(
                    KtvVocalAlignProxy.getInstance().getAlignMode(),
                    HeadsetBroadcastReceiver.isWiredHeadset(),
                    HeadsetBroadcastReceiver.isBluetoothHeadset()
                ), 2,
                restAlignValue
            )
          }
          // Moves the start position to the last time reported by onRecordingTimeChanged.
          recordStartTime = recordingTime
        }
      }
  )

  private var recordFilePath = ""
  private var noEffectFilePath = ""

  /**
   * 音频管理器
   */
  private val audioManagerLazy = lazy { getAudioManagerOrNull() }
  /**
   * Resolved on first access; it is null when the app context is missing or the service is not an
   * AudioManager.
   */
  private val audioManager: AudioManager? by audioManagerLazy

  private fun getAudioManagerOrNull(): AudioManager? {
    val audioManager = DebugConfig.getAppContext()?.getSystemService(Context.AUDIO_SERVICE)
    return if (audioManager is AudioManager) audioManager else null
  }

  /**
   * 本地保存的播放器音量
   */
  private var savedPlayerVolume = 1f

  /**
   * 设备默认音量比例
   */
  private val highVolumeRatio = 0.7f
  private val midVolumeRatio = 0.4f

  /**
   * 系统音量不低于70%时，将播放器音量设置为 0.25
   */
  private val highVolumeLevel = 0.25f

  /**
   * 系统音量不低于40%时，将播放器音量设置为 0.6
   */
  private val midVolumeLevel = 0.6f

  /**
   * 音波数据
   */
  val waveData = arrayListOf<Float>()

  /**
   * 电话监听器
   */
  private val phoneStateListener = object : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
      // Ringing and an answered call both post status 0; going back to idle posts nothing.
      when (state) {
        TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK -> {
          statusLiveData.value = 0
        }
      }
    }
  }

  init {
    registerPhoneListener()
  }

  /**********************************************Function********************************************/

  /**
   * 注册电话监听
   */
  private fun registerPhoneListener() {
    // On Android 12 and later, with a target SDK of at least 12, listening needs READ_PHONE_STATE,
    // so without that grant no listener is registered.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
        DebugConfig.getAppContext().applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S &&
        ContextCompat.checkSelfPermission(
            DebugConfig.getAppContext(),
            Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
      return
    }
    telephonyManager = DebugConfig.getAppContext().getSystemService(Context.TELEPHONY_SERVICE)
        as? TelephonyManager
    telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
  }

  /**
   * 初始化音量，系统音量较高时降低播放器音量
   */
  private fun initSystemVolume() {
    // Saved first so restorePlayerVolume can put the player back after any lowering below.
    savedPlayerVolume = volumeListener?.playerVolume!!

    val audioManager = audioManager
    val streamMaxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val currentSystemVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    Logger2.logger.info(
        TAG, "initSystemVolume streamMaxVolume" + streamMaxVolume +
            " currentSystemVolume:" + currentSystemVolume
    )
    // Example with a maximum of 15: volume 11 reaches 10.5 and sets 0.25; volume 7 reaches 6 and
    // sets 0.6; volume 5 leaves the player unchanged. A missing AudioManager changes nothing.
    if (streamMaxVolume != null && currentSystemVolume >= streamMaxVolume * highVolumeRatio) {
      volumeListener?.setPlayerVolume(highVolumeLevel)
    } else if (streamMaxVolume != null && currentSystemVolume >= streamMaxVolume * midVolumeRatio) {
      volumeListener?.setPlayerVolume(midVolumeLevel)
    }
  }

  /**
   * 开启录音
   *
   * @param feedInfo 关联数据
   * @param totalDuration 录音总时长
   */
  fun startRecording(
      feedInfo: FeedInfo,
      totalDuration: Int,
      recordStartTime: Int,
      baseTimeMillis: Long,
      properties: Map<String, Any>,
      isGuide: Boolean
  ) {
    // Report fields are filled before the permission check, so abort and stop reports still carry
    // this item's ids.
    this.feedInfo = feedInfo
    this.productId = feedInfo.itemId
    this.llsid = feedInfo.llsid
    this.authorId = feedInfo.authorInfo.id
    this.properties = properties
    this.baseTimeMillis = baseTimeMillis
    stopped = false
    // Only true when RECORD_AUDIO is missing, in which case a toast is shown through
    // requestRecordPermission.
    if (isRecordingBlocked(isGuide)) {
      return
    }

    if (hasPermissions(DebugConfig.getAppContext(), Manifest.permission.RECORD_AUDIO) && isRecordAllowed()) {
      this.recordStartTime = recordStartTime
      this.totalDuration = totalDuration
      // Example: totalDuration 30000 and recordStartTime 5000 give 25000 ms left before the cap
      // below.
      this.remainingTime = totalDuration - recordStartTime

      // The configured maximum plus 500 ms; a longer remainder is cut down to this value.
      val maxRecordDuration = RecordTimeConfig.getMaxRecordDuration() + 500
      remainingTime =
        if (remainingTime > maxRecordDuration) maxRecordDuration.toInt() else remainingTime

      // Status 1 and the tick timer only follow a recorder that started; on failure nothing is
      // posted.
      if (startRecorder()) {
        startTickTimer(remainingTime.toLong())
        statusLiveData.postValue(1)
      }
    } else {
      if (DebugConfig.isDebug()) {
        ToastUtil.showToast("启动录音失败，请开启录音权限")
      }
    }
  }

  /**
   * 检查屏蔽
   */
  private fun isRecordingBlocked(isGuide: Boolean): Boolean {
    val params = hashMapOf<String, Any>()
    params.putAll(getRecordProperties())
    // The params map is built but not passed anywhere in this method.
    if (!hasRecordPermission()) {
      requestRecordPermission(DebugConfig.getAppContext(), {})
      return true
    }
    params["is_guide"] = if (isGuide) "1" else "0"
    return false
  }

  private fun hasRecordPermission(): Boolean {
    return DebugConfig.getAppContext()?.let { context ->
      hasPermissions(context, Manifest.permission.RECORD_AUDIO)
    } ?: false
  }

  fun requestRecordPermission(
      context: Context?,
      successAction: (() -> Unit),
      failAction: (() -> Unit)? = null
  ) {
    context ?: return
    // successAction only runs when the permission is already granted; nothing is requested from
    // the system here.
    if (hasPermissions(context, Manifest.permission.RECORD_AUDIO) && isRecordAllowed()) {
      successAction()
    } else {
      ToastUtil.showToast("请在设置里打开录音权限")
    }
  }

  /**
   * 检查是否已获得全部权限
   */
  fun hasPermissions(context: Context, vararg perms: String): Boolean {
    // Below Android M every permission counts as granted, and an empty list also returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      for (perm in perms) {
        if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
          return false
        }
      }
    }
    return true
  }

  private fun isRecordAllowed(): Boolean {
    return true
  }

  /**
   * 开启录制
   */
  private fun startRecorder(): Boolean {
    // stopRecording sets enabled to false, so a new start is refused until a caller sets it back
    // to true.
    if (!enabled) return false
    // Player volume is only lowered for loudspeaker playback; with a headset the saved value is
    // still the last one read.
    if (!isHeadsetConnected()) initSystemVolume()
    createRecordFiles()
    audioRecorder.setRecordingFilePath(recordFilePath)
    if (noEffectFilePath.isNotEmpty()) audioRecorder.setNoEffectAudioFilePath(noEffectFilePath)

    // The recorder's audio effect is turned on only with a headset and without auto gain.
    if (isHeadsetConnected() && !autoGain) {
      audioRecorder.enableAudioEffect(true)
    }

    // 计算真实录制开始时间
    val offsetTime = (System.currentTimeMillis() - baseTimeMillis).toInt()
    recordStartTime += offsetTime
    // A local copy of the shifted start is handed to the recorder.
    val recordStartTime = recordStartTime
    remainingTime -= offsetTime
    // Any non-zero result counts as a failed start, and the player volume is restored.
    if (audioRecorder.start(recordStartTime) != 0) {
      restorePlayerVolume()
      Logger2.logger.info(TAG, "start recording error")
      if (DebugConfig.isDebug()) {
        ToastUtil.showToast("启动录音失败，请开启录音权限")
      }
      return false
    }

    volumeListener?.onStartVolume()
    return true
  }

  /**
   * 开启录制定时器
   */
  private fun startTickTimer(millisInFuture: Long) {
    cancelTimer()
    // Ticks every 30 ms for the remaining time, and onFinish posts true to finishLiveData.
    timer = RecordTickTimer(millisInFuture, this).apply { start() }
  }

  /**
   * 开启自动停止定时器
   */
  fun startAutoStopTimer(millisInFuture: Long) {
    cancelTimer()
    // The interval equals the whole duration, so only onFinish, which posts status 0, has an
    // effect.
    timer = MaxDurationTimer(millisInFuture, this).apply { start() }
  }

  /**
   * 获取当前耳机状态
   */
  private fun getHeadsetStateCode(): Int {
    // The numeric code is stored in the barrage's headsetState; anything that is not wired or
    // Bluetooth maps to 1.
    return when (HeadsetBroadcastReceiver.getHeadsetState()) {
      HeadsetState.WIRED_ON -> 3
      HeadsetState.BLUETOOTH_ON -> 4
      else -> 1
    }
  }

  private fun getHeadsetStateName(): String {
    return when (HeadsetBroadcastReceiver.getHeadsetState()) {
      HeadsetState.WIRED_ON -> "WIRED_ON"
      HeadsetState.BLUETOOTH_ON -> "BLUETOOTH_ON"
      else -> "OFF"
    }
  }

  /**
   * 判断有耳机
   */
  private fun isHeadsetConnected(): Boolean {
    return (HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.WIRED_ON ||
        HeadsetBroadcastReceiver.getHeadsetState() == HeadsetState.BLUETOOTH_ON)
  }

  /**
   * 加载弹幕音效
   */
  fun loadSoundEffects() {
    // Taken as a copy; an empty list leaves selectedEffect as it was.
    soundEffects = SoundEffect.getSoundBarrageEffectList().toList()
    if (soundEffects.isEmpty()) {
      return
    }
    selectedEffect = soundEffects[0]
    // A stored -1 means no saved choice, so the first effect stays selected; if several ids match,
    // the last one wins.
    val soundEffectId = WhaleSharePreference.getInstance().getInt("KEY_BARRAGE_EFFECT_ID", -1)
    if (soundEffectId != -1) {
      soundEffects.forEach { soundEffect ->
        if (soundEffect.id == soundEffectId) {
          selectedEffect = soundEffect
        }
      }
    }
  }

  /**
   * 保存选中的音效
   */
  fun saveSoundEffectId() {
    selectedEffect?.let {
      WhaleSharePreference.getInstance().putInt("KEY_BARRAGE_EFFECT_ID", it.id)
    }
  }

  /**
   * 更新音效
   *
   * @param soundEffect 音效信息
   */
  fun updateSoundEffect(soundEffect: SoundEffect) {
    // Does nothing before a barrage has been produced.
    val mBarrage = barrage ?: return
    val localVoiceInfo = mBarrage.localVoiceInfo
    localVoiceInfo?.soundEffect = soundEffect

    // The effect parameters go to the player as JSON, keyed by the barrage's commentId.
    PlayerManager.getInstance().getPlayer()
        .setSoundEffect(mBarrage.commentId, JsonParser.getGson().toJson(soundEffect.effectParam))
  }

  /**
   * 创建录制文件
   */
  private fun createRecordFiles() {
    // A millisecond timestamp keeps each take in its own file name.
    recordFilePath =
        WhaleAudioFileManager.getInstance().getFilePath("whale_recorded_" + System.currentTimeMillis(), WhaleFileType.FILE_TYPE_WAV)
    // A dry, no-effect track is only recorded when dry vocal recording is enabled and a headset is
    // connected; otherwise its path is cleared so startRecorder skips it.
    if (!ServiceLocator
            .get(AudioConfigService::class.java).isDryVocalRecordEnabled() || !isHeadsetConnected()
    ) {
      noEffectFilePath = ""
      clearRecordFiles()
      return
    }

    noEffectFilePath = WhaleAudioFileManager.getInstance()
        .getFilePath("whale_recorded_no_effect_" + System.currentTimeMillis(), WhaleFileType.FILE_TYPE_WAV)
    clearRecordFiles()
  }

  /**
   * 清理录制文件
   */
  private fun clearRecordFiles() {
    WhaleAudioFileManager.getInstance().getDirectory()
    // Only the main recording path is deleted here, never the dry track.
    val file = File(recordFilePath)
    if (file.exists()) {
      file.delete()
    }
    val dir = File(WhaleAudioFileManager.getInstance().getDirectory())
    // Makes sure the audio directory exists before the recorder writes; a failure to create it is
    // ignored.
    if (!dir.exists()) {
      try {
        dir.mkdirs()
      } catch (e: Exception) {
      }
    }
  }

  /**
   * 停止录制
   *
   * @param isComplete  是否完成录制
   */
  fun stopRecording(isComplete: Boolean = false, isRemoveFile: Boolean = false) {
    // Disables further starts on this ViewModel, see startRecorder.
    enabled = false
    cancelTimer()
    restorePlayerVolume()
    audioRecorder.stop()

    // Read after stop so it holds the recorder's own length rather than the tick estimate.
    duration = audioRecorder.duration
    recordingLiveData.postValue(isComplete)
    // Only an early stop is logged here; a complete one goes on to finishRecording's handling.
    if (!isComplete) {
      RecordReporter.logRecordStop(productId, llsid, feedInfo?.authorRelationship ?: -1)
    }

    if (isRemoveFile) clearRecordFiles()
  }

  fun finishRecording() {
    if (stopped) return
    // Set before stopRecording so a second finish call returns at once.
    stopped = true
    stopRecording(true)
    updateWaveData()
    vocalVolume = audioRecorder.vocalVolume
    vocalStatsDB = audioRecorder.vocalStatsDB
    playerVolume = volumeListener?.onStopVolume() ?: 1f
    val extAudioDeviceEnabled = AudioEngineConfig.isExtAudioDeviceEnabled()
    val recordVocalDb = RecordController.getInstance().getVocalDb()
    Logger2.logger.debug("problem", "VocalAGC- VocalVol $vocalVolume Db $vocalStatsDB PlayerVol " +
        "$playerVolume $recordVocalDb")
    // With the RMS flag the gain also uses the controller's vocal dB; otherwise it is matched from
    // the vocal and player volumes alone.
    vocalGain = if (vocalRmsGainEnabled) {
      RecordVolumeConstants.getRmsGain(vocalVolume, recordVocalDb, playerVolume, isHeadsetConnected())
    } else {
      RecordVolumeConstants.getMatchedGain(vocalVolume, playerVolume, isHeadsetConnected())
    }
    if (vocalRmsGainEnabled) {
      reportVocalVolume(vocalVolume, playerVolume, vocalGain, isHeadsetConnected(), recordVocalDb)
    }

    Logger2.logger.debug(
        "problem",
        "VocalAGC- Result is $vocalGain isExtAudioDeviceEnabled is $extAudioDeviceEnabled"
    )

    onRecordFinished(duration)
  }

  /**
   * 上报人声音量
   */
  private fun reportVocalVolume(
      audioVolume: Float,
      playerVolume: Float,
      gain: Float,
      isHeadsetOn: Boolean,
      realAudioVolumeDb: Int
  ) {
    // Linear values are sent as they are, each paired with a dB value from RecordVolumeConstants.
    val param = HashMap<String, String>()
    param["audioVolume"] = audioVolume.toString()
    param["playerVolume"] = playerVolume.toString()
    param["vocalGain"] = gain.toString()
    param["isHeadsetOn"] = if (isHeadsetOn) "1" else "0"
    param["realAudioVolumeDB"] = realAudioVolumeDb.toString()
    param["audioVolumeDB"] = RecordVolumeConstants.getVolumeDb(audioVolume).toString()
    param["playerVolumeDB"] = RecordVolumeConstants.getVolumeDb(playerVolume).toString()
    param["vocalGainDB"] = RecordVolumeConstants.getVolumeDb(gain).toString()

    KanasReporter.reportCustomStatWithMap("BARRAGE_RECORD_VOCAL", param, true)
  }

  /**
   * 恢复修改过的播放器音量
   */
  private fun restorePlayerVolume() {
    volumeListener?.setPlayerVolume(savedPlayerVolume)
  }

  /**
   * 释放资源
   */
  fun releaseRecorder() {
    // Lets finishRecording run again; the timer is cancelled but kept in its slot until
    // cancelTimer clears it.
    stopped = false
    restorePlayerVolume()
    audioRecorder.release()
    timer?.cancel()
  }

  fun cancelTimer() {
    timer?.cancel()
    timer = null
  }

  fun reportRecordAbort() {
    RecordReporter.logRecordAbort(
        productId,
        llsid,
        feedInfo?.authorInfo?.id ?: "",
        ReportConstants.BARRAGE_RECORD,
        feedInfo?.authorRelationship ?: -1
    )
  }

  fun reportRecordDone() {
    // Logged only when remainingTime is at least the configured maximum duration.
    if (remainingTime >= RecordTimeConfig.getMaxRecordDuration().toInt()) {
      RecordReporter.logRecordDone(productId, llsid, feedInfo?.authorRelationship ?: -1)
    }
  }

  private fun getRecordProperties(): Map<String, Any> {
    // Caller properties are copied first, so record_duration and is_headset always override keys
    // of the same name.
    val properties = hashMapOf<String, Any>()
    this.properties?.let { properties.putAll(it) }
    properties["record_duration"] = NumberFormatter.formatDuration(duration)
    properties["is_headset"] = getHeadsetStateName()
    return properties
  }

  /**
   * 录制结束后处理录制结果
   */
  private fun onRecordFinished(duration: Long) {
    // A take shorter than the configured minimum posts 11 to countdownLiveData and builds no
    // barrage; a longer one posts status 2 after producing it.
    if (duration < RecordTimeConfig.getMinRecordDuration()) {
      // 时长不够提示消息
      countdownLiveData.postValue(11)
      RecordReporter.logRecordTooShort(productId, llsid, feedInfo?.authorRelationship ?: -1)
    } else {
      //  生成弹幕实例
      produceBarrage()
      statusLiveData.postValue(2)
    }
  }

  /**
    生产弹幕数据
   */
  private fun produceBarrage() {
    val userService = ServiceLocator.get(UserService2::class.java)
    val userInfo = userService.getCurrentUser()
    // Without a logged-in user no barrage is built, yet onRecordFinished still posts status 2.
    if (userInfo == null) {
      ToastUtil.showToast("请重新登录")
      return
    }
    // The start position is clamped to at least 600.
    if (recordStartTime < 600) {
      recordStartTime = 600
    }
    var realRecordDuration = duration
    // Example: totalDuration 15000, start 12000 and duration 5000 trim the stored duration to
    // 3000.
    if (recordStartTime + duration > totalDuration) {
      realRecordDuration = (totalDuration - recordStartTime).toLong()
    }

    barrage = VoiceBarrage()
    // Reads the offset the external device may have set when it stopped.
    val offsetTimeMillis = AudioEngineConfig.getExternalRecordOffset()
    barrage!!.apply {
      mProductId = productId
      mProductUserId = authorId
      fromType = VoiceBarrage.FromType.LOCAL

      localVoiceInfo = VoiceBarrage.LocalVoiceInfo()
      localVoiceInfo?.apply {
        // tempId is in seconds while createTime is in milliseconds.
        tempId = System.currentTimeMillis() / 1000
        this.offsetTimeMillis = offsetTimeMillis
        createTime = System.currentTimeMillis()

        wavePath = recordFilePath
        waveDryPath = noEffectFilePath
        this.startTimeMillis = recordStartTime
        this.duration = realRecordDuration
        this.vocalGain = this@WhaleVoiceCommentRecordViewModel.vocalGain
        withAutoGain = autoGain
        this.headsetState = getHeadsetStateCode()
        hasBindPhone = true
        vocalVolume = this@WhaleVoiceCommentRecordViewModel.vocalStatsDB
      }

      // Built only as a string here and not used afterwards.
      val produceLog = "produce:${this.getStartTime(false)}=${this.getStartTime(true)}+$offsetTimeMillis"

      barrageInfo = DanmuInfo()
      barrageInfo?.apply {
        skinId = 1000
        pathIndex = DanmuInfo.PREVIEW_PATH_INDEX
        pickType = 0
        danmuSkin = ServiceLocator.get(UserService2::class.java).getDanmuSkin()
      }
      mUser = ServiceLocator.get(UserService2::class.java).getCurrentUser()
      // The pendant comes from the wearing medal widget; without one it is set to null.
      mUser?.pendantUrl = ServiceLocator.get(UserService2::class.java).getCurrentUser()?.medalInfo?.wearing?.widget
      feedInfo?.let {
        // Music info is copied only when the feed item asks for it to be shown.
        if (it.showCalsaVo) {
          showCalsaVoMusicInfo = it.karableMusicInfo
        }
      }
    }
    barrageLiveData.postValue(barrage!!)
    RecordReporter.logRecordProduce(
        productId,
        feedInfo?.authorInfo?.id ?: "",
        llsid,
        duration,
        feedInfo?.authorRelationship ?: -1
    )
  }

  //region 录制监听
  override fun onRecordingTimeChanged(time: Int) {
    recordingTime = time
  }

  override fun onAudioBuffer(data: ByteArray?, dataType: Int, dataLen: Int, flag: Int) {
    // Buffers from RecordController are pushed straight into the recorder; the flag argument is
    // ignored.
    audioRecorder.pushRecordBuffer(data, dataType, dataLen)
  }

  override fun onCleared() {
    releaseRecorder()
    // Unregisters the phone listener so it stops posting status after the ViewModel is gone.
    telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    super.onCleared()
  }

  private class RecordTickTimer(
      millisInFuture: Long,
      private val model: WhaleVoiceCommentRecordViewModel
  ) :
      CountDownTimer(millisInFuture, 30L) {
    override fun onFinish() = model.finishLiveData.postValue(true)

    override fun onTick(millisUntilFinished: Long) {
      // Elapsed time is the clamped remainder minus what is left; example 10000 and 7000 give
      // duration 3000 and text "3S".
      model.duration = model.remainingTime - millisUntilFinished
      // millisUntilFinished < 6000 倒计倒计时提示
      if (millisUntilFinished < 6000) {
        val countNumber = (millisUntilFinished / 1000).toString()
        // setValue needs the main thread, so the tick timer has to be started there.
        model.tipLiveData.value = countNumber
      }

      model.timeTextLiveData.value = String.format("%dS", (model.duration / 1000) % 61)
      val volumeLevel = model.audioRecorder.currentDbLevel
      model.volumeLiveData.value = volumeLevel
    }
  }

  private class MaxDurationTimer(
      millisInFuture: Long,
      private val model: WhaleVoiceCommentRecordViewModel
  ) :
      CountDownTimer(millisInFuture, millisInFuture) {
    override fun onFinish() {
      model.statusLiveData.postValue(0)
    }

    override fun onTick(millisUntilFinished: Long) {}
  }

  companion object {
    const val TAG = "WhaleVoiceCommentRecordViewModel"
  }

  /**
   * 更新音波数据
   */
  fun updateWaveData() {
    // A null wave array from the recorder leaves the old waveData and posts nothing.
    audioRecorder.vocalWaveData?.let { gotWaveData ->
      waveData.clear()
      gotWaveData.forEach {
        waveData.add(it)
      }
      waveLiveData.postValue(true)
    }
  }
}
