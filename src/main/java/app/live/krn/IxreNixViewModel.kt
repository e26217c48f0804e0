/*
 * Keeps the state of one live room screen as LiveData, fed by a singleton room manager, EventBus
 * messages and room-service requests. Construction registers with EventBus and adds seven
 * listeners to the manager, replaying a room that was already joined. onCleared removes the same
 * listeners before giving the room id back to the manager. Room info from a join or a later update
 * goes through applyRoomInfo or applyRoomInfoUpdate, which set the cover images, screen, mic-queue
 * state and, under a config flag read once, a quick-comment request. A failed join sets a flag
 * that makes later room-info updates ignored.
 */
package app.live.krn

import app.network3.ErrorManager
import app.analytics.KanasReporter
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.editor.viewmodel.PresenterViewModel
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.OnMicStateChangedListener
import com.kwai.hisense.live.component.room.OnRoomInfoUpdateListener
import com.kwai.hisense.live.component.room.OnRoomPlayModeChangedListener
import com.kwai.hisense.live.component.room.OnRoomSceneInfoChangedListener
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.QuickCommentItem
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.ScreenInfo
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.RefreshUserMessageModel
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.data.service.response.CmtCandidateResponse
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem
import app.live.dispatch.MessageBus
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.room.api2.ServiceRegistry

/**
 * Screen-facing state for one room: exposes LiveData to the UI, pushes mic actions to the room
 * manager and pulls quick comments from the room service; disposables collects the request
 * subscriptions.
 */
class IxreNixViewModel : PresenterViewModel() {

    // region fields
    private var roomId: String = ""
    /**
     * roomId, roomTitle and the scene type are set once, by whichever of bindFeedItem or
     * loadRoomArgs runs first while roomId is empty.
     */
    private var roomTitle: String = ""
    private var sourceTag: String = ""
    val roomInfo : MutableLiveData<RoomInfo> = MutableLiveData<RoomInfo>()
    val userRole : MutableLiveData<IxreNixUserRole> = MutableLiveData<IxreNixUserRole>()
    /**
     * Starts at false; the manager's mic listener posts later changes here.
     */
    private val micState: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val playMode = MutableLiveData<IxreNixPlayMode>()
    private val sceneType = MutableLiveData<Int>()
    private val screenOpen = MutableLiveData<Boolean>()
    val screenInfo = MutableLiveData<ScreenInfo>()
    private val enableMicQueue = MutableLiveData<Boolean>()
    private val clearEvent : MutableLiveData<Void> by lazy { MutableLiveData<Void>() }
    private val joinError = MutableLiveData<Pair<Int,String >>()
    private val finishEvent: MutableLiveData<Void> by lazy { MutableLiveData<Void>() }
    /**
     * Set by handleJoinError and never cleared, so after one failed join every applyRoomInfoUpdate
     * call returns early.
     */
    private var joinFailed: Boolean = false
    /**
     * True while the shown room image came from a custom feed image, so applyRoomInfoUpdate knows
     * to reset the image once the feed stops marking it custom.
     */
    private var customRoomImageFlag = false
    private val roomImage = MutableLiveData<String>()
    private val roomScreenImage = MutableLiveData<String>()
    private val leaveRoom =  MutableLiveData<Boolean>()
    private val changeRoomEnabled =  MutableLiveData<Boolean>()
    private val comboGift =  MutableLiveData<NewGiftMarketInfoResponse.SkuInfo>()
    val clearScreen = MutableLiveData<Boolean>()
    private val micSeat = MutableLiveData<Int>()
    /** 1 while a mic user with the mic open is speaking, else 0. */
    private val speakingState = MutableLiveData<Int>()
    private val quickComments = MutableLiveData<List<QuickCommentItem>>()
    private val alwaysDisplay: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private var rtcType : Int = RtcType.UNKNOWN.value
    /**
     * seatIndex, micSequence and micOn are only stored here; requestRoomEnter sends them as
     * strings, and resetAfterLeave puts micSequence back to 0.
     */
    private var seatIndex: Int = 0
    private var micRestricted: Boolean = false
    private var micOn: Boolean = false
    private var lastTaskShowTime: Long = 0
    private var summaryShown: Boolean = false
    private var micSequence: Int = 0
    /**
     * Read once from the user config when the view model is built, default false; it decides
     * whether quick comments come from requestRoomEnter or from loadQuickComments.
     */
    private val aiCommentGuideEnabled: Boolean = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableRoomAiCommentGuide", false)
    // endregion

