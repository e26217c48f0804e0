/*
 * Holds one mini-player list's paging state: its feeds, both cursors, page count, request flag and
 * request source type.
 */
package com.kwai.sun.hisense.component.miniplayer.data

import android.text.TextUtils
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import java.util.ArrayList

class MiniPlayerFeedListInfo() : BaseItem() {
    @MiniPlayerDataRequestType
    var currentRequestType: Int = 0

    var isRequesting: Boolean = false

    var pageCount: Int = 0

    var feedInfoList: ArrayList<FeedInfo> = arrayListOf()

    var playlistTitle: String = ""

    var nextCursor: String = ""

    var preCursor: String = ""

    var userId: String = ""

    /**
     * False when nextCursor is "-1" or empty and true otherwise, so a fresh instance with the
     * default "" cursor reports no more data.
     */
    fun isHasMore(): Boolean {
        return nextCursor != "-1" && !TextUtils.isEmpty(
            nextCursor
        )
    }
}
