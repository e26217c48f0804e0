/*
 * Drives the preview of an AI-mixed music item. It fetches the item, downloads its
 * background-music and vocal tracks into a cache folder, and trims each to at most 30 seconds of
 * m4a through the editor SDK export. It then turns both tracks into VoiceBarrage objects for
 * observers. The work runs in a fixed chain: requestMixedSound fills the model and feedInfo,
 * buildBarrageIfNotExits prepares the BGM, buildVocalData prepares the vocal, and playPreview
 * publishes the pair once both exist. Loading, preview and export states reach the UI through
 * LiveData, and the editor project and export task are shared fields that are torn down after
 * every export.
 */
package com.zalmevik.features.feed.module.aifeed.viewmodel

import app.analytics.KanasReporter
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util8.AppContextHolder
import app.task3.CacheDirs
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.module.aifeed.model.AiFeedPreviewModel
import com.kwai.hisense.framework.model.feed.VideoInfo
import com.kwai.sun.hisense.ui.detail.model.CDNUrl
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.EncodedSegmentInfo
import com.kwai.video.editorsdk2.ExportEventListenerV2
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.hodor.ResourceDownloadTask
import com.kwai.video.hodor.util.HodorCacheUtil
import app.model2.ModelConfig
import app.progress.Md5Util
import com.kwai.editor.utils.EditorSdkInitializer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.network3.ErrorManager
import java.util.HashMap
import viewmodel.DisposableViewModel

/**
 * Holds the shared editor state, so only one audio export should run at a time. The chain runs BGM
 * first, then vocal, and never starts two exports together.
 */
class AiFeedPreviewViewModel : DisposableViewModel() {
    /**
     * The values overlap across groups (2 is loading, finished and failed), so each constant only
     * has meaning for the LiveData it is written to.
     */
    companion object {
        const val EXPORT_STATE_LOADING = 2
        const val STATE_NONE = 0
        const val STATE_LOADING = 1
        const val STATE_FINISHED = 2
        const val PREVIEW_STATE_IDLE = 1
        const val PREVIEW_STATE_FAILED = 2
        const val EXPORT_STATE_NONE = 1
    }

    /**
     * Set from requestMixedSound. Every later step reads URLs and timing from its current value,
     * so the preview chain does nothing until a response has arrived.
     */
    private val aiPreviewModelLiveData = MutableLiveData<AiFeedPreviewModel>()
    /**
     * Written at most once, by playPreview. It carries the BGM barrage first and the vocal barrage
     * second.
     */
    val barragePairLiveData = MutableLiveData<Pair<VoiceBarrage, VoiceBarrage>>()
    val previewStateLiveData = MutableLiveData<Int>()
    val exportStateLiveData = MutableLiveData<Int>()
    val loadingStateLiveData = MutableLiveData<Int>()
    /**
     * Only the most recent download is kept here, so onCleared cancels that one.
     */
    private var downloadTask: ResourceDownloadTask? = null
    /**
     * Built from the mixed-sound response. buildBarrageIfNotExits returns early while it is null.
     */
    var feedInfo: FeedInfo? = null
        private set
    var bgmBarrage: VoiceBarrage? = null
    var vocalBarrage: VoiceBarrage? = null
    /**
     * The two barrages need distinct ids, so the vocal one uses this value plus one.
     */
    val commentId = System.currentTimeMillis()
    val commentIdAlt = commentId + 1
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stamped when a preview build starts. Every reported costMS and the loading dismiss timing
     * are measured from it.
     */
    private var startTimeMillis: Long = 0L
    /**
     * Ends the loading state. It is either run directly or posted on mainHandler, and onCleared
     * removes any pending post.
     */
    private val dismissRunnable = Runnable {
        loadingStateLiveData.setValue(STATE_FINISHED)
    }

    /**
     * The trailing slash lets file names be appended directly. Both raw downloads and exported m4a
     * files live here.
     */
    private var cacheDir = CacheDirs.getCacheDir().absolutePath + "/ai_music_preview/"

