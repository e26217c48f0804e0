package image

import com.facebook.drawee.generic.RoundingParams
import com.selnovel.image.KwaiImageView

/**
 * Shows the picture at the URL in the view; an empty or null URL clears it.
 */
fun KwaiImageView.loadImage(url: String?) {
    bindUrl(url)
}

/**
 * Shows the picture at the URL cut to a circle, as a seat's avatar; an empty or null URL clears it.
 */
fun KwaiImageView.bindRound(url: String?) {
    hierarchy.roundingParams = RoundingParams.asCircle()
    bindUrl(url)
}
