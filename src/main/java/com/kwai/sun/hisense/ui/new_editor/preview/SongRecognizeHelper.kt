/*
 * Recognizes the song in the edited video. start picks a source clip, remuxes it through the edit
 * service into a temporary audio file, uploads that file to the music recognize endpoint and
 * reports the match to a listener. The latest outcome is kept in musicInfo, with a fresh MusicInfo
 * recorded on failure, so dispatchResult can replay it to a listener set later or on a repeated
 * start call. The started flag allows one import per instance. cancel clears active, stops the
 * import and the request, and silences further listener calls.
 */
package com.kwai.sun.hisense.ui.new_editor.preview

import android.os.Bundle
import android.util.Log
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.editor.ISongRecognizeListener
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.logger.KwaiLog
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener
import com.kwai.video.editorsdk2.Mp4RemuxerException
import com.kwai.sun.hisense.ui.new_editor.preview.SongRecognizer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import com.zalmevik.base.tracker.page.Analytics
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import io.reactivex.disposables.Disposables
import rv.MediaFiles
import tr.MusicApiClient

class SongRecognizeHelper(val editService: VideoEditService?) : SongRecognizer {
    /**
     * Holds the pending recognize request, so cancel or a new upload can dispose it.
     */
    private var disposable: Disposable? = null
    private var started = false
    /**
     * Only cancel clears this, and nothing sets it back, so after cancel no upload starts and no
     * listener callback fires.
     */
    private var active = true
    private var listener: ISongRecognizeListener? = null
    private var musicInfo: MusicInfo? = null
    /**
     * Upper bound that clampDuration applies to the clip length sent for import.
     */
    private val maxDuration = 60.0

    override fun start() {
        if (PatchProxy.applyVoid(null, this, SongRecognizeHelper::class.java, "1")) {
            return
        }

        // Replays any stored result first, so a repeated start call still notifies the current
        // listener even though the import below is skipped.
        dispatchResult()

        if (started) {
            return
        }

        started = true

        // With neither user videos nor project track assets there is nothing to import, yet
        // started stays true, so later start calls only replay results.
        val importVideoEntity = buildImportEntity() ?: return
        if (!active) {
            return
        }
        val importPath = MediaFiles.newTempAudioPath()

        val videoEntityList = mutableListOf<ImportVideoEntity>().apply {
            add(importVideoEntity)
        }

        editService?.importVideos(
            importPath,
            videoEntityList,
            object : Mp4RemuxerEventListener {
                override fun onProgress(p0: Double) {

                }

                // Remux errors and cancellation both end in onRecognitionFailed, which reaches the
                // listener only while active.
                override fun onError(e: Mp4RemuxerException?) {
                    onRecognitionFailed()
                    KwaiLog.f("publishFragment", Log.getStackTraceString(e))
                }

                override fun onFinished() {
                    // A cancel during remuxing means the audio file is never uploaded.
                    if (!active) {
                        return
                    }

                    val requestBody: RequestBody =
                        RequestBody.create(MediaType.parse("audio/acc"), File(importPath))
                    val body: MultipartBody.Part = MultipartBody.Part.createFormData("mediaFile", importPath, requestBody)
                    // Disposes any earlier request before storing the new one, so only the latest
                    // response reaches the callbacks.
                    Disposables.dispose(disposable)
                    disposable = MusicApiClient.instance().service.recognize(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A match also writes its id into the edit data as musicId.
                            if (it != null && active) {
                                editService?.data?.musicId = it.id
                                musicInfo = it
                                listener?.onSuccess(it)
                            } else {
                                onRecognitionFailed()
                            }

                            // The analytics status needs a non-empty id, while the listener check
                            // above needs only a non-null result, so a result with an empty id
                            // reaches onSuccess but is logged as fail.
                            if (it?.id?.isNotEmpty() == true) kotlin.run {
                                val params = Bundle()
                                params.putString("status", "success")
                                Analytics.logEvent("SONG_RECOGNIZE_RESULT", params)
                            } else kotlin.run {
                                val params = Bundle()
                                params.putString("status", "fail")
                                Analytics.logEvent("SONG_RECOGNIZE_RESULT", params)
                            }
                        }, {
                            // Network or parsing errors land here and are logged with status fail.
                            onRecognitionFailed()
                            val params = Bundle()
                            params.putString("status", "fail")
                            Analytics.logEvent("SONG_RECOGNIZE_RESULT", params)
                        })
                }

                override fun onCancelled() {
                    onRecognitionFailed()
                }
            })
    }

    override fun setListener(listener: ISongRecognizeListener?) {
        if (PatchProxy.applyVoidOneRefs(listener, this, SongRecognizeHelper::class.java, "6")) {
            return
        }

        this.listener = listener
        // A listener set after the result arrived receives it right away.
        dispatchResult()
    }

    override fun cancel() {
        if (PatchProxy.applyVoid(null, this, SongRecognizeHelper::class.java, "4")) {
            return
        }

        // active is cleared before onRecognitionFailed runs, so the failure is recorded but the
        // listener is not called.
        active = false
        editService?.cancelImport()
        Disposables.dispose(disposable)
        onRecognitionFailed()
    }

    private fun onRecognitionFailed() {
        if (PatchProxy.applyVoid(null, this, SongRecognizeHelper::class.java, "5")) {
            return
        }

        // The failure record is stored before the active check, so it is kept even after cancel.
        musicInfo = MusicInfo()
        if (!active) {
            return
        }
        listener?.onFail()
    }

    /**
     * Null becomes 0.0, anything above 60.0 becomes 60.0, and other values pass through unchanged:
     * 75.5 gives 60.0, while 12.0 stays 12.0.
     */
    private fun clampDuration(duration: Double?): Double {
        val result = PatchProxy.applyOneRefs(duration, this, SongRecognizeHelper::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toDouble()
        }

        return when {
            duration == null -> {
                0.0
            }
            duration > maxDuration -> {
                maxDuration
            }
            else -> {
                duration
            }
        }
    }

    /**
     * Prefers the first user-imported video with its own start time. Otherwise it uses the first
     * project track asset from 0.0, with the project's computed duration. It returns null when
     * both sources are empty.
     */
    private fun buildImportEntity(): ImportVideoEntity? {
        val result = PatchProxy.apply(null, this, SongRecognizeHelper::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as ImportVideoEntity?
        }

        // 如果用户已导入视频，使用用户视频
        val videoEntities = editService?.data?.videoEntities.orEmpty()
        if (videoEntities.isNotEmpty()) {
            return ImportVideoEntity().apply {
                videoPath = videoEntities[0].videoPath
                startTime = videoEntities[0].startTime
                durationTime = clampDuration(videoEntities[0].durationTime)
            }
        }

        // 未导入，使用编辑工程的视频
        val trackAssets = editService?.editorSession?.project()?.project?.trackAssets()
        if (trackAssets?.isNotEmpty() == true) {
            return ImportVideoEntity().apply {
                videoPath = trackAssets[0].assetPath()
                startTime = 0.0
                durationTime = clampDuration(editService?.editorSession?.project()?.project?.
                privateData()?.computedDuration())
            }
        }

        return null
    }

    /**
     * Does nothing until a result is stored. A non-empty id triggers onSuccess, and any other
     * stored result triggers onFail.
     */
    private fun dispatchResult() {
        if (PatchProxy.applyVoid(null, this, SongRecognizeHelper::class.java, "7")) {
            return
        }

        if (!active) {
            return
        }
        musicInfo?.let {
            if (it.id?.isNotEmpty() == true) {
                listener?.onSuccess(it)
            } else {
                listener?.onFail()
            }
        }
    }


}
