/*
 * Lazily creates the single PushApi that PushReporter uses, built by RetrofitClientManager the
 * first time pushService is read.
 */
package app.push4

import analytics.tracker.RetrofitClientManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal object PushServiceProvider {
    /**
     * fetchPushService runs on the first read and its result is reused; Kotlin's default lazy
     * makes concurrent first reads wait for it.
     */
    val pushService: PushApi by lazy { fetchPushService() }

    private fun fetchPushService(): PushApi {
        val result = PatchProxy.applyWithListener(null, null, PushServiceProvider::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as PushApi
        }
        val service = RetrofitClientManager.getInstance().createService(PushApi::class.java)
        PatchProxy.onMethodExit(PushServiceProvider::class.java, "2")
        return service
    }
}
