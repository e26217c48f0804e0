/*
 * Runs a barrage download as a Runnable through three steps in fixed order: a disk cache lookup, a
 * free space check, then a hand-off to BarrageDownloader. The first step that returns true ends
 * the chain. The first two steps post their callbacks to the main thread, and the downloader is
 * passed the listener directly. cancel() sets a volatile flag that run() checks before each step
 * and forwards to the steps that have started. Exceptions from steps are caught and dropped, so
 * the listener hears nothing in that case.
 */
package barrage.download

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.network4.ApiRequest
import app.barrage2.BarrageDownloadListener
import app.barrage2.BarrageDownloader
import app.barrage7.BarrageVideoInfo
import barrage.voice.BarrageDiskCacheManager
import barrage.voice.VoiceBarrageCacheHelper
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError

class DownloadTask(val source: BarrageVideoInfo, val callback: BarrageDownloadListener) :
    Runnable {

    /**
     * Bound to the main looper, so success and error callbacks reach the listener on the UI thread
     * whichever thread runs this task.
     */
    private val handler = Handler(Looper.getMainLooper())
    @Volatile
    private var cancelled = false

    /**
     * The order matters: a cache hit returns before the disk check or any network request is made.
     */
    private val steps = arrayListOf<DownloadStep>(
        CacheCheckStep(),
        DiskSpaceCheckStep(),
        DownloaderStep()
    )

    /**
     * Steps that have not started need no cancel of their own, because run() checks the flag
     * before starting each one.
     */
    fun cancel() {
        cancelled = true
        for (step in steps) {
            step.cancelIfStarted()
        }
    }

    fun isCancelled(): Boolean {
        return cancelled
    }

    override fun run() {
        try {
            for (step in steps) {
                if (isCancelled()) {
                    break
                }
                // True means the step has settled the outcome, so later steps are skipped.
                val interrupt = step.execute()
                if (interrupt) {
                    break
                }
            }
        } catch (ignore: Exception) {
        }
    }

    /**
     * Sets started before doExecute, so a cancel that arrives while the step is running still
     * reaches its cancel().
     */
    abstract class DownloadStep {

        @Volatile
        var started = false

        fun execute(): Boolean {
            this.started = true
            return doExecute()
        }

        abstract fun doExecute(): Boolean

        open fun cancel() {}

        fun cancelIfStarted() {
            if (!started) return
            cancel()
        }

    }

    inner class CacheCheckStep : DownloadStep() {

        override fun doExecute(): Boolean {
            val cacheManager = BarrageDiskCacheManager
            val helper = VoiceBarrageCacheHelper
            val cacheKey = helper.buildCacheKey(source)
            val cachedPath = cacheManager.getCachedPath(cacheKey)
            // All three must hold: a non-empty cached path, no cancel, and a file MD5 equal to
            // source.md5(). Otherwise the chain goes on to the space check.
            if (!TextUtils.isEmpty(cachedPath)
                && !isCancelled()
                && helper.isFileMd5Match(cachedPath!!, source.md5())
            ) {
                handler.post {
                    callback.onDownloadSuccess(source, cachedPath)
                }
                return true
            }
            return false
        }

    }

    inner class DiskSpaceCheckStep : DownloadStep() {

        override fun doExecute(): Boolean {
            val cacheManager = BarrageDiskCacheManager
            if (!cacheManager.hasEnoughSpace() && !cacheManager.hasEnoughSpace()) {
                // If the task was cancelled, nothing is posted and false is returned, and run()
                // then stops on the flag.
                if (!isCancelled()) {
                    handler.post {
                        callback.onDownloadError(
                            source,
                            BarrageDownError.NOT_ENOUGH_DISK,
                            BarrageDownError.NOT_ENOUGH_DISK.message
                        )
                    }
                    return true
                }
            }
            return false
        }

    }

    inner class DownloaderStep : DownloadStep() {

        /**
         * Holds the request returned by download(), so cancel() can reach it from another thread.
         */
        @Volatile
        var downloader: ApiRequest? = null

        override fun doExecute(): Boolean {
            val barrageDownloader = BarrageDownloader(source)
            downloader = barrageDownloader.download(callback)
            // This is the last step. The result comes to the listener through the downloader, not
            // through this return value.
            return true
        }

        override fun cancel() {
            downloader?.onComplete()
        }

    }

}
