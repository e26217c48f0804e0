/*
 * Collects stay-duration and one-off analytics for the room given by roomId. Two timed sessions
 * run side by side: a room session, started by startRoomSession and closed by getRoomStayDuration,
 * and a SolteZa game session, started by startSolteZaTimer and closed by getSolteZaDuration. Each
 * report first reads and resets the running start time, and a new session is started afterwards,
 * so an interval is counted once. Flush-and-restart is triggered by a 30-second interval,
 * foreground and background events, top-activity changes, play-mode changes and
 * onRoomVisibilityChanged. The constructor registers with EventBus and IxreNixManager, and
 * unregisterListeners undoes this, flushes both sessions and stops the interval.
 */
package com.kwai.hisense.live.component.room

import android.os.Bundle
import by.LogHolder
import by.Logger2
import com.zalmevik.framework.common.model.event.KlinkConnectStateEvent
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.tools.hisense.manager.HisenseManager
import com.zalmevik.framework.page.ui.base.event.OnBackgroundEvent
import com.zalmevik.framework.page.ui.base.event.OnForegroundEvent
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameStatusEvent
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo
import com.kwai.imsdk.internal.client.MessageSDKClient
import com.kwai.async.Async
import dw.MemoryInfoHelper
import com.kwai.chat.kwailink.config.ConfigManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.account.AccountHolder
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pn0.ZennoRioHelper
import qi0.RtcEventListener
import debugconfig.DebugConfig
import app.bridge6.AppFeatureApi
import com.zalmevik.features.ktv.duet.component.rtc.AryaRtcManager
import xi0.KtvLogger
import com.velbeno.utility.utils.NetworkUtils
import java.util.concurrent.TimeUnit

class IxreNixLogManager(private val roomId: String) {

    /**
     * Last accepted link state. It starts as true only when MessageSDKClient reports state 2, and
     * is then updated by KlinkConnectStateEvent state 0 (true) or 1 (false).
     */
    private var isLinkConnected: Boolean = false
    /**
     * Becomes true at the first state-1 event and never goes back; link-state reports are
     * suppressed until then.
     */
    private var hasLinkConnected: Boolean = false
    /**
     * Set when a state-1 event arrives; the next state-0 event reports the time elapsed since
     * then.
     */
    private var connectStartTime: Long = 0L
    private val disposables = CompositeDisposable()
    /**
     * These flags make the horse effect report happen once per manager, and the guard pendant
     * report happen once unless forced.
     */
    private var horseEffectShown = false
    private var guardPendantShown = false
    /**
     * isFrontInForeground, isInRoom and roomPlayType are snapshots taken in startRoomSession and
     * sent with the duration, so each report describes the state at the start of its interval.
     */
    private var isFrontInForeground = true
    /**
     * Null when roomInfo or sceneInfo is missing; reportRoomStay then falls back to
     * currentRoomPlayType.
     */
    private var roomPlayType: Int? = 0
    /**
     * Zero means no room session is running, and the next room report is skipped.
     */
    private var foregroundStartTime = 0L
    /**
     * Both branches flush and restart, so the session is split when LiveRoomActivity becomes the
     * top activity or stops being it; switches between two other activities are ignored.
     */
    private val topActivityListener =
        HisenseActivityManager.OnTopActivityChangeListener { currentActivity, previousActivity ->
            if (currentActivity is LiveRoomActivity) {
                reportRoomStayDuration()
                startRoomSession()
            } else {
                if (previousActivity is LiveRoomActivity) {
                    reportRoomStayDuration()
                    startRoomSession()
                }
            }
        }

    private var solteZaInfo: IxreNixSolteZaInfo? = null
    /**
     * Zero means no game session is running.
     */
    private var solteZaStartTime: Long = 0L

