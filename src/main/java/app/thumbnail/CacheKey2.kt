/*
 * Mutable cache key for a thumbnail. Equality and hash both use path, width, height and
 * timestampMs, so two keys match only when all four agree.
 */
package app.thumbnail

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Objects

class CacheKey2 {
    /**
     * 文件路径
     */
    var path: String? = null

    var width: Long = 0
    var height: Long = 0

    /**
     * 缩略图的时间戳
     */
    var timestampMs: Long = 0

    override fun equals(o: Any?): Boolean {
        // If PatchProxy returns anything other than the PatchProxyResult class, that value
        // replaces the built-in result. hashCode and toString are guarded by the same check.
        val patchResult = PatchProxy.applyOneRefs(o, this, CacheKey2::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        if (this === o) return true
        if (o == null || CacheKey2::class.java != o.javaClass) return false
        val cacheKey2 = o as CacheKey2
        return width == cacheKey2.width && height == cacheKey2.height && timestampMs == cacheKey2.timestampMs &&
                path == cacheKey2.path
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.apply(null, this, CacheKey2::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return (patchResult as Number).toInt()
        }
        // The fields are mutable, so changing one after the key is stored in a hashed collection
        // changes its hash and breaks lookup.
        return Objects.hash(path, width, height, timestampMs)
    }

    override fun toString(): String {
        val patchResult = PatchProxy.apply(null, this, CacheKey2::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        return "CacheKey{" +
                "path='" + path + '\'' +
                ", timestampMs=" + timestampMs +
                '}'
    }
}
