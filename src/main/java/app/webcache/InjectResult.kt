/*
 * A result holder for injection data: the URLs to inject, the response bytes, the mime type and
 * headers, plus code-cache bytes, an error message and a tag. equals, hashCode and toString handle
 * the arrays by content. Each of them first asks PatchProxy, which returns the PatchProxyResult
 * class as a sentinel when it supplies no result.
 */
package app.webcache

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class InjectResult() {

    /**
     * Both lateinit URL fields must be assigned before equals, hashCode or toString is called,
     * because those methods read them and would otherwise throw
     * UninitializedPropertyAccessException.
     */
    lateinit var needInjectUrls: Array<String>
    lateinit var prepareInjectUrls: Set<String>
    var datas: ByteArray? = null
    var mimeType: String? = null
    var responseHeaders: Map<String, String>? = null

    // CodeCache
    var codeCacheDatas: ByteArray? = null
    var codeCacheErrorMsg: String? = null
    var codeCacheLastTag: String? = null

    override fun equals(other: Any?): Boolean {
        // Any value other than the sentinel class is taken as the answer and cast to Boolean.
        PatchProxy.applyOneRefs(other, this, InjectResult::class.java, "4").let { if (it !== PatchProxyResult::class.java) return it as Boolean }
        if (this === other) return true
        if (other !is InjectResult) return false

        if (prepareInjectUrls != other.prepareInjectUrls) return false
        if (!needInjectUrls.contentEquals(other.needInjectUrls)) return false
        // contentEquals on nullable arrays treats two nulls as equal and null versus non-null as
        // unequal.
        if (!datas.contentEquals(other.datas)) return false
        if (mimeType != other.mimeType) return false
        if (responseHeaders != other.responseHeaders) return false
        if (!codeCacheDatas.contentEquals(other.codeCacheDatas)) return false
        if (codeCacheErrorMsg != other.codeCacheErrorMsg) return false
        if (codeCacheLastTag != other.codeCacheLastTag) return false

        return true
    }

    override fun hashCode(): Int {
        PatchProxy.apply(null, this, InjectResult::class.java, "3").let { if (it !== PatchProxyResult::class.java) return (it as Number).toInt() }
        // This combines fields with a 31 multiplier. Null fields add 0, which matches equals
        // treating two nulls as equal.
        var result = prepareInjectUrls.hashCode()
        result = 31 * result + (needInjectUrls?.contentHashCode() ?: 0)
        result = 31 * result + (datas?.contentHashCode() ?: 0)
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + (responseHeaders?.hashCode() ?: 0)
        result = 31 * result + (codeCacheDatas?.contentHashCode() ?: 0)
        result = 31 * result + (codeCacheErrorMsg?.hashCode() ?: 0)
        result = 31 * result + (codeCacheLastTag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        PatchProxy.apply(null, this, InjectResult::class.java, "2").let { if (it !== PatchProxyResult::class.java) return it as String }
        // The printed label is MatchedResult. Arrays are printed element by element, so a large
        // datas array gives a very long string.
        return "MatchedResult(" +
                "prepareInjectUrls=$prepareInjectUrls, " +
                "needInjectUrls=${needInjectUrls?.contentToString()}, " +
                "datas=${datas?.contentToString()}, " +
                "mimeType=$mimeType, " +
                "responseHeaders=$responseHeaders, " +
                "codeCacheDatas=${codeCacheDatas?.contentToString()}, " +
                "codeCacheErrorMsg=$codeCacheErrorMsg, " +
                "codeCacheLastTag=$codeCacheLastTag" +
                ")"
    }
}
