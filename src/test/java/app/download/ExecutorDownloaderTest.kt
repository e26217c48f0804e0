package app.download

import app.barrage2.BarrageDownloadListener
import app.barrage7.BarrageVideoInfo
import barrage.download.DownloadTask
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class ExecutorDownloaderTest {

    private val video = object : BarrageVideoInfo {
        override fun videoId() = "v1"
        override fun url() = "https://example.invalid/a.m4a"
        override fun md5() = "0"
        override fun barrageId() = "7"
    }

    @Test
    fun aDownloaderThatWasShutDownReportsEveryLaterDownloadAsRejected() {
        val errors = mutableListOf<Pair<BarrageVideoInfo, BarrageDownError>>()
        val listener = object : BarrageDownloadListener {
            override fun onDownloadError(info: BarrageVideoInfo, error: BarrageDownError, message: String) {
                errors.add(info to error)
            }

            override fun onDownloadSuccess(info: BarrageVideoInfo, result: String) {
                throw AssertionError("no download may run")
            }
        }
        val downloader = ExecutorDownloader()
        downloader.prepare()

        downloader.downloadAll(listOf(video, video), listener)

        assertEquals(2, errors.size)
        assertSame(video, errors[0].first)
        assertEquals(BarrageDownError.THREAD_HAS_SHUT_DOWN, errors[0].second)
    }

    @Test
    fun cancellingOneVideoKeepsTheOtherVideosQueued() {
        val other = object : BarrageVideoInfo {
            override fun videoId() = "v2"
            override fun url() = "https://example.invalid/b.m4a"
            override fun md5() = "0"
            override fun barrageId() = "8"
        }
        val listener = object : BarrageDownloadListener {
            override fun onDownloadError(info: BarrageVideoInfo, error: BarrageDownError, message: String) {}
            override fun onDownloadSuccess(info: BarrageVideoInfo, result: String) {}
        }
        val downloader = ExecutorDownloader()
        val gate = CountDownLatch(1)
        downloader.executor.execute { runCatching { gate.await() } }
        downloader.download(video, listener)
        downloader.download(other, listener)

        downloader.cancel("v1")

        assertEquals(listOf<BarrageVideoInfo>(other), downloader.executor.queue.map { (it as DownloadTask).source })
        downloader.prepare()
        gate.countDown()
    }
}
