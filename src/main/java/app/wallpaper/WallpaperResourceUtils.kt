/*
 * Downloads wallpaper videos into a cache directory and tracks each URL's download state.
 * observeDownload marks the URL as started and returns an Observable that runs startDownload on
 * the io scheduler once subscribed. A file already in the cache is emitted at once. Otherwise
 * FileDownloader writes to a temporary path, and WallpaperDownloadListener either renames the file
 * into place and emits the item or marks a failure. getDownloadState reads the shared state map
 * that these steps write: 0 started, 1 done, -1 failed.
 */
package app.wallpaper

import app.progress.Md5Util
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.editor.video_edit.model.GalleryImageInfo
import com.zalmevik.framework.common.model.editor.video_edit.model.SelectedImageInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.File
import java.util.Collections
import scheduler.RxSchedulers

/**
 * 壁纸下载工具
 */
object WallpaperResourceUtils {
    const val TAG = "WallpaperResourceUtils"

    /**
     * Keyed by videoUrl; every get and put goes through one lock because the map is wrapped with
     * Collections.synchronizedMap.
     */
    private val downloadStates = Collections.synchronizedMap(HashMap<String, Int>())


    /**
     * Runs once when the object is first used, so FileDownloader is set up before startDownload
     * creates any task.
     */
    init {
        FileDownloader.setup(AppContextHolder.getContext())
    }

