/*
 * Downloads feed videos into a local cache folder and reports their progress to callers as an
 * RxJava stream of DownloadInfo values. getVideoObservable picks the cache folder, creates it and
 * clears old entries, then wraps downloadVideo in an Observable that works on the io scheduler and
 * delivers on main. downloadVideo reuses a path from downloadedPaths when that file still exists;
 * otherwise it downloads to a "~" temp file through FileDownloader, and DownloadListener2 turns
 * the download callbacks into emissions. cacheDir is shared mutable state, so getLocalPath and
 * downloadVideo both use the folder set by the latest getVideoObservable call.
 */
package barrage

import android.os.Build
import android.os.Environment
import app.task3.CacheDirs
import app.util6.AppContextHolder
import scheduler.RxSchedulers
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.VideoEffectTemplate
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.util.Collections
import download.DownloadFileUtils

object FeedShareUtil {

    const val TAG = "FeedShareUtil"

    /**
     * Runs once, the first time the object is used, so FileDownloader is set up before any task is
     * created.
     */
    init {
        FileDownloader.setup(AppContextHolder.getContext())
    }

    // 保存已经下载完成的视频地址
    val downloadedPaths: MutableMap<String, String> = Collections.synchronizedMap(mutableMapOf<String, String>())

    /**
     * Fallback folder on Android Q and above when externalMediaDirs is null or empty.
     */
    var defaultDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/feedCache"
    /**
     * Below Android Q this starting value stays in use; on Q and above, each getVideoObservable
     * call replaces it.
     */
    var cacheDir = CacheDirs.getCacheDir().absolutePath +"/feedCache"

    data class DownloadInfo(
        var state: Int,
        var progress: Int,
        var filePath: String
    )

