/*
 * Runs the AI song production flow for one draft: it exports the recorded vocal to an audio file,
 * gets an upload signature, uploads the file, submits a composing task, waits for the composed
 * result, then downloads that result. Each stage writes its own progress counter. The stage
 * weights are 20, 30, 900 and 50, which add up to 1000. publishProgress adds the counters and
 * passes a tenth of the sum to the lazily built TuneProgressController. That controller's callback
 * scales the value back to 0..1000 and, once complete, publishes the downloaded asset path. Every
 * stage failure goes through reportFailure, which ends the flow for observers.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.viewmodel

import android.media.MediaPlayer
import android.util.Log
import android.util.Range
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ai.vocal.report.AiVocalReporter
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.prefs2.AppPreferences
import app.progress.Md5Util
import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService
import com.zalmevik.features.produce.workshop.module.ai_song.util.AiSongComposingAssetDownloader
import com.zalmevik.features.produce.workshop.module.ai_song.util.AiSongM4aHelper
import com.zalmevik.features.produce.workshop.module.ai_song.util.AiSongUploader
import com.zalmevik.features.produce.workshop.module.ai_song.util.CheckAiSongComposingManager
import com.zalmevik.features.produce.workshop.util.DownloaderHelper
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.editor.video_edit.helper.tune.TuneProgressController
import display.FileUtils2
import kotlinx.coroutines.launch
import viewmodel.DisposableViewModel
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.random.Random

/**
 * ViewModel that owns the composing pipeline. It exposes the stage text, the progress, the tag
 * file and the result path to the UI through LiveData.
 */
class AiSongComposingViewModel : DisposableViewModel() {
    /**
     * Failure codes are grouped by stage: 1xx for export, signature and upload, 2xx for submit,
     * 3xx for check and 4xx for download.
     */
    companion object {
        const val STATE_READY = 1
        const val CODE_EXPORT_FAIL = 101
        const val CODE_SIGN_FAIL = 102
        const val CODE_UPLOAD_FAIL = 103
        const val CODE_SUBMIT_FAIL = 201
        const val CODE_SUBMIT_ALT = 202
        const val CODE_CHECK_FAIL = 301
        const val CODE_CHECK_ERROR = 302
        const val CODE_DOWNLOAD_FAIL = 401

        /**
         * The four weights add up to 1000. That equals the full value written to progressLiveData
         * when the controller completes.
         */
        const val EXPORT_PROGRESS_WEIGHT = 20L
        const val UPLOAD_PROGRESS_WEIGHT = 30L
        const val CHECK_PROGRESS_WEIGHT = 900L
        const val DOWNLOAD_PROGRESS_WEIGHT = 50L
    }

    /**
     * Human-readable stage label, updated before and after each step.
     */
    val statusText = MutableLiveData<String>()
    /**
     * Holds progress on a 0..1000 scale, written only by the tune controller callbacks.
     */
    val progressLiveData = MutableLiveData<Long>()
    /**
     * Receives the local downloaded asset path, and only when the tune controller reports
     * completion.
     */
    val resultPathLiveData = MutableLiveData<String>()   // path
    /**
     * Set to true only by reportFailure. The successful path signals its end through
     * resultPathLiveData instead.
     */
    val finishedLiveData = MutableLiveData<Boolean>()
    /**
     * Posted from the check callback whenever it supplies a non-empty tag file.
     */
    val aiTagLiveData = MutableLiveData<String>()

    private val m4aHelper = AiSongM4aHelper()
    private val uploader = AiSongUploader()
    private val checkManager = CheckAiSongComposingManager()
    private var musicId = ""
    /**
     * Once true, discardDraftAudio keeps the exported base audio file.
     */
    private var exported = false
    /**
     * Remote result location from the check stage. It is also the key used in onCleared to detach
     * download listeners.
     */
    private var resultPath: String? = null

    private var exportProgress: Long = 0
    private var uploadProgress: Long = 0
    private var checkProgress: Long = 0
    private var downloadProgress: Long = 0

    private var editData: BrileDexData? = null
    private var assetPath: String? = null

    /**
     * Directory that receives the tag file downloaded in loadTagFile.
     */
    private val aiSongTagFileRootPath = FileUtils2.getExternalFilesPath("ai_tag_file")

