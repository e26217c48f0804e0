/*
 * Holds one shared RxApiService, which ServiceManager creates on first access and which is reused
 * after that.
 */
package com.zalmevik.feed.main.common.data

import com.zalmevik.framework.dataclick.service.ServiceManager

object FeedDataClient {
    val rxService: RxApiService by lazy {
        ServiceManager.getInstance().createService(RxApiService::class.java)
    }
}
