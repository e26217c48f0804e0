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

    /**
     * The URL without its query and fragment, so two links to one picture that differ only in
     * request parameters (such as the size the resizers add) compare equal; null stays null.
     */
    @JvmStatic
    fun normalizeUrl(url: String?): String? = url?.substringBefore('#')?.substringBefore('?')
}

/** The same as ImageLoader.load(this, url). */
fun KwaiImageView.load(url: String?) {
    ImageLoader.load(this, url)
}
