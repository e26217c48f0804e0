/*
 * Sizes a cover image view to fit a source width and height inside density-scaled bounds while
 * keeping its aspect ratio. The two methods run the same algorithm: card covers use 166dp and
 * 295dp bounds, feed covers 120dp and 279dp bounds. Square sources are capped on their side.
 * Oversized landscape or portrait sources are scaled down by whichever axis overshoots its bound
 * more, and sources that already fit keep their size. A zero or negative dimension falls back to a
 * default square.
 */
package feed.ktvview

import android.view.ViewGroup
import app.ui.util.dpToPxRoundedInt
import com.selnovel.image.KwaiImageView
import com.kwai.robust.PatchProxy
import display.ScreenUtils
import kotlin.math.min

object ImageSizeHelper {
    fun applyCardCoverSize(imageView: KwaiImageView, width: Int, height: Int) {
        if (PatchProxy.isSupport(ImageSizeHelper::class.java) &&
            PatchProxy.applyVoidThreeRefs(
                imageView,
                width,
                height,
                this,
                ImageSizeHelper::class.java,
                "1"
            )
        ) {
            return
        }

        val coverWidth: Int
        val coverHeight: Int
        // A width or height of 0 or less skips the math and uses the default square.
        if (width > 0 && height > 0) {
            val maxLongSide: Int
            val maxShortSide: Int
            // The raw pixel width is compared with 166dp converted to pixels, so a small square
            // image stays at its own size.
            if (width == height) {
                // 正方形，短边限制
                maxShortSide = min(width, 166.dpToPxRoundedInt())
                coverWidth = maxShortSide
                coverHeight = maxShortSide
            } else if (width > height) {
                // 横图，长边限制
                maxLongSide = 166.dpToPxRoundedInt()
                // In landscape, maxShortSide caps the width (screen short side minus 102dp) and
                // maxLongSide caps the height (166dp).
                maxShortSide = ScreenUtils.getScreenShortSide() - 102.dpToPxRoundedInt()
                if (width > maxShortSide || height > maxLongSide) {
                    // The axis with the larger overshoot sets the shrink factor. With bounds of
                    // 774 px wide and 498 px tall, a 1548×600 image has ratios 2.0 and about 1.2,
                    // so it becomes 774 × 300.
                    if (height.toFloat() / maxLongSide < width.toFloat() / maxShortSide) {
                        coverWidth = maxShortSide
                        coverHeight = (height / (width.toFloat() / maxShortSide)).toInt()
                    } else {
                        coverWidth = (width / (height.toFloat() / maxLongSide)).toInt()
                        coverHeight = maxLongSide
                    }
                } else {
                    // An image within both bounds keeps its size and is never scaled up.
                    coverWidth = width
                    coverHeight = height
                }
            } else {
                // 竖图
                maxLongSide = 295.dpToPxRoundedInt()
                // Portrait bounds are 166dp wide and 295dp tall.
                maxShortSide = 166.dpToPxRoundedInt()
                if (width > maxShortSide || height > maxLongSide) {
                    // With bounds of 498 px wide and 885 px tall, a 1000×3540 image has ratios of
                    // about 2.0 and 4.0, so height leads and it becomes 250 × 885.
                    if (height.toFloat() / maxLongSide < width.toFloat() / maxShortSide) {
                        coverWidth = maxShortSide
                        coverHeight = (height / (width.toFloat() / maxShortSide)).toInt()
                    } else {
                        coverWidth = (width / (height.toFloat() / maxLongSide)).toInt()
                        coverHeight = maxLongSide
                    }
                } else {
                    coverWidth = width
                    coverHeight = height
                }
            }
        } else {
            // 默认正方形
            coverWidth = 166.dpToPxRoundedInt()
            coverHeight = 166.dpToPxRoundedInt()
        }
        // The existing layoutParams are changed in place, and requestLayout applies the new size.
        imageView.layoutParams.width = coverWidth
        imageView.layoutParams.height = coverHeight
        imageView.requestLayout()
    }

    /**
     * Same algorithm as applyCardCoverSize with tighter bounds: squares up to 120dp, landscape up
     * to 279dp wide by 120dp tall, portrait inside a 120dp box, and a 120dp default square.
     */
    fun applyFeedCoverSize(imageView: KwaiImageView, width: Int, height: Int) {
        if (PatchProxy.isSupport(ImageSizeHelper::class.java) &&
            PatchProxy.applyVoidThreeRefs(
                imageView,
                width,
                height,
                this,
                ImageSizeHelper::class.java,
                "2"
            )
        ) {
            return
        }

        val coverWidth: Int
        val coverHeight: Int
        if (width > 0 && height > 0) {
            val maxLongSide: Int
            val maxShortSide: Int
            if (width == height) {
                // 正方形，短边限制
                maxShortSide = min(width, 120.dpToPxRoundedInt())
                coverWidth = maxShortSide
                coverHeight = maxShortSide
            } else if (width > height) {
                // 横图，长边限制
                maxLongSide = 120.dpToPxRoundedInt()
                maxShortSide = 279.dpToPxRoundedInt()
                if (width > maxShortSide || height > maxLongSide) {
                    if (height.toFloat() / maxLongSide < width.toFloat() / maxShortSide) {
                        coverWidth = maxShortSide
                        coverHeight = (height / (width.toFloat() / maxShortSide)).toInt()
                    } else {
                        coverWidth = (width / (height.toFloat() / maxLongSide)).toInt()
                        coverHeight = maxLongSide
                    }
                } else {
                    coverWidth = width
                    coverHeight = height
                }
            } else {
                // 竖图
                maxLongSide = 120.dpToPxRoundedInt()
                // Portrait sources here fit a 120dp square box. At 360 px per bound, a 720×1440
                // image has ratios 2 and 4 and becomes 180 × 360.
                maxShortSide = 120.dpToPxRoundedInt()
                if (width > maxShortSide || height > maxLongSide) {
                    if (height.toFloat() / maxLongSide < width.toFloat() / maxShortSide) {
                        coverWidth = maxShortSide
                        coverHeight = (height / (width.toFloat() / maxShortSide)).toInt()
                    } else {
                        coverWidth = (width / (height.toFloat() / maxLongSide)).toInt()
                        coverHeight = maxLongSide
                    }
                } else {
                    coverWidth = width
                    coverHeight = height
                }
            }
        } else {
            // 默认正方形
            coverWidth = 120.dpToPxRoundedInt()
            coverHeight = 120.dpToPxRoundedInt()
        }
        imageView.layoutParams.width = coverWidth
        imageView.layoutParams.height = coverHeight
        imageView.requestLayout()
    }
}
