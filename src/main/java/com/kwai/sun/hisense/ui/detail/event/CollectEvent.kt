/*
 * Event carrying an optional FeedInfo, null by default.
 */
package com.kwai.sun.hisense.ui.detail.event

import com.kwai.sun.hisense.ui.feed.model.FeedInfo

data class CollectEvent(
    var feedInfo: FeedInfo? = null
)