    /**
     * The initial states are set synchronously, so observers see STATE_NONE and PREVIEW_STATE_IDLE
     * before any work starts.
     */
    init {
        loadingStateLiveData.setValue(STATE_NONE)
        previewStateLiveData.setValue(PREVIEW_STATE_IDLE)
    }

    val previewModelLiveData: MutableLiveData<AiFeedPreviewModel>
        get() = aiPreviewModelLiveData

    /**
     * Created per export in exportAudio and cleared again by releaseEditorResources.
     */
    private var exportTask: ExportTask? = null

    fun setPreviewStateIdle() {
        previewStateLiveData.setValue(PREVIEW_STATE_IDLE)
    }

    fun setPreviewStateFailed() {
        previewStateLiveData.setValue(PREVIEW_STATE_FAILED)
    }

    /**
     * Writes EXPORT_STATE_NONE to the export state; previewStateLiveData is left unchanged.
     */
    fun setPreviewStateNone() {
        exportStateLiveData.setValue(EXPORT_STATE_NONE)
    }

    fun setExportStateLoading() {
        exportStateLiveData.setValue(EXPORT_STATE_LOADING)
    }

    fun initEditorSdk() {
        EditorSdkInitializer.initSdk(ModelConfig.getContext(), ModelConfig.getAssetPath())
    }

