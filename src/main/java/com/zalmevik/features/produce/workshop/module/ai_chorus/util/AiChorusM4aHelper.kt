/*
 * Renders a draft's audio tracks into an audio-only m4a file through the editor SDK and suspends
 * the caller until the file is written. exportM4a builds a project from a resource path and clips
 * its first track to the draft's duration. It attaches each existing audio file with its range,
 * fades and volume, then runs an ExportTask to the draft's fixed m4a path. The project and task
 * live in fields shared by every step. releaseExport tears them down on finish, on error, on a
 * setup exception, on coroutine cancellation or on release(). A second exportM4a call on the same
 * instance replaces both fields.
 */
package com.zalmevik.features.produce.workshop.module.ai_chorus.util

import android.text.TextUtils

import app.audio.effect.AudioEffectHelper
import app.model2.ModelConfig
import app.util8.AppContextHolder

import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.EncodedSegmentInfo
import com.kwai.video.editorsdk2.ExportEventListenerV2
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.model.nano.EditorSdk2

import java.io.File
import java.util.Objects

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class AiChorusM4aHelper {
    companion object {
        fun getDraftDirectory(draftId: String): String {
            return MvDraftService.getInstance().getDraftDir(draftId)
        }

        fun getM4aPath(draftId: String): String {
            // The file name is appended directly to the directory string, with no separator added.
            return MvDraftService.getInstance().getDraftDir(draftId) + "ai_base_origin.m4a"
        }
    }

    private var project: EditorSdk2.VideoEditorProject? = null
    private var exportTask: ExportTask? = null

    fun release() {
        releaseExport()
    }

    private fun setupProject(data: BrileDexData) {
        // A null project throws here. exportM4a catches the exception and reports it as an
        // AiChorusComposingException.
        project = Objects.requireNonNull(createProject())
        project?.trackAssets(0)?.apply {
            // totalDuration is divided by 1000, so 95000 gives a range from 0 to 95.0.
            setClippedRange(EditorSdk2Utils.createTimeRange(0.0, data.totalDuration / 1000.0))
        }
        addAudioAssets(data)
    }

    private fun addAudioAssets(data: BrileDexData) {
        val audioAssets = mutableListOf<EditorSdk2.AudioAsset>()
        try {
            if (data?.audioEntities?.isNotEmpty() == true) {
                for (entity in data.audioEntities) {
                    val filePath = entity.filePath
                    // Entities with an empty or missing file are skipped. If an exception is
                    // thrown partway, it propagates and no assets are set.
                    if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                        val audioAsset = EditorSdk2Utils.openAudioAsset(filePath)
                        AudioEffectHelper.applyEntityRange(audioAsset, data, entity, false)
                        AudioEffectHelper.applyFadeDurations(audioAsset, data, entity)
                        audioAsset.setAssetAudioFlag(0)
                        audioAsset.setAssetId(EditorSdk2Utils.getRandomID())
                        // The volume is the recommended input level raised by 3 dB, then
                        // converted. A recommendation of -6 gives -3 dB.
                        audioAsset.setVolume(AudioEffectHelper.dbToLinear((data.audioInputVolumeRecommend + 3).toDouble()))
                        audioAssets.add(audioAsset)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        // An empty list is still set when no file qualifies.
        project?.setAudioAssets(audioAssets.toTypedArray())
    }

    private fun createProject(): EditorSdk2.VideoEditorProject? {
        return try {
            EditorSdk2Utils.createProjectWithFileArray(arrayOf(ModelConfig.getResourcePath()))
        } catch (e: Exception) {
            // The failure is rethrown with its cause, for exportM4a to report.
            throw e
        }
    }

    /**
     * 合成
     */
    suspend fun exportM4a(data: BrileDexData, listener: ProgressListener): String = suspendCancellableCoroutine { cont ->
        val onCancelled: (cause: Throwable?) -> Unit = { cause: Throwable? ->
            releaseExport()
        }

        // Registered before setup, so a cancellation at any later point still releases the project
        // and task.
        cont.invokeOnCancellation(onCancelled)
        try {
            setupProject(data)

            val draftId = data.draftId
            val destFile = getM4aPath(draftId)

            // Removes any earlier output at this path before the new export writes there.
            deleteFile(destFile)

            exportTask = ExportTask(AppContextHolder.getContext(), project, destFile, createExportOptions())

            exportTask?.setExportEventListener(object : ExportEventListenerV2 {
                override fun onError(exportTask: ExportTask) {
                    deleteFile(destFile)
                    releaseExport()
                    // The message falls back to "empty err" when the SDK error has no message, and
                    // to "unknown err" when there is no error object.
                    val message = if (exportTask.error != null) {
                        exportTask.error.message() ?: "empty err"
                    } else {
                        "unknown err"
                    }
                    val composingException = AiChorusComposingException(message)
                    cont.resumeWithException(composingException)
                }

                override fun onCancelled(exportTask: ExportTask) {
                }

                override fun onFinished(exportTask: ExportTask, renderRanges: Array<out EditorSdk2.RenderRange>) {
                    // Released before resuming, so the caller gets the path only after the SDK
                    // objects are cleared.
                    releaseExport()
                    cont.resume(destFile)
                }

                override fun onProgress(exportTask: ExportTask, progress: Double) {
                    listener.invoke(progress)
                }

                override fun onSegmentEncoded(exportTask: ExportTask, encodedSegmentInfo: EncodedSegmentInfo) {
                }
            })

            exportTask?.run()
        } catch (e: Exception) {
            e.printStackTrace()
            releaseExport()
            cont.resumeWithException(AiChorusComposingException(e.message ?: ""))
        }
    }

    /**
     * The result of delete is ignored, so a failed delete leaves the file in place.
     */
    private fun deleteFile(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }

        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    private fun createExportOptions(): EditorSdk2.ExportOptions {
        val createDefaultExportOptions = EditorSdk2Utils.createDefaultExportOptions()
        // 音频参数目前写死
        createDefaultExportOptions.setAudioProfile("aac_low")
        createDefaultExportOptions.setAudioChannelLayout(1L)
        createDefaultExportOptions.setAudioSampleRate(44100)
        // The cutoff is set only when the defaults leave it at 0. A nonzero default is kept.
        if (createDefaultExportOptions.audioCutoff() == 0) {
            createDefaultExportOptions.setAudioCutoff(20000)
        }
        // 不导出视频
        createDefaultExportOptions.setDiscardVideoTrackInMediaFile(true)
        return createDefaultExportOptions
    }

    private fun releaseExport() {
        // The listener is detached before release. Nulling both fields means a second call finds
        // nothing to release.
        exportTask?.setExportEventListener(null)
        exportTask?.setAudioExternalProcessor(null)
        exportTask?.release()
        exportTask = null
        project?.clear()
        project = null
    }

    /**
     * A fun interface, so a lambda can be passed. It receives the SDK's progress value unchanged.
     */
    fun interface ProgressListener {
        fun invoke(progress: Double)
    }
}
