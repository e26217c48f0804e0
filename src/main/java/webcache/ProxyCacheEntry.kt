/*
 * Caches proxied network responses according to HTTP cache headers. The request Cache-Control is
 * parsed at construction. applyResponse records the Expires, Date and response Cache-Control
 * headers before delegating to the base class. isCacheable and cacheDuration read those fields, so
 * their results depend on applyResponse having run first.
 */
package webcache

import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.yoda.cache.CacheEntry
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.http.HttpDate
import org.json.JSONException
import textutil.sameText
import webrequest.WebCacheResponse
import app.webcache.WebRequest
import java.io.IOException
import java.util.Date

/**
 * 网络代理类缓存
 *
 */
class ProxyCacheEntry(request: WebRequest, url: String, type: Int) :
        CacheEntry(request, url, type) {

    var responseCacheControl: CacheControl? = null
    var requestCacheControl: CacheControl
    var expires: Date? = null
    var responseDate: Date? = null

    var freshnessTtl: Long = -1
    var maxStale: Long = -1
    var fixedTtl: Long = -1
    var minFresh: Long = -1

    override fun cacheType(): String {
        return "proxy"
    }

    init {
        requestCacheControl = CacheControl.parse(Headers.of(requestHeaders))
    }

    /**
     * 是否默认缓存服务端返回的数据
     */
    private fun isCacheControlDefaultEnabled(): Boolean {
        // If the switch service is absent or returns null, default caching stays on.
        return Azeroth2.switchService?.getBooleanValue(key = "yoda_cache_control_default", defaultValue = true)
                ?: true
    }

    override fun isCacheable(isAlive: Boolean): Boolean {
        // A request that forbids caching is rejected here, before the default switch is consulted,
        // so the switch cannot override it.
        if (requestCacheControl.noCache() || requestCacheControl.maxAgeSeconds() == 0 || requestCacheControl.sMaxAgeSeconds() == 0) {
            return false
        }
        //默认缓存开关打开时直接缓存
        if (isCacheControlDefaultEnabled()) {
            return true
        }
        responseCacheControl?.let {
            if (it.noStore() || it.noCache() || it.maxAgeSeconds() == 0 || it.sMaxAgeSeconds() == 0) {
                return false
            }
            // OkHttp reports a missing max-age or s-maxage as -1, so a response with neither
            // directive is cached only when isAlive is true.
            return it.maxAgeSeconds() >= 0 || it.sMaxAgeSeconds() >= 0 || isAlive
        }
        return isAlive
    }

    /**
     * 计算缓存有效期
     */
    override fun cacheDuration(): Long {
        //结果限制在 30 到 7200 之间
        val responseDate = this.responseDate?.time ?: createTime()
        // Expires takes priority over s-maxage, and s-maxage over max-age. For example, s-maxage=0
        // with max-age=60 gives 60, while max-age=86400 is clamped to 7200.
        expires?.let {
            return (it.time - responseDate).coerceIn(30L, 7200L)
        }
        responseCacheControl?.let {
            if (it.sMaxAgeSeconds() > 0) {
                return it.sMaxAgeSeconds().toLong().coerceIn(30L, 7200L)
            }
            if (it.maxAgeSeconds() > 0) {
                return it.maxAgeSeconds().toLong().coerceIn(30L, 7200L)
            }
        }
        return 30L
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    @Throws(IOException::class, JSONException::class)
    override fun applyResponse(response: WebCacheResponse): CacheEntry {
        response.responseHeaders?.let { headers ->
            headers.entries.forEach {
                //响应报文 http 的 expires 的头部的 key
                if (sameText(it.key, "expires")) {
                    // HttpDate.parse returns null for an unparseable value, which overwrites any
                    // earlier value.
                    expires = HttpDate.parse(it.value)
                }
                //响应报文 http 的 date 的头部的 key
                if (sameText(it.key, "date")) {
                    responseDate = HttpDate.parse(it.value)
                }
            }
        }

        //cache_control
        response.responseHeaders?.let {
            // The whole header map is parsed, so directives spread over several Cache-Control
            // entries are combined.
            responseCacheControl = CacheControl.parse(Headers.of(it))
        }

        return super.applyResponse(response)
    }
}
