/*
 * Runs one audio denoise job: it exports the edit's vocal track to a local m4a, fetches an upload
 * signature, uploads the file, submits a denoise task, polls the server for the result URL, then
 * downloads the result and moves it to outputPath. The stages run in order inside one
 * viewModelScope coroutine, and any failure goes through reportError and ends the run. Each stage
 * writes its own progress field, and the four weights add up to 1000. updateProgress scales that
 * sum to 0..100 for a TuneProgressController, whose callback then feeds progressLive and, on
 * completion, pathLive. Callers must set outputPath before startPipeline, and cancelComposing and
 * onCleared handle teardown.
 */
package com.zalmevik.features.produce.workshop.module.superdenoise.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ApiClient
import com.zalmevik.features.produce.workshop.module.superdenoise.model.CheckSuperDenoiseComposingResponse
import com.zalmevik.features.produce.workshop.module.superdenoise.model.SubmitSuperDenoiseComposingResponse
import com.zalmevik.features.produce.workshop.util.AudioM4aExportHelper
import com.zalmevik.features.produce.workshop.util.AudioServerComposingException
import com.zalmevik.features.produce.workshop.util.DownloaderHelper
import com.zalmevik.features.produce.workshop.util.SongFileUploader
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.editor.video_edit.helper.tune.TuneProgressController
import display.FileUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.random.Random
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logging2.Logger2
import logging.log
import app.denoise.report.DenoiseReporter
import viewmodel.DisposableViewModel

/**
 * The disposables collection inherited from DisposableViewModel holds the status-check
 * subscriptions, so they are disposed with the view model.
 */
class SuperDenoiseComposingViewModel : DisposableViewModel() {

    /** 合成过程 loading 文本 */
    val statusText = MutableLiveData<String>()

    /** 合成过程进度 */
    val progressLive = MutableLiveData<Long>()
    /**
     * Set once the m4a export returns; cancelComposing deletes outputPath only while this is still
     * false.
     */
    private var exportDone: Boolean = false
    /** 合成成功返回的音频链接 */
    private var resultUrl: String? = null

    /** 合成完成后的输出文件路径 */
    val pathLive = MutableLiveData<String>()

    /**
     * In this code only reportError sets this, so observers see it on failure or cancellation,
     * while a successful run ends through pathLive.
     */
    val finishedLive = MutableLiveData<Boolean>()
    /**
     * These three are read and advanced only by progressPoller; elapsedMillis grows by 1000 per
     * tick only while it is below expectedDurationMs.
     */
    private var expectedDurationMs = 0L
    private var elapsedMillis = 0L
    private var progressRatio = 0.0
    private var editData: BrileDexData? = null
    /**
     * Holds the coroutine suspended in awaitAudioUrl; it is nulled before being resumed, so a late
     * poll response cannot resume it a second time.
     */
    private var checkContinuation: Continuation<String>? = null
    private val audioExporter = AudioM4aExportHelper()
    private val songUploader = SongFileUploader()
    /**
     * Copied from editData when the pipeline starts, and attached to failure reports.
     */
    private var musicId = ""
    /**
     * The four stage progress values are in tenths of a percent, with maxima 20, 30, 900 and 50.
     */
    private var exportProgress: Long = 0
    private var uploadProgress: Long = 0
    private var downloadProgress: Long = 0
    private var denoiseProgress: Long = 0
    /** 输出文件到本地的路径 */
    var outputPath = ""

    /**
     * Uses the main looper, so progressPoller runs, and touches checkContinuation, on the main
     * thread, the same thread the check responses are observed on.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    private var pollIntervalMs: Long = 1000L

    /**
     * Read by progressPoller on every tick; while empty, the poller stops without rescheduling.
     */
    private var denoiseId = ""

    /**
     * Cache subdirectory where the result is downloaded before it is renamed to outputPath.
     */
    private var downLoadRootPath = FileUtils2.getCacheSubPath("super_denoise_composing");

