/*
 * Creates the MedalDetailApi service on the first getService call and returns that same instance
 * afterwards. The default lazy mode synchronizes this first creation.
 */
package app.feed2

import analytics.tracker.RetrofitClientManager

object ServiceLocator {

    fun getService(): MedalDetailApi {
        return serviceLazy.value
    }

    private val serviceLazy = lazy {
        createService()
    }

    private fun createService(): MedalDetailApi {
        return RetrofitClientManager.getInstance().createService(MedalDetailApi::class.java)
    }
}
