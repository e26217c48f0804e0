package com.kwai.hisense.live.component.room

import app.account.AccountHolder
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomSuccessListener
import com.zalmevik.framework.common.model.ktv.BaseRoomInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import app.switchconfig.SwitchConfigManagerImpl
import app.network3.ErrorManager
import io.reactivex.functions.Consumer
import com.google.gson.Gson
import ktv.room.logging.KtvRtcStatsReporter
import roomlog.Logger2
import app.live.service.RoomEventListener
import elvelia.CreateViewInfo
import app.audio.soundcard.VolumeController
import com.kwai.hisense.framework.model.event.NetWorkEvent
import com.kwai.hisense.live.data.model.message.AcceptApplyMessageModel
import com.kwai.hisense.live.data.model.message.AcceptInviteMessageModel
import com.kwai.hisense.live.data.model.message.AcceptPseudoSingerOpenMicMessageModel
import com.kwai.hisense.live.data.model.message.AddAdminMessageModel
import com.kwai.hisense.live.data.model.message.AdjustUserVolumeMessageModel
import com.kwai.hisense.live.data.model.message.AuctionInfoMessageModel
import com.kwai.hisense.live.data.model.message.CloseMicMessageModel
import com.kwai.hisense.live.data.model.message.CloseRoomMessageModel
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import com.kwai.hisense.live.data.model.message.EvvaNixInfoMessageModel
import com.kwai.hisense.live.data.model.message.GameMatchRoomModel
import com.kwai.hisense.live.data.model.message.GuestListMessageModel
import com.kwai.hisense.live.data.model.message.InterestGameMessageModel
import com.kwai.hisense.live.data.model.message.InvitePseudoSingerOpenMicMessageModel
import com.kwai.hisense.live.data.model.message.InviteToSingerMessageModel
import com.kwai.hisense.live.data.model.message.KaraokeRoomInfoMessageModel
import com.kwai.hisense.live.data.model.message.KickOffMessageModel
import com.kwai.hisense.live.data.model.message.LeaveRoomMessageModel
import com.kwai.hisense.live.data.model.message.LiveMusicModeModel
import com.kwai.hisense.live.data.model.message.LivePlayingInfoModel
import com.kwai.hisense.live.data.model.message.LordeRioJoinMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioQuitMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioUpgradeMessageModel
import com.kwai.hisense.live.data.model.message.OpenMicMessageModel
import com.kwai.hisense.live.data.model.message.QuitChorusMessageModel
import com.kwai.hisense.live.data.model.message.QuitSingerMessageModel
import com.kwai.hisense.live.data.model.message.RejectInviteMessageModel
import com.kwai.hisense.live.data.model.message.RejectPseudoSingerOpenMicMessageModel
import com.kwai.hisense.live.data.model.message.RemoveAdminMessageModel
import com.kwai.hisense.live.data.model.message.RemoveSingerMessageModel
import com.kwai.hisense.live.data.model.message.RoomInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomInfoMockMessageModel
import com.kwai.hisense.live.data.model.message.RoomManagerIdListMessageModel
import com.kwai.hisense.live.data.model.message.RoomPlayModeMessageModel
import com.kwai.hisense.live.data.model.message.RoomTeamPkInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomUserCountMessageModel
import com.kwai.hisense.live.data.model.message.RoomVoteMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixJoinMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixQuitMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixUpgradeMessageModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.module.room.paymusic.model.SingOrderMessageModel
import com.kwai.hisense.live.proto.common.PlayModeMsgType
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LogoutEvent
import com.zalmevik.framework.common.tools.media.VolumeAdjustEvent
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.constants.IxreNixMusicMode
import com.kwai.hisense.live.data.model.JoinRoomConfigInfo
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import java.util.UUID
import app.ktv.KtvStarter
import app.ktv.IxreNixView
import service.ServiceLocator
import app.audio.IxreNixController
import app.ktv.room2.IxreNixState
import app.ktv.room2.IxreNixSource
import app.music4.RtcEngineProvider
import audio.IxreNixBridge
import app.room.api.IxreNixListener
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.message.ValbeTecListMessageModel
import com.kwai.hisense.live.component.room.handler.MediaRelayController
import com.kwai.hisense.live.component.room.handler.NextBoxInfoCacheHandler
import com.kwai.hisense.live.component.room.handler.ZennoRioPartHandler
import com.kwai.hisense.live.component.room.handler.ZennoRioV2PartHandler
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.proto.common.SingStatus
import app.room.api2.ServiceRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * K歌房间管理类
 */
