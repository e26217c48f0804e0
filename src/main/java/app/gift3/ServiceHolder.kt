/*
 * Keeps a single GiftApi client, built through RetrofitClientManager on the first getService call.
 */
package app.gift3

import analytics.tracker.RetrofitClientManager

object ServiceHolder {
    // Created on first use
    private val service: Lazy<GiftApi> = lazy {
        RetrofitClientManager.getInstance().createService(GiftApi::class.java)
    }

    fun getService(): GiftApi = service.value
}
