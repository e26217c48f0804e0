/*
 * Implements BindPlatform with constant return values and empty action bodies, and is open so a
 * subclass can override single members.
 */
package app.login

import android.content.Context
import com.velbeno.utility.callback.ActivityCallback

/**
 * Login does nothing and never invokes the callback, and isLoggedIn is always false.
 */
open class NoopLogin(context: Context) : BindPlatform(context) {

    /**
     * Text getters return empty strings through nullable types, so callers never receive null from
     * this class.
     */
    override fun getPlatformCode(): String? = ""

    override fun getDisplayName(): String? = ""

    override fun getProviderTag(): String? = ""

    /**
     * Unlike the small icon, which is 0, the icon id here is 1.
     */
    override fun getIconResId(): Int = 1

    override fun getThemeColor(): Int = -1

    override fun getSmallIconResId(): Int = 0

    override fun getAccessToken(): String? = ""

    override fun getStatisticsName(): String? = ""

    override fun isAppInstalled(): Boolean = false

    override fun getCredential(): String? = ""

    override fun isLoggedIn(): Boolean = false

    override fun getOpenId(): String? = ""

    override fun startLogin(context: Context?, callback: ActivityCallback?) {
        // no-op
    }

    override fun logout() {
        // no-op
    }
}
