/*
 * Measures how long the user stays in a live room, and how long they spend on the mic in grab-mic
 * mode, and sends each measured span as a Kanas event. Both spans work as segments. A mark call
 * stores a start time plus a snapshot of foreground, in-room and play-type state. A report call
 * takes the elapsed time, resets the start to 0 and sends it, so each segment is reported at most
 * once. A 30-second main-thread timer, top-activity changes, play-mode changes, visibility changes
 * and app foreground/background events all close the current room segment and open a new one,
 * reporting before marking. EventBus events also drive klink reconnect reports, one-time mount
 * exposure reports and a cloud-game flag. release must be called to detach the listeners, flush
 * the open segments and stop the timer.
 */
package com.kwai.hisense.live.component.room

import app.analytics.KanasReporter
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.audio.RtcEventListener
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.model.event.KlinkConnectStateEvent
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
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
import game.round.GameRoundRecorder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2
import app.memory.DeviceMemoryMonitor
import xy.NetworkUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ktv.room.logging.IxreNixLogger
import ktv.room.logging.KtvRtcStatsReporter
import service.ServiceLocator
import app.switchconfig.SwitchConfigManagerImpl
import app.userinfo2.UserInfoProvider
import app.util6.AppContextHolder
import java.util.concurrent.TimeUnit

/**
 * 房间停留时长 kanas 上报追踪器，管理房间切换、前后台、游戏时长等上报。
 */
class RoomStayTracker(private val roomId: String) {
    /**
     * Latest clockDiff passed to rtcEventListener, sent as clock_diff with every room-stay report;
     * it stays 0 until the first publish-state callback.
     */
    private var clockDiff: Long = 0

    // 进出房间 STAY_DURATION
    private var stayStartTime: Long = 0
    /**
     * True only when the app was in the foreground and LiveRoomActivity was on top at the last
     * markStayStart; it is sent as is_in_room only for foreground segments.
     */
    private var isInRoom: Boolean = false
    /**
     * Time of the last room-stay report that carried memory and device fields, so those fields go
     * out at most once per 30000 ms.
     */
    private var lastMemReportTime: Long = 0L
    /**
     * Last grab-mic info seen with a changed joinStatus; non-null means the user joined
     * (joinStatus 1), and markForegroundStart needs it to start game timing.
     */
    private var solteZaInfo: IxreNixSolteZaInfo? = null

    // 游戏时长上报
    private var foregroundStartTime: Long = 0
    /**
     * Holds the 30-second timer subscription; release clears it, which stops the periodic reports.
     */
    private val disposables = CompositeDisposable()
    /**
     * Only switches into or out of LiveRoomActivity split the segment, so is_in_room is re-read;
     * switches between two other activities are ignored.
     */
    private val topActivityListener = object :
        HisenseActivityManager.OnTopActivityChangeListener {
        override fun onTopActivityChanged(
            topActivity: Activity,
            topPrevActivity: Activity?
        ) {
            if (topActivity is LiveRoomActivity) {
                reportStayDuration()
                markStayStart()
            } else if (topPrevActivity is LiveRoomActivity) {
                reportStayDuration()
                markStayStart()
            }
        }
    }

    // klink 状态变化上报
    private var connectStartTime: Long = 0
    /**
     * Changes only inside onEventMainThread(KlinkConnectStateEvent), where state 0 sets it true
     * and state 1 sets it false.
     */
    private var isLinkConnected: Boolean = false
    /**
     * Stays false until a state-1 event arrives while isLinkConnected is true; until then no klink
     * reconnect report is sent.
     */
    private var hasLinkConnectedOnce: Boolean = false
    private var horseEffectShown = false
    private var guardPendantShown = false
    /**
     * Set from CloudGameStatusEvent (gameStatus 2); used as is_join_game only when the room is in
     * auto-play.
     */
    private var isInZennoRio = false
    /**
     * Foreground flag captured by markStayStart; reportGameStayDuration reads it too, so the game
     * report gets the state of the segment that is ending.
     */
    private var isForeground = false
    /**
     * Null makes reportRoomStay fall back to IxreNixManager.getRoomPlayType(); markStayStart
     * overwrites it from the room's sceneInfo type, which may itself be null.
     */
    private var roomPlayType: Int? = null

