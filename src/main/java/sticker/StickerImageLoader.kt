package sticker

import android.view.View
import display.ScreenUtils

/**
 * Sizes a sticker image in a comment row. The sticker's own width and height are scaled so that
 * its longer side fills the 68dp square that stickers without a size get, keeping its shape.
 */
object StickerImageLoader {

    private const val MAX_SIDE_DP = 68f

    @JvmStatic
    fun applySize(view: View, width: Int, height: Int) {
        val maxSide = ScreenUtils.dpToPx(MAX_SIDE_DP)
        val params = view.layoutParams ?: return
        if (width <= 0 || height <= 0) {
            params.width = maxSide
            params.height = maxSide
        } else if (width >= height) {
            params.width = maxSide
            params.height = maxSide * height / width
        } else {
            params.height = maxSide
            params.width = maxSide * width / height
        }
        view.layoutParams = params
    }
}
