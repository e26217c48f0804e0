/*
 * Runs barrage video downloads one at a time on a single-thread pool with an unbounded queue.
 * download wraps each item in a task from taskCache and queues it, and downloadAll does this for
 * each item in list order. cancel removes the queued tasks of one video and cancels it in
 * taskCache. prepare empties the queue, cancels everything and shuts the pool down. Any later
 * submission goes to onRejected, which reports THREAD_HAS_SHUT_DOWN for download tasks.
 */
package app.download

import app.barrage2.BarrageDownloadListener
import app.barrage7.BarrageVideoInfo
import barrage.download.DownloadTask
import barrage.download.DownloadTaskManager
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorDownloader : ResourceDownloader {

    companion object {
        /**
         * Core and maximum sizes are both this value, so with 1 the tasks run strictly in
         * submission order.
         */
        const val THREAD_COUNT = 1

        /**
         * Called when the pool refuses a task, for example after prepare() has shut it down.
         * Runnables that are not DownloadTask are dropped without a callback.
         */
        fun onRejected(runnable: Runnable, executor: ThreadPoolExecutor) {
            // 只有当runnable是DownloadTask是才回调给业务层
            if (runnable is DownloadTask) {
                runnable.callback.onDownloadError(
                    runnable.source,
                    BarrageDownError.THREAD_HAS_SHUT_DOWN,
                    executor.toString()
                )
            }
        }
    }

    var executor: ThreadPoolExecutor = ThreadPoolExecutor(
        THREAD_COUNT,
        THREAD_COUNT,
        0,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue()
    )

    var taskCache = DownloadTaskManager.create()

    init {
        // Set in init so the handler is in place before the first execute can be rejected.
        executor.rejectedExecutionHandler = RejectedExecutionHandler(::onRejected)
    }

    override fun downloadAll(source: List<BarrageVideoInfo>, callback: BarrageDownloadListener) {
        source.forEach { item ->
            download(item, callback)
        }
    }

    override fun download(source: BarrageVideoInfo, callback: BarrageDownloadListener) {
        val downloadTask = taskCache.createTask(source, callback)
        executor.execute(downloadTask)
    }

    override fun cancel(videoId: String) {
        // Queued tasks of that video are removed without any callback.
        executor.queue.removeAll { it is DownloadTask && it.source.videoId() == videoId }
        taskCache.cancel(videoId)
    }

    override fun prepare() {
        // Queued tasks are dropped here without any callback. shutdownNow then interrupts the task
        // that is running.
        executor.queue.clear()
        taskCache.cancelAll()
        // Any exception from the shutdown is swallowed, so prepare never throws from this step.
        try {
            executor.shutdownNow()
        } catch (ignore: Exception) {
        }
    }

}
