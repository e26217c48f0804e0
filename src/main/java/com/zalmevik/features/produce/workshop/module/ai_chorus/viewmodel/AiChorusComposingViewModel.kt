/*
 * Runs the AI chorus job for one draft as a single coroutine in viewModelScope. The stages run in
 * order: export the mixed vocal, fetch an upload signature, upload the file, submit the mix
 * request, poll for the result URL, then download the result. Each stage writes its own progress
 * field, and updateProgress publishes their sum through the progress LiveData. Any stage that
 * throws or fails goes to reportFailure and ends the coroutine. onCleared stops upload, polling
 * and download callbacks, and releaseDraft decides whether the exported m4a is kept.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.viewmodel

import app.analytics.KanasReporter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalmevik.features.produce.workshop.module.ai_chorus.model.SubmitAiComposingResponse
import com.zalmevik.features.produce.workshop.module.ai_chorus.util.AiChorusM4aHelper
import com.zalmevik.features.produce.workshop.module.ai_chorus.util.AiChorusUploader
import com.zalmevik.features.produce.workshop.module.ai_chorus.util.AiComposingAssetDownloader
import com.zalmevik.features.produce.workshop.module.ai_chorus.util.CheckAiComposingManager
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.launch
import app.logging2.Logger2
import viewmodel.DisposableViewModel

class AiChorusComposingViewModel : DisposableViewModel() {
  companion object {
    const val STATUS_IDLE = 1

    /**
     * These four caps add up to 1000 (20 + 30 + 900 + 50), so the summed progress runs from 0 to
     * 1000, and polling takes most of that range.
     */
    const val EXPORT_PROGRESS_MAX = 20L
    const val UPLOAD_PROGRESS_MAX = 30L
    const val CHECK_PROGRESS_MAX = 900L
    const val DOWNLOAD_PROGRESS_MAX = 50L

    /**
     * The hundreds digit marks the stage: 1xx for export, signature and upload, 2xx for submit,
     * 3xx for result polling and 4xx for download.
     */
    const val ERR_EXPORT = 101
    const val ERR_SIGNATURE = 102
    const val ERR_UPLOAD = 103

    const val ERR_SUBMIT = 201
    const val ERR_SUBMIT_TIMEOUT = 202

    const val ERR_CHECK = 301
    const val ERR_CHECK_TIMEOUT = 302

    const val ERR_DOWNLOAD = 401
  }

  private val m4aHelper = AiChorusM4aHelper()
  private val uploader = AiChorusUploader()
  private val checkManager = CheckAiComposingManager()
  /**
   * Set once the export returns, even if the file check right after it fails, so releaseDraft then
   * leaves the m4a in place.
   */
  private var exported = false
  val statusMessage = MutableLiveData<String>()
  val progress = MutableLiveData<Long>()
  val resultPath = MutableLiveData<String>()
  val failed = MutableLiveData<Boolean>()

  /**
   * Kept so onCleared can unregister download listeners keyed by this URL.
   */
  private var resultUrl: String? = null

  private var exportProgress = 0L
  private var uploadProgress = 0L
  private var checkProgress = 0L
  private var downloadProgress = 0L

  override fun onCleared() {
    super.onCleared()
    uploader.clearDisposables()
    checkManager.stopPolling()
    resultUrl?.let {
      AiComposingAssetDownloader.removeListeners(it)
    }
    resultUrl = null
  }

  /**
   * Always releases the helper, but deletes the draft's m4a only when no export finished in this
   * view model, and only when the path ends in "m4a" and the file exists.
   */
  fun releaseDraft(draftId: String) {
    m4aHelper.release()
    if (!exported) {
      val m4aPath = AiChorusM4aHelper.getM4aPath(draftId)
      val m4aFile = File(m4aPath)
      if (m4aPath.endsWith("m4a") && m4aFile.exists()) {
        m4aFile.delete()
      }
    }
  }

  fun startPipeline(editData: BrileDexData) {
    viewModelScope.launch {
      // Without fundamental-frequency data, the submit call gets the range 0 to 50.
      val highPitch = editData.fundamentalFrequency?.upper ?: 50
      val lowPitch = editData.fundamentalFrequency?.lower ?: 0
      // Sets a cache directory on the shared downloader object, so the download at the end saves
      // into this draft's directory.
      AiComposingAssetDownloader.cacheDir =
          AiChorusM4aHelper.getDraftDirectory(editData.draftId)

      val pipelineStartTime = System.currentTimeMillis()
      statusMessage.value = "开始合并干声"
      // Only stores the value and does not publish it; progress first shows the export share when
      // it is set to the full 20 below.
      val listener =
          AiChorusM4aHelper.ProgressListener { p ->
            exportProgress = (AiChorusComposingViewModel.EXPORT_PROGRESS_MAX * p).toLong()
          }
      val exportedFilePath =
          try {
            m4aHelper.exportAudio(editData, listener)
          } catch (e: Exception) {
            reportFailure(ERR_EXPORT, e.message ?: "export failed")
            return@launch
          }
      // Forced to the cap so rounding in the listener cannot leave this stage short, for example p
      // = 0.99 gives 19, not 20.
      exportProgress = AiChorusComposingViewModel.EXPORT_PROGRESS_MAX
      updateProgress()
      statusMessage.value = "干声合并完成"
      exported = true

      val exportFile = File(exportedFilePath)
      if (!exportFile.exists()) {
        reportFailure(ERR_EXPORT, "file not exist")
        return@launch
      }

      statusMessage.value = "开始获取签名"
      val uploadSig =
          try {
            uploader.fetchUploadSignature()
          } catch (e: Exception) {
            reportFailure(ERR_SIGNATURE, "uploadSignature fail", e)
            return@launch
          }
      statusMessage.value = "获取签名成功"

      val uploadStartTime = System.currentTimeMillis()
      statusMessage.value = "开始上载干声"
      val uploadListener =
          AiChorusUploader.ProgressListener { p ->
            uploadProgress = (AiChorusComposingViewModel.UPLOAD_PROGRESS_MAX * p).toLong()
            updateProgress()
          }
      val result =
          try {
            uploader.uploadFile(exportedFilePath, uploadSig, uploadListener)
          } catch (e: Exception) {
            reportFailure(ERR_UPLOAD, e.message ?: "upload failed")
            return@launch
          }
      val cosPath = result.first
      val signature = result.second
      statusMessage.value = "上载干声完成"
      val uploadEndTime = System.currentTimeMillis()

      statusMessage.value = "开始提交合成"
      val submitResponse: SubmitAiComposingResponse
      try {
        submitResponse =
            uploader.submitSoundMix(editData.totalDuration, lowPitch, highPitch, cosPath, signature)
      } catch (e: Exception) {
        reportFailure(ERR_SUBMIT, "uploadFileToServer fail", e)
        return@launch
      }
      // Values under 1000 ms are replaced with 2000 ms before the response goes to the polling
      // step.
      if (submitResponse.expectCostMillis < 1000) {
        // 至少需要设置为1s以上
        submitResponse.expectCostMillis = 2000
      }
      uploadProgress = AiChorusComposingViewModel.UPLOAD_PROGRESS_MAX
      updateProgress()
      statusMessage.value = "提交合成完成"

      statusMessage.value = "开始干声合成"
      val checkProgressListener =
          CheckAiComposingManager.ProgressListener { p ->
            checkProgress = (AiChorusComposingViewModel.CHECK_PROGRESS_MAX * p).toLong()
            updateProgress()
          }
      val url: String
      try {
        // Suspends until the check manager yields the audio URL; p scales the 900 share, so p =
        // 0.5 adds 450.
        url = checkManager.awaitAudioUrl(submitResponse, checkProgressListener)
      } catch (e: Exception) {
        reportFailure(ERR_CHECK, "check ai composing fail")
        return@launch
      }
      resultUrl = url
      checkProgress = CHECK_PROGRESS_MAX
      updateProgress()
      statusMessage.value = "干声合成完成"

      val downloadStartTime = System.currentTimeMillis()
      // resultUrl was set from url just above, so the fallback to an empty string does not apply
      // on this path.
      AiComposingAssetDownloader.download(
          arrayOf(resultUrl ?: ""),
          object : AiComposingAssetDownloader.DownloadListener {
            override fun onSucceed(path: String?, url: String, index: Int) {
              statusMessage.value = "干声流程结束"
              downloadProgress = DOWNLOAD_PROGRESS_MAX
              updateProgress()
              resultPath.value = path

              val dataMap = HashMap<String, String>()
              dataMap["audio_duration"] = editData.totalDuration.toString()
              // Upload time is measured from before the upload to its end and leaves out the
              // submit call. Pipeline time spans from the first export step to this callback.
              dataMap["upload_duration"] = (uploadEndTime - uploadStartTime).toString()
              dataMap["download_duration"] = (System.currentTimeMillis() - downloadStartTime).toString()
              dataMap["pipeline_duration"] = (System.currentTimeMillis() - pipelineStartTime).toString()
              KanasReporter.reportCustomStatWithMap("AI_CHORUS_COMPOSING_SUCCESS", dataMap, false)
            }

            override fun onProgress(url: String, downloadLength: Long, totalLength: Long) {
              // The check skips division by zero when the size is unknown. For example, 25 of 100
              // bytes gives p = 0.25 and a download share of 12.
              if (totalLength > 0) {
                val p = downloadLength * 1f / totalLength

                downloadProgress = (AiChorusComposingViewModel.DOWNLOAD_PROGRESS_MAX * p).toLong()
                updateProgress()
              }
            }

            override fun onFailed(url: String, e: Exception) {
              reportFailure(ERR_DOWNLOAD, "download fail: $url", e)
            }
          })
    }
  }

  /**
   * Sums the four stage shares. A stage that has not started adds 0, so the value only grows while
   * the run goes on.
   */
  fun updateProgress() {
    progress.value = exportProgress + uploadProgress + checkProgress + downloadProgress
  }

  /**
   * Sets the status text and the failed flag, logs the error with the exception type when there is
   * one, and reports code and message as a stat. The caller must still return on its own to stop
   * the run.
   */
  fun reportFailure(code: Int, msg: String, e: Throwable? = null) {
    statusMessage.value = "合成流程结束$code"
    failed.value = true
    Logger2.logError(
        "AiChorusComposing",
        "code: $code msg: $msg ex_type:${e?.javaClass?.simpleName}",
        e,
    )
    val dataMap = HashMap<String, String>()
    dataMap["err_code"] = code.toString()
    dataMap["err_msg"] = msg
    KanasReporter.reportCustomStatWithMap("AI_CHORUS_COMPOSING_FAIL", dataMap, false)
  }
}