open class IxreNixManager private constructor() : RoomManagerBase() {
    companion object {
        /**
         * A single shared instance, created on first access. Kotlin's default lazy makes that
         * creation synchronized.
         */
        @get:JvmName("sharedInstance")
        val instance: IxreNixManager by lazy { IxreNixManager() }

        @JvmStatic
        fun getInstance(): IxreNixManager = instance

        /** The loudness script's answer to the call that a volume change makes (RoomEventCallBridge). */
        @JvmStatic
        fun dispatchEventCall(args: Array<Any?>): Any {
            Logger2.i("setRxCompressParam adjustLoudness volume", "invokeJSFunctionWithJSONString ${args.contentToString()}")
            return Unit
        }
    }

    val partHandlerMap: HashMap<Int, RoomEventListener> by lazy(PartHandlerMapFactory())

    /** Set when a room is entered: its first room info also preloads the lucky-box skin images. */
    private var firstRoomInfo = true

    init {
        // The lucky-box skin list follows each room info (its luckBoxVersion says when to refetch it).
        addRoomInfoListener(OnRoomInfoUpdateListener { info ->
            NextBoxInfoCacheHandler.onRoomInfo(info, firstRoomInfo)
            partHandlerMap.values.forEach { it.onRoomInfo(info, firstRoomInfo) }
            freeGiftTimer.setDuration(info.freeGiftIntervalSeconds)
            firstRoomInfo = false
        })
    }

    /**
     * The room's free-gift countdown: it starts with the room's first room info (its freeGiftIntervalSeconds) and
     * the gift panel's bag tab (GiftPanelCallback.addSelectionListener) and the member listeners hear each second of it.
     */
    var freeGiftTimer = SongProgressTimer().apply { addListener(memberNotifier) }
        private set

    /** The feed's players ask the room before they play (IxreNixView.getRoomState) while a room is on. */
    private var autoSwitchGuard: KtvAutoSwitchGuard? = null

    /** Set when a gift panel (the gift shop or a gift-picking dialog) opens in the room. */
    private var giftPanelShown = false

    /** The gift shop and the gift-picking dialogs tell the room when they open. */
    fun setGiftPanelShowing(showing: Boolean) {
        giftPanelShown = showing
    }

    inner class InitAndJoinRtcOnLoaded : () -> Unit {
        override fun invoke() {
            Logger2.i("IxreNixManager", "initAndJoinRtc  333333")
            initAndJoinRtc()
        }
    }

    inner class InitAndJoinRtcOnError : (String) -> Unit {
        override fun invoke(errorMsg: String) {
            Logger2.i("IxreNixManager", "initAndJoinRtc  444444")
            ToastUtil.showToast(errorMsg)
            // Unlike the failure path, the error path shows the message before leaving the room.
            exitRoom()
        }
    }

    inner class InitAndJoinRtcOnFailed : () -> Unit {
        override fun invoke() {
            Logger2.i("IxreNixManager", "initAndJoinRtc  555555")
            exitRoom()
        }
    }

    /**
     * partHandlerMap 的初始化器
     */
    class PartHandlerMapFactory : () -> HashMap<Int, RoomEventListener> {
        override fun invoke(): HashMap<Int, RoomEventListener> {
            // The room's parts: the cross-room PK relay and the cloud game's V1 and V2 streams.
            return hashMapOf(0 to MediaRelayController(), 1 to ZennoRioPartHandler(), 2 to ZennoRioV2PartHandler())
        }
    }

    /**
     * 接受上麦邀请成功
     */
    object AcceptInviteToMicSuccess : (NONE) -> Unit {
        override fun invoke(p1: NONE) {
            //do nothing
        }
    }

