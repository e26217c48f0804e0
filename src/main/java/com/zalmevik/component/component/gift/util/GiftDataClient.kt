package com.zalmevik.component.component.gift.util

import com.zalmevik.framework.dataclick.service.DataClickServiceManager
import giftapi.DataClient

public object GiftDataClient {

    /**
     * Resolved on first use; every later call returns the same instance.
     */
    private val dataClient: DataClient by lazy {
        DataClickServiceManager.getInstance().getService(DataClient::class.java)
    }

    fun getDataClient() = dataClient
}
