/*
 * Hooks a left-direction sidebar swipe into the activity's swipe layout and drives a slide
 * container fragment from that swipe, with every public entry point gated on the
 * "enableRoomSideSlipReco" config flag. setup stores the sidebar container, registers a composite
 * of a generic gesture detector and the sidebar controller, and gives the controller an
 * interceptor whose listener reacts to swipe start, progress and finish. Swipe start posts
 * fragment creation to the main handler, progress is forwarded to the fragment, and a finish at
 * progress 1 removes it. release unregisters both handlers and detaches the interceptor.
 */
package com.kwai.hisense.live.module.room.main.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.common.view.swipe.Direction
import com.kwai.hisense.live.common.view.swipe.GenericGestureDetector
import com.kwai.hisense.live.common.view.swipe.SwipeLayout
import com.kwai.hisense.live.common.view.swipe.room.LiveSquareSidebarSwipeInterceptor
import com.kwai.hisense.live.common.view.swipe.room.SidebarSwipeController
import com.kwai.sun.hisense.R
import debug.DebugConfig
import com.kwai.sun.hisense.util.util.DisplayUtils
import app.logging2.Logger2
import service.ServiceLocator
import sidebar.SidebarSettings
import swipehandler.CompositeSwipeHandler
import swipehandler.findSwipeLayout
import app.bridge6.AppFeatureApi
import viewutil.ViewSizeUtils