    val micOnValue: String get() = if (micOn) "1" else "0"

    /**
     * Only changes micOnValue, which requestRoomEnter sends as "1" or "0"; it does not touch the
     * manager or micState.
     */
    fun setMicOn(x1: Boolean) {
        micOn = x1
    }

    val micSeatLive: MutableLiveData<Int> get() = micSeat

    /**
     * Writes only when the value differs, because LiveData setValue notifies observers even for an
     * equal value; the same guard is in setScreenOpen and setEnableMicQueue.
     */
    fun setChangeRoomEnabled(z: Boolean) {
        if (z != changeRoomEnabled.value)  changeRoomEnabled.value = z
    }

    /**
     * Null or empty input is ignored, so an empty string never replaces a known image.
     */
    fun setRoomImage(s: String?) {
        if (s.isNullOrEmpty()) return
        roomImage.value = s
    }

    fun setSeatIndex(y: Int) {
        seatIndex = y
    }

    fun setMicRestricted(z: Boolean) {
        micRestricted = z
    }

    fun setScreenOpen(b1: Boolean?) {
        if (b1 != screenOpen.value) screenOpen.value = b1
    }

    val roomScreenImageLive: MutableLiveData<String> get() = roomScreenImage

    /**
     * Asks the room service for quick-comment candidates, giving it the manager's room id rather
     * than the local roomId, along with the scene type, mic sequence, seat, mic flag and role
     * flag.
     */
    fun requestRoomEnter() {
        // "1" only when a role is known and is not AUDIENCE; a role that has not arrived yet
        // counts as audience and gives "0".
        val s = if (userRole.value != null && userRole.value !==IxreNixUserRole.AUDIENCE) "1" else "0"
        // The request runs on the io scheduler and its result lands on the main thread, where
        // handleQuickCommentResponse can set LiveData; errors are dropped and the previous
        // comments stay.
        disposables.add(
            ServiceRegistry.getRoomService().getCmtCandidatesV5(
                IxreNixManager.getInstance().getRoomId(),
                roomInfo.value?.sceneInfo?.type?.toString() ?: "0",
                micSequence.toString(),
                seatIndex.toString(),
                micOnValue,
                s
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: CmtCandidateResponse -> handleQuickCommentResponse(response) },
                    { throwable: Throwable -> ignoreCommentError(throwable) }
                )
        )
    }

    val screenInfoLive: MutableLiveData<ScreenInfo> get() = screenInfo



    /**
     * A simpler source of quick comments, a list of plain strings, used when the AI comment guide
     * is off.
     */
    fun loadQuickComments() {
        disposables.add(
            ServiceRegistry.getRoomService().getCmtCandidatesSimple(IxreNixManager.getInstance().getRoomId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list: List<String> -> handleQuickCommentList(list) },
                    { throwable: Throwable -> ignoreListError(throwable) }
                )
        )
    }

    val quickCommentsLive: MutableLiveData<List<QuickCommentItem>> get() = quickComments

    val joinFailedFlag: Boolean
        get() = joinFailed

    val micStateLive: MutableLiveData<Boolean> get() = micState

    /**
     * Called from init, which follows the listener properties, so none of the listeners are null
     * when they are added.
     */
    fun registerListeners() {
        IxreNixManager.getInstance().addJoinSuccessListener(joinSuccessListener)
        IxreNixManager.getInstance().addJoinErrorListener(joinErrorListener)
        IxreNixManager.getInstance().addRoomInfoListener(roomInfoUpdateListener)
        IxreNixManager.getInstance().addMicStateListener(micStateListener)
        IxreNixManager.getInstance().addUserRoleListener(userRoleListener)
        IxreNixManager.getInstance().addPlayModeListener(playModeListener)
        IxreNixManager.getInstance().addRoomSceneInfoListener(sceneInfoListener)
        // A join answered before this view model was made: its room info and play mode, as the listeners would have told.
        IxreNixManager.getInstance().roomInfo?.takeIf { IxreNixManager.getInstance().isJoined }?.let {
            // Runs only when the manager holds room info and isJoined is true; otherwise the
            // screen waits for the join-success listener.
            applyRoomInfo(it)
            playMode.value = IxreNixManager.getInstance().playMode
        }
        // With the guide on, quick comments instead come from requestRoomEnter, which
        // applyRoomInfo triggers.
        if (!aiCommentGuideEnabled) loadQuickComments()
    }

    /**
     * The roomId guard makes the first binding win and later feed items are ignored.
     */
    fun bindFeedItem(feedItem: RoomFeedItem) {
        if (!roomId.isNullOrEmpty()) return
        roomId = feedItem.roomId
        roomTitle = feedItem.roomTitle ?: ""
        getSceneTypeLive().setValue(feedItem.sceneType ?: 0)
        // Images flow both ways: an image the view model already has is written back into the feed
        // item, and an empty one is filled from the feed item, so the two end up matching.
        if (roomImage.value.isNullOrEmpty()) {
            roomImage.value = feedItem.roomImage ?: ""
        } else {
            feedItem.roomImage = roomImage.value
        }
        if (roomScreenImage.value.isNullOrEmpty()) {
            roomScreenImage.value = feedItem.screenImage ?: ""
        } else {
            feedItem.screenImage = roomScreenImage.value
        }
    }

    /**
     * A null bundle is ignored, and so are later bundles once roomId is set; missing keys fall
     * back to "" or 0.
     */
    fun loadRoomArgs(bundle: Bundle?) {
        bundle ?: return
        if (!roomId.isNullOrEmpty()) return
        roomId = bundle.getString("KEY_LIVE_ROOM_ID", "")
        roomTitle = bundle.getString("KEY_LIVE_ROOM_TITLE", "")
        getSceneTypeLive().setValue(bundle.getInt("KEY_ROOM_SCENE_TYPE", 0))
        // Unlike bindFeedItem, this overwrites both images from the bundle, including with "".
        roomImage.value = bundle.getString("KEY_ROOM_IMAGE", "")
        roomScreenImage.value = bundle.getString("KEY_ROOM_SCREEN_IMAGE", "")
    }

    private val joinSuccessListener: OnJoinRoomSuccessListener =
        OnJoinRoomSuccessListener {baseRoomInfo: BaseRoomInfo -> applyRoomInfo(baseRoomInfo as RoomInfo) }

    private val joinErrorListener: OnJoinRoomErrorListener =
        OnJoinRoomErrorListener { _: String, e1: Throwable? -> handleJoinError(e1) }

    /**
     * Sorts join failures by ApiError code; which code maps to which signal is fixed by the
     * branches below.
     */
    fun handleJoinError(e1: Throwable?) {
        // Set first so that room-info updates arriving after the failure are discarded by
        // applyRoomInfoUpdate.
        joinFailed = true
        // Codes 803 and 804 go to joinError for the UI, 803 with the server message and 804 with
        // an empty one.
        if (e1 is ApiError && e1.errorCode == 803) {
            joinError.value = Pair(e1.errorCode, e1.message!!)
        } else if (e1 is ApiError && e1.errorCode == 804) {
            joinError.value = Pair(e1.errorCode, "")
        } else if (e1 is ApiError && e1.errorCode == 100000) {
            // Code 100000 fires finishEvent, while codes 4 and anything else fire clearEvent
            // through fireFinishEvent.
            finishEvent.value = null
        } else if (e1 is ApiError && e1.errorCode == 4) {
            // Shows the server message, or a fixed fallback text when the message is null.
            ToastUtil.showToast(e1.message ?: "该房间暂时无法进入")
            fireFinishEvent()
        } else {
            // Any other error, including a non-ApiError or a null throwable, goes to ErrorManager
            // before clearEvent fires.
            ErrorManager.handleError(e1)
            fireFinishEvent()
        }
    }

    fun getComboGiftLive(): MutableLiveData<NewGiftMarketInfoResponse.SkuInfo> {
        return comboGift
    }

    fun getClearEventLive(): MutableLiveData<Void> {
        return clearEvent
    }

    val joinErrorEvent: MutableLiveData<Pair<Int, String>>
        get() = joinError

    /**
     * Applies a full room info from a join or from the already-joined replay in registerListeners.
     */
    fun applyRoomInfo(info: RoomInfo) {
        val previous = roomInfo.value
        roomInfo.value = info
        var cover = info.roomGameDetail?.roomGameBackground
        // A changed play-mode background wins, and null becomes "". Otherwise the game background
        // is used if non-empty, else the feed room image. For example, previous null and new "bgA"
        // differ, so roomImage becomes "bgA"; with both null the else branch runs.
        if (previous?.playModeBackground != info.playModeBackground)
            roomImage.value = info.playModeBackground ?: ""
        else
            roomImage.value = if(cover.isNullOrEmpty()) info.feedImage?.roomImage else cover
        roomScreenImage.value = info.feedImage?.roomScreenImage
        screenInfo.value = info.screenInfo
            (info.enableChangeRoom == true).also { setChangeRoomEnabled(it) }
        // comboGift is set even when null, which clears any earlier gift.
        setComboGift(info.comboGift)
        info.screenOpen.also { setScreenOpen(it) }
        info.enableMicQueue.also { setEnableMicQueue(it) }
        // The summary goes to the message bus at most once per view model, because summaryShown is
        // never reset.
        if (! TextUtils.isEmpty(info.summary) && !summaryShown) {
            summaryShown = true
            MessageBus.postMessage(12, SystemMessageModel("房间公告：${info.summary}"))
        }

        // Star rooms fetch quick comments through requestRoomEnter even when the guide flag is
        // off.
        if (aiCommentGuideEnabled || (RoomModeChecker.isStarRoom())) {
            requestRoomEnter()
        }
    }

    fun setComboGift(comboGift: NewGiftMarketInfoResponse.SkuInfo?) {
        this.comboGift.value = comboGift

    }

    /**
     * Writes only on a change; unlike toggleClearScreen it reports nothing.
     */
    fun setClearScreen(clear: Boolean) {
        if (clearScreen.value != clear)
            clearScreen.value = clear
    }

    /**
     * Reports the action about to happen: leaving clear-screen when it is on, entering it
     * otherwise.
     */
    fun toggleClearScreen() {
        if (clearScreen.value == true)
            KanasReporter.reportOperationTask("QUIT_CLEAR_SCREEN")
        else
            KanasReporter.reportOperationTask("CLEAR_SCREEN")

        // The Elvis binds before !=, so the expression is (value ?: false) != true: null or false
        // gives true, and true gives false.
        clearScreen.value = clearScreen.value ?: false != true
    }

    private val roomInfoUpdateListener: OnRoomInfoUpdateListener =
        OnRoomInfoUpdateListener {info: RoomInfo -> applyRoomInfoUpdate(info) }

    /**
     * postValue hands the value to the main thread, so micState.value may still hold the old value
     * right after the callback.
     */
    private val micStateListener: OnMicStateChangedListener =
        OnMicStateChangedListener { micOn: Boolean ->
            micState.postValue(micOn)
        }

    private val userRoleListener: OnUserRoleChangedListener =
        OnUserRoleChangedListener { role: IxreNixUserRole ->
            setUserRole(role)
        }

    /**
     * The guard compares against the current value while the new role is only posted, so
     * userRole.value may lag until the main thread runs.
     */
    fun setUserRole(role: IxreNixUserRole) {
        if (role !== userRole.value)
            userRole.postValue(role)
    }

    /**
     * The new mode is posted, but the clear-screen reset below is set directly.
     */
    private val playModeListener: OnRoomPlayModeChangedListener =
        OnRoomPlayModeChangedListener { present: IxreNixPlayMode, previous: IxreNixPlayMode? ->
            playMode.postValue(present)
            // Leaving cloud game or screening mode turns clear-screen off; entering them changes
            // nothing here.
            if (previous === IxreNixPlayMode.CLOUD_GAME_MODE || previous === IxreNixPlayMode.SCREENING_PLAY_MODE) clearScreen.value = false
        }

    /**
     * Handles pushed updates. Unlike applyRoomInfo it leaves comboGift, change-room and the
     * summary alone.
     */
    fun applyRoomInfoUpdate(info: RoomInfo) {
        // Drops everything after a failed join, and any update whose roomVersion is below the
        // manager's start timestamp, so a stale push cannot overwrite newer state.
        if (joinFailed || info.roomVersion < IxreNixManager.getInstance().getStartTimestamp()) return
        if (roomInfo.value?.playModeBackground != info.playModeBackground)
            // Reassigning the same value only makes roomImage notify its observers again; the new
            // background itself is not stored here.
            roomImage.value = roomImage.value
        // A custom feed image replaces the cover and sets the flag. When a later update is no
        // longer custom, the cover is reset once from the feed and the flag cleared. Otherwise the
        // cover stays as it is.
        if (info.feedImage?.customRoomImage == true) {
            roomImage.value = info.feedImage?.roomImage
            customRoomImageFlag = true
        } else if (customRoomImageFlag) {
            roomImage.value = info.feedImage?.roomImage
            customRoomImageFlag = false
        }
        roomScreenImage.value = info.feedImage?.roomScreenImage
        // Replaces roomInfo with the update, so owner and singers written by the guest-list
        // handler into the previous object are gone unless the update carries them.
        this.roomInfo.value = info
        this.screenInfo.value = info.screenInfo
        info.screenOpen.also { setScreenOpen(it) }
        info.enableMicQueue.also { setEnableMicQueue(it) }
        
        // Same quick-comment refresh as in applyRoomInfo, so every accepted update sends a new
        // request.
        if (aiCommentGuideEnabled || (RoomModeChecker.isStarRoom())) {
            requestRoomEnter()
        }
    }

    private val sceneInfoListener: OnRoomSceneInfoChangedListener =
        OnRoomSceneInfoChangedListener { sceneInfo: RoomInfo.RoomSceneInfo ->
            sceneType.postValue(sceneInfo.type)
        }

    // region init
    // runs after the listeners above are created, so they can be registered
    init {
        // Matches the unregister in onCleared; without it the @Subscribe handlers below would get
        // no events.
        EventBus.getDefault().register(this)
        registerListeners()
    }

    // endregion

    fun getFeedImageLive(): MutableLiveData<String> {
        return roomImage
    }

    fun getSceneTypeLive(): MutableLiveData<Int> {
        return sceneType
    }

    fun getRoomIdLive(): MutableLiveData<RoomInfo> {
        return roomInfo
    }

    fun getRoomId(): String {
        return roomId
    }

    fun getPlayModeLive(): MutableLiveData<IxreNixPlayMode> {
        return playMode
    }

    fun getUserRoleLive(): MutableLiveData<IxreNixUserRole> {
        return userRole
    }

    fun getRoomTitle(): String {
        return roomTitle
    }

    fun getAlwaysDisplayLive(): MutableLiveData<Boolean> {
        return alwaysDisplay
    }

    fun getClearScreenLive(): MutableLiveData<Boolean> {
        return clearScreen
    }

    fun getFinishEventLive(): MutableLiveData<Void> {
        return finishEvent
    }

    /**
     * When nothing is stored the default -1 makes the gap huge, so the task shows. The limit is
     * 86,400,000 ms: shown 23 hours ago gives 82,800,000, not greater, so false.
     */
    fun shouldShowRoomTask() : Boolean {
        return (System.currentTimeMillis() - AppPreferences.getInstance().getLong("LAST_ROOM_TASK_SHOW",-1)) > (1000 * 60 * 60 * 24) //show task every 24 hours
    }

    /**
     * Stores the current time, which shouldShowRoomTask measures its 24-hour gap from.
     */
    fun recordRoomTaskShown() {
        AppPreferences.getInstance().putLong("LAST_ROOM_TASK_SHOW",System.currentTimeMillis())
    }

    fun isAiCommentGuideEnabled(): Boolean {
        return aiCommentGuideEnabled
    }

    fun canSwitchRoomMode(): Boolean {
        return IxreNixManager.getInstance().isRoomPublic()
    }

    fun isRoomRunningState(): Boolean {
        return IxreNixManager.getInstance().isAutoPlay()
    }

    fun getLeaveRoomFlag(): MutableLiveData<Boolean> {
        return leaveRoom
    }

    /**
     * Sets true and then null straight away, so active observers see one true pulse and an
     * observer attaching later sees null, not true.
     */
    fun resetAfterLeave() {
        leaveRoom.setValue(true)
        leaveRoom.setValue(null)
        setMicSequence(0)
    }

    fun isMicRestricted(): Boolean {
        return micRestricted
    }

    fun getSeatIndex(): Int {
        return seatIndex
    }

    /**
     * The parameter is the mic-queue flag and is written only when it differs from the current
     * value.
     */
    fun setEnableMicQueue(isMicOnlyComments: Boolean?) {
        if (isMicOnlyComments != enableMicQueue.value) enableMicQueue.value = isMicOnlyComments
    }

    fun getEnableMicQueueLive(): MutableLiveData<Boolean> {
        return enableMicQueue
    }

    fun getMicSequence(): Int {
        return micSequence
    }

    fun setMicSequence(index: Int) {
        micSequence = index
    }

    /**
     * Hands the lock to the manager, then fires clearEvent unless the manager reports it is
     * silenced.
     */
    fun updateRtcMicState(locked: Boolean) {
        IxreNixManager.getInstance().setLocked(locked)
        if (!IxreNixManager.getInstance().isSilenced()) fireFinishEvent()
    }

    /**
     * Sets clearEvent, not finishEvent; finishEvent is set only by the join-error branch for code
     * 100000.
     */
    fun fireFinishEvent() {
        clearEvent.value = null
    }

    fun setMicSeat(i: Int) {
        micSeat.value = i
    }

    fun setSpeakingState(state: Int) {
        speakingState.value = state
    }

    fun getScreenOpenLive(): MutableLiveData<Boolean> {
        return screenOpen
    }

    /**
     * Despite the name, this opens the microphone through the manager, and the two consumers get
     * its result.
     */
    fun registerRtcCallbacks(
        onSuccess: Consumer<Any>?,
        onError: Consumer<Throwable>?
    ) {
        IxreNixManager.getInstance().openMicrophone(onSuccess, onError)
    }
    fun registerRtcEventCallbacks(
        onSuccess: Consumer<Any>?,
        onError: Consumer<Throwable>?
    ) {
        // Closes the microphone through the manager, with the same consumer pair.
        IxreNixManager.getInstance().closeMicrophone(onSuccess, onError)
    }

    /**
     * Removes exactly the seven listeners added in registerListeners, so the manager singleton
     * keeps no reference to this view model once it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        IxreNixManager.getInstance().removeJoinSuccessListener(joinSuccessListener)
        IxreNixManager.getInstance().removeJoinErrorListener(joinErrorListener)
        IxreNixManager.getInstance().removeRoomInfoListener(roomInfoUpdateListener)
        IxreNixManager.getInstance().removeMicStateListener(micStateListener)
        IxreNixManager.getInstance().removeUserRoleListener(userRoleListener)
        IxreNixManager.getInstance().removePlayModeListener(playModeListener)
        IxreNixManager.getInstance().removeRoomSceneInfoListener(sceneInfoListener)
        EventBus.getDefault().unregister(this)
        // The room id is handed back to the manager after all listeners are removed: the room
        // goes on minimized while its screen is gone.
        IxreNixManager.getInstance().onRoomReturn(roomId)
    }

    // region @Subscribe
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refreshUserMessageModel: RefreshUserMessageModel) {
        //if user left room
        if (refreshUserMessageModel.leaveRoom
            && refreshUserMessageModel.user.userId == ServiceLocator.getService(UserProfileProvider::class.java).getCurrentUserId()) {
            // Runs only when the message says the user left and that user is the current one;
            // other users leaving change nothing here.
            resetAfterLeave()
            // A toast is shown only when the message carries non-empty text.
            if (refreshUserMessageModel.toast.isNotEmpty()) {
                ToastUtil.showToast(refreshUserMessageModel.toast)
            }
        }
    }

    /**
     * Keeps the previous owner's micJoinTime when the incoming owner has none, so guest-list
     * refreshes do not blank it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(guestListMessageModel: GuestListMessageModel) {
        // update mic joinTime
        if (guestListMessageModel.owner.micJoinTime.isNullOrEmpty())
            guestListMessageModel.owner.micJoinTime = roomInfo.value?.owner?.micJoinTime
        //update info
        roomInfo.value?.owner = guestListMessageModel.owner
        // Owner and singers are written into the current RoomInfo object in place, so roomInfo
        // observers are not notified; with no room info yet, nothing is stored.
        roomInfo.value?.singers = guestListMessageModel.list
    }


    /**
     * Updates title, summary and mic queue in place on the current room info without notifying
     * roomInfo observers; screenInfo and the mic-queue LiveData do notify.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(roomInfoMessageModel: RoomInfoMessageModel) {
        roomInfo.value?.title = roomInfoMessageModel.title
        roomInfo.value?.summary = roomInfoMessageModel.summary
        roomInfo.value?.enableMicQueue = roomInfoMessageModel.enableMicQueue
        screenInfo.value = roomInfoMessageModel.screenInfo

        // Only re-notifies roomImage observers with the current value; the message's background is
        // compared but not stored.
        if (roomInfo.value?.playModeBackground != roomInfoMessageModel.playModeBackground)
            roomImage.value = roomImage.value

        // Passes through the change-only guard, so an unchanged flag sends nothing.
        setEnableMicQueue(roomInfoMessageModel.enableMicQueue)
    }

    // region quick comments
    private fun handleQuickCommentResponse(response: CmtCandidateResponse) {
        // A null list becomes empty, which clears any earlier comments instead of keeping them.
        quickComments.value =
            response.quickComments ?: emptyList()
        // alwaysDisplay is taken from the same response, so it changes only when a
        // requestRoomEnter call succeeds.
        response.alwaysDisplay.also { alwaysDisplay.value = it }
    }

    /**
     * Wraps each plain string as a QuickCommentItem in the same order; an empty list clears the
     * comments.
     */
    private fun handleQuickCommentList(list: List<String>) {
        val items = list.map { content: String ->
            QuickCommentItem().apply {
                // The plain-string list always gives content type 0.
                contentType = 0
                this.content = content
            }
        }
        quickComments.value = items
    }

    /**
     * Failed candidate requests are swallowed, and the earlier quick comments and alwaysDisplay
     * stay shown.
     */
    private fun ignoreCommentError(throwable: Throwable) {

    }

    /**
     * Failed simple-list requests are swallowed as well, keeping the earlier list.
     */
    private fun ignoreListError(throwable: Throwable) {

    }

    // endregion
}