    /**
     * Precondition: outputPath must be non-empty, or nothing runs and no error is reported.
     */
    fun startPipeline(editData: BrileDexData) {
        this.editData = editData
        if (outputPath.isEmpty()) {
            Logger2.DEFAULT.log("SuperDenoiseComposing", "path empty")
            return
        }
        viewModelScope.launch {
            musicId = editData.musicId ?: ""
            val exportStartTime = System.currentTimeMillis()
            statusText.value = "开始合并干声"
            val exportWavPath = try {
                audioExporter.exportAudio(editData, "super_denoise_audio.m4a",
                        object : AudioM4aExportHelper. ProgressListener{
                            override fun onProgress(progress: Double) {
                                // Export progress is scaled by the weight, so 0.5 gives 10, but
                                // updateProgress isn't called here, so it appears only after the
                                // export returns.
                                exportProgress = (progress * EXPORT_PROGRESS_WEIGHT).toLong()
                            }
                        })
            } catch (e: Exception) {
                reportError(ERROR_EXPORT, "export failed",e);
                return@launch
            }

            exportProgress = EXPORT_PROGRESS_WEIGHT
            updateProgress()
            statusText.value = "干声合并完成"
            exportDone = true
            // The export returning is not enough by itself; a missing output file still fails the
            // export stage.
            if (!File(exportWavPath).exists()) {
                reportError(ERROR_EXPORT, "file not exist")
                return@launch
            }
            statusText.value = "开始获取签名"
            val signature = try {
                songUploader.fetchUploadSignature()
            } catch (e: Exception) {
                reportError(ERROR_SIGNATURE, "uploadSignature fail",e)
                return@launch
            }

            statusText.value = "获取签名成功"
            val uploadStartTime = System.currentTimeMillis()
            statusText.value = "开始上载干声"
            // The upload result is destructured into a token and a key; both are passed to the
            // submit call.
            val (cosToken, cosKey) = try {
                songUploader.uploadFile(exportWavPath, signature, object : SongFileUploader.ProgressListener {
                    override fun onProgress(progress: Double) {
                        uploadProgress = (progress * UPLOAD_PROGRESS_WEIGHT).toLong()
                        updateProgress()
                    }
                })
            } catch (e: Exception) {
                reportError(ERROR_UPLOAD, "upload failed",e)
                return@launch
            }
            statusText.value = "上载干声完成"
            val uploadEndTime = System.currentTimeMillis()
            statusText.value = "开始提交合成"
            val aeCheckResponse = try {
                // The key passed as denoiseId gets one time-seeded random digit from 0 to 9
                // appended, for example "k" becomes "k7". The vocal volume is originalVolume plus
                // the recommended input volume only when originalVolume is negative, for example
                // -3 plus 5 gives 2.0; otherwise it is 0.
                submitDenoise(editData.superDenoiseLevel,
                        cosToken,
                        cosKey + (Random(System.currentTimeMillis()).nextInt(10)).toLong(),
                        editData.produceTaskId,
                        editData.totalDuration.toLong(),
                        if (editData.originalVolume < 0) editData.originalVolume + editData.audioInputVolumeRecommend else 0.0f,
                        editData.snr)
            } catch (e: Exception) {
                reportError(ERROR_SUBMIT, "submitSoundBeautify fail:" + e.message,e)
                return@launch
            }

            // Raises short server estimates, so 500 becomes 2000, while 1500 is left as it is.
            if (aeCheckResponse.expectCostMillis < 1000) {
                aeCheckResponse.expectCostMillis = 2000
            }
            // Upload is marked complete only after the submit succeeds, so the sum now reads 50,
            // which gives setProgress(5).
            uploadProgress = UPLOAD_PROGRESS_WEIGHT
            updateProgress()
            val processStartTime = System.currentTimeMillis()
            statusText.value = "提交合成完成"
            statusText.value = "开始干声合成"
            denoiseId = aeCheckResponse.denoiseId ?: ""
            // Polling must not start without an id, because progressPoller exits silently when
            // denoiseId is empty.
            if (denoiseId.isNullOrEmpty()) {
                reportError(ERROR_CHECK, "beautifyId is empty")
                return@launch
            }
            val url = try {
                // Suspends until subscribeCheckResult sees status 1 (resume with URL) or 2
                // (throw); other statuses keep polling.
                awaitAudioUrl()
            } catch (e: Exception) {
                // Falls back to a fixed message when the exception carries none.
                reportError(ERROR_CHECK, if (TextUtils.isEmpty(e.message)) "check denoise composing fail" else e.message!!,e)
                return@launch
            }
            resultUrl = url
            // With export and upload complete, the sum is 950, so updateProgress passes 95 to the
            // controller.
            denoiseProgress = DENOISE_PROGRESS_MARK
            updateProgress()
            val foundProcessCompleteTime = System.currentTimeMillis()
            statusText.value = "干声合成完成"
            val downloadStartTime = System.currentTimeMillis()
            // The listener carries the stage timestamps so it can report durations once the file
            // is in place.
            DownloaderHelper.download(arrayOf(resultUrl ?: ""), downLoadRootPath,
                    PipelineDownloadListener(this@SuperDenoiseComposingViewModel, editData, uploadEndTime,
                            uploadStartTime, foundProcessCompleteTime, processStartTime, downloadStartTime,
                            exportStartTime))
        }
    }

