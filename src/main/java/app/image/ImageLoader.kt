package app.image

import com.selnovel.image.KwaiImageView

/**
 * Binds a picture URL to a KwaiImageView: as it is, or decoded at a given size (the resizing
 * extensions in app.image.options pass the size they rewrote the URL for). An empty URL clears
 * the view.
 */
object ImageLoader {

    @JvmStatic
    fun load(view: KwaiImageView, url: String?) {
        view.bindUrl(url)
    }

    @JvmStatic
    fun loadImage(view: KwaiImageView, url: String?, width: Int, height: Int) {
        view.K(url, width, height)
    }
}

/** The same as ImageLoader.load(this, url). */
fun KwaiImageView.load(url: String?) {
    ImageLoader.load(this, url)
}
