/*
 * Exports an AI song draft's base audio as an audio-only AAC file with a fixed name in the draft
 * directory, as a suspending call. exportBaseAudio builds a project from a model resource file and
 * clips its track to the data's total duration. It then adds the data's audio entities and, if an
 * end time is set, deletes the parts outside realStartTime to realEndTime. After that it runs an
 * ExportTask and resumes from the task's finish or error callback. Set the start and end times
 * before exportBaseAudio, and note that releaseResources runs on finish, error, thrown exception
 * and coroutine cancellation.
 */
package com.zalmevik.features.produce.workshop.module.ai_song.util

import android.text.TextUtils
import app.audio.effect.AudioEffectHelper
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.model2.ModelConfig
import app.util8.AppContextHolder
import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.EncodedSegmentInfo
import com.kwai.video.editorsdk2.ExportEventListenerV2
import com.kwai.video.editorsdk2.ExportTask
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Builds an audio-only project from BrileDexData and exports it to an m4a in the draft directory.
 * project and exportTask are single fields, so one export runs per instance.
 */
class AiSongM4aHelper {

    private var project: EditorSdk2.VideoEditorProject? = null
    private var exportTask: ExportTask? = null
    /**
     * Milliseconds, like data.start and totalDuration. An end time of 0 means no trimming.
     */
    private var realEndTime: Int = 0
    private var realStartTime: Int = 0

    fun release() {
        releaseResources()
    }

