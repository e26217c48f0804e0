/*
 * Mirrors the live room held by the IxreNixManager singleton into LiveData for the room page. On
 * construction the view model registers with EventBus and adds seven listeners to the manager.
 * Join results, room-info pushes, mic, role, play-mode and scene changes then flow into LiveData,
 * and onCleared removes the same seven listeners and unregisters. Full room info goes through
 * applyRoomInfo; pushes go through applyRoomInfoUpdate and the two EventBus handlers, which patch
 * the held RoomInfo. A Bundle or feed item can supply first values before any room info arrives.
 */
package com.kwai.hisense.live.module.room.main.viewmodel

import app.network3.ErrorManager
import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnMicStateChangedListener
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnRoomSceneInfoChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem
import com.kwai.hisense.live.data.model.ScreenInfo
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.live.dispatch.MessageBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator

class LiveRoomViewModel() : BaseViewModel() {

    var ready: Boolean = false

    /**
     * Set once the room summary has been posted as a system message, so later applyRoomInfo calls
     * don't post it again.
     */
    var summaryShown = false
    var taskShowTime: Long = 0L
    /**
     * Set by every reportError call; while true, applyRoomInfoUpdate drops all pushes, and no
     * shown code resets it.
     */
    var joinFailed = false

    // 房间图片标记位
    var customRoomImageShown = false

    val roomInfoLiveData = MutableLiveData<RoomInfo>()
    val userRoleLiveData = MutableLiveData<IxreNixUserRole>()
    /**
     * Starts as false until the mic listener reports a state.
     */
    val micStateLiveData = MutableLiveData(false)
    val playModeLiveData = MutableLiveData<IxreNixPlayMode>()
    val sceneTypeLiveData = MutableLiveData<Int>()
    var screenOpenLiveData = MutableLiveData<Boolean?>()
    var screenInfoLiveData = MutableLiveData<ScreenInfo?>()

    var micQueueLiveData = MutableLiveData<Boolean?>()
    /**
     * Holds no data: each notifyRefresh sets null, and observers react to the set itself.
     */
    val refreshLiveData = MutableLiveData<Void?>()
    /**
     * Only error codes 803 and 804 reach this, as the code paired with a message.
     */
    val errorLiveData = MutableLiveData<Pair<Int, String>>()
    val roomImageLiveData = MutableLiveData<String?>()
    val screenImageLiveData = MutableLiveData<String?>()
    /**
     * pulseTrigger sets true then null, so only observers active at that moment see true; a later
     * observer sees null.
     */
    val triggerLiveData = MutableLiveData<Boolean?>()
    val changeRoomEnabledLiveData = MutableLiveData<Boolean>()
    val comboGiftLiveData = MutableLiveData<NewGiftMarketInfoResponse.SkuInfo?>()
    val clearScreenLiveData = MutableLiveData<Boolean>()

    val rtcTypeLiveData = MutableLiveData<Int>()

    val guestListLiveData = MutableLiveData<List<String>>()

    /**
     * Empty until initFromBundle or initFromFeedItem fills it; onCleared hands it to the manager's
     * onRoomReturn.
     */
    var roomId = ""
    var roomTitle = ""

    var rtcTypeValue = RtcType.UNKNOWN.value

    var placeholder = ""

    private fun handleUserRoleChanged(role: IxreNixUserRole) {
        setUserRole(role)
    }

    private fun handleJoinRoomError(e: Throwable?) {
        reportError(e)
    }

    private fun handleJoinRoomSuccess(roomInfo: RoomInfo) {
        applyRoomInfo(roomInfo)
    }

    private fun handleRoomInfoUpdate(roomInfo: RoomInfo) {
        applyRoomInfoUpdate(roomInfo)
    }