    /**
     * Every play-mode change closes the stay segment and opens a new one, so each report carries a
     * single room_play_type.
     */
    private val playModeChangedListener: OnRoomPlayModeChangedListener =
        object : OnRoomPlayModeChangedListener {
            override fun onRoomPlayModeChanged(
                curPlayMode: IxreNixPlayMode,
                preMode: IxreNixPlayMode?
            ) {
                if (roomPlayType == null) {
                    roomPlayType = IxreNixManager.getInstance().getRoomPlayType()
                    reportStayDuration()
                    markStayStart()
                } else {
                    reportStayDuration()
                    markStayStart()
                }
            }
        }

    /**
     * Tracks on-mic time in GRAB_MIC_MODE. Only a first info or a changed joinStatus is handled.
     * joinStatus 1 closes any prior game segment and opens a new one. Any other status closes the
     * segment and clears the info. Leaving grab-mic mode does the same, while non-grab-mic data in
     * grab-mic mode is ignored.
     */
    private val playModeDetailListener: OnPlayModeDetailUpdateListener =
        object : OnPlayModeDetailUpdateListener {
            override fun onPlayModeDetailUpdate(playMode: IxreNixPlayMode, data: Any?) {
                if (data is IxreNixSolteZaInfo && playMode == IxreNixPlayMode.GRAB_MIC_MODE) {
                    // 只在状态变化时处理
                    if (solteZaInfo == null || data.joinStatus != solteZaInfo!!.joinStatus) {
                        if (data.joinStatus == 1) {
                            // 在麦上
                            reportGameStayDuration()
                            // solteZaInfo must be assigned first, because markForegroundStart
                            // checks it.
                            solteZaInfo = data
                            markForegroundStart()
                        } else if (solteZaInfo != null && data.joinStatus == solteZaInfo!!.joinStatus || data.joinStatus == 1) {
                            // 不需要处理
                        } else {
                            // 不在麦上
                            reportGameStayDuration()
                            solteZaInfo = null
                        }
                    }
                } else if (playMode != IxreNixPlayMode.GRAB_MIC_MODE) {
                    reportGameStayDuration()
                    solteZaInfo = null
                }
            }
        }

    /**
     * Only caches the clock offset; the value goes out with the next room-stay report, not
     * immediately.
     */
    private val rtcEventListener: RtcEventListener = object : RtcEventListener {
        override fun onPublishStateChanged(channel: String?, state: Boolean, clockDiff: Long) {
            Logger2.LIVE.log("IxreNixLogManager", "clockDiff:$clockDiff")
            this@RoomStayTracker.clockDiff = clockDiff
        }
    }

    /**
     * This starts a new stay segment whether the mic is on or off, and records the state that the
     * segment's report uses.
     */
    private fun markStayStart() {
        // Overwriting the start also discards any unreported segment, so callers run
        // reportStayDuration first.
        stayStartTime = System.currentTimeMillis()
        isForeground = ServiceLocator.getService(AppFeatureApi::class.java).isAppOnForeground()
        isInRoom = isForeground && HisenseActivityManager.getTopActivity() is LiveRoomActivity
        roomPlayType =
            IxreNixManager.getInstance().getRoomInfo()?.sceneInfo?.type
    }

    /**
     * Starts game timing only while joined (joinStatus 1) and the mic is on. Otherwise
     * foregroundStartTime stays 0 from the last take, and the next reportGameStayDuration sends
     * nothing.
     */
    private fun markForegroundStart() {
        // 抢麦成功且在麦上时记录开始时间
        if (solteZaInfo != null && solteZaInfo!!.joinStatus == 1 &&
            IxreNixManager.getInstance().isMicOn()
        ) {
            foregroundStartTime = System.currentTimeMillis()
        }
    }