    /**
     * 接受上麦邀请失败
     */
    object AcceptInviteToMicError : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            ErrorManager.handleError(p1)
        }
    }

    /**
     * 拒绝上麦邀请成功
     */
    object RejectInviteToMicSuccess : (NONE) -> Unit {
        override fun invoke(p1: NONE) {
            //do nothing
        }
    }

    /**
     * 拒绝上麦邀请失败
     */
    object RejectInviteToMicError : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            ErrorManager.handleError(p1)
        }
    }

    /**
     * 进房请求回调
     */
    inner class RequestJoinRoomPartListener : (String?, String?) -> Unit {
        override fun invoke(p1: String?, p2: String?) {
            handleJoinRoomResult(p1, p2)
        }

    }

    /**
     * 关麦失败回调，上报关麦耗时
     */
    class CloseMicrophoneCallback(private val error: Consumer<Throwable>?,
                                  private val startTime: Long) : (Throwable?) -> Unit {
        override fun invoke(p1: Throwable?) {
            error?.accept(p1)
            // Always reports the close as failed, with the time elapsed since startTime. For
            // example, a start at 1000 ms and a callback at 1350 ms gives 350. The error consumer
            // runs first, so if it throws, nothing is reported.
            KtvRtcStatsReporter.reportNetInterfaceResponse(false, "close_mic", System.currentTimeMillis() - startTime, p1?.message)
        }

    }

    /** The loudness script's answer to the room's first adjustLoudness call (LoudnessBridge). */
    object LoudnessListener {
        @JvmStatic
        fun adjustLoudness(args: Array<Any?>): Any {
            Logger2.i("setRxCompressParam  adjustLoudness 22", "invokeJSFunctionWithJSONString ${args.contentToString()}")
            return Unit
        }
    }

    /** Its answer to the calls from the RTC engine's loudness events (RtcEventBridge). */
    object RtcEventListener {
        @JvmStatic
        fun adjustLoudness(args: Array<Any?>): Any {
            Logger2.i("setRxCompressParam adjustLoudness 11", "invokeJSFunctionWithJSONString ${args.contentToString()}")
            return Unit
        }
    }

    inner class LoudnessSettingListener : ElveLiaContainerWrapView.ICreateViewListener {
        override fun onSuccess() {
            Logger2.i("setRxCompressParam", "initLoudnessSetting onSuccess ")
            val param = HashMap<String, Any>()
            // These are the same three keys that onAdjustLoudness sends, but here they are read
            // from local config. The experiment value defaults to 0.
            param["volumeRatio"] = VolumeController.getVolumeRatio()
            param["isGameMatchModel"] = playMode == IxreNixPlayMode.GAME_MATCH_MODE
            param["ktv_room_volume_exp"] = SwitchConfigManagerImpl.getInstance().getInt("ktv_room_volume_exp", 0)
            // Skipped while loudnessView is null, so no adjustment is sent until the view exists.
            loudnessView?.a<Unit>("adjustLoudness", Gson().toJson(param), LoudnessBridge.INSTANCE)
        }

        override fun onFailed(e: Throwable?, info: CreateViewInfo?) {
            Logger2.i("setRxCompressParam", "initLoudnessSetting onFailed ${e?.message}  $info")
        }

        override fun onListenerCancel() {
            Logger2.i("setRxCompressParam", "initLoudnessSetting onListenerCancel ")
        }
    }

    /**
     * The room's pushes reach the manager through EventBus (the room's subscriber index lists its
     * handlers) while a session is on: it registers when a room is entered and unregisters when
     * the room is left. Its own RTC listener (seatInfo) hears the room's engine for as long, and
     * the broadcaster hands the engine's events on to the room's event listeners (musicQueue).
     */
    override fun joinRoom(params: IxreNixLaunchParams) {
        val newRoom = params.roomId != roomId
        if (newRoom) {
            enteredRoomCount++
            // Another room is left before this one's session starts (its guard and parts included).
            if (roomId.isNotEmpty()) exitRoom()
            // The room's parts start before its engine, so they hear it connect.
            partHandlerMap.values.forEach { it.onStart(params.roomId) }
        }
        kicked = false
        sessionId = UUID.randomUUID().toString()
        pickList = emptyList()
        firstRoomInfo = true
        // super.joinRoom leaves another room first (exitRoom drops the guard and the countdown's listeners): the new
        // room's come after it.
        super.joinRoom(params)
        freeGiftTimer.clearListeners()
        freeGiftTimer = SongProgressTimer().apply { addListener(memberNotifier) }
        autoSwitchGuard?.unregisterListeners()
        autoSwitchGuard = KtvAutoSwitchGuard(params.roomId)
        controller?.run { addListener(seatInfo); addListener(rtcEventBroadcaster) }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requestJoinRoom(params.roomId)
    }

    /**
     * Asks the room server to enter roomId: its answer is the room's info (kept as fetchRoomInfo keeps it), and the
     * join is handled (RequestJoinRoomPartListener); an answer for a room left since is dropped.
     */
    private fun requestJoinRoom(id: String) {
        ServiceRegistry.roomService.joinRoomCmd(HashMap(), hashMapOf("roomId" to id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                if (id == roomId) {
                    onRoomInfoFetched(info)
                    RequestJoinRoomPartListener().invoke(id, null)
                }
            }, { ErrorManager.handleError(it) })
    }

    override fun exitRoom() {
        if (roomId.isNotEmpty()) partHandlerMap.values.forEach { it.onStop() }
        controller?.run { removeListener(seatInfo); removeListener(rtcEventBroadcaster) }
        super.exitRoom()
        freeGiftTimer.clearListeners()
        autoSwitchGuard?.unregisterListeners()
        autoSwitchGuard = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private val rtcEventBroadcaster = LiveRtcEventBroadcaster()

    private fun isSelf(userId: String?): Boolean =
        !userId.isNullOrEmpty() && userId == AccountHolder.getUserId()

    /** The room's playback volume changed: the loudness view gets the new ratio. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: VolumeAdjustEvent) {
        val param = HashMap<String, Any>()
        param["volumeRatio"] = event.volumeRatio
        param["isGameMatchModel"] = playMode == IxreNixPlayMode.GAME_MATCH_MODE
        param["ktv_room_volume_exp"] = SwitchConfigManagerImpl.getInstance().getInt("ktv_room_volume_exp", 0)
        loudnessView?.a<Unit>("adjustLoudness", Gson().toJson(param), RoomEventCallBridge.INSTANCE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GuestListMessageModel) {
        updateGuestList(event.owner, event.list, event.adminList, event.pseudoSingerIdsList)
    }

    /** A user left the room: the signed-in user's own leave ends the session. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LeaveRoomMessageModel) {
        if (isSelf(event.userId)) {
            exitRoom()
        } else {
            onSingerLeft(event.userId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: QuitChorusMessageModel) {
        Logger2.i("IxreNixManager", "quit chorus ${event.userIdList}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomUserCountMessageModel) {
        updateRoomInfo { it.allUserCnt = event.count }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GameMatchRoomModel) {
        updateRoomInfo { it.gamePartyInfo = event.gameMatchRoomInfo }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AcceptApplyMessageModel) {
        onSingerJoined(event.user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AcceptInviteMessageModel) {
        onSingerJoined(event.user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AcceptPseudoSingerOpenMicMessageModel) {
        onSingerJoined(event.user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: QuitSingerMessageModel) {
        onSingerLeft(event.user.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RemoveSingerMessageModel) {
        onSingerLeft(event.user.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomInfoMessageModel) {
        updateRoomInfo(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KaraokeRoomInfoMessageModel) {
        updateRoomInfo { it.karaokeRoomInfo = event.karaokeRoomInfo }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InterestGameMessageModel) {
        updateRoomInfo { it.roomGameDetail = event.gameDetail }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LiveMusicModeModel) {
        Logger2.i("IxreNixManager", "music mode ${event.mode}")
        updateRoomInfo { it.bgmMode = event.mode }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LivePlayingInfoModel) {
        updateRoomInfo { it.playingInfo = event.playingInfo }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomInfoMockMessageModel) {
        updateRoomInfo {
            it.title = event.title
            it.summary = event.summary
            event.privacyType?.let { privacyType -> it.privacyType = privacyType }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseMicMessageModel) {
        onUserMicChanged(event.user?.userId, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OpenMicMessageModel) {
        onUserMicChanged(event.user?.userId, true)
    }

    /** Losing the network marks the room as reconnecting; back online, the RTC channel is joined again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: NetWorkEvent) {
        if (event.isNetworkConnected) {
            initAndJoinRtc()
        } else {
            setReconnecting(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnForegroundEvent) {
        Logger2.i("IxreNixManager", "foreground roomId:$roomId")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnBackgroundEvent) {
        Logger2.i("IxreNixManager", "background roomId:$roomId")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        exitRoom()
    }

    /** The room was closed: the session ends and the closed listeners are told (exitRoom). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseRoomMessageModel) {
        if (event.reason.isNotEmpty()) {
            ToastUtil.showToast(event.reason)
        }
        exitRoom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KickOffMessageModel) {
        if (isSelf(event.user.userId)) {
            kicked = true
            exitRoom()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SingingMessageModel) {
        updateRoomInfo { it.singingInfo = event.singingInfo }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LordeRioJoinMessageModel) {
        if (isSelf(event.user.userId)) {
            updateRoomInfo { it.clubInfo = event.funClubInfo }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelleNixJoinMessageModel) {
        if (isSelf(event.user.userId)) {
            updateRoomInfo { it.selleNixInfo = event.clubInfo }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AdjustUserVolumeMessageModel) {
        Logger2.i("IxreNixManager", "adjust volume userId:${event.userId} up:${event.volumeUp}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LordeRioUpgradeMessageModel) {
        val clubInfo = roomInfo?.clubInfo ?: return
        if (clubInfo.clubId == event.clubId.toString()) {
            updateRoomInfo { clubInfo.level = event.level }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelleNixUpgradeMessageModel) {
        val selleNixInfo = roomInfo?.selleNixInfo ?: return
        if (isSelf(event.userId) && selleNixInfo.clubId == event.clubId) {
            updateRoomInfo { selleNixInfo.level = event.level }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LordeRioQuitMessageModel) {
        if (isSelf(event.user.userId)) {
            updateRoomInfo { it.clubInfo = null }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SelleNixQuitMessageModel) {
        if (isSelf(event.user.userId)) {
            updateRoomInfo { it.selleNixInfo = null }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EvvaNixInfoMessageModel) {
        updateRoomInfo { it.evvaNixInfo = event.evvaNixInfo }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AuctionInfoMessageModel) {
        updateRoomInfo { it.auctionInfo = event.auctionInfo }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AddAdminMessageModel) {
        addAdmin(event.user.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RemoveAdminMessageModel) {
        removeAdmin(event.user.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomManagerIdListMessageModel) {
        setAdminIds(event.roomManagerIdList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomVoteMessageModel) {
        updateRoomInfo { it.voteInfo = event.roomVoteInfo }
    }

    /** A switch of play mode: the play-mode listeners hear the new mode. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomPlayModeMessageModel) {
        if (event.messageType == PlayModeMsgType.SWITCH_MODE) {
            setPlayMode(event.playMode, event.playModeName)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: InviteToSingerMessageModel) {
        Logger2.i("IxreNixManager", "invite to singer roomId:${event.roomId} target:${event.targetUserId}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RejectInviteMessageModel) {
        Logger2.i("IxreNixManager", "invite rejected by ${event.user.userId} timeout:${event.timeout}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RejectPseudoSingerOpenMicMessageModel) {
        Logger2.i("IxreNixManager", "open mic rejected by ${event.user.userId} timeout:${event.timeout}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: InvitePseudoSingerOpenMicMessageModel) {
        Logger2.i("IxreNixManager", "open mic invite roomId:${event.roomId} target:${event.targetUserId}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CommonNotifyMessageModel) {
        Logger2.i("IxreNixManager", "notify ${event.styleType}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RoomTeamPkInfoMessageModel) {
        updateRoomInfo { it.teamPkInfo = event.teamPkInfoModel }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SingOrderMessageModel) {
        Logger2.i("IxreNixManager", "sing order type:${event.type} count:${event.orderCnt}")
    }

    /** Set when the signed-in user was kicked out of the room; cleared when a room is entered again. */
    private var kicked = false

    fun isKicked(): Boolean = kicked

    /** Not (or no longer) in a room: no room entered, or the join has not been answered yet. */
    fun isOutsideRoom(): Boolean = roomId.isEmpty() || !isJoined

    /** The room's song queue as the last pick-list push gave it (singing pick first). */
    private var pickList: List<ValbeTec> = emptyList()

    /** The pick-list push: the queue of ordered songs, kept for nextMusic. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ValbeTecListMessageModel) {
        pickList = event.list
    }

    /** The next song in the queue: the first pick that is not the one being sung now. */
    val nextMusic: ValbeTec?
        get() {
            val singingPickId = roomInfo?.singingInfo?.pickInfo?.pickId
            return pickList.firstOrNull { it.isValid() && it.pickId != singingPickId }
        }

    /** The cloud game's V2 stream is off in this room: its join config doesn't offer it (or it fell back to V1). */
    fun isZennoRioBlocked(): Boolean = joinConfig?.enableZennoRioV2 != true

    /** How many rooms were entered since the app started. */
    private var enteredRoomCount = 0

    /** The current room is the first room entered since the app started. */
    val isFirstJoin: Boolean
        get() = enteredRoomCount == 1 && roomId.isNotEmpty()

    /** The room's current pick waits for its singer to start (its start countdown runs). */
    val isCountdown: Boolean
        get() = roomInfo?.singingInfo?.let { it.status == SingStatus.WAITING_VALUE && it.leftWaitingTime > 0 } == true

    /** The room's current pick is being sung. */
    val isPlayingSong: Boolean
        get() = roomInfo?.singingInfo?.status == SingStatus.SINGING_VALUE

    /** The pick skipSong last cut: it is cut once. */
    private var skippedPickId: String? = null

    /**
     * Cuts the room's current pick (the finish request with reason NEXT), so the queue moves on
     * to its next song; nothing when no pick is current or it has finished.
     */
    fun skipSong() {
        val singingInfo = roomInfo?.singingInfo ?: return
        val pick = singingInfo.pickInfo ?: return
        if (!pick.isValid() || singingInfo.status == SingStatus.FINISHED_VALUE || pick.pickId == skippedPickId) {
            return
        }
        skippedPickId = pick.pickId
        val params = HashMap<String, Any>()
        params["roomId"] = roomId
        params["pickId"] = pick.pickId ?: ""
        params["reason"] = FinishReason.NEXT.value
        ServiceRegistry.roomService.finishSing(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { ErrorManager.handleError(it) })
    }

    /**
     * Asks the room for its info again: the answer takes the place of the kept room info, then
     * complete runs; error hears a failure (guest: 0 for the room's owner, else 1).
     */
    fun fetchRoomInfo(complete: Consumer<Any>?, error: Consumer<Throwable>?) {
        val id = roomId
        if (id.isEmpty()) {
            error?.accept(IllegalStateException("not in a room"))
            return
        }
        ServiceRegistry.roomService.getRoomInfo(id, if (isRoomOwner) 0 else 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                if (id == roomId) {
                    onRoomInfoFetched(info)
                }
                complete?.accept(info)
            }, { e ->
                Logger2.i("IxreNixManager", "fetchRoomInfo failed ${e.message}")
                error?.accept(e)
            })
    }

    /** The user's manager status changed: the room info (admins, rights) is read again. */
    fun refreshRoomManagerState() {
        fetchRoomInfo(null, null)
    }

    /** The room's RTC controller (null until an engine is connected). */
    val controller: IxreNixController?
        get() = rtcManager

    /** The RTC controller as the room's sing engine, when the connected engine is one. */
    val ixreNixState: IxreNixState?
        get() = rtcManager as? IxreNixState

    fun gameMatchState(): IxreNixState? = ixreNixState

    fun getMusicPlayer(): IxreNixState? = ixreNixState

    /** The room's sing engine as the screening player's sync state (the same object as ixreNixState). */
    val stateProvider: IxreNixState?
        get() = ixreNixState

    /** The room's two engines as RtcManagerProxyImpl chooses between them: the cloud game's push engine and the room's own. */
    private val rtcSource = object : IxreNixSource {
        override fun getRoomState(): IxreNixListener = RtcEngineProvider.INSTANCE.zennoRioEngine
        override fun getRoomBridge(): IxreNixBridge? = rtcManager as? IxreNixBridge
    }

    /** The room's stream pusher (audio/video frames, covers): covers and frames go to the cloud game's engine. */
    fun getPushController(): IxreNixListener? = if (rtcManager == null) null else pushController

    /** One proxy for the room: it holds no state of its own, and the cloud game pushes each frame through it. */
    private val pushController by lazy { RtcManagerProxyImpl(rtcSource) }

    /** Plays short sound effects (game sounds) through the room's RTC controller. */
    inner class EffectPlayer {
        private var nextEffectId = 1

        fun playEffect(url: String?) {
            if (url.isNullOrEmpty()) return
            rtcManager?.playEffect(nextEffectId++, url, false)
        }
    }

    private val sharedEffectPlayer by lazy { EffectPlayer() }

    /** The effect player while an RTC controller is connected. */
    fun ktvPlayer(): EffectPlayer? = if (rtcManager == null) null else sharedEffectPlayer

    fun getEffectPlayer(): EffectPlayer? = ktvPlayer()

    /** A lucky box's skin, from the skin list the room keeps (NextBoxInfoCacheHandler). */
    fun getLuckBoxSkinInfo(skuId: String): NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo? =
        NextBoxInfoCacheHandler.getLuckBoxSkinInfo(skuId)

    fun getLuckBoxSkin(skuId: String): NewGiftMarketInfoResponse.SkuInfo.LuckBoxSkinInfo? =
        getLuckBoxSkinInfo(skuId)

    /** One id per room visit, made when a room is entered; the page and event reports carry it. */
    private var sessionId: String = ""

    fun getSessionId(): String = sessionId

    /** The channel (cid) the room was opened from: the launch names one channel for both. */
    fun getFromCid(): Int = launchParams?.cid ?: 0

    fun getCid(): Int = getFromCid()

    /** The user whose room this is, as the launch named it. */
    fun getRoomUserId(): String = launchParams?.roomUserId ?: ""

    fun isHomeowner(): Boolean = isRoomOwner

    fun isOwner(): Boolean = isRoomOwner

    fun isInRoom(): Boolean = isJoined

    fun isAudioOnly(): Boolean = launchParams?.audioOnly == true

    fun getTitle(): String = roomInfo?.title ?: launchParams?.roomTitle ?: ""

    fun getSubtitle(): String = roomInfo?.summary ?: launchParams?.subtitle ?: ""

    fun getOwnerName(): String = roomInfo?.owner?.nickName ?: ""

    fun getRoomLevel(): Int = roomInfo?.levelInfo?.level ?: 0

    /** The name of the song being sung now ("" when nobody sings). */
    fun getCurrentSong(): String = roomInfo?.singingInfo?.pickInfo?.musicInfo?.name ?: ""

    fun getLlsId(): String? = llsid

    fun getRoomOwnerId(): String = hostUserId ?: ""

    fun getCurRoom(): RoomInfo? = roomInfo

    /** The params the current room was entered with. */
    val currentModel: IxreNixLaunchParams?
        get() = launchParams

    /** Opens the room the params name: the room service enters it and starts its screen. */
    fun enterRoom(params: IxreNixLaunchParams) {
        ServiceLocator.get(IxreNixView::class.java).updateModel(params)
    }

    /** Enters the current room again with the params it was entered with. */
    fun retryJoinRoom() {
        val params = launchParams ?: return
        joinRoom(params)
    }

    fun finishRoom() {
        exitRoom()
    }

    val currentUserRole: IxreNixUserRole?
        get() = userRole

    fun getJoinRoomConfig(): JoinRoomConfigInfo? = joinConfig

    val joinRoomConfigInfo: JoinRoomConfigInfo?
        get() = joinConfig

    /** The signed-in user manages this room. */
    fun isAdmin(): Boolean = isRoomManager()

    /** The room plays music (bgm) rather than taking sung orders. */
    fun isPlaySongMode(): Boolean = roomInfo?.bgmMode == IxreNixMusicMode.PLAY_MUSIC

    /** The signed-in user holds a seat (sings) in this room. */
    fun isOnMic(): Boolean = isSinger(AccountHolder.getUserId())

    /** Callers pass true to open the user's mic and false to close it (as setMicEnabled). */
    fun setMuted(micOn: Boolean) {
        setMicEnabled(micOn, false)
    }

    fun toggleMic() {
        setMicEnabled(!isMicOn, false)
    }

    /** When the current room was entered (ms). */
    fun getEnterRoomTime(): Long = duration

    val roomVersion: Long
        get() = roomInfo?.roomVersion ?: 0L

    /**
     * The room's current vote, kept in the room info. The vote's own observers call this, so the
     * room-info listeners are not told again: they would post the vote back to those observers.
     */
    fun setTicketInfo(ticketInfo: UserTicketInfoResponse?) {
        roomInfo?.voteInfo = ticketInfo
    }

    fun setVoteResult(voteResult: UserTicketInfoResponse?) {
        setTicketInfo(voteResult)
    }

    fun getUserTicketInfo(): UserTicketInfoResponse? = roomInfo?.voteInfo

    /** The page the room was opened from, as the launch named it ("" when none). */
    fun getSourceTag(): String = launchParams?.pageType ?: ""

    /** In a room that is neither being left nor gone: its screen has what it needs. */
    fun isRoomActive(): Boolean = isJoined && !isClosing

    /** The room screen of roomId went away while the room goes on: the room is minimized. */
    fun onRoomReturn(roomId: String) {
        if (roomId.isNotEmpty() && roomId == this.roomId) {
            onLeaveRoom()
        }
    }

    /**
     * Whether a left room goes on in a small (floating) window: true once something shows the
     * minimized room (the floating window registers for the floating state).
     */
    fun isSmallWindowEnabled(): Boolean = floatingStateListeners.isNotEmpty()

    /** The room screen is in front again with the mic state it shows. */
    fun onRoomPageResume(micOn: Boolean) {
        if (isRoomActive()) {
            setMicEnabled(micOn, false)
        }
    }

    /** Turns the mic off; success hears when it is done. */
    fun closeMicrophone(success: Consumer<Any>?, fail: Consumer<Throwable>?) {
        try {
            setMicEnabled(false, false)
        } catch (e: Exception) {
            fail?.accept(e)
            return
        }
        success?.accept(Unit)
    }

    /** Tells succ whether the user's mic is on in the current room. */
    fun watchRoomMicState(succ: Consumer<Any>?, fail: Consumer<Throwable>?) {
        if (isOutsideRoom()) {
            fail?.accept(IllegalStateException("not in a room"))
            return
        }
        succ?.accept(isMicOn)
    }

    /** While a room is on, the room's guard decides how a feed's song starts; null outside a room. */
    fun getRoomState(): KtvStarter? = if (roomId.isEmpty()) null else autoSwitchGuard

    /** The play mode a sing order must be for (SingOrderMessageModel.type): the room's current one. */
    fun getScore(): Int = playMode.value

    /**
     * Enters the room the params name; the room already entered is kept unless forceLoad. The
     * callback runs once the room is entered.
     */
    fun startRoom(params: IxreNixLaunchParams, forceLoad: Boolean, callback: (() -> Unit)?) {
        if (forceLoad || params.roomId != roomId || !isJoined) {
            joinRoom(params)
            if (callback != null) addJoinSuccessListener(object : OnJoinRoomSuccessListener {
                override fun onJoinRoomSuccess(roomInfo: BaseRoomInfo) {
                    removeJoinSuccessListener(this)
                    callback()
                }
            })
            return
        }
        callback?.invoke()
    }

    fun isLiveRoomOwner(): Boolean = isRoomOwner

    fun isLiveOwner(): Boolean = isRoomOwner

    /** The signed-in user sings the current song. */
    fun isSinging(): Boolean {
        val singer = roomInfo?.singingInfo?.pickInfo?.singer ?: return false
        return isSelf(singer.userId)
    }

    /** The picture the room's floating window previews: the room's image. */
    val playUrl: String?
        get() = launchParams?.roomImage?.takeIf { it.isNotEmpty() } ?: roomInfo?.feedImage?.roomImage

    fun openMic(success: Consumer<Any>?, fail: Consumer<Throwable>?) {
        openMicrophone(success, fail)
    }

    /** Opens the current room's screen again (the room goes on while its screen is away). */
    fun openLiveRoom() {
        val params = launchParams ?: return
        enterRoom(params)
    }

    /** Turns the mic on; success hears when it is done. A locked mic stays off. */
    fun openMicrophone(success: Consumer<Any>?, fail: Consumer<Throwable>?) {
        if (isSilenced) {
            fail?.accept(IllegalStateException("mic locked"))
            return
        }
        setMicEnabled(true, false)
        success?.accept(Unit)
    }

    /**
     * The manager's own RTC listener (token renewal, channel joined / rejoined, own user state,
     * loudness): each RTC engine the room connects (a play mode's own engine too) registers it.
     */
    val seatInfo: app.audio.RtcEventListener by lazy { RtcEventListener_() }

    /** Routes the room's audio to the loudspeaker (true) or back (false) on the room's RTC controller. */
    fun setSpeakerOn(on: Boolean) {
        controller?.setSpeakerphone(on, null)
    }

    /**
     * The cloud game goes back from its V2 stream handler to V1: the room's join config stops
     * offering V2, so the play screens take the V1 path from now on.
     */
    fun fallbackToZennoRioV1() {
        joinConfig?.enableZennoRioV2 = false
    }

    /** The engine parameters (a JSON object) that immersive singing in the chorus room uses: a switch. */
    val immersiveConfig: String
        get() = SwitchConfigManagerImpl.getInstance().getString("ktvChorusImmersiveConfig", "{}")

    inner class RtcEventListener_ : app.audio.RtcEventListener {
        override fun onTokenPrivilegeWillExpire(p0: String?) {
            super<app.audio.RtcEventListener>.onTokenPrivilegeWillExpire(p0)
            Logger2.log("IxreNixManager onTokenPrivilegeWillExpire  rtcType:$rtcType  roomId:$roomId")
            // Renews with the token already held in roomInfo rather than fetching a new one.
            // Nothing happens while rtcManager is null.
            rtcManager?.run { setToken(roomInfo?.rtcToken ?: "") }
        }

        override fun onJoinSuccess(channel: String?, uid: Int, elapsed: Int) {
            Logger2.log("IxreNixManager onJoinChannelSuccess  rtcType:$rtcType  roomId:$roomId  channel:$channel currentUserRole:${userRole?.name}")
            onRtcChannelJoined()
        }

        /** AgoraRtcManager reports its channel joined in this form (channel, uid, elapsed). */
        override fun onAudioSent(channelId: String, timestamp: Long, size: Int) =
            onJoinSuccess(channelId, timestamp.toInt(), size)

        override fun onRejoin(channel: String?, uid: Int, elapsed: Int) {
            Logger2.log("IxreNixManager onRejoinChannelSuccess  rtcType:$rtcType  roomId:$roomId  channel:$channel channel currentUserRole:${userRole?.name}")
            // A rejoin takes the same path as a first join, so onRtcChannelJoined runs again on
            // every rejoin.
            onRtcChannelJoined()
        }

        override fun onUserStateChanged(uid: String, oldState: Int, newState: Int) {
            // 只关心自己（或 uid 为 "0"）的状态变化
            if (uid != "0" && uid != AccountHolder.getUserId()) {
                return
            }
            // Entering state 5 or 6 marks the room as reconnecting, and leaving them clears the
            // flag. Other transitions leave the flag as it is.
            if (oldState == 5 || newState == 5 || oldState == 6
                || newState == 6) {
                setReconnecting(newState == 5 || newState == 6)
            }
        }

        override fun onAdjustLoudness(
            k: Boolean,
            v: Float,
            value: Int
        ) {
            val param = HashMap<String, Any>()
            param["volumeRatio"] = v
            param["isGameMatchModel"] = k
            param["ktv_room_volume_exp"] = value
            loudnessView?.a<Unit>("adjustLoudness", Gson().toJson(param), RtcEventBridge.INSTANCE)
        }
    }
}
