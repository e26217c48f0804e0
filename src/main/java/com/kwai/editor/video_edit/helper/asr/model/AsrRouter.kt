/*
 * Routes every speech-recognition call to one of two engines, the local one or the MMU one, held
 * in currentAsr. The setters only record capability flags, the music id, the init tag and the sync
 * offset. chooseAsrSource reads all of them to pick the engine, passes it the sync offset as its
 * device level and reports the choice with a reason code. All later calls go to that engine, and
 * most of them log the active type. Switching engines moves no state, so call the setters and
 * chooseAsrSource before adding listeners, preparing or starting recognition.
 */
package com.kwai.editor.video_edit.helper.asr.model

import android.os.Bundle
import app.analytics.KanasReporter
import app.logging2.Logger2
import media.AsrHelper
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.editor.video_edit.helper.asr.AsrAudioFixManager
import com.kwai.editor.video_edit.helper.asr.IAsrFinishListener
import com.kwai.sun.hisense.ui.record.model.Lyrics
import com.kwai.video.stannis.Stannis
import java.util.concurrent.ConcurrentHashMap

/**
 * Forwards every AsrHelper call to whichever engine chooseAsrSource picked; until it
 * runs, the MMU engine is current.
 */
object AsrRouter : AsrHelper {

  const val TYPE_MMU = 1
  const val TYPE_LOCAL = 2
  private const val fallbackEnabled = false

  /**
   * All five capability flags start false, so chooseAsrSource keeps the MMU engine until each
   * setter has passed true.
   */
  private var hasLocalLanguageModel = false
  private var enableUseLocalAsr = false
  private var hasLocalAsrModel = false
  private var isLocalAvailable = false
  private var isLowDevice = false
  /**
   * Only chooseAsrSource reads this, and it hands the value to the chosen engine's setDeviceLevel.
   */
  private var syncOffset: Int = 0
  /**
   * Starts at 1 and is sent as init_tag, but only in the MMU report.
   */
  private var initTag: Int = 1
  /**
   * Starts as an empty string and becomes null when setMusicInfo gets null; chooseAsrSource
   * reports whatever value it holds at that moment.
   */
  private var musicId: String? = ""

  /**
   * Only chooseAsrSource replaces this; listeners, paths and edit data given to one engine stay
   * with it after a switch.
   */
  private var currentAsr: AsrHelper = AsrAudioFixManager.getInstance()
  private var asrType: Int = TYPE_MMU // 当前ASR配置类型

  fun setHasLocalAsrModel(hasLocalAsrModel: Boolean) {
    this.hasLocalAsrModel = hasLocalAsrModel
  }

  fun setHasLocalLanguageModel(hasLocalLanguageModel: Boolean) {
    this.hasLocalLanguageModel = hasLocalLanguageModel
  }

  fun setInitTag(tag: Int) {
    this.initTag = tag
  }

  fun setLocalAvailable(available: Boolean) {
    this.isLocalAvailable = available
  }

  fun setLowDevice(isLowDevice: Boolean) {
    this.isLowDevice = isLowDevice
  }

  override fun onAudioData(data: ByteArray, offset: Int, len: Int) {
    currentAsr.onAudioData(data, offset, len)
  }

  override fun pauseRecording(recordPath: String, recordDuration: Long) {
    currentAsr.pauseRecording(recordPath, recordDuration)
    Logger2.ImLogger.verboseWithThrowable("asr", "stopListen asr type:$asrType")
  }

  override fun setRecordOffset(offset: Long) {
    return currentAsr.setRecordOffset(offset)
  }

  override fun setEditData(editData: BrileDexData) {
    currentAsr.setEditData(editData)
  }

  /**
   * The engine is destroyed here only when the local engine is current; with the MMU type the call
   * only logs.
   */
  override fun destroy() {
    if (asrType != TYPE_MMU) {
      currentAsr.destroy()
    }
    Logger2.ImLogger.verboseWithThrowable("asr", "destroy asr type:$asrType")
  }

  override fun hasAsrResult(): Boolean {
    Logger2.ImLogger.verboseWithThrowable("asr", "hasAsrData asr type:$asrType")
    return currentAsr.hasAsrResult()
  }

  override fun isAsrDone(): Boolean {
    return currentAsr.isAsrDone()
  }

  override fun setAsrBeam(depth: Int) {
    currentAsr.setAsrBeam(depth)
  }

  override fun removeFinishListener(listener: IAsrFinishListener?) {
    Logger2.ImLogger.verboseWithThrowable("asr_listener", "remove_listener")
    currentAsr.removeFinishListener(listener)
  }

  override fun stopAsr() {
    currentAsr.stopAsr()
  }

  override fun setResultPath(path: String) {
    currentAsr.setResultPath(path)
  }

  override fun prepareAsr(stannis: Stannis?, path: String?) {
    currentAsr.prepareAsr(stannis, path)
    Logger2.ImLogger.verboseWithThrowable("asr", "prepareAsr asr type:$asrType")
  }

