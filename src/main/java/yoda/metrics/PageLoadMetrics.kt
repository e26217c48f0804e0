/*
 * Collects page-load metrics for one page into a Gson-serializable record. Annotated fields become
 * JSON keys, while @Transient fields hold working data that Gson skips. Callers fill the sets and
 * lists, such as inject URLs, resource loads, timings and pre-connect hosts, and then call the
 * collect methods. Those methods turn the collected data into counts. When the Payload reports a
 * KsWebView, they also pull extra lists from the web view and from KsWebExtensionStatics, sorting
 * them with the nested comparators, which order by a timestamp with null first. Concurrent
 * collections let several threads add entries before collection.
 */
package yoda.metrics

import app.logging2.Logger2
import app.eventbus.Payload
import app.webcache.InjectResult
import com.google.gson.annotations.SerializedName
import com.kuaishou.webkit.extension.KsWebExtensionStatics
import com.kuaishou.webkit.extension.KsWebExtensionStatics.PreConnectHostInfo
import com.kuaishou.webkit.extension.KsWebView.BlinkReceivedResourceResponceInfo
import com.kuaishou.webkit.extension.KsWebView.CompletedInjectedResourceInfo
import com.kuaishou.webkit.extension.KsWebView.ResourceInfoLoadedFromMemoryCache
import com.kuaishou.webkit.extension.KsWebView.RunnedJsInfo
import java.util.Comparator
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Fields left null are dropped from the JSON by Gson's default settings, so a metric that was
 * never collected does not appear in the output.
 */
class PageLoadMetrics {
    @SerializedName("main_render_frame_created_time") @JvmField var mainRenderFrameCreatedTime: Long? = null
    @SerializedName("blink_support") @JvmField var blinkSupport: Boolean? = null
    @SerializedName("decide_blink_support_st") @JvmField var decideBlinkSupportStart: Long? = null
    @SerializedName("decide_blink_support_et") @JvmField var decideBlinkSupportEnd: Long? = null
    @SerializedName("blink_injected_end") @JvmField var blinkInjectedEnd: Long? = null
    @SerializedName("inject_urls_code_cache_count") @JvmField var injectUrlsCodeCacheCount: Int? = null
    @Transient var currentUrl: String? = null
    @SerializedName("prepare_inject_urls_count") @JvmField var prepareInjectUrlsCount: Int? = null
    /**
     * Only its size is read, in collectResourceMetrics, to fill resourceUrlsCount; when the map is
     * null, that count stays null.
     */
    @Transient @JvmField var resourceUrlMap: Map<String, Set<String>>? = null
    @SerializedName("inject_urls_count") @JvmField var injectUrlsCount: Int? = null
    @SerializedName("inject_urls_js_count") @JvmField var injectUrlsJsCount: Int? = null
    @SerializedName("resource_urls_count") @JvmField var resourceUrlsCount: Int? = null
    /**
     * Filled from getResourceUrlsLoadedFromMemoryCache(true); resourceUrlsNotInjected below comes
     * from the same call with false.
     */
    @SerializedName("resource_urls_blink_injected") @JvmField var resourceUrlsBlinkInjected: Array<String>? = null
    @SerializedName("resource_urls_blink_injected_count") @JvmField var resourceUrlsBlinkInjectedCount: Int? = null
    @SerializedName("resource_urls_not_injected") @JvmField var resourceUrlsNotInjected: Array<String>? = null
    @SerializedName("resource_urls_not_injected_count") @JvmField var resourceUrlsNotInjectedCount: Int? = null
    @SerializedName("resource_urls_code_cache_injected") @JvmField var resourceUrlsCodeCacheInjected: Array<String>? = null
    @SerializedName("resource_urls_code_cache_injected_count") @JvmField var resourceUrlsCodeCacheInjectedCount: Int? = null
    @SerializedName("resource_load_list") @JvmField var resourceLoadList: List<ResourceLoad>? = null
    @SerializedName("resource_load_system_count") @JvmField var resourceLoadSystemCount: Int? = null
    @SerializedName("resource_load_blink_count") @JvmField var resourceLoadBlinkCount: Int? = null
    @SerializedName("no_switch_config") @JvmField var noSwitchConfig: Boolean? = null
    /**
     * Rebuilt on every collectResourceMetrics call for KsWebView pages, with one entry per pair of
     * a system load and a memory-cache info with the same URL, carrying both times.
     */
    @SerializedName("both_intercept_blink_urls") @JvmField var bothInterceptBlinkUrls: MutableList<ResourceLoad>? = null
    /**
     * Kept across calls: if the web view returns null on a later call, the previous list is still
     * used for matching.
     */
    @Transient @JvmField var memoryCacheResourceInfos: List< ResourceInfoLoadedFromMemoryCache?>? = null
    @SerializedName("reason") @JvmField var reason: String? = null
    @SerializedName("resource_received_response_Info_list") @JvmField var resourceReceivedResponseInfoList: List<BlinkReceivedResourceResponceInfo>? = null
    @SerializedName("entry") @JvmField var entry: String? = null
    @SerializedName("resource_run_Info_list") @JvmField var resourceRunInfoList: List<RunnedJsInfo>? = null
    @SerializedName("main_doc_cancel_reason") @JvmField var mainDocCancelReason: String? = null
    @Transient @JvmField var completedInjectedResourceInfos: List<CompletedInjectedResourceInfo?>? = null

