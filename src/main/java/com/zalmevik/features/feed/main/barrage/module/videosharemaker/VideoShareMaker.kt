/*
 * Defines private callback classes that each hold a VideoShareMaker and write progress, timing,
 * output paths and per-barrage download state back into it. Progress from audio merging, video
 * export and plain video download goes into separate fields (audioProgress, mergeVideoProgress,
 * videoProgress), and each update calls updateMergeProgress. Durations are measured from the
 * maker's clipStartMillis and startTimeMillis, so both must be set before these callbacks fire;
 * each result is reported through ShareReporter.reportSaveResult. Barrage audio, avatar and
 * pendant callbacks mark an item as finished on both success and failure, so the maker's
 * completion checks run once per finished item.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import barrage.BarrageSource
import com.kwai.barrage.module.feed.barrage.downloader.request.BarrageDownloadCallback
import com.selnovel.image.ImageLoader
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.ShareVoiceBarrage
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.zalmevik.framework.common.tools.barrage.module.utils.BarrageFileUtils
import com.kwai.async.Async
import com.kwai.incubation.audioengine.barragemerger.BarrageAudioTrackMerger
import com.kwai.logger.KwaiLog
import com.kwai.video.clipkit.post.ClipPostException
import com.kwai.video.clipkit.post.ClipPostListener
import com.kwai.video.clipkit.post.ClipPostResult
import com.kwai.video.clipkit.post.ClipPostStatus
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import download.Downloader.DownloadResult
import image.BitmapLoadCallback
import imageutils.BitmapCropper
import java.io.File
import app.logging2.Logger2
import logging.log
import reporter.ShareReporter

class VideoShareMaker {
    /** 弹幕音频合成 */
    private class BarrageAudioCallback(private val shareMaker: VideoShareMaker) : BarrageAudioTrackMerger.BarrageAudioMergerCallback {
        /**
         * On success audio progress is pinned to 100 before the overall progress is recomputed,
         * then true is emitted on videoSubject to signal that the merged audio is ready.
         */
        override fun onSuccess() {
            KwaiLog.c("VideoShareMaker", "mergeBarrageAudios ok")
            (shareMaker).audioProgress = 100f
            shareMaker.updateMergeProgress()
            shareMaker.videoSubject.onNext(true)
        }

        /**
         * The merger's integer progress is stored unchanged as a float, so a value of 40 becomes
         * 40f in audioProgress.
         */
        override fun onProgress(progress: Int) {
            shareMaker.audioProgress = progress.toFloat()
            shareMaker.updateMergeProgress()
        }

        /**
         * The error is handed to invokeHandleError through invokePostAction with the fixed code
         * -99998, instead of being raised inside this callback.
         */
        override fun onError(errorCode: Int) {
            KwaiLog.f("VideoShareMaker", "barrageAudioCallback onError errorCode = $errorCode")
            shareMaker.invokePostAction {
                shareMaker.invokeHandleError(-99998, Throwable("弹幕合成失败，请重试"))
            }
            // These durations are computed after the error has been posted, so the report below
            // carries the time up to the failure; the encoder type is sent as -1 and the last
            // argument is 1 for a local video and 2 otherwise.
            shareMaker.mergeMillis = System.currentTimeMillis() - shareMaker.clipStartMillis
            shareMaker.elapsedMillis = System.currentTimeMillis() - shareMaker.startTimeMillis
            ShareReporter.reportSaveResult(
                shareMaker.feedInfo, shareMaker.barrages?.size ?: 0, -1,
                shareMaker.barrageAudioMillis + shareMaker.mergeMillis, shareMaker.downloadMillis,
                shareMaker.elapsedMillis, "save_fail", if (shareMaker.invokeIsLocalVideo()) 1 else 2
            )
        }
    }

    /**
     * Receives status and progress for the final video export and keeps the export options so
     * their videoEncoderType can be logged and reported.
     */
    private class ExportListener(
        private val options: EditorSdk2.ExportOptions,
        private val maker: VideoShareMaker
    ) : ClipPostListener {
        override fun onStatusChange(
            jobId: String?,
            status: ClipPostStatus?,
            result: ClipPostResult?,
            exception: ClipPostException?
        ) {
            KwaiLog.c(
                "VideoShareMaker",
                "mergeFinalVideo status ${status?.encodeStatus} ${status?.uploadStatus} ${status?.watermarkStatus} "
            )
            // An encodeStatus of 4 produces a "save_fail" report with the options' encoder type; a
            // non-null watermarkPath below produces a "save_success" report, so one call can
            // produce both reports.
            if (status != null && status.encodeStatus == 4) {
                Logger2.logger.log("VideoShareMaker", "videoEncoderType:${options.videoEncoderType()}")
                maker.downloadMillis = System.currentTimeMillis() - maker.clipStartMillis
                maker.elapsedMillis = System.currentTimeMillis() - maker.startTimeMillis
                ShareReporter.reportSaveResult(
                    maker.feedInfo, maker.barrages?.size ?: 0, options.videoEncoderType(),
                    maker.barrageAudioMillis + maker.mergeMillis, maker.downloadMillis,
                    maker.elapsedMillis, "save_fail", 1
                )
            }
            // A non-null watermarkPath is the only signal this listener treats as a finished
            // export; it triggers the media scan and the success timing.
            result?.watermarkPath?.let {
                maker.invokeScanMediaFile()
                maker.downloadMillis = System.currentTimeMillis() - maker.clipStartMillis
                maker.elapsedMillis = System.currentTimeMillis() - maker.startTimeMillis
                KwaiLog.c("VideoShareMaker", "mergeFinalVideo ClipPostResult $it")
                KwaiLog.c("VideoShareMakerTest", "合成视频时间=${maker.downloadMillis}")
                KwaiLog.c("VideoShareMakerTest", "总时间=${maker.elapsedMillis}")
                KwaiLog.c("VideoShareMakerTest", "视频地址=$it")
                ShareReporter.reportSaveResult(
                    maker.feedInfo, maker.barrages?.size ?: 0, options.videoEncoderType(),
                    maker.barrageAudioMillis + maker.mergeMillis, maker.downloadMillis,
                    maker.elapsedMillis, "save_success", 1
                )
            }
        }

        /**
         * overallProgress is scaled by 100 into a percentage, so 0.42 becomes 42f in
         * mergeVideoProgress; the upload and process values are ignored.
         */
        override fun onProgress(
            jobId: String?,
            uploadProgress: Double,
            processProgress: Double,
            overallProgress: Double
        ) {
            maker.mergeVideoProgress = overallProgress.toFloat() * 100
            maker.updateMergeProgress()
        }

        /**
         * Cancellation notifies the maker's listener, if any, and records timings, but sends no
         * report.
         */
        override fun onCancel(jobId: String?) {
            KwaiLog.c("VideoShareMaker", "onCancel  $jobId")
            maker.listener?.onCancel()
            maker.downloadMillis = System.currentTimeMillis() - maker.clipStartMillis
            maker.elapsedMillis = System.currentTimeMillis() - maker.startTimeMillis
        }
    }

    /**
     * When a download fails, the fallback flag is set and the download restarts from the feed's
     * video URL. If that URL is null or empty, an empty string is passed to
     * invokeDownloadPlaySource.
     */
    private class DownloadFailedAction(private val maker: VideoShareMaker) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            maker.setUseFallbackUrl = true
            val tmpPlaySource = if (maker.feedInfo?.videoInfo?.url.isNullOrEmpty()) {
                ""
            } else {
                maker.feedInfo?.videoInfo?.url ?: ""
            }
            maker.invokeDownloadPlaySource(tmpPlaySource)
        }
    }

    /**
     * Reports a failed video download as error code -99996 with no retry.
     */
    private class BuildVideoDownloadFailedAction(private val maker: VideoShareMaker) : Function0<Unit> {
        override fun invoke() {
            maker.invokeHandleError(
                -99996, Throwable(
                    "下载视频失败"
                )
            )
        }
    }

    /**
     * Handles download updates: a finished download is copied into the camera directory, and an
     * in-progress update only moves the progress bar.
     */
    private class DownloadCompleteAction(private val maker: VideoShareMaker) : Function1<DownloadResult, Unit> {
        override fun invoke(result: DownloadResult) {
            if (result.state == VideoEffectTemplate.STATE_DOWNLOADED) {
                // The output path is built and stored on the maker before the copy, so
                // finalOutputPath is set even when the copy fails.
                maker.finalOutputPath = maker.invokeBuildOutputPath(maker.invokeGetCameraDirectory())
                // The media scan, 100% progress and "save_success" report, with barrage count 0
                // and encoder -1, happen only if the copy returns true; otherwise the same error
                // code as a failed download is used.
                if (BarrageFileUtils.copyFile(File(result.path), File(maker.finalOutputPath))) {
                    maker.invokeScanMediaFile()
                    maker.videoProgress = 100f
                    maker.updateMergeProgress()
                    maker.mergeMillis = System.currentTimeMillis() - maker.clipStartMillis
                    maker.elapsedMillis = System.currentTimeMillis() - maker.startTimeMillis
                    ShareReporter.reportSaveResult(
                        maker.feedInfo, 0, -1, maker.barrageAudioMillis + maker.mergeMillis,
                        maker.downloadMillis, maker.elapsedMillis, "save_success", 2
                    )
                } else {
                    maker.invokeHandleError(-99996, Throwable("文件拷贝失败"))
                }
            } else if (result.state == VideoEffectTemplate.STATE_DOWNLOADING) {
                // Download progress is lowered by 5, so a report of 100 while still downloading
                // shows 95; only STATE_DOWNLOADED sets 100. A progress below 5 gives a negative
                // value.
                maker.videoProgress = result.progress.toFloat() - 5
                maker.updateMergeProgress()
            }
        }
    }

    /**
     * Ignores the path it is given and deletes the stored playSourceFile; any exception from the
     * delete is swallowed, which also skips the log line.
     */
    private class DownloadPlaySourceAction(
        private val playSourceFile: File,
        private val maker: VideoShareMaker
    ) : Function1<String, Unit> {
        override fun invoke(path: String) {
            try {
                BarrageFileUtils.deleteFile(playSourceFile)
                KwaiLog.c("VideoShareMaker", "downloadPlaySource delete first videoPath = ${maker.playSourcePath}")
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Finds the local barrage by the source's commentId and marks it downloaded; sources that are
     * not ShareVoiceBarrage are ignored.
     */
    private class BarrageDownloadListener(private val maker: VideoShareMaker) : BarrageDownloadCallback {
        /**
         * The local file path is recorded only on success, and the completion check runs after
         * each result.
         */
        override fun onSuccess(barrageSource: BarrageSource, path: String) {
            (barrageSource as? ShareVoiceBarrage)?.let {
                val barrage = maker.invokeFindBarrage(it.commentId)
                barrage?.localFilePath = path
                barrage?.hasBeenDownLoad = true
                maker.invokeCheckBarrageDownload()
            }
        }

        /**
         * A failure also sets hasBeenDownLoad, so one failed barrage cannot stall the completion
         * check; localFilePath stays unset and the error details are discarded.
         */
        override fun onFailed(barrageSource: BarrageSource, errorCode: BarrageDownError, errorMsg: String) {
            (barrageSource as? ShareVoiceBarrage)?.let {
                val barrage = maker.invokeFindBarrage(it.commentId)
                barrage?.hasBeenDownLoad = true
                maker.invokeCheckBarrageDownload()
            }
        }
    }

    /**
     * Saves a loaded pendant bitmap to the given file and marks the barrage's pendant as finished.
     */
    private class PendantBitmapCallback(
        private val barrage: ShareVoiceBarrage,
        private val maker: VideoShareMaker,
        private val file: File
    ) : BitmapLoadCallback {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            // A null bitmap still marks the pendant finished, but pendantPath is not set.
            if (bitmap == null) {
                barrage.hasPendantDownload = true
                maker.invokeCheckAvatarDownload()
            } else {
                try {
                    // The bitmap is saved at quality 85. An exception here is swallowed and the
                    // path below is still assigned.
                    ImageLoader.saveBitmap(bitmap, file.absolutePath, 85)
                } catch (_: Exception) {

                }
                barrage.pendantPath = file.absolutePath
                barrage.hasPendantDownload = true
                maker.invokeCheckAvatarDownload()
            }
        }
    }

    /**
     * Loads an avatar, crops it to a square on a background task and records it on the barrage;
     * the drawable and progress hooks are ignored.
     */
    private class AvatarBitmapCallback(
        private val barrage: ShareVoiceBarrage,
        private val maker: VideoShareMaker
    ) : BitmapLoadCallback {
        override fun onCompletedBitmap(bitmap: Bitmap?) {
            if (bitmap == null) {
                barrage.hasAvatarDownload = true
                maker.invokeCheckAvatarDownload()
            } else {
                // The file name joins product id, product user id and user id, so each of those
                // combinations gets one file in the work directory and reloading the same one
                // overwrites it.
                val avatarPath = maker.invokeGetWorkDir() + "/${barrage.mProductId}_${barrage.mProductUserId}_${barrage.mUser?.id}.png"
                // Cropping and saving run through Async.execute, so barrage fields are written and
                // invokeCheckAvatarDownload is called from that task, not from the load callback.
                Async.execute {
                    cropAndSaveAvatar(bitmap, barrage, maker, avatarPath)
                }
            }
        }

        override fun onCompletedDrawable(drawable: Drawable?) {}

        override fun onProgress(progress: Float) {}

        companion object {
            private fun cropAndSaveAvatar(
                bitmap: Bitmap,
                barrage: ShareVoiceBarrage,
                maker: VideoShareMaker,
                avatarPath: String
            ) {
                // Width is passed as both target sizes, so a 120x160 bitmap is asked for a 120x120
                // square.
                val croppedBitmap = BitmapCropper.cropSquare(bitmap, bitmap.width, bitmap.width)
                if (croppedBitmap != null) {
                    try {
                        ImageLoader.saveBitmap(croppedBitmap, avatarPath, 85)
                    } catch (_: Exception) {

                    }
                    // avatarPath is assigned even if saving threw above.
                    barrage.avatarPath = avatarPath
                    barrage.hasAvatarDownload = true
                    maker.invokeCheckAvatarDownload()
                } else {
                    // A failed crop marks the avatar finished without a path, so the avatar
                    // completion check still advances.
                    barrage.hasAvatarDownload = true
                    maker.invokeCheckAvatarDownload()
                }
            }
        }
    }

}
