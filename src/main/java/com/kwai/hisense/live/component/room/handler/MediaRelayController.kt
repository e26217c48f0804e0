/*
 * Keeps cross-room media relay in step with the room's PK or battle state, and reacts to relay
 * events from the RTC layer. onStart registers this object on EventBus and adds two listeners to
 * IxreNixManager; onStop removes them and clears pending requests. Room info and PK or battle push
 * messages update the cached roomInfo, and each update runs checkPrileTecState. That check uses
 * battle handling in singing-hall mode, and otherwise 1v1 or 2v2 handling while isAutoPlay holds.
 * Relay calls go through relayController, which is refreshed on every RTC change; relay event
 * codes 0 and 1 are routed to handlers that reapply target audio and, for 1v1, report the
 * connection.
 */
package com.kwai.hisense.live.component.room.handler

import app.userinfo2.UserInfoProvider
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnRtcChangedListener
import com.kwai.hisense.live.data.constants.KtvPrileTecMode
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.hisense.live.data.model.message.LiveMultiPkInfoMessageModel
import com.kwai.hisense.live.data.model.message.PrileTecCloseMessageModel
import com.kwai.hisense.live.data.model.message.PrileTecInfoMessageModel
import com.kwai.hisense.live.data.model.message.PrileTecInviteMessageModel
import com.kwai.hisense.live.data.model.message.MultiPrileTecInviteMessageModel
import com.kwai.hisense.live.module.room.priletec.v1.model.RoomPkInfoModel
import com.kwai.hisense.live.module.room.priletec.v1.ui.PrileTecReceiveInviteDialog
import com.kwai.hisense.live.module.room.priletec.v2.ui.PrileTecReceiveInviteDialog as MultiPrileTecReceiveInviteDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.arya.model.AryaMediaRelayInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.room.api2.ServiceRegistry
import app.live.service.RoomEventListener
import ktv.room.logging.IxreNixLogger
import app.room.api.IxreNixListener
import app.audio.RtcEventListener

/**
 * State lives across onStart and onStop: roomInfo, relayController, lastPkMode and the two PK
 * flags are read and written from listener callbacks and main-thread EventBus handlers.
 */
class MediaRelayController : RoomEventListener {
    /**
     * Holds in-flight reportPkConnectStatus requests. onStop calls clear rather than dispose, so
     * the same container can accept new requests after a later onStart.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Last pkMode seen on the auto-play path, kept only to log mode changes. It starts null, so
     * the first auto-play check always logs.
     */
    private var lastPkMode: Int? = null
    
    /**
     * Null until rtcChangedListener first fires. Every relay call uses a safe call, so relay work
     * is skipped silently until then.
     */
    private var relayController: IxreNixListener? = null
    
    /**
     * Null until onRoomInfo. Push messages that arrive earlier do not store their payload, but
     * checkPrileTecState still runs.
     */
    private var roomInfo: RoomInfo? = null
    
    /**
     * Together with pkRequesting, limits the 1v1 connect report to one successful call per PK. It
     * becomes true only when the report succeeds, and the 1v1 stop paths set it back to false.
     */
    private var pkRelayReady = false
    private var pkRequesting = false
    
