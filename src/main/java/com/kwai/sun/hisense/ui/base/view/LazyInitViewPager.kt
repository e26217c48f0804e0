/*
 * A ViewPager whose user swiping can be switched off, and which forces lazy initialization of each
 * newly selected page. When noScroll is true, the scroll check and both touch callbacks return
 * false, so drags neither move pages nor are taken from child views. A page-change listener
 * registered in init passes the selected position to a FragmentPagerAdapter's getItem and calls
 * forceLazyInit when the result is a BaseLazyInitFragment.
 */
package com.kwai.sun.hisense.ui.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.kwai.sun.hisense.ui.base.fragment.BaseLazyInitFragment

class LazyInitViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun canScrollHorizontally(direction: Int): Boolean {
        // Reporting no horizontal scroll while locked keeps callers that ask this from treating
        // the pager as swipeable.
        if (noScroll) {
            return false
        }
        return super.canScrollHorizontally(direction)
    }

    private val saveMap = mutableMapOf<Int, Fragment>()

    /**
     * Defaults to false; setting it true blocks touch paging but not setCurrentItem calls.
     */
    var noScroll = false
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (noScroll) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (noScroll) {
            return false
        }
        return super.onTouchEvent(ev)
    }

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Fires for programmatic selection as well as swipes; nothing happens for other
            // adapter or fragment types.
            override fun onPageSelected(position: Int) {
                (adapter as? FragmentPagerAdapter)?.getItem(position)
                    ?.let { (it as? BaseLazyInitFragment)?.forceLazyInit() }
            }
        })
    }
}
