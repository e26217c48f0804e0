/*
 * Keeps one feed list per playlist type and user, pages it from the podcast detail list service in
 * three directions, and pushes each updated list to registered listeners. loadData filters out
 * types and offline cases and resets cursors on a refresh. requestPodcastListInfo then skips the
 * call when a request is in flight or the cursor is "-1", builds parameters from the list edges or
 * the current item, and hands the response on the main thread to onRequestSuccess, which merges it
 * and calls dispatchData. initPlaylist and releasePlaylist keep a per-list count, and the list
 * entry is dropped when that count falls to zero. playlistInfo holds the current playlist and
 * item, which refresh parameters and type 2 reordering both read.
 */
package com.zalmevik.components.feed.common.miniplayer.data

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.zalmevik.components.feed.common.data.FeedCommonDataClient
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.components.feed.common.model.FeedInfoList
import com.kwai.hisense.framework.model.feed.BaseFeedInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.util8.NetworkUtils2

class BackgroundDataManager : IMiniPlayerDataManager {
    /**
     * Created on first use; getRequestParams reads its current item for refresh anchors, and
     * onRequestSuccess reads its type and item when reordering.
     */
    val playlistInfo: GlobalPlaylistInfo by lazy { GlobalPlaylistInfo() }

    /**
     * Entries are created on demand by getPlaylistInfo and removed only by releasePlaylist;
     * clearData does not touch them.
     */
    private val playlistDataMap = HashMap<String, MiniPlayerFeedListInfo>()

    /**
     * Listeners are added at once but removed through a main-thread post, so a removal takes
     * effect only after the current main-thread work finishes.
     */
    private val dataListeners = ArrayList<IMiniPlayerDataManager.MiniPlayerPlaylistDataListener>()

    private var mHandler: Handler = Handler(Looper.getMainLooper())

    override fun addDataListener(listener: IMiniPlayerDataManager.MiniPlayerPlaylistDataListener) {
        dataListeners.add(listener)

    }

    /**
     * Each listener is called in turn with the cached list; a cursor other than "-1" is reported
     * as more data, so an empty cursor after a refresh counts as open in that direction.
     */
    private fun dispatchData(playlistInfoType: Int, userId: String?) {
        val playlistInfo = getPlaylistInfo(playlistInfoType, userId)

        dataListeners.forEach {
            it.onPlaylistDataCallback(
                playlistInfoType, userId, playlistInfo.playlistTitle,
                getDataListByPlaylistType(playlistInfoType, userId),
                playlistInfo.preCursor != "-1",
                playlistInfo.nextCursor != "-1"
            )
        }
    }

    /**
     * Posting moves the removal out of the caller's stack, so a listener that removes itself
     * inside dispatchData does not change the list while forEach is walking it.
     */
    override fun removeDataListener(listener: IMiniPlayerDataManager.MiniPlayerPlaylistDataListener) {
        mHandler.post {
            if (dataListeners.contains(listener)) {
                dataListeners.remove(listener)
            }
        }

    }

    /**
     * Reads the list for whichever playlist type and user playlistInfo currently names.
     */
    private fun getDataListByPlaylistType(): ArrayList<FeedInfo> {
        return getPlaylistInfo(playlistInfo.playlistType, playlistInfo.userId).feedInfoList
    }

    override fun getDataListByPlaylistType(type: Int, userId: String?): ArrayList<FeedInfo> {
        return getPlaylistInfo(type, userId).feedInfoList
    }

    override fun getCurrentPlaylistId(): String = playlistInfo.playlistId

    override fun getCurrentPlaylistInfo(): GlobalPlaylistInfo = playlistInfo

    override fun updatePlaylistInfo(playlistType: Int, playlistId: String, feedInfo: FeedInfo, userId: String?) {
        playlistInfo.playlistType = playlistType
        playlistInfo.playlistId = playlistId
        playlistInfo.currentPlayFeedInfo = feedInfo
        playlistInfo.userId = userId
    }

    override fun updateCurrentPlayItem(feedInfo: FeedInfo) {
        playlistInfo.currentPlayFeedInfo = feedInfo
    }

    override fun updateRecommendData() {
        loadData(IMiniPlayerDataManager.PlaylistType.TYPE_RECOMMEND, null, 0, true)
    }

    /**
     * Ids go into a set, so each list entry is checked in constant time; no dispatch follows, and
     * listeners see the change only on the next dispatch.
     */
    override fun removePlayedRecommendList(playedList: List<FeedInfo>) {
        val playedIds = playedList.map { it.itemId }.toSet()
        getDataListByPlaylistType(IMiniPlayerDataManager.PlaylistType.TYPE_RECOMMEND, null).removeAll { it.itemId in playedIds }
    }