    private val joinSuccessListener = object : OnJoinRoomSuccessListener {
        override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
            // The join result is expected to be a RoomInfo; the cast throws for any other
            // BaseRoomInfo.
            handleJoinRoomSuccess(roomInfo as RoomInfo)
        }
    }

    private val joinErrorListener = object : OnJoinRoomErrorListener {
        override fun onJoinRoomError(roomId: String, e: Throwable?) {
            handleJoinRoomError(e)
        }
    }

    private val roomInfoUpdateListener = object : OnRoomInfoUpdateListener {
        override fun onRoomInfoUpdate(roomInfo: RoomInfo) {
            handleRoomInfoUpdate(roomInfo)
        }
    }

    private val micStateListener = object : OnMicStateChangedListener {
        override fun onMicStateChanged(isMicOn: Boolean) {
            // Uses postValue, so this callback may arrive on any thread.
            micStateLiveData.postValue(isMicOn)
        }
    }

    private val userRoleListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(role: IxreNixUserRole) {
            handleUserRoleChanged(role)
        }
    }

    private val playModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(
            curPlayMode: IxreNixPlayMode,
            prePlayMode: IxreNixPlayMode?
        ) {
            playModeLiveData.postValue(curPlayMode)
            // Leaving cloud-game or screening mode turns clear-screen off; unlike the line above,
            // this assigns the value directly, so the callback must arrive on the main thread.
            if (prePlayMode == IxreNixPlayMode.CLOUD_GAME_MODE || prePlayMode == IxreNixPlayMode.SCREENING_PLAY_MODE) {
                clearScreenLiveData.value = false
            }
        }
    }

    private val roomSceneListener = object : OnRoomSceneInfoChangedListener {
        override fun onRoomSceneInfoChanged(sceneInfo: RoomInfo.RoomSceneInfo) {
            sceneTypeLiveData.postValue(sceneInfo.type)
        }
    }

    init {
        // Registration lets the two @Subscribe handlers below receive guest-list and room-info
        // messages.
        EventBus.getDefault().register(this)
        registerListeners()
    }

    fun setRoomImage(url: String?) {
        // Null or empty URLs are ignored, so the current image stays.
        if (url.isNullOrEmpty()) return
        roomImageLiveData.value = url
    }

    fun setScreenOpen(isScreenOpen: Boolean?) {
        // Writes only on a change, so observers aren't notified twice with the same value; null
        // counts as a distinct value.
        if (isScreenOpen != screenOpenLiveData.value) {
            screenOpenLiveData.value = isScreenOpen
        }
    }

    fun setClearScreen(clearScreen: Boolean) {
        if (clearScreen != clearScreenLiveData.value) {
            clearScreenLiveData.value = clearScreen
        }
    }

    fun setUserRole(role: IxreNixUserRole) {
        // Deduplicated against the current value, then posted, so it may be called off the main
        // thread.
        if (role != userRoleLiveData.value) {
            userRoleLiveData.postValue(role)
        }
    }

    fun shouldShowRoomTask(): Boolean {
        // True after more than 86,400,000 ms since saveRoomTaskShowTime; e.g. saved at 1,000,000
        // and now 87,400,001 gives 86,400,001, so true. The -1 default makes it true when no time
        // has been saved.
        return System.currentTimeMillis() - WhaleSharePreference.instance.getLong("LAST_ROOM_TASK_SHOW", -1L) > 24 * 3600 * 1000L
    }

    fun watchRoomStatus(success: Consumer<Any>?, fail: Consumer<Throwable>?) {
        // Both callbacks go to the manager's closeMicrophone.
        IxreNixManager.getInstance().closeMicrophone(success, fail)
    }

    fun pulseTrigger() {
        triggerLiveData.value = true
        triggerLiveData.value = null
    }

    fun notifyRefresh() {
        // Even though the value stays null, each set notifies observers.
        refreshLiveData.value = null
    }

    @SuppressLint("CheckResult")
    fun loadGuestList() {
        // The guests are the singers of the room info the manager holds (the guest-list pushes keep it).
        val singers = IxreNixManager.getInstance().roomInfo?.singers ?: return
        // Singers without a userId are dropped; a null room info leaves the current list
        // untouched.
        guestListLiveData.value = singers.mapNotNull { it.userId }
    }

    fun registerListeners() {
        // The same seven listeners are removed in onCleared.
        with(IxreNixManager.getInstance()) {
            addJoinSuccessListener(joinSuccessListener)
            addJoinErrorListener(joinErrorListener)
            addRoomInfoListener(roomInfoUpdateListener)
            addMicStateListener(micStateListener)
            addUserRoleListener(userRoleListener)
            addPlayModeListener(playModeListener)
            addRoomSceneInfoListener(roomSceneListener)
            // A join answered before this view model was made is applied as its listener would have.
            roomInfo?.takeIf { isJoined }?.let { applyRoomInfo(it) }
        }
        loadGuestList()
    }

    fun initFromBundle(bundle: Bundle?) {
        if (bundle == null) return
        // Only the first fill counts: once roomId is set, from here or from initFromFeedItem,
        // later bundles are ignored.
        if (roomId.isNotEmpty()) return
        roomId = bundle.getString("KEY_LIVE_ROOM_ID", "")
        roomTitle = bundle.getString("KEY_LIVE_ROOM_TITLE", "")
        // Missing keys give 0 or an empty string; the image is set directly, so an empty one is
        // kept, unlike in setRoomImage.
        sceneTypeLiveData.value = bundle.getInt("KEY_ROOM_SCENE_TYPE", 0)
        roomImageLiveData.value = bundle.getString("KEY_ROOM_IMAGE", "")
        screenImageLiveData.value = bundle.getString("KEY_ROOM_SCREEN_IMAGE", "")
    }

    /** Fills the room's first values from the feed page that shows it (the room info follows). */
    fun initFromFeedItem(item: RoomFeedItem) {
        // Unlike initFromBundle, this overwrites any earlier values.
        roomId = item.roomId
        roomTitle = item.roomTitle ?: ""
        sceneTypeLiveData.value = item.sceneType ?: 0
        roomImageLiveData.value = item.roomImage ?: ""
        screenImageLiveData.value = item.screenImage ?: ""
    }

    fun isMicOn(): Boolean = IxreNixManager.getInstance().isMicOn

    fun isInRoom(): Boolean = IxreNixManager.getInstance().isInRoom()

    fun reportError(e: Throwable?) {
        // Marked before the code is checked, so every error, including null, blocks later
        // room-info pushes.
        joinFailed = true
        if (e is ApiError && e.errorCode == 803) {
            // Code 803 carries the server message, which must be non-null here.
            val error = Pair(e.errorCode, e.message!!)
            errorLiveData.value = error
            return
        }
        if (e is ApiError && e.errorCode == 804) {
            val error = Pair(e.errorCode, "")
            errorLiveData.value = error
            return
        }
        // Any other error, or null, goes to ErrorManager and then triggers a page refresh.
        ErrorManager.handleError(e)
        notifyRefresh()
    }

    override fun onCleared() {
        super.onCleared()
        with(IxreNixManager.getInstance()) {
            removeJoinSuccessListener(joinSuccessListener)
            removeJoinErrorListener(joinErrorListener)
            removeRoomInfoListener(roomInfoUpdateListener)
            removeMicStateListener(micStateListener)
            removeUserRoleListener(userRoleListener)
            removePlayModeListener(playModeListener)
            removeRoomSceneInfoListener(roomSceneListener)
        }
        EventBus.getDefault().unregister(this)
        // The manager is told which room this page left, after the listeners are gone.
        IxreNixManager.getInstance().onRoomReturn(roomId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: GuestListMessageModel) {
        // Patches the held object without setting the LiveData, so observers aren't notified; a
        // null room info skips both lines.
        roomInfoLiveData.value?.owner = message.owner
        roomInfoLiveData.value?.singers = message.list
    }

    fun applyRoomInfo(roomInfo: RoomInfo) {
        // Read before the new info replaces it, so the change check below compares old and new.
        val prePlayModeBackground = roomInfoLiveData.value?.playModeBackground
        roomInfoLiveData.value = roomInfo

        val gameImage = roomInfo.roomGameDetail?.roomGameBackground
        // On the first call the old background is null, so any non-null background counts as a
        // change and becomes the image. Otherwise a non-empty game background wins over the feed
        // room image.
        if (prePlayModeBackground != roomInfo.playModeBackground) {
            roomImageLiveData.value = roomInfo.playModeBackground ?: ""
        } else {
            roomImageLiveData.value = gameImage.takeIf { !it.isNullOrEmpty() }
                ?: roomInfo.feedImage?.roomImage
        }
        screenImageLiveData.value = roomInfo.feedImage?.roomScreenImage

        screenInfoLiveData.value = roomInfo.screenInfo
        // A null enableChangeRoom counts as false.
        setChangeRoomEnabled(roomInfo.enableChangeRoom == true)
        setComboGift(roomInfo.comboGift)
        setScreenOpen(roomInfo.screenOpen)
        setMicQueueEnabled(roomInfo.enableMicQueue)
        // Posted once per view model, and only when the summary is non-empty.
        if (!TextUtils.isEmpty(roomInfo.summary) && !summaryShown) {
            summaryShown = true
            val model = SystemMessageModel("房间公告：${roomInfo.summary}")
            MessageBus.postMessage(12, model)
        }
    }

    fun applyRoomInfoUpdate(roomInfo: RoomInfo) {
        // Stale pushes are dropped: with the manager at version 5, a push of 4 is ignored and a
        // push of 5 passes.
        if (joinFailed || roomInfo.roomVersion < IxreNixManager.getInstance().roomVersion) return

        // 房间类型变更时进行图片处理
        if (roomInfoLiveData.value?.playModeBackground != roomInfo.playModeBackground) {
            val roomImage = roomImageLiveData.value
            // Reassigns the same image so observers are notified again when the background
            // changed.
            roomImageLiveData.value = roomImage
        }

        // 房管设置过房间图片，则房间图片更新，标记置为true，否则值要维持
        if (roomInfo.feedImage?.customRoomImage == true) {
            roomImageLiveData.value = roomInfo.feedImage?.roomImage
            customRoomImageShown = true
        } else if (customRoomImageShown) { // 房管没有设置，之前有设置，需要还原
            // Applies only once: after a push with a custom image, the next push without one
            // restores the feed image and clears the flag.
            roomImageLiveData.value = roomInfo.feedImage?.roomImage
            customRoomImageShown = false
        }

        // Replaced on every push, even with null.
        screenImageLiveData.value = roomInfo.feedImage?.roomScreenImage

        // Stored only after the image checks, so the comparison above still sees the previous room
        // info.
        roomInfoLiveData.value = roomInfo

        screenInfoLiveData.value = roomInfo.screenInfo
        setScreenOpen(roomInfo.screenOpen)
        setMicQueueEnabled(roomInfo.enableMicQueue)

    }

    /**
     * The room screen went behind another screen (true) or is in front again (false). In front,
     * the room it shows is no longer minimized; going behind alone doesn't minimize it
     * (IxreNixManager.onLeaveRoom does).
     */
    fun setInBackground(inBackground: Boolean) {
        if (!inBackground) {
            IxreNixManager.getInstance().setMinimized(false)
        }
    }

    fun updateMicState(isMicOn: Boolean) {
        // If the manager then reports the room inactive, the page is asked to refresh.
        IxreNixManager.getInstance().onRoomPageResume(isMicOn)
        if (!IxreNixManager.getInstance().isRoomActive()) {
            notifyRefresh()
        }
    }

    fun watchRoomMicState(succ: Consumer<Any>?, fail: Consumer<Throwable>?) {
        IxreNixManager.getInstance().watchRoomMicState(succ, fail)
    }

    fun toggleClearScreen() {
        if (clearScreenLiveData.value == true) {
            // The event name is chosen from the state before the toggle.
            KanasReporter.reportOperationTask("QUIT_CLEAR_SCREEN")
        } else {
            KanasReporter.reportOperationTask("CLEAR_SCREEN")
        }
        // Null counts as false, so the first toggle turns clear-screen on.
        clearScreenLiveData.value = clearScreenLiveData.value != true
    }

    fun setComboGift(comboGift: NewGiftMarketInfoResponse.SkuInfo?) {
        comboGiftLiveData.value = comboGift
    }

    fun setChangeRoomEnabled(enable: Boolean) {
        if (enable != changeRoomEnabledLiveData.value) {
            changeRoomEnabledLiveData.value = enable
        }
    }

    fun saveRoomTaskShowTime() {
        WhaleSharePreference.instance.putLong("LAST_ROOM_TASK_SHOW", System.currentTimeMillis())
    }

    // 排麦开关
    fun setMicQueueEnabled(enabled: Boolean?) {
        // Deduplicated like the other setters; null is kept as its own state.
        if (enabled != micQueueLiveData.value) {
            micQueueLiveData.value = enabled
        }
    }

    fun setRtcType(rtcType: Int) {
        rtcTypeLiveData.value = rtcType
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: RoomInfoMessageModel) {
        // Patched in place without notifying roomInfoLiveData observers; the screen info and mic
        // queue are set as new values.
        roomInfoLiveData.value?.title = message.title
        roomInfoLiveData.value?.summary = message.summary
        roomInfoLiveData.value?.enableMicQueue = message.enableMicQueue
        screenInfoLiveData.value = message.screenInfo
        if (roomInfoLiveData.value?.playModeBackground != message.playModeBackground) {
            val roomImage = roomImageLiveData.value
            // Reassigns the current image to re-notify observers when the pushed background
            // differs.
            roomImageLiveData.value = roomImage
        }
        setMicQueueEnabled(message.enableMicQueue)
    }
}
