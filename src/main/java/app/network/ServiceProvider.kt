/*
 * Hands out one VoiceApi, built through RetrofitClientManager on first access to service and
 * reused after that.
 */
package app.network

import analytics.tracker.RetrofitClientManager

object ServiceProvider {
    private val serviceLazy = lazy {
        createService()
    }

    private fun createService(): VoiceApi =
        RetrofitClientManager.getInstance().createService(VoiceApi::class.java)

    val service: VoiceApi
        get() = serviceLazy.value

}
