package app.login

import android.content.Context
import f12.LoginCallback

/**
 * Login does nothing and never invokes the callback, and isAuthorized is always false.
 */
open class NoopLogin(context: Context) : BindPlatform(context) {

    override fun getPlatformId(): String? = ""

    override fun getDisplayName(): String? = ""

    override fun getPlatformCode(): String? = ""

    override fun getIconResId(): Int = 1

    /**
     * As an Android colour int, -1 is opaque white.
     */
    override fun getButtonColor(): Int = -1

    override fun getButtonIconResId(): Int = 0

    override fun getToken(): String? = ""

    override fun getStatTag(): String? = ""

    override fun isInstalled(): Boolean = false

    override fun getAuthCode(): String? = ""

    override fun isAuthorized(): Boolean = false

    override fun getExtra(): String? = ""

    override fun login(context: Context?, callback: LoginCallback?) {
        // no-op
    }

    override fun clearAuthCode() {
        // no-op
    }
}
