/*
 * Finds the song in the clip being edited and caches the answer for listeners. startRecognize
 * takes the first stored video, or else the first project track asset, capped at 60 seconds, and
 * remuxes it into a temporary file. When the remux finishes, it uploads that file to detectMusic
 * and reports the result to the listener and to analytics. The started flag lets recognition run
 * only once per instance. The active flag, cleared by cancel, stops any later upload and any later
 * listener callback. notifyResult replays the cached outcome whenever a listener is set or
 * startRecognize is called again.
 */
package com.kwai.sun.hisense.ui.new_editor.preview

import app.analytics.KanasReporter
import android.os.Bundle
import android.util.Log
import hey.api2.RetrofitManager
import com.zalmevik.framework.common.model.editor.video_edit.model.ImportVideoEntity
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.editor.ISongRecognizeListener
import com.kwai.editor.video_edit.service.VideoEditService
import com.kwai.logger.KwaiLog
import com.kwai.video.editorsdk2.Mp4RemuxerEventListener
import com.kwai.video.editorsdk2.Mp4RemuxerException
import com.kwai.sun.hisense.ui.new_editor.video_edit.EditorCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.util6.RxUtils
import app.util6.StoragePaths
import java.io.File

class SongRecognizer(
    val editService: VideoEditService?
) : EditorCallback {

    private var musicInfo: MusicInfo? = null
    private var started = false
    /**
     * Set to false only by cancel, and never set back, so a cancelled instance stays silent for
     * good.
     */
    private var active = true
    private var listener: ISongRecognizeListener? = null
    private var recognizeDisposable: Disposable? = null
    /**
     * Upper bound in seconds applied by clampDuration to the audio span sent for recognition.
     */
    private val maxDuration = 60.0

    override fun setListener(listener: ISongRecognizeListener?) {
        this.listener = listener
        // A listener attached after recognition has finished still receives the cached outcome
        // right away.
        notifyResult()
    }

    override fun getMusicInfo(): MusicInfo? = musicInfo

    override fun startRecognize() {
        // Replays before the started check, so repeated calls re-deliver the outcome instead of
        // uploading again.
        notifyResult()
        if (started) return
        // Set before the entity is built, so a call that finds no video still counts, and later
        // calls only replay.
        started = true

        val videoEntity = createImportEntity() ?: return
        if (!active) return

        val musicSavePath = StoragePaths.createTempVideoPath()
        val videoEntities = mutableListOf<ImportVideoEntity>().apply {
            add(videoEntity)
        }
        editService?.remuxVideo(
            musicSavePath,
            videoEntities,
            object : Mp4RemuxerEventListener {
                override fun onProgress(v: Double) {
                }

                override fun onFinished() {
                    // If cancel ran while remuxing, the file is never uploaded.
                    if (!active) return
                    val body: RequestBody = RequestBody.create(
                        "audio/acc".toMediaTypeOrNull(),
                        File(musicSavePath)
                    )
                    val multipartBody: MultipartBody.Part =
                        MultipartBody.Part.createFormData("mediaFile", musicSavePath, body)
                    // Drops any earlier request before its handle is overwritten.
                    RxUtils.disposeQuietly(recognizeDisposable)
                    recognizeDisposable = RetrofitManager.getInstance()
                        .apiService
                        .detectMusic(multipartBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            Consumer<MusicInfo> { result ->
                                if (result != null && active) {
                                    editService?.data?.musicId = result.id
                                    musicInfo = result
                                    listener?.onSuccess(result)
                                } else {
                                    onRecognizeFail()
                                }
                                // Analytics judges by id alone: a non-null result with an empty id
                                // went to onSuccess above but is reported here as "fail".
                                if (result == null || result.id.isNullOrEmpty()) {
                                    val bundle = Bundle()
                                    bundle.putString("status", "fail")
                                    KanasReporter.reportTaskOfType3(
                                        "SONG_RECOGNIZE_RESULT",
                                        bundle
                                    )
                                } else {
                                    val bundle = Bundle()
                                    bundle.putString("status", "success")
                                    KanasReporter.reportTaskOfType3(
                                        "SONG_RECOGNIZE_RESULT",
                                        bundle
                                    )
                                }
                            },
                            Consumer<Throwable> { e ->
                                onRecognizeFail()
                                val bundle = Bundle()
                                bundle.putString("status", "fail")
                                KanasReporter.reportTaskOfType3(
                                    "SONG_RECOGNIZE_RESULT",
                                    bundle
                                )
                            }
                        )
                }

                override fun onError(e: Mp4RemuxerException?) {
                    onRecognizeFail()
                    KwaiLog.f("publishFragment", Log.getStackTraceString(e))
                }

                override fun onCancelled() {
                    onRecognizeFail()
                }
            }
        )
    }

    override fun cancel() {
        active = false
        editService?.reset()
        RxUtils.disposeQuietly(recognizeDisposable)
        onRecognizeFail()
    }

    /**
     * Replaces any result with a fresh MusicInfo, so notifyResult has a value to replay to later
     * listeners.
     */
    private fun onRecognizeFail() {
        musicInfo = MusicInfo()
        // cancel clears active first, so a cancel-driven failure updates musicInfo without calling
        // onFail.
        if (active) {
            listener?.onFail()
        }
    }

    /**
     * Prefers the trimmed range of the first stored video. Otherwise it uses the first track asset
     * from 0.0 for the whole project duration. It returns null when neither source exists.
     */
    private fun createImportEntity(): ImportVideoEntity? {
        val data = editService?.data
        if (data != null) {
            val storedVideos = data.videoEntities
            if (!storedVideos.isNullOrEmpty()) {
                return ImportVideoEntity().apply {
                    videoPath = storedVideos[0].videoPath
                    startTime = storedVideos[0].startTime
                    durationTime = clampDuration(storedVideos[0].durationTime)
                }
            }
        }

        val videoTrackAssets =
            editService?.project?.trackAssets()
        if (videoTrackAssets != null && !videoTrackAssets.isEmpty()) {
            return ImportVideoEntity().apply {
                videoPath = videoTrackAssets[0].assetPath()
                startTime = 0.0
                durationTime =
                    clampDuration(editService?.projectDuration)
            }
        }

        return null
    }

    private fun clampDuration(durationTime: Double?): Double {
        // Null becomes 0.0, 75.0 becomes 60.0, and 30.0 stays 30.0.
        return if (durationTime == null) 0.0 else if (durationTime > maxDuration) maxDuration else durationTime
    }

    private fun notifyResult() {
        if (!active) return
        // Nothing is sent until recognition has produced or failed an outcome.
        val result = musicInfo ?: return
        // An empty id counts as failure unless noCopyright is set, in which case the result is
        // passed on as a success.
        if (result.id.isNullOrEmpty() && !result.noCopyright) {
            listener?.onFail()
        } else {
            listener?.onSuccess(result)
        }
    }
}
