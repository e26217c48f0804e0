/*
 * Backs a room-list screen: it loads scene tabs, pages of recommended rooms, quick-entry rooms and
 * live room status from the room service, and publishes each result to LiveData that Java callers
 * read through JvmName getters. readArguments should run first, because listType and pageListType
 * decide the scene parameters of every request. loadFollowRoomList starts the list with the cursor
 * reset, and refreshRoomList continues from the cursor the last response stored. Every request
 * subscribes on the io scheduler, delivers on the main thread and is held in one
 * CompositeDisposable that onCleared clears.
 */
package app.jalvofen

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.ktv.JalvoFenBannerInfo
import com.zalmevik.framework.common.model.ktv.JalvoFenInfo
import com.zalmevik.framework.common.model.ktv.FollowJalvoFenUser
import com.zalmevik.framework.common.model.ktv.MelteLioRoomInfo
import com.zalmevik.framework.common.model.ktv.RoomType
import com.zalmevik.framework.common.model.ktv.SimpleIxreNixInfo
import com.kwai.hisense.live.data.service.response.RoomDataResponse
import com.kwai.hisense.live.data.service.response.RoomListResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.bridge6.AppFeatureApi
import app.bridge6.FeatureFlags
import app.roommodel.RoomSceneResponse
import app.util6.CollectionUtils2
import app.util6.JsonUtils
import app.prefs2.AppPreferences
import app.room.api2.ServiceRegistry
import app.userinfo2.UserInfoProvider
import app.util8.AppContextHolder
import service.ServiceLocator
import app.network3.ErrorManager
import app.analytics.KanasReporter
import app.process2.PreferenceHelper

class JalvoFenViewModel : ViewModel() {

    companion object {
        const val LIST_TYPE_FEED = "1000"
        const val PAGE_LIST_TYPE_KEY = "page_list_type"
        /**
         * 20 * 60 * 1000 = 1,200,000 ms (20 minutes); shouldRefreshFeed uses it, while banner
         * staleness uses a separate 24-hour window.
         */
        const val BANNER_INTERVAL_MS = 20 * 60 * 1000
        /**
         * Prefix that saveBannerTime and isBannerStale join with the current user id, so each user
         * keeps their own banner timestamp.
         */
        const val ROOM_BANNER_TIME_KEY = "room_banner_time_"
    }

    /**
     * 0 marks the default page; readArguments sets it from PAGE_LIST_TYPE_KEY.
     */
    private var pageListType: Int = 0

    /**
     * String form of the LIST_TYPE argument; it is "" until readArguments runs and "0" when the
     * argument is absent.
     */
    private var listType = ""

    private val disposables = CompositeDisposable()

    // LiveData for Java integration
    private var lastRoomRequestTime: Long = 0

    /**
     * Holds the room map from the status request, paired with the positionInfo the caller passed
     * to requestRoomStatus.
     */
    @get:JvmName("getFeedMap")
    val feedMapLiveData = MutableLiveData<kotlin.Pair<Map<String, JalvoFenInfo>, kotlin.Pair<Int, Int>>>()

    /**
     * Set only on non-default pages, with the requested ids judged inactive by requestRoomStatus.
     */
    @get:JvmName("getRoomIds")
    val roomIdsLiveData = MutableLiveData<List<String>>()

    /**
     * The Boolean is the isRefresh flag given to loadRoomList.
     */
    @get:JvmName("getFeedInfos")
    val feedInfosLiveData = MutableLiveData<kotlin.Pair<Boolean, List<JalvoFenInfo>>>()

    /**
     * loadRoomList posts 1 on success and -1 on failure.
     */
    @get:JvmName("getLoadState")
    val loadStateLiveData = MutableLiveData<Int>()

    /**
     * 1 after a live tab load, and -1 when the load fails and no cached copy exists; the cache
     * fallback posts nothing here.
     */
    @get:JvmName("getTabState")
    val tabStateLiveData = MutableLiveData<Int>()

    @get:JvmName("getQuickEntryRoom")
    val quickEntryRoomLiveData = MutableLiveData<SimpleIxreNixInfo>()

    @get:JvmName("getRoomTypes")
    val roomTypesLiveData = MutableLiveData<List<RoomType>>()

    @get:JvmName("getMelteLioList")
    val melteLioListLiveData = MutableLiveData<kotlin.Pair<List<MelteLioRoomInfo>, List<MelteLioRoomInfo>>>()