    /**
     * Built on first access, and its first argument is read from editData only at that moment. For
     * example, totalDuration 30000 gives 30000 * 0.2 / 100 = 60f. A null editData or a
     * non-positive duration gives 100f.
     */
    private val tuneHelper: TuneProgressController by lazy {
        TuneProgressController(
            if ((editData?.totalDuration ?: 0) > 0) (((editData?.totalDuration ?: 0) * 0.2f) / 100f) else 100f,
            object : TuneProgressController.ProgressCallback {
                override fun onProgress(progress: Int) {
                    // Multiplies the controller's progress by ten to return to the 0..1000 scale,
                    // so 50 becomes 500.
                    progressLiveData.value = progress.toLong() * 10
                }

                override fun onComplete() {
                    progressLiveData.value = 1000L
                    // assetPath is filled in by the download success callback before its final
                    // publishProgress.
                    resultPathLiveData.value = assetPath
                }
            }
        )
    }

    fun publishProgress() {
        // Example: export finished (20), upload finished (30) and check halfway (450) add up to
        // 500, so the controller receives 50.
        val realTimeProgress = exportProgress + uploadProgress + checkProgress + downloadProgress
        tuneHelper.setProgress((realTimeProgress / 10.0f).toInt())
    }

    /**
     * Releases the export helper. The draft's base audio is deleted only when export never
     * completed, the path contains "m4a" and the file exists.
     */
    fun discardDraftAudio(draftId: String) {
        m4aHelper.release()
        if (!exported) {
            val path = AiSongM4aHelper.getBaseAudioPath(draftId)
            val file = File(path)
            if (path.contains("m4a") && file.exists()) file.delete()
        }
    }

    /**
     * Does nothing for an empty URL, and download failures are ignored. On success it stores the
     * local tag file path and its duration in editData.
     */
    private fun loadTagFile(url: String?) {
        if (url.isNullOrEmpty()) {
            ModuleLogger.log(Logger2.instance, "AiSongComposing", "down load tag file url is Empty")
            return
        }

        DownloaderHelper.download(arrayOf(url),
        aiSongTagFileRootPath, object: DownloaderHelper.DownloadListener {
            override fun onProgress(downloadUrl: String, curLen: Long, totalLen: Long) {}

            override fun onSucceed(aiSongTagFile: String?, downloadUrl: String, index: Int) {
                if (aiSongTagFile.isNullOrEmpty()) {
                    ModuleLogger.log(Logger2.instance, "AiSongComposing", "down load tag file fail:${downloadUrl}")
                    return
                }
                editData?.aiSongTagFile = aiSongTagFile
                //缓存tag文件的时长，便于第二次加载更快
                val cacheTagFileDurationKeyHeader = "CACHE_AI_TAG_FILE_DURATION_"
                val tagFileDuration = AppPreferences.getInstance().getLong(cacheTagFileDurationKeyHeader + Md5Util.shortMd5(aiSongTagFile), -1)
                // A missing entry reads as -1. A stored 0 also fails this check, so such a file is
                // probed again every time.
                if (tagFileDuration > 0) {
                    editData?.aiSongTagFileDuration = tagFileDuration
                }else {
                    val duration = getDurationByPlayer(aiSongTagFile)
                    editData?.aiSongTagFileDuration = duration
                    // A failed probe returns 0, and that 0 is stored under the key as well.
                    AppPreferences.getInstance().putLong(cacheTagFileDurationKeyHeader + Md5Util.shortMd5(aiSongTagFile), duration)
                }
            }

            override fun onFailed(downloadUrl: String, exception: Exception) {}
        })
    }

    /**
     * Reads the duration in milliseconds through a synchronous prepare. The player is released on
     * both paths, and any throwable yields 0.
     */
    private fun getDurationByPlayer(path: String): Long {
        val mp = MediaPlayer()
        var duration = 0
        try {
            mp.setDataSource(path)
            mp.prepare()
            duration = mp.duration
            mp.release()
            ModuleLogger.log(Logger2.instance, "AiSongComposing", "getDurationByPlayer:" + duration)
        } catch (e: Throwable) {
            e.printStackTrace()
            mp.release()
            return 0
        }
        return duration.toLong()
    }

