/*
 * Event holding one non-null, reassignable feed; equality compares that feed.
 */
package com.zalmevik.components.feed.common.event

import com.zalmevik.components.feed.common.model.FeedInfo

data class ScreenRecorderShareEvent(var feedInfo: FeedInfo) {
}
