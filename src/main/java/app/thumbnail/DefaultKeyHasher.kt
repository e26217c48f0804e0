/*
 * Turns a path and a timestamp into an Int key with Objects.hash, so equal inputs give equal keys.
 * When PatchProxy is supported and returns a value, that value is returned instead.
 */
package app.thumbnail

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Objects

class DefaultKeyHasher : Loader2<Int> {

    override fun load(path: String, timestampMs: Long): Int {
        if (PatchProxy.isSupport(DefaultKeyHasher::class.java)) {
            val patchResult = PatchProxy.applyTwoRefs(path, timestampMs, this, DefaultKeyHasher::class.java, "1")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Int
            }
        }
        return Objects.hash(path, timestampMs)
    }
}