    private val playModeDetailListener = object : OnPlayModeDetailUpdateListener {
        override fun onPlayModeDetailUpdate(currentPlayMode: IxreNixPlayMode, detail: Any?) {
            if (detail is IxreNixSolteZaInfo && currentPlayMode == IxreNixPlayMode.GRAB_MIC_MODE) {
                // Only changes in joinStatus matter. A detail with the same status neither closes
                // the session nor replaces solteZaInfo.
                if (solteZaInfo?.joinStatus != detail.joinStatus && detail.joinStatus == 1) {
                    // Example: joinStatus goes from null or 0 to 1, so any open session is closed,
                    // the new detail is stored and timing starts.
                    reportGameStayDuration()
                    this@IxreNixLogManager.solteZaInfo = detail
                    startSolteZaTimer()
                } else if (solteZaInfo?.joinStatus != detail.joinStatus && detail.joinStatus != 1) {
                    // Leaving the joined state closes the session and clears solteZaInfo, so later
                    // startSolteZaTimer calls start nothing.
                    reportGameStayDuration()
                    this@IxreNixLogManager.solteZaInfo = null
                }
            } else if (currentPlayMode != IxreNixPlayMode.GRAB_MIC_MODE) {
                // Any other play mode ends the game session, whatever the detail is.
                reportGameStayDuration()
                this@IxreNixLogManager.solteZaInfo = null
            }
        }
    }
    private val roomPlayModeListener = object : OnRoomPlayModeChangedListener {
        override fun onRoomPlayModeChanged(
            currentPlayMode: IxreNixPlayMode,
            lastPlayMode: IxreNixPlayMode?
        ) {
            if (roomPlayType == null) {
                // startRoomSession below overwrites roomPlayType from sceneInfo when the room is
                // connected.
                roomPlayType = IxreNixManager.getInstance().currentRoomPlayType
            }

            reportRoomStayDuration()
            startRoomSession()
        }
    }

    /**
     * The latest value from onClockDiff, sent as clock_diff with every room stay report.
     */
    private var clockDiff: Long = 0L
    private val rtcEventListener = object : RtcEventListener{
        override fun onClockDiff(duration: String?, clockSavedFile: Boolean, diff: Long) {
            Logger2.log(LogHolder.liveRoom, "IxreNixLogManager", "clockDiff:$diff")
            clockDiff = diff
        }
    }

    /**
     * Limits the memory and device fields in room reports to one report per 30 seconds.
     */
    private var lastMemReportTime = 0L

    private val EVENT_TYPE_ROOM_SESSION = "ROOM_STAY_DURATION_ITEM"

    private val EVENT_TYPE_GAME_SESSION = "GAME_STAY_DURATION_ITEM"

    private var isInRoom = false

