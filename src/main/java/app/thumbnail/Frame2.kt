/*
 * Pairs a bitmap with its timestamp. Two frames are equal when their timestamps match and their
 * bitmaps compare equal.
 */
package app.thumbnail

import android.graphics.Bitmap
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class Frame2(val timestampMs: Long, val bitmap: Bitmap) {

    fun getFrameTimestamp() = timestampMs

    fun getFrameBitmap() = bitmap

    override fun equals(other: Any?): Boolean {
        // A PatchProxy value other than the PatchProxyResult class short-circuits equals, and the
        // same holds for hashCode and toString.
        val patchResult = PatchProxy.applyOneRefs(other, this, Frame2::class.java, "4")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean
        }
        if (this === other) return true
        if (other !is Frame2) return false

        if (timestampMs != other.timestampMs) return false
        if (bitmap != other.bitmap) return false

        return true
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.apply(null, this, Frame2::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return (patchResult as Number).toInt()
        }
        // Hashes the same two fields that equals checks, as 31 times the timestamp hash plus the
        // bitmap hash, so equal frames hash alike.
        var result = timestampMs.hashCode()
        result = 31 * result + bitmap.hashCode()
        return result
    }

    override fun toString(): String {
        val patchResult = PatchProxy.apply(null, this, Frame2::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        return "Frame(timestampMs=$timestampMs, bitmap=$bitmap)"
    }

}
