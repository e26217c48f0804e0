/*
 * Serializable record of a published barrage comment: its id, video id and product user id.
 */
package com.kwai.barrage.module.feed.barrage.event

import java.io.Serializable

data class BarragePublishEvent(
    var commentId: Long,
    var videoId: String?,
    var productUserId: String?
) : Serializable
