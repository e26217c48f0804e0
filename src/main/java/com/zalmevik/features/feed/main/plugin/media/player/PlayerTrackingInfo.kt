/*
 * Tracking values for a played item; itemId and llsid may be null.
 */
package com.zalmevik.features.feed.main.plugin.media.player

data class PlayerTrackingInfo(
    val itemId: String?,
    val dataType: Int,
    val isVideo: Boolean,
    val llsid: String?,
    val cid: String
)
