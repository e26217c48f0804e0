/*
 * Expands a list of CDN URLs into an ordered list of download sources. When a DNS resolver is set,
 * each URL can be preceded by variants whose host is swapped for a resolved address. buildSources
 * fills the shared list once. iterator calls buildSources before returning a SourceIterator that
 * walks that list by index.
 */
package app.cdn

import android.text.TextUtils
import com.zalmevik.framework.common.model.image.CDNUrl
import com.velbeno.httpdns.DnsResolver
import com.velbeno.utility.Log
import dns.cache.DnsRecord
import java.util.Locale
import util.utf8ToUri

class CdnUrlSourceGroup {
    
    private val urls: List<CDNUrl>
    private val sources = mutableListOf<CdnSource>()
    
    // 设置后，每个地址先尝试解析出的IP，再尝试原始地址
    var dnsResolver: DnsResolver? = null
    
    /**
     * Both constructors copy the given URLs into a new list, so later changes to the argument are
     * not seen.
     */
    constructor(urls: Array<CDNUrl>) {
        this.urls = urls.toList()
    }
    
    constructor(urls: List<CDNUrl>) {
        this.urls = urls.toList()
    }
    
    @Synchronized
    fun buildSources() {
        // Builds only once: after a non-empty build, later calls and later dnsResolver changes
        // have no effect.
        if (sources.isNotEmpty()) {
            return
        }
        if (urls.isEmpty()) {
            return
        }
        // Example: with a resolver, URL A resolving to two addresses and URL B to none gives the
        // order A@ip1, A@ip2, A, B.
        for (cdnUrl in urls) {
            val resolver = dnsResolver
            if (resolver != null) {
                try {
                    // Any failure while parsing or resolving is logged and skipped, and the
                    // original URL is still added below.
                    val uri = cdnUrl.url.utf8ToUri()
                    val host = uri.host
                    if (!host.isNullOrEmpty()) {
                        resolver.resolve(host.lowercase(Locale.US)).forEach { resolvedAddress ->
                            if (!TextUtils.isEmpty(resolvedAddress.address)) {
                                // Only the authority is replaced by the resolved address; scheme,
                                // path and query stay as in the original URL.
                                val sourceUrl = uri.buildUpon().authority(resolvedAddress.address).build().toString()
                                sources.add(CdnSource(cdnUrl, resolvedAddress, sourceUrl))
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString(), e)
                }
            }
            sources.add(CdnSource(cdnUrl, null, cdnUrl.url))
        }
    }
    
    fun iterator(): Iterator<CdnSource> {
        buildSources()
        return SourceIterator()
    }
    
    class CdnSource(
        val cdnUrl: CDNUrl,
        val resolvedHost: DnsRecord?,
        val url: String
    )
    
    inner class SourceIterator : MutableIterator<CdnSource> {
        private var index: Int = 0
        override fun hasNext(): Boolean {
            return index < sources.size
        }
        
        /**
         * Past the end, the !! throws NullPointerException rather than NoSuchElementException.
         */
        override fun next(): CdnSource {
            val next = if (index < sources.size) sources[index] else null
            index += 1
            return next!!
        }
        
        /**
         * Removal is not supported and always throws.
         */
        override fun remove() {
            throw RuntimeException("not support")
        }
    }
    
    companion object {
        const val TAG = "[JallaTro] CdnUrlSourceGroup"
    }
}