    /**
     * Resets only the current-playlist info; cached lists in playlistDataMap survive.
     */
    override fun clearData() {
        playlistInfo.clear()
    }

    /**
     * Type 3 with user "u1" gives "3:u1"; a null user gives "3:", so null and empty user ids share
     * one entry.
     */
    private fun getPlaylistDataKey(type: Int, userId: String?): String {
        return "$type:${userId ?: ""}"
    }

    /**
     * Never returns null: any lookup, even a read, creates and stores an empty entry whose userId
     * is the given id or empty.
     */
    private fun getPlaylistInfo(type: Int = playlistInfo.playlistType, userId: String?): MiniPlayerFeedListInfo {
        if (playlistDataMap[getPlaylistDataKey(type, userId)] == null) {
            playlistDataMap[getPlaylistDataKey(type, userId)] = MiniPlayerFeedListInfo().apply {
                this.userId = userId ?: ""
            }
        }
        return playlistDataMap[getPlaylistDataKey(type, userId)]!!
    }


    /**
     * 请求数据
     */
    override fun loadData(playlistInfoType: Int, userId: String?, direction: Int, isRefresh: Boolean) {
        // 类型0和下一集推荐类型直接跳过
        if (playlistInfoType == 0 || IMiniPlayerDataManager.PlaylistType.Companion.isNextPlayRecommendType(
                playlistInfoType
            )
        ) {
            return
        }
        // Offline, listeners still get the cached list at once, with no request made.
        if (!NetworkUtils2.isNetworkConnected()) {
            dispatchData(playlistInfoType, userId)
            return
        }
        // Direction 0 is a refresh: blanking both cursors keeps requestPodcastListInfo from
        // refusing on a stale "-1".
        if (direction == 0) {
            getPlaylistInfo(playlistInfoType, userId).nextCursor = ""
            getPlaylistInfo(playlistInfoType, userId).preCursor = ""
        }
        requestPodcastListInfo(playlistInfoType, userId, direction)
    }

    override fun initPlaylist(
        playlistType: Int,
        userId: String?,
        feedInfoList: ArrayList<FeedInfo>,
        cursor: String?
    ) {
        val playlistInfo = getPlaylistInfo(playlistType, userId)
        // The list is filled only while empty, so a later caller for the same key keeps the
        // existing items; the cursor is overwritten and the count raised on every call.
        if (playlistDataMap[getPlaylistDataKey(playlistType, userId)]?.feedInfoList.isNullOrEmpty()) {
            playlistInfo.feedInfoList.addAll(
                feedInfoList
            )
        }
        playlistInfo.nextCursor = cursor ?: ""
        playlistInfo.pageCount += 1
        dispatchData(playlistType, userId)
    }

    /**
     * Pairs with initPlaylist: after two inits, the first release leaves the count at 1 and the
     * second brings it to 0 and drops the entry.
     */
    override fun releasePlaylist(playlistType: Int, userId: String?) {
        val playlistInfo = getPlaylistInfo(playlistType, userId)
        playlistInfo.pageCount -= 1
        if (playlistInfo.pageCount <= 0) {
            this.playlistDataMap.remove(getPlaylistDataKey(playlistType, userId))
        }
    }


    override fun removePlaylistItem(
        playlistType: Int,
        userId: String?,
        feedInfo: FeedInfo
    ) {
        // Matching is by itemId, so the stored object is removed rather than the argument; when
        // several match, the last one found is used. Listeners are notified even when nothing
        // matched.
        var targetFeedInfo: FeedInfo? = null
        getDataListByPlaylistType(playlistType, userId).forEach {
            if (it.itemId == feedInfo.itemId) {
                targetFeedInfo = it
            }
        }
        if (targetFeedInfo != null) {
            getDataListByPlaylistType(playlistType, userId).remove(targetFeedInfo)
        }
        dispatchData(playlistType, userId)
    }

