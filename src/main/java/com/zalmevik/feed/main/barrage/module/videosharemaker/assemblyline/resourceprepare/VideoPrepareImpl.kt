/*
 * Prepares the video that will be shared and reports the outcome through prepareSubject. An empty
 * URL fails at once, and a local video is used in place. Any other video is downloaded with
 * FileDownloader into the work directory. If a file already sits at the target path, it is first
 * deleted on an IO thread, and the download then starts on the main thread. Success sets progress
 * to 100, calls finishPrepare and emits true; every failure goes through onPrepareFailed with
 * error -99996. pause also stops the running download, and the listener counts that as a failure.
 */
package com.zalmevik.feed.main.barrage.module.videosharemaker.assemblyline.resourceprepare

import com.zalmevik.framework.common.tools.barrage.module.utils.FeedActionHandler
import com.kwai.logger.KwaiLog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.videoshare.VideoShareContext
import prepare.FeedPlayController
import java.io.File

class VideoPrepareImpl(
    videoShareContext: VideoShareContext,
    subject: PublishSubject<Boolean>
) : FeedPlayController(videoShareContext, subject) {


    override fun prepare() {
        val videUrl = shareContext().feedInfo().videoInfo.url
        // This catches both null and "", emits false and reports the error before any path is set.
        if (videUrl.isNullOrEmpty()) {
            prepareSubject().onNext(false)
            shareContext().reportError(-99996, Throwable("视频地址异常"))
            return
        }
        // A local video skips downloading: its URL becomes the video path, and progress is set to
        // 100 before finishPrepare and the true emission.
        if (shareContext().isLocalVideo()) {
            shareContext().updateVideoPath(videUrl)
            shareContext().updateProgress(100f)
            shareContext().finishPrepare()
            prepareSubject().onNext(true)
            return
        }

        val path = shareContext().workDir()
        // The file name is fixed, so each prepare targets the same path in workDir. This is why an
        // existing file there is removed before downloading.
        shareContext().updateVideoPath(path + "/share_origin_play_source.mp4")
        KwaiLog.log(
            "VideoShareMaker",
            "downloadPlaySource videoPath = ${shareContext().videoPath()}"
        )
        val videoFile = File(shareContext().videoPath())
        if (videoFile.exists()) {
            // 先删除本地文件
            Observable.just(shareContext().videoPath()).map {
                // Deletion errors are swallowed, so the download starts in subscribe whether or
                // not the old file was removed.
                try {
                    FeedActionHandler.deleteFile(videoFile)
                    KwaiLog.log(
                        "VideoShareMaker",
                        "downloadPlaySource delete first videoPath = ${shareContext().videoPath()}"
                    )
                } catch (e: Exception) {
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startDownload(
                        videUrl,
                        path,
                        "share_origin_play_source.mp4"
                    )
                }
        } else {
            startDownload(
                videUrl,
                path,
                "share_origin_play_source.mp4"
            )
        }


    }

    /**
     * Holds the most recent task so that pause can reach it; each startDownload replaces it.
     */
    private var downloadTask: BaseDownloadTask? = null

    override fun pause() {
        super.pause()
        // Pausing the task triggers the listener's paused callback, which calls handleFailure, so
        // a pause ends this prepare as failed.
        downloadTask?.pause()
    }

    private fun startDownload(videoUrl: String, savePath: String, fileName: String) {
        // The path joins savePath and fileName, which gives the same path that prepare stored as
        // videoPath.
        downloadTask =
            FileDownloader.getImpl().create(videoUrl).x(fileName)
                .setPath(savePath + File.separator + fileName)
                .apply {
                    this.setListener(createDownloadListener())
                }
        downloadTask?.start()
    }

    private fun createDownloadListener(): FileDownloadListener {
        return object : FileDownloadSampleListener() {
            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                super.paused(task, soFarBytes, totalBytes)
                handleFailure(task)
            }

            /**
             * Nothing is reported while the download runs; progress only jumps to 100 on
             * completion.
             */
            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}

            override fun completed(task: BaseDownloadTask) {
                super.completed(task)
                handleCompleted(task)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                super.error(task, e)
                handleFailure(task)
            }

            private fun handleCompleted(task: BaseDownloadTask) {
                KwaiLog.log(
                    "VideoShareMaker",
                    "downloadPlaySource videoUrl = ${task.url} path = ${task.path}"
                )
                val videoFile = File(task.path)
                // Completion is checked against the file on disk; if the file is missing, it is
                // treated as a download failure.
                if (videoFile.exists()) {

                    shareContext().updateProgress(100.0f)
                    shareContext().finishPrepare()
                    prepareSubject().onNext(true)
                } else {
                    handleFailure(task)
                }
            }

            private fun handleFailure(task: BaseDownloadTask) {
                // All failure paths (pause, error, missing file) report the same code and message
                // through the inherited onPrepareFailed.
                onPrepareFailed {
                    shareContext().reportError(-99996, Throwable("下载视频失败"))
                }
            }
        }
    }
}
