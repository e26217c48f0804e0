/*
 * Exports recorded audio clips as a single audio-only AAC file in a draft directory, and suspends
 * until the editor SDK finishes. exportAudio first calls setUpProject. That builds an editor
 * project from ModelConfig's resource path, clips track 0 to the draft's total duration, and
 * replaces the project's audio with one asset per recording file that exists. An ExportTask then
 * writes to buildDraftPath, and its listener resumes the coroutine with the path or an
 * AudioExportComposingException. The project and exportTask fields are shared by these steps, so
 * an instance handles one export at a time. releaseExport tears both fields down on finish, error,
 * cancellation or a setup failure.
 */
package com.zalmevik.features.produce.workshop.util

import android.text.TextUtils
import app.audio.effect.AudioEffectHelper
import app.util8.AppContextHolder
import app.model2.ModelConfig
import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.RecordAudioEntity
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.EncodedSegmentInfo
import com.kwai.video.editorsdk2.ExportEventListenerV2
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class AudioM4aExportHelper {
    companion object {
        /**
         * Joins the two parts by plain concatenation with no separator, so a draft dir "/d/" and
         * the name "a.m4a" give "/d/a.m4a".
         */
        fun buildDraftPath(draftId: String, originName: String): String {
            val parentPath: String = MvDraftService.getInstance().getDraftDir(draftId)
            return parentPath + originName
        }
    }

    /**
     * Set by setUpProject, used by ExportTask, and cleared by releaseExport.
     */
    private var project: EditorSdk2.VideoEditorProject? = null
    /**
     * Non-null only while an export is running. Every finishing path nulls it through
     * releaseExport.
     */
    private var exportTask : ExportTask? = null

    fun release() {
        releaseExport()
    }

    /**
     * Skips any entity whose captureFilePath is empty or missing on disk. If no entity qualifies,
     * the project still gets an empty audio array, which replaces any assets it had. If project is
     * null, nothing is set.
     */
    private fun attachAudioAssets(data: BrileDexData) {
        val assets = ArrayList<EditorSdk2.AudioAsset>()
        try {
            data.audioEntities?.let { audioEntities ->
                if (audioEntities.isNotEmpty()) {
                    audioEntities.forEach { entity: RecordAudioEntity ->
                        val filePath = entity.captureFilePath
                        if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                            val asset: EditorSdk2.AudioAsset = EditorSdk2Utils.openAudioAsset(filePath)
                            AudioEffectHelper.applyEntityRange(asset, data, entity, false)
                            AudioEffectHelper.applyFadeDurations(asset, data, entity)
                            asset.setAssetAudioFlag(0)
                            asset.setAssetId(EditorSdk2Utils.getRandomID())
                            // Every asset gets the same gain: the draft's recommended input volume
                            // plus 3 dB, converted to a linear factor. A recommendation of -6
                            // becomes -3 dB before the conversion.
                            val linear = AudioEffectHelper.dbToLinear((data.audioInputVolumeRecommend + 3).toDouble())
                            asset.setVolume(linear)
                            assets.add(asset)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        project?.setAudioAssets(assets.toTypedArray())
    }

    /**
     * Must run before the ExportTask is built, because the task is constructed with the project
     * this assigns.
     */
    private fun setUpProject(data: BrileDexData) {
        // createProject rethrows its failure; the exception is caught in exportAudio
        // and rethrown as AudioExportComposingException.
        project = createProject()!!
        val clipRange: EditorSdk2.TimeRange =
            EditorSdk2Utils.createTimeRange(0.0, data.totalDuration / 1000.0)
        project!!.trackAssets(0).setClippedRange(clipRange)
        attachAudioAssets(data)
    }

    /**
     * Returns the output path. If a file already exists there, it is returned at once without
     * exporting. Any setup or export failure surfaces as AudioExportComposingException.
     */
    suspend fun exportAudio(
        data: BrileDexData,
        name: String,
        progressCallback: ProgressListener
    ): String {
        return suspendCancellableCoroutine { cont ->
            try {
                // Registered first so that cancelling at any later point, including mid-export,
                // releases the task and project.
                cont.invokeOnCancellation {
                    releaseExport()
                }
                setUpProject(data)
                val path = buildDraftPath(data.draftId, name)
                // An existing file is reused as-is, whatever its contents.
                if (path.isNotEmpty() && File(path).exists()) {
                    cont.resume(path)
                    return@suspendCancellableCoroutine
                }
                deleteFile(path)
                exportTask = ExportTask(
                    AppContextHolder.getAppContext(),
                    project,
                    path,
                    createExportOptions()
                )
                exportTask?.setExportEventListener(object : ExportEventListenerV2 {
                    override fun onSegmentEncoded(exportTask: ExportTask, encodedSegmentInfo: EncodedSegmentInfo) {
                    }

                    override fun onProgress(exportTask: ExportTask, progress: Double) {
                        progressCallback.invoke(progress)
                    }

                    // Removes the partial output before resuming, so a later call will not mistake
                    // it for a finished export. Falls back to "empty err" or "unknown err" when
                    // the SDK gives no message.
                    override fun onError(exportTask: ExportTask) {
                        deleteFile(path)
                        releaseExport()
                        val error = if (exportTask.error != null) {
                            exportTask.error.message() ?: "empty err"
                        } else {
                            "unknown err"
                        }
                        cont.resumeWithException(AudioExportComposingException(error))
                    }

                    override fun onCancelled(exportTask: ExportTask) {
                    }

                    // Releases before resuming, so the caller receives the path only after the
                    // task and project are freed.
                    override fun onFinished(
                        exportTask: ExportTask,
                        renderRanges: Array<out EditorSdk2.RenderRange>
                    ) {
                        releaseExport()
                        cont.resume(path)
                    }
                })
                // Starts the export. The result arrives later through the listener, not from this
                // call.
                exportTask?.run()
            } catch (e: Exception) {
                e.printStackTrace()
                releaseExport()
                cont.resumeWithException(AudioExportComposingException(e.message ?: ""))
            }
        }
    }

    /**
     * Does nothing for an empty path or a missing file. The result of delete is ignored.
     */
    private fun deleteFile(path: String) {
        if (TextUtils.isEmpty(path)){
            return
        }
        val file = File(path)
        if (file.exists()){
            file.delete()
        }
    }

    /**
     * Produces AAC-LC audio at 44100 Hz and drops the video track from the output file. The 20000
     * cutoff is applied only when the default options leave the cutoff at 0.
     */
    private fun createExportOptions(): EditorSdk2.ExportOptions {
        val exportOptions = EditorSdk2Utils.createDefaultExportOptions()
        exportOptions.setAudioProfile("aac_low")
        val newAudioChannelLayout = 0x00000001
        exportOptions.setAudioChannelLayout(newAudioChannelLayout.toLong())
        exportOptions.setAudioSampleRate(44100)
        if (exportOptions.audioCutoff() == 0) {
            exportOptions.setAudioCutoff(20000)
        }
        exportOptions.setDiscardVideoTrackInMediaFile(true)
        return exportOptions
    }

    private fun createProject(): EditorSdk2.VideoEditorProject? {
        try {
            return EditorSdk2Utils.createProjectWithFileArray(arrayOf(ModelConfig.getResourcePath()))
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Can be called repeatedly: a second call finds both fields null and does nothing. The
     * listener is detached before release so that no callback reaches the continuation afterwards.
     */
    private fun releaseExport() {
        exportTask?.apply {
            setExportEventListener(null)
            setAudioExternalProcessor(null)
            release()
        }
        exportTask = null
        project?.clear()
        project = null
    }

    /**
     * Receives each progress value exactly as ExportTask reports it.
     */
    interface ProgressListener{
        fun invoke(progress: Double)
    }

}
