/*
 * Declares the contract for loading and releasing mini-player playlists, plus the integer codes
 * that name playlist kinds and paging directions. Callers register a listener, then call loadData
 * with a type, an id and an action. They receive the resulting full list, next cursor and hasMore
 * flag through onPlaylistDataCallback. Both annotation classes are source-only IntDefs, so lint
 * checks the codes but any Int still passes at runtime.
 */
package com.kwai.sun.hisense.component.miniplayer.data

import androidx.annotation.IntDef
import com.zalmevik.components.feed.common.model.FeedInfo
import java.util.ArrayList
import kotlin.annotation.AnnotationRetention

interface IMiniPlayerDataManager {
    /**
     * 添加mini播放器的数据监听
     */
    fun addDataListener(savePageInstanceListener: MiniPlayerPlaylistDataListener)

    /**
     * 初始化并获取playlist
     */
    fun initPlaylist(
        @PlaylistType playlistType: Int,
        playlistId: String?,
        initDataList: ArrayList<FeedInfo>,
        userId: String?
    ) {
    }

    /**
     * 加载数据
     * @param dataActionType 数据请求操作类型
     * @param isRefresh 是否是更新数据
     */
    fun loadData(
        @PlaylistType playlistType: Int,
        playlistId: String?,
        @DataActionType dataActionType: Int,
        isRefresh: Boolean = false
    )

    /**
     * 释放playlist
     */
    fun releasePlaylist(@PlaylistType playlistType: Int, playlistId: String?) {
    }

    /**
     * 删除playlist中的元素
     */
    fun removePlaylistItem(
        @PlaylistType playlistType: Int,
        playlistId: String?,
        feedInfo: FeedInfo
    ) {
    }

    /**
     * 删除mini播放器的数据监听
     */
    fun removeDataListener(saveDataCallback: MiniPlayerPlaylistDataListener)

    /**
     * Each callback carries the whole list after the load, not just the new page, so a listener
     * can replace its copy outright.
     */
    interface MiniPlayerPlaylistDataListener {
        /**
         * @param feedInfoList 添加后的整个数据
         * @param nextCursorValue 即将向下层请求的cursor，这个cursor的值返回给下层请求数据
         * @param hasMore 如果游标响应值为"-1"或者为空字符串，则认为没有更多数据
         * @param isRefresh 是否是更新操作
         */
        fun onPlaylistDataCallback(
            @PlaylistType playlistType: Int,
            playlistId: String?,
            nextCursorValue: String,
            feedInfoList: ArrayList<FeedInfo>,
            hasMore: Boolean,
            isRefresh: Boolean
        )
    }

    @IntDef(
        DataActionType.NEXT_PAGE,
        DataActionType.PREVIOUS_PAGE,
        DataActionType.REFRESH
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class DataActionType {
        /**
         * Values are signed by direction: forward is 1, backward is -1 and refresh is 0.
         */
        companion object {
            /**
             * 加载下一页
             */
            const val NEXT_PAGE = 1
            /**
             * 加载上一页
             */
            const val PREVIOUS_PAGE = -1
            /**
             * 刷新
             */
            const val REFRESH = 0
        }
    }



    @IntDef(
        PlaylistType.NONE,
        PlaylistType.TYPE_WELL_CHOSEN,
        PlaylistType.TYPE_RECOMMEND,
        PlaylistType.TYPE_FAVORITE,
        PlaylistType.TYPE_PERSONAL_WORKS,
        PlaylistType.TYPE_LIKE,
        PlaylistType.TYPE_HISENSE_RECOMMEND,
        PlaylistType.TYPE_INVITE_TEAM,
        PlaylistType.TYPE_USER_SCORE,
        PlaylistType.TYPE_USER_REPORT_CHECK,
        PlaylistType.TYPE_FEED_COMMON
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlaylistType {
        companion object {
            const val NONE = 0
            const val TYPE_WELL_CHOSEN = 1
            const val TYPE_RECOMMEND = 2
            const val TYPE_FAVORITE = 3
            const val TYPE_PERSONAL_WORKS = 4
            const val TYPE_LIKE = 5
            const val TYPE_HISENSE_RECOMMEND = 6
            const val TYPE_INVITE_TEAM = 7
            const val TYPE_USER_SCORE = 8
            const val TYPE_USER_REPORT_CHECK = 9
            const val TYPE_FEED_COMMON = 10

            /**
             * True only for TYPE_WELL_CHOSEN (1) and TYPE_HISENSE_RECOMMEND (6); for example,
             * TYPE_RECOMMEND (2) returns false.
             */
            fun isNextPlayRecommendType(playlistType: Int): Boolean {
                return  playlistType == TYPE_WELL_CHOSEN || playlistType == TYPE_HISENSE_RECOMMEND
            }
        }
    }
}
