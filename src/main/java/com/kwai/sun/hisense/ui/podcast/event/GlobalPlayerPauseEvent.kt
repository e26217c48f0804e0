/*
 * Event object carrying a playlist type and the feed current at pause, which may be null.
 */
package com.kwai.sun.hisense.ui.podcast.event

import com.zalmevik.components.feed.common.model.FeedInfo

class GlobalPlayerPauseEvent(val playlistType: Int, val currentFeedInfo: FeedInfo?)
