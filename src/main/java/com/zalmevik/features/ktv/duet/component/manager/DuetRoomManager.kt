/*
 * Manages one duet room session as a process-wide singleton. joinRoom checks teenager mode and the
 * record-audio permission, then openIxreNix seeds state, registers for EventBus, opens the room
 * screen and asks the server to join. The join response stores roomInfo and the RTC token, creates
 * the AudioMixingPlayer and joins its channel, and starts a heartbeat loop, a periodic room-info
 * sync and audio-focus tracking, all posted on the main handler. Server pushes arrive as EventBus
 * events that patch roomInfo or switch the mic. setSingingEnabled tears the room down: it cancels
 * tasks and subscriptions, releases RTC, tells the server the user left and clears the per-room
 * fields so the next open starts clean.
 */
package com.zalmevik.features.ktv.duet.component.manager

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.ContextCompat
import ktv.audio.AudioMixingPlayer
import ktv.audio.RtcEventListener
import com.zalmevik.feature.api.ktv.listener.OnJoinRoomErrorListener
import com.zalmevik.features.ktv.duet.component.constants.IxreNixUserRole
import com.zalmevik.features.ktv.duet.component.message.model.CloseMicMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetCloseRoomMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetInfoMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.DuetRoomInfoMessageModel
import com.zalmevik.features.ktv.duet.component.message.model.OpenMicMessageModel
import com.zalmevik.features.ktv.duet.component.rtc.DuetAudioRecorder
import com.zalmevik.features.ktv.duet.component.rtc.RtcEngineProvider
import com.zalmevik.features.ktv.duet.component.rtc.event.DuetRoomConnectFailedEvent
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.data.model.ValbeTec
import com.zalmevik.features.ktv.duet.data.response.KtvHeartBeatModel
import com.zalmevik.features.ktv.duet.module.room.main.ui.DuetRoomActivity
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.barrage.extension.launchTask
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.hisense.live.proto.common.SingStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import duet.api.DuetRoomApi
import com.kwai.sun.hisense.util.preference.UserInfoStore
import app.util6.JsonUtils
import app.util8.NetworkUtils2
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.framecache.BitmapCacheManager
import app.duet.room.DuetRoomCallback
import app.duet.room.DuetRoomListenerManager
import app.duet.room.IxreNixController
import app.duet.room.DuetRoomLaunchParams
import app.duet4.DuetRoomLogger
import service.ServiceLocator
import kotlin.LazyThreadSafetyMode

/**
 * KTV房间管理器
 */
class DuetRoomManager : DuetRoomListenerManager(), IxreNixController {

    /**
     * Callbacks keyed by Int. They get onStart when a room opens and onRoomInfoChanged on each
     * synced room info. During reset they get onStop, and then the map is emptied.
     */
    private val moduleMap by lazy { hashMapOf<Int, DuetRoomCallback>() }

    /**
     * Holds the network subscriptions made while in a room, so closing can cancel them with one
     * clear(). clear() keeps the container usable for the next room, unlike dispose().
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * 默认时间同步间隔
     */
    private val defaultSyncInterval: Long = 20 * 1000

    /**
     * Wall-clock time of the last successful room-info response, starting at -1. updateRoomInfo
     * throttles only when this is positive. resetRoomState does not touch it.
     */
    private var lastRequestTime: Long = -1
    /**
     * RTC实例
     */
    @Volatile
    private var rtcEngine: AudioMixingPlayer? = null
    /**
     * 房间ID
     */
    @Volatile
    @get:JvmName("currentRoomId")
    var roomId: String = ""
    /**
     * 房间信息
     */
    @get:JvmName("currentRoomInfo")
    var roomInfo: DuetRoomInfo? = null

    /**
     * The property getters are renamed with JvmName, so these interface overrides can keep the
     * getRoomId and getRoomInfo JVM signatures without a clash.
     */
    override fun getRoomId(): String = roomId

    override fun getRoomInfo(): DuetRoomInfo? = roomInfo
    /**
     * RTC token
     */
    @Volatile
    private var rtcToken: String = ""

