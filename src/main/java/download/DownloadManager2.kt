/*
 * Declares a download manager contract in which createTask returns an integer id that the control
 * and lookup calls then take. Other methods start downloads from several CDN URLs or enqueue a
 * request with a listener, and manage cached files by cache key.
 */
package download

import androidx.annotation.WorkerThread
import com.kwai.middleware.azeroth.download.KwaiDownloadListener
import com.kwai.middleware.azeroth.download.KwaiDownloadRequest
import com.kwai.middleware.azeroth.download.KwaiDownloadTask

interface DownloadManager2 {
    fun createTask(url: String): Int

    fun getTask(taskId: Int): KwaiDownloadTask?

    fun pause(taskId: Int)

    fun resume(taskId: Int)

    fun cancel(taskId: Int)

    fun getTaskState(taskId: Int): Int

    fun getTaskUrl(taskId: Int): String

    fun startDownload(
        cdnUrl: Array<String>,
        bizType: String?,
        listener: KwaiDownloadListener?
    )

    fun enqueue(
        request: KwaiDownloadRequest,
        callback: KwaiDownloadListener?
    )

    fun registerFile(
        key: String,
        cacheKey: String
    )

    /**
     * Annotated for worker threads, so callers must not invoke it on the main thread.
     */
    @WorkerThread
    fun getCachedPath(url: String): String?

    fun isDownloaded(url: String): Boolean

    fun clearCache(cacheKey: String)

    fun deleteFile(cacheKey: String)
}
