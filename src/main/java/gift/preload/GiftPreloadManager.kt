/*
 * Downloads gift animation files ahead of use so that later gift effects can play from the local
 * cache. preloadGifts first checks for Wi-Fi, for a run already in progress or finished, and for a
 * 30-second throttle. It then fetches the preload list on an IO thread and handles the result on
 * the main thread. The list is filtered to entries with a PAG or zip URL, then trimmed by the
 * server's strategy into pendingGifts. The queue is drained one entry at a time, and each download
 * listener callback moves on to the next entry. The preloading and preloadFinished flags block
 * re-entry, and once the queue empties no further preload runs start.
 */
package gift.preload

import android.annotation.SuppressLint
import app.analytics.KanasReporter
import app.gift3.ServiceHolder
import app.logging2.Logger2
import app.logging2.ModuleLogger
import app.util8.NetworkUtils2
import com.zalmevik.component.component.gift.model.PreloadGiftResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.launchTaskThen
import com.kwai.hisense.live.common.utils.PagAnimDownloader
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.module.room.gift.show.ui.YTechAnimDownloader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import org.libpag.PAGFile

object GiftPreloadManager {

    /**
     * True from the start of the request until the queue drains or the request fails; this stops
     * runs from overlapping.
     */
    private var preloading = false
    /**
     * Set once nothing is left to preload and never cleared here, so every later preloadGifts call
     * returns early.
     */
    private var preloadFinished = false
    /**
     * Time the last request started, used by the 30-second throttle.
     */
    private var lastPreloadTime = 0L

    /**
     * Reset for each download, so a reported duration covers one file rather than the whole run.
     */
    private var preloadStartTime = 0L
    /**
     * Counts downloads started in the current run, skipping cached entries; applyStrategy resets
     * it.
     */
    private var preloadCount = 0

    private val loadedUrls = HashSet<String>()

    private val pendingGifts = LinkedList<NewGiftMarketInfoResponse.SkuInfo>()