    /**
     * Runs the SDK initializer before every project creation. It returns null when the SDK throws,
     * which setupAudioAsset treats as "no project".
     */
    private fun createEditorProject(): EditorSdk2.VideoEditorProject? {
        initEditorSdk()

        return try {
            EditorSdk2Utils.createProjectWithFileArray(arrayOf(ModelConfig.getResourcePath()))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Called after each export finishes or fails, on coroutine cancellation and in onCleared. Both
     * fields end up null either way.
     */
    fun releaseEditorResources() {
        exportTask?.apply {
            cancel()
            // The listener and audio processor are detached before release, so the task no longer
            // holds this view model's callback objects.
            setExportEventListener(null)
            setAudioExternalProcessor(null)
            release()
        }
        exportTask = null

        editorProject?.apply {
            clear()
        }
        editorProject = null
    }

    /**
     * State "0" marks the start of a preview build and "1" marks its end. Error code 0 means
     * success, 1 and 2 mean vocal export failures, 3 a failed file move, and 4 a failed download.
     */
    private fun reportPreviewEvent(state: String, costMS: Long, errorCode: Int, errorDesc: String) {
        val map = HashMap<String, String>()
        map.put("state", state)
        map.put("costMS", costMS.toString())
        map.put("error_code", errorCode.toString())
        map.put("error_desc", errorDesc)
        KanasReporter.reportCustomStatWithMap("IMV_REMODEL_PREVIEW", map, false)
    }

    /**
     * Stops the pending download, the delayed dismiss and any editor export. Coroutines in
     * viewModelScope are cancelled too, which reaches exportAudio's cancellation handler.
     */
    override fun onCleared() {
        super.onCleared()
        downloadTask?.cancel()
        mainHandler.removeCallbacks(dismissRunnable)
        releaseEditorResources()
    }

    /**
     * Results are observed on the main thread. Errors go to ErrorManager and leave the model and
     * feedInfo unchanged.
     */
    fun requestMixedSound() {
        addDisposable(
            FeedDataClient.rxService.aiMixedSound("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val userAiMixedItemInfo = response.userAiMixedItemInfo
                    // A response without item info changes nothing, so the later build steps keep
                    // returning early.
                    if (userAiMixedItemInfo != null) {
                        aiPreviewModelLiveData.postValue(userAiMixedItemInfo)
                        // A minimal FeedInfo is assembled from the response. It has a single CDN
                        // URL for the video, and singBeginMs and singEndMs later bound the barrage
                        // durations.
                        feedInfo = FeedInfo().apply {
                            itemId = userAiMixedItemInfo.itemId
                            itemType = 1
                            llsid = ""
                            cid = ""
                            videoInfo = VideoInfo().apply {
                                val cdnUrl = CDNUrl()
                                cdnUrl.mUrl = userAiMixedItemInfo.videoUrl
                                videoUrls = arrayListOf(cdnUrl)
                            }
                            singBeginMs = userAiMixedItemInfo.singBeginMs
                            singEndMs = userAiMixedItemInfo.singEndMs
                        }
                    }
                }, { throwable ->
                    ErrorManager.handleError(throwable)
                })
        )
    }

    /**
     * Downloads url into savePath and reports the outcome through callback. The callback is always
     * posted to the main handler, so callers may call setValue directly.
     */
    private fun downloadResource(
        url: String,
        savePath: String,
        callback: (Boolean) -> Unit
    ) {
        downloadTask = ResourceDownloadTask(
            arrayOf(url),
            null,
            HodorCacheUtil.getCacheKey(url, false)
        ).apply {
            // Retries are capped at 2, and the download runs on any network.
            setTaskQosClass(8)
            setExpectSavePath(savePath)
            setBizType("hisense")
            setOnlyDownloadUnderWifi(false)
            setTaskMaxRetryCount(2)
            setResourceDownloadCallback(object : ResourceDownloadTask.ResourceDownloadCallback {
                override fun onTaskStatusChanged(info: ResourceDownloadTask.TaskInfo) {
                    // States not listed here are ignored, so the callback is only invoked for
                    // states 1, 2 and 3.
                    when (info.taskState) {
                        // State 0 posts an empty runnable and does not invoke the callback.
                        0 -> {
                            getMainHandler().post { }
                        }

                        // On completion the SDK's cache file is renamed to the expected path. If
                        // the rename fails, the exception path reports code 3 and returns false.
                        1 -> {
                            try {
                                if (!File(info.cacheFilePath).renameTo(File(savePath))) {
                                    throw Exception("move to save path failed")
                                }
                                getMainHandler().post {
                                    callback(true)
                                }
                            } catch (e: Exception) {
                                getMainHandler().post {
                                    callback(false)
                                    val now = System.currentTimeMillis()
                                    reportPreviewEvent(
                                        "1",
                                        now - startTimeMillis,
                                        3,
                                        Log.getStackTraceString(e)
                                    )
                                }
                            }
                        }

                        // States 2 and 3 both count as failure and report code 4 with the SDK's
                        // error message, or an empty string.
                        2, 3 -> {
                            getMainHandler().post {
                                callback(false)
                                val now = System.currentTimeMillis()
                                reportPreviewEvent(
                                    "1",
                                    now - startTimeMillis,
                                    4,
                                    info.errorMsg ?: ""
                                )
                            }
                        }
                    }
                }

                override fun onCdnReport(info: ResourceDownloadTask.TaskInfo) {
                }
            })
            submit()
        }
    }

    /**
     * The start event is reported before any guard, so it is also sent when the build returns
     * early. If feedInfo, the model or a non-empty BGM URL is missing, the method returns without
     * touching the loading state.
     */
    fun buildBarrageIfNotExits() {
        reportPreviewEvent("0", 0L, 0, "")
        val currentFeedInfo = feedInfo ?: return
        val url = aiPreviewModelLiveData.value?.aiMusicBgmUrl ?: return
        if (url.isEmpty()) {
            return
        }
        // From here, every path ends by setting STATE_NONE on failure or by reaching playPreview.
        loadingStateLiveData.setValue(STATE_LOADING)
        startTimeMillis = System.currentTimeMillis()
        val dirFile = File(cacheDir)
        if (!dirFile.exists()) {
            dirFile.mkdirs()
        }
        // Both file names come from the URL hash, so a finished export is reused across calls. The
        // export file takes priority over the raw download, and the download is the last resort.
        val fileBgmPath = cacheDir + Md5Util.shortMd5(url)
        val fileBgmExportPath = cacheDir + Md5Util.shortMd5(url) + "_export.m4a"
        if (File(fileBgmExportPath).exists()) {
            bgmBarrage = buildBgmBarrage(fileBgmExportPath, currentFeedInfo)
            buildVocalData()
        } else if (File(fileBgmPath).exists()) {
            // Runs on viewModelScope, so exportAudio resumes on the main thread. A failure shows a
            // retry toast and resets loading, but sends no report.
            viewModelScope.launch {
                try {
                    // The BGM is exported starting at aiMusicLyricStart itself, while the vocal
                    // export uses aiMusicLyricStart minus aiMusicStart.
                    val startMs = aiPreviewModelLiveData.value!!.aiMusicLyricStart
                    val exportPath = exportAudio(fileBgmPath, fileBgmExportPath, startMs)
                    bgmBarrage = buildBgmBarrage(exportPath, feedInfo!!)
                    buildVocalData()
                } catch (e: Exception) {
                    ToastUtil.showToast("生成失败，请重试")
                    loadingStateLiveData.setValue(STATE_NONE)
                }
            }
        } else {
            // Same as the cached-raw branch, but only after a successful download. A failed
            // download just clears the loading state, because downloadResource has already
            // reported code 3 or 4.
            downloadResource(url, fileBgmPath) { success ->
                if (success) {
                    viewModelScope.launch {
                        try {
                            val startMs = aiPreviewModelLiveData.value!!.aiMusicLyricStart
                            val exportPath = exportAudio(fileBgmPath, fileBgmExportPath, startMs)
                            bgmBarrage = buildBgmBarrage(exportPath, feedInfo!!)
                            buildVocalData()
                        } catch (e: Exception) {
                            ToastUtil.showToast("生成失败，请重试")
                            loadingStateLiveData.setValue(STATE_NONE)
                        }
                    }
                } else {
                    loadingStateLiveData.setValue(STATE_NONE)
                }
            }
        }
    }

    /**
     * Marks the barrage as local and points both the file path and m4aPath at the exported file.
     */
    private fun buildBgmBarrage(exportPath: String, info: FeedInfo): VoiceBarrage {
        return VoiceBarrage().apply {
            mCommentId = commentId
            val liveData = aiPreviewModelLiveData.value
            // Example: lyric start 12000 and music start 5000 give a start offset of 7000 ms. A
            // lyric start before the music start clamps to 0.
            val offset = if (liveData != null) {
                Math.max(0L, liveData.aiMusicLyricStart - liveData.aiMusicStart)
            } else {
                0L
            }
            localVoiceInfo = VoiceBarrage.LocalVoiceInfo().apply {
                startTimeMillis = offset
                // Example: singing from 10000 to 55000 is 45000 ms, so it is capped at 30000.
                duration = Math.min(info.singEndMs - info.singBeginMs, 30000L)
                m4aPath = exportPath
            }
            localFilePath = exportPath
            fromType = VoiceBarrage.FromType.LOCAL
        }
    }

    /**
     * Follows the same rules as buildBgmBarrage, but uses commentIdAlt, so the two barrages keep
     * different ids.
     */
    private fun buildVocalBarrage(exportPath: String, info: FeedInfo): VoiceBarrage {
        return VoiceBarrage().apply {
            mCommentId = commentIdAlt
            val aiModel = aiPreviewModelLiveData.value
            val offset = if (aiModel != null) {
                Math.max(0L, aiModel.aiMusicLyricStart - aiModel.aiMusicStart)
            } else {
                0L
            }
            localVoiceInfo = VoiceBarrage.LocalVoiceInfo().apply {
                startTimeMillis = offset
                duration = Math.min(info.singEndMs - info.singBeginMs, 30000L)
                m4aPath = exportPath
            }
            localFilePath = exportPath
            fromType = VoiceBarrage.FromType.LOCAL
        }
    }

    /**
     * Runs only after bgmBarrage has been set. It uses the same three-way choice of cached export,
     * cached raw file or download, and ends in playPreview.
     */
    private fun buildVocalData() {
        val url = aiPreviewModelLiveData.value?.aiMusicVocalUrl ?: return
        if (url.isEmpty()) {
            return
        }
        // The vocal file shares cacheDir with the BGM and is told apart only by the hash of its
        // own URL.
        val fileVocalPath = cacheDir + Md5Util.shortMd5(url)
        val fileVocalExportPath = cacheDir + Md5Util.shortMd5(url) + "_export.m4a"
        if (File(fileVocalExportPath).exists()) {
            vocalBarrage = buildVocalBarrage(fileVocalExportPath, feedInfo!!)
            playPreview()
        } else if (File(fileVocalPath).exists()) {
            viewModelScope.launch {
                try {
                    val aiMusicLyricStart = aiPreviewModelLiveData.value!!.aiMusicLyricStart
                    val aiMusicStart = aiPreviewModelLiveData.value!!.aiMusicStart
                    // Example: lyric start 12000 and music start 5000 pass a 7000 ms offset, which
                    // setupAudioAsset turns into a 7.0 s clip start.
                    val exportPath =
                        exportAudio(fileVocalPath, fileVocalExportPath, aiMusicLyricStart - aiMusicStart)
                    vocalBarrage = buildVocalBarrage(exportPath, feedInfo!!)
                    playPreview()
                } catch (e: Exception) {
                    ToastUtil.showToast("生成失败，请重试")
                    loadingStateLiveData.setValue(STATE_NONE)
                    val now = System.currentTimeMillis()
                    reportPreviewEvent("1", now - startTimeMillis, 1, Log.getStackTraceString(e))
                }
            }
        } else {
            downloadResource(url, fileVocalPath) { success ->
                if (success) {
                    viewModelScope.launch {
                        try {
                            val aiMusicLyricStart = aiPreviewModelLiveData.value!!.aiMusicLyricStart
                            val aiMusicStart = aiPreviewModelLiveData.value!!.aiMusicStart
                            val exportPath = exportAudio(
                                fileVocalPath,
                                fileVocalExportPath,
                                aiMusicLyricStart - aiMusicStart
                            )
                            vocalBarrage = buildVocalBarrage(exportPath, feedInfo!!)
                            playPreview()
                        } catch (e: Exception) {
                            ToastUtil.showToast("生成失败，请重试")
                            loadingStateLiveData.setValue(STATE_NONE)
                            val now = System.currentTimeMillis()
                            reportPreviewEvent(
                                "1",
                                now - startTimeMillis,
                                2,
                                Log.getStackTraceString(e)
                            )
                        }
                    }
                } else {
                    loadingStateLiveData.setValue(STATE_NONE)
                }
            }
        }
    }

    /**
     * Does nothing until both barrages exist, and reports success with code 0.
     */
    private fun playPreview() {
        if (vocalBarrage != null && bgmBarrage != null) {
            val now = System.currentTimeMillis()
            reportPreviewEvent("1", now - startTimeMillis, 0, "")
            // Example: after 3000 ms, loading ends at once. After 800 ms, the dismiss is posted
            // with an 800 ms delay.
            if (now - startTimeMillis > 2000L) {
                dismissRunnable.run()
            } else {
                mainHandler.postDelayed(dismissRunnable, now - startTimeMillis)
            }
            // Only the first completed pair is published. Later rebuilds update the barrage fields
            // but not this LiveData.
            if (barragePairLiveData.value == null) {
                barragePairLiveData.setValue(Pair(bgmBarrage!!, vocalBarrage!!))
            }
        }
    }

    /**
     * Shared with exportTask for the length of one export and cleared by releaseEditorResources.
     */
    private var editorProject: EditorSdk2.VideoEditorProject? = null

    /**
     * Builds a fresh project whose only audio is the given file. If the project cannot be created,
     * the method returns before assigning editorProject.
     */
    private fun setupAudioAsset(audioFilePath: String, startOffset: Long) {
        editorProject = createEditorProject() ?: return

        val aiModel = aiPreviewModelLiveData.value ?: return

        // Example: music from 10000 to 50000 ms is 40000 ms, which is capped at 30000 and gives
        // 30.0 seconds.
        val durationSec = minOf(aiModel.aiMusicEnd - aiModel.aiMusicStart, 30000L) / 1000.0
        val timeRange = EditorSdk2Utils.createTimeRange(0.0, durationSec)
        editorProject!!.trackAssets(0).setClippedRange(timeRange)

        // The audio clip range begins at startOffset converted to seconds, with negative offsets
        // clamped to 0. Its display range starts at 0, and both use durationSec as the second
        // argument.
        val audioAssets = arrayListOf(EditorSdk2Utils.openAudioAsset(audioFilePath).apply {
            setAssetAudioFlag(0)
            setAssetId(EditorSdk2Utils.getRandomID())
            setClippedRange(
                EditorSdk2Utils.createTimeRange(Math.max(startOffset, 0L) / 1000.0, durationSec)
            )
            setDisplayRange(EditorSdk2Utils.createTimeRange(0.0, durationSec))
            setVolume(1.0)
        })

        editorProject?.setAudioAssets(audioAssets.toTypedArray())
    }

    /**
     * Sets AAC-LC at 44100 Hz, and discards the video track so the output holds audio only.
     */
    private fun createExportOptions(): EditorSdk2.ExportOptions {
        val options = EditorSdk2Utils.createDefaultExportOptions()
        options.setAudioProfile("aac_low")
        options.setAudioChannelLayout(1L)
        options.setAudioSampleRate(44100)
        // 20000 is only applied when the defaults leave the cutoff at 0.
        if (options.audioCutoff() == 0) {
            options.setAudioCutoff(20000)
        }
        options.setDiscardVideoTrackInMediaFile(true)
        return options
    }

    /**
     * Empty paths and missing files are skipped, and the result of delete is not checked.
     */
    private fun deleteLocalFile(filePath: String) {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Wraps the SDK's callback-based export in a suspend call that returns targetFilePath on
     * success or throws on error or cancel. When the coroutine is cancelled, the editor resources
     * are released.
     */
    private suspend fun exportAudio(
        audioFilePath: String,
        targetFilePath: String,
        startOffset: Long
    ): String {
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation {
                releaseEditorResources()
            }

            try {
                setupAudioAsset(audioFilePath, startOffset)
                // The cache check treats any existing _export.m4a as finished, so an old or
                // partial file is removed before writing and again on error.
                deleteLocalFile(targetFilePath)
                exportTask = ExportTask(
                    AppContextHolder.getAppContext(),
                    editorProject,
                    targetFilePath,
                    createExportOptions()
                )
                exportTask?.setExportEventListener(object : ExportEventListenerV2 {
                    // Falls back to "empty err" or "unknown err" when the SDK gives no message, so
                    // the callers' catch blocks always receive an Exception.
                    override fun onError(exportTask: ExportTask) {
                        deleteLocalFile(targetFilePath)
                        releaseEditorResources()
                        val error = if (exportTask.error != null) {
                            exportTask.error.message() ?: "empty err"
                        } else {
                            "unknown err"
                        }
                        continuation.resumeWithException(Exception(error))
                    }

                    override fun onSegmentEncoded(
                        exportTask: ExportTask,
                        encodedSegmentInfo: EncodedSegmentInfo
                    ) {
                    }

                    // Resumes with an exception, so callers handle a cancel the same way as a
                    // failure.
                    override fun onCancelled(exportTask: ExportTask) {
                        continuation.resumeWithException(Exception("user cancel"))
                    }

                    override fun onProgress(exportTask: ExportTask, rate: Double) {}

                    // Resources are released before resuming, so the next exportAudio in the chain
                    // starts with exportTask and editorProject cleared.
                    override fun onFinished(
                        exportTask: ExportTask,
                        renderRanges: Array<out EditorSdk2.RenderRange>
                    ) {
                        releaseEditorResources()
                        continuation.resume(targetFilePath)
                    }
                })
                // The result arrives later through the listener above, and the coroutine stays
                // suspended until then.
                exportTask?.run()
            } catch (e: Exception) {
                // Covers failures while setting up or starting the export. The editor state is
                // released and the exception is passed to the caller.
                e.printStackTrace()
                releaseEditorResources()
                continuation.resumeWithException(e)
            }
        }
    }
}