    /**
     * A plain Boolean defaulting to false, so unlike the nullable fields it is always written to
     * the JSON.
     */
    @SerializedName("request_bridge_called") @JvmField var requestBridgeCalled = false

    // PreConnet
    @SerializedName("offline_enable") @JvmField var offlineEnable: Boolean? = null
    @SerializedName("ks_preConnect_start_time") @JvmField var preConnectStartTime: Long? = null
    @SerializedName("ks_preConnect_end_time") @JvmField var preConnectEndTime: Long? = null
    /**
     * Only the size is used; a null set leaves preConnectHostCount null and skips the rest of
     * collectPreConnectMetrics.
     */
    @SerializedName("ks_preConnect_host_list") @JvmField var preConnectHostList: CopyOnWriteArraySet<String>? = null
    @SerializedName("ks_preConnect_host_count") @JvmField var preConnectHostCount: Int? = null
    @SerializedName("ks_resolve_dns_host_list") @JvmField var resolveDnsHostList: CopyOnWriteArraySet<String>? = null
    @SerializedName("ks_resolve_dns_count") @JvmField var resolveDnsCount: Int? = null
    @SerializedName("ks_preConnect_result") @JvmField var preConnectResult: Boolean? = null
    @SerializedName("ks_preConnect_used_host_infos") @JvmField var preConnectUsedHostInfos: List<PreConnectHostInfo?>? = null
    @SerializedName("ks_preConnect_used_host_count") @JvmField var preConnectUsedHostCount: Int? = null
    // 记录主文档用到的pre connect的host信息总数（可能会有多次重定向用到多个pre connect host）
    @SerializedName("ks_preConnect_used_url_count") @JvmField var preConnectUsedUrlCount: Int? = null
    // 记录主文档请求用到的pre connect host详情
    @SerializedName("ks_preConnect_dom_info") @JvmField var preConnectDomInfo: MessageListener? = null

    /**
     * This field and the prepare fields below default to -1 instead of null, so Gson writes -1 for
     * any that were never set rather than omitting the key.
     */
    @SerializedName("stable_config_init_time")
    @JvmField
    var stableConfigInitTime: Long? = -1

    @SerializedName("config_init_time")
    @JvmField
    var configInitTime: Long? = -1

    @SerializedName("prepare_start")
    @JvmField
    var prepareStart: Long? = -1