    /**
     * 房间是否已关闭
     */
    @Volatile
    private var closed: Boolean = false

    /**
     * Three states: null means no mic decision yet, and most callers read that as open (micOpen ?:
     * true). setMicEnabled compares against this value so it fires listeners only on a change.
     */
    private var micOpen: Boolean? = null

    private var valbeTec: ValbeTec? = null

    /**
     * Counts heartbeat failures in a row. Any successful heartbeat sets it back to 0.
     */
    private var heartbeatFailCount = 0

    /**
     * Last join failure. It is replayed to error listeners added later, and cleared on reset.
     */
    private var joinError: Throwable? = null

    /**
     * Set to true once the RTC listener reports a join or a rejoin. From then on, initAndJoinRtc
     * skips joining the channel again.
     */
    @Volatile
    private var rtcJoined: Boolean = false

    /**
     * Set while the RECORD_AUDIO request is open, so another joinRoom call returns early instead
     * of stacking requests.
     */
    private var permissionPending = false

    /**
     * Copied from launchParams.matchType and returned by getMicIndex.
     */
    private var roomMode: Int = 0

    private var joinTime: Long = 0

    /**
     * Timer created with the room id when a room opens and stopped when it closes.
     */
    private var roomSession: DuetStayTimer? = null
    /**
     * 音频焦点监听辅助类，监听音频抢占
     */
    private var audioFocusHelper: DuetAudioFocusHelper? = null

    /**
     * Stores the mic state and notifies mic listeners only when it differs from the previous
     * value. Null counts as different, so the first call after a reset always notifies. Then it
     * mutes or unmutes the RTC engine. If no engine exists yet, the mute step is skipped, and
     * onRtcJoinSuccess reapplies micOpen later.
     */
    override fun setMicEnabled(isOpen: Boolean) {
        DuetRoomLogger.logContent("DuetRoomManager operateRealMicrophone  isOpen:$isOpen")
        val flag = micOpen != isOpen
        micOpen = isOpen
        if (flag) {
            getMicStateListeners().forEach {
                it.onMicStateChanged(isOpen)
            }
        }
        if (isOpen) {
            rtcEngine?.unmute()
        } else {
            rtcEngine?.setMuted(true)
        }
    }

    /**
     * A room counts as joined when an id is set and teardown has not run. resetRoomState empties
     * roomId, so after a close this is false until the next open.
     */
    override fun isJoined(): Boolean {
        return roomId.isNotEmpty() && !closed
    }

    /**
     * True only while the room is joined and the RTC channel join has been reported.
     */
    override fun isMuted(): Boolean {
        return isJoined() && rtcJoined
    }

    override fun getDuetId(): String? {
        return roomInfo?.duetInfo?.duetId
    }

    /**
     * Reports the stored mic flag, reading the undecided null state as false.
     */
    override fun isHost(): Boolean {
        return micOpen ?: false
    }

    /**
     * Returns the current engine. This is null before initAndJoinRtc creates it and after
     * releaseRtc drops it.
     */
    override fun getMicQueue(): AudioMixingPlayer? {
        return rtcEngine
    }

    override fun getMicIndex(): Int {
        return roomMode
    }

    //房间时间戳，毫秒
    override fun getDuration(): Long {
        // Returns roomInfo's roomVersion, which setTimestamp overwrites. Returns 0 when no room
        // info is loaded.
        return roomInfo?.roomVersion ?: 0L
    }

