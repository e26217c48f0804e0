/*
 * Single shared holder that creates the FeedCommonApiService through RetrofitClientManager on the
 * first read of rxService and reuses that instance afterwards.
 */
package com.zalmevik.components.feed.common.data

import analytics.tracker.RetrofitClientManager

object FeedCommonDataClient {


    val rxService: FeedCommonApiService
            by lazy {
                createRxService()
            }


    private fun createRxService(): FeedCommonApiService {
        return RetrofitClientManager
            .getInstance()
            .createService(FeedCommonApiService::class.java)
    }
}
