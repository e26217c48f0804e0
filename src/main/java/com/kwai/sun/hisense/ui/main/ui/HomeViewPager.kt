/*
 * A two-page home ViewPager that intercepts only horizontal swipes which start in an allowed zone
 * and head toward the other page. On ACTION_DOWN it records the touch point and fetches both
 * fragments from the SparseFragmentAdapter. isInSwipeZone then decides whether dragging is
 * allowed. ACTION_MOVE intercepts once horizontal travel beats vertical travel by more than 10 px.
 * The page-change listener updates isDragging and pageOffset, which let a drag in progress skip
 * these checks until the page settles.
 */
package com.kwai.sun.hisense.ui.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.bridge6.UserProfileProvider
import app.fragmentnav.SparseFragmentAdapter
import app.logging2.Logger2
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import display.ScreenUtils
import kotlin.math.abs

/**
 * [HomeViewPager]
 *
 * 首页两页之间左右滑动切换的页面控件
 *
 */
class HomeViewPager : ViewPager {
    private var downX = 0f
    private var downY = 0f
    private var dragEnabled = false
    private var atFirstPage = false
    private var mainFragment: MainFragment? = null
    private var sideFragment: Fragment? = null

    private var isDragging = false
    /**
     * Mirrors positionOffset; 0 or 1 means the pager has settled on a page.
     */
    private var pageOffset: Float = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                pageOffset = positionOffset
                if (positionOffset == 0f || positionOffset == 1f) {
                    isDragging = false
                }
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }


    /**
     * && binds tighter than ||, so on the second page only the hitTest on sideFragment decides. On
     * the first page the home list must be at the top and must not claim the touch, and downY must
     * lie between the status bar plus 44dp and the screen's long side minus 56dp.
     */
    fun isInSwipeZone(): Boolean {
        return !atFirstPage && ServiceLocator.get(UserProfileProvider::class.java).hitTest(
            sideFragment,
            downX,
            downY
        ) || atFirstPage
                && mainFragment?.isHomeAtTop() == true // 首页在最上面
                && mainFragment?.dispatchHomeTouch(
            downX,
            downY
        ) != true // 首页自行处理的触摸不参与翻页
                && downY > ScreenUtils.getStatusBarHeight() + 44.dpToPxRoundedInt() // 顶部 44dp 区域不支持滑动
                && downY < ScreenUtils.getScreenLongSide() - 56.dpToPxRoundedInt() // 底部 56dp 区域不支持滑动
    }


    override fun dispatchDraw(canvas: Canvas) {
        // A NullPointerException from the default drawing is logged instead of crashing the view.
        try {
            super.dispatchDraw(canvas)
        } catch (e: NullPointerException) {
            Logger2.ImLogger.error("HomeViewPager", "view flags check null", e)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // While a drag is under way and the page is not settled, events go straight to ViewPager
        // so the swipe continues.
        if (isDragging && pageOffset != 0f) {
            return super.onInterceptTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The default handler first sees an UP so it clears any leftover drag state, then
                // the action is restored for the checks below.
                event.action = MotionEvent.ACTION_UP
                super.onInterceptTouchEvent(event)
                event.action = MotionEvent.ACTION_DOWN
                downX = event.x
                downY = event.y
                // Assumes the adapter is a SparseFragmentAdapter, with the main fragment at
                // position 0 and the side fragment at position 1.
                mainFragment = (adapter as SparseFragmentAdapter).getFragmentAt(0) as? MainFragment
                sideFragment = (adapter as SparseFragmentAdapter).getFragmentAt(1)

                atFirstPage = (currentItem == 0)

                dragEnabled = isInSwipeZone()
                if (!dragEnabled) {
                    // Returning false leaves the whole gesture to the child views.
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    isDragging = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragEnabled) {
                    // Example: on the first page with downX 300, a move to x 320 is ignored, while
                    // a move to x 250 with 20 px of vertical travel gives 50 - 20 = 30 > 10 and is
                    // intercepted.
                    if (atFirstPage && event.x >= downX) { // 在第一页，只监听左滑
                        return false
                    } else if (!atFirstPage && event.x <= downX) { //不在第一页只监听右滑
                        return false
                    } else if (abs(downX - event.x) - abs(downY - event.y) > 10f) { // 水平位移比垂直位移大 10 以上才拦截
                        isDragging = true
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Unless a drag was started and the down point is still in the swipe zone, the event is
        // consumed without scrolling, which keeps the gesture routed to this view.
        return if (isDragging && isInSwipeZone()) super.onTouchEvent(event) else true
    }

}