    /**
     * 请求数据
     */
    @SuppressLint("CheckResult")
    private fun requestPodcastListInfo(playlistInfoType: Int, userId: String?, direction: Int) {
        // isRequesting allows one request per list at a time.
        if (getPlaylistInfo(playlistInfoType, userId).isRequesting
            || !NetworkUtils2.isNetworkConnected()) {
            return
        }
        // A "-1" cursor means the server has no more pages in that direction.
        if (direction == -1 && getPlaylistInfo(playlistInfoType, userId).preCursor == "-1") {
            return
        }
        if (direction == 1 && getPlaylistInfo(playlistInfoType, userId).nextCursor == "-1") {
            return
        }
        // Set before subscribing; both the success and the error callbacks clear it, so a failed
        // request does not block later ones.
        getPlaylistInfo(playlistInfoType, userId).isRequesting = true
        val param = getRequestParams(direction, userId, playlistInfoType)
        // The request runs on the io scheduler and the callbacks run on the main thread, so list
        // changes and dispatch happen there; an error only clears the flag and sends no dispatch.
        FeedCommonDataClient.rxService.getPodcastDetailList(param)
            .subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(Consumer<FeedInfoList> {
                getPlaylistInfo(playlistInfoType, userId).isRequesting = false
                onRequestSuccess(playlistInfoType, userId, it, direction)
            }, Consumer<Throwable> {
                getPlaylistInfo(playlistInfoType, userId).isRequesting = false
            })
    }

    /**
     * The itemId anchor is the global current item for a refresh, the first item for -1 and the
     * last for 1; an empty list or any other direction sends a null itemId.
     */
    private fun getRequestParams(direction: Int, userId: String?, listType: Int): HashMap<String, Any?> {
        val param = HashMap<String, Any?>()

        var feedInfo: BaseFeedInfo? = null
        val dataList = getDataListByPlaylistType(listType, userId)
        when (direction) {
            0 -> {
                feedInfo = playlistInfo.currentPlayFeedInfo
            }

            -1 -> {
                if (dataList.isNotEmpty()) {
                    feedInfo = dataList.first()
                }
            }

            1 -> {
                if (dataList.isNotEmpty()) {
                    feedInfo = dataList.last()
                }
            }
        }

        param.apply {
            put("action", direction)
            put("itemId", feedInfo?.itemId)
            // Types 3, 4 and 5 map to listType 1, 2 and 3 plus the user; any other type sends only
            // action and itemId.
            when (listType) {
                3 -> {
                    put("listType", 1)
                    put("listUser", userId)
                }
                4 -> {
                    put("listType", 2)
                    put("listUser", userId)
                }
                5 -> {
                    put("listType", 3)
                    put("listUser", userId)
                }
                // 其他列表不处理
            }
        }
        return param
    }

    private fun onRequestSuccess(
        playlistInfoType: Int,
        userId: String?,
        feedInfoList: FeedInfoList?,
        direction: Int
    ) {
        // A null response leaves the list and cursors as they were and notifies no one.
        if (feedInfoList == null) {
            return
        }
        val playlistInfo = getPlaylistInfo(playlistInfoType, userId)
        when (direction) {
            -1 -> {
                // Older items go in front of the list, and only the previous cursor moves.
                playlistInfo.preCursor = feedInfoList.preCursor
                getDataListByPlaylistType(
                    playlistInfoType,
                    userId
                ).addAll(0, feedInfoList.feedInfos)
            }
            0 -> {
                // 刷新推荐列表时，去除返回数据中与当前播放item相同的条目，并把当前item放在首位
                playlistInfo.playlistTitle = feedInfoList.playlistTitle ?: ""
                playlistInfo.nextCursor = feedInfoList.nextCursor
                playlistInfo.preCursor = feedInfoList.preCursor
                getDataListByPlaylistType(playlistInfoType, userId).clear()
                // Applies only when type 2 is also the current playlist. For example, with current
                // item A and a response of [B, A, C], the list becomes [A, B, C].
                if (playlistInfoType == 2
                    && playlistInfoType == this.playlistInfo.playlistType
                    && this.playlistInfo.currentPlayFeedInfo != null) {
                    val collection = feedInfoList.feedInfos.filter {
                        it.itemId == this.playlistInfo.currentPlayFeedInfo?.itemId
                    }
                    feedInfoList.feedInfos.removeAll(collection)
                    getDataListByPlaylistType(playlistInfoType, userId).add(this.playlistInfo.currentPlayFeedInfo!!)
                }
                getDataListByPlaylistType(playlistInfoType, userId).addAll(feedInfoList.feedInfos)
            }
            else -> {
                // Direction 1, and any value other than -1 or 0, appends the items and advances
                // only the next cursor.
                playlistInfo.nextCursor = feedInfoList.nextCursor
                getDataListByPlaylistType(playlistInfoType, userId).addAll(feedInfoList.feedInfos)

            }
        }
        dispatchData(playlistInfoType, userId)
    }

}
