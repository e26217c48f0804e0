/*
 * Provides the source video file for a share and stores its path in context.tempPath. start2 takes
 * one of four paths: a non-empty pendantKey is used directly, an empty URL fails, a local video
 * uses its URL as the path, and any other video is downloaded into the item directory after an
 * earlier copy is deleted. Download callbacks either emit true with full video progress or report
 * an error on the handler thread. onDestroy disposes the pending delete and pauses the download.
 */
package video.share

import app.logging2.ModuleLogger
import app.progress.FileUtil2
import app.videoshare.VideoShareContext
import com.kwai.logger.KwaiLog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File

class OriginPlaySourceMaker(
    videoShareContext: VideoShareContext,
    subject: PublishSubject<Boolean>
) : ShareMaker(videoShareContext, subject) {
    /**
     * downloadTask and deleteDisposable are kept so that onDestroy can pause or dispose whatever
     * work is still running.
     */
    private var downloadTask: BaseDownloadTask? = null
    private var deleteDisposable: Disposable? = null
    override fun onDestroy() {
        super.onDestroy()
        deleteDisposable?.dispose()
        downloadTask?.pause()
    }

    override fun start2() {
        val pendantKey = context.pendantKey
        val pendantKeyLen = pendantKey.length
        if (pendantKeyLen > 0) {
            context.videoProgress = 100f
            context.updateProgress()
            context.tempPath = context.pendantKey
            subject.onNext(true)
            return
        }

        val videoPath = context.feedInfo.videoInfo.url
        if (videoPath.isNullOrEmpty()) {
            // An empty URL emits false first and then reports error code -99996 through the
            // context.
            subject.onNext(false)
            context.onError(-99996, Throwable("视频地址异常"))
            return
        }
        if (context.isLocalVideo) {
            context.tempPath = videoPath
            context.videoProgress = 100f
            context.updateProgress()
            subject.onNext(true)
            return
        }
        val parentDir = context.getItemDir()
        context.tempPath = "$parentDir/share_origin_play_source.mp4"
        ModuleLogger.SHARE.log("VideoShareMaker", "downloadPlaySource videoPath = ${context.tempPath}")
        val file = File(context.tempPath)
        // Exceptions from the delete are swallowed, so the download still starts, and it is
        // started from the main thread.
        if (file.exists()) {
            // 在子线程删除已有文件，再开始下载
            deleteDisposable = Observable.just(context.tempPath).map {
                try {
                    FileUtil2.deleteRecursively(file)
                    ModuleLogger.SHARE.log(
                        "VideoShareMaker",
                        "downloadPlaySource delete first videoPath = ${context.tempPath}"
                    )
                } catch (_: Exception) {

                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { startDownload(videoPath, parentDir, "share_origin_play_source.mp4") }
        } else {
            // 文件不存在，直接下载
            startDownload(videoPath, parentDir, "share_origin_play_source.mp4")
        }
    }

    fun startDownload(videoPath: String, parentDir: String, name: String) {
        // The tag is the file name, and the target path is parentDir plus the name, which matches
        // the tempPath set in start2.
        val targetPath = "$parentDir${File.separator}$name"
        downloadTask = FileDownloader.getImpl().create(videoPath).setTag(name).setPath(targetPath)
        downloadTask?.setListener(createDownloadListener())
        downloadTask?.start()
    }

    fun createDownloadListener(): FileDownloadListener {
        return object : FileDownloadSampleListener() {
            /**
             * A completed download counts only when the file exists at task.path; paused and error
             * are both treated as failure, and pending does nothing.
             */
            override fun completed(task: BaseDownloadTask) {
                super.completed(task)
                handleResult(task)
            }

            override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                super.paused(task, soFarBytes, totalBytes)
                postDownloadFailure(task)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                super.error(task, e)
                postDownloadFailure(task)
            }

            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            }

            fun handleResult(task: BaseDownloadTask) {
                KwaiLog.c("VideoShareMaker", "downloadPlaySource videoUrl = ${task.url} path = ${task.path}")
                if (File(task.path).exists()) {
                    context.videoProgress = 100f
                    context.updateProgress()
                    subject.onNext(true)
                } else {
                    postDownloadFailure(task)
                }
            }

            fun postDownloadFailure(task: BaseDownloadTask) {
                // Failures are posted through the handler, so context.onError runs on the looper
                // thread this maker was created on.
                postAction {
                    context.onError(-99996, Throwable("下载视频失败"))
                }
            }
        }
    }

}
