/*
 * Decides how a WebView resource request is answered. shouldInterceptRequest wraps the platform
 * request and tries to serve it from offline package files through the matcher. interceptRequest
 * sorts requests with needsProxy and hands only the ones it does not flag to YodaWebRequestClient.
 * The matcher and client are built lazily on first use through their getters and then reused; the
 * remaining getters expose the matcher's package configs, unmatched URLs and miss records. Most
 * methods first offer their call to PatchProxy, whose non-sentinel result replaces the normal
 * outcome.
 */
package com.kwai.yoda.request

import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.annotation.RequiresApi
import app.offline.OfflineFileMatcher
import app.logging2.Logger2
import app.webcache.CacheWebResponse
import app.webcache.WebRequest
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView
import hybrid.update.HybridPackageConfig
import hybrid.update.PackageRequest
import webclient.YodaWebRequestClient
import textutil.isSameIgnoreCase
import provider.Provider2

class YodaWebRequestProcessor(val webView: YodaBaseWebView?) {

    companion object {
        const val ACCEPT_HEADER = "Accept"
        const val CONTENT_TYPE_HEADER = "content-type"
    }

    /**
     * With no webView or null hyIds the matcher gets an empty string; otherwise it gets a provider
     * that rereads webView.hyIds on each get. The branch is chosen once, at first access.
     */
    private val mOfflineFileMatcher = lazy {
        when (webView?.hyIds) {
            null -> OfflineFileMatcher("")
            else -> OfflineFileMatcher(object : Provider2<List<String>> {
                override fun get(): List<String> {
                    val proxyResult = PatchProxy.apply(null, this, javaClass, "1")
                    if (proxyResult !== PatchProxyResult::class.java) {
                        return proxyResult as List<String>
                    }
                    return webView!!.hyIds
                }
            })
        }
    }

    private val mYodaWebRequestClient = lazy {
        YodaWebRequestClient()
    }

    fun interceptRequest(request: WebRequest): CacheWebResponse? {
        val proxyResult = PatchProxy.applyOneRefs(request, this, YodaWebRequestProcessor::class.java, "4")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as CacheWebResponse?
        }
        val uri = request.uri
        Logger2.info("Yoda web request handler try to build response - $uri")

        // needsProxy is true for a non-GET, a Content-Type header, or a form or JSON Accept, and
        // such requests go to handleNonGetRequest; plain GETs go to the client. A null from either
        // path is logged as a failure.
        val response = if (request.needsProxy()) {
            // 策略: POST/PUT等非GET请求不拦截
            handleNonGetRequest(request)
        } else {
            proxyRequest(request)
        }

        if (response == null) {
            Logger2.warn("Yoda web request handler build response fail - $uri")
        }

        return response
    }

    fun proxyRequest(request: WebRequest): CacheWebResponse? {
        val proxyResult = PatchProxy.applyOneRefs(request, this, YodaWebRequestProcessor::class.java, "7")
        return if (proxyResult !== PatchProxyResult::class.java) {
            proxyResult as CacheWebResponse?
        } else getYodaWebRequestClient().handleRequest(request)?.also {
            Logger2.info("Intercept ${request.uri} with proxy request")
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun shouldInterceptRequest(request: WebResourceRequest, view: YodaBaseWebView?): WebResourceResponse? {
        val proxyResult = PatchProxy.applyTwoRefs(request, view, this, YodaWebRequestProcessor::class.java, "6")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as WebResourceResponse?
        }
        // Matches with the view passed in, not the one held by this processor; a hit is logged and
        // returned, a miss returns null.
        return WebRequest(request).let { webRequest ->
            getOfflineFileMatcher().matchRequest(webRequest, view)?.also {
                Logger2.info("Intercept ${webRequest.uri} with offline package")
            }
        }
    }

    fun clearOfflinePackages() {
        if (PatchProxy.applyVoid(null, this, YodaWebRequestProcessor::class.java, "11")) {
            return
        }
        getOfflineFileMatcher().clearRecords()
    }

    fun getOfflinePackageInfos(): List<HybridPackageConfig> {
        val proxyResult = PatchProxy.apply(null, this, YodaWebRequestProcessor::class.java, "8")
        return if (proxyResult !== PatchProxyResult::class.java) {
            proxyResult as List<HybridPackageConfig>
        } else getOfflineFileMatcher().getOfflinePackages()
    }

    fun getOfflinePackageNames(): List<String> {
        val proxyResult = PatchProxy.apply(null, this, YodaWebRequestProcessor::class.java, "9")
        return if (proxyResult !== PatchProxyResult::class.java) {
            proxyResult as List<String>
        } else getOfflineFileMatcher().getUnmatchedUrls()
    }

    fun getOfflinePackageResponses(): List<PackageRequest> {
        val proxyResult = PatchProxy.apply(null, this, YodaWebRequestProcessor::class.java, "10")
        return if (proxyResult !== PatchProxyResult::class.java) {
            proxyResult as List<PackageRequest>
        } else getOfflineFileMatcher().getMissRecords()
    }

    /**
     * 策略: POST/PUT等非GET请求不拦截
     */
    fun WebRequest.needsProxy(): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(this, this@YodaWebRequestProcessor, YodaWebRequestProcessor::class.java, "5")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        // Both header spellings are looked up; any method other than GET, compared
        // case-insensitively, or a GET carrying either header takes the handleNonGetRequest path.
        if (!"get".isSameIgnoreCase(method) || headers["Content-Type"] != null || headers[CONTENT_TYPE_HEADER] != null) {
            return true
        }
        val acceptHeader = headers[ACCEPT_HEADER]
        // Examples: a GET with no Accept or with Accept text/html gives false; Accept
        // "application/json, text/plain" gives true, since matching is case-insensitive and by
        // substring.
        if (acceptHeader.isNullOrEmpty()) {
            return false
        }
        if (acceptHeader.contains("application/x-www-form-urlencoded", true) ||
            acceptHeader.contains("application/json", true)
        ) {
            return true
        }
        return false
    }

    fun handleNonGetRequest(request: WebRequest): CacheWebResponse? {
        return null
    }

    fun getOfflineFileMatcher(): OfflineFileMatcher {
        val proxyResult = PatchProxy.apply(null, this, YodaWebRequestProcessor::class.java, "1")
        // Returns the patched matcher when one is supplied, otherwise the lazily built one shared
        // by every matcher call here.
        return if (proxyResult !== PatchProxyResult::class.java) {
            proxyResult as OfflineFileMatcher
        } else mOfflineFileMatcher.value
    }


    fun getYodaWebRequestClient(): YodaWebRequestClient {
        val proxyResult = PatchProxy.apply(null, this, YodaWebRequestProcessor::class.java, "2")
        // Same pattern for the client: one lazily created instance reused by proxyRequest.
        return if (proxyResult !== PatchProxyResult::class.java) {
            proxyResult as YodaWebRequestClient
        } else mYodaWebRequestClient.value
    }
}