    init {
        EventBus.getDefault().register(this)
        isLinkConnected = MessageSDKClient.getLinkConnectState() == 2
        hasLinkConnected = false
        horseEffectShown = false
        guardPendantShown = false
        // Flush and restart the stay-duration sessions every 30 seconds
        disposables.add(Observable.interval(30, 30, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Report comes before start in each pair, because the start methods overwrite the
                // start time that the report reads.
                reportGameStayDuration()
                startSolteZaTimer()
                reportRoomStayDuration()
                startRoomSession()
            }, {

            }))
        HisenseActivityManager.instance.addOnTopActivityChangeListener(topActivityListener)
        IxreNixManager.getInstance()
            .addPlayModeDetailListener(playModeDetailListener)
        IxreNixManager.getInstance().addPlayModeListener(roomPlayModeListener)
        IxreNixManager.getInstance().addRoomEventListener(rtcEventListener)
    }

    /**
     * Call when leaving the room. Both sessions are flushed without restarting them, and listeners
     * are removed first so no callback starts a new session afterwards.
     */
    fun unregisterListeners() {
        HisenseActivityManager.instance.removeOnTopActivityChangeListener(topActivityListener)
        IxreNixManager.getInstance()
            .removePlayModeDetailListener(playModeDetailListener)
        IxreNixManager.getInstance().removePlayModeListener(roomPlayModeListener)

        IxreNixManager.getInstance().removeRoomEventListener(rtcEventListener)

        reportRoomStayDuration()
        reportGameStayDuration()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    fun onRoomVisibilityChanged(active: Boolean) {
        reportRoomStayDuration()
        startRoomSession()
    }


    private var inZennoRio:Boolean = false
    /**
     * Synchronous path: it reads the current snapshot fields directly.
     */
    private fun reportRoomStay(duration: Long) =
        reportRoomStay(duration, isFrontInForeground, isInRoom, roomPlayType)

    /**
     * The snapshot values are parameters so the async path in reportRoomStayDuration can pass
     * copies taken on the caller's thread.
     */
    private fun reportRoomStay(
        duration: Long,
        isFrontInForeground: Boolean,
        isInRoom: Boolean,
        roomPlayType: Int?
    ) {
        val attrs = Bundle()
        attrs.putString("room_id", roomId)
        attrs.putString("front_background", if (isFrontInForeground) "front" else "background")
        attrs.putInt(
            "room_play_type", roomPlayType ?: IxreNixManager.getInstance().currentRoomPlayType
        )
        if (isFrontInForeground){
            attrs.putString("is_in_room", if (isInRoom) "inside" else "hang_out")
        }

        val ixreNixManager = IxreNixManager.getInstance()
        // The two steps combine as follows: OWNER gives 1 and then 2, GUEST gives 2 and then 1,
        // and AUDIENCE or any other role ends at 0.
        val role = when (ixreNixManager.userRole) {
            IxreNixUserRole.OWNER -> 1
            IxreNixUserRole.GUEST -> 2
            IxreNixUserRole.AUDIENCE -> 3
            else -> -1
        }

        attrs.putInt(
            "role", when (role) {
                1 -> 2
                2 -> 1
                else -> 0
            }
        )
        attrs.putLong("duration", duration)
        attrs.putInt("rtc_state", if (ixreNixManager.isZennoRioAvailable) 1 else 0)
        attrs.putInt("mic_open", if (ixreNixManager.isRtcJoined) 1 else 0)
        val llsid = ixreNixManager.llsid
        if (!llsid.isNullOrEmpty()) {
            attrs.putString("llsid", ixreNixManager.llsid)
        }
        attrs.putLong("clock_diff", clockDiff)

        val currentTimeMillis = System.currentTimeMillis()
        // Example: reports at 0 s and 20 s, where only the first carries mem, stay_time,
        // native_pss, is_low_level and device_score; a report at 31 s carries them again.
        if (currentTimeMillis - lastMemReportTime > 30 * 1000) {
            lastMemReportTime = currentTimeMillis
            val memoryInfo = MemoryInfoHelper.memoryInfo()
            attrs.putInt("mem", memoryInfo?.totalPss ?: -1)
            attrs.putInt(
                "stay_time", ((currentTimeMillis - ixreNixManager.roomStartTime) / 1000).toInt()
            )
            attrs.putInt("native_pss", memoryInfo?.nativePss ?: -1)
            attrs.putInt("is_low_level", if (HisenseManager.isLowLevel()) 1 else 0)
            attrs.putInt("device_score", HisenseManager.deviceScore())
        }

        val roomInfo = ixreNixManager.roomInfo
        val zennoRioInfo = roomInfo?.zennoRioInfo
        // Game fields are added only when the room has a zennoRioInfo with a non-empty appId.
        if (zennoRioInfo != null && !zennoRioInfo.appId.isNullOrEmpty()) {
            attrs.putString("game_id", zennoRioInfo.appId)
            // While a game is playing, the flag comes from the last CloudGameStatusEvent.
            // Otherwise it needs a non-empty panelVersion accepted by ZennoRioHelper, and inGame.
            val isJoinGame = if (ixreNixManager.isGamePlaying) {
                inZennoRio
            } else {
                !zennoRioInfo.panelVersion.isNullOrEmpty() && ZennoRioHelper.isPanelVersionValid(zennoRioInfo.roundUuid, zennoRioInfo.panelVersion) && zennoRioInfo.inGame
            }
            attrs.putString("is_join_game", if (isJoinGame) "1" else "0")

        }

        Analytics.reportStayItem(EVENT_TYPE_ROOM_SESSION, attrs)
    }

    /**
     * force skips the once-only check. The flag is set only after a non-empty pendant URL is
     * found, so a room without a pendant does not block a later report.
     */
    fun reportGuardPendant(roomInfo: RoomInfo, force: Boolean) {
        if (!force && guardPendantShown) {
            return
        }
        val guardPendantInfo = roomInfo.extInfo ?: return
        if (guardPendantInfo.guardPendantUrl.isNullOrEmpty()) {
            return
        }
        guardPendantShown = true
        Analytics.reportItemEvent("GUARD_PENDANT_ITEM", Bundle().apply {
            putString("guard_pendant_name", guardPendantInfo.guardPendantName)
            putString("guard_pendant_id", guardPendantInfo.guardPendantId)
            putString("pendant_user_id", AccountHolder.getUserId())
        })
    }

    fun reportRoomEnter() {
        AryaRtcManager.reportRoomEnter(roomId)
    }

    /**
     * Only the first call per manager reports; later calls return at once.
     */
    fun reportHorseEffect(joinRoomMessageModel: JoinRoomMessageModel) {
        if (horseEffectShown) {
            return
        }
        horseEffectShown = true
        Analytics.reportItemEvent(
            "ZUOQI_EFFECT_ITEM", Bundle().apply {
                putString("zuoqi_name", joinRoomMessageModel.horseName ?: "")
                putString("zuoqi_id", joinRoomMessageModel.horseId)
                putString("zuoqi_user_id", joinRoomMessageModel.user?.userId)
            })
    }


    /**
     * Public flush of the game session. Because getSolteZaDuration resets the start time, a second
     * call with no restart in between reports nothing. game_task_id is 0 when solteZaInfo is null.
     */
    fun reportGameStayDuration() {
        val duration = getSolteZaDuration()
        if (duration <= 0) {
            return
        }
        val attrs = Bundle()
        attrs.putString("room_id", roomId)
        attrs.putLong("game_task_id", solteZaInfo?.activityId ?: 0)
        attrs.putLong("game_type", 1)
        attrs.putString("front_background", if (isFrontInForeground) "front" else "background")
        attrs.putLong("duration", duration)
        val ixreNixManager = IxreNixManager.getInstance()
        val llsid = ixreNixManager.llsid
        if (!llsid.isNullOrEmpty()) {
            attrs.putString("llsid", ixreNixManager.llsid)
        }
        Analytics.reportStayItem(EVENT_TYPE_GAME_SESSION, attrs)
    }

    /**
     * With the enableJankOpt config flag, the snapshot fields are copied on the calling thread and
     * the bundle is built and sent through Async. Otherwise everything runs on the caller's
     * thread.
     */
    fun reportRoomStayDuration() {
        val duration = getRoomStayDuration()
        if (duration <= 0) {
            return
        }
        if (ConfigManager.instance().getBoolean("enableJankOpt", false)) {
            val front = isFrontInForeground
            val inRoom = isInRoom
            val playType = roomPlayType
            Async.execute {
                reportRoomStay(duration, front, inRoom, playType)
            }
        }else{
            reportRoomStay(duration)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(connectStateEvent: KlinkConnectStateEvent) {
        // Only states 0 (connected) and 1 (disconnected) are tracked
        if (connectStateEvent.state != 0 &&
            connectStateEvent.state != 1
        ) {
            return
        }
        // Events arriving while the room is inactive, or while another room is current, are
        // ignored.
        val ixreNixManager = IxreNixManager.getInstance()
        if (!ixreNixManager.isRoomActive || ixreNixManager.roomId != roomId) {
            return
        }
        KtvLogger.w(
            "KlinkConnectStateEvent state:${connectStateEvent.state}  " +
                    "isNetworkConnected:${
                        NetworkUtils.isNetworkConnected(
                            DebugConfig.context()
                        )
                    }"
        )
        // Repeated states are dropped: connected followed by connected, or disconnected followed
        // by disconnected.
        if (isLinkConnected && connectStateEvent.state == 0) {
            return
        }
        if (!isLinkConnected && connectStateEvent.state == 1) {
            return
        }
        // Example: the manager starts connected and gets state 1, so isLinkConnected becomes
        // false, reporting is armed, connectStartTime is now and -1 is reported. State 0 arriving
        // 1200 ms later then reports 1200.
        isLinkConnected = connectStateEvent.state == 0
        if (!hasLinkConnected && connectStateEvent.state == 1) {
            hasLinkConnected = true
        }
        if (!hasLinkConnected) {
            return
        }
        val duration: Long = if (connectStateEvent.state == 1) {
            connectStartTime = System.currentTimeMillis()
            -1
        } else {
            // A value of -1 means no disconnect time was recorded.
            if (connectStartTime > 0) System.currentTimeMillis() - connectStartTime else -1
        }
        AryaRtcManager.reportLinkState(roomId, duration, isLinkConnected)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(zennoRioStatusEvent: CloudGameStatusEvent){
        // Any gameStatus other than 2 clears the flag used for is_join_game.
        inZennoRio = zennoRioStatusEvent.gameStatus == 2
    }

    /**
     * Background and foreground do the same split. startRoomSession reads the foreground state
     * again, so the new session carries the new label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToBackground(event: OnBackgroundEvent) {
        reportGameStayDuration()
        startSolteZaTimer()
        reportRoomStayDuration()
        startRoomSession()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToForeground(event: OnForegroundEvent) {
        reportGameStayDuration()
        startSolteZaTimer()
        reportRoomStayDuration()
        startRoomSession()
    }

    private fun startSolteZaTimer() {
        // The timer only starts when joined (joinStatus 1) and connected. Otherwise
        // solteZaStartTime stays 0 and the next report is skipped.
        solteZaInfo?.run {
            if (joinStatus == 1
                && IxreNixManager.getInstance().isRoomConnected
            ) {
                solteZaStartTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Reads and resets the start time: it returns elapsed milliseconds once, then -1 until
     * startSolteZaTimer runs again.
     */
    private fun getSolteZaDuration(): Long = if (solteZaStartTime > 0) {
        val duration = System.currentTimeMillis() - solteZaStartTime
        solteZaStartTime = 0
        duration
    } else {
        -1
    }

    /**
     * When the room is not connected, no session starts. foregroundStartTime stays 0 after the
     * preceding report, so that period is never reported.
     */
    private fun startRoomSession() {
        val ixreNixManager = IxreNixManager.getInstance()
        if (!ixreNixManager.isRoomConnected) {
            return
        }
        foregroundStartTime = System.currentTimeMillis()
        isFrontInForeground = ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground
        // Only true when the app is in the foreground and LiveRoomActivity is the top activity; a
        // foreground app showing another screen is reported as hang_out.
        isInRoom = isFrontInForeground && HisenseActivityManager.instance.getTopActivity() is LiveRoomActivity
        roomPlayType = ixreNixManager.roomInfo?.sceneInfo?.type
    }

    /**
     * Same read-and-reset pattern as getSolteZaDuration, applied to the room session.
     */
    private fun getRoomStayDuration(): Long = if (foregroundStartTime > 0) {
        val duration = System.currentTimeMillis() - foregroundStartTime
        foregroundStartTime = 0
        duration
    } else {
        -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: JoinRoomMessageModel) {
        // Only join messages for the current account count toward the horse effect report.
        if (model.user?.userId != AccountHolder.getUserId()) {
            return
        }
        // A report needs both a non-empty horseUrl and a positive horsePlayType; reportHorseEffect
        // then applies its once-only check.
        if (!model.horseUrl.isNullOrEmpty() && model.horsePlayType > 0) {
            reportHorseEffect(model)
        }
    }
}
