/*
 * A WebView resource response that also records its cache origin: whether it came from cache, the
 * key used and a tag. The first two are plain Java fields, and the tag's setter defers to
 * PatchProxy first.
 */
package app.webcache

import android.webkit.WebResourceResponse

import com.kwai.robust.PatchProxy

import java.io.InputStream

import kotlin.jvm.JvmField

class CacheWebResponse(mimeType: String?, encoding: String?, data: InputStream?) :
    WebResourceResponse(mimeType, encoding, data) {
    @JvmField
    var fromCache = false

    @JvmField
    var cacheKey = ""

    var cacheTag: String = ""
        set(value) {
            if (PatchProxy.applyVoidOneRefs(value, this, CacheWebResponse::class.java, "1")) return
            field = value
        }
}
