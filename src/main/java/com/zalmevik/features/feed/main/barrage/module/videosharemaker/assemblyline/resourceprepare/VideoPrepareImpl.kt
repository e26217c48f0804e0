/*
 * Makes sure a video is ready for sharing and emits the outcome on the shared subject. prepare()
 * checks three cases in order: an existing play source is reused, a missing URL fails, and a URL
 * the context reports as ready is used as is. Otherwise it fixes a file path under the context's
 * directory, deletes any stale file there on an IO thread, and downloads to that path. On
 * completion the listener marks progress 100 and done if the file exists. Errors, pauses and a
 * missing file go to a failure posted through postResult, and onDestroy disposes the delete and
 * pauses the download.
 */
package com.zalmevik.features.feed.main.barrage.module.videosharemaker.assemblyline.resourceprepare

import logging.Logger2
import logging.LogHolder
import com.zalmevik.framework.common.tools.barrage.module.utils.FileUtils
import com.kwai.logger.KwaiLog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import app.videoshare.VideoShareContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File

class VideoPrepareImpl(videoShareContext: VideoShareContext, subject: PublishSubject<Boolean>) :
    ShareResourcePrepare(videoShareContext, subject) {

    /**
     * Kept so onDestroy can pause an in-flight download; each downloadPlaySource call replaces it.
     */
    private var downloadTask: BaseDownloadTask? = null

    private var deleteDisposable: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()
        deleteDisposable?.dispose()
        downloadTask?.pause()
    }

    override fun prepare() {
        // A non-empty play source becomes the path directly, so no file is downloaded or deleted.
        if (context().playSource().isNotEmpty()) {
            context().setProgress(100f)
            context().markDone()
            context().setPlaySourcePath(context().playSource())
            subject().onNext(true)
            return
        }
        val videoUrl = context().feedItem().videoInfo.url
        if (videoUrl.isNullOrEmpty()) {
            // The subject gets false before the context is failed with code -99996.
            subject().onNext(false)
            context().fail(-99996, Throwable("视频地址异常"))
            return
        }

        // When the context reports the URL as ready, the remote URL itself becomes the play source
        // path and nothing is written to disk.
        if (context().isUrlReady()) {
            context().setPlaySourcePath(videoUrl)
            context().setProgress(100f)
            context().markDone()
            subject().onNext(true)
            return
        }

        val videoDir = context().directoryPath()
        // downloadPlaySource gets the same dir and file name, so with dir "d" both this path and
        // the download target are d/share_origin_play_source.mp4 where File.separator is '/'.
        context().setPlaySourcePath("$videoDir/share_origin_play_source.mp4")

        Logger2.log(
            LogHolder.DEFAULT,
            "VideoShareMaker",
            "downloadPlaySource videoPath = ${context().playSourcePath()}"
        )

        val file = File(context().playSourcePath())
        if (file.exists()) {
            // Remove the stale file off the main thread before downloading again
            val observable = Observable.just(context().playSourcePath())
            // The map result is Unit and only serves to run the delete; since exceptions are
            // caught inside, subscribe still starts the download on the main thread whether or not
            // deletion succeeded.
            deleteDisposable = observable.map {
                try {
                    FileUtils.deleteFile(file)
                    Logger2.log(
                            LogHolder.DEFAULT,
                            "VideoShareMaker",
                            "downloadPlaySource delete first videoPath = ${context().playSourcePath()}"
                    )
                } catch (e: Exception) {
                    // ignore
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        downloadPlaySource(videoUrl, videoDir, "share_origin_play_source.mp4")
                    }
        } else {
            downloadPlaySource(videoUrl, videoDir, "share_origin_play_source.mp4")
        }
    }

    private fun buildVideoDownloadListener(): FileDownloadListener {
        return object : FileDownloadSampleListener() {
            override fun completed(task: BaseDownloadTask) {
                super.completed(task)
                KwaiLog.c("VideoShareMaker", "downloadPlaySource videoUrl = ${task.url} path = ${task.path}")
                // Completion alone is not trusted: the file must exist at task.path, or the task
                // is treated as failed.
                if (File(task.path).exists()) {
                    context().setProgress(100f)
                    context().markDone()
                    subject().onNext(true)
                } else {
                    onFailed(task)
                }
            }

            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                super.error(task, e)
                onFailed(task)
            }

            /**
             * A pause is reported the same way as an error.
             */
            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                super.paused(task, soFarBytes, totalBytes)
                onFailed(task)
            }

            private fun onFailed(task: BaseDownloadTask) {
                postResult {
                    context().fail(-99996, Throwable("下载视频失败"))
                }
            }
        }
    }

    private fun downloadPlaySource(url: String, dir: String, fileName: String) {
        val videoPath = "$dir${File.separator}$fileName"
        downloadTask = FileDownloader.getImpl().create(url)
            .setTag(fileName)
            .setPath(videoPath)
        downloadTask?.setListener(buildVideoDownloadListener())
        downloadTask?.start()
    }
}
