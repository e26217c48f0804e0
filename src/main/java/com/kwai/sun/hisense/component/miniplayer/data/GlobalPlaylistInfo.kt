/*
 * Holds the mini player's current playlist selection as a mutable data class: a playlist type
 * code, its id, the feed now playing, a well-chosen feed and a user id.
 */
package com.kwai.sun.hisense.component.miniplayer.data

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.sun.hisense.component.miniplayer.data.IMiniPlayerDataManager.PlaylistType.Companion.NONE

data class GlobalPlaylistInfo(
    var playlistType: Int = NONE,
    var playlistId: String = "",
    var currentPlayFeedInfo: FeedInfo? = null,
    var wellChosenFeedInfo: FeedInfo? = null,
    var userId: String? = null
) : BaseItem() {
    /**
     * Returns every field to its constructor default, so the object reads as having no playlist.
     */
    fun clear() {
        playlistType = NONE
        playlistId = ""
        currentPlayFeedInfo = null
        wellChosenFeedInfo = null
        userId = null
    }
}
