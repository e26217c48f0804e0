/*
 * Mutable record of the active playlist: its type and id, the feed now playing, a separately
 * chosen feed and the owning user. clear() returns each field to its constructor default, so one
 * instance can be reused.
 */
package com.zalmevik.components.feed.common.miniplayer.data

import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class GlobalPlaylistInfo(
        /**
         * 播放集合的类型
         */
        var playlistType: Int = 0,

        /**
         * 播放集合的id
         */
        var playlistId: String = "",

    //当前播放的feedInfo值
    var currentPlayFeedInfo: FeedInfo? = null,

    //甄选播放的feedInfo值
    var wellChosenFeedInfo: FeedInfo? = null,

    //当前播放集合对应的userId
    var userId: String? = null,
): BaseItem() {

    fun clear() {
        this.playlistType = 0
        this.playlistId = ""
        this.currentPlayFeedInfo = null
        this.wellChosenFeedInfo = null
        this.userId = null
    }
}