    @SuppressLint("CheckResult")
    fun preloadGifts() {
        if (!NetworkUtils2.isWifiConnected()) {
            return
        }
        if (preloading || preloadFinished) {
            return
        }
        // Example: a call 10 s after the last start returns, while one at 31 s goes ahead. A
        // failed request keeps this time, so a retry still waits out the 30 s.
        if (System.currentTimeMillis() - lastPreloadTime < 30 * 1000) {
            return
        }
        lastPreloadTime = System.currentTimeMillis()
        preloading = true
        // Because of observeOn, the filter, strategy and queue steps run on the main thread.
        ServiceHolder.getService().getPreloadGifts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { filterPreloadGifts(it) },
                { onPreloadError(it) }
            )
    }

    /**
     * Clears only preloading and leaves preloadFinished false, so a later call can retry.
     */
    private fun onPreloadError(throwable: Throwable) {
        preloading = false
    }

    private fun filterPreloadGifts(preloadGiftResponse: PreloadGiftResponse) {
        // The code below relies on this filter: when pagUrl is empty, it indexes kwaiZipUrls[0].
        val giftSkus = preloadGiftResponse.skus.filter {
            !it.giftExtInfo.pagUrl.isNullOrEmpty() || !it.giftExtInfo.kwaiZipUrls.isNullOrEmpty()
        }
        if (giftSkus.isNotEmpty()) {
            applyStrategy(giftSkus, preloadGiftResponse)
        } else {
            preloading = false
            preloadFinished = true
        }
    }

    private fun applyStrategy(giftSkus: List<NewGiftMarketInfoResponse.SkuInfo>, preloadGiftResponse: PreloadGiftResponse) {
        // A strategy of -1 means nothing is to be preloaded, and the run ends as finished.
        if (preloadGiftResponse.strategy == -1) {
            ModuleLogger.log(Logger2.LIVE, "GiftPreloadManager", "no need preload")
            preloading = false
            preloadFinished = true
            return
        }
        preloadCount = 0
        pendingGifts.clear()
        // Any strategy other than 0 or 1 leaves the queue empty, so preloadNextGift marks the run
        // finished at once.
        when (preloadGiftResponse.strategy) {
            0 -> {
                pendingGifts.addAll(giftSkus)
                // Each relation card effect URL is wrapped in a bare SkuInfo that has only
                // kwaiZipUrls set, so it takes the zip path in preloadNextGift.
                if (RoomModeChecker.isIntimatePkMode()) {
                    preloadGiftResponse.relationCardEffectUrls?.also {
                        if (!it.isNullOrEmpty()) {
                            pendingGifts.addAll(it.map { url ->
                                NewGiftMarketInfoResponse.SkuInfo().also { skuInfo ->
                                    val extInfo = NewGiftMarketInfoResponse.SkuInfo.GiftExtInfo()
                                    extInfo.kwaiZipUrls = arrayListOf(url)
                                    skuInfo.giftExtInfo = extInfo
                                }
                            })
                        }
                    }
                }
            }

            1 -> {
                // Only a positive loadSize queues anything; zero or a negative value ends the run
                // with nothing downloaded.
                preloadGiftResponse.loadSize.also {
                    if (it > 0) {
                        ModuleLogger.log(Logger2.LIVE, "GiftPreloadManager", "preload limit $it")
                        try {
                            // Keeps uncached entries in server order and takes the first loadSize
                            // of them. For example, with loadSize 2 over five entries where the
                            // first is cached, entries two and three are queued.
                            val selectedGifts = giftSkus.filter { giftInfo ->
                                if (!giftInfo.giftExtInfo.pagUrl.isNullOrEmpty()) {
                                    !PagAnimDownloader.isCached(giftInfo.giftExtInfo.pagUrl)
                                } else {
                                    !YTechAnimDownloader.isCached(giftInfo.giftExtInfo.kwaiZipUrls[0])
                                }
                            }.take(it)
                            pendingGifts.addAll(selectedGifts)
                        } catch (e: Exception) {
                            // a failed cache check leaves the limited queue empty
                        }
                    }
                }
            }
        }
        preloadNextGift()
    }

    private fun preloadNextGift() {
        // poll returns null on an empty queue, and that is the end-of-run signal.
        val nextGift = pendingGifts.poll()
        if (nextGift != null) {
            if (nextGift.giftExtInfo.pagUrl.isNullOrEmpty()) {
                // Only the first zip URL serves as the cache key, though the download gets every
                // URL in the list.
                val cacheKey = nextGift.giftExtInfo.kwaiZipUrls[0]
                val isCached = YTechAnimDownloader.isCached(cacheKey)
                ModuleLogger.log(Logger2.LIVE, "GiftPreloadManager", "preload gift ${nextGift.name}, exist:$isCached")
                if (!isCached) {
                    preloadCount++
                    preloadStartTime = System.currentTimeMillis()
                    val params = HashMap<String, String>()
                    params["status"] = "0"
                    KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", params, true)
                    // Zip downloads get a timeout argument of 24000; PAG downloads below get
                    // 48000.
                    YTechAnimDownloader.download(
                        nextGift.giftExtInfo.kwaiZipUrls.toTypedArray(),
                        ytechDownloadListener,
                        2 * 12000
                    )
                } else {
                    // Cached entries are skipped by synchronous recursion, so each cached entry in
                    // a row adds one stack frame.
                    preloadNextGift()
                }
            } else {
                val isCached = PagAnimDownloader.isCached(nextGift.giftExtInfo.pagUrl)
                ModuleLogger.log(Logger2.LIVE, "GiftPreloadManager", "preload pag gift ${nextGift.name}, exist:$isCached")
                if (!isCached) {
                    preloadCount++
                    preloadStartTime = System.currentTimeMillis()
                    val params = HashMap<String, String>()
                    params["status"] = "0"
                    KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", params, true)
                    PagAnimDownloader.download(
                        arrayOf(nextGift.giftExtInfo.pagUrl),
                        lorroTraListener,
                        2 * 24000
                    )
                } else {
                    preloadNextGift()
                }
            }
        } else {
            ModuleLogger.log(Logger2.LIVE, "GiftPreloadManager", "all preload finish")
            preloading = false
            preloadFinished = true
        }
    }

    private fun continuePreload() {
        preloadNextGift()
    }

    private val ytechDownloadListener = object : YTechAnimDownloader.DownloadListener {
        // A failed download task also gets the code overload below, right after this one; posting
        // moves the queue on once, after that report. An unzip error comes only here.
        override fun onFailed(downloadUrl: String, exception: Exception) {
            getMainHandler().post { continuePreload() }
        }

        // Duration runs from this download's start. Count is the number of downloads started so
        // far, e.g. 3 when the third uncached entry completes.
        override fun onSucceed(zipPath: String?, downloadUrl: String, downloadType: Int) {
            val params = HashMap<String, String>()
            params["status"] = "1"
            params["duration"] = (System.currentTimeMillis() - preloadStartTime).toString()
            params["count"] = preloadCount.toString()
            KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", params, true)
            continuePreload()
        }

        override fun onFailed(downloadUrl: String, errorCode: Int, errorMessage: String?) {
            val params = HashMap<String, String>()
            params["status"] = "2"
            params["duration"] = (System.currentTimeMillis() - preloadStartTime).toString()
            params["errorCode"] = errorCode.toString()
            // A null message becomes the text "null" through Kotlin's nullable toString, rather
            // than throwing.
            params["errorMsg"] = errorMessage.toString()
            params["errorUrl"] = downloadUrl
            KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", params, true)
        }
    }

    private val lorroTraListener = object : PagAnimDownloader.DownloadListener {
        // Unlike the zip listener, a PAG exception failure continues the queue directly, without
        // posting to the main handler.
        override fun onFailed(downloadUrl: String, exception: Exception) {
            continuePreload()
        }

        override fun onSucceed(zipPath: String?, downloadUrl: String, downloadType: Int) {
            val params = HashMap<String, String>()
            params["status"] = "1"
            params["duration"] = (System.currentTimeMillis() - preloadStartTime).toString()
            params["count"] = preloadCount.toString()
            KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", params, true)

            fun afterAudioLoaded() {
                continuePreload()
            }

            // The queue moves on only after the audio step returns, so a PAG entry holds its place
            // until its audio is handled.
            runPagAudioPreload(zipPath, downloadUrl) { afterAudioLoaded() }
        }

        override fun onFailed(downloadUrl: String, errorCode: Int, errorMessage: String?) {
            val params = HashMap<String, String>()
            params["status"] = "2"
            params["duration"] = (System.currentTimeMillis() - preloadStartTime).toString()
            params["errorCode"] = errorCode.toString()
            params["errorMsg"] = errorMessage.toString()
            params["errorUrl"] = downloadUrl
            KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", params, true)
            continuePreload()
        }
    }

    private fun runPagAudioPreload(
        pagPath: String?,
        downloadUrl: String?,
        onLoaded: () -> Unit
    ) {
        // Passes the arguments straight through to preloadPagAudio.
        preloadPagAudio(pagPath, downloadUrl, onLoaded)
    }

    private fun preloadPagAudio(
        pagPath: String?,
        downloadUrl: String?,
        onLoaded: () -> Unit
    ) {
        // With no local path there is no audio to extract, so the queue continues at once instead
        // of stalling.
        if (pagPath.isNullOrEmpty()) {
            onLoaded.invoke()
            return
        }

        // The extracted audio info is not used; only the completion signal matters for moving the
        // queue on.
        fun onAudioLoaded(audioInfo: PagGiftAudioInfo?) {
            onLoaded.invoke()
        }

        // audio is extracted off the main thread, then the queue continues
        launchTaskThen(
            {
                loadPagAudio(pagPath, downloadUrl)
            },
            { audioInfo ->
                onAudioLoaded(audioInfo)
            }
        )
    }

    private fun loadPagAudio(pagPath: String, downloadUrl: String?): PagGiftAudioInfo? {
        return try {
            // A file that PAGFile cannot load gives null without an exception.
            val pagFile = PAGFile.Load(pagPath) ?: return null
            PagGiftAudioExtractor.prepareAudio(
                pagFile,
                pagPath,
                downloadUrl ?: ""
            )
        } catch (e: Exception) {
            // Any failure is logged and turned into null, so onLoaded still fires and the queue
            // keeps moving.
            Logger2.error(
                "GiftPreloadManager",
                "preload pag audio failed url=$downloadUrl reason=${e.message}",
                e
            )
            null
        }
    }

}
