/*
 * Implements VideoEditorBridge by handing each call to another component, and keeps no state of
 * its own. Draft saving goes through AppFeatureApi and draft folder lookup through
 * DraftServiceApi, both fetched from ServiceLocator on every call. Audio data and recording
 * control go to the AsrAudioFixManager singleton, and slider and gain mapping go to
 * AudioEffectHelper. DraftOperateListener turns the two lambdas given to exportProject into the
 * listener that the draft save reports to.
 */
package app.asr

import app.audio.buffer.PackageStats
import app.audio.effect.AudioEffectHelper
import app.bridge6.AppFeatureApi
import app.bridge6.VideoEditorBridge
import app.task3.EarbackSettings
import com.didi.drouter.annotation.Service
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.kwai.editor.video_edit.helper.asr.AsrAudioFixManager
import com.kwai.sun.hisense.ui.editor.draft.DraftService
import draft.model.DraftSummary
import service.ServiceLocator
import draft.DraftServiceApi
/**
 * Registers this class with DRouter as the provider of VideoEditorBridge.
 */
@Service(
  function = [VideoEditorBridge::class],
  cache = 2,
)
class AsrServiceImpl : VideoEditorBridge {

  override fun exportProject(
    brileDexData: BrileDexData,
    successCallback: (DraftSummary) -> Unit,
    failedCallback: (DraftSummary, Throwable?) -> Unit,
  ) {
    // The ASR type is set on the caller's own BrileDexData object before saving, so the caller
    // sees this change as well.
    brileDexData.useAsrType = 1
    val request = ServiceLocator.get(AppFeatureApi::class.java)
    // This method returns nothing; the save outcome reaches the caller only through the listener,
    // which forwards it to successCallback or failedCallback.
    request.saveMvDraft(brileDexData, DraftOperateListener(successCallback, failedCallback))
  }

  override fun resolvePath(path: String?): String {
    // A null path returns an empty string without looking up DraftServiceApi.
    if (path == null) {
      return ""
    }
    val request = ServiceLocator.get(DraftServiceApi::class.java)
    val resolved = request.getDraftDir(path)
    return resolved
  }

  override fun writeBuffer(
    asrBuffer: ByteArray,
    offset: Int,
    length: Int,
  ) {
    // Passes the caller's array with offset and length unchanged; no bounds check or copy happens
    // here.
    AsrAudioFixManager.getInstance().onAudioData(asrBuffer, offset, length)
  }

  override fun getCurrentState(): String {
    val token = EarbackSettings.generateTaskId()
    return token
  }

  override fun addMarker(
    recordPath: String,
    timeMs: Long,
  ) {
    // Despite the method name, this pauses the recording at recordPath at timeMs.
    AsrAudioFixManager.getInstance().pauseRecording(recordPath, timeMs)
  }

  override fun mapPoint(
    x: Float,
    y: Float,
  ): FloatArray {
    val points = AudioEffectHelper.computeGainRange(x, y)
    return points
  }

  override fun getConfig(): PackageStats? {
    // Only one fixed key of getResultMapView is read. If that entry is absent, the method returns
    // null.
    val raw = AsrAudioFixManager.getInstance().getResultMapView()[""]
    // Builds a fresh PackageStats instead of returning the manager's entry, and copies
    // serverDroppedPackage into a new list so later changes on either side don't affect the other.
    if (raw != null) {
      val stats = PackageStats()
      stats.fixResult = raw.fixResult
      stats.serverDroppedPackage = ArrayList(raw.serverDroppedPackage)
      stats.totalPackage = raw.totalPackage
      return stats
    } else {
      return null
    }
  }

  override fun mapX(normalized: Float): Float {
    val mapped = AudioEffectHelper.sliderToDbAlt(normalized)
    return mapped
  }

  override fun setState(lyricStr: String) {
    // Order matters here: old caches are cleared and the pack setting is updated before startAsr
    // begins a new session, and lyricStr is passed as an event only after that start.
    AsrAudioFixManager.getInstance().clearCaches()
    val duration = HeadsetBroadcastReceiver.isWiredOn()
    AsrAudioFixManager.getInstance().updatePackDuration(duration)
    AsrAudioFixManager.getInstance().startAsr("", "", 0L)
    AsrAudioFixManager.getInstance().onAsrEvent(lyricStr)
  }

  override fun mapY(normalized: Float): Float {
    val mapped = AudioEffectHelper.sliderToDbRange(normalized)
    return mapped
  }

  /**
   * Adapts the two Kotlin lambdas to DraftService.IOperateListener, calling exactly one of them
   * for each outcome.
   */
  class DraftOperateListener(
    private val successCallback: (DraftSummary) -> Unit,
    private val failedCallback: (DraftSummary, Throwable?) -> Unit,
  ) : DraftService.IOperateListener {
    override fun onFailed(
      summary: DraftSummary,
      error: Throwable?,
    ) {
      failedCallback(summary, error)
    }

    override fun onSucceed(summary: DraftSummary) {
      successCallback(summary)
    }
  }
}
