/*
 * Lazily gets one GiftApi from ServiceHolder on first access and returns that same instance
 * afterwards.
 */
package com.zalmevik.component.component.gift.util

import app.gift3.GiftApi
import app.gift3.ServiceHolder

public object GiftDataClient {

    @get:JvmName("lazyDataClient")
    private val dataClient: GiftApi by lazy {
        ServiceHolder.getService()
    }

    fun getDataClient() = dataClient
}