    private val rtcEventListener = object : RtcEventListener {
        // isSingingHallMode depends on the user role, so leaving the audience role re-runs the
        // whole state check.
        override fun onRoleSwitched(
            oldRole: IxreNixUserRole, newRole: IxreNixUserRole
        ) {
            if (newRole != IxreNixUserRole.AUDIENCE) {
                checkPrileTecState()
            }
        }
        
        // Routing order: singing-hall mode wins over 2v2, and everything else, including no PK or
        // missing roomInfo, goes to the 1v1 handler. Code 0 maps to success=true and code 1 to
        // success=false; other codes are ignored. Null ids are passed on as "".
        override fun onChannelMediaRelayEvent(
            code: Int,
            roomId: String?,
            userId: String?,
            targetRoomId: String?
        ) {
            when {
                isSingingHallMode() -> {
                    when (code) {
                        0 -> handleBattleRelay(
                            success = true, roomId = roomId.orEmpty(), userId = userId.orEmpty()
                        )
                        
                        1 -> handleBattleRelay(
                            success = false, roomId = roomId.orEmpty(), userId = userId.orEmpty()
                        )
                    }
                }
                
                // Reads the current pkMode from roomInfo at event time, not the mode that was
                // active when the relay started.
                roomInfo?.prileTecMode?.pkMode == KtvPrileTecMode.PK_MODE_2V2.value -> {
                    when (code) {
                        0 -> handleMultiPkRelay(
                            success = true, roomId = roomId.orEmpty(), userId = userId.orEmpty()
                        )
                        
                        1 -> handleMultiPkRelay(
                            success = false, roomId = roomId.orEmpty(), userId = userId.orEmpty()
                        )
                    }
                }
                
                else -> when (code) {
                    // Also reached when there is no PK. In that case handleOneVsOnePkRelay stops
                    // the relay if pkInfo is null or its status is 0.
                    0 -> handleOneVsOnePkRelay(
                        success = true, roomId = roomId.orEmpty(), userId = userId.orEmpty()
                    )
                    
                    1 -> handleOneVsOnePkRelay(
                        success = false, roomId = roomId.orEmpty(), userId = userId.orEmpty()
                    )
                }
            }
        }
    }
    
    private val rtcChangedListener = object : OnRtcChangedListener {
        override fun onRtcChanged() {
            // Picks up the controller of the current RTC instance. It does not re-run
            // checkPrileTecState, so the relay state is applied to the new controller only at the
            // next room or message update.
            relayController = IxreNixManager.instance.getPushController()
        }
    }
    
    /**
     * Must be paired with onStop. EventBus throws if the same subscriber is registered twice.
     */
    override fun onStart(roomId: String) {
        EventBus.getDefault().register(this)
        IxreNixManager.instance.addRoomEventListener(rtcEventListener)
        IxreNixManager.instance.addRtcListener(rtcChangedListener)
    }
    
    override fun onStop() {
        EventBus.getDefault().unregister(this)
        IxreNixManager.instance.removeRoomEventListener(rtcEventListener)
        IxreNixManager.instance.removeRtcListener(rtcChangedListener)
        disposables.clear()
    }
    
