/*
 * Turns raw swiper callbacks into typed parameter objects: each onX method registers a handler
 * under a fixed event name and parses the payload with the matching fromJson. Page selection
 * differs: it keeps one replaceable handler and records the last selected position.
 */
package com.kwai.kcmp.core.views.kcmp.swiper

import com.kwai.kcmp.core.base.event.Event

class KCMPSwiperEvent : Event() {
    private var pageSelectedHandler: ((PageSelectedParams) -> Unit)? = null
    private var currentPageIndex: Int = 0

    fun getPageSelectedPosition(): Int {
        return currentPageIndex
    }

    /**
     * Calls the current selection handler directly, skipping the registered callback, so
     * currentPageIndex is not updated.
     */
    fun invokePageSelected(params: PageSelectedParams) {
        pageSelectedHandler?.invoke(params)
    }

    fun onPageScroll(handler: (PageScrollParams) -> Unit) {
        register(PAGE_SCROLL) {
            handler(PageScrollParams.fromJson(it))
        }
    }

    fun onPageSelected(pageSelectedHandler: (PageSelectedParams) -> Unit) {
        // The PAGE_SELECTED callback is registered only on the first call; later calls just swap
        // the handler field, which the callback reads each time.
        if (this.pageSelectedHandler == null) {
            register(PAGE_SELECTED) {
                val params = PageSelectedParams.fromJson(it)
                // The handler runs before currentPageIndex changes, so getPageSelectedPosition
                // called inside it still returns the previous page.
                this.pageSelectedHandler?.invoke(params)
                currentPageIndex = params.position
            }
        }
        this.pageSelectedHandler = pageSelectedHandler
    }

    fun onContentOffsetChanged(handler: (PageScrollParams) -> Unit) {
        register(PAGE_CONTENT_OFFSET_CHANGED) {
            handler(PageScrollParams.fromJson(it))
        }
    }

    fun onPageScrollStateChanged(handler: (PageScrollStateParams) -> Unit) {
        register(PAGE_SCROLL_STATE_CHANGED) {
            handler(PageScrollStateParams.fromJson(it))
        }
    }

    fun onPageScrollFinished(handler: (PageScrollParams) -> Unit) {
        register(PAGE_SCROLL_FINISHED) {
            handler(PageScrollParams.fromJson(it))
        }
    }

    companion object {
        const val PAGE_SCROLL = "onPageScroll"
        const val PAGE_SELECTED = "onPageSelected"
        const val PAGE_CONTENT_OFFSET_CHANGED = "onContentOffsetChanged"
        const val PAGE_SCROLL_STATE_CHANGED = "onPageScrollStateChanged"
        const val PAGE_SCROLL_FINISHED = "onPageScrollFinished"
    }
}
