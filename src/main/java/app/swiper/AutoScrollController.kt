/*
 * Advances a ViewPager2 one page at a time on the main looper. start posts a runnable after
 * intervalMillis; each run moves to the next page and reposts itself, or clears running once
 * scrolling should end. stop clears the flag and removes any pending post.
 */
package app.swiper

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

class AutoScrollController(
    private val viewPager: ViewPager2,
    var intervalMillis: Long,
    var loop: Boolean
) {
    private var running = false
    private var paused = false
    private val handler = Handler(Looper.getMainLooper())
    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (shouldScroll()) {
                scrollToNextPage()
                handler.postDelayed(this, intervalMillis)
            } else {
                running = false
            }
        }
    }

    private fun shouldScroll(): Boolean {
        val itemCount = viewPager.adapter?.itemCount ?: 1
        // Without loop, scrolling ends on the last page; with no adapter, itemCount falls back to
        // 1, so page 0 counts as last.
        if (!loop && viewPager.currentItem == itemCount - 1) return false
        return running && !paused && (viewPager.adapter?.itemCount ?: 0) > 1
    }

    private fun scrollToNextPage() {
        val currentItem = viewPager.currentItem
        viewPager.adapter?.itemCount?.let {
            if (it > 0) {
                // Wraps to the start: with 5 items, page 4 moves to (4 + 1) % 5 = 0.
                val nextItem = (currentItem + 1) % it
                viewPager.setCurrentItem(nextItem, true)
            }
        }
    }

    fun start() {
        val itemCount = viewPager.adapter?.itemCount ?: 1
        if (!loop && viewPager.currentItem == itemCount - 1) return
        if (!running) {
            running = true
            handler.postDelayed(scrollRunnable, intervalMillis)
        }
    }

    fun stop() {
        running = false
        handler.removeCallbacks(scrollRunnable)
    }
}
