/*
 * Fits an image's pixel size into a dp-based box and writes the result onto a KwaiImageView's
 * layout params. Square images are capped at 166dp per side, landscape ones at 210x166dp and
 * portrait ones at 166x243dp. Oversized images are scaled on both sides by the same factor, so the
 * aspect ratio survives. Images already inside their box keep their size and are never enlarged. A
 * zero or negative width or height falls back to a 166dp square. The single entry point also
 * requests a layout, so callers need no follow-up step.
 */
package app.chat.tracking

import android.view.ViewGroup
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import app.ui.util.dpToPxRoundedInt
import kotlin.math.min

object ImageSizer {
    fun adjustImageSize(imageView: KwaiImageView, width: Int, height: Int) {
        // If PatchProxy reports the call as handled, none of the sizing below runs.
        if (PatchProxy.isSupport(ImageSizer::class.java)) {
            val patch = PatchProxy.applyVoidThreeRefs(
                imageView, Integer.valueOf(width), Integer.valueOf(height), this, 
                ImageSizer::class.java, "1"
            )
            if (patch) {
                return
            }
        }
        var actualWidth = width
        var actualHeight = height
        if (actualWidth > 0 && actualHeight > 0) {
            if (actualWidth == actualHeight) {
                val maxSize = 166.dpToPxRoundedInt()
                actualWidth = min(actualWidth, maxSize)
                actualHeight = actualWidth
            } else if (actualWidth > actualHeight) {
                val maxHeight = 166.dpToPxRoundedInt()
                val maxWidth = 210.dpToPxRoundedInt()
                // Each side is divided by its cap and both are scaled by the larger quotient,
                // which keeps both within bounds; e.g. 1000x500 with caps of 630x498px gives
                // quotients 1.004 and 1.587, so width becomes 630 and height 500/1.587 = 315.
                if (actualWidth > maxWidth || actualHeight > maxHeight) {
                    val wRatio = height.toFloat() / maxHeight
                    val hRatio = width.toFloat() / maxWidth
                    if (wRatio < hRatio) {
                        actualWidth = maxWidth
                        actualHeight = (height.toFloat() / hRatio).toInt()
                    } else {
                        actualHeight = maxHeight
                        actualWidth = (width.toFloat() / wRatio).toInt()
                    }
                }
            } else {
                val maxWidth = 166.dpToPxRoundedInt()
                val maxHeight = 243.dpToPxRoundedInt()
                // The same rule applies to tall images: 400x1000 with caps of 498x729px gives
                // quotients 0.803 and 1.372, so height becomes 729 and width 400/1.372 = 291 after
                // truncation.
                if (actualWidth > maxWidth || actualHeight > maxHeight) {
                    val wRatio = height.toFloat() / maxHeight
                    val hRatio = width.toFloat() / maxWidth
                    if (wRatio < hRatio) {
                        actualWidth = maxWidth
                        actualHeight = (height.toFloat() / hRatio).toInt()
                    } else {
                        actualHeight = maxHeight
                        actualWidth = (width.toFloat() / wRatio).toInt()
                    }
                }
            }
        } else {
            actualWidth = 166.dpToPxRoundedInt()
            actualHeight = 166.dpToPxRoundedInt()
        }
        // The existing params object is changed in place, and requestLayout makes the view
        // re-measure with the new size.
        val layoutParams = imageView.layoutParams
        layoutParams.width = actualWidth
        layoutParams.height = actualHeight
        imageView.requestLayout()
    }
}
