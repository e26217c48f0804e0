/*
 * Answers the UserConfig queries with fixed defaults: false for flags, -1 for numeric values,
 * empty strings, lists and maps, and an Observable that completes without emitting; putString
 * discards its input.
 */
package analytics.tracker

import io.reactivex.Observable

class NoOpTracker : UserConfig {
    override fun isLoggedIn(): Boolean = false
    override fun getToken(): String = ""
    override fun getVersionCode(): Int = -1
    override fun getChannel(): String = ""
    override fun getUserId(): String = ""
    override fun getDeviceId(): String = ""
    override fun getAppId(): Int = -1
    override fun getSessionKey(): String = ""
    override fun isDebug(): Boolean = false
    override fun observeLoginState(): Observable<Boolean> = Observable.empty()

    override fun getAllowedHosts(): List<String> = emptyList()
    override fun getHeaders(url: String): Map<String, String> = emptyMap()

    override fun putString(key: String, value: String) {

    }

    override fun getCookie(): String = ""
}
