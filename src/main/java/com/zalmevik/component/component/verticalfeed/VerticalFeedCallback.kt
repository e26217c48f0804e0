package com.zalmevik.component.component.verticalfeed

import android.widget.FrameLayout

/**
 * What a [VerticalFeedContainer] tells its host: the list starting and stopping to scroll, an
 * item's container to fill, the page settled on (exposed, then selected), the list nearing its
 * end (load more) and the "no more" footer being pulled into view (end reached).
 */
interface VerticalFeedCallback<T> {
    fun onScrollStarted()

    fun onScrollStopped()

    fun onBindItem(position: Int, item: T, container: FrameLayout)

    fun onPageExpose(position: Int, item: T)

    fun onPageSelected(position: Int, item: T)

    fun onLoadMore()

    fun onReachEnd()
}
