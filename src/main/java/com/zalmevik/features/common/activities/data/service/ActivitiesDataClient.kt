/*
 * Holds one ActivitiesApi client, created by DataClientManager on first access and reused for
 * every later call.
 */
package com.zalmevik.features.common.activities.data.service

import activitiesapi.ActivitiesApi
import com.zalmevik.framework.dataclick.service.DataClientManager

object ActivitiesDataClient {
    val dataClient: ActivitiesApi by lazy {
        DataClientManager.getInstance().create(ActivitiesApi::class.java)
    }
}
