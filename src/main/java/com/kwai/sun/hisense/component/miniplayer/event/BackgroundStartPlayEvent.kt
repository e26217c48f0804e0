package com.kwai.sun.hisense.component.miniplayer.event

import com.kwai.sun.hisense.ui.feed.model.FeedInfo

/**
 * Data class, so equality compares both playlistType and feedInfo; feedInfo may be null.
 */
data class BackgroundStartPlayEvent(
    val playlistType: Int, val feedInfo: FeedInfo?
)
