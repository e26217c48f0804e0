/*
 * Holds the state for a paged room list screen, fetches it through IxreNixDataClient on the io
 * scheduler and hands results to observers through LiveData on the main thread. initFromBundle
 * should run first, because listType and pageListType decide the scene and live type values that
 * loadRooms, refreshRoomTitle and tryToUpdateVisibleRoom send. loadFollowRoomsInfo loads a fresh
 * first page, and loadNextPage appends using the cursor stored from the last response. Every
 * subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.kwai.hisense.live.module.roomlist.viewmodel

import app.network3.ErrorManager
import app.account.AccountHolder
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util8.AppContextHolder
import com.zalmevik.framework.common.model.ktv.JalvoFenBannerInfo
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.model.ktv.MelteLioRoomInfo
import com.zalmevik.framework.common.model.ktv.RoomType
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import locator.ServiceLocator
import logging.ErrorLogger
import model.TabInfo
import app.util7.SharedPrefs
import services.AudioConfigService
import services.ErrorReporter
import utils.JsonParser
import utils.ListUtils

class IxreNixListViewModel : ViewModel() {
    companion object {
        const val KTV_LIST_TYPE = "1000"
        const val PAGE_LIST_TYPE_KEY = "page_list_type"
        const val BANNER_TIME_KEY_PREFIX = "room_banner_time_"
        /**
         * 1200000 ms is 20 minutes; isRefreshNeeded compares it with the time since
         * recordRequestTime was last called.
         */
        const val REFRESH_INTERVAL_MS = 1200000
    }

    var hasTabs = false
    var pageListType = 0
    /**
     * With page type 0, listType is sent as the scene type; with any other page type the scene
     * type is "6" and listType is sent as the live type.
     */
    fun isDefaultPageType(): Boolean = pageListType == 0
    private val disposables = CompositeDisposable()
    val feedRoomsWithPosition = MutableLiveData<Pair<Map<String, JalvoFenInfo>, Pair<Int, Int>>>()
    val visibleRoomIds = MutableLiveData<List<String>>()

    var followInfoSent = false
    val jalvoFenList = MutableLiveData<Pair<Boolean, List<JalvoFenInfo>>>()
    val loadState = MutableLiveData<Int>()
    val titleState = MutableLiveData<Int>()
    val quickRoom = MutableLiveData<SimpleIxreNixInfo>()
    val roomTypes = MutableLiveData<List<RoomType>>()
    val melteLioRooms = MutableLiveData<Pair<List<MelteLioRoomInfo>, List<MelteLioRoomInfo>>>()
    private var cursor = ""
    /**
     * A cursor of "-1" is taken as the end of the list, while an empty cursor, as set by
     * loadFollowRoomsInfo, is sent for a fresh load.
     */
    fun hasMoreRooms() = cursor != "-1"
    var listType = ""
    fun isKtvListType() = listType == KTV_LIST_TYPE
    val recentRoomIds = arrayListOf<String>()
    val historyRoomIds = arrayListOf<String>()
    /**
     * Only recordRequestTime writes this, so callers must call it after loading for
     * isRefreshNeeded to measure from that load.
     */
    private var lastRequestTime = 0L
    private var lastVisibleUpdateTime = 0L

    /**
     * The key is per user, and a missing value reads as 0, so a user with no saved banner time
     * always counts as expired.
     */
    fun isBannerExpired(): Boolean {
        val lastTime = SharedPrefs.getLong(
            AppContextHolder.getAppContext(),
            BANNER_TIME_KEY_PREFIX + AccountHolder.getUserId(),
            0L
        )
        // 24 * 60 * 60 * 1000 is 86,400,000 ms; saveBannerTime restarts this window.
        return System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000 // 24h
    }

    fun isRefreshNeeded(): Boolean {
        // This stays false until a first list has been posted, so nothing is refreshed before the
        // initial load.
        return jalvoFenList.value != null && System.currentTimeMillis() - lastRequestTime > REFRESH_INTERVAL_MS
    }

    fun loadRooms(cursor: String, followInfo: String, isAppend: Boolean) {
        val isDarkMode = ServiceLocator.get(AudioConfigService::class.java).isDarkMode()
        val roomId = ServiceLocator.get(ErrorReporter::class.java).getRoomId() ?: ""
        // Example: page type 0 with listType "3" sends scene "3" and live "0"; page type 2 with
        // listType "3" sends scene "6" and live "3".
        val sceneTypeValue = if (isDefaultPageType()) listType else "6"
        val liveTypeValue = if (isDefaultPageType()) "0" else listType
        val disposable = IxreNixDataClient.dataClient.getRoomList(
            cursor,
            sceneTypeValue,
            liveTypeValue,
            followInfo,
            roomId,
            if (isDarkMode) 1 else 0
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A null next cursor is stored as empty, so hasMoreRooms still returns true.
                setNextCursor(it.nextCursor ?: "")
                val feedInfos = it.feedInfos
                if (feedInfos != null) {
                    // A banner is inserted only when the response has banners and the 24h window
                    // has passed; the feed is copied into a new list before the insert.
                    if (!it.banners.isNullOrEmpty() && isBannerExpired()) {
                        val newList: MutableList<JalvoFenInfo> = mutableListOf()
                        newList.addAll(feedInfos)
                        // Example: with 10 feeds the banner goes in at index 4 and becomes the
                        // fifth row; with 3 feeds it is appended as the fourth.
                        if (newList.size > 4) {
                            newList.add(
                                4,
                                JalvoFenBannerInfo().apply { banners = it.banners })
                        } else {
                            newList.add(JalvoFenBannerInfo().apply { banners = it.banners })
                        }
                        // The first value of the pair tells observers whether to append these rows
                        // or replace the list.
                        jalvoFenList.postValue(Pair(isAppend, newList))
                    } else {
                        jalvoFenList.postValue(Pair(isAppend, feedInfos))
                    }
                }
                // Success is posted even when feedInfos is null and no list was emitted.
                loadState.postValue(1)
            }, {
                ErrorManager.handleError(it)
                loadState.postValue(-1)
            })
        disposables.add(disposable)
    }

    fun recordRequestTime() {
        lastRequestTime = System.currentTimeMillis()
    }

    fun loadNextPage() {
        loadRooms(cursor, "", true)
    }

    private fun setNextCursor(nextCursor: String) {
        cursor = nextCursor
    }

    fun initFromBundle(bundle: Bundle?) {
        // The int extra is turned into a string, so a missing bundle or key gives listType "0".
        listType = (bundle?.getInt("LIST_TYPE", 0) ?: 0).toString()
        pageListType = bundle?.getInt(PAGE_LIST_TYPE_KEY, 0) ?: 0
    }

    fun loadFollowRoomsInfo(list: List<FollowJalvoFenUser>?) {
        // Resetting the cursor and passing isAppend false makes this a first-page load that
        // replaces the list.
        cursor = ""
        val sb = StringBuilder("")
        // Follow info is built only on the first call; later calls send an empty string. Example:
        // users a in room r1 and b in room r2 give "a_r1,b_r2".
        if (!followInfoSent && list != null) {
            list.forEachIndexed { index, jalvoFenUser ->
                sb.append(jalvoFenUser.userId)
                sb.append("_")
                sb.append(jalvoFenUser.roomInfo?.roomId)
                if (index != list.size - 1) {
                    sb.append(",")
                }
            }
        }
        followInfoSent = true
        loadRooms(cursor, sb.toString(), false)
    }

    fun refreshRoomTitle(isNewFeed: Boolean) {
        // isNewFeed picks both the request name and the preference key used to cache and restore
        // the result.
        val disposable =
            IxreNixDataClient.dataClient.getRoomTypes(if (isNewFeed) "getRoomTabs" else "getRoomScenes", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isDefaultPageType()) {
                        val tabInfo = it
                        // melteLioRooms is posted only when either list is non-empty, so otherwise
                        // observers keep its previous value.
                        hasTabs = !ListUtils.isEmpty(tabInfo.melteLioRooms) || !ListUtils.isEmpty(tabInfo.moreMelteLioRooms)
                        if (hasTabs) {
                            melteLioRooms.postValue(Pair(tabInfo.melteLioRooms, tabInfo.moreMelteLioRooms))
                        }
                        roomTypes.postValue(tabInfo.roomTypes)
                    } else {
                        roomTypes.postValue(it.liveTypes)
                    }
                    // The raw response is cached as JSON under the key that the error branch reads
                    // back.
                    WhaleSharePreference.getInstanceLazy().putString(if (isNewFeed) "KEY_NEW_ROOM_TYPE" else "KEY_ROOM_TYPE", JsonParser.getGson().toJson(it))
                    titleState.postValue(1)
                }, {
                    // Fall back to the cached room types
                    val result =
                        JsonParser.fromJson(WhaleSharePreference.getInstanceLazy().getString(if (isNewFeed) "KEY_NEW_ROOM_TYPE" else "KEY_ROOM_TYPE", ""), TabInfo::class.java)
                    // When the cache restores data, titleState is left unchanged; -1 is posted
                    // only when there is no cached result.
                    if (result != null) {
                        if (isDefaultPageType()) {
                            hasTabs = !ListUtils.isEmpty(result.melteLioRooms) || !ListUtils.isEmpty(result.moreMelteLioRooms)
                            if (hasTabs) {
                                melteLioRooms.postValue(Pair(result.melteLioRooms, result.moreMelteLioRooms))
                            }
                            roomTypes.postValue(result.roomTypes)
                        } else {
                            roomTypes.postValue(result.liveTypes)
                        }
                    } else {
                        ErrorLogger.e(it)
                        titleState.postValue(-1)
                    }
                })
        disposables.add(disposable)
    }

    fun requestQuickRoom(type: String) {
        val disposable = IxreNixDataClient.dataClient.getQuickRoom(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // requestRandomRoom writes the same LiveData, so observers get one result type
                // from either request.
                quickRoom.value = it
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    fun requestRandomRoom() {
        val disposable = IxreNixDataClient.dataClient.getRandomRoom()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                       quickRoom.value = it
            }, {
                ErrorManager.handleError(it)
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests stops their callbacks from writing LiveData after the
        // ViewModel is gone.
        disposables.clear()
    }

    /**
     * 更新可视房间信息，15秒内最多请求一次
     * @param roomIds 可见的房间ID列表
     * @param positionInfo 列表当前位置
     */
    fun tryToUpdateVisibleRoom(roomIds: List<String>, positionInfo: Pair<Int, Int>) {
        val now = System.currentTimeMillis()
        // Example: calls at 0 s, 10 s and 16 s send requests only at 0 s and 16 s.
        if (now - lastVisibleUpdateTime < 15 * 1000) {
            return
        }
        // The timestamp is updated only after this check, so an empty list does not use up the 15
        // second window.
        if (roomIds.isEmpty()) {
            return
        }
        lastVisibleUpdateTime = now
        val isDarkMode = ServiceLocator.get(AudioConfigService::class.java).isDarkMode()
        val map = HashMap<String, Any>()
        map["roomIds"] = roomIds
        if (isDefaultPageType()) {
            map["sceneType"] = listType
        } else {
            map["sceneType"] = "6"
            map["liveType"] = listType
        }
        map["darkMode"] = if (isDarkMode) 1 else 0
        val disposable = IxreNixDataClient.dataClient.getRoomData(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The position is the one captured when the request was made, not the list's
                // position when the response arrives.
                feedRoomsWithPosition.value = Pair(it.feedMap, positionInfo)
                // Only non-default page types post visibleRoomIds: visible ids that are missing
                // from the response, or that fail the online check below.
                if (!isDefaultPageType()) {
                    val targetList = mutableListOf<String>()
                    roomIds.forEach { roomId ->
                        if (!roomId.isNullOrEmpty()) {
                            if (!it.feedMap.containsKey(roomId)){
                                targetList.add(roomId)
                            } else {
                                val room = it.feedMap[roomId]!!.room
                                // A room is left out only when its scene type is "6" and its
                                // online count is above zero; a null count counts as 0, so such a
                                // room is kept.
                                if (room != null && room.sceneType.toString() == "6" && (it.feedMap[roomId]!!.onlineNum ?: 0) > 0) {
                                    //有在线用户的房间，不更新
                                } else {
                                    targetList.add(roomId)
                                }
                            }
                        }
                    }
                    visibleRoomIds.value = targetList
                }

            }, {
                // Errors are ignored
            })
        disposables.add(disposable)
    }

    fun saveBannerTime() {
        // This writes the per-user key that isBannerExpired reads, so banners are held back for
        // the next 24 hours.
        SharedPrefs.putLong(AppContextHolder.getAppContext(), BANNER_TIME_KEY_PREFIX + AccountHolder.getUserId(), System.currentTimeMillis())
    }
}
