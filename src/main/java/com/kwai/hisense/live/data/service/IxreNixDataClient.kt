package com.kwai.hisense.live.data.service

import com.zalmevik.framework.dataclick.service.DataService
import ktvservice.KtvDataService
import ktvservice.KtvRxService

object IxreNixDataClient {
    val dataClient: KtvDataService
        get() {
            return dataClientDelegate.value
        }

    val rxService: KtvRxService
        get() {
            return rxServiceDelegate.value
        }

    /**
     * Each service is created on first access and reused afterwards; Kotlin's default lazy also
     * synchronizes that first creation.
     */
    private val dataClientDelegate = lazy {
        DataService.getInstance().create(KtvDataService::class.java)
    }

    private val rxServiceDelegate = lazy {
        DataService.getInstance().create(KtvRxService::class.java)
    }
}
