/*
 * Provides two Retrofit service proxies from the shared RetrofitClientManager, each created on
 * first access through its getter and reused afterwards.
 */
package com.kwai.hisense.live.data.service

import analytics.tracker.RetrofitClientManager
import app.room.api2.ApiService
import app.room.api2.RoomService

object IxreNixDataClient {
    val dataClient: RoomService
        get() {
            return dataClientDelegate.value
        }

    val rxService: ApiService
        get() {
            return rxServiceDelegate.value
        }

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads share one instance.
     */
    private val dataClientDelegate = lazy {
        RetrofitClientManager.getInstance().createService(RoomService::class.java)
    }

    private val rxServiceDelegate = lazy {
        RetrofitClientManager.getInstance().createService(ApiService::class.java)
    }
}
