/*
 * Serializable event carrying a comment id together with optional video and producing-user ids.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.barrage.event

import java.io.Serializable

data class BarragePublishEvent(
    var commentId: Long,
    var videoId: String?,
    var productUserId: String?
) : Serializable
