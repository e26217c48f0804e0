/*
 * Event holding an optional, reassignable feed that is null unless one is supplied.
 */
package com.zalmevik.components.feed.common.event

import com.zalmevik.components.feed.common.model.FeedInfo

data class CollectEvent(var feedInfo: FeedInfo? = null) {

}