    @SerializedName("prepare_thread_end")
    @JvmField
    var prepareThreadEnd: Long? = -1

    @SerializedName("prepare_head_end")
    @JvmField
    var prepareHeadEnd: Long? = -1

    @SerializedName("prepare_request_end")
    @JvmField
    var prepareRequestEnd: Long? = -1

    @SerializedName("prepare_status")
    @JvmField
    var prepareStatus: Int? = -1

    /**
     * The concurrent map and the copy-on-write collections below accept adds from several threads
     * without outside locking.
     */
    @Transient
    @JvmField
    var eventTimestamps = ConcurrentHashMap<String, Long>()

    @Transient
    @JvmField
    var pendingUrls = CopyOnWriteArraySet<String>()

    @Transient
    @JvmField
    var loadedUrls = CopyOnWriteArraySet<String>()

    @Transient
    val pageEvents = CopyOnWriteArrayList<InjectResult>()

    /**
     * Only its size is read here, by collectCodeCacheMetrics, into injectUrlsCodeCacheCount.
     */
    @JvmField
    @Transient
    var codeCacheInjectUrls = CopyOnWriteArraySet<String>() as Set<String>

    /**
     * Unlike the neighbouring URL sets, this one is not transient, so its contents go into the
     * JSON as an array.
     */
    @SerializedName("inject_urls_code_cache_error")
    @JvmField
    var injectUrlsCodeCacheError = CopyOnWriteArraySet<String>() as Set<String>

    @JvmField
    @Transient
    var prepareInjectUrls = CopyOnWriteArraySet<String>() as Set<String>

    /**
     * Both its size and its number of entries containing ".js" are taken in
     * collectResourceMetrics.
     */
    @JvmField
    @Transient
    var injectUrls = CopyOnWriteArraySet<String>() as Set<String>

    /**
     * Loads recorded by callers; collectResourceMetrics copies them into the merged
     * resourceLoadList and matches the ones typed "system" against memory-cache infos.
     */
    @JvmField
    @Transient
    var resourceLoads = CopyOnWriteArrayList<ResourceLoad>()

    /**
     * Sorted in place by startTime during collectResourceMetrics, after missing
     * injectCompletedTime values are filled.
     */
    @JvmField
    @Transient
    var resourceTimings = CopyOnWriteArrayList<ResourceTiming>()

    /**
     * A plain ArrayList, unlike the concurrent collections above.
     */
    @SerializedName("request_bridge_info")
    @JvmField
    var requestBridgeInfo: MutableList<Any> = ArrayList()

