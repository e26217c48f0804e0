/*
 * Heartbeat response whose nullable offline flag defaults to false.
 */
package com.zalmevik.features.ktv.duet.data.response

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class KtvHeartBeatModel(
    val offline: Boolean? = false
) : Serializable
