/*
 * Wraps one nullable, reassignable FeedInfo value in an event object.
 */
package com.kwai.sun.hisense.ui.chains.event

import com.zalmevik.components.feed.common.model.FeedInfo

class RefreshSingChainsEvent(var feedInfo: FeedInfo?)
