/*
 * Renders a draft's audio entities into one AAC audio file in the draft directory, using the
 * editor SDK's export task behind a suspending call. exportAudio builds a project through
 * initProject, which calls createProject, sets the clipped range and then calls addAudioAssets. It
 * then deletes any earlier output and runs an ExportTask whose listener resumes the coroutine with
 * the output path on success or with an exception on error. project and exportTask are shared
 * mutable state, and releaseResources clears both on finish, error, setup failure or cancellation.
 * Callers can also clear them with release.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.util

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
import java.util.ArrayList
import java.util.Objects
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class DigitalHumanAudioExportHelper {

    private var project: EditorSdk2.VideoEditorProject? = null
    private var exportTask: ExportTask? = null

    fun interface ProgressListener {
        fun invoke(progress: Double)
    }

    /**
     * Resumes with the output file path, and progress values are passed straight through from the
     * SDK callback. Any exception thrown during setup is caught below and rethrown as a
     * DigitalHumanComposingException.
     */
    suspend fun exportAudio(data: BrileDexData, progressListener: ProgressListener?): String =
        suspendCancellableCoroutine { continuation ->
            try {
                // Registered before any setup so that cancelling during the export releases the
                // task and the project.
                continuation.invokeOnCancellation {
                    releaseResources()
                }

                initProject(data)

                val draftId = data.draftId
                val dryVoicePath = getDryVoicePath(draftId)
                // Removes any earlier output at the same path before exporting to it.
                deleteFile(dryVoicePath)

                exportTask = ExportTask(
                    AppContextHolder.getAppContext(),
                    project,
                    dryVoicePath,
                    createExportOptions()
                )

                exportTask?.setExportEventListener(object : ExportEventListenerV2 {

                    override fun onSegmentEncoded(exportTask: ExportTask, encodedSegmentInfo: EncodedSegmentInfo) {

                    }

                    override fun onFinished(exportTask: ExportTask, renderRanges: Array<out EditorSdk2.RenderRange>) {
                        releaseResources()
                        continuation.resume(dryVoicePath)
                    }

                    override fun onError(exportTask: ExportTask) {
                        // Deletes the partial output before resuming with the exception.
                        deleteFile(dryVoicePath)
                        releaseResources()

                        val error = exportTask.error
                        // Uses fixed fallback texts when the SDK error is null or has a null
                        // message.
                        val errorMessage = if (error != null) error.message() ?: "empty err" else "unknown err"
                        continuation.resumeWithException(DigitalHumanComposingException(errorMessage))
                    }

                    override fun onCancelled(exportTask: ExportTask) {

                    }

                    override fun onProgress(exportTask: ExportTask, progress: Double) {
                        progressListener?.invoke(progress)
                    }
                })

                // Starts the export; completion and failure arrive through the listener above.
                exportTask?.run()
            } catch (e: Exception) {
                e.printStackTrace()
                releaseResources()
                continuation.resumeWithException(
                    DigitalHumanComposingException(e.message ?: "exportMergeAudio failed")
                )
            }
        }

    private fun initProject(data: BrileDexData) {
        project = Objects.requireNonNull(createProject(), "createProject: EditorSdk2 init failed")
        project?.let { proj ->
            val videoTrackAsset = proj.trackAssets(0)
            val totalTimeRange =
                EditorSdk2Utils.createTimeRange(0.0, data.totalDuration.toDouble() / 1000)
            videoTrackAsset.clippedRange = totalTimeRange

            addAudioAssets(data)
        }
    }

    /**
     * Returns null instead of throwing, so a failure reaches initProject's requireNonNull and
     * surfaces there with a fixed message.
     */
    fun createProject(): EditorSdk2.VideoEditorProject? {
        return try {
            EditorSdk2Utils.createProjectWithFileArray(
                arrayOf(
                    ModelConfig.getResourcePath()
                )
            )
        } catch (e: Exception) {
            null
        }
    }

    fun addAudioAssets(data: BrileDexData) {
        val audioAssets: MutableList<EditorSdk2.AudioAsset> = ArrayList()
        if (!data.audioEntities.isNullOrEmpty()) {
            for (audioEntity in data.audioEntities) {
                // filePath takes priority, and captureFilePath is used only when filePath is null
                // or empty; entities whose chosen path is empty or missing on disk are skipped.
                val inputPath =
                    if (audioEntity.filePath.isNullOrEmpty()) audioEntity.captureFilePath else audioEntity.filePath
                if (!TextUtils.isEmpty(inputPath) && File(inputPath).exists()) {
                    val audioAsset = EditorSdk2Utils.openAudioAsset(inputPath)
                    AudioEffectHelper.applyEntityRange(audioAsset, data, audioEntity, true)
                    AudioEffectHelper.applyFadeDurations(audioAsset, data, audioEntity)
                    audioAsset.assetAudioFlag = 0
                    audioAsset.assetId = EditorSdk2Utils.getRandomID()
                    // Sets the volume to the recommended input level plus 3 dB, converted to a
                    // linear factor.
                    audioAsset.volume =
                        AudioEffectHelper.dbToLinear((data.audioInputVolumeRecommend + 3).toDouble())
                    audioAssets.add(audioAsset)
                }
            }
        }

        if (audioAssets.isEmpty()) {
            // exportAudio catches this and reports it again with the same message.
            throw DigitalHumanComposingException("no valid audio file found in audioEntities")
        }

        // If project is null, the assets are still built and validated but not stored.
        project?.audioAssets = audioAssets.toTypedArray()
    }

    /**
     * Requests the "aac_low" profile, channel layout 1 and 44100 Hz, and drops the video track;
     * audioCutoff is set to 20000 only when the defaults leave it at 0.
     */
    private fun createExportOptions() = EditorSdk2Utils.createDefaultExportOptions().apply {
        audioProfile = "aac_low"
        audioChannelLayout = 1L
        audioSampleRate = 44100
        if (audioCutoff == 0) {
            audioCutoff = 20000
        }
        discardVideoTrackInMediaFile = true
    }

    fun release() {
        releaseResources()
    }

    private fun releaseResources() {
        // Can run more than once: after the first call both fields are null, so later calls do
        // nothing.
        exportTask?.apply {
            setExportEventListener(null)
            setAudioExternalProcessor(null)
            release()
        }
        exportTask = null

        project?.clear()
        project = null
    }

    private fun deleteFile(path: String) {
        if (TextUtils.isEmpty(path)) return
        val f = File(path)
        if (f.exists()) {
            f.delete()
        }
    }

    companion object {
        fun getDryVoicePath(draftId: String): String {
            // The file name is appended directly to the draft directory string, with no separator
            // added.
            return MvDraftService.getInstance()
                .getDraftDir(draftId) + "digital_human_dry_voice.m4a"
        }
    }

}
