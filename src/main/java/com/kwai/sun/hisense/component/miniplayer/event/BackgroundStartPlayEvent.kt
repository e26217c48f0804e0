/*
 * Carries a playlist type and a feed that may be null, so receivers must check it.
 */
package com.kwai.sun.hisense.component.miniplayer.event

import com.zalmevik.components.feed.common.model.FeedInfo

data class BackgroundStartPlayEvent(
    val playlistType: Int, val feedInfo: FeedInfo?
)