class IxreNixSlideManager(
    private val activity: Activity
) {
    /**
     * Resolved on first read of swipeLayout, so constructing the manager does no lookup.
     */
    private val swipeLayoutLazy = lazy { findSwipeLayout(activity) }

    /**
     * Bundles the gesture detector and the sidebar controller so the swipe layout sees them as one
     * handler.
     */
    private val gestureHandler = CompositeSwipeHandler()
    private val sidebarController = SidebarSwipeController()

    /**
     * Assigned in setup before ensureSwipeInterceptor runs, which dereferences it with !!.
     */
    private var slideBarContainer: View? = null
    private var swipeInterceptor: LiveSquareSidebarSwipeInterceptor? = null
    /**
     * Null means no fragment has been added; set in showSlideFragment and cleared when a swipe
     * finishes at progress 1.
     */
    private var slideContainerFragment: KtvSlideContainerFragment? = null

    /**
     * Returns true only when the flag is on and the sidebar was open, so the back press is
     * consumed by closing it.
     */
    fun onBackPressedSlide(): Boolean {
        if (!ServiceLocator.getService(AppFeatureApi::class.java)
                .getConfigValue("enableRoomSideSlipReco", false)
        ) {
            return false
        }
        return if (sidebarController.isOpened()) {
            sidebarController.close()
            true
        } else {
            false
        }
    }

    fun release() {
        if (!ServiceLocator.getService(AppFeatureApi::class.java)
                .getConfigValue("enableRoomSideSlipReco", false)
        ) {
            return
        }
        swipeLayout.removeSwipeHandler(gestureHandler)
        swipeLayout.removeSwipeHandler(sidebarController)
        // Compared by reference, so the controller's interceptor is cleared only if it is still
        // the one created here.
        if (sidebarController.getInterceptor() === swipeInterceptor) {
            sidebarController.setInterceptor(null)
        }
    }

    /**
     * Builds the interceptor once and returns the same instance on later calls.
     */
    private fun ensureSwipeInterceptor(activity: FragmentActivity): LiveSquareSidebarSwipeInterceptor? {
        if (swipeInterceptor == null) {
            swipeInterceptor = LiveSquareSidebarSwipeInterceptor(
                slideBarContainer!!,
                SlideListener(activity, this)
            )
        }
        return swipeInterceptor
    }

    private val swipeLayout: SwipeLayout
        get() {
            return swipeLayoutLazy.value
        }

    /**
     * Gives callers null when the feature flag is off, otherwise the lazily found layout.
     */
    fun getSwipeLayoutIfEnabled(): SwipeLayout? {
        if (!ServiceLocator.getService(AppFeatureApi::class.java)
                .getConfigValue("enableRoomSideSlipReco", false)
        ) {
            return null
        }
        return swipeLayout
    }

    fun setup(activity: FragmentActivity, layoutSlideBarContainer: View) {
        if (!ServiceLocator.getService(AppFeatureApi::class.java)
                .getConfigValue("enableRoomSideSlipReco", false)
        ) {
            return
        }

        // Must be stored first because ensureSwipeInterceptor below wraps this view.
        slideBarContainer = layoutSlideBarContainer

        swipeLayout.direction = SwipeLayout.Direction.LEFT

        val listenerGd = GenericGestureDetector()

        gestureHandler.addHandler(listenerGd)
        gestureHandler.addHandler(sidebarController)

        swipeLayout.addSwipeHandler(gestureHandler)

        sidebarController.setInterceptor(ensureSwipeInterceptor(activity))

        sidebarController.applySettings(SidebarSettings.current())

        // Sizes the sidebar container to the full screen width, a factor of 1 times the screen
        // width.
        ViewSizeUtils.applyWidth(
            layoutSlideBarContainer,
            1f,
            DisplayUtils.getScreenWidth()
        )
    }

    companion object {
        private const val TAG = "IxreNixSlideManager"

        /**
         * Any context other than LiveRoomActivity, including null, yields null.
         */
        fun swipeLayoutOf(context: Context?): SwipeLayout? {
            if (context is LiveRoomActivity) {
                return context.getSwipeLayout()
            }
            return null
        }
    }

    private class SlideListener(
        private val activity: FragmentActivity,
        private val manager: IxreNixSlideManager
    ) : LiveSquareSidebarSwipeInterceptor.LiveSquareSidebarSwipeListener {
        private class SlideCallback(private val manager: IxreNixSlideManager) :
            KtvSlideContainerFragment.Callback {
            /**
             * Closes the sidebar controller once the fragment's view appears.
             */
            override fun onViewShown(view: View) {
                manager.sidebarController.close()
            }

            /**
             * Lets the fragment read the current sidebar progress from the controller.
             */
            override fun getProgress(): Float {
                return manager.sidebarController.getProgress()
            }
        }

        override fun onStartSwipe(x: Float, y: Float) {
            // Only logging and posting happen here; the fragment is added later on the main
            // thread, with y passed as its progress.
            synchronized(this) {
                Logger2.logger.log(
                    TAG,
                    "onStartSwipe activity:${activity.hashCode()} progress:$x  finalProgress:$y  ktvSlideContainerFragment:${manager.slideContainerFragment == null}"
                )
                getMainHandler().post { showSlideFragment(y, manager, activity) }
            }
        }

        override fun onSwipeFinish(x: Float) {
            Logger2.logger.log(
                TAG,
                "onSwipeFinish activity:${activity.hashCode()} finalProgress finalProgress:$x  ktvSlideContainerFragment:${manager.slideContainerFragment == null}  context:${manager.slideContainerFragment?.context?.hashCode()}  activity:${manager.slideContainerFragment?.activity?.hashCode()}  isFinishing:${activity.isFinishing}  isDestroyed:${activity.isDestroyed}  "
            )
            // For example, x of 0.4 just updates the fragment, while x of exactly 1 removes the
            // fragment found by tag "KtvSlideContainerFragment" and drops the reference.
            if (x != 1f) {
                manager.slideContainerFragment?.updateProgress(x)
            } else {
                val supportFragmentManager = activity.supportFragmentManager
                val fragment = supportFragmentManager.findFragmentByTag("KtvSlideContainerFragment")
                if (fragment != null) {
                    supportFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
                // Cleared even if no tagged fragment was found, so the next swipe start creates a
                // new one.
                manager.slideContainerFragment = null
            }
        }

        override fun onSwipeProgressChanged(
            x: Float,
            @Direction direction: Int,
            isStartedByMove: Boolean
        ) {
            if (DebugConfig.isDebug()) {
                Logger2.logger.log(
                    TAG,
                    "onSwipeProgressChanged activity:${activity.hashCode()} progress:$x  direction:$direction  isStartedByMove:$isStartedByMove  ktvSlideContainerFragment:${manager.slideContainerFragment == null}"
                )
            }
            // Does nothing while no fragment has been added.
            manager.slideContainerFragment?.updateProgress(x)
        }

        companion object {
            // Adds the slide container fragment once a swipe with a non-zero final progress starts.
            private fun showSlideFragment(
                progress: Float,
                manager: IxreNixSlideManager,
                activity: FragmentActivity
            ) {
                // A final progress of 0 adds nothing, and an existing fragment is reused instead
                // of being added again.
                if (progress != 0.0f) {
                    val ktvSlideContainerFragment: KtvSlideContainerFragment? =
                        manager.slideContainerFragment
                    if (ktvSlideContainerFragment == null) {
                        // Skips the transaction when the activity is finishing or destroyed,
                        // leaving the reference null.
                        if (activity.isFinishing || activity.isDestroyed) {
                            return
                        }
                        manager.slideContainerFragment = KtvSlideContainerFragment()
                        // The callback links the fragment back to this manager's sidebar
                        // controller for closing and progress reads.
                        manager.slideContainerFragment?.setCallback(SlideCallback(manager))
                        val supportFragmentManager = activity.supportFragmentManager
                        // Added into layout_slide_container under the same tag that onSwipeFinish
                        // uses to find and remove it.
                        supportFragmentManager.beginTransaction()
                            .add(R.id.layout_slide_container, manager.slideContainerFragment!!, "KtvSlideContainerFragment")
                            .commit()
                    }
                }
            }
        }
    }
}