    /**
     * Starts the whole pipeline in viewModelScope. Each stage returns early after reportFailure,
     * so later stages run only if the earlier ones succeed.
     */
    fun startPipeline(
        editData: BrileDexData,
        realStartTime: Int,
        realEndTime: Int,
    ) {
        this.editData = editData
        viewModelScope.launch {
            val fundamentalFrequency: Range<Int>? = editData.fundamentalFrequency
            // With no fundamental frequency range, the submit uses the defaults 0..50.
            val maxF = fundamentalFrequency?.upper ?: 50
            val minF = fundamentalFrequency?.lower ?: 0
            musicId = editData.musicId ?: ""
            // Assets downloaded at the end of the pipeline go into this per-draft directory.
            AiSongComposingAssetDownloader.setCacheDir(AiSongM4aHelper.getDraftDir2(editData.draftId))
            val startTime1 = System.currentTimeMillis()
            val composingAudioFile: String
            statusText.value = "开始合并干声"
            try {
                m4aHelper.setRealStartTime(realStartTime)
                m4aHelper.setRealEndTime(realEndTime)
                // The export callback only records exportProgress. Progress is published once
                // export finishes.
                composingAudioFile = m4aHelper.export(editData) { progress ->
                    exportProgress = (EXPORT_PROGRESS_WEIGHT.toDouble() * progress).toLong()
                }
            } catch (e: Exception) {
                reportFailure(CODE_EXPORT_FAIL, "export failed", e)
                return@launch
            }
            exportProgress = EXPORT_PROGRESS_WEIGHT
            publishProgress()

            statusText.value = "干声合并完成"
            // exported is set before the existence check, so discardDraftAudio keeps the file even
            // when this check fails.
            exported = true
            if (!File(composingAudioFile).exists()) {
                reportFailure(CODE_EXPORT_FAIL, "file not exist")
                return@launch
            }
            statusText.value = "开始获取签名"
            val sig = try {
                uploader.fetchUploadSignature()
            } catch (e: Exception) {
                reportFailure(CODE_SIGN_FAIL, "uploadSignature fail", e)
                return@launch
            }
            statusText.value = "获取签名成功"

            val startTime2 = System.currentTimeMillis()

            statusText.value = "开始上载干声"
            val uploadResult = try {
                // Unlike export, every upload progress callback publishes immediately.
                uploader.uploadFile(composingAudioFile, sig) { progress ->
                    uploadProgress = (UPLOAD_PROGRESS_WEIGHT.toDouble() * progress).toLong()
                    publishProgress()
                }
            } catch (e: Exception) {
                reportFailure(CODE_UPLOAD_FAIL, "upload failed", e)
                return@launch
            }
            statusText.value = "上载干声完成"

            val endTime2 = System.currentTimeMillis()
            statusText.value = "开始提交合成"
            val mp3Url = uploadResult.first
            val songDraftId = uploadResult.second

            // Mode 0 starts at 0, and any other mode starts at editData.start. For example, start
            // 5000 with totalDuration 30000 gives the range 5000..35000.
            val startPos = if (editData.mode == 0) 0L else editData.start.toLong()
            val endPos = startPos + editData.totalDuration
            // In duet joiner mode the builder's sung pitch replaces bgmPitch.
            val bgmPitch =
                if (editData.isDuetJoinerMode()) editData.builderSingPitch else editData.bgmPitch
            // A negative selectedStart is sent as 0.
            val originVocalStartTime = if (editData.selectedStart >= 0) editData.selectedStart else 0L
            // Combines songDraftId with a random value in 0..9 from a generator seeded by the
            // current time.
            val taskId = songDraftId + Random(System.currentTimeMillis()).nextInt(10)
            val snrVal = editData.snr.toString()
            // Maps the headset state to the codes sent on submit. Any unknown state maps to "0".
            val headSetType = when (editData.headsetState) {
                "BLUETOOTH_ON" -> "3"
                "WIRED_ON" -> "2"
                "OFF" -> "1"
                else -> "0"
            }
            // Types 1 and 2 are swapped in the mapping, 3 stays 3 and anything else becomes "0".
            val accompanimentType = when (editData.useSingBgmType) {
                1 -> "2"
                2 -> "1"
                3 -> "3"
                else -> "0"
            }
            val pitchNoteInfo = editData.pitchNoteInfo
            val composingInfo = try {
                uploader.submitAiSong(editData.musicId, minF, maxF, bgmPitch, startPos.toLong(), endPos.toLong(), originVocalStartTime,
                    mp3Url, taskId, editData.produceTaskId, snrVal, headSetType, accompanimentType, pitchNoteInfo)
            } catch (e: Exception) {
                reportFailure(CODE_SUBMIT_FAIL, "submitSoundBeautify fail:${e.message}", e)
                return@launch
            }

            // Any expected cost below one second is raised to 2000 ms before the check manager
            // uses it.
            if (composingInfo.expectCostMillis < 1000L) {
                composingInfo.expectCostMillis = 2000L
            }
            this@AiSongComposingViewModel.editData?.aigcInfo = composingInfo.aigcInfo
            // The tag file download starts here and is not awaited, so it runs alongside the check
            // stage.
            loadTagFile(composingInfo.headAuditUrl)
            // Upload progress is forced to full weight only after the submit succeeds.
            uploadProgress = UPLOAD_PROGRESS_WEIGHT
            publishProgress()

            val startTime3 = System.currentTimeMillis()

            statusText.value = "提交合成完成"

            statusText.value = "开始干声合成"

            val checkResult = try {
                // Each callback updates the check share. A non-empty tag file also stores
                // driveShiftPitch and posts the tag file with postValue.
                checkManager.awaitComposingResult(composingInfo) { progress, tagFile ,driveShiftPitch->
                    checkProgress = (CHECK_PROGRESS_WEIGHT.toDouble() * progress).toLong()
                    publishProgress()
                    if(!tagFile.isNullOrEmpty()) {
                        this@AiSongComposingViewModel.editData?.driveShiftPitch = driveShiftPitch
                        aiTagLiveData.postValue(tagFile)
                    }
                }
            } catch (e: Exception) {
                val errMsg = e.message
                val code = CODE_CHECK_FAIL
                // Uses the exception message when there is one, and a generic text otherwise.
                reportFailure(code, if (errMsg.isNullOrEmpty()) "check ai composing fail" else errMsg, e)
                return@launch
            }
            this@AiSongComposingViewModel.resultPath = checkResult.first
            var newBgmPitch = checkResult.second
            // The returned pitch is written both to editData and to the saved draft's extra info.
            editData.aiSongBgmPitch = newBgmPitch
            MvDraftService.getInstance().saveExtraInfoValue(editData.draftId, newBgmPitch)

            checkProgress = CHECK_PROGRESS_WEIGHT
            publishProgress()
            val endTime3 = System.currentTimeMillis()
            statusText.value = "干声合成完成"
            val startTime4 = System.currentTimeMillis()

            // A null resultPath is passed on as an empty URL.
            val urls = arrayOf(resultPath ?: "")

            AiSongComposingAssetDownloader.download(urls, object : AiSongComposingAssetDownloader.DownloadListener {
                override fun onProgress(downloadUrl: String, downloaded: Long, total: Long) {
                    // Progress is skipped when the total is unknown (not positive). Otherwise, for
                    // example, 25 of 100 bytes gives 50 * 0.25 = 12.
                    if (total > 0) {
                        val progress = downloaded * 1f / total
                        downloadProgress = (DOWNLOAD_PROGRESS_WEIGHT * progress).toLong()
                        publishProgress()
                    }
                }

                override fun onSucceed(assetPath: String?, downloadUrl: String, position: Int) {
                    statusText.value = "干声流程结束"
                    downloadProgress = DOWNLOAD_PROGRESS_WEIGHT
                    this@AiSongComposingViewModel.assetPath = assetPath
                    publishProgress()

                    // Reports the upload, check and download durations plus the total time since
                    // the pipeline started.
                    AiVocalReporter.reportSongProduceTime(editData.musicId, editData.totalDuration.toLong(), endTime2 - startTime2,
                        endTime3 - startTime3, System.currentTimeMillis() - startTime4,
                        System.currentTimeMillis() - startTime1
                    )
                }

                override fun onFailed(downloadUrl: String, exception: Exception) {
                    ModuleLogger.log(Logger2.instance, "ai_song", "down loading fail:$downloadUrl")
                    reportFailure(CODE_DOWNLOAD_FAIL, "download fail", exception)
                }
            })
        }
    }

    /**
     * The status text and finishedLiveData are set before the cancellation check, so the UI always
     * sees the flow end. A CancellationException skips the report and the error log.
     */
    fun reportFailure(code: Int, msg: String, e: Throwable? = null) {
        statusText.value = "合成流程结束$code"
        finishedLiveData.value = true

        if (e is CancellationException) return

        val ex = if (e != null) Log.getStackTraceString(e) else ""

        AiVocalReporter.reportSongProduceFailure(musicId, 1, msg, code, ex)
        Logger2.instance.error("AiSongComposing", "code: $code msg: $msg ex_type:${e?.javaClass?.simpleName}", e)
    }

    /**
     * Pauses the tune controller, clears the uploader and check manager, and detaches the download
     * listeners keyed by resultPath if a result was ever received.
     */
    override fun onCleared() {
        super.onCleared()
        tuneHelper.setPaused(true)
        uploader.clearDisposables()
        checkManager.clear()
        val path = resultPath
        if (path != null) {
            AiSongComposingAssetDownloader.removeListeners(path)
        }
        resultPath = null
    }
}
