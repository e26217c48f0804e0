package com.zalmevik.features.social.chirper.data.service

import com.zalmevik.framework.dataclick.service.DataClickService
import mj.DataClient

object ChirperDataClient {
    /**
     * Created on first access, then shared by every caller of this object.
     */
    val dataClient: DataClient by lazy {
        DataClickService.getInstance().create(DataClient::class.java)
    }
}
