/*
 * Event carrying an optional FeedInfo, which is null when none is given.
 */
package com.zalmevik.feed.main.detail.event

import com.zalmevik.components.feed.common.model.FeedInfo

data class CollectEvent(var feedInfo:FeedInfo?=null)
