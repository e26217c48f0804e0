package app.fragments

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Tweaks for the tab pagers. A ViewPager2 pages through the RecyclerView it holds in its
 * `mRecyclerView` field; that RecyclerView decides when a drag starts by its `mTouchSlop`.
 */
object ViewPagerTweaks {

    /** Times the platform slop that a drag must travel before the pager takes it. */
    const val DEFAULT_SLOP_FACTOR = 6

    /**
     * Enlarges the pager's touch slop [factor] times, so a slanted drag in a page's list no longer
     * flips the tab. If the fields can't be reached, the RecyclerView's paging slop is used instead.
     */
    @JvmStatic
    @JvmOverloads
    fun enlargeTouchSlop(pager: ViewPager2, factor: Int = DEFAULT_SLOP_FACTOR) {
        var recyclerView: RecyclerView? = null
        try {
            val recyclerField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerField.isAccessible = true
            recyclerView = recyclerField.get(pager) as RecyclerView
            val slopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            slopField.isAccessible = true
            val slop = slopField.get(recyclerView) as Int
            slopField.set(recyclerView, slop * factor)
        } catch (e: Exception) {
            (recyclerView ?: pager.getChildAt(0) as? RecyclerView)
                ?.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        }
    }
}
