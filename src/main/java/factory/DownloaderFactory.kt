package factory

import app.download.ExecutorDownloader
import app.download.ResourceDownloader

/**
 * Hands out the barrage audio downloader. Every call gives a new one: a screen that is done with
 * its downloader shuts it down (prepare()), and a shut-down pool takes no more tasks.
 */
object DownloaderFactory {

    val downloader: ResourceDownloader
        get() = create()

    @JvmStatic
    fun create(): ResourceDownloader = ExecutorDownloader()
}
