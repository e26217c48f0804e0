/*
 * Downloads feed videos by URL into a cache folder with FileDownloader and reports progress
 * through an RxJava Observable. Each subscription runs a DownloadSubscriber on the async
 * scheduler. It rejects empty or non-http URLs, reuses a path held in an in-memory map keyed by
 * item id, or downloads to a temporary "~" file that is renamed to itemId.mp4 when done. One
 * mutable DownloadInfo is emitted repeatedly with the state and percent progress.
 */
package com.kwai.sun.hisense.util

import android.os.Build
import android.os.Environment

import com.kwai.editor.video_edit.model.VideoEffectTemplate
import com.kwai.sun.hisense.HisenseApplication
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.velbeno.retrofit.utils.KwaiSchedulers
import com.velbeno.utility.Log

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object FeedDownloadManager {

    /**
     * Runs once, when the object is first used, so FileDownloader is set up before any task is
     * created.
     */
    init {
        FileDownloader.setup(HisenseApplication.getAppContext())
    }

    /**
     * Maps each item id to its finished file path and is filled by finishDownload. An entry is
     * reused only while its file still exists, and the map lives in memory only, so it is empty
     * after a restart.
     */
    private val cachedPaths: MutableMap<String, String> = ConcurrentHashMap()

    private val defaultCacheDir =
        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath}/feedCache"
    /**
     * Falls back to the public Downloads folder when the app-specific external folder is null.
     */
    private var cacheDir =
        HisenseApplication.getAppContext().getExternalFilesDir("feedCache")?.absolutePath ?: defaultCacheDir

    fun download(itemId: String, url: String): Observable<DownloadInfo> {
        //Android Q 使用应用沙盒目录缓存视频
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Uses the first external media directory; an empty or null array gives
            // defaultCacheDir. This reassigns the shared cacheDir, which subscribers read later.
            cacheDir = HisenseApplication.getAppContext().externalMediaDirs?.let {
                if (it.isNotEmpty()) {
                    "${it[0].absolutePath}/feedCache"
                } else defaultCacheDir
            } ?: defaultCacheDir
        }
        val file = File(cacheDir)
        // The folder is created on the caller's thread, before the Observable is built.
        if (!file.exists()) {
            file.mkdirs()
        }
        // Nothing starts until something subscribes; the work runs on KwaiSchedulers.ASYNC and
        // events arrive on MAIN.
        return Observable.create(
            DownloadSubscriber(
                url,
                itemId
            )
        ).subscribeOn(KwaiSchedulers.ASYNC).observeOn(KwaiSchedulers.MAIN)
    }

    private fun finishDownload(
        info: DownloadInfo,
        itemId: String,
        emitter: ObservableEmitter<DownloadInfo>
    ) {
        // Marks the download done at 100 percent and caches the path. onComplete is never called,
        // so the last onNext is the success signal.
        info.state = VideoEffectTemplate.STATE_DOWNLOADED
        info.progress = 100
        cachedPaths[itemId] = info.filePath
        emitter.onNext(info)
    }

    private fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    private class DownloadSubscriber(
        private val url: String,
        private val itemId: String
    ) :
        ObservableOnSubscribe<DownloadInfo> {
        override fun subscribe(emitter: ObservableEmitter<DownloadInfo>) {
            if (url.isEmpty()) {
                emitter.onError(RuntimeException("视频链接无效"))
                return
            }
            val info =
                DownloadInfo(VideoEffectTemplate.STATE_INVALID, 0, cacheDir)
            // Only URLs that begin with http are downloaded; anything else fails at once.
            if (url.startsWith("http")) {
                if (cachedPaths.containsKey(itemId) && File(cachedPaths.getValue(itemId)).exists()) {
                    info.filePath = cachedPaths[itemId] ?: ""
                    finishDownload(info, itemId, emitter)
                    return
                }
                // Example: cacheDir /x/feedCache and itemId 42 give /x/feedCache/42.mp4. An older
                // file at that path is removed so a fresh copy is fetched.
                val filePath = "$cacheDir${File.separator}$itemId.mp4"
                if (File(filePath).exists()) {
                    deleteFile(filePath)
                }
                val listener = object : FileDownloadSampleListener() {

                    override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {
                        super.pending(task, soFar, total)
                        Log.d("FeedShareUtil", "Download Progress:$soFar/$total")
                        if (total == 0) return
                        info.state = VideoEffectTemplate.STATE_DOWNLOADING
                        // The 100L makes the multiplication a Long, so large byte counts cannot
                        // overflow Int; for example, soFar 512 and total 2048 give 25. A total of
                        // 0 is skipped to avoid dividing by zero.
                        info.progress = (soFar * 100L / total).toInt()
                        emitter.onNext(info)
                    }

                    override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
                        super.progress(task, soFar, total)
                        Log.d("FeedShareUtil", "Download Progress:$soFar/$total")
                        if (total == 0) return
                        info.state = VideoEffectTemplate.STATE_DOWNLOADING
                        info.progress = (soFar * 100L / total).toInt()
                        emitter.onNext(info)
                    }

                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)
                        Log.d("FeedShareUtil", "Download Complete:${Thread.currentThread().name}")
                        // The download lands at the temporary path and is moved to the final name
                        // only on completion, so a partial file never sits at itemId.mp4.
                        File(task.targetFilePath).renameTo(File(filePath))
                        info.filePath = filePath
                        finishDownload(info, itemId, emitter)
                    }

                    override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {
                        super.paused(task, soFar, total)
                        Log.d("FeedShareUtil", "Download Paused")
                        // A pause counts as a failure, including the pause triggered by disposal;
                        // the isDisposed check stops an error from being raised in that case.
                        info.state = VideoEffectTemplate.STATE_DOWNLOAD_FAILED
                        if (total != 0) info.progress = (soFar * 100L / total).toInt()
                        if (!emitter.isDisposed) {
                            emitter.onError(RuntimeException("下载视频失败"))
                        }
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        super.error(task, e)
                        Log.d("FeedShareUtil", "Download Error")
                        info.state = VideoEffectTemplate.STATE_DOWNLOAD_FAILED
                        if (!emitter.isDisposed) {
                            emitter.onError(RuntimeException("下载视频失败"))
                        }
                    }

                    override fun warn(task: BaseDownloadTask) {
                        super.warn(task)
                        Log.d("FeedShareUtil", "Download Warn")
                    }
                }
                //下载视频
                val tempPath = "$filePath~"
                //删除原来下载到一半的文件
                deleteFile(tempPath)
                // The tag holds the final path, while the task writes to tempPath.
                val task = FileDownloader.getImpl()
                    .create(url)
                    .setTag(filePath)
                    .setPath(tempPath)
                    .setListener(listener)
                task.start()
                // Disposing the Observable pauses the task.
                emitter.setCancellable { task.pause() }
            } else {
                emitter.onError(RuntimeException("下载视频失败"))
            }
        }
    }

    /**
     * A mutable progress record. The same instance is emitted many times, and equality compares
     * all three fields.
     */
    class DownloadInfo(
        var state: Int,
        var progress: Int,
        var filePath: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === (other)) {
                return true
            }
            return (other is DownloadInfo && this.state == other.state && this.progress == other.progress && this.filePath == other.filePath)

        }

        override fun hashCode(): Int {
            var result = state
            result = 31 * result + progress
            result = 31 * result + filePath.hashCode()
            return result
        }

        override fun toString(): String {
            return "DownloadInfo(state=$state, progress=$progress, filePath=$filePath)"
        }
    }
}
