/*
 * Holds one cursor-paged list of feeds for the small-window player, together with its title, user,
 * cursors in both directions and request-state flags. isHasMore decides whether another page
 * follows from nextCursor alone.
 */
package com.zalmevik.components.feed.common.miniplayer.data

import android.text.TextUtils
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

/**
 * 小窗播放列表
 */
class MiniPlayerFeedListInfo: BaseItem() {

    var feedInfoList: ArrayList<FeedInfo> = arrayListOf()
    set(value) {
        field = value
    }


    var pageCount = 0

    var playlistTitle: String = ""
        set(value) {
            field = value
        }

    /**
     * 后续数据的后端游标
     */
    var nextCursor: String = ""
        set(value) {
            field = value
        }

    var preCursor: String = ""
        set(value) {
            field = value
        }

    var userId: String = ""
        set(value) {
            field = value
        }

    var currentRequestType: Int = 0
    var isRequesting: Boolean = false


    /**
     * True only when nextCursor is neither empty nor "-1". For example, both "" and "-1" give
     * false.
     */
    val isHasMore: Boolean
    get() {
        return "-1" != nextCursor && !TextUtils.isEmpty(
            nextCursor
        )
    }
}