    /**
     * Runs on the main thread, since it writes LiveData values. It also stops the poller, so an
     * error in a later stage can't leave it running.
     */
    fun reportError(code: Int, msg: String, e: Throwable? = null) {
        statusText.value = "合成流程结束$code"
        mainHandler.removeCallbacks(progressPoller)
        finishedLive.value = true
        // Coroutine cancellation, such as viewModelScope being cancelled in onCleared, arrives as
        // this type and is not reported. A null e is still reported, with an empty stack trace.
        if (e !is CancellationException) {
            DenoiseReporter.reportProduceFailure(musicId, 1, msg, code, if (e == null) "" else Log.getStackTraceString(e))
            Logger2.DEFAULT.logError("SuperDenoiseComposing",
                    "code: $code msg: $msg ex_type:${e?.javaClass?.simpleName}", e)
        }
    }

    /**
     * The value passed as denoiseId is the uploaded key, not the server id that is later read from
     * the response.
     */
    private suspend fun submitDenoise(
            level: Int,
            audioToken: String,
            denoiseId: String,
            produceTaskId: String,
            audioDurationMs: Long,
            vocalVolume: Float,
            snr: Float
    ): SubmitSuperDenoiseComposingResponse {
        // Bridges the Rx request into a suspension: the success consumer resumes with the
        // response, and the error consumer rethrows in the caller's catch block.
        return suspendCancellableCoroutine { continuation ->
            subscribeSafely(ApiClient.getInstance().service.submitAudioDenoise(hashMapOf(
                    "audioToken" to audioToken,
                    "denoiseId" to denoiseId,
                    "denoiseMode" to level,
                    "produceTaskId" to produceTaskId,
                    "audioDurationMs" to audioDurationMs,
                    "vocalVolume" to vocalVolume,
                    "snr" to snr,
            )), Consumer<SubmitSuperDenoiseComposingResponse> {
                continuation.resume(it)
            }, Consumer<Throwable> {
                continuation.resumeWithException(it)
            })
        }
    }

    /**
     * Created on first use, for example by updateProgress or by onCleared. A 60000 ms edit gives
     * 60000 × 0.2 / 100 = 120f, and a zero duration gives 100f.
     */
    private val editor: TuneProgressController by lazy {
        val duration = editData?.totalDuration ?: 0
        val totalDuration = if (duration > 0) duration * 0.2f / 100f else 100f
        TuneProgressController(totalDuration, ExportProgressListener(this))
    }

    /**
     * Maps controller progress, 0..100, back to 0..1000 for progressLive.
     */
    private class ExportProgressListener(private val model: SuperDenoiseComposingViewModel) : TuneProgressController.ProgressCallback {
        override fun onProgress(progress: Int) {
            model.progressLive.value = 10L * progress
        }

        /**
         * Completion stores outputPath on the edit data for its denoise level, and only then
         * publishes pathLive.
         */
        override fun onComplete() {
            //进度加满当前一环进度
            model.progressLive.value = 10L * 100
            model.editData?.updateSuperDenoisePath(model.editData?.superDenoiseLevel?:0, model.outputPath)
            model.pathLive.value = model.outputPath
        }
    }

    /**
     * The long fields are wall-clock marks from startPipeline, subtracted on success to get the
     * duration of each stage.
     */
    private class PipelineDownloadListener(
            private val model: SuperDenoiseComposingViewModel,
            private val editData: BrileDexData,
            val uploadEndTime: Long,
            val uploadStartTime: Long,
            val foundProcessCompleteTime: Long,
            val processStartTime: Long,
            val downloadStartTime: Long,
            val exportStartTime: Long
    ) : DownloaderHelper.DownloadListener {

        override fun onProgress(downloadUrl: String, progress: Long, total: Long) {
            // Callbacks with an unknown total are skipped; 512 of 1024 gives 0.5, which is 25 of
            // the 50 weight.
            if (total > 0) {
                val per = progress * 1f / total
                model.downloadProgress = (per * DOWNLOAD_PROGRESS_WEIGHT).toLong()
                model.updateProgress()
            }
        }

        override fun onSucceed(localPath: String?, downloadUrl: String, serialNumber: Int) {
            if (localPath.isNullOrEmpty()) {
                model.reportError(ERROR_DOWNLOAD, "download fail path is empty")
                return
            }
            // File.renameTo returns false instead of throwing, so its result decides between
            // success and a download error.
            if (!File(localPath).renameTo(File(model.outputPath))) {
                model.reportError(ERROR_DOWNLOAD, "download fail move to output path failed")
                return
            }
            model.statusText.value = "干声流程结束"
            model.downloadProgress = DOWNLOAD_PROGRESS_WEIGHT

            model.updateProgress()
            // Reports upload time, server processing time, download time, and total time since the
            // export started.
            DenoiseReporter.reportProduceTime(editData.musicId,
                    editData.totalDuration.toLong(),
                    uploadEndTime - uploadStartTime,
                    foundProcessCompleteTime - processStartTime,
                    System.currentTimeMillis() - downloadStartTime,
                    System.currentTimeMillis() - exportStartTime)
        }

        override fun onFailed(downloadUrl: String, exception: Exception) {
            Logger2.DEFAULT.log("SuperDenoiseComposing", "down loading fail:$downloadUrl")
            model.reportError(ERROR_DOWNLOAD, "download fail", exception)
        }

    }