    /**
     * The inject and resource counts are set for every page, and the rest runs only for KsWebView
     * pages. Each later block fetches the web view again through getWebViewRef()?.get() and is
     * skipped when that yields null or the call returns null, leaving the field's previous value.
     */
    fun collectResourceMetrics(sessionLogger: Payload) {
        injectUrlsCount = injectUrls.size
        prepareInjectUrlsCount = prepareInjectUrls.size
        resourceUrlsCount = resourceUrlMap?.size
        // Substring match, so an entry such as "lib.js?v=2" is counted.
        injectUrlsJsCount = injectUrls.filter { it.contains(".js") }.size;
        // Non-KsWebView pages stop here with only the four counts above set.
        if(!sessionLogger.isKsWebView()) {
            return
        }
        sessionLogger.getWebViewRef()?.get()?.getResourceUrlsLoadedFromMemoryCache(true)?.let { resourceUrlsBlinkInjected = it }
        sessionLogger.getWebViewRef()?.get()?.getResourceUrlsLoadedFromMemoryCache(false)?.let { resourceUrlsNotInjected = it }
        resourceUrlsBlinkInjectedCount = resourceUrlsBlinkInjected?.size;
        resourceUrlsNotInjectedCount = resourceUrlsNotInjected?.size
        // 合并blink注入js和系统注入的资源列表
        val resourceLoadListTmp = ArrayList<ResourceLoad>();
        resourceLoadListTmp.addAll(resourceLoads)
        // Reset before matching, so repeated calls do not accumulate entries.
        bothInterceptBlinkUrls = ArrayList()
        sessionLogger.getWebViewRef()?.get()?.getResourceInfosLoadedFromMemoryCache(true)?.let {
            val list: ArrayList<ResourceInfoLoadedFromMemoryCache?> = ArrayList()
            list.addAll(it)
            memoryCacheResourceInfos = list;
        }
        memoryCacheResourceInfos?.let { cacheInfos ->
            for (tmpResLoad in resourceLoads.filter { it.type == "system" }) {
                cacheInfos.filter { it != null && tmpResLoad.url == it.url }.forEach { cacheInfo ->
                    bothInterceptBlinkUrls?.add(ResourceLoad().let {
                        it.url = cacheInfo?.url;
                        it.time = tmpResLoad.time;
                        it.blinkTime = cacheInfo?.timeStamp;
                        it;
                    })
                }
            }
            // Every cache info, including null entries, becomes a "blink" load; a null entry gives
            // a load with null url and time, which sorts first.
            for (resInfo in cacheInfos) {
                resourceLoadListTmp.add(ResourceLoad().apply {
                    url = resInfo?.url
                    time = resInfo?.timeStamp
                    type = "blink"
                })
            }
        }
        // compareValues puts null before any value, so times 30, null, 10 sort as null, 10, 30.
        // The system and blink counts are taken from the unsorted copy, which holds the same
        // entries.
        resourceLoadList = resourceLoadListTmp.sortedWith(ResourceLoadTimeComparator())
        resourceLoadSystemCount = resourceLoadListTmp.filter { it.type == "system" }.size
        resourceLoadBlinkCount = resourceLoadListTmp.filter { it.type == "blink" }.size
        // 资源接收信息
        sessionLogger.getWebViewRef()?.get()?.getBlinkReceivedResourceResponseInfos()?.let {
            val list: ArrayList<BlinkReceivedResourceResponceInfo> = ArrayList()
            list.addAll(it)
            resourceReceivedResponseInfoList =
                list.toList().sortedWith(BlinkResponseTimeComparator())
        }

        // 资源注入执行信息
        sessionLogger.getWebViewRef()?.get()?.getCompletedInjectedResourceInfos()?.let {
            val list: ArrayList<CompletedInjectedResourceInfo?> = ArrayList()
            list.addAll(it)
            completedInjectedResourceInfos = list.toList()
        }
        // Only timings still lacking injectCompletedTime are filled, so a time set earlier is
        // never overwritten; if no completed infos have been fetched, nothing changes.
        resourceTimings.filter { it.injectCompletedTime == null }.forEach { timing ->
            completedInjectedResourceInfos?.let { infos ->
                // 按http和https两种协议头匹配
                val resourceInjectCompletedInfo = infos.find {
                    "http://" + timing.url == it?.url || "https://" + timing.url == it?.url
                }
                if (resourceInjectCompletedInfo != null) {
                    timing.injectCompletedTime = resourceInjectCompletedInfo.timeStamp
                    Logger2.log("resourceInjectCompletedInfoList, url:" + resourceInjectCompletedInfo.url + ", time:" + resourceInjectCompletedInfo.timeStamp)
                }
            }
        }
        // Sorted in place, so anyone holding resourceTimings sees the new order; compareValues
        // places a null startTime first.
        if (resourceTimings.size > 1) {
            resourceTimings.sortWith(ResourceTimingComparator())
        }

        // 资源编译执行信息
        sessionLogger.getWebViewRef()?.get()?.getRunedJsInfos()?.let {
            val list: ArrayList<RunnedJsInfo> = ArrayList()
            list.addAll(it)
            resourceRunInfoList = list.toList().sortedWith(RunnedJsCompileTimeComparator())
        }
    }