    private fun applyAudioAssets(data: BrileDexData) {
        val audioAssetList = ArrayList<EditorSdk2.AudioAsset>()
        try {
            val audioEntities = data.audioEntities
            if (!audioEntities.isNullOrEmpty()) {
                for (audio in audioEntities) {
                    val file = audio.filePath
                    // Entities with an empty path or a missing file are skipped instead of failing
                    // the export.
                    if (!TextUtils.isEmpty(file) && File(file).exists()) {
                        val asset: EditorSdk2.AudioAsset = EditorSdk2Utils.openAudioAsset(file)
                        AudioEffectHelper.applyEntityRange(asset, data, audio, false)
                        AudioEffectHelper.applyFadeDurations(asset, data, audio)
                        asset.setAssetAudioFlag(0)
                        asset.setAssetId(EditorSdk2Utils.getRandomID())
                        // The volume is the recommended input level raised by 3, then converted to
                        // a linear gain.
                        asset.setVolume(AudioEffectHelper.dbToLinear(data.audioInputVolumeRecommend + 3))
                        audioAssetList.add(asset)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops the loop, but the assets collected so far are still set on the
            // project below.
            e.printStackTrace()
        }
        project?.setAudioAssets(audioAssetList.toTypedArray())

        // Times are milliseconds relative to data.start, converted to seconds. For example, with
        // start 1000, realStart 3000, realEnd 8000 and total 10000, the ranges 0 to 2.0 s and 7.0
        // to 10.0 s are deleted.
        if (realEndTime != 0) {
            val deleteRange = arrayOf(
                EditorSdk2Utils.createTimeRange(0.0, (realStartTime - data.start) / 1000.0),
                EditorSdk2Utils.createTimeRange((realEndTime - data.start) / 1000.0, data.totalDuration / 1000.0),
            )
            ModuleLogger.log(Logger2.DEFAULT, "ai_song", "deleteRange:${deleteRange}")
            project?.setDeletedRanges(deleteRange)
        }
    }

    private fun prepareProject(data: BrileDexData) {
        // A null project throws here, and exportBaseAudio turns that into an
        // AiSongComposingException.
        val project = createProject()!!
        this.project = project
        ModuleLogger.log(Logger2.DEFAULT, "ai_song", "realStartTime${realStartTime}  realEndTime:${realEndTime} total:${data.totalDuration}")
        // The clip spans 0 to totalDuration in seconds, the same point where the second delete
        // range ends.
        project.trackAssets(0).setClippedRange(EditorSdk2Utils.createTimeRange(0.0, data.totalDuration / 1000.0))

        applyAudioAssets(data)
    }


    fun setRealStartTime(time: Int) {
        this.realStartTime = time
    }

    fun setRealEndTime(time: Int) {
        this.realEndTime = time
    }

    companion object {

        fun getDraftDir2(draftId: String): String {
            return MvDraftService.getInstance().getDraftDir(draftId)
        }

        fun getBaseAudioPath(draftId: String): String {
            // The file name is fixed, so each export for a draft overwrites the previous one. The
            // draft directory is joined with no separator.
            return "${MvDraftService.getInstance().getDraftDir(draftId)}ai_song_base_origin.m4a"
        }
    }

    private fun deleteFile(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        File(path).takeIf { it.exists() }?.delete()
    }

    suspend fun exportBaseAudio(data: BrileDexData, progressListener: ProgressListener): String = suspendCancellableCoroutine { conti ->
        conti.invokeOnCancellation {
            releaseResources()
        }
        try {
            prepareProject(data)
            val audioDir = getBaseAudioPath(data.draftId)
            // Any earlier file at the output path is removed first. On error, the output is
            // removed again.
            deleteFile(audioDir)

            exportTask = ExportTask(AppContextHolder.getAppContext(), project, audioDir, createExportOptions())
            exportTask?.setExportEventListener(object : ExportEventListenerV2 {
                override fun onSegmentEncoded(exportTask: ExportTask, encodedSegmentInfo: EncodedSegmentInfo) = Unit

                override fun onProgress(exportTask: ExportTask, progress: Double) {
                    progressListener.invoke(progress)
                }

                override fun onFinished(exportTask: ExportTask, renderRanges: Array<out EditorSdk2.RenderRange>) {
                    // Resources are released before resuming, so this instance can start another
                    // export when the caller continues.
                    releaseResources()
                    conti.resume(audioDir)
                }

                override fun onError(exportTask: ExportTask) {
                    deleteFile(audioDir)
                    releaseResources()
                    // An error without a message gives "empty err", and a missing error object
                    // gives "unknown err".
                    val errorMessage = exportTask.error?.let { it.message() ?: "empty err" } ?: "unknown err"
                    conti.resumeWithException(AiSongComposingException(errorMessage))
                }

                // Cancellation of the task does not resume the coroutine here.
                override fun onCancelled(exportTask: ExportTask) = Unit
            })
            exportTask?.run()
        } catch (e: Exception) {
            e.printStackTrace()
            releaseResources()
            conti.resumeWithException(AiSongComposingException(e.message.orEmpty()))
        }
    }

    @Throws(EditorSdk2InternalErrorException::class)
    private fun createExportOptions(): EditorSdk2.ExportOptions {
        val options = EditorSdk2Utils.createDefaultExportOptions()
        options.setAudioProfile("aac_low")
        options.setAudioChannelLayout(1L)
        options.setAudioSampleRate(44100)
        // A cutoff of 0 from the defaults is replaced with 20000, and a non-zero default is kept.
        if (options.audioCutoff() == 0) {
            options.setAudioCutoff(20000)
        }
        // Dropping the video track leaves only audio in the output file.
        options.setDiscardVideoTrackInMediaFile(true)
        return options
    }

    private fun createProject(): EditorSdk2.VideoEditorProject? {
        return try {
            val modelPath = ModelConfig.getResourcePath()
            EditorSdk2Utils.createProjectWithFileArray(arrayOf(modelPath))
        } catch (e: Exception) {
            // Any failure becomes null, and prepareProject turns that into an exception.
            null
        }
    }

    private fun releaseResources() {
        exportTask?.apply {
            setExportEventListener(null)
            setAudioExternalProcessor(null)
            release()
        }
        // Nulling both fields makes repeated calls do nothing, which matters because finish,
        // error, cancellation and release() can each reach this method.
        exportTask = null
        project?.clear()
        project = null
    }

    fun interface ProgressListener {
        fun invoke(progress: Double)
    }
}