    /**
     * The sum runs from 0 to 1000 and is divided by 10; for example, 20 + 30 + 900 + 25 = 975
     * gives 97.
     */
    fun updateProgress() {
        val sum = exportProgress + uploadProgress + denoiseProgress + downloadProgress
        editor.setProgress((sum / 10f).toInt())
    }

    /**
     * Only the exporter is cancelled here. Once export is done, outputPath is left in place,
     * because from then on it is the download target.
     */
    fun cancelComposing() {
        audioExporter.cancel()
        // 干声未导出完成时删除输出文件
        if (!exportDone && outputPath.isNotEmpty()) {
            val file = File(outputPath)
            if (file.exists()) {
                file.delete()
            }
        }
    }

    // 长效定时任务，每秒查询一次合成
    private val progressPoller = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // An empty id ends the loop, because returning before postDelayed schedules no further
            // tick.
            if (denoiseId.isEmpty()) return
            // A check request is fired on every tick, whether or not the previous one has
            // answered.
            subscribeCheckResult(denoiseId)
            if (expectedDurationMs > 0) {
                if (elapsedMillis < expectedDurationMs) {
                    elapsedMillis += 1000L
                }
                progressRatio = elapsedMillis * 1.0 / expectedDurationMs
            }
            // The loop reschedules itself until removeCallbacks is called on a status 1 or 2
            // response, or by reportError.
            mainHandler.postDelayed(this, pollIntervalMs)
        }
    }


    /**
     * Stores the continuation first, so the first poll, one interval later, already has something
     * to resume.
     */
    private suspend fun awaitAudioUrl(): String {
        return suspendCancellableCoroutine { continuation ->
            checkContinuation = continuation
            mainHandler.postDelayed(progressPoller, pollIntervalMs)
        }
    }

    private fun subscribeCheckResult(denoiseId: String?) {
        disposables.add(ApiClient.getInstance()
                .service
                .checkAudioDenoise( denoiseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: CheckSuperDenoiseComposingResponse ->
                    when (response.status) {
                        // Status 1 means success: polling stops and the result URL is returned to
                        // awaitAudioUrl.
                        STATUS_SUCCESS -> {
                            mainHandler.removeCallbacks(progressPoller)
                            val continuation = checkContinuation
                            checkContinuation = null
                            continuation?.resume(response.audioUrl)
                        }
                        // Status 2 means failure: polling stops and the server's reason, or a
                        // default message, is thrown into awaitAudioUrl.
                        2 -> {
                            mainHandler.removeCallbacks(progressPoller)
                            val continuation = checkContinuation
                            checkContinuation = null
                            continuation?.resumeWithException(AudioServerComposingException(
                                response.failReason ?: "check return failed"))
                        }
                    }
                }) { ignoreCheckError(it) })
    }

    /**
     * Swallowing check errors keeps polling alive, so one failed request only delays the next
     * tick.
     */
    private fun ignoreCheckError(e: Throwable) {
    }


    /**
     * setPaused forces the lazy controller to be created if it wasn't already. Download listeners
     * are cleared only when a result URL was reached, that is, when a download may have started.
     */
    override fun onCleared() {
        super.onCleared()
        editor.setPaused(true)
        songUploader.clearDisposables()
        if (resultUrl != null) {
            DownloaderHelper.clearListeners()
        }
        resultUrl = null
    }

    /**
     * The stage weights are 20 + 30 + 900 + 50 = 1000, which updateProgress maps to 100.
     */
    companion object {
        /**
         * Check status 1 is success; status 2 is handled as failure, and any other value keeps
         * polling.
         */
        const val STATUS_SUCCESS = 1

        /** 导出干声错误 */
        const val ERROR_EXPORT = 101

        /** 获取签名错误 */
        const val ERROR_SIGNATURE = 102

        /** 上传干声错误 */
        const val ERROR_UPLOAD = 103

        /** 合成干声-提交任务错误 */
        const val ERROR_SUBMIT = 201

        const val ERROR_SERVER_FAILED = 202

        /** 合成干声-查询错误 */
        const val ERROR_CHECK = 301

        const val ERROR_RESULT_EMPTY = 302

        /** 下载干声错误 */
        const val ERROR_DOWNLOAD = 401

        /** 导出干声占比 */
        const val EXPORT_PROGRESS_WEIGHT = 20L

        /** 上传干声占比 */
        const val UPLOAD_PROGRESS_WEIGHT = 30L

        /** 合成干声占比 */
        const val DENOISE_PROGRESS_MARK = 900L

        /** 下载干声占比 */
        const val DOWNLOAD_PROGRESS_WEIGHT = 50L
    }

}
