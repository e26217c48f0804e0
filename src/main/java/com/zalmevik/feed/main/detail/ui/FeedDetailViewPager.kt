/*
 * ViewPager that, when the hosting FeedDetailActivity reports the user page is shown, decides for
 * each gesture whether a horizontal swipe between the feed page and the user page is taken from
 * the children. On ACTION_DOWN it records the touch point, reloads both adapter fragments and asks
 * canInterceptTouch whether this gesture may be taken. On ACTION_MOVE it then intercepts only
 * motion that heads toward the other page and is mostly horizontal. A page-change listener tracks
 * the scroll offset and clears the dragging flag once a page settles.
 */
package com.zalmevik.feed.main.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.zalmevik.features.feed.main.detail.FeedDetailActivity
import com.kwai.hisense.features.usercenter.detail.ui.UserPageFragment
import home.HomePagerAdapter
import kotlin.math.abs

class FeedDetailViewPager : ViewPager {

    private var downX = 0f
    private var downY = 0f
    /**
     * Decided once per gesture on ACTION_DOWN and read on every ACTION_MOVE that follows.
     */
    private var interceptAllowed = false
    private var atFirstPage = false
    private var dragging = false
    private var mainFragment: FeedDetailMainFragment? = null
    private var userPageFragment: UserPageFragment? = null

    /**
     * Latest fraction from onPageScrolled, which is 0 when the pager rests fully on a page.
     */
    private var pageOffset = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                pageOffset = positionOffset
                // An offset of exactly 0 or 1 means the pager rests on a page, so any drag is
                // over.
                if (positionOffset == 0f || positionOffset == 1f) {
                    dragging = false
                }
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * On the second page the gesture may be taken when the user page allows swipe-back or declines
     * the touch at the down point. On the first page it may be taken only when the main fragment
     * is on its last tab and declines the touch. A null fragment makes its checks false, so the
     * result falls through to false.
     */
    private fun canInterceptTouch(): Boolean {
        if (!atFirstPage && userPageFragment?.canSwipeBack() == true) {
            return true
        }

        if (!atFirstPage && userPageFragment?.shouldInterceptTouch(downX, downY) == false) {
            return true
        }

        if (atFirstPage && mainFragment?.isOnLastTab() == true && mainFragment?.shouldInterceptTouch(
                downX,
                downY
            ) == false
        ) {
            return true
        }

        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Without the user page the pager behaves as a plain ViewPager.
        if ((context as? FeedDetailActivity)?.shouldShowUserPage() != true) {
            return super.onInterceptTouchEvent(ev)
        }

        // if we are dragging but page is in the middle, continue the drag
        if (dragging && pageOffset != 0f) {
            return super.onInterceptTouchEvent(ev)
        }

        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y

                // The adapter and index 0 are cast without a check and throw if they have another
                // type, while index 1 becomes null if it is not a UserPageFragment.
                val pagerAdapter = adapter as HomePagerAdapter
                mainFragment = pagerAdapter.getFragment(0) as FeedDetailMainFragment
                userPageFragment = pagerAdapter.getFragment(1) as? UserPageFragment
                atFirstPage = currentItem == 0
                interceptAllowed = canInterceptTouch()
            }
            MotionEvent.ACTION_MOVE -> {
                if (interceptAllowed) {
                    // On the first page only leftward motion leads to the user page, and on the
                    // second page only rightward motion leads back.
                    if (atFirstPage && ev.x >= downX) {
                        // cannot scroll further
                        return super.onInterceptTouchEvent(ev)
                    }
                    if (!atFirstPage && ev.x <= downX) {
                        // cannot scroll further
                        return super.onInterceptTouchEvent(ev)
                    }

                    // if horizontal distance is long enough, then intercept it
                    if (abs(downX - ev.x) - abs(downY - ev.y) > 10) {
                        // Example: a down at (100,100) and a move to (80,105) give 20 − 5 = 15,
                        // which is over 10, so the pager takes the gesture.
                        dragging = true
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // Ends the drag state and claims the release event when a drag had been
                    // started.
                    dragging = false
                    return true
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
