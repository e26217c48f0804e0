package image

import com.selnovel.image.KwaiImageView

/**
 * Shows the picture at the URL in the view; an empty or null URL clears it.
 */
fun KwaiImageView.loadImage(url: String?) {
    bindUrl(url)
}