    /**
     * Sets cacheDir before building the stream, so later getLocalPath calls look in the same
     * folder.
     */
    fun getVideoObservable(itemId: String, url: String): Observable<DownloadInfo> {
        // 获取缓存路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Uses the first external media folder only when the array is non-empty; otherwise it
            // falls back to defaultDir.
            cacheDir = AppContextHolder.getContext().externalMediaDirs?.takeIf { it.isNotEmpty() }?.let {
                it[0].absolutePath + "/feedCache"
            } ?: defaultDir
        }
        val file = File(cacheDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        // 删除旧缓存
        DownloadFileUtils.deleteTimeoutData(file)
        /**
         * Nothing downloads until subscription, and each subscriber starts its own downloadVideo
         * run with its own listener.
         */
        return Observable.create<DownloadInfo> {
            downloadVideo(url, itemId, it)
        }.subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.main)
    }


    /**
     * 返回本地已有的视频缓存地址
     */
    fun getLocalPath(info: FeedInfo?): String {
        // Returns an empty string when info or itemId is null or "<cacheDir>/<itemId>.mp4" does
        // not exist, so callers test for emptiness, not null.
        val filePath = StringBuffer()
        info?.itemId?.also {
            val targetPath = "$cacheDir${File.separator}$it.mp4"
            val target = File(targetPath)
            if (target.exists()) {
                filePath.append(targetPath)
            }
        }
        return filePath.toString()
    }

    private fun downloadVideo(
        rawUrl: String,
        itemId: String,
        emitter: ObservableEmitter<DownloadInfo>
    ) {
        // An empty link ends the stream with an error, and only if the subscriber is still
        // attached.
        if (rawUrl.isEmpty()) {
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("视频链接无效"))
            }
            return
        }
        val targetUrl = rawUrl
        // A single DownloadInfo is changed and re-emitted for every update, so observers receive
        // the same instance each time; filePath holds the folder until a file is known.
        val downloadInfo = DownloadInfo(VideoEffectTemplate.STATE_INVALID, 0, cacheDir)
        // The prefix test accepts both http and https links.
        if (targetUrl.startsWith("http")) {
            // 视频地址如果存在直接返回
            val knownPath = downloadedPaths[itemId]
            // Cache hit: the remembered path counts only if the file is still on disk, so a
            // deleted cache file causes a new download.
            if (knownPath != null
                && File(knownPath).exists()
            ) {
                // 已经下载，直接返回文件地址
                downloadInfo.filePath = knownPath
                emitDownloaded(downloadInfo, itemId, emitter)
                return
            }
            // 开始下载
            val targetPath = "$cacheDir${File.separator}$itemId.mp4"
            // Deletes any earlier file at the final path, so that path only ever holds a file
            // renamed from a completed temp download.
            if (File(targetPath).exists()) {
                deleteFile(targetPath)
            }
            val listener = DownloadListener2(downloadInfo, emitter, targetPath, itemId)
            // Downloads into "<itemId>.mp4~" and renames it on completion, so a partial file never
            // appears under the .mp4 name.
            val temp = "$targetPath~"
            deleteFile(temp)
            val task = FileDownloader.getImpl().create(targetUrl).setTag(targetPath)
                .setPath(temp)
                .setListener(listener)
            // Disposing the subscription pauses the task; the resulting paused callback skips
            // onError because the emitter is already disposed.
            emitter.setCancellable { task.pause() }
            task.start()
        } else {
            // 链接不是http开头，返回异常
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("下载视频失败"))
            }
        }
    }

    /**
     * Marks the download finished at 100 and stores the path for reuse by later downloadVideo
     * calls with the same itemId.
     */
    private fun emitDownloaded(
        downloadInfo: DownloadInfo,
        itemId: String,
        emitter: ObservableEmitter<DownloadInfo>
    ) {
        downloadInfo.state = VideoEffectTemplate.STATE_DOWNLOADED
        downloadInfo.progress = 100
        downloadedPaths[itemId] = downloadInfo.filePath
        emitter.onNext(downloadInfo)
    }

    private fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            // deleteRecursively also removes a directory that happens to sit at this path.
            file.deleteRecursively()
        }
    }

    /**
     * Turns FileDownloader callbacks for one task into DownloadInfo emissions on the emitter given
     * to it.
     */
    class DownloadListener2(
        private val downloadInfo: DownloadInfo,
        private val emitter: ObservableEmitter<DownloadInfo>,
        private val targetPath: String,
        private val itemId: String
    ) :
        FileDownloadSampleListener() {
        override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {
            super.pending(task, soFar, total)
            // An unknown total of 0 would divide by zero, so no progress is emitted.
            if (total == 0) {
                return
            }
            downloadInfo.state = VideoEffectTemplate.STATE_DOWNLOADING
            // The multiply is done in Long to avoid Int overflow; for example, soFar 512 and total
            // 2048 give 51200 / 2048 = 25.
            downloadInfo.progress = (soFar.toLong() * 100 / total).toInt()
            emitter.onNext(downloadInfo)
        }

        override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
            super.progress(task, soFar, total)
            if (total == 0) {
                return
            }
            downloadInfo.state = VideoEffectTemplate.STATE_DOWNLOADING
            downloadInfo.progress = (soFar.toLong() * 100 / total).toInt()
            emitter.onNext(downloadInfo)
        }

        override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            // Moves the finished temp file to the final .mp4 path before the path is reported.
            File(task.path).renameTo(File(targetPath))
            downloadInfo.filePath = targetPath
            emitDownloaded(downloadInfo, itemId, emitter)
        }

        /**
         * A pause is reported as a failure, but when total is 0 it returns before emitting
         * anything.
         */
        override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {
            super.paused(task, soFar, total)
            if (total == 0) {
                return
            }
            downloadInfo.state = VideoEffectTemplate.STATE_DOWNLOAD_FAILED
            downloadInfo.progress = (soFar.toLong() * 100 / total).toInt()
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("下载视频失败"))
            }
        }

        /**
         * Any download error is reported with the same generic failure message; the original
         * throwable is not passed on.
         */
        override fun error(task: BaseDownloadTask, e: Throwable?) {
            super.error(task, e)
            downloadInfo.state = VideoEffectTemplate.STATE_DOWNLOAD_FAILED
            if (!emitter.isDisposed) {
                emitter.onError(RuntimeException("下载视频失败"))
            }
        }

        override fun warn(task: BaseDownloadTask) {
            super.warn(task)
        }
    }
}