    /**
     * hasValidCursor treats "-1" as the end of the list.
     */
    private var nextCursor = ""

    private var hasTabData = false
    /**
     * Once true, loadFollowRoomList stops serializing the follow list and sends an empty string.
     */
    private var followListSent = false
    private var lastRefreshTime: Long = 0
    /**
     * "" after requestMelteLioRoom, otherwise the sceneType of the last requestQuickEntryRooms
     * call.
     */
    var lastQuickRequestType: String = ""
        private set

    val exposedRoomIds = ArrayList<String>()
    val reportedRoomIds = ArrayList<String>()

    /**
     * Same mapping loadRoomList uses for primaryScene: "0" on the default page, listType
     * otherwise.
     */
    val primarySceneType: String
        get() = if (isDefaultPageType()) "0" else listType

    val secondarySceneType: String
        get() = if (isDefaultPageType()) listType else "6"

    @JvmName("getListTypeInt")
    fun getListTypeInt(): Int {
        // Falls back to 1000 when listType isn't numeric, e.g. "" before readArguments.
        return listType.toIntOrNull() ?: 1000
    }

    @JvmName("hasValidCursor")
    fun hasValidCursor(): Boolean {
        // An empty cursor still counts as valid; only the literal "-1" does not.
        return !TextUtils.equals("-1", nextCursor)
    }

    @JvmName("isFeedListType")
    fun isFeedListType(): Boolean {
        return LIST_TYPE_FEED == listType
    }

    @JvmName("isDefaultPageType")
    fun isDefaultPageType(): Boolean {
        return pageListType == 0
    }

    @JvmName("isTabEmpty")
    fun isTabEmpty(): Boolean {
        // Returns hasTabData unchanged, which loadRoomTabs sets true when either melteLio list is
        // non-empty.
        return hasTabData
    }

    /**
     * Restarts the 20-minute window checked by shouldRefreshFeed.
     */
    fun markRefreshTime() {
        lastRefreshTime = System.currentTimeMillis()
    }

    fun saveBannerTime() {
        PreferenceHelper.putLong(
            AppContextHolder.getAppContext(),
            ROOM_BANNER_TIME_KEY + UserInfoProvider.getUserId(),
            System.currentTimeMillis()
        )
    }

    @JvmName("isBannerStale")
    fun isBannerStale(): Boolean {
        val lastTime = PreferenceHelper.getLong(
            AppContextHolder.getAppContext(),
            ROOM_BANNER_TIME_KEY + UserInfoProvider.getUserId(),
            0L
        )
        // The window is 86,400,000 ms (24 hours); if no time was ever saved, lastTime is 0, so the
        // banner counts as stale.
        return System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000
    }

    @JvmName("shouldRefreshFeed")
    fun shouldRefreshFeed(): Boolean {
        // Needs a loaded feed; lastRefreshTime starts at 0, so without markRefreshTime this is
        // true as soon as any feed exists.
        return feedInfosLiveData.value != null &&
                (System.currentTimeMillis() - lastRefreshTime) > BANNER_INTERVAL_MS
    }

