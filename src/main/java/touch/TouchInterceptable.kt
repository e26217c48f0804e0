package touch

/**
 * A page of the home pager that decides itself which touches are its own. The pager asks it before
 * starting a swipe (through the user-center provider's hitTest for the user page) and tells it
 * which of its inner pages is selected.
 */
interface TouchInterceptable {
    /** True when the touch at (x, y) falls in the page's own content, so the pager keeps out of it. */
    fun isTouchInContent(x: Float, y: Float): Boolean

    /** True while the page shows its first inner page. */
    fun isFirstPageSelected(): Boolean = true

    /** Shows the page's inner page at index. */
    fun onPageSelect(index: Int) {}
}