    fun getDownloadState(item: GalleryImageInfo?): Int {
        val result = PatchProxy.applyOneRefs(item, this, WallpaperResourceUtils::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // A null item and a URL with no entry both give -2, because the Elvis operator applies to
        // the whole let result; for example, an item never passed to observeDownload returns -2.
        return item?.let {
            downloadStates[item.videoUrl]
        } ?: -2
    }

    fun getLocalPath(item: GalleryImageInfo?): String {
        val result = PatchProxy.applyOneRefs(item, this, WallpaperResourceUtils::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // The file name is the MD5 of videoUrl, so one URL always maps to one path; a null item or
        // null URL hashes the string "-1" instead.
        return SelectedImageInfo.CACHE_DIR + File.separator + Md5Util.md5(item?.videoUrl ?: "-1")
    }

    fun observeDownload(item: GalleryImageInfo): Observable<GalleryImageInfo> {
        val result = PatchProxy.applyOneRefs(item, this, WallpaperResourceUtils::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            @Suppress("UNCHECKED_CAST")
            return result as Observable<GalleryImageInfo>
        }

        val url = item.videoUrl
        // State 0 is set when observeDownload is called, not on subscription; the download itself
        // starts only when the returned Observable is subscribed, and again for each new
        // subscriber.
        downloadStates[url] = 0
        return Observable.create<GalleryImageInfo> { emitter ->
            startDownload(url, item, emitter)
        }.subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.main)
    }

    private fun startDownload(url: String?, item: GalleryImageInfo, emitter: ObservableEmitter<GalleryImageInfo>) {
        if (PatchProxy.applyVoidThreeRefsWithListener(url, item, emitter, null, WallpaperResourceUtils::class.java, "5")) {
            return
        }

        if (url.isNullOrEmpty()) {
            if (!emitter.isDisposed) {
                emitter.onError(Exception("url empty"))
                emitter.onComplete()
            }
            PatchProxy.onMethodExit(WallpaperResourceUtils::class.java, "5")
            return
        }
        // Any URL beginning with http, including https, is downloaded; other schemes are marked -1
        // and fail the stream.
        if (url.startsWith("http")) {
            val targetPath = getLocalPath(item)
            // Within this code the target path is written only by the rename on completion, so
            // finding the file skips the network and emits at once.
            if (File(targetPath).exists()) {
                downloadStates[item.videoUrl] = 1
                emitter.onNext(item)
                emitter.onComplete()
                PatchProxy.onMethodExit(WallpaperResourceUtils::class.java, "5")
                return
            }

            val listener = WallpaperDownloadListener(targetPath, item, emitter)
            // Downloading into targetPath plus "~" keeps an unfinished file from looking complete;
            // any leftover temp file is deleted first so the new task starts from an empty path.
            val tempPath = "$targetPath~"
            deleteFile(tempPath)
            // The task is tagged with targetPath, writes to the temp path, sends Connection: close
            // and reports to the listener, which completes the stream.
            FileDownloader.getImpl().create(url)
                .setTag(targetPath)
                .setPath(tempPath)
                .addHeader("Connection", "close")
                .setListener(listener)
                .start()
        } else {
            downloadStates[item.videoUrl] = -1
            if (!emitter.isDisposed) {
                emitter.onError(Exception("url not http"))
            }
        }
        PatchProxy.onMethodExit(WallpaperResourceUtils::class.java, "5")
    }

    private fun deleteFile(path: String) {
        if (PatchProxy.applyVoidOneRefs(path, this, WallpaperResourceUtils::class.java, "4")) {
            return
        }

        val file = File(path)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    /**
     * Listener for one download. On completion it moves the temp file to targetPath, marks the URL
     * 1 and emits the item. Pause (with a known total), error and warn mark the URL -1 and fail the
     * stream.
     */
    class WallpaperDownloadListener(
        private val targetPath: String,
        private val info: GalleryImageInfo,
        private val emitter: ObservableEmitter<GalleryImageInfo>
    ) : FileDownloadSampleListener() {
        /**
         * The pending and progress callbacks only build a progress text and change neither the
         * state map nor the stream.
         */
        override fun pending(task: BaseDownloadTask, soFar: Int, total: Int) {
            if (PatchProxy.isSupport(WallpaperDownloadListener::class.java) && PatchProxy.applyVoidThreeRefs(task, soFar, total, this, WallpaperDownloadListener::class.java, "1")) {
                return
            }
            super.pending(task, soFar, total)
            StringBuilder().append("Download Progress:").append(soFar).append('/').append(total)
        }

        override fun progress(task: BaseDownloadTask, soFar: Int, total: Int) {
            if (PatchProxy.isSupport(WallpaperDownloadListener::class.java) && PatchProxy.applyVoidThreeRefs(task, soFar, total, this, WallpaperDownloadListener::class.java, "2")) {
                return
            }
            super.progress(task, soFar, total)
            StringBuilder().append("Download Progress:").append(soFar).append('/').append(total)
        }

        override fun paused(task: BaseDownloadTask, soFar: Int, total: Int) {
            if (PatchProxy.isSupport(WallpaperDownloadListener::class.java) && PatchProxy.applyVoidThreeRefs(task, soFar, total, this, WallpaperDownloadListener::class.java, "4")) {
                return
            }
            super.paused(task, soFar, total)
            // a pause without a known total size is not treated as a failure
            if (total == 0) return
            markFailed()
        }

        override fun completed(task: BaseDownloadTask) {
            if (PatchProxy.applyVoidOneRefs(task, this, WallpaperDownloadListener::class.java, "3")) {
                return
            }
            super.completed(task)
            StringBuilder().append("Download Complete:").append(Thread.currentThread().name)

            // The rename moves the finished temp file at task.path to targetPath, which is the
            // file that startDownload checks for on later calls.
            val downloadedFile = File(task.path)
            val targetFile = File(targetPath)
            downloadedFile.renameTo(targetFile)

            // State is set to 1 before emitting, so a subscriber that calls getDownloadState on
            // the emitted item sees it as done.
            downloadStates[info.videoUrl] = 1
            emitter.onNext(info)
            emitter.onComplete()
        }

        override fun error(task: BaseDownloadTask, e: Throwable?) {
            if (PatchProxy.applyVoidTwoRefs(task, e, this, WallpaperDownloadListener::class.java, "5")) {
                return
            }
            super.error(task, e)
            markFailed()
        }

        override fun warn(task: BaseDownloadTask) {
            if (PatchProxy.applyVoidOneRefs(task, this, WallpaperDownloadListener::class.java, "6")) {
                return
            }
            super.warn(task)
            markFailed()
        }

        private fun markFailed() {
            if (PatchProxy.applyVoid(null, this, WallpaperDownloadListener::class.java, "7")) {
                return
            }
            // The URL is marked -1 even if the subscriber has gone; onError is called only while
            // the emitter is not disposed.
            downloadStates[info.videoUrl] = -1
            if (!emitter.isDisposed) {
                emitter.onError(Exception("download failed"))
            }
        }

    }
}
