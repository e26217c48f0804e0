/*
 * Creates the RxApiService once, on the first read of rxService, and returns that same instance
 * afterwards.
 */
package com.zalmevik.features.feed.main.common.data

import analytics.tracker.RetrofitClientManager

object FeedDataClient {

    private val rxServiceDelegate = lazy {
        RetrofitClientManager.getInstance().createService(RxApiService::class.java)
    }

    val rxService: RxApiService by rxServiceDelegate
}
