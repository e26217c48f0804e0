/*
 * Declares host app queries: an app id string and login state.
 */
package app.kds

interface HostAppEnv {
    fun getAppId(): String

    fun isLogin(): Boolean
}
