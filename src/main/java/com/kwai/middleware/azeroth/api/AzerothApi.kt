/*
 * Lazily creates one AppSupportConfigApi through Azeroth2's API factory on the first read of api
 * or getApi, then reuses it.
 */
package com.kwai.middleware.azeroth.api

import com.kwai.middleware.azeroth.Azeroth2
import app.support2.AppSupportConfigApi

object AzerothApi {
    @JvmField
    val api: Lazy<AppSupportConfigApi> = lazy {
        Azeroth2.instance.getApiFactory().create(AppSupportConfigApi::class.java)
    }

    fun getApi(): AppSupportConfigApi {
        return api.value
    }
}
