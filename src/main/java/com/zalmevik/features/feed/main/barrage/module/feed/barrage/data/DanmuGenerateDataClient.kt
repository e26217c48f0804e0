/*
 * Gives out the danmu generation Retrofit service, which the shared client manager creates only on
 * first access and then reuses.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.data

import analytics.tracker.RetrofitClientManager

/**
 * 弹幕生成请求数据
 */
object DanmuGenerateDataClient{

    private val serviceDelegate = lazy<DanmuGenerateApiService>{ RetrofitClientManager.getInstance().createService(DanmuGenerateApiService::class.java) }

    val service: DanmuGenerateApiService
        get() = serviceDelegate.value
}
