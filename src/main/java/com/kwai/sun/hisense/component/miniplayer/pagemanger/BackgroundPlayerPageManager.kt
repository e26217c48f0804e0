package com.kwai.sun.hisense.component.miniplayer.pagemanger

import android.app.Activity
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity
import com.kwai.sun.hisense.ui.main.MainActivity
import com.zalmevik.features.feed.main.userwork.ui.UserWorkFeedActivity
import playerpolicy.PlayerPolicy

class BackgroundPlayerPageManager {

    private val pageClassNames = ArrayList<String>()

    init {
        pageClassNames.add(MainActivity::class.java.name)
        pageClassNames.add(UserWorkFeedActivity::class.java.name)
        pageClassNames.add(FeedDetailActivity::class.java.name)
    }


    /**
     * show player if :
     * 1. the player policy allows it
     * 2. top page is in pageClassNames; MainActivity and FeedDetailActivity also decide for their current page
     */
    fun shouldShowMiniPlayer(): Boolean {
        // With no known top activity the mini player is never shown, whatever the policy says.
        val top = HisenseActivityManager.getTopActivity() ?: return false
        if (!PlayerPolicy.isEnabled() || !PlayerPolicy.isPermitted()) return false
        return isPlayerPage(top)
    }

    /** Matches the exact runtime class name, so a subclass of a listed activity is not treated as listed. */
    fun isPlayerPage(top: Activity): Boolean {
        return if (pageClassNames.contains(top::class.java.name)) {
            when (top) {
                is MainActivity -> top.canShowMiniPlayer()
                is FeedDetailActivity -> top.isMiniPlayerAllowed()
                else -> true
            }
        } else {
            false
        }
    }

    /** Whether the player goes on behind its notification once the app is left. */
    val enableBackground: Boolean
        get() = PlayerPolicy.isEnabled() && PlayerPolicy.isPermitted()

    companion object {
        val instance: BackgroundPlayerPageManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BackgroundPlayerPageManager()
        }
    }
}