    /**
     * Sets the code-cache inject count for every page; for a KsWebView page it also stores the URL
     * array from the web view and its size, keeping the old array when the web view is gone or
     * returns null.
     */
    fun collectCodeCacheMetrics(sessionLogger: Payload) {
        injectUrlsCodeCacheCount = codeCacheInjectUrls.size
        if(!sessionLogger.isKsWebView()) {
            return
        }
        sessionLogger.getWebViewRef()?.get()?.getInjectedCodeCacheWasConsumedScriptUrls()?.let { resourceUrlsCodeCacheInjected = it }
        resourceUrlsCodeCacheInjectedCount = resourceUrlsCodeCacheInjected?.size
    }

    /**
     * Host and DNS counts are always set from their sets, and the rest needs at least one
     * pre-connect host and a KsWebView page.
     */
    fun collectPreConnectMetrics(sessionLogger: Payload) {
        // DNS预解析
        preConnectHostCount = preConnectHostList?.size;
        resolveDnsCount = resolveDnsHostList?.size;
        // 已执行预解析host
        if (preConnectHostCount != null && preConnectHostCount!! >= 1) {
            if(!sessionLogger.isKsWebView()) {
                 return
            }
            // A static call, read from KsWebExtensionStatics rather than from this page's web
            // view.
            KsWebExtensionStatics.getPreConnectHostInfos()?.let {
                val list: ArrayList<PreConnectHostInfo?> = ArrayList()
                list.addAll(it)
                preConnectUsedHostInfos = list
                preConnectUsedHostCount = list.size
                // Reset to 0 and summed over all infos, with a null entry or null useCount adding
                // 0, so useCounts 2, null, 3 give 5.
                preConnectUsedUrlCount = 0
                for (it2 in list) {
                    preConnectUsedUrlCount = (preConnectUsedUrlCount ?: 0) + (it2?.useCount ?: 0)
                    // Only an info for the page's own host fills preConnectDomInfo, which is
                    // created on the first match. If several infos match, the last one's values
                    // remain, and the object is not cleared between calls.
                    if (it2 != null && !it2.host.isNullOrEmpty() && it2.host == sessionLogger.getPageInfo().getHost()) {
                        if (preConnectDomInfo == null) {
                            preConnectDomInfo = MessageListener()
                        }
                        preConnectDomInfo?.timeStamp = it2.timeStamp
                        preConnectDomInfo?.proxyResolveEndTimeStamp = it2.proxyResolveEndTimeStamp
                        preConnectDomInfo?.resolvedTimeStamp = it2.resolvedTimeStamp
                        preConnectDomInfo?.resolvedByProxy = it2.resolvedByProxy
                        preConnectDomInfo?.usingExistedConnect = it2.usingExistedConnect
                    }
                }
            }
        }
    }
    /**
     * Casts each element to ResourceLoad, so it may only sort ResourceLoad lists, as any other
     * type throws ClassCastException; it orders by time with null first.
     */
    class ResourceLoadTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as ResourceLoad).time, (o2 as ResourceLoad).time)
        }
    }

    /**
     * Casts to ResourceTiming and orders by startTime, with null first.
     */
    class ResourceTimingComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as ResourceTiming).startTime, (o2 as ResourceTiming).startTime)
        }
    }

    /**
     * Casts to RunnedJsInfo and orders by compileStartTimeStamp, with null first.
     */
    class RunnedJsCompileTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as RunnedJsInfo).compileStartTimeStamp, (o2 as RunnedJsInfo).compileStartTimeStamp)
        }
    }

    /**
     * Casts to BlinkReceivedResourceResponceInfo and orders by timeStamp, with null first.
     */
    class BlinkResponseTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as BlinkReceivedResourceResponceInfo).timeStamp, (o2 as BlinkReceivedResourceResponceInfo).timeStamp)
        }
    }
}
