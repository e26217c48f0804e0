/*
 * Holds one DataClient, created lazily on first access through the shared RetrofitClientManager
 * instance.
 */
package com.zalmevik.features.social.chirper.data.service

import analytics.tracker.RetrofitClientManager
import mj.DataClient

object ChirperDataClient {
    val dataClient: DataClient by lazy {
        RetrofitClientManager.getInstance().createService(DataClient::class.java)
    }
}
