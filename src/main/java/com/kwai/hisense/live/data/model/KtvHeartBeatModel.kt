/*
 * Serializable heartbeat result with two nullable flags, both false by default.
 */
package com.kwai.hisense.live.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class KtvHeartBeatModel(
    val offline: Boolean? = false,
    val followTips: Boolean? = false
) : Serializable
