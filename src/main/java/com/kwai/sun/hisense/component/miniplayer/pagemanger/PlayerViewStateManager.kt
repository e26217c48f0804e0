/*
 * Adds a floating player widget to activities and keeps its visibility and play state in step with
 * the app lifecycle. register installs activity callbacks: on creation each FragmentActivity also
 * gets fragment callbacks, on resume a BaseActivity gets a PlayerViewLayout in its content view
 * when shouldAttachPlayer allows it, and on destruction both are unhooked. A resumed fragment that
 * handles the widget sets whether it hides for that page. A listener on the global player posts
 * PLAY and PAUSE events and keeps the showing flag.
 */
package com.kwai.sun.hisense.component.miniplayer.pagemanger

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.component.miniplayer.GlobalPlayerManager
import com.kwai.sun.hisense.component.miniplayer.IGlobalPlayerManager
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.components.feed.common.model.FeedInfo
import com.kwai.sun.hisense.ui.podcast.playview.PlayerViewLayout
import com.kwai.sun.hisense.util.util.DisplayUtils
import com.zalmevik.components.feed.common.miniplayer.data.MiniPlayerDataManager
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import playerpage.PageChecker
import playerpolicy.PlayerPolicy
import com.kwai.sun.hisense.ui.detail.event.PlayStateEvent

class PlayerViewStateManager {

    /**
     * True from the first start or pause until onStopPlay; read through isPlayerShowing.
     */
    private var playerShowing: Boolean = false

    /**
     * Holds the last resumed fragment that handles the widget, weakly so a finished fragment is
     * not kept in memory.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    /**
     * One object shared by every activity's fragment manager; registered in onActivityCreated.
     */
    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
            // Only BaseFragments that opt in change the widget; other fragments leave the last
            // setting in place.
            if (fragment is BaseFragment && fragment.isHandleMiniPlayerViewVisible()) {
                fragmentRef = WeakReference(fragment)
                // On the main page the hide flag is true whenever the global player is not in the
                // foreground; on other pages the fragment decides.
                if (PageChecker.isMainPage(fragment)) {
                    val activity = fragment.requireActivity()
                    // Null when the activity has no player layout, in which case the call is
                    // skipped.
                    val playerView = findPlayerViewLayout(activity)?.playerView
                    playerView?.setPageHideWidget(!GlobalPlayerManager.getInstance().isForeground())
                } else {
                    val activity = fragment.requireActivity()
                    val playerView = findPlayerViewLayout(activity)?.playerView
                    playerView?.setPageHideWidget(fragment.isCurrentPageHideMiniPlayer())
                }
            }
        }

        override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {

        }

        override fun onFragmentCreated(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            savedInstanceState: Bundle?
        ) {

        }

        override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {

        }
    }

    private var activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                val fm = activity.supportFragmentManager
                // The true flag makes the callbacks fire for nested child fragments too;
                // onActivityDestroyed undoes this registration.
                fm.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity is BaseActivity) {
                // Checked on every resume, so a page that was not eligible at creation, such as
                // before a feed is playing, can get the widget when it returns to front.
                if (shouldAttachPlayer(activity)) {
                    attachPlayerView(activity)
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Finds the widget by id and unhooks its listener before the activity goes.
            findPlayerViewLayout(activity)?.playerView?.unregisterStateListener()
            if (activity is FragmentActivity) {
                val fm = activity.supportFragmentManager
                fm.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
            }
        }
    }

    private var globalPlayerStateListener = object : IGlobalPlayerManager.GlobalPlayerStateListener {
        override fun onProgressChanged(progress: Float) {
        }

        override fun onStartPlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            EventBus.getDefault()
                .post(PlayStateEvent.PLAY)
            // PLAY on start and PAUSE on pause. A paused player still counts as
            // showing; only onStopPlay clears the flag.
            setPlayerShowing(true)
        }

        override fun onPausePlay(index: Int, playlistId: String, feedInfo: FeedInfo) {
            EventBus.getDefault()
                .post(PlayStateEvent.PAUSE)
            setPlayerShowing(true)
        }

        override fun onStopPlay() {
            setPlayerShowing(false)
        }

    }

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one instance and one set of
         * callbacks.
         */
        val instance: PlayerViewStateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PlayerViewStateManager()
        }
    }

    /** Called by the application at start: from then on each page that may show the player gets its widget. */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    fun findPlayerViewLayout(activity: Activity): PlayerViewLayout? {
        return activity.findViewById(R.id.player_view)
    }

    private fun attachPlayerView(activity: BaseActivity) {
        // An activity resumed again already has the widget, so it only calls restorePosition
        // instead of adding a second one.
        if (findPlayerViewLayout(activity) != null) {
            findPlayerViewLayout(activity)?.restorePosition()
            return
        }

        // Removing before adding keeps the shared listener to one registration even though each
        // new activity's attach runs both calls.
        GlobalPlayerManager.getInstance().removeStateListener(globalPlayerStateListener)
        GlobalPlayerManager.getInstance().addStateListener(globalPlayerStateListener)
        val playerViewLayout = PlayerViewLayout(activity)
        // This id is what findPlayerViewLayout looks up, tying the layout to the check above, the
        // fragment callbacks and the cleanup on destroy.
        playerViewLayout.id = R.id.player_view
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Fills the content area except a 40dp bottom strip, converted to pixels for the device
        // density.
        params.bottomMargin = DisplayUtils.dp2px(40f)
        val view = activity.findViewById<View>(android.R.id.content)
        // If the content view is not a ViewGroup the layout is not added, yet its player view is
        // still bound to the activity below.
        val contentRootView = (view as? ViewGroup?)
        contentRootView?.addView(playerViewLayout, params)
        val playerView = playerViewLayout.playerView
        playerView.bindActivity(activity)

    }

    fun isPlayerShowing() = playerShowing

    /**
     * All four must hold: policy enabled, policy permitted, a feed set as currently playing in the
     * playlist data, and the activity not excluded.
     */
    fun shouldAttachPlayer(activity: BaseActivity): Boolean {
        return (PlayerPolicy.isEnabled() && PlayerPolicy.isPermitted()
                && MiniPlayerDataManager.getInstance().currentPlaylistInfo.currentPlayFeedInfo != null
                && !PageChecker.isExcludedActivity(activity))
    }

    fun setPlayerShowing(playerShowing: Boolean) {
        this.playerShowing = playerShowing
    }
}
