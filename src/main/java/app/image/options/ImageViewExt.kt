/*
 * Extensions that rewrite an image URL for the requested size, then pass it with the same bounds
 * to ImageLoader.
 */
package app.image.options

import app.image.ImageLoader
import com.selnovel.image.KwaiImageView

/**
 * 根据尺寸处理图片地址,并加载
 */
fun KwaiImageView.loadImage(url: String?, maxWidth: Int, maxHeight: Int) {
    val realUrl = ImageUrlResizer.INSTANCE.resizeToBucket(url, maxWidth, maxHeight)
    ImageLoader.loadImage(this, realUrl, maxWidth, maxHeight)
}

/**
 * Same flow as loadImage, but the URL goes through replaceSize instead of resizeToBucket.
 */
fun KwaiImageView.loadRoundImage(url: String?, maxWidth: Int, maxHeight: Int) {
    val realUrl = ImageUrlResizer.INSTANCE.replaceSize(url, maxWidth, maxHeight)
    ImageLoader.loadImage(this, realUrl, maxWidth, maxHeight)
}
