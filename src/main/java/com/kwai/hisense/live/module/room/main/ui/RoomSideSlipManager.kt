/*
 * Adds a left-edge swipe that pulls a sidebar over a room screen, and does so only while the
 * "enableRoomSideSlipReco" config flag is on. bind puts a gesture detector and the sidebar
 * movement helper into a shared composite touch handler on a lazily attached SwipeLayout, then
 * gives the helper an interceptor whose listener reacts to swipe events. When a swipe starts, the
 * listener posts to the main handler to add a KtvSlideContainerFragment under a fixed tag.
 * Progress updates go to that fragment, and a swipe that ends at progress 1 removes it and clears
 * the manager's reference. Back presses and isScrollBlocked both read the helper's partially-open
 * state.
 */
package com.kwai.hisense.live.module.room.main.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.common.view.swipe.Direction
import com.kwai.hisense.live.common.view.swipe.GenericGestureDetector
import com.kwai.hisense.live.common.view.swipe.SwipeLayout
import com.kwai.hisense.live.common.view.swipe.room.LiveSquareSidebarSwipeInterceptor
import com.kwai.hisense.live.common.view.swipe.room.SwipeToLiveSideBarMovement
import com.kwai.sun.hisense.R
import app.logging2.Logger2
import app.util6.AppContextHolder
import app.bridge6.UserProfileProvider
import app.swipe.SwipeTranslator
import config.LayoutConfig
import display.ScreenUtils
import scroll.CompositeTouchHandler
import scroll.SwipeLayoutHelper
import service.ServiceLocator

class RoomSideSlipManager(private val activity: Activity) {
    /**
     * Kotlin lazy, so SwipeLayoutHelper attaches a layout only on the first .value access; with
     * the flag off, getSwipeLayout never triggers it.
     */
    private val swipeLayoutLazy = lazy { createSwipeLayout() }

    private val swipeGestureListener = CompositeTouchHandler()
    private val roomSlideHelper = SwipeToLiveSideBarMovement()
    private var sidebarSwipeInterceptor: LiveSquareSidebarSwipeInterceptor? = null
    private var slideBarContainer: View? = null
    /**
     * Non-null only while a sidebar fragment has been created and not yet removed;
     * showSlideFragment checks it so that a second fragment is not added.
     */
    private var slideContainerFragment: KtvSlideContainerFragment? = null

    internal class SidebarSwipeListener(
        private val activity: FragmentActivity,
        private val manager: RoomSideSlipManager
    ) :
        LiveSquareSidebarSwipeInterceptor.LiveSquareSidebarSwipeListener {

        override fun onStartSwipe(startProgress: Float, finalProgress: Float) {
            // The lock is on this listener instance only; the check-and-add runs later in the
            // posted block on the main thread, outside the lock.
            synchronized(this) {
                Logger2.LIVE.log(
                    "IxreNixSlideManager",
                    "onStartSwipe activity:${activity.hashCode()} progress:$startProgress  finalProgress:$finalProgress  ktvSlideContainerFragment:${manager.slideContainerFragment == null}"
                )
                getMainHandler().post {
                    showSlideFragment(finalProgress, manager, activity)
                }
            }
        }

        override fun onSwipeProgressChanged(progress: Float, @Direction direction: Int, byGesture: Boolean) {
            if (AppContextHolder.isDebuggable()) {
                Logger2.LIVE.log(
                    "IxreNixSlideManager",
                    "onSwipeProgressChanged activity:${activity.hashCode()} progress:$progress  direction:$direction  isStartedByMove:$byGesture  ktvSlideContainerFragment:${manager.slideContainerFragment == null}"
                )
            }
            // Updates that arrive before the posted creation has run are dropped, because the
            // reference is still null.
            manager.slideContainerFragment?.applySlideProgress(progress)
        }

        override fun onSwipeFinish(finalProgress: Float) {
            Logger2.LIVE.log(
                "IxreNixSlideManager",
                "onSwipeFinish activity:${activity.hashCode()} finalProgress finalProgress:$finalProgress  ktvSlideContainerFragment:${manager.slideContainerFragment == null}  context:${manager.slideContainerFragment?.context?.hashCode()}  activity:${manager.slideContainerFragment?.activity?.hashCode()}  isFinishing:${activity.isFinishing}  isDestroyed:${activity.isDestroyed}  "
            )

            // Only an exact 1.0f counts as closed. For example, 0.98f keeps the fragment and just
            // applies that progress.
            if (finalProgress != 1.0f) {
                manager.slideContainerFragment?.applySlideProgress(finalProgress)
                return
            }
            // This must pick the same fragment manager as showSlideFragment, or the tag lookup
            // below will not find the fragment.
            val fm = if (activity is LiveRoomActivity) {
                activity.activityFragmentManager
            } else {
                activity.getSupportFragmentManager()
            }

            val ttFragment: Fragment? = fm.findFragmentByTag("KtvSlideContainerFragment")
            if (ttFragment != null) {
                fm.beginTransaction()
                    .remove(ttFragment)
                    .commit()
            }
            // Clearing the reference lets the next swipe start create a fresh fragment.
            manager.slideContainerFragment = null
        }

        companion object {
            private fun showSlideFragment(
                finalProgress: Float,
                zhis: RoomSideSlipManager,
                activity: FragmentActivity
            ) {
                // A swipe starting with finalProgress 0f adds nothing, and neither does a start
                // while a fragment already exists.
                if (finalProgress != 0f && zhis.slideContainerFragment == null) {
                    // The posted block runs after the swipe event, so the activity may already be
                    // closing by then; in that case the fragment is not added.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    zhis.slideContainerFragment = KtvSlideContainerFragment()
                    zhis.slideContainerFragment?.setSlideCallback(
                        SlideContainerListener(
                            zhis
                        )
                    )
                    val fm = if (activity is LiveRoomActivity) {
                        activity.activityFragmentManager
                    } else {
                        activity.getSupportFragmentManager()
                    }
                    // The reference is assigned before the transaction is committed, so progress
                    // calls reach the new fragment object straight away.
                    fm.beginTransaction()
                        .add(
                            R.id.layout_slide_container,
                            zhis.slideContainerFragment!!,
                            "KtvSlideContainerFragment"
                        )
                        .commit()
                }
            }
        }

        private class SlideContainerListener(private val manager: RoomSideSlipManager) :
            KtvSlideContainerFragment.SlideCallback {
            override fun getSlideProgress(): Float {
                return manager.roomSlideHelper.progress
            }

            /**
             * This makes the same open() call that tryConsumeBackPress uses when the sidebar is
             * partially out.
             */
            override fun onBlankClick(view: View) {
                manager.roomSlideHelper.open()
            }
        }
    }

