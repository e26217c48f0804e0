/*
 * Downloads gift animation archives ahead of use, one at a time, from a list the server provides.
 * checkNeedPreloadGift fetches the config on an IO thread and handles the result on the main
 * thread. applyPreloadStrategy then fills pendingSkus according to the strategy code, and
 * preloadNext takes entries from the queue, skipping those already downloaded. Each download
 * callback reports a stat and calls preloadNext again, so the queue drains in order. The
 * preloading and preloadFinished flags and a 30 second throttle stop a new check while a run is
 * active or after it has finished.
 */
package com.kwai.hisense.live.module.room.gift.show.util

import android.annotation.SuppressLint
import app.logging2.Logger2
import logging.log
import com.zalmevik.component.component.gift.model.PreloadGiftResponse
import com.zalmevik.component.component.gift.util.GiftDataClient
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.hisense.live.component.room.RoomFeatureChecker
import com.kwai.hisense.live.module.room.gift.show.ui.YTechAnimDownloader
import conversation.ConversationPinFunc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import app.analytics.KanasReporter

object GiftPreloadManager {
    /**
     * Epoch millis of the last check that passed the throttle.
     */
    private var lastCheckTime = 0L
    private var preloading = false
    /** 是否已轮询过所有礼物，表示预加载完毕*/
    private var preloadFinished = false
    /** 上次开始加载的时间 */
    private var lastPreloadStartTime = 0L
    /**
     * Counts the downloads actually started in the current run and is reported on success.
     */
    private var preloadCount = 0
    /** 预加载轮询队列 */
    private var pendingSkus = LinkedList<NewGiftMarketInfoResponse.SkuInfo>()
    /** 需要保留的礼物目录名，用于清理不需要的旧目录 */
    internal var retainedGiftDirs = HashSet<String>()

    /**
     * Both the success callback and the error-code callback report the time since
     * lastPreloadStartTime and then advance the queue, so one failure does not stop the remaining
     * gifts.
     */
    private var preloadListener = object : YTechAnimDownloader.DownloadListener {
        override fun onSucceed(localPath: String?, url: String, index: Int) {
            val elapsed = System.currentTimeMillis() - lastPreloadStartTime
            val reportMap = HashMap<String, String>()
            reportMap["status"] = "1"
            reportMap["duration"] = "$elapsed"
            reportMap["count"] = "$preloadCount"
            KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", reportMap, true)
            preloadNext()
        }

        override fun onFailed(url: String, errorCode: Int, errorMsg: String?) {
            val elapsed = System.currentTimeMillis() - lastPreloadStartTime
            val reportMap = HashMap<String, String>()
            reportMap["status"] = "2"
            reportMap["duration"] = "$elapsed"
            reportMap["errorCode"] = "$errorCode"
            reportMap["errorMsg"] = "$errorMsg"
            reportMap["errorUrl"] = url
            KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", reportMap, true)
            preloadNext()
        }

        override fun onFailed(url: String, e: Exception) {
        }
    }

    @SuppressLint("CheckResult")
    fun checkNeedPreloadGift() {
        if (!ConversationPinFunc.isEnabled()) {
            return
        }
        if (preloading || preloadFinished) {
            return
        }
        // For example, a call 20 s after the last accepted check returns here, while a call at 31
        // s proceeds.
        if (System.currentTimeMillis() - lastCheckTime < 30 * 1000) {
            return
        }
        lastCheckTime = System.currentTimeMillis()
        // This is set before the request, so a call made during the fetch returns at the earlier
        // flag check.
        preloading = true
        GiftDataClient.getDataClient().getPreloadGiftConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only gifts with at least one zip URL are kept, because the queue code reads
                // kwaiZipUrls[0].
                val skus = it.skus.filter { sku -> !sku.giftExtInfo.kwaiZipUrls.isNullOrEmpty() }
                if (skus.isNotEmpty()) {
                    applyPreloadStrategy(skus, it)
                } else {
                    preloading = false
                    preloadFinished = true
                }
            }, {
                // A fetch error clears only preloading, so a later call can retry once the
                // throttle has passed.
                preloading = false
            })
    }

    private fun applyPreloadStrategy(skus: List<NewGiftMarketInfoResponse.SkuInfo>, data: PreloadGiftResponse) {
        if (data.strategy == -1) {
            Logger2.LIVE.log("GiftPreloadManager", "no need preload")
            preloading = false
            preloadFinished = true
            return
        }
        // The counter and queue are reset so each run starts fresh.
        preloadCount = 0
        pendingSkus.clear()
        // A strategy other than 0 or 1 queues nothing, so preloadNext marks the run finished at
        // once.
        when (data.strategy) {
            // 全部预加载
            0 -> {
                pendingSkus.addAll(skus)
                if (RoomFeatureChecker.isRelationCardEnabled()) {
                    data.relationCardEffectUrls?.takeIf { it.isNotEmpty() }?.let { urls ->
                        pendingSkus.addAll(urls.map {
                            // Each relation card URL is wrapped in a synthetic SkuInfo with a
                            // single-URL list, so it goes through the same download path as a
                            // gift.
                            NewGiftMarketInfoResponse.SkuInfo().apply {
                                giftExtInfo = NewGiftMarketInfoResponse.SkuInfo.GiftExtInfo().apply {
                                    kwaiZipUrls = mutableListOf(it)
                                }
                            }
                        })
                    }
                }
            }

            // 只预加载本地不存在的前 loadSize 个
            1 -> {
                val limit = data.loadSize
                // With loadSize 3 and five gifts, two of them already downloaded, the three
                // missing gifts are queued. A limit of 0 or less queues nothing.
                if (limit > 0) {
                    Logger2.LIVE.log("GiftPreloadManager", "preload limit $limit")
                    // An exception while filtering leaves the queue empty, because addAll never
                    // runs.
                    try {
                        pendingSkus.addAll(skus
                            .filter {
                                !YTechAnimDownloader.isDownloaded(it.giftExtInfo.kwaiZipUrls[0])
                            }
                            .take(limit))
                    } catch (_: Exception) {
                    }
                }
            }
        }
        preloadNext()
    }

    private fun preloadNext() {
        // poll returns null once the queue is empty.
        val gift = pendingSkus.poll()
        val reportMap = HashMap<String, String>()
        if (gift != null) {
            // Strategy 0 queues gifts without checking local state, so this check is what skips
            // gifts that already exist.
            val exist = YTechAnimDownloader.isDownloaded(gift.giftExtInfo.kwaiZipUrls[0])
            Logger2.LIVE.log("GiftPreloadManager", "preload gift ${gift.name}, exist:$exist")
            if (!exist) {
                // 每次开始下载某个礼物资源都进行上报
                preloadCount++
                lastPreloadStartTime = System.currentTimeMillis()
                reportMap["status"] = "0"
                KanasReporter.reportCustomStatWithMap("KTV_GIFT_PRELOAD_STATUS", reportMap, true)
                // Nothing else advances the queue until one of the listener callbacks fires.
                YTechAnimDownloader.download(gift.giftExtInfo.kwaiZipUrls.toTypedArray(),
                    preloadListener, 24 * 1000)
            } else {
                // Already-downloaded gifts are skipped by direct recursion, one stack frame per
                // skipped gift.
                preloadNext()
            }
        } else {
            Logger2.LIVE.log("GiftPreloadManager", "all preload finish")
            preloading = false
            preloadFinished = true
        }
    }
}
