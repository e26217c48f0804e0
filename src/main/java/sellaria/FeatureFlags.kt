package sellaria

import app.bridge6.UserProfileProvider
import service.ServiceLocator

/**
 * The band (super team) switches, read from the user profile config on every call.
 */
object FeatureFlags {
    /** The follow button of the band member rows: the "bandFollowEnabled" profile switch, on by default. */
    val isFollowFeatureEnabled: Boolean
        get() = ServiceLocator.get(UserProfileProvider::class.java).getConfig("bandFollowEnabled", true)

    /** The band task page switches. */
    val config = Config()

    class Config {
        /** Whether the task page loads the sign-in page with the tasks: the "bandSignInEnabled" profile switch, off by default. */
        fun isSignInEnabled(): Boolean {
            return ServiceLocator.get(UserProfileProvider::class.java).getConfig("bandSignInEnabled", false)
        }
    }

    /** The band page's notice style (arrow and expand icons instead of the text toggle): the "bandNoticeArrowStyle" profile switch, off by default. */
    fun isEnabled(): Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).getConfig("bandNoticeArrowStyle", false)
    }

    /** The band detail page version: the "bandDetailV2" profile switch, off (the old page) by default. */
    fun isDetailV2Enabled(): Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).getConfig("bandDetailV2", false)
    }

    /** Whether the captain's fans invite list shows the members' friends: the "bandMemberFriendsEnabled" profile switch, off by default. */
    fun isMemberFriendsEnabled(): Boolean {
        return ServiceLocator.get(UserProfileProvider::class.java).getConfig("bandMemberFriendsEnabled", false)
    }
}
