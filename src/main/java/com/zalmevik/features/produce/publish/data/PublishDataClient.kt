/*
 * Creates the publish API Retrofit service lazily on the first read of dataClient and reuses that
 * instance afterwards.
 */
package com.zalmevik.features.produce.publish.data

import analytics.tracker.RetrofitClientManager

object PublishDataClient {

    private val dataClientDelegate = lazy {
        RetrofitClientManager.getInstance().createService(PublishApiService::class.java)
    }

    val dataClient: PublishApiService
        get() = dataClientDelegate.value
}
