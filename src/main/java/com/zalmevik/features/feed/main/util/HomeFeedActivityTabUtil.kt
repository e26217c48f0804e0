/*
 * Reads the "activityTab" map from UserService once and lazily builds a Ceremony from it. The
 * result is null in restricted mode or when the map is null or empty.
 */
package com.zalmevik.features.feed.main.util

import com.zalmevik.framework.common.tools.hisense.manager.HisenseManager
import service.ServiceLocator
import service.UserService

object HomeFeedActivityTabUtil {
    private val activityTabCache: Map<String, String>? =
        ServiceLocator.get(UserService::class.java)
            .getValue(
                "activityTab",
                HashMap<String, String>(),
            )

    data class Ceremony(var namePic: String?, var selectedNamePic: String?, var pageUrl: String?)

    /**
     * Evaluated only on first access, so a later change in restricted mode does not change the
     * cached result.
     */
    private val ceremonyInfo: Ceremony? by lazy {
        val cache = activityTabCache
        if (!HisenseManager.isRestrictedMode() && cache != null && cache.isNotEmpty()) {
            Ceremony(
                cache["namePic"],
                cache["selectedNamePic"],
                cache["pageUrl"],
            )
        } else {
            null
        }
    }

    fun getCeremony(): Ceremony? = ceremonyInfo

    fun hasHttpsPageUrl(): Boolean {
        // Returns false when there is no ceremony or no page URL.
        return ceremonyInfo?.pageUrl?.startsWith("https") == true
    }
}
