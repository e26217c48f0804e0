/*
 * Runs the second-version cloud game mixed stream for a room. When the room is in cloud game mode
 * and not blocked, the room owner fetches push info from the room service and starts a mixed
 * publish through the RTC manager's lyrics object, which then reports to channelListener. Stream
 * failures, room info and EventBus update messages can each switch the room back to the first
 * version through fallbackToV1. The pushInfo, requestingPushInfo and rtcJoined fields stop
 * duplicate requests and publishes, and releaseRtc resets all three. onStart registers with
 * EventBus and onStop tears everything down.
 */
package com.kwai.hisense.live.component.room.handler

import app.account.AccountHolder
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.ZennoRioUpdateInfoMessageModel
import com.kwai.hisense.live.data.model.message.RoomJoinChannelFailedModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGamePushInfoModel
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.video.krtc.Arya
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import app.util6.JsonUtils
import app.zennorio.rtc.RoomEventListener as ChannelEventListener
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api2.ServiceRegistry
import app.live.service.RoomEventListener
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import app.audio.RtcEventListener
import app.ui.util.subscribeOnIoObserveMain

class ZennoRioV2PartHandler : RoomEventListener {
    companion object {
        const val TAG = "CloudGameV2PartHandler"
    }

    /**
     * Resolved on first access and cached, including a null result, so a missing player or
     * mismatched view model stays null for this handler's lifetime.
     */
    private val viewModel: ZennoRioController? by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ZennoRioController::class.java) as? ZennoRioController
    }

    /**
     * Non-null once startLivePush succeeds; a later check reuses it instead of requesting again,
     * and releaseRtc clears it.
     */
    private var pushInfo: CloudGamePushInfoModel? = null
    /**
     * True while startLivePush is in flight, so repeated checks don't send duplicate requests;
     * cleared on success, error, release and stop.
     */
    private var requestingPushInfo = false
    /**
     * True once initAndJoinRtc has started the mix publish; both checkSwitchZennoRioMode and
     * initAndJoinRtc return early on it.
     */
    private var rtcJoined = false
    /**
     * Only ever set to true here; callers read it through isFallbackTriggered.
     */
    private var fallbackTriggered = false

    /**
     * Holds the push info request so onStop or leaving cloud game mode can dispose it.
     */
    private val disposables = CompositeDisposable()

    private val channelListener = object : ChannelEventListener {
        override fun onError(channelId: String) {
            super.onError(channelId)
        }

        override fun onJoin(channelId: String, errCode: Int, errMsg: String) {
            super.onJoin(channelId, errCode, errMsg)
            fallbackToV1()
        }

        override fun onLeave(channelId: String) {
            super.onLeave(channelId)
        }

        override fun onStart(channelId: String) {
            super.onStart(channelId)
        }

        override fun onPublish(channelId: String, rtmpUrl: String?, state: Int, errCode: Int) {
            // Only a publish state of 4 falls back; every other publish state is ignored.
            if (state == 4) {
                fallbackToV1()
            }
        }

        override fun onPublishStop(channelId: String, errCode: Int, errMsg: String) {
            // Any stop of the publish, whatever errCode says, falls back.
            fallbackToV1()
        }

        override fun onSubscribe(channelId: String, rtmpUrl: String, state: Int, errCode: Int) {
            // 4: the stream state failed
            if (state == 4) {
                val model = viewModel
                // Fallback happens only if a game is playing; otherwise the failure is reported
                // with the state negated (4 becomes -4) and a status report is sent instead.
                if (model?.isPlaying() == true) {
                    KtvRtcStatsReporter.reportZennoRioJaimeState(
                        "streaming",
                        state,
                        errCode
                    )
                    fallbackToV1()
                } else {
                    KtvRtcStatsReporter.reportZennoRioJaimeState(
                        "streaming",
                        -state,
                        errCode
                    )
                    IxreNixLogger.logWithTag(
                        TAG,
                        "KtpStreamStateFailed but not in game"
                    )
                    IxreNixManager.getInstance().getRtcManager()?.getLyrics()?.reportStatus(
                        "", 0, "",
                        true,
                        buildParamsJson()
                    )
                }
            } else {
                // Non-failed subscribe states are reported unchanged.
                KtvRtcStatsReporter.reportZennoRioJaimeState(
                    "streaming",
                    state, errCode
                )
            }
        }

        override fun onSubscribeStop(channelId: String, errCode: Int, errMsg: String) {
            super.onSubscribeStop(channelId, errCode, errMsg)
        }
    }

    private val rtcCallback = object : RtcEventListener {
        override fun onRoleSwitched(
            oldRole: IxreNixUserRole,
            newRole: IxreNixUserRole
        ) {
            // A role change retries the join; it has effect only after releaseRtc has reset
            // rtcJoined.
            initAndJoinRtc()
        }
    }

    override fun onStop() {
        // Release comes first so the publish stops and both listeners are removed before the
        // pending request is disposed and EventBus is unregistered.
        releaseRtc()
        requestingPushInfo = false
        disposables.clear()
        EventBus.getDefault().unregister(this)
    }

    override fun onRoomInfo(roomInfo: RoomInfo, showTips: Boolean) {
        if (roomInfo.zennoRioInfo?.fallbackToV1 == true) {
            fallbackToV1()
        }
    }

    /**
     * Brings publishing in line with the current play mode, block state and ownership; it is safe
     * to call repeatedly because of the rtcJoined, pushInfo and requestingPushInfo guards.
     */
    fun checkSwitchZennoRioMode() {
        if (IxreNixManager.getInstance().getPlayMode() == IxreNixPlayMode.CLOUD_GAME_MODE && !IxreNixManager.getInstance()
                .isZennoRioBlocked()
        ) {
            if (rtcJoined) {
                return
            }
            IxreNixLogger.logText(
                TAG + " ZennoRioV2PartHandler  checkSwitchZennoRioMode>>> requestZennoRioPushInfoIng:" +
                        "$requestingPushInfo  pushInfoNull?:${pushInfo == null}"
            )
            // Only the cloud game host (the room owner) fetches push info and publishes; any other
            // user drops push state it still holds.
            if (IxreNixManager.getInstance().isRoomOwner) {
                // Push info is already cached, so the network call is skipped and publishing is
                // tried directly.
                pushInfo?.let {
                    tryInitRtc()
                    return
                }
                if (requestingPushInfo) {
                    return
                }
                requestingPushInfo = true
                // The request runs on IO and the callbacks run on the main thread, so pushInfo and
                // the flag are updated on main.
                disposables.subscribeOnIoObserveMain(
                    ServiceRegistry.getRoomService().startLivePush(1),
                    {
                        IxreNixLogger.logText(TAG + " ZennoRioV2PartHandler  " + it.pushInfoDetail?.toJson())
                        requestingPushInfo = false
                        pushInfo = it
                        tryInitRtc()
                    },
                    {
                        requestingPushInfo = false
                        ErrorManager.handleError(it)
                        // pushInfo stays null after a failure, so the next check sends a new
                        // request.
                        EventBus.getDefault()
                            .post(RoomJoinChannelFailedModel(IxreNixManager.getInstance().getRoomId()))
                    })
            } else {
                if (pushInfo != null) {
                    releaseRtc()
                }
            }
        } else {
            if (pushInfo != null) {
                releaseRtc()
            }
            disposables.clear()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ZennoRioUpdateInfoMessageModel) {
        if (event.gameInfo?.fallbackToV1 == true) {
            fallbackToV1()
        }
    }

    override fun onStart(roomId: String) {
        EventBus.getDefault().register(this)
    }

    private fun fallbackToV1() {
        IxreNixLogger.logWithTag(TAG, "fallback>>>")
        fallbackTriggered = true
        // The switch is posted to the main handler rather than run inline, so it runs after the
        // current callback returns.
        getMainHandler().post {
            IxreNixManager.getInstance().fallbackToZennoRioV1()
        }
    }

    /**
     * Builds, for example, {"room_id":…,"user_id":…}, and adds game_id and game_session_id only
     * when the view model holds game info.
     */
    private fun buildParamsJson(): String {
        val params = JsonObject().apply {
            addProperty("room_id", IxreNixManager.getInstance().getRoomId())
            addProperty("user_id", AccountHolder.getUserId())
            viewModel?.gameInfoLiveData?.value?.let { info ->
                addProperty("game_id", info.appId)
                addProperty("game_session_id", info.sessionId)
            }
        }
        return JsonUtils.toJson(params)
    }

    /**
     * Publishing needs both a joined room RTC and cloud game mode; otherwise nothing happens until
     * the next checkSwitchZennoRioMode call.
     */
    private fun tryInitRtc() {
        if (!IxreNixManager.getInstance().isRtcJoined()) {
            return
        }
        if (IxreNixManager.getInstance().getPlayMode() != IxreNixPlayMode.CLOUD_GAME_MODE) {
            return
        }
        initAndJoinRtc()
    }

    private fun initAndJoinRtc() {
        if (rtcJoined) {
            return
        }
        // Returning here leaves rtcJoined false, so a later call can retry once the manager exists
        // and is connected.
        val ktvLive = IxreNixManager.getInstance().getRtcManager() ?: return
        if (!ktvLive.isConnected()) {
            return
        }
        IxreNixLogger.logText("$TAG initAndJoinRtc roomId:${IxreNixManager.getInstance().getRoomId()}")
        IxreNixManager.getInstance().addRoomEventListener(rtcCallback)
        // The flag is set before publishing starts, so a reentrant call stops at the guard above.
        rtcJoined = true
        IxreNixManager.getInstance().getRtcManager()?.getLyrics()?.startPublishMix(
            IxreNixManager.getInstance().getRoomId(),
            pushInfo?.pushInfoDetail?.aryaConfig ?: "",
            pushInfo?.pushInfoDetail?.rtmpPushUrl ?: "",
            Arya.LivePublishMixContent().apply {
                // The room background from push info becomes the image in the mix content.
                this.imageUrl = pushInfo?.roomBackground
            },
            buildParamsJson()
        )
        IxreNixManager.getInstance().getRtcManager()?.getLyrics()?.addListener(channelListener)
    }

    fun isFallbackTriggered(): Boolean {
        return fallbackTriggered
    }

    /**
     * Clears all three flags so the next check requests fresh push info and publishes again.
     */
    private fun releaseRtc() {
        IxreNixLogger.logWithTag(TAG, "releaseRtcManager")
        pushInfo = null
        requestingPushInfo = false
        rtcJoined = false
        // Stops the mixed publish for this room and detaches both listeners that initAndJoinRtc
        // registered.
        IxreNixManager.getInstance().getRtcManager()?.getLyrics()
            ?.stopPublishMix(IxreNixManager.getInstance().getRoomId())
        IxreNixManager.getInstance().removeRoomEventListener(rtcCallback)
        IxreNixManager.getInstance().getRtcManager()?.getLyrics()?.removeListener(channelListener)
    }
}
