/*
 * Serves as the swiper's root view. It records page views in childViews instead of adding them as
 * children, and passes each change to the SwiperComponent set through setSwiperView, which feeds
 * the pages to ViewPager2. A view tagged INDICATOR_CONTAINER is the exception and becomes a real
 * FrameLayout child. The scroll, refresh, pause and input methods only forward to the component
 * and do nothing until setSwiperView has run.
 */
package com.kwai.kcmp.component.kwui.android.component.swiper

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class SwiperFrameLayout(context: Context) : FrameLayout(context) {

    /**
     * Stays null until SwiperComponent's init calls setSwiperView; every forwarding call uses a
     * safe call and does nothing while it is null.
     */
    private var swiperView: SwiperComponent? = null

    fun setSwiperView(swiperView: SwiperComponent) {
        if (PatchProxy.applyVoidOneRefs(swiperView, this, SwiperFrameLayout::class.java, "1")) {
            return
        }
        this.swiperView = swiperView
    }

    /**
     * Its order is the page order handed to the adapter, and only copies of it leave this class.
     */
    private val childViews = mutableListOf<View>()

    fun addChildView(view: View, index: Int, callback: () -> Unit) {
        if (PatchProxy.isSupport(SwiperFrameLayout::class.java) && PatchProxy.applyVoidThreeRefs(view, index, callback, this, SwiperFrameLayout::class.java, "2")) {
            return
        }
        // The tag is compared with equals, so any tag object equal to this string takes the
        // indicator path.
        if (view.tag == "INDICATOR_CONTAINER") {
            super.addView(view, index)
        } else if (!childViews.contains(view)) {
            // The view is inserted into childViews at index when index is in range, else appended.
            // A view already tracked is ignored, and callback runs in every case.
            if (index in 0..childViews.size) childViews.add(index, view) else childViews.add(view)
            // Page views are managed by ViewPager2 via swiperView, not added to FrameLayout
            swiperView?.onPagesInserted(childViews.toList(), index)
        }
        callback()
    }

    fun removeChildView(view: View, callback: () -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(view, callback, this, SwiperFrameLayout::class.java, "3")) {
            return
        }
        if (view.tag == "INDICATOR_CONTAINER") {
            super.removeView(view)
        } else if (childViews.contains(view)) {
            // The index is read before removal so that onPageRemoved receives the slot the view
            // held.
            val index = childViews.indexOf(view)
            childViews.remove(view)
            // Page views are managed by ViewPager2 via swiperView, not removed from FrameLayout
            swiperView?.onPageRemoved(childViews.toList(), view, index)
        }
        // callback runs even when the view was not tracked.
        callback()
    }

    fun getChildViews(): List<View> {
        val result = PatchProxy.apply(null, this, SwiperFrameLayout::class.java, "4")
        if (result !== PatchProxyResult::class.java) {
            return result as List<View>
        }
        return childViews.toList()
    }

    fun setCurrentPage(page: Int, smoothScroll: Boolean) {
        if (PatchProxy.isSupport(SwiperFrameLayout::class.java) && PatchProxy.applyVoidTwoRefs(page, smoothScroll, this, SwiperFrameLayout::class.java, "5")) {
            return
        }
        // Forwards a raw adapter position to setCurrentItem, so no clamping to the page count or
        // looping adjustment is applied, unlike SwiperComponent.setCurrentPage.
        swiperView?.setCurrentItem(page, smoothScroll)
    }

    fun scrollBy(offset: Int, smoothScroll: Boolean) {
        if (PatchProxy.isSupport(SwiperFrameLayout::class.java) && PatchProxy.applyVoidTwoRefs(offset, smoothScroll, this, SwiperFrameLayout::class.java, "6")) {
            return
        }
        swiperView?.scrollBy(offset, smoothScroll)
    }

    fun refresh() {
        if (PatchProxy.applyVoid(null, this, SwiperFrameLayout::class.java, "8")) {
            return
        }
        swiperView?.onDataChanged()
    }

    fun pauseAutoPlay() {
        if (PatchProxy.applyVoid(null, this, SwiperFrameLayout::class.java, "7")) {
            return
        }
        swiperView?.pauseAutoPlay()
    }

    fun setScrollEnabled(enabled: Boolean) {
        if (PatchProxy.isSupport(SwiperFrameLayout::class.java) && PatchProxy.applyVoidOneRefs(enabled, this, SwiperFrameLayout::class.java, "9")) {
            return
        }
        swiperView?.setUserInputEnabled(enabled)
    }

}