    /**
     * No stay segment is open yet: stayStartTime is 0, so the first timer tick after 30 s reports
     * nothing and only opens the first segment, unless a listener or event opened one sooner.
     */
    init {
        EventBus.getDefault().register(this)
        isLinkConnected = MessageSDKClient.getLinkConnectState() == 2
        hasLinkConnectedOnce = false
        horseEffectShown = false
        guardPendantShown = false
        // Ticks on the computation scheduler but runs on the main thread, so segment state is only
        // touched there; errors are swallowed by the empty handler.
        val d = Observable.interval(
            30L,
            30L,
            TimeUnit.SECONDS
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 游戏时长上报
                reportGameStayDuration()
                markForegroundStart()
                // 进出房间时长上报
                reportStayDuration()
                markStayStart()
            }, {})
        disposables.add(d)
        HisenseActivityManager.addOnTopActivityChangeListener(topActivityListener)
        IxreNixManager.getInstance().addPlayModeDetailListener(playModeDetailListener)
        IxreNixManager.getInstance().addPlayModeListener(playModeChangedListener)
        IxreNixManager.getInstance().addRoomEventListener(rtcEventListener)
        isForeground = true
        roomPlayType = 0
    }

    /**
     * Flushes both open segments but opens no new one, so later calls to reportStayDuration find
     * stayStartTime 0 and send nothing.
     */
    fun release() {
        HisenseActivityManager.removeOnTopActivityChangeListener(topActivityListener)
        IxreNixManager.getInstance().removePlayModeDetailListener(playModeDetailListener)
        IxreNixManager.getInstance().removePlayModeListener(playModeChangedListener)
        IxreNixManager.getInstance().removeRoomEventListener(rtcEventListener)
        reportStayDuration()
        reportGameStayDuration()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    /**
     * The visible flag is not used; markStayStart reads foreground and top-activity state itself.
     */
    fun onVisibilityChanged(visible: Boolean) {
        reportStayDuration()
        markStayStart()
    }

    /**
     * Skips when no segment is open (-1) or the elapsed time is 0.
     */
    fun reportStayDuration() {
        val stayDuration = takeStayDuration()
        if (stayDuration <= 0) {
            return
        }
        val enableJankOpt = SwitchConfigManagerImpl.getInstance().getBoolean("enableJankOpt", false)
        // The segment state is copied here, on the calling thread, because callers run
        // markStayStart right after, which would overwrite the fields before the async report read
        // them.
        if (enableJankOpt) {
            val foreground = isForeground
            val inRoom = isInRoom
            val playType = roomPlayType
            Async.execute {
                reportRoomStay(stayDuration, foreground, inRoom, playType)
            }
        } else {
            reportRoomStay(stayDuration)
        }
    }

    /**
     * Same take-and-report pattern as the room stay. game_task_id falls back to 0 when no grab-mic
     * info is held, and game_type is always 1.
     */
    private fun reportGameStayDuration() {
        val gameDuration = takeForegroundDuration()
        if (gameDuration <= 0) {
            return
        }
        val p = Bundle()
        p.putString("room_id", roomId)
        p.putLong(
            "game_task_id",
            if (solteZaInfo != null) solteZaInfo!!.activityId else 0L
        )
        p.putLong("game_type", 1)
        p.putString("front_background", if (isForeground) "front" else "background")
        p.putLong("duration", gameDuration)
        if (!TextUtils.isEmpty(IxreNixManager.getInstance().getLlsid())) {
            p.putString("llsid", IxreNixManager.getInstance().getLlsid())
        }
        KanasReporter.reportTaskOfType3("GAME_STAY_DURATION_ITEM", p)
    }

    /**
     * Returns the elapsed milliseconds and resets the start to 0, so a second call before the next
     * markStayStart returns -1.
     */
    private fun takeStayDuration(): Long {
        if (stayStartTime > 0) {
            val cur = System.currentTimeMillis()
            val duration = cur - stayStartTime
            stayStartTime = 0
            return duration
        }
        return -1
    }

    private fun takeForegroundDuration(): Long {
        if (foregroundStartTime > 0) {
            val cur = System.currentTimeMillis()
            val duration = cur - foregroundStartTime
            foregroundStartTime = 0
            return duration
        }
        return -1
    }

    private fun reportRoomStay(stayDuration: Long) {
        reportRoomStay(stayDuration, isForeground, isInRoom, roomPlayType)
    }

    /**
     * Example role mapping: OWNER maps to 1 and then to reported role 2, GUEST to 2 and then 1,
     * and AUDIENCE, any other role or a null role all end as 0.
     */
    private fun reportRoomStay(stayDuration: Long, foreground: Boolean, inRoom: Boolean, playType: Int?) {
        val p = Bundle()
        p.putString("room_id", roomId)
        p.putString("front_background", if (foreground) "front" else "background")
        p.putInt(
            "room_play_type",
            playType ?: IxreNixManager.getInstance().getRoomPlayType()
        )
        if (foreground) {
            p.putString("is_in_room", if (inRoom) "inside" else "hang_out")
        }
        val mUserRole = IxreNixManager.getInstance().getUserRole()
        var uInt = 0
        if (mUserRole != null) {
            when (mUserRole) {
                IxreNixUserRole.OWNER -> uInt = 1
                IxreNixUserRole.GUEST -> uInt = 2
                IxreNixUserRole.AUDIENCE -> uInt = 3
                else -> {}
            }
        } else {
            uInt = -1
        }
        when (uInt) {
            1 -> uInt = 2
            2 -> uInt = 1
            else -> {
                uInt = 0
            }
        }
        p.putInt("role", uInt)
        p.putLong("duration", stayDuration)
        p.putInt("rtc_state", if (IxreNixManager.getInstance().isClosing()) 1 else 0)
        p.putInt("mic_open", if (IxreNixManager.getInstance().isMicOn()) 1 else 0)
        if (!TextUtils.isEmpty(IxreNixManager.getInstance().getLlsid())) {
            p.putString("llsid", IxreNixManager.getInstance().getLlsid())
        }
        p.putInt("cid", IxreNixManager.getInstance().getSeatCount())
        p.putLong("clock_diff", clockDiff)
        val now = System.currentTimeMillis()
        // Memory, stay_time and device fields are attached only when more than 30000 ms have
        // passed since they were last sent; mem and native_pss are -1 when no memory info is
        // returned.
        if (now - lastMemReportTime > 30000L) {
            lastMemReportTime = now
            val mem = DeviceMemoryMonitor.getProcessMemoryInfo()
            p.putInt("mem", mem?.totalPss ?: -1)
            p.putInt(
                "stay_time",
                ((now - IxreNixManager.getInstance().getDuration()) / 1000).toInt()
            )
            p.putInt("native_pss", if (mem != null) mem.nativePss else -1)
            p.putInt("is_low_level", if (DeviceLevelManager.INSTANCE.isLowEndDevice()) 1 else 0)
            p.putInt("device_score", DeviceLevelManager.INSTANCE.getDeviceLevel2())
        }
        val zennoRioInfo = IxreNixManager.getInstance().getRoomInfo()?.zennoRioInfo
        // game_id and is_join_game are added only when the room has a game appId. In auto-play the
        // cloud-game flag decides. Otherwise the player must be both recorded for this round and
        // panel version and inGame, and a missing panelVersion means not joined.
        if (zennoRioInfo != null && !TextUtils.isEmpty(zennoRioInfo.appId)) {
            p.putString("game_id", zennoRioInfo.appId)
            val isGamePlaying = if (IxreNixManager.getInstance().isAutoPlay()) {
                isInZennoRio
            } else if (!TextUtils.isEmpty(zennoRioInfo.panelVersion)) {
                val isRecorded = GameRoundRecorder.isRecorded(
                    zennoRioInfo.roundUuid,
                    zennoRioInfo.panelVersion
                )
                isRecorded && zennoRioInfo.inGame
            } else {
                false
            }
            p.putString("is_join_game", if (isGamePlaying) "1" else "0")
        }
        KanasReporter.reportTaskOfType3("ROOM_STAY_DURATION_ITEM", p)
    }

    /**
     * Reports once per tracker unless isForce. The shown flag is set only when a medal URL exists,
     * so a room without a medal does not use up the single report.
     */
    fun reportGuardPendant(roomInfo: RoomInfo, isForce: Boolean) {
        if (!isForce && guardPendantShown) {
            return
        }
        val extInfo = roomInfo.extInfo
        if (extInfo != null && !TextUtils.isEmpty(extInfo.medalUrl)) {
            guardPendantShown = true
            val p = Bundle()
            p.putString("guard_pendant_name", extInfo.medalName)
            p.putString("guard_pendant_id", extInfo.medalId)
            p.putString("pendant_user_id", UserInfoProvider.getUserId())
            KanasReporter.reportElementShowWithBundle("GUARD_PENDANT_ITEM", p)
        }
    }

    fun onRoomStarted() {
        KtvRtcStatsReporter.reportKlinkState(roomId)
    }

    /**
     * Reported at most once per tracker instance, even when isForce-like repeats arrive.
     */
    fun reportHorseEffect(message: JoinRoomMessageModel) {
        if (horseEffectShown) {
            return
        }
        horseEffectShown = true
        val p = Bundle()
        p.putString("zuoqi_name", if (message.horseName != null) message.horseName else "")
        p.putString("zuoqi_id", message.horseId)
        p.putString("zuoqi_user_id", if (message.user != null) message.user!!.userId else null)
        KanasReporter.reportElementShowWithBundle("ZUOQI_EFFECT_ITEM", p)
    }

    // ========== EventBus ==========
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KlinkConnectStateEvent) {
        // Only states 0 and 1 are tracked, and only for this room while
        // IxreNixManager.isSilenced() holds.
        if (event.state != 0 && event.state != 1) {
            return
        }
        if (IxreNixManager.getInstance().isSilenced() &&
            IxreNixManager.getInstance().getRoomId() == roomId
        ) {
            IxreNixLogger.logText(
                "KlinkConnectStateEvent state:" + event.state +
                        "  isNetworkConnected:" + NetworkUtil.isNetworkAvailable(
                    AppContextHolder.getContext()
                )
            )
            if (this.isLinkConnected && event.state == 0) {
                return
            }
            // After the early return above, this is entered for connected-then-1 or
            // disconnected-then-0 only. State 1 starts connectStartTime and reports duration -1. A
            // later state 0 reports the time since then. A state 1 while not connected is ignored.
            if (this.isLinkConnected || event.state != 1) {
                this.isLinkConnected = event.state == 0
                if (!hasLinkConnectedOnce && event.state == 1) {
                    hasLinkConnectedOnce = true
                }
                if (!hasLinkConnectedOnce) {
                    return
                }
                var duration: Long = -1
                if (event.state == 1) {
                    connectStartTime = System.currentTimeMillis()
                } else if (connectStartTime > 0) {
                    duration = System.currentTimeMillis() - connectStartTime
                }
                KtvRtcStatsReporter
                    .reportKlinkReconnect(roomId, duration, isLinkConnected)
            }
        }
    }

    /**
     * Game report runs before markStayStart so front_background still reflects the segment that is
     * ending; game timing restarts if the user is still on the mic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToBackground(event: OnBackgroundEvent) {
        reportGameStayDuration()
        markForegroundStart()
        reportStayDuration()
        markStayStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToForeground(event: OnForegroundEvent) {
        reportGameStayDuration()
        markForegroundStart()
        reportStayDuration()
        markStayStart()
    }

    /**
     * Only the current user's own join message with a mount URL and a positive horsePlayType
     * triggers the one-time mount report.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JoinRoomMessageModel) {
        if (event.user?.userId == UserInfoProvider.getUserId() &&
            !TextUtils.isEmpty(event.horseUrl) && event.horsePlayType > 0
        ) {
            reportHorseEffect(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloudGameStatusEvent) {
        isInZennoRio = event.gameStatus == 2
    }
}
