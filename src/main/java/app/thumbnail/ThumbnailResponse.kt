/*
 * Pairs a request with its loaded bitmap and overrides the data-class members so each first defers
 * to PatchProxy.
 */
package app.thumbnail

import android.graphics.Bitmap
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class ThumbnailResponse(
    val request: ThumbnailRequest,
    var bitmap: Bitmap?
) {
    override fun toString(): String {
        val o = PatchProxy.apply(null, this, ThumbnailResponse::class.java, "2")
        if (o != PatchProxyResult::class.java) {
            return o as String
        }
        return "ThumbnailResponse(request=$request, bitmap=$bitmap)"
    }

    override fun hashCode(): Int {
        val o = PatchProxy.apply(null, this, ThumbnailResponse::class.java, "3")
        if (o != PatchProxyResult::class.java) {
            return (o as Number).toInt()
        }
        // Example: request hash 7 with no bitmap gives 7 * 31 + 0 = 217. bitmap is a var, so
        // changing it changes the hash of a response already held in a hashed collection.
        var result = request.hashCode()
        result = result * 31 + (bitmap?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        val o = PatchProxy.applyOneRefs(other, this, ThumbnailResponse::class.java, "4")
        if (o != PatchProxyResult::class.java) {
            return o as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is ThumbnailResponse) {
            return false
        }
        // ThumbnailRequest has no equals of its own, so requests match only when they are the same
        // object.
        if (request != other.request) {
            return false
        }
        if (bitmap != other.bitmap) {
            return false
        }
        return true
    }
}