    /**
     * Tears the room down, and does nothing unless joined. The order matters. closed is set first,
     * so pending responses and tasks that check it stop. Closed listeners get roomId while it is
     * still set. RTC is stopped and released before the leave request, which also reads roomId.
     * resetRoomState runs last because it clears roomId and empties moduleMap. The open flag only
     * decides whether the leave toast shows.
     */
    override fun setSingingEnabled(open: Boolean) {
        if (!isJoined()) return
        DuetRoomLogger.logContent("DuetRoomManager closeIxreNix:$roomId  ")
        if (open) {
            ToastUtil.showToast("已自动离开房间")
        }
        closed = true
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        BitmapCacheManager.clearCache()
        clearListeners()
        disposables.clear()
        roomSession?.stop()
        getRoomClosedListeners().forEach {
            it.onIxreNixClosed(roomId)
        }
        // The heartbeat and sync tasks repost themselves, so they are removed here so they stop
        // firing after close.
        getMainHandler().removeCallbacks(heartbeatTask)
        getMainHandler().removeCallbacks(updateRoomInfoTask)
        getMainHandler().removeCallbacks(networkErrorTask)
        audioFocusHelper?.removeConflictListener(audioConflictListener)
        audioFocusHelper?.abandonAudioFocus()
        audioFocusHelper = null
        rtcEngine?.stop()
        releaseRtc()
        notifyRoomClosed()
        resetRoomState()
        DuetRoomLogger.logContent("DuetRoomManager closeIxreNix end:$roomId  ")
    }

    //进入房间后经过的时间，毫秒
    override fun getCurrentTime(): Long {
        // Elapsed ms since openIxreNix. Joined at 1,000 and now 4,000 gives 3,000. After reset
        // joinTime is 0, so this returns the raw clock value.
        return System.currentTimeMillis() - joinTime
    }

    /**
     * True only when exactly two users are lit. checkRoomClosed uses this to decide whether to
     * attach a draft id.
     */
    override fun isPlaying(): Boolean {
        val light = roomInfo?.duetInfo?.lightedUsers
        return light != null && light.size == 2
    }

    /**
     * Replays the loaded room info to a listener added after the join succeeded, so late
     * subscribers still see it.
     */
    override fun addJoinRoomSuccessListener(listener: OnJoinRoomSuccessListener) {
        super.addJoinRoomSuccessListener(listener)
        roomInfo?.let { listener.onJoinRoomSuccess(it) }
    }

    /**
     * Replays a stored join failure to a listener registered after it happened.
     */
    override fun addJoinRoomErrorListener(listener: OnJoinRoomErrorListener) {
        super.addJoinRoomErrorListener(listener)
        joinError?.let { listener.onJoinRoomError(roomId, it) }
    }

    /**
     * Writes the version into the loaded roomInfo object in place. Does nothing when no room info
     * is loaded.
     */
    @Synchronized
    override fun setTimestamp(roomVersion: Long) {
        roomInfo?.roomVersion = roomVersion
    }

