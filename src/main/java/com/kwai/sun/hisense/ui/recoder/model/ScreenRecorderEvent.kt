/*
 * Carries a feed item together with a file path. Both fields are mutable.
 */
package com.kwai.sun.hisense.ui.recoder.model

import com.zalmevik.components.feed.common.model.FeedInfo

data class ScreenRecorderEvent(var feedInfo: FeedInfo, var path: String)
