package appflags

import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager

/**
 * The app's foreground state as its callers set it: setActive(false) marks the app as left (for the
 * package installer) before its activities stop. META-INF/services lists it, so ServiceLocator creates it.
 */
class AppStateService {

    fun setActive(active: Boolean) {
        if (HisenseActivityManager.isForeground() != active) {
            HisenseActivityManager.foreground = active
            HisenseActivityManager.notifyForegroundState()
        }
    }
}