    /**
     * Gets the RTC engine callbacks. Both the join and the rejoin callback go through
     * onRtcJoinSuccess, so the role and mic state are reapplied after reconnects.
     */
    private val rtcEventListener = object : RtcEventListener {
        override fun onUserJoined(channel: String, uid: Long, elapsed: Int) {
            super.onUserJoined(channel, uid, elapsed)
            DuetRoomLogger.logContent("DuetRoomManager onJoinChannelSuccess roomId:${roomId}  channel:$channel ")
            onRtcJoinSuccess()
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            DuetRoomLogger.logContent("DuetRoomManager onRejoinChannelSuccess  roomId:${roomId}  channel:$channel channel ")
            onRtcJoinSuccess()
        }

        override fun onStreamPublished(uid: String, error: Int, elapsed: Int) {
            if (uid != "0") {
                uid == UserInfoStore.getInstance().getUserId()
            }
        }

        // Renews with the token from the latest room info, which handleRoomInfo replaces on every
        // sync.
        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            DuetRoomLogger.logContent("DuetRoomManager onTokenPrivilegeWillExpire  roomId:${roomId}")
            rtcEngine?.renewToken(roomInfo?.rtcToken ?: "")
        }
    }

    /**
     * Entry point. In teenager mode it only calls closePlayer. If RECORD_AUDIO is already granted
     * (checkSelfPermission returns PERMISSION_GRANTED, 0), it opens the room and calls openPlayer
     * at once. Otherwise it requests the permission. The first callback clears the pending flag
     * and closes the player. The second opens the room on grant and closes the player on denial.
     */
    override fun joinRoom(launchParams: DuetRoomLaunchParams, openPlayer: (() -> Unit)?, closePlayer: (() -> Unit)?) {
        val feature = ServiceLocator.get(AppFeatureApi::class.java)
        if (feature != null && feature.isTeenagerMode()) {
            closePlayer?.invoke()
            return
        }
        if (permissionPending) return
        if (ContextCompat.checkSelfPermission(launchParams.context, "android.permission.RECORD_AUDIO") == 0) {
            openIxreNix(launchParams)
            openPlayer?.invoke()
            return
        }
        // Set before the request, so repeated calls return at the check above. Both callbacks
        // clear it. launchParams.context must be a BaseActivity here, or the cast throws.
        permissionPending = true
        ServiceLocator.get(AppFeatureApi::class.java)
            ?.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), launchParams.context as BaseActivity,
                false, {
                    permissionPending = false
                    closePlayer?.invoke()
                }, { isGranted ->
                    permissionPending = false
                    if (isGranted) {
                        openIxreNix(launchParams)
                        openPlayer?.invoke()
                    } else {
                        closePlayer?.invoke()
                    }
                })
    }

    /**
     * Sends closeMic for the current room. Only after the server accepts does it mute locally and
     * report success with null. On failure only the failed consumer runs, so the local mic state
     * stays as it was.
     */
    override fun loadDuet(success: Consumer<Any?>?, failed: Consumer<Throwable>?) {
        System.currentTimeMillis()
        val map = HashMap<String, String>()
        map["bubbleId"] = roomId
        DuetRoomApi.getService().closeMic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setMicEnabled(false)
                success?.accept(null)
            }, {
                failed?.accept(it)
            }).run {
                disposables.add(this)
            }
    }

    //开麦--上麦
    override fun subscribeDuet(success: Consumer<Any?>?, failed: Consumer<Throwable>?) {
        System.currentTimeMillis()
        // Same flow as loadDuet but with openMic. The local unmute happens only after the server
        // accepts, and errors are logged before they reach the failed consumer.
        val map = HashMap<String, String>()
        map["bubbleId"] = roomId
        DuetRoomApi.getService().openMic(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setMicEnabled(true)
                success?.accept(null)
            }, {
                DuetRoomLogger.logContent("DuetRoomManager openMicrophone error roomId:$roomId errMsg:${it.message}")
                failed?.accept(it)
            }).run {
                disposables.add(this)
            }
    }

    /**
     * Starts the room screen from the launcher's context. No FLAG_ACTIVITY_NEW_TASK is set, so
     * that context needs to be an Activity.
     */
    private fun openDuetActivity(launchParams: DuetRoomLaunchParams) {
        val intent = Intent(launchParams.context, DuetRoomActivity::class.java)
        launchParams.context.startActivity(intent)
    }

    /**
     * When another source takes audio focus, it sends the user to the match-result page for this
     * room and tears the room down. With no current activity it returns before either step, and
     * the room stays open.
     */
    private val audioConflictListener = object : DuetAudioFocusHelper.OnAudioConflictListener {
        override fun onAudioBeOccupied(focusChange: Int) {
            DuetRoomLogger.logTagged(TAG, "AudioFocus  onAudioBeOccupied --- focusChange:${focusChange}")
            val activity = HisenseActivityManager.getCurrentActivity() ?: return
            ServiceLocator.route("hisense://duet/match_result")
                .putExtra("room_id", roomId)
                .putExtra("match_type", roomInfo?.duetInfo?.matchType ?: 0)
                .start(activity)
            setSingingEnabled(false)
        }

        override fun onAudioBeReleased(focusChange: Int) {
            DuetRoomLogger.logTagged(TAG, "AudioFocus    onAudioBeReleased --- focusChange:${focusChange}")
        }

    }

    /**
     * Registers the conflict listener now but requests focus 2 s later on the main handler. The
     * delayed call is null-checked, so it does nothing if a close has already cleared the helper.
     */
    private fun startAudioFocusListener() {
        DuetRoomLogger.logTagged(TAG, "startAudioFocusListener --- AudioFocus")
        audioFocusHelper = DuetAudioFocusHelper()
        audioFocusHelper?.addConflictListener(audioConflictListener)
        getMainHandler().postDelayed({
            audioFocusHelper?.requestAudioFocus()
        }, 2000)
    }

    /**
     * Asks the server to join the bubble with the current roomId. A non-null response goes to
     * handleJoinRoom. An error goes to onJoinRoomError2, which closes the room. This is also the
     * rejoin path when a heartbeat reports the room offline.
     */
    private fun requestJoinRoom() {
        DuetRoomLogger.logTagged(TAG, "requestJoinRoom roomId:${roomId}")
        val map = HashMap<String, Any?>()
        map["bubbleId"] = roomId
        DuetRoomApi.getService().joinBubble(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    handleJoinRoom(it)
                }
            }, {
                onJoinRoomError2(it)
            }).run {
                disposables.add(this)
            }
    }

    /**
     * Stores the error for listeners added later, notifies the current listeners, then closes the
     * room.
     */
    private fun onJoinRoomError2(error: Throwable?) {
        DuetRoomLogger.logContent("DuetRoomManager onJoinRoomError ${error?.javaClass?.name} throwable:${error?.message}")
        joinError = error
        getJoinErrorListeners().forEach { listener ->
            listener.onJoinRoomError(roomId, error)
        }
        setSingingEnabled(false)
    }

    /**
     * Applies the join response unless the room was closed in the meantime or checkRoomClosed
     * finds the game over. Room info and token are stored before initAndJoinRtc, because that
     * method returns early on an empty token. Then success listeners are told, the playing item is
     * recomputed, and the sync, heartbeat and audio-focus loops start.
     */
    private fun handleJoinRoom(info: DuetRoomInfo) {
        if (closed) return
        DuetRoomLogger.logContent("【IxreNixManager】【JOIN_ROOM】${info.roomVersion} ${JsonUtils.toJson(info)}")
        if (checkRoomClosed(info.gameStatus)) return

        roomInfo = info
        rtcToken = info.rtcToken

        initAndJoinRtc()
        getJoinSuccessListeners().forEach {
            it.onJoinRoomSuccess(info)
        }

        updateValbeTec(info.singingInfo?.getPickInfo(), info.singingInfo?.getStatus())
        //update room info
        scheduleRoomSync()
        scheduleHeartbeat()
        startAudioFocusListener()
    }

    /**
     * Runs through launchTask from openIxreNix, so RTC can join with the launch token even before
     * the join response arrives. It returns if the room has closed by then.
     */
    private fun enterRoom() {
        if (!isJoined()) return
        DuetRoomLogger.logContent("DuetRoomManager joinRoom:$roomId ")
        initAndJoinRtc()
        setMicEnabledState(micOpen ?: true)
    }

    /**
     * Marks the channel joined, informs the RTC-state listeners, sets the GUEST role and reapplies
     * the stored mic state. With no decision stored, the mic defaults to open.
     */
    private fun onRtcJoinSuccess() {
        rtcJoined = true
        getRtcStateListeners().forEach {
            it.onRtcJoinStateChanged(true)
        }
        rtcEngine?.setRole(IxreNixUserRole.GUEST)
        setMicEnabled(micOpen ?: true)
    }

    /**
     * Applies a periodic room-info response. It stops if the game is over. Otherwise it replaces
     * roomInfo and the token, sends the info to listeners and to every module (with false as the
     * second argument), reapplies role and mic state, and recomputes valbeTec.
     */
    private fun handleRoomInfo(info: DuetRoomInfo) {
        DuetRoomLogger.logContent("**IxreNixManager** **GET_ROOM_INFO**${info.roomVersion} ${JsonUtils.toJson(info)}")
        if (checkRoomClosed(info.gameStatus)) return
        setTimestamp(info.roomVersion)
        roomInfo = info
        rtcToken = info.rtcToken
        getRoomInfoListeners().forEach { it.onRoomInfoUpdate(info) }
        for (entry in moduleMap) {
            entry.value.onRoomInfoChanged(info, false)
        }
        setMicEnabledState(this.micOpen ?: true)
        updateValbeTec(info.singingInfo?.getPickInfo(), info.singingInfo?.getStatus())
    }

    /**
     * The heartbeat reported the user offline. Unless the room is closed, it rejoins with the same
     * id, and handleJoinRoom restarts the loops.
     */
    private fun onRoomOffline() {
        if (closed) return
        DuetRoomLogger.logContent("DuetRoomManager onRoomOffline roomId:$roomId")
        requestJoinRoom()
    }

    /**
     * Leave request whose results are ignored. It is not added to disposables, which were cleared
     * just before, so closing does not cancel it. It must run before resetRoomState empties
     * roomId.
     */
    @SuppressLint("CheckResult")
    private fun notifyRoomClosed() {
        val map = HashMap<String, Any?>()
        map["bubbleId"] = roomId
        DuetRoomApi.getService().leaveBubble(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    private fun notifyRoomStart() {
        moduleMap.forEach {
            it.value.onStart(roomId)
        }
    }

    /**
     * 初始化RTC并加入频道
     */
    private fun initAndJoinRtc() {
        // Does nothing without a token, after the join was reported, or outside a room. The engine
        // is created at most once under the manager's lock, so concurrent callers cannot build two
        // engines. Then the channel is joined.
        val token = rtcToken
        if (TextUtils.isEmpty(token) || rtcJoined || !isJoined()) return
        synchronized(this) {
            if (rtcEngine == null) {
                DuetRoomLogger.logContent("DuetRoomManager initAndJoinRtc  roomId:${roomId}")
                rtcEngine = RtcEngineProvider.create()
                rtcEngine?.prepare()
                rtcEngine?.addRtcListener(rtcEventListener)
            }
        }
        if (!rtcJoined) {
            joinRtcChannel()
        }
    }

    /**
     * Joins with the stored token, roomId as the channel and the GUEST role. It returns the
     * engine's result, or null with no engine. Callers ignore the result, and success is known
     * only from the listener callbacks.
     */
    private fun joinRtcChannel(): Int? {
        DuetRoomLogger.logContent("joinRtcChannel   roomId:$roomId")
        return rtcEngine?.joinRoom(rtcToken, roomId, IxreNixUserRole.GUEST)
    }


    /**
     * Shuts the engine down and detaches the listener before dropping the reference, so the next
     * room gets a fresh engine from initAndJoinRtc.
     */
    private fun releaseRtc() {
        rtcEngine?.finish()
        rtcEngine?.release()
        rtcEngine?.removeRtcListener(rtcEventListener)
        rtcEngine = null
    }

    /**
     * Sends one heartbeat for roomInfo's room id and schedules the next one right away. The loop
     * therefore keeps its interval whatever the response time, and it continues after failures. It
     * stops once roomInfo is null, which is the state after reset.
     */
    private fun sendHeartbeat() {
        val info = roomInfo ?: return
        val map = HashMap<String, Any?>()
        map["bubbleId"] = info.roomId
        DuetRoomApi.getService().sendHeartbeat(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onHeartbeatSuccess(it)
            }, {
                onHeartbeatError(it)
            })
            .run {
                disposables.add(this)
            }
        scheduleHeartbeat()
    }

    /**
     * An offline flag of true triggers a rejoin. Null or false changes nothing beyond resetting
     * the failure streak.
     */
    private fun onHeartbeatSuccess(heartBeat: KtvHeartBeatModel) {
        heartbeatFailCount = 0
        if (heartBeat.offline == true) {
            onRoomOffline()
        }
    }

    /**
     * Failures 1 to 5 in a row are silent. The sixth and every later one until a success show the
     * toast.
     */
    private fun onHeartbeatError(throwable: Throwable) {
        heartbeatFailCount++
        if (heartbeatFailCount > 5) {
            ToastUtil.showToast("网络不稳定，请检查网络...")
        }
    }

    /**
     * Replaces any pending sync with one delayed by roomInfo's full-sync interval. Falls back to
     * 20 s when no room info is loaded.
     */
    private fun scheduleRoomSync() {
        getMainHandler().removeCallbacks(updateRoomInfoTask)
        getMainHandler().postDelayed(updateRoomInfoTask, roomInfo?.syncFullIntervalMs
                ?: defaultSyncInterval)
    }

    /**
     * Removes any pending heartbeat before posting, so calls from both handleJoinRoom and
     * sendHeartbeat leave just one loop.
     */
    private fun scheduleHeartbeat() {
        val info = roomInfo ?: return
        getMainHandler().removeCallbacks(heartbeatTask)
        getMainHandler().postDelayed(heartbeatTask, info.heartbeatIntervalMs)
    }

    /**
     * For gameStatus 2 (logged as game over) it routes to the match-result page and closes the
     * room. It returns true so callers skip applying the data. With no current activity it returns
     * false, and the room stays open. A draft id is attached only when not playing and the
     * recorder's id is not -1.
     */
    private fun checkRoomClosed(gameStatus: Int): Boolean {
        if (gameStatus == 2) {
            DuetRoomLogger.logTagged(TAG, "checkRoomClosed  GAME_OVER_VALUE")
            val activity = HisenseActivityManager.getCurrentActivity() ?: return false
            val request = ServiceLocator.route("hisense://duet/match_result")
                .putExtra("room_id", roomId)
                .putExtra("match_type", roomInfo?.duetInfo?.matchType ?: 0)
            if (!isPlaying() && DuetAudioRecorder.getDraftId() != -1L) {
                request.putExtra("draft_id", DuetAudioRecorder.getDraftId())
                    .start(activity)
            } else {
                request.start(activity)
            }
            setSingingEnabled(false)
            return true
        }
        return false
    }

    /**
     * The tasks are held as fields so the same instances can be removed from the main handler when
     * rescheduling and on close.
     */
    private val updateRoomInfoTask = Runnable {
        updateRoomInfo()
    }

    private val heartbeatTask = Runnable {
        sendHeartbeat()
    }

    private val networkErrorTask = Runnable {
        ToastUtil.showToast("网络异常，请检查网络")
    }

    /**
     * Throttles syncs to one per 20 s, counted from the last successful response. Example: last
     * success at 100,000 and now 112,000 gives an interval of 12,000, so it reposts itself 8,000
     * ms later and returns. At 125,000 it requests now and schedules the next run after the server
     * interval.
     */
    private fun updateRoomInfo() {
        if (closed) return

        val current = System.currentTimeMillis()
        val lastTime = lastRequestTime
        val interval = current - lastTime
        if (lastTime > 0 && interval < defaultSyncInterval) {
            //小于延时间间隔 则延迟下次请求
            val delayTime = defaultSyncInterval - interval
            DuetRoomLogger.logTagged(TAG, "updateRoomInfo  delay request $interval - $delayTime")
            getMainHandler().removeCallbacks(updateRoomInfoTask)
            getMainHandler().postDelayed(updateRoomInfoTask, delayTime)
            return
        }

        getMainHandler().removeCallbacks(updateRoomInfoTask)
        requestRoomInfo()
        getMainHandler().postDelayed(updateRoomInfoTask, roomInfo?.syncFullIntervalMs
                ?: defaultSyncInterval)
    }

    /**
     * Only a non-null response updates lastRequestTime, so failures do not count toward the
     * throttle. Errors are only logged, and the updateRoomInfo loop keeps retrying.
     */
    private fun requestRoomInfo() {
        DuetRoomLogger.logTagged(TAG, "requestRoomInfo ----------- ")
        DuetRoomApi.getService().getBubbleInfo(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                it?.let {
                    lastRequestTime = System.currentTimeMillis()
                    handleRoomInfo(it)
                }
            }, {
                DuetRoomLogger.logTagged(TAG, "requestRoomInfo  failed roomId:$roomId")
            }
            )
            .run {
                disposables.add(this)
            }
    }

    /**
     * Resets the RTC role to GUEST before applying the mic state. With no engine, only the stored
     * state and the listeners change.
     */
    private fun setMicEnabledState(it: Boolean) {
        rtcEngine?.setRole(IxreNixUserRole.GUEST)
        setMicEnabled(it)
    }

    /**
     * Keeps the picked item only if it is valid and singStatus equals SingStatus.SINGING's proto
     * number. A null item or any other status sets it to null.
     */
    private fun updateValbeTec(music: ValbeTec?, singStatus: Int?) {
        valbeTec =
                music?.takeIf {
                    it.isValid && singStatus == SingStatus.SINGING.number
                }
    }

    /**
     * Leaves any current room first. If there is no network it shows a toast and returns before
     * setting any state. Otherwise it registers for EventBus, stamps joinTime and seeds id, token
     * and mode from the launch params, with null id or token stored as empty strings. Then it
     * notifies modules, opens the screen, asks the server to join and schedules enterRoom.
     */
    private fun openIxreNix(launchParams: DuetRoomLaunchParams) {
        if (isJoined()) {
            //如果在房间内，则先离开
            setSingingEnabled(false)
        }
        DuetRoomLogger.logContent("DuetRoomManager open ktv room:${launchParams.roomId} currentUser:${ServiceLocator.get(UserProfileProvider::class.java)?.getCurrentUserId()}")
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtil.showToast("暂无网络")
            return
        }
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        joinTime = System.currentTimeMillis()

        closed = false
        roomId = launchParams.roomId?:""
        rtcToken = launchParams.rtcToken?:""
        roomMode = launchParams.matchType
        roomSession = DuetStayTimer(launchParams.roomId?:"")
        notifyRoomStart()
        openDuetActivity(launchParams)
        requestJoinRoom()
        launchTask {
            enterRoom()
        }
    }

    /**
     * Sets the per-room fields back to their initial values. closed stays true until the next
     * open, and lastRequestTime and valbeTec are not touched.
     */
    private fun resetRoomState() {
        rtcEngine = null
        roomId = ""
        roomInfo = null
        rtcToken = ""
        micOpen = null
        joinError = null
        rtcJoined = false
        permissionPending = false
        roomSession = null
        joinTime = 0L
        // Modules get onStop before the map is emptied; openIxreNix calls their onStart.
        moduleMap.forEach {
            it.value.onStop()
        }
        moduleMap.clear()
    }

    /**
     * Server push with singing state. If it reports game over, the room closes. Otherwise it
     * patches the loaded roomInfo in place, and it is ignored when none is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DuetRoomInfoMessageModel) {
        if (checkRoomClosed(event.gameStatus.number)) return
        roomInfo?.singingInfo = event.singingInfo
        roomInfo?.gameStatus = event.gameStatus.number
        roomInfo?.players = event.singers
        roomInfo?.pickedCnt = event.pickedMusicCount
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJoinRtcChannelFailed(event: DuetRoomConnectFailedEvent) {
        val activity = HisenseActivityManager.getCurrentActivity() ?: return
        ServiceLocator.route("hisense://duet/match_result")
            .putExtra("room_id", roomId)
            .putExtra("match_type", roomInfo?.duetInfo?.matchType ?: 0)
            .start(activity)
        setSingingEnabled(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DuetInfoMessageModel) {
        // Patches the lit users and like count in place. The lit users feed isPlaying.
        roomInfo?.duetInfo?.lightedUsers = event.lightInfo
        roomInfo?.duetInfo?.likedCnt = event.likedCnt
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CloseMicMessageModel) {
        // Applies the server's mic change only when it targets the logged-in user. Changes for
        // other users are ignored.
        if (event.user?.userId == UserInfoStore.getInstance().getUserId()) {
            setMicEnabled(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OpenMicMessageModel) {
        if (event.user?.userId == UserInfoStore.getInstance().getUserId()) {
            setMicEnabled(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DuetCloseRoomMessageModel) {
        // Only shows the server's toast when it is non-empty. The room is not closed here.
        val toast = event.toast
        if (!toast.isNullOrEmpty()) {
            ToastUtil.showToast(toast)
        }
    }

    companion object {

        const val TAG = "DuetRoomManager"

        /**
         * Created lazily under a lock, so concurrent first access yields one instance. The JvmName
         * getter and getInstance give Java callers access.
         */
        @get:JvmName("sharedInstance")
        val instance: DuetRoomManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DuetRoomManager()
        }

        @JvmStatic
        fun getInstance(): DuetRoomManager = instance

    }

}
