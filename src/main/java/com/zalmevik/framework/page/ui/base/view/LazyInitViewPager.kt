/*
 * Extends ViewPager so that touch paging can be switched off with noScroll and the fragment on a
 * newly selected page can start its lazy initialization. Both constructors register a
 * PageChangeListener, whose onPageSelected triggers that initialization. Each overridden method
 * first calls PatchProxy. When PatchProxy returns anything other than the PatchProxyResult class,
 * that value is returned as the result and the normal logic is skipped. canScrollHorizontally
 * checks PatchProxy.isSupport before calling, while the touch methods call applyOneRefs directly.
 */
package com.zalmevik.framework.page.ui.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalmevik.framework.page.ui.base.fragment.BaseLazyInitFragment
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class LazyInitViewPager : ViewPager {
    // While true, paging by touch is disabled
    var noScroll = false

    constructor(context: Context) : super(context) {
        addOnPageChangeListener(PageChangeListener())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addOnPageChangeListener(PageChangeListener())
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        if (PatchProxy.isSupport(LazyInitViewPager::class.java)) {
            val proxy = PatchProxy.applyOneRefs(direction, this, LazyInitViewPager::class.java, "3")
            if (proxy != PatchProxyResult::class.java) {
                return (proxy as Boolean)
            }
        }
        // With noScroll set, the pager reports that it cannot scroll in either direction.
        return if (noScroll) false else super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val proxy = PatchProxy.applyOneRefs(ev, this, LazyInitViewPager::class.java, "2")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Boolean)
        }
        // Returning false stops the pager from taking the gesture from its children when noScroll
        // is set.
        return if (noScroll) false else super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        val proxy = PatchProxy.applyOneRefs(ev, this, LazyInitViewPager::class.java, "1")
        if (proxy != PatchProxyResult::class.java) {
            return (proxy as Boolean)
        }
        // Returning false means the pager does not consume the touch, so a swipe cannot change the
        // page while noScroll is set.
        return if (noScroll) false else super.onTouchEvent(ev)
    }

    private inner class PageChangeListener : OnPageChangeListener {
        /**
         * Only page selection matters here, so scroll progress and state changes are ignored.
         */
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageScrollStateChanged(i: Int) {}
        override fun onPageSelected(i: Int) {
            // A true result from PatchProxy means the call was handled there, and the default lazy
            // init is skipped.
            if (PatchProxy.isSupport(PageChangeListener::class.java) && PatchProxy.applyVoidOneRefs(i, this, PageChangeListener::class.java, "1")) return
            // Starts the lazy initialization of the fragment on the selected page
            val adapter = adapter
            // Lazy init runs only when the adapter is a FragmentPagerAdapter and the item it gives for the page
            // is a BaseLazyInitFragment; otherwise selection does nothing here.
            if (adapter is FragmentPagerAdapter) {
                val fragment = adapter.getItem(i)
                if (fragment is BaseLazyInitFragment) {
                    fragment.triggerLazyInit()
                }
            }
        }
    }
}