    override fun onRoomInfo(
        roomInfo: RoomInfo,
        isFromOnPreCheck: Boolean
    ) {
        // Stores the reference itself; the EventBus handlers below later overwrite fields on this
        // same object.
        this.roomInfo = roomInfo
        checkPrileTecState()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(pkInfoMessageModel: PrileTecInfoMessageModel) {
        // Updates the RoomInfo object received in onRoomInfo in place. If onRoomInfo has not run
        // yet, the payload is dropped.
        roomInfo?.apply {
            pkInfo = pkInfoMessageModel.pkInfo
        }
        checkPrileTecState()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(pkInfoMessageModel: LiveMultiPkInfoMessageModel) {
        roomInfo?.apply {
            multiPkInfo = pkInfoMessageModel.pkInfo
        }
        checkPrileTecState()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(battleInfoMessageModel: IxreNixBattleInfoMessageModel) {
        roomInfo?.apply {
            roomBattleInfo = battleInfoMessageModel.battleInfo
        }
        checkPrileTecState()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(pkInfoMessageModel: PrileTecCloseMessageModel) {
        val activePkInfoId = roomInfo?.pkInfo?.pkId
        // The toast appears only when the close message matches the active pkId and this device is
        // in auto-play.
        val isCurrentPk = activePkInfoId == pkInfoMessageModel.pkId
        if (isCurrentPk && IxreNixManager.instance.isAutoPlay) {
            ToastUtil.showToast(pkInfoMessageModel.reason)
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(pkInvite: PrileTecInviteMessageModel) {
        // With no top activity, the invite is dropped without a dialog.
        HisenseActivityManager.getTopActivity()?.let {
            PrileTecReceiveInviteDialog(it).bindInvite(pkInvite).show()
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(pkInvite: MultiPrileTecInviteMessageModel) {
        HisenseActivityManager.getTopActivity()?.let {
            MultiPrileTecReceiveInviteDialog(it).bindInvite(pkInvite).show()
        }
    }
    
    /**
     * Outside singing-hall mode this does nothing unless isAutoPlay is true. Example: pkMode
     * PK_MODE_1V1 leads to checkOneVsOnePkState.
     */
    private fun checkPrileTecState() {
        if (isSingingHallMode()) {
            checkBattleState()
        } else {
            val manager = IxreNixManager.instance
            if (manager.isAutoPlay) {
                val prileTecMode = roomInfo?.prileTecMode
                // A missing prileTecMode counts as PK_MODE_NONE for logging and for lastPkMode.
                val pkMode = prileTecMode?.pkMode ?: KtvPrileTecMode.PK_MODE_NONE.value
                if (lastPkMode != pkMode) {
                    IxreNixLogger.logWithTag(
                        TAG, "pkMode changed：${prileTecMode?.pkMode}"
                    )
                }
                lastPkMode = pkMode
                // A pkMode that is neither none, 1v1 nor 2v2 matches no branch, so the relay is
                // neither changed nor stopped.
                if (prileTecMode != null && prileTecMode.pkMode != KtvPrileTecMode.PK_MODE_NONE.value) { // pk
                    if (prileTecMode.pkMode == KtvPrileTecMode.PK_MODE_1V1.value) { // 1v1 pk
                        IxreNixLogger.logWithTag(TAG, "checkMultiPrileTecState  1V1")
                        checkOneVsOnePkState()
                    } else if (prileTecMode.pkMode == KtvPrileTecMode.PK_MODE_2V2.value) { // 2v2 pk
                        IxreNixLogger.logWithTag(TAG, "checkMultiPrileTecState  2V2")
                        checkMultiPkState()
                    }
                } else {
                    // pkRelayReady is reset on this path too.
                    relayController?.stopRelay(manager.roomId)
                    pkRelayReady = false
                }
            }
        }
    }
    
    private fun checkOneVsOnePkState() {
        val pkInfo = roomInfo?.pkInfo
        // The relay starts only when the current user is the PK's selfUser and the status is 1, 2
        // or 3.
        if (pkInfo?.selfUser?.userId == UserInfoProvider.getUserId() &&
            (pkInfo!!.status == 1 || pkInfo.status == 2 || pkInfo.status == 3)
        ) {
            relayController?.apply {
                // 开始跨房连麦
                relayToUser(
                    pkInfo.targetUser?.userId ?: "",
                    "${pkInfo.selfShadowUid}",
                    pkInfo.targetRoomId,
                    pkInfo.targetCloseSelfVoice,
                )
            }
            applyTargetVoice(pkInfo)
        } else if (pkInfo == null || pkInfo.status == 0) {
            relayController?.apply {
                /**
                 * 停止跨房连麦
                 */
                stopRelay(IxreNixManager.instance.roomId)
            }
            pkRelayReady = false
        }
        // Runs whichever branch above was taken: a non-null pkInfo while no countdown or song is
        // playing triggers skipSong.
        with(IxreNixManager.instance) {
            if (!isCountdown && !isPlayingSong && pkInfo != null) {
                skipSong()
            }
        }
    }
    
    /**
     * Picks mute or resume from targetCloseSelfVoice. It is called from both the state check and
     * relay events, so the target's audio is reapplied after each of them.
     */
    private fun applyTargetVoice(
        pkInfo: RoomPkInfoModel
    ) {
        if (pkInfo.targetCloseSelfVoice) {
            relayController?.apply {
                //设置对方Arya声道为静音
                muteTargetRoomAudio(IxreNixManager.instance.roomId, pkInfo.targetRoomId)
            }
        } else {
            relayController?.apply {
                //恢复对方Arya声道(需提前停掉静音)
                resumeTargetRoomAudio(IxreNixManager.instance.roomId, pkInfo.targetRoomId)
            }
        }
    }
    
    private fun checkMultiPkState() {
        val multiPkInfo = roomInfo?.multiPkInfo
        // One entry per other player with a non-empty roomId. Null players are skipped, and a
        // missing userId becomes "".
        val arrayList = ArrayList<AryaMediaRelayInfo>()
        multiPkInfo?.otherPlayer?.forEach {
            if (it != null && !it.roomId.isNullOrEmpty()) {
                arrayList.add(
                    AryaMediaRelayInfo(
                        it.playerInfo?.userId ?: "",
                        it.roomId,
                        multiPkInfo.self.shadowUserId,
                        it.targetCloseSelfVoice
                    )
                )
            }
        }
        if (arrayList.isNotEmpty()) {
            // The whole list is handed over first; mute or resume is then applied to each relay
            // room in turn.
            relayController?.setMusicList(arrayList)
            arrayList.forEach {
                if (it.targetCloseSelfVoice) {
                    relayController?.muteRelayRoomAudio(
                        IxreNixManager.instance.roomId, it.targetRoomId
                    ) 
                } else {
                    relayController?.resumeRelayRoomAudio(
                        IxreNixManager.instance.roomId, it.targetRoomId
                    ) 
                }
            }
        } else {
            // Reached when multiPkInfo is null, has no players, or no player has a roomId. Unlike
            // the 1v1 stop paths, pkRelayReady is left unchanged.
            relayController?.apply {
                /**
                 * 停止跨房连麦
                 */
                stopRelay(IxreNixManager.instance.roomId)
            }
        }
        with(IxreNixManager.instance) {
            if (!isCountdown && !isPlayingSong && multiPkInfo != null) {
                skipSong()
            }
        }
    }
    
    private fun checkBattleState() {
        val battleInfoModel = roomInfo?.roomBattleInfo
        // A missing battle, or a target with no players, stops the relay.
        if (battleInfoModel == null || battleInfoModel.target?.players.isNullOrEmpty()) {
            relayController?.apply {
                /**
                 * 停止跨房连麦
                 */
                stopRelay(IxreNixManager.instance.roomId)
            }
        } else {
            val arrayList = ArrayList<AryaMediaRelayInfo>()
            battleInfoModel.target?.apply {
                // In auto-play the room owner is used as self; otherwise it is the singer whose
                // userId matches the current user. If neither is found, the shadow id becomes "".
                val self: IxreNixUser? =
                    if (IxreNixManager.instance.isAutoPlay) {
                        roomInfo?.owner
                    } else {
                        roomInfo?.singers?.find { it.userId == UserInfoProvider.getUserId() }
                    }
                // If the target room id is empty, an empty list is still passed to
                // setMusicList below. checkMultiPkState calls stopRelay in that case
                // instead.
                if (!roomId.isNullOrEmpty() && !players.isNullOrEmpty()) {
                    // At most one entry is built, for the target's first player.
                    arrayList.add(
                        AryaMediaRelayInfo(
                            players?.firstOrNull()?.userId ?: "",
                            roomId,
                            self?.shadowUserId ?: "",
                            targetCloseSelfVoice
                        )
                    )
                }
                
            }
            relayController?.setMusicList(arrayList)
            
            arrayList.forEach {
                if (it.targetCloseSelfVoice) {
                    relayController?.muteRelayRoomAudio(
                        IxreNixManager.instance.roomId, it.targetRoomId
                    )
                } else {
                    relayController?.resumeRelayRoomAudio(
                        IxreNixManager.instance.roomId, it.targetRoomId
                    )
                }
            }
        }
        with(IxreNixManager.instance) {
            // skipSong needs a target with players, the same condition that keeps the relay
            // running above.
            if (!isCountdown && !isPlayingSong && battleInfoModel != null && !battleInfoModel.target?.players.isNullOrEmpty()) {
                skipSong()
            }
        }
    }
    
    /**
     * success only decides the reported status: code 0 sends "1" and code 1 sends "0". The report
     * is sent only for PK status 1, 2 or 3.
     */
    private fun handleOneVsOnePkRelay(
        success: Boolean, roomId: String, userId: String
    ) {
        val pkInfo = roomInfo?.pkInfo
        if (pkInfo != null && pkInfo.status != 0) {
            when (pkInfo.status) {
                1, 2, 3 -> {
                    pkInfo.apply { applyTargetVoice(this) }
                    
                    // Example: the first event sets pkRequesting, and a successful response sets
                    // pkRelayReady, so later events only reapply the voice. If the request fails,
                    // pkRequesting is cleared and pkRelayReady stays false, so the next event
                    // retries.
                    if (!pkRelayReady && !pkRequesting) {
                        IxreNixLogger.logWithTag(
                            TAG, "onPrileTecRtcConnectStateChanged  isSuccess:$success"
                        )
                        pkRequesting = true
                        
                        val params = mutableMapOf<String, Any>().apply {
                            put("pkId", pkInfo.pkId.toString())
                            put("status", if (success) "1" else "0")
                        }
                        
                        // The request runs on the io scheduler, and both callbacks run on the main
                        // thread, where the flags are updated.
                        disposables.add(ServiceRegistry.getRoomService().reportPkConnectStatus(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                            pkRelayReady = true
                            pkRequesting = false
                        }, { pkRequesting = false }))
                    }
                }

                else -> {
                }
            }
        } else {
            relayController?.apply {
                /**
                 * 停止跨房连麦
                 */
                stopRelay(IxreNixManager.instance.roomId)
            }
            // Resetting here lets the next PK send its own connect report.
            pkRelayReady = false
        }
    }
    
    /**
     * Audience members never take the battle path, even in ORDER_SONG_HALL_MODE or
     * PLAY_COMPANION_MODE.
     */
    private fun isSingingHallMode(): Boolean {
        val manager = IxreNixManager.instance
        return (manager.userRole != IxreNixUserRole.AUDIENCE) && (
            manager.playMode == IxreNixPlayMode.ORDER_SONG_HALL_MODE || manager.playMode == IxreNixPlayMode.PLAY_COMPANION_MODE
        )
    }
    
    /**
     * Reapplies the mute state for each other player's room. A status outside 0 to 3 leaves the
     * relay untouched, and no connect report is sent here.
     */
    private fun handleMultiPkRelay(
        success: Boolean, roomId: String, userId: String
    ) {
        val multiPkInfo = roomInfo?.multiPkInfo
        if (multiPkInfo != null && !multiPkInfo.otherPlayer.isNullOrEmpty()) {
            when (multiPkInfo.status) {
                0, 1, 2, 3 -> {
                    multiPkInfo.otherPlayer?.forEach {
                        if (it != null && !it.roomId.isNullOrEmpty()) {
                            if (it.targetCloseSelfVoice) {
                                relayController?.muteRelayRoomAudio(
                                    IxreNixManager.instance.roomId, it.roomId
                                )
                            } else {
                                relayController?.resumeRelayRoomAudio(
                                    IxreNixManager.instance.roomId, it.roomId
                                )
                            }
                        }
                    }
                }
                
                else -> {
                }
            }
        } else {
            relayController?.apply {
                /**
                 * 停止跨房连麦
                 */
                stopRelay(IxreNixManager.instance.roomId)
            }
        }
    }
    
    /**
     * Mutes or resumes through the target-room calls on battle.target.roomId, whereas
     * checkBattleState uses the relay-room calls for the same room.
     */
    private fun handleBattleRelay(
        success: Boolean, roomId: String, userId: String
    ) {
        val battleInfo = roomInfo?.roomBattleInfo
        if (battleInfo != null && !battleInfo.target?.players.isNullOrEmpty()) {
            when (battleInfo.status) {
                0, 1, 2, 3 -> {
                    if (battleInfo.target.targetCloseSelfVoice) {
                        relayController?.apply {
                            //设置对方Arya声道为静音
                            muteTargetRoomAudio(IxreNixManager.instance.roomId, battleInfo.target.roomId)
                        }
                    } else {
                        relayController?.apply {
                            //恢复对方Arya声道(需提前停掉静音)
                            resumeTargetRoomAudio(IxreNixManager.instance.roomId, battleInfo.target.roomId)
                        }
                    }
                }
                
                else -> {
                }
            }
        } else {
            relayController?.apply {
                /**
                 * 停止跨房连麦
                 */
                stopRelay(IxreNixManager.instance.roomId)
            }
        }
    }
    
    companion object {
        /**
         * Tag passed to IxreNixLogger for every log line in this class.
         */
        const val TAG = "MediaRelay"
    }
}
