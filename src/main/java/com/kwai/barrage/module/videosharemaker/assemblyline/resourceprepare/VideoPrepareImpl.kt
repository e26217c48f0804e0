/*
 * Supplies the share job's video and reports readiness through the shared subject. A local video's
 * URL becomes the path at once. A remote one is downloaded into the work directory under a fixed
 * name, after any earlier copy is deleted on an io thread. The listener turns a confirmed file
 * into onVideoReady plus true, and an error, pause or missing file into handleFailure.
 */
package com.kwai.barrage.module.videosharemaker.assemblyline.resourceprepare

import com.kwai.barrage.module.utils.FileUtils
import com.kwai.logger.KwaiLog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import prepare.BaseResourcePrepare
import app.videoshare.VideoShareContext
import java.io.File

class VideoPrepareImpl(
    videoShareContext: VideoShareContext,
    subject: PublishSubject<Boolean>
) : BaseResourcePrepare(videoShareContext, subject) {

    /**
     * Holds the current download so pause can reach it; it is null until the first remote download
     * starts and is replaced on each later start.
     */
    private var downloadTask: BaseDownloadTask? = null

    override fun prepareResources() {
        val videoUrl = getShareContext().getShareModel().getVideoInfo().getUrl()
        // A null or empty URL emits false and reports error -99996, returning before any video
        // path is set.
        if (videoUrl.isNullOrEmpty()) {
            getSubject().onNext(false)
            getShareContext().onError(-99996, Throwable("视频地址异常"))
            return
        }
        if (getShareContext().isLocalVideo()) {
            getShareContext().setVideoPath(videoUrl)
            getShareContext().setProgress(100f)
            getShareContext().onVideoReady()
            getSubject().onNext(true)
        } else {
            val dir = getShareContext().getWorkDir()
            val name = "share_origin_play_source.mp4"
            // With a fixed name, every remote share uses the same file, so an earlier copy is
            // deleted below before downloading.
            getShareContext().setVideoPath(dir + "/" + name)
            KwaiLog.log("VideoShareMaker", "downloadPlaySource videoPath = ${getShareContext().getVideoPath()}")
            val videoFile = File(getShareContext().getVideoPath())
            if (videoFile.exists()) {
                // Delete the stale file on the io thread, then download again
                Observable.just(getShareContext().getVideoPath())
                    .map {
                        try {
                            FileUtils.deleteFile(videoFile)
                            KwaiLog.log("VideoShareMaker", "downloadPlaySource delete first videoPath = ${getShareContext().getVideoPath()}")
                        } catch (e: Exception) {
                            // Ignore delete failures
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs on the main thread once the delete step finishes, whether the
                        // delete succeeded or not.
                        startDownload(videoUrl, dir, name)
                    }
            } else {
                startDownload(videoUrl, dir, name)
            }
        }
    }

    override fun pause() {
        super.pause()
        // If the library reports this pause through paused, the listener below treats it as a
        // failure rather than a resumable state.
        downloadTask?.pause()
    }

    private fun startDownload(videoUrl: String, dir: String, name: String) {
        // Builds the same path as prepareResources, joined with File.separator instead of a
        // literal slash, which is what the completion check later looks for.
        val sourcePath = "$dir${File.separator}$name"
        downloadTask = FileDownloader
            .getImpl()
            .create(videoUrl)
            .x(name)
            .setPath(sourcePath).apply {
                setListener(buildVideoDownloadListener())
            }
        // Starting a new task replaces downloadTask without pausing an earlier one.
        downloadTask?.start()
    }

    private fun buildVideoDownloadListener(): FileDownloadListener {
        return object : FileDownloadSampleListener() {
            private fun onFailed(task: BaseDownloadTask) {
                handleFailure {
                    getShareContext().onError(-99996, Throwable("下载视频失败"))
                }
            }

            private fun handleCompletion(task: BaseDownloadTask) {
                KwaiLog.log("VideoShareMaker", "downloadPlaySource videoUrl = ${task.url} path = ${task.path}")
                // completed alone is not enough: the file must exist at task.path before the video
                // is marked ready, otherwise the download counts as failed.
                if (File(task.path).exists()) {
                    getShareContext().setProgress(100f)
                    getShareContext().onVideoReady()
                    getSubject().onNext(true)
                } else {
                    onFailed(task)
                }
            }

            override fun completed(task: BaseDownloadTask) {
                super.completed(task)
                handleCompletion(task)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                super.error(task, e)
                onFailed(task)
            }

            /**
             * A pause takes the same route as an error, so the job reports failure instead of
             * waiting to resume.
             */
            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                super.paused(task, soFarBytes, totalBytes)
                onFailed(task)
            }

            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                // Pending state needs no handling
            }
        }
    }
}
