/*
 * Supplies one AtlasApiService, created through ServiceProvider on first access and reused
 * afterwards, unless PatchProxy returns a replacement value.
 */
package com.zalmevik.features.social.im.service.atlas.util

import atlasapi.AtlasApiService
import com.zalmevik.framework.dataclick.service.ServiceProvider
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

public object AtlasDataClient {

    private val rxServiceDelegate: Lazy<AtlasApiService> = lazy {
        ServiceProvider.getInstance().create(AtlasApiService::class.java)
    }

    val rxService: AtlasApiService
        get() {
            val result = PatchProxy.apply(null, this, AtlasDataClient::class.java, "1")
            // Any result other than the PatchProxyResult class marker is used as the service;
            // otherwise the lazy instance is built once and cached.
            return if (result != PatchProxyResult::class.java) result as AtlasApiService else rxServiceDelegate.value
        }
}