  override fun notifyMessage(fromType: String?) {
    currentAsr.notifyMessage(fromType)
  }

  /**
   * The listener goes to the current engine only, so a later chooseAsrSource that switches engines
   * leaves it registered on the old one.
   */
  override fun addFinishListener(listener: IAsrFinishListener?) {
    Logger2.ImLogger.verboseWithThrowable("asr_listener", "set_listener")
    currentAsr.addFinishListener(listener)
  }

  override fun onAsrEvent(lyric: String?) {
    currentAsr.onAsrEvent(lyric)
    Logger2.ImLogger.verboseWithThrowable("asr", "setLyric asr type:${asrType}")
  }

  override fun getAsrAudioPath(audioFilePath: String): String? {
    return currentAsr.getAsrAudioPath(audioFilePath)
  }

  override fun setMusicInfo(music: MusicInfo?) {
    // Kept so that chooseAsrSource can include it in its report.
    musicId = music?.id
    currentAsr.setMusicInfo(music)
    Logger2.ImLogger.verboseWithThrowable("asr", "setMusicInfo musicId:$musicId asr type:$asrType")
  }

  override fun setAsrVadPoints(
    stannis: Stannis?,
    lyrics: Lyrics,
    startTime: Long,
    endTime: Long,
    mode: Int
  ) {
    currentAsr.setAsrVadPoints(stannis, lyrics, startTime, endTime, mode)
    Logger2.ImLogger.verboseWithThrowable(
      "asr",
      "syncLyrics asr type:$asrType startTime$startTime endTime$endTime"
    )
  }

  override fun onAudioBytes(byteData: ByteArray) {
    currentAsr.onAudioBytes(byteData)
  }

  override fun setDraftPath(draftpath: String) {
    currentAsr.setDraftPath(draftpath)
  }

  override fun getResultPath(): String? {
    return currentAsr.getResultPath()
  }

  override fun startAsr(recordPath: String, asrSourcePath: String, recordDuration: Long) {
    currentAsr.startAsr(recordPath, asrSourcePath, recordDuration)
    Logger2.ImLogger.verboseWithThrowable("asr", "startListen asr type:$asrType")
  }

  override fun getResultMapView(): ConcurrentHashMap<String, ImvAsrResult>? {
    return currentAsr.getResultMapView()
  }

  fun getAsrType(): Int = asrType

  /**
   * Picks the local engine only when all five flags are true and the MMU engine otherwise, sets
   * asrType to match, and reports a USE_LOCAL_ASR_ITEM event whose status is 1 for local and 0 for
   * MMU.
   */
  fun chooseAsrSource() {
    Logger2.ImLogger.verboseWithThrowable(
      "asr",
      "hasLocalLanguageModel:$hasLocalLanguageModel isLowDevice:$isLowDevice hasLocalAsrModel:$hasLocalAsrModel enableUseLocalAsr:$enableUseLocalAsr isLocalAvailable" +
          isLocalAvailable
    )
    if (hasLocalLanguageModel && !isLowDevice && hasLocalAsrModel && enableUseLocalAsr
      && isLocalAvailable
    ) {
      currentAsr = LocalAsrHelper.getInstance()
      asrType = TYPE_LOCAL
      LocalAsrHelper.getInstance().setDeviceLevel(syncOffset)
      val bundle = Bundle()
      bundle.putString("music_id", musicId)
      bundle.putInt("status", 1) //1：选择音迹，0：不选择音迹
      KanasReporter.reportTaskOfType3("USE_LOCAL_ASR_ITEM", bundle)
      Logger2.ImLogger.verboseWithThrowable("asr", "use local asr")
    } else {
      Logger2.ImLogger.verboseWithThrowable("asr", "use mmu asr")
      currentAsr = AsrAudioFixManager.getInstance()
      asrType = TYPE_MMU
      AsrAudioFixManager.getInstance().setDeviceLevel(syncOffset)
      val bundle = Bundle()
      bundle.putString("music_id", musicId)
      bundle.putInt("status", 0) //1：选择音迹，0：不选择音迹
      bundle.putInt("init_tag", initTag) //初始化状态
      // The reason names the first failing check in this order, which differs from the order of
      // the condition above; for example, enableUseLocalAsr true, isLowDevice false and
      // hasLocalAsrModel false give 2.
      bundle.putInt(
        "reason",
        if (!enableUseLocalAsr) 4
        else if (isLowDevice) 1
        else if (!hasLocalAsrModel) 2
        else if (!hasLocalLanguageModel) 3
        else if (!isLocalAvailable) 5
        else -1
      )
      KanasReporter.reportTaskOfType3("USE_LOCAL_ASR_ITEM", bundle)
    }
  }

  fun setSyncOffset(syncOffset: Int) {
    this.syncOffset = syncOffset
  }

  fun setEnableUseLocalAsr(enableUseLocalAsr: Boolean) {
    this.enableUseLocalAsr = enableUseLocalAsr
  }
}
