/*
 * Creates DownloadTasks and keeps only weak references to them, so cancelAll and cancel(videoId)
 * can reach tasks that are still alive without keeping them from being collected. The list has no
 * locking, and references that have already been cleared stay in it until cancelAll empties it.
 */
package barrage.download

import app.barrage2.BarrageDownloadListener
import app.barrage7.BarrageVideoInfo
import java.lang.ref.WeakReference

class DownloadTaskManager {

    private val tasks = arrayListOf<WeakReference<DownloadTask>>()

    companion object {
        fun create(): DownloadTaskManager {
            return DownloadTaskManager()
        }
    }

    fun createTask(source: BarrageVideoInfo, callback: BarrageDownloadListener): DownloadTask {
        val downloadTask = DownloadTask(source, callback)
        tasks.add(WeakReference(downloadTask))
        return downloadTask
    }

    fun cancelAll() {
        for (task in tasks) {
            task.get()?.cancel()
            task.clear()
        }
        tasks.clear()
    }

    /**
     * Matches on source.videoId(). Cancelled entries stay in the list.
     */
    fun cancel(videoId: String) {
        for (task in tasks) {
            task.get()?.takeIf { it.source.videoId() == videoId }?.cancel()
        }
    }

}