    /**
     * Returns null when the flag is off; otherwise the first call attaches the layout.
     */
    fun getSwipeLayout(): SwipeLayout? = if (ServiceLocator.get(UserProfileProvider::class.java)
            .getConfig("enableRoomSideSlipReco", false)
    ) swipeLayoutLazy.value else null

    fun bind(activity: FragmentActivity, layoutSlideBarContainer: View) {
        if (!ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableRoomSideSlipReco", false)
        ) return;
        // This must be set before getSidebarSwipeInterceptor runs, because that method
        // force-unwraps slideBarContainer.
        slideBarContainer = layoutSlideBarContainer
        swipeLayoutLazy.value.setDirection(SwipeLayout.Direction.LEFT)
        swipeLayoutLazy.value.setTouchHandler(swipeGestureListener.apply {
            addFirstHandler(GenericGestureDetector())
            addFirstHandler(roomSlideHelper)
        })
        roomSlideHelper.swipeListener = getSidebarSwipeInterceptor(activity)

        // The helper's edge width is taken from the panel height in LayoutConfig.
        roomSlideHelper.setEdgeWidth(LayoutConfig.INSTANCE.getPanelHeight())
        // Places the container at fraction 1.0 of the screen's short side, the same progress value
        // that onSwipeFinish treats as closed.
        SwipeTranslator.translateView(
            layoutSlideBarContainer, 1.0f,
            ScreenUtils.getScreenShortSide()
        )
    }

    private fun getSidebarSwipeInterceptor(activity: FragmentActivity): LiveSquareSidebarSwipeInterceptor? {
        // The interceptor is built once; on later calls the activity argument is ignored and the
        // first listener is kept.
        if (sidebarSwipeInterceptor == null) {
            sidebarSwipeInterceptor =
                LiveSquareSidebarSwipeInterceptor(
                    slideBarContainer!!,
                    SidebarSwipeListener(activity, this)
                )
        }
        return sidebarSwipeInterceptor
    }

    fun tryConsumeBackPress(): Boolean {
        if (!ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableRoomSideSlipReco", false)
        ) return false;
        // Returning true tells the caller the back press was used to return the sidebar; when it
        // is not partially open, false leaves normal back handling in place.
        if (roomSlideHelper.isPartiallyOpen) {
            roomSlideHelper.open()
            return true
        }
        return false
    }

    /**
     * True while the sidebar is out (progress below 1); the room page ignores its close button then.
     */
    fun isScrollBlocked(): Boolean = roomSlideHelper.isPartiallyOpen

    private fun createSwipeLayout() =
        SwipeLayoutHelper.attachSwipeLayout(activity)

    fun detach() {
        if (!ServiceLocator.get(UserProfileProvider::class.java)
                .getConfig("enableRoomSideSlipReco", false)
        ) return
        swipeLayoutLazy.value.removeTouchHandler(swipeGestureListener)
        swipeLayoutLazy.value.removeTouchHandler(roomSlideHelper)
        // The identity check clears the listener only if it is still the interceptor this manager
        // set, so it leaves alone a listener assigned elsewhere.
        if (roomSlideHelper.swipeListener === sidebarSwipeInterceptor) {
            roomSlideHelper.swipeListener = null
        }
    }

    companion object {

        /**
         * Yields null for a null context or for any context that is not a LiveRoomActivity.
         */
        fun findSwipeLayout(context: Context?): SwipeLayout? =
            (context as? LiveRoomActivity)?.swipeLayout
    }
}
