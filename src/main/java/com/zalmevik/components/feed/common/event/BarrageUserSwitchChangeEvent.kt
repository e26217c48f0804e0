/*
 * Event carrying an optional feed, its new open state and a changeable isFromWellChosen flag.
 */
package com.zalmevik.components.feed.common.event

import com.zalmevik.components.feed.common.model.FeedInfo

data class BarrageUserSwitchChangeEvent(
    val feedInfo: FeedInfo?,
    val isOpen: Boolean,
    var isFromWellChosen: Boolean = false
) {

}