    @JvmName("requestRoomStatus")
    fun requestRoomStatus(roomIds: List<String>, positionInfo: kotlin.Pair<Int, Int>) {
        val currentTime = System.currentTimeMillis()
        // 增加时间间隔控制，避免频繁请求
        if (currentTime - lastRoomRequestTime < 15000) {
            return
        }
        // The empty check comes after the throttle and before the timestamp update, so an empty
        // call does not start a new 15-second wait.
        if (roomIds.isEmpty()) return
        lastRoomRequestTime = currentTime

        // darkMode is sent as 1 or 0 depending on the FeatureFlags service.
        val darkMode = if (ServiceLocator.get(FeatureFlags::class.java).isSupported) 1 else 0

        val params: MutableMap<String, Any> = HashMap<String, Any>()
        params["roomIds"] = roomIds
        // The default page sends listType as sceneType; other pages send sceneType "6" and pass
        // listType as liveType.
        if (isDefaultPageType()) {
            params["sceneType"] = listType
        } else {
            params["sceneType"] = "6"
            params["liveType"] = listType
        }
        params["darkMode"] = darkMode

        // Errors are ignored, so a failed refresh posts nothing.
        disposables.add(ServiceRegistry.getRoomService()
            .refreshRooms(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: RoomDataResponse ->
                feedMapLiveData.setValue(kotlin.Pair(response.feedMap, positionInfo))
                // Example: ids [a, b, c]; a is missing from the map, b is scene 6 with onlineNum
                // 3, c is scene 6 with onlineNum 0, so the posted list is [a, c].
                if (!isDefaultPageType()) {
                    // Rooms missing from the result, or not live scene rooms with people online
                    val inactiveRoomIds = ArrayList<String>()
                    for (roomId in roomIds) {
                        // Null or empty ids are skipped and never reported as inactive.
                        if (!roomId.isNullOrEmpty()) {
                            if (!response.feedMap.containsKey(roomId)) {
                                inactiveRoomIds.add(roomId)
                                continue
                            }
                            // The key was confirmed by containsKey just above.
                            val room = response.feedMap[roomId]!!.room
                            // Comparing via toString matches scene 6 whether the field holds a
                            // number or a string.
                            if (room?.sceneType?.toString() == "6") {
                                if ((response.feedMap[roomId]!!.onlineNum ?: 0) > 0) {
                                    continue
                                }
                            }
                            inactiveRoomIds.add(roomId)
                        }
                    }
                    roomIdsLiveData.setValue(inactiveRoomIds)
                }
            }, { _: Throwable -> })
        )
    }

    fun requestMelteLioRoom() {
        // Cleared so callers can tell this general request apart from a scene-specific one; the
        // service is called with an empty scene type.
        lastQuickRequestType = ""
        disposables.add(ServiceRegistry.getRoomService().melteLioRoom("")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { room: SimpleIxreNixInfo ->
                    quickEntryRoomLiveData.setValue(room)
                }, Consumer { error: Throwable ->
                    ServiceLocator.get(AppFeatureApi::class.java)?.showError(error)
                }
            ))
    }

    fun requestQuickEntryRooms(sceneType: String) {
        // Recorded before the request, so it keeps this value even if the request fails.
        lastQuickRequestType = sceneType
        disposables.add(ServiceRegistry.getRoomService()
            .melteLioRoom(sceneType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { roomInfo: SimpleIxreNixInfo ->
                    // 添加打点
                    val quickButtonBundle = Bundle().apply {
                        putString("button_id", sceneType)
                        putString("llsid", roomInfo.llsid)
                        putInt("cid", roomInfo.cid)
                    }

                    // The analytics event is sent with the button id, llsid and cid before the
                    // room is published.
                    KanasReporter.reportOperationTaskWithParams("QUICK_ENTRY_ROOM", quickButtonBundle)
                    quickEntryRoomLiveData.setValue(roomInfo)
                }, Consumer { error: Throwable ->
                    ServiceLocator.get(AppFeatureApi::class.java)?.showError(error)
                }
            ))
    }

    fun readArguments(args: Bundle?) {
        // A missing bundle or key yields "0", so isFeedListType is true only when LIST_TYPE is
        // 1000.
        listType = (args?.getInt("LIST_TYPE", 0) ?: 0).toString()
        pageListType = args?.getInt(PAGE_LIST_TYPE_KEY, 0)?: 0
    }

    fun loadRoomTabs(forceRefresh: Boolean) {
        disposables.add(ServiceRegistry.getRoomService()
            .getManageInfo(if (forceRefresh) "getRoomTabs" else "getRoomScenes", "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: RoomSceneResponse ->
                if (isDefaultPageType()) {
                    // Tab data exists when either the melteLio room list or the game list has
                    // entries; the pair is posted with nulls replaced by empty lists.
                    hasTabData = !CollectionUtils2.isListEmpty(result.melteLioRooms)
                            || !CollectionUtils2.isListEmpty(result.melteLioGames)
                    if (hasTabData) {
                        melteLioListLiveData.postValue(kotlin.Pair(result.melteLioRooms.orEmpty(), result.melteLioGames.orEmpty()))
                    }
                    roomTypesLiveData.postValue(result.sceneInfos)
                } else {
                    roomTypesLiveData.postValue(result.liveTypes)
                }
                // The full response is stored as JSON under the same key the error path reads
                // back.
                AppPreferences.getInstance().putString(
                    if (forceRefresh) "KEY_NEW_ROOM_TYPE" else "KEY_ROOM_TYPE",
                    JsonUtils.getGson().toJson(result)
                )
                tabStateLiveData.postValue(1)
            }, { error: Throwable ->
                val tabData = JsonUtils.fromJson(
                    AppPreferences.getInstance().getString(
                        if (forceRefresh) "KEY_NEW_ROOM_TYPE" else "KEY_ROOM_TYPE", ""
                    ), RoomSceneResponse::class.java
                )
                // On failure, the cached response is replayed through the same branches, but
                // tabStateLiveData is not updated.
                if (tabData != null) {
                    if (isDefaultPageType()) {
                        hasTabData = !CollectionUtils2.isListEmpty(tabData.melteLioRooms)
                                || !CollectionUtils2.isListEmpty(tabData.melteLioGames)
                        if (hasTabData) {
                            melteLioListLiveData.postValue(kotlin.Pair(tabData.melteLioRooms.orEmpty(), tabData.melteLioGames.orEmpty()))
                        }
                        roomTypesLiveData.postValue(tabData.sceneInfos)
                    } else {
                        roomTypesLiveData.postValue(tabData.liveTypes)
                    }
                } else {
                    // With no usable cache, the error goes to ErrorManager and the tab state
                    // becomes -1.
                    ErrorManager.handleError(error)
                    tabStateLiveData.postValue(-1)
                }
            }))
    }

    fun loadRoomList(cursor: String, followList: String, isRefresh: Boolean) {
        // The token falls back to "" when the AppFeatureApi service returns none.
        val darkMode = if (ServiceLocator.get(FeatureFlags::class.java).isSupported) 1 else 0
        val token = ServiceLocator.get(AppFeatureApi::class.java).token ?: ""

        // Same scene mapping as primarySceneType and secondarySceneType.
        val secondScene = if (isDefaultPageType()) listType else "6"
        val primaryScene = if (isDefaultPageType()) "0" else listType

        disposables.add(
            ServiceRegistry.getRoomService().getRecoRooms(
                cursor, secondScene, primaryScene, followList, token, darkMode
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { roomResponse: RoomListResponse->
                        nextCursor = roomResponse.nextCursor ?: ""
                        // A null feedInfos posts no list, but loadState still becomes 1.
                        roomResponse.feedInfos?.let { feedInfos ->
                            if (!roomResponse.banners.isNullOrEmpty() && isBannerStale()) {
                                val mutableList = ArrayList<JalvoFenInfo>()
                                mutableList.addAll(feedInfos)
                                // Example: 10 rooms put the banner at index 4, the fifth slot; 3
                                // rooms give index 3, appending it at the end.
                                val bannerIndex = if (feedInfos.size > 4) 4 else mutableList.size
                                val bannerInfo = JalvoFenBannerInfo()
                                bannerInfo.banners = roomResponse.banners
                                mutableList.add(bannerIndex, bannerInfo)
                                // Only the copied list holds the banner; the response's own list
                                // is left unchanged.
                                feedInfosLiveData.postValue(kotlin.Pair(isRefresh, mutableList))
                            } else {
                                feedInfosLiveData.postValue(kotlin.Pair(isRefresh, feedInfos))
                            }
                        }
                        loadStateLiveData.postValue(1)
                    },
                    Consumer { error: Throwable ->
                        ServiceLocator.get(AppFeatureApi::class.java)?.showError(error)
                        // Failure shows the error through AppFeatureApi and reports state -1.
                        loadStateLiveData.postValue(-1)
                    }
                )
        )
    }

    /**
     * Each followed user becomes "userId_roomId" and entries are joined by commas, e.g.
     * "u1_r1,u2_r2"; a user without roomInfo gives "u1_null" because StringBuilder appends null as
     * text.
     */
    fun loadFollowRoomList(followList: List<FollowJalvoFenUser>?) {
        // Resetting the cursor makes this request load the first page.
        nextCursor = ""
        val followBuilder = StringBuilder("")
        if (!followListSent && followList != null) {
            for (index in followList.indices) {
                val user = followList[index]
                followBuilder.append(user.userId)
                followBuilder.append("_")
                followBuilder.append(user.roomInfo?.roomId)
                if (index != followList.size - 1) {
                    followBuilder.append(",")
                }
            }
        }
        // Set even when followList is null, so later calls always send an empty follow string.
        followListSent = true
        loadRoomList(nextCursor, followBuilder.toString(), false)
    }

    fun refreshRoomList() {
        // Continues from the cursor the last response stored, with isRefresh true.
        loadRoomList(nextCursor, "", true)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes pending requests, so no callback posts to LiveData after the ViewModel
        // is cleared.
        disposables.clear()
    }
}
