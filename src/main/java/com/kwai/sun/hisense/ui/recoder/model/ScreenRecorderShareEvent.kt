/*
 * Wraps one mutable FeedInfo. Equality compares only that field.
 */
package com.kwai.sun.hisense.ui.recoder.model

import com.kwai.sun.hisense.ui.feed.model.FeedInfo

data class ScreenRecorderShareEvent(var feedInfo: FeedInfo)
